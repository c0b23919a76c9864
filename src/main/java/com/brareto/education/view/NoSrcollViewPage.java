/*
 * An empty subclass that only passes the inflation constructor through, so it behaves exactly like
 * its parent.
 */
package com.brareto.education.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name one screen uses for NoScrollViewPager.
 */
public class NoSrcollViewPage extends NoScrollViewPager {

    public NoSrcollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
