package com.fn.sdk.api.flow.model;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fn.sdk.api.flow.FnFlowAdListener;

/**
 * Stand-in for one feed ad of the ad SDK, which can't be had here. Its view is a plain
 * placeholder, hidden until render(): a solid block with the word AD and a close control. Tapping
 * the block reports onClick, tapping the close control onClose with this ad.
 */
public class FnFlowData {
    private final FnFlowAdListener listener;
    private View views;

    public FnFlowData(Context context, final FnFlowAdListener listener) {
        this.listener = listener;
        LinearLayout block = new LinearLayout(context);
        block.setBackgroundColor(Color.rgb(21, 101, 192));
        block.setVisibility(View.INVISIBLE);
        TextView word = new TextView(context);
        word.setText("AD");
        word.setTextColor(Color.WHITE);
        word.setTextSize(24);
        block.addView(word, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button close = new Button(context);
        close.setText("Close");
        block.addView(close);
        block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose(FnFlowData.this);
            }
        });
        views = block;
    }

    public View getViews() {
        return views;
    }

    /** Shows the ad and reports its exposure. */
    public void render() {
        views.setVisibility(View.VISIBLE);
        listener.onExposure();
    }

    /** Releases the ad: its view is dropped. */
    public void onDestroy() {
        views = null;
    }
}
