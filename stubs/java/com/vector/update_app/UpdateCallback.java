/*
 * Stand-in for the update-app library (com.vector.update_app.UpdateCallback): the steps of
 * UpdateAppManager.checkNewApp, in the order onBefore, parseJson, hasNewApp or noNewApp, onAfter.
 */
package com.vector.update_app;

public abstract class UpdateCallback {
    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    public abstract void onBefore();

    public abstract void onAfter();

    public abstract void noNewApp(String error);
}
