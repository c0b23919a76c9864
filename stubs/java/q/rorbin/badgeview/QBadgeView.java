/*
 * Stand-in for the BadgeView library (q.rorbin.badgeview.QBadgeView): a number in a red circle drawn over a
 * corner of the view it is bound to (in that view's overlay); a number of 0 shows nothing.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int gravity = Gravity.END | Gravity.TOP;
    private int number;

    public QBadgeView(Context context) {
        super(context);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Puts the badge over target, which must be a ViewGroup (the app binds it to a layout). */
    public QBadgeView bindTarget(View target) {
        ((ViewGroup) target).getOverlay().add(this);
        layout(0, 0, target.getWidth(), target.getHeight());
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> layout(0, 0, r - l, b - t));
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        this.number = number;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any other number is drawn as it is, negatives and large ones included, where the library
        // shows a plain dot for a negative number and 99+ above 99.
        if (number == 0) return;
        int size = (int) (paint.getTextSize() * 1.6f);
        Rect badge = new Rect();
        Gravity.apply(gravity, size, size, new Rect(0, 0, getWidth(), getHeight()), badge, getLayoutDirection());
        paint.setColor(Color.RED);
        canvas.drawCircle(badge.exactCenterX(), badge.exactCenterY(), size / 2f, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(String.valueOf(number), badge.exactCenterX(), badge.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
