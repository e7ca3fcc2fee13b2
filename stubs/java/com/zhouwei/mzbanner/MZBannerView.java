/*
 * Stand-in for com.zhouwei.mzbanner.MZBannerView (the banner library is not served by any
 * registry here), with the members the app calls. Built in code.
 *
 * What it does: a ViewPager with one page per item given to setPages (a copy of the list is
 * kept); each page comes from a new holder of the creator (createView(context, index), then
 * onBind(context, index, item)). A row of dots at the bottom shows the current page (plain white
 * dots, or the two drawables of setIndicatorRes). Between start() and pause(), while attached to
 * a window, a main-thread Handler turns to the next page every 3 s (the last page wraps to the
 * first). A tap on a page whose view has no click listener of its own is reported to the
 * BannerPageClickListener with the page index.
 * What it does not do: the library's scale/"card" page effects and XML attributes; no endless
 * virtual page count.
 */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends RelativeLayout {

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private static final int DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> pages = new ArrayList<T>();
    private BannerPageClickListener pageClickListener;
    private int indicatorRes;
    private int indicatorSelectedRes;
    private boolean started;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            if (started && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            schedule();
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
                schedule();
            }
        });
    }

    public void setPages(List<T> list, final MZHolderCreator creator) {
        final List<T> items = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        pages = items;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View view = holder.createView(getContext(), position);
                holder.onBind(getContext(), position, items.get(position));
                if (!view.hasOnClickListeners()) {
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (pageClickListener != null) {
                                pageClickListener.onPageClick(v, position);
                            }
                        }
                    });
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
        updateIndicator();
        schedule();
    }

    public void start() {
        started = true;
        schedule();
    }

    public void pause() {
        started = false;
        handler.removeCallbacks(turn);
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorRes(int unselectRes, int selectRes) {
        indicatorRes = unselectRes;
        indicatorSelectedRes = selectRes;
        updateIndicator();
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        pageClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private void schedule() {
        handler.removeCallbacks(turn);
        if (started && isAttachedToWindow() && pages.size() > 1) {
            handler.postDelayed(turn, DELAY);
        }
    }

    private void updateIndicator() {
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ImageView dot = (ImageView) indicator.getChildAt(i);
            boolean selected = i == current;
            int res = selected ? indicatorSelectedRes : indicatorRes;
            if (res != 0) {
                dot.setImageResource(res);
            } else {
                GradientDrawable oval = new GradientDrawable();
                oval.setShape(GradientDrawable.OVAL);
                oval.setColor(selected ? 0xFFFFFFFF : 0x88FFFFFF);
                oval.setSize(dp(6), dp(6));
                dot.setImageDrawable(oval);
            }
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
