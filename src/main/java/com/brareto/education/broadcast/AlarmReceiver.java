/*
 * Listens for broadcasts and, when one carries TIMER_ACTION, posts a "cancle" event on the
 * app-wide RxBus; any other action is ignored.
 */
package com.brareto.education.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.brareto.education.RxBus.RxBus;
import com.brareto.education.RxBus.RxBusEvent;

/**
 * 广播接受者
 */
public class AlarmReceiver extends BroadcastReceiver {
    public static final String TIMER_ACTION = "com.liangdianshui.TIMER_ACTION";
    private Toast mToast;
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Saved for showToast, which needs a Context to build its Toast.
        mContext = context;
        String action = intent.getAction();
        //判断广播中的action
        if (action.equals(TIMER_ACTION)) {
            // Only the "cancle" id carries meaning; the second argument is sent empty.
            RxBus.getInstance().post(new RxBusEvent("cancle", ""));
        }
    }

    private void showToast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }
}
