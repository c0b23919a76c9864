/*
 * Turns a millisecond count into clock text, e.g. 3725400 ms → 3725 s → "01:02:05", while 65000 ms
 * gives "01:05".
 */
package com.brareto.education.vodplayerview.utils;

public class TimeFormater {

    /** Milliseconds as mm:ss, or hh:mm:ss from an hour on. */
    public static String formatMs(long ms) {
        long seconds = ms / 1000, h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }
}
