package com.yhao.floatwindow;

/** Stand-in for the FloatWindow library: told when the floating window shows, hides or goes. */
public interface ViewStateListener {
    void onPositionUpdate(int x, int y);

    void onShow();

    void onHide();

    void onDismiss();

    void onMoveAnimStart();

    void onMoveAnimEnd();

    void onBackToDesktop();
}
