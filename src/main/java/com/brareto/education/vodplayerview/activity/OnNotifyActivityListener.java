/*
 * Declares one no-argument callback, onNotifyActivity, for signalling an implementer.
 */
package com.brareto.education.vodplayerview.activity;

public interface OnNotifyActivityListener {
    void onNotifyActivity();
}
