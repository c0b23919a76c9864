/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.SmartRefreshLayout): a layout around
 * its one content view. Pulled down while the content is at its top, it shows the header and, pulled past the
 * header's height, calls onRefresh; pulled up at the content's end it does the same with the footer and onLoadMore
 * (with auto load more, a swipe up that reaches the content's end is enough). The header or footer stays
 * until finishRefresh/finishLoadMore. Touch is followed by drag distance; only the members the app calls.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, PULLING = 1, REFRESHING = 2, LOADING = 3, FINISHING = 4;
    private final int touchSlop;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true, autoLoadMore = true;
    private boolean overScrollDrag = true, overScrollBounce = true, noMoreData, pullDown;
    private int state = IDLE, offset;
    private float downY, pullY;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header && getChildAt(i) != footer) content = getChildAt(i);
        }
    }

    /**
     * Takes only a ClassicsHeader, where the library's setRefreshHeader accepts any RefreshHeader.
     */
    public void setRefreshHeader(ClassicsHeader h) {
        removeView(header);
        addView(header = h);
    }

    /**
     * Takes only a ClassicsFooter, where the library accepts any RefreshFooter.
     */
    public void setRefreshFooter(ClassicsFooter f) {
        removeView(footer);
        addView(footer = f);
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        refreshListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        loadMoreListener = l;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    /** Whether a swipe up that reaches the content's end loads more at once, without pulling past the footer. */
    public void setEnableAutoLoadMore(boolean enable) {
        autoLoadMore = enable;
    }

    /** Whether the content follows a pull that neither refreshes nor loads (header/footer disabled). */
    public void setEnableOverScrollDrag(boolean enable) {
        overScrollDrag = enable;
    }

    /** Whether the content springs back smoothly after a pull, or jumps back. */
    public void setEnableOverScrollBounce(boolean enable) {
        overScrollBounce = enable;
    }

    /** With no more data a pull up shows ClassicsFooter.REFRESH_FOOTER_FINISH and loads nothing. */
    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
    }

    public void finishRefresh() {
        finishRefresh(0);
    }

    public void finishRefresh(int delayed) {
        postDelayed(() -> {
            if (state == REFRESHING) {
                state = FINISHING;
                postDelayed(this::rest, header.finish());
            }
        }, delayed);
    }

    public void finishLoadMore() {
        finishLoadMore(true);
    }

    public void finishLoadMore(boolean success) {
        if (state != LOADING) return;
        state = FINISHING;
        footer.finish(success);
        postDelayed(this::rest, 500);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        measureChild(content, widthSpec, heightSpec);
        setMeasuredDimension(resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(width, free);
        footer.measure(width, free);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        content.layout(getPaddingLeft(), getPaddingTop(),
                getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        header.layout(0, -header.getMeasuredHeight(), r - l, 0);
        footer.layout(0, b - t, r - l, b - t + footer.getMeasuredHeight());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == IDLE && Math.abs(y - downY) > touchSlop) {
                    if (y < downY && canAutoLoad()) {
                        startLoadMore();
                    } else if (y > downY ? canPullDown() : canPullUp()) {
                        if (animator != null) animator.cancel();
                        state = PULLING;
                        pullDown = y > downY;
                        pullY = y;
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (state == PULLING) {
                    pull((int) (y - pullY) / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULLING) {
                    release();
                    return true;
                }
                if (e.getActionMasked() == MotionEvent.ACTION_UP && state == IDLE && downY - y > touchSlop && canAutoLoad()) {
                    startLoadMore();
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null;
    }

    private boolean canAutoLoad() {
        return autoLoadMore && canLoadMore() && !noMoreData && !content.canScrollVertically(1);
    }

    private boolean canPullDown() {
        return !content.canScrollVertically(-1) && (canRefresh() || overScrollDrag);
    }

    private boolean canPullUp() {
        return !content.canScrollVertically(1) && (canLoadMore() || overScrollDrag);
    }

    private void pull(int distance) {
        setOffset(pullDown ? Math.max(0, distance) : Math.min(0, distance));
        header.setVisibility(canRefresh() ? VISIBLE : INVISIBLE);
        footer.setVisibility(canLoadMore() ? VISIBLE : INVISIBLE);
        if (pullDown) header.pulling(offset >= header.getHeight());
        else footer.pulling(-offset >= footer.getHeight(), noMoreData);
    }

    private void release() {
        if (pullDown && canRefresh() && offset >= header.getHeight()) {
            state = REFRESHING;
            settle(header.getHeight());
            header.refreshing();
            refreshListener.onRefresh(this);
        } else if (!pullDown && canLoadMore() && !noMoreData && -offset >= footer.getHeight()) {
            startLoadMore();
        } else {
            rest();
        }
    }

    private void startLoadMore() {
        state = LOADING;
        footer.setVisibility(VISIBLE);
        settle(-footer.getHeight());
        footer.loading();
        loadMoreListener.onLoadMore(this);
    }

    private void rest() {
        state = IDLE;
        settle(0);
    }

    private void settle(int to) {
        if (animator != null) animator.cancel();
        if (!overScrollBounce) {
            setOffset(to);
            return;
        }
        animator = ValueAnimator.ofInt(offset, to).setDuration(250);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.start();
    }

    private void setOffset(int o) {
        offset = o;
        content.setTranslationY(o);
        header.setTranslationY(o);
        footer.setTranslationY(o);
    }
}
