package com.brareto.education.utlis;

/** Counts this app's started activities, told by MyApplication's lifecycle callbacks. */
public class AppBackgroundManager {
    private static final AppBackgroundManager INSTANCE = new AppBackgroundManager();
    private int started;

    public static AppBackgroundManager getInstance() {
        return INSTANCE;
    }

    public void onActivityStarted(String packageName) {
        started++;
    }

    public void onActivityStopped() {
        started--;
    }
}
