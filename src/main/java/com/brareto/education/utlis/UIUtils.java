/*
 * Static helpers for the application Context that MyApplication hands out, and for a Context's
 * display width in raw pixels.
 */
package com.brareto.education.utlis;

import android.content.Context;

import com.brareto.education.MyApplication;

public class UIUtils {

    public static Context getContext() {
        return MyApplication.getContextObject();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
