/*
 * Wraps the default SharedPreferences. put stores an Integer as an int and anything else as its
 * String.valueOf text. get picks getInt or getString from the type of its default.
 */
package com.brareto.education.utlis;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brareto.education.MyApplication;

/**
 * The app's default SharedPreferences. Values are ints or strings: get returns the stored value
 * in the type of its default.
 */
public class SPUtils {

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but get sees the new value in memory at once.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContextObject());
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        // A key must be read with a default of the type it was stored with. An int key read with a
        // non-Integer default makes getString throw ClassCastException, and a null default is
        // passed on as the text "null".
        return sp.getString(key, String.valueOf(defaultValue));
    }
}
