package com.yhao.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the FloatWindow library: one overlay window showing the given view, sized and placed
 * as shares of the screen's width (0) or height (1). It needs the overlay permission (the permission
 * listener is told either way), hides while a filtered activity is in front (when show is false),
 * and is neither draggable nor animated.
 */
public class FloatWindow {
    /**
     * One window only is kept in this field, and a second build replaces it, while the library
     * keys windows by tag and throws when that tag is already in use.
     */
    private static FloatWindow window;
    private final B b;
    private final Application.ActivityLifecycleCallbacks filter;

    private FloatWindow(B b) {
        this.b = b;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(b.width, b.height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = b.x;
        params.y = b.y;
        windowManager().addView(b.view, params);
        b.stateListener.onShow();
        filter = new EmptyCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                boolean show = b.filtered.contains(activity.getClass()) == b.filterShow;
                b.view.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show) {
                    b.stateListener.onShow();
                } else {
                    b.stateListener.onHide();
                }
            }
        };
        ((Application) b.context).registerActivityLifecycleCallbacks(filter);
    }

    private WindowManager windowManager() {
        return (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static FloatWindow get() {
        return window;
    }

    public static void destroy() {
        if (window != null) {
            ((Application) window.b.context).unregisterActivityLifecycleCallbacks(window.filter);
            window.windowManager().removeView(window.b.view);
            window.b.stateListener.onDismiss();
            window = null;
        }
    }

    public static B with(Context applicationContext) {
        return new B(applicationContext);
    }

    public static class B {
        private final Context context;
        private final DisplayMetrics metrics;
        private View view;
        /**
         * Width and height stay 0 unless set, where the library starts them at wrap content.
         */
        private int width, height, x, y;
        private boolean filterShow = true;
        private List<Class> filtered = Arrays.asList();
        private ViewStateListener stateListener;
        private PermissionListener permissionListener;

        private B(Context context) {
            this.context = context;
            metrics = context.getResources().getDisplayMetrics();
        }

        private int share(int screenType, float ratio) {
            return (int) ((screenType == 0 ? metrics.widthPixels : metrics.heightPixels) * ratio);
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setWidth(int screenType, float ratio) {
            width = share(screenType, ratio);
            return this;
        }

        public B setHeight(int screenType, float ratio) {
            height = share(screenType, ratio);
            return this;
        }

        public B setX(int screenType, float ratio) {
            x = share(screenType, ratio);
            return this;
        }

        public B setY(int screenType, float ratio) {
            y = share(screenType, ratio);
            return this;
        }

        /** Not draggable in this stand-in, whatever the type. */
        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            return this;
        }

        /** show false: hidden while one of these activities is in front; true: shown only then. */
        public B setFilter(boolean show, Class... activities) {
            filterShow = show;
            filtered = Arrays.asList(activities);
            return this;
        }

        public B setViewStateListener(ViewStateListener listener) {
            stateListener = listener;
            return this;
        }

        public B setPermissionListener(PermissionListener listener) {
            permissionListener = listener;
            return this;
        }

        /** An overlay window stays up over other apps in any case. */
        public B setDesktopShow(boolean show) {
            return this;
        }

        /** Shows the window if the overlay permission is held; otherwise only tells the permission listener. */
        public void build() {
            // A view that was never set is not checked for here, while the library's build throws
            // for it.
            if (Settings.canDrawOverlays(context)) {
                permissionListener.onSuccess();
                window = new FloatWindow(this);
            } else {
                permissionListener.onFail();
            }
        }
    }

    private static class EmptyCallbacks implements Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity a, Bundle b) { }
        public void onActivityStarted(Activity a) { }
        public void onActivityResumed(Activity a) { }
        public void onActivityPaused(Activity a) { }
        public void onActivityStopped(Activity a) { }
        public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        public void onActivityDestroyed(Activity a) { }
    }
}
