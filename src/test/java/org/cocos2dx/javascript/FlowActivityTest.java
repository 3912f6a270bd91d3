/*
 * Checks that FlowActivity shows a feed ad in its container once the posted load runs, and that
 * the ad's close control empties the container.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.selnolix.gudongxiaoxiaole.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowActivityTest {
    @Test
    public void adShowsInContainerAndCloseEmptiesIt() {
        FlowActivity activity = Robolectric.setupActivity(FlowActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = activity.findViewById(R.id.container);
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // Child 1 of the ad block is its Close button, which reports onClose.
        ad.getChildAt(1).performClick();
        assertEquals(0, container.getChildCount());
    }
}
