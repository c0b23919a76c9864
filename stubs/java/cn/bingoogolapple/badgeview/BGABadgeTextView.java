/*
 * Stand-in for the BGABadgeView library (cn.bingoogolapple.badgeview.BGABadgeTextView): a TextView that draws a
 * small red dot in its top-right corner while its badge is shown.
 */
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class BGABadgeTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean badge;

    /**
     * Only this inflating constructor exists, and attrs reach only ViewGroup, so XML attributes
     * such as srlEnableRefresh are not read; the library also has a Context-only constructor and
     * reads those attributes.
     */
    public BGABadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    public void showCirclePointBadge() {
        badge = true;
        invalidate();
    }

    public void hiddenBadge() {
        badge = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badge) {
            // The dot's colour and 4dp radius are fixed here, while the library sets the badge's
            // look through its badge view helper, which this stub lacks.
            float r = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - r, r, r, paint);
        }
    }
}
