/*
 * Checks that FlowListActivity places feed ads after rows 1, 4 and 7 and that closing one ad
 * removes its row. The h800dp qualifier makes the screen tall enough to lay out all the rows, so
 * rows() sees every one.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolix.gudongxiaoxiaole.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class FlowListActivityTest {
    /** The rows laid out, top to bottom: a data row's title, or AD for a row showing its ad. */
    private static String rows(RecyclerView list) {
        // Idling for a second runs the posted ad load and any short delayed layout work before the
        // rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            CustomAdapter.CustomViewHolder holder =
                    (CustomAdapter.CustomViewHolder) list.getChildViewHolder(list.getChildAt(i));
            // A row counts as an ad only when its first container child is visible, because an ad
            // view stays invisible until render().
            boolean adShown = holder.container != null
                    && holder.container.getChildAt(0).getVisibility() == View.VISIBLE;
            rows.append(adShown ? "AD" : holder.title.getText()).append(' ');
        }
        return rows.toString().trim();
    }

    @Test
    public void adsSitAtOneFourSevenAndClosingOneRemovesItsRow() {
        FlowListActivity activity = Robolectric.setupActivity(FlowListActivity.class);
        RecyclerView list = activity.findViewById(R.id.listView);
        assertEquals("news0 AD news1 news2 AD news3 news4 AD news5 news6 news7 news8 news9", rows(list));
        // Child 4 is the fifth laid-out row, which is the second AD in the expected order, and its
        // child 0 is that ad's block.
        ViewGroup secondAd = (ViewGroup) ((ViewGroup) list.getChildAt(4)).getChildAt(0);
        secondAd.getChildAt(1).performClick();
        assertEquals("news0 AD news1 news2 news3 news4 AD news5 news6 news7 news8 news9", rows(list));
    }
}
