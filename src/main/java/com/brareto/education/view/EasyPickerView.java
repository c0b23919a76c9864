/*
 * A custom View that keeps the selected index and a fractional drag offset. onTouchEvent updates
 * both, onDraw paints up to five rows from them, and the listener hears of each index step and of
 * the release. setDataList resets both, so a new list always starts at its first item.
 */
package com.brareto.education.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Wheel picker: shows the item at curIndex in the middle with its neighbours above and below.
 * Dragging moves through the items (onScrollChanged at each new index); on release the wheel
 * settles on the middle item and reports it through onScrollFinished.
 */
public class EasyPickerView extends View {

    private static final int SHOWN = 2;//上下各显示的条数
    private ArrayList<String> dataList = new ArrayList<>();
    private int curIndex;
    private float offsetY;
    private float lastY;
    private final float itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnScrollChangedListener onScrollChangedListener;

    public EasyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Row height is 40dp in pixels: density 3 gives 120 px per row, which makes the default
        // height 5 × 120 = 600 px.
        itemHeight = 40 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * density);
    }

    public void setDataList(ArrayList<String> dataList) {
        this.dataList = dataList;
        curIndex = 0;
        offsetY = 0;
        invalidate();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * (SHOWN * 2 + 1)), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sets the baseline so the text is vertically centred. Ascent is negative, so subtracting
        // half of (descent + ascent) moves the baseline slightly below the midpoint.
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = -SHOWN; i <= SHOWN; i++) {
            int index = curIndex + i;
            // Indices past either end are skipped, so the first item has blank rows above it and
            // an empty list draws nothing.
            if (index >= 0 && index < dataList.size()) {
                paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
                canvas.drawText(dataList.get(index), getWidth() / 2f, centerY + i * itemHeight + offsetY, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offsetY += event.getY() - lastY;
                lastY = event.getY();
                // 拖过半个条目就换到下一个
                while (offsetY > itemHeight / 2 && curIndex > 0) {
                    // Each pass moves one row. With itemHeight 120, a downward drag of 100 px
                    // makes 100 > 60, so the index drops by one and the offset becomes -20.
                    curIndex--;
                    offsetY -= itemHeight;
                    // Called once per step, so a fast drag across several rows calls it several
                    // times; the listener must be set before any touch.
                    onScrollChangedListener.onScrollChanged(curIndex);
                }
                while (offsetY < -itemHeight / 2 && curIndex < dataList.size() - 1) {
                    curIndex++;
                    offsetY += itemHeight;
                    onScrollChangedListener.onScrollChanged(curIndex);
                }
                // At the first or last item the offset is pinned at zero, so the rows cannot be
                // pulled past the ends.
                if ((curIndex == 0 && offsetY > 0) || (curIndex == dataList.size() - 1 && offsetY < 0)) {
                    offsetY = 0;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps back to rest without animation. The reported index is the row that was
                // nearest the centre when the finger lifted.
                offsetY = 0;
                invalidate();
                onScrollChangedListener.onScrollFinished(curIndex);
                break;
        }
        return true;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int curIndex);

        void onScrollFinished(int curIndex);
    }
}
