package com.yhao.floatwindow;

/** Stand-in for the FloatWindow library: told whether the overlay permission is held when a window is built. */
public interface PermissionListener {
    void onSuccess();

    void onFail();
}
