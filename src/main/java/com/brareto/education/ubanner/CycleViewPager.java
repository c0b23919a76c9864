/*
 * Hosts a ViewPager and a row of indicator dots. setData replaces the pages, builds one dot per
 * banner and installs an adapter that shows the given views in order. A page-change listener keeps
 * the dots in step and, when cycling, jumps silently off the end copies. A Handler runnable
 * advances the page on a timer. infoIndex is the one rule that maps a page to a banner, used by
 * both the taps and the dots. onCreateView must run before setData or setIndicatorCenter, since
 * both use the views it finds.
 */
package com.brareto.education.ubanner;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brareto.education.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel, put in a layout with a fragment tag. With cycle on, the views given to setData
 * are the pages C, A, B, C, A for the banners A, B, C: the copies at both ends let the pager wrap
 * around. With wheel on it turns a page every time ms. A tap on a page reports the banner and the
 * page position (1 for banner 0 when cycling) to the ImageCycleViewListener.
 */
public class CycleViewPager extends Fragment {

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * The pages in pager order, including the two wrap copies when cycling. infos holds only the
     * real banners, so in that case views.size() is infos.size() + 2.
     */
    private List<ImageView> views = new ArrayList<>();
    private List<ADInfo> infos = new ArrayList<>();
    private boolean isCycle;
    private boolean isWheel;
    /**
     * Delay in ms between automatic page turns.
     */
    private int time = 5000;
    /**
     * Bound to the looper of the thread that constructs the fragment, so the runnable runs there.
     */
    private final Handler handler = new Handler();
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Advances one page. Past the end it goes to page 1 when cycling, or page 0 otherwise.
            // Example with C, A, B, C, A: from page 3 it moves to page 4, the copy of A, and the
            // idle handler then jumps to page 1.
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(next < views.size() ? next : (isCycle ? 1 : 0));
            // Reschedules itself, so one post keeps the carousel turning until removeCallbacks
            // stops it.
            handler.postDelayed(this, time);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_cycle_viewpager, container, false);
        viewPager = view.findViewById(R.id.viewPager);
        indicatorLayout = view.findViewById(R.id.layout_viewpager_indicator);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 停在首尾的副本上时跳到它对应的真实页
                int last = views.size() - 1;
                // last > 1 requires at least three pages: one banner plus its two copies. For C,
                // A, B, C, A, last is 4. Resting on page 0 jumps to page 3, and resting on page 4
                // jumps to page 1. Neither jump is animated, so the switch is not seen.
                if (state == ViewPager.SCROLL_STATE_IDLE && isCycle && last > 1) {
                    if (viewPager.getCurrentItem() == 0) {
                        viewPager.setCurrentItem(last - 1, false);
                    } else if (viewPager.getCurrentItem() == last) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer along with the view, because the runnable uses viewPager, which belongs
        // to the destroyed view.
        handler.removeCallbacks(runnable);
    }

    /**
     * Set this before setData. setData picks the first page from it and infoIndex reads it on
     * every tap and dot update, so a later change would put the dots and the taps out of step with
     * the pages.
     */
    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    /**
     * The lists are copied: callers clear and refill theirs for the next setData.
     */
    public void setData(List<ImageView> views, List<ADInfo> list, final ImageCycleViewListener listener) {
        this.views = new ArrayList<>(views);
        this.infos = new ArrayList<>(list);
        indicatorLayout.removeAllViews();
        // Each dot is 6 dp square with 3 dp on either side. On a screen of density 2, that is 12
        // px with 6 px margins.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < infos.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            // The dots are bare Views; only the background colour set in showIndicator makes them
            // visible.
            indicatorLayout.addView(new View(getActivity()), params);
        }
        // Each page's position is fixed when it is bound, and it is mapped to a banner only on
        // tap. Page 0 of C, A, B, C, A therefore reports banner C with position 0.
        for (int i = 0; i < this.views.size(); i++) {
            final int position = i;
            this.views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(infos.get(infoIndex(position)), position, v);
                }
            });
        }
        // Every setData installs a new adapter, so the pager drops its pages and instantiates them
        // again.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return CycleViewPager.this.views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each view is added directly, and a view can have only one parent. The wrap
                // copies must therefore be separate ImageView objects, not the same views again.
                container.addView(CycleViewPager.this.views.get(position));
                return CycleViewPager.this.views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Cycling starts on page 1, the first real banner. With a single view there are no copies,
        // so the pager stays on page 0.
        int first = isCycle && this.views.size() > 1 ? 1 : 0;
        // The jump is not animated. showIndicator is called directly so the dots are right even if
        // no page-change callback follows.
        viewPager.setCurrentItem(first, false);
        showIndicator(first);
    }

    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        // Removing first leaves at most one pending run, so calling setWheel(true) twice does not
        // double the speed.
        handler.removeCallbacks(runnable);
        if (isWheel) {
            handler.postDelayed(runnable, time);
        }
    }

    public void setTime(int time) {
        this.time = time;
        // Re-applies the wheel state so a running timer restarts with the new delay; the turn
        // pending under the old delay is dropped.
        setWheel(isWheel);
    }

    public void setIndicatorCenter() {
        indicatorLayout.setGravity(Gravity.CENTER);
    }

    private void showIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // Each dot is compared with the banner for position, so an end copy lights the same
            // dot as its real page.
            indicatorLayout.getChildAt(i).setBackgroundColor(i == infoIndex(position) ? Color.WHITE : Color.GRAY);
        }
    }

    /**
     * The banner shown on a page: with cycle on, page 0 is the last banner and page n + 1 the first.
     */
    private int infoIndex(int position) {
        int n = infos.size();
        // When views is no longer than infos, positions are used as they are. Otherwise, for n =
        // 3: page 0 gives ((−1 % 3) + 3) % 3 = 2, page 1 gives 0, and page 4 gives 0. The + n
        // lifts Java's negative remainder for page 0 back to a valid index.
        return isCycle && views.size() > n ? ((position - 1) % n + n) % n : position;
    }

    public interface ImageCycleViewListener {
        void onImageClick(ADInfo info, int position, View imageView);
    }
}
