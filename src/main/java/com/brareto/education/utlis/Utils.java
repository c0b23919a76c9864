/*
 * Stateless static helpers for short toasts, the installed version code, clock-style duration
 * text, and turning a laid-out view into PNG bytes. screenShotView's bitmap can go straight into
 * bmpToByteArray, which can recycle it once the bytes are written.
 */
package com.brareto.education.utlis;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import com.brareto.education.MyApplication;

import java.io.ByteArrayOutputStream;

public class Utils {

    /**
     * Uses the application Context, so no Activity is needed; as with any Toast, it must be called
     * on a thread with a Looper.
     */
    public static void showTs(String msg) {
        Toast.makeText(MyApplication.getContextObject(), msg, Toast.LENGTH_SHORT).show();
    }

    /** The installed version code, 0 if the package cannot be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Seconds as mm:ss, or h:mm:ss from an hour on. */
    public static String formatDateTime(long seconds) {
        // Example: 3725 gives h=1, m=62%60=2, s=5, shown as 1:02:05, while 125 gives 02:05; hours
        // are not zero-padded.
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }

    /** Draws the view as it is laid out into a new bitmap. */
    public static Bitmap screenShotView(View view) {
        // A view that is not yet laid out has a width or height of 0, and Bitmap.createBitmap
        // rejects such a size with an exception.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect; compress must finish before
        // recycle, because a recycled bitmap can no longer be read.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }
}
