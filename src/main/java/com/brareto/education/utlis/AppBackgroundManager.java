/*
 * A single shared instance is created when the class loads. Both callbacks have empty bodies, so
 * calls keep no state and have no effect.
 */
package com.brareto.education.utlis;

/** Told of this app's started and stopped activities by MyApplication's lifecycle callbacks; nothing reads them. */
public class AppBackgroundManager {
    private static final AppBackgroundManager INSTANCE = new AppBackgroundManager();

    public static AppBackgroundManager getInstance() {
        return INSTANCE;
    }

    public void onActivityStarted(String packageName) {
    }

    public void onActivityStopped() {
    }
}
