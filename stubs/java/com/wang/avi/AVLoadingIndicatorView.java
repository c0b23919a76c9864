/*
 * Stand-in for the AVLoadingIndicatorView library (com.wang.avi): a loading animation, here a plain view that
 * holds the layout's place. The app only binds it.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, unlike the library's animated loading indicator.
 */
public class AVLoadingIndicatorView extends View {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
