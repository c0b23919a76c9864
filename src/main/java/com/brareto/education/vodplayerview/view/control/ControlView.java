package com.brareto.education.vodplayerview.view.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The player's controls: position, title and duration text. Placeholder with only what
 * MyApplication reads; the Player issue completes it.
 */
public class ControlView extends RelativeLayout {
    private int videoPosition;
    private String title = "";
    private String durinText = "";

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getVideoPosition() {
        return videoPosition;
    }

    public String getTitle() {
        return title;
    }

    public String getDurinText() {
        return durinText;
    }
}
