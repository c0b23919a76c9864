/*
 * Stand-in for the update-app library (com.vector.update_app.listener.ExceptionHandler): gets what the update
 * check throws.
 */
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
