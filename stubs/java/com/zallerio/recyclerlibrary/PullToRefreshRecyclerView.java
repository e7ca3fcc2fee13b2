/*
 * Stand-in for com.zallerio.recyclerlibrary.PullToRefreshRecyclerView, a pull-to-refresh list
 * library that no registry here serves (the app's tree keeps only its generated R, which this
 * class does not use). Written from how the app's code calls it.
 *
 * What it does: a RecyclerView (LinearLayoutManager unless setLayoutManager is called) whose
 * adapter is wrapped with two extra rows, built in code:
 *  - row 0, the refresh header: 0 px high until pulled. In Mode.BOTH a touch
 *    drag down at the top of the list opens it; released past 60 dp it calls the listener's
 *    onRefresh() and stays open ("正在刷新...") until onRefreshComplete(). The mode is BOTH until
 *    setRefreshMode is called; the app sets PULL_FROM_END everywhere, so there onRefresh() only
 *    means "load the next page".
 *  - the last row, the load-more footer: a text row, shown while the mode includes the end and
 *    the list has data: "点击加载更多" (tap it to load), "正在加载...", "没有更多了".
 *    In Mode.PULL_FROM_END or BOTH the listener's onRefresh() is called when the footer is in
 *    view after a scroll or layout (only while isUserScroll is true), when refreshDown() is
 *    called (the app calls it when an outer scroll view reaches its bottom), or when the footer
 *    is tapped. It is called once, then not again until onRefreshComplete() (back to idle);
 *    setFooterComplete() means no more pages, until setFooterCompleteRefre() resets it.
 *
 * Position convention: the header is row 0. The app's own adapter is bound with its data index
 * (row - 1), but its ViewHolders' getLayoutPosition()/getAdapterPosition() are data index + 1, and
 * OnItemClickListener.onItemClick gets the same header-inclusive position (first item = 1; header
 * and footer taps are not reported). The callers read list.get(position - 1) accordingly.
 * Notifications of the app's adapter are forwarded shifted by one, and getAdapter() returns the
 * wrapper (header + items + footer). In a GridLayoutManager the header and footer span the full
 * width. The load-more footer is hidden while the app's adapter is empty, and nothing loads then.
 *
 * What it does not do: the library's XML attributes (pv_refreshMode, dividers) are not read;
 * no animations beyond RecyclerView's own; no extra header views.
 */
package com.zallerio.recyclerlibrary;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallerio.recyclerlibrary.callback.OnItemClickListener;

import java.util.List;

public class PullToRefreshRecyclerView extends RecyclerView {

    public interface OnPullDownToRefreshListener {
        void onRefresh();
    }

    /** False when the list sits in a scroll view: then only refreshDown() and a footer tap load more. */
    public boolean isUserScroll = true;

    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int IDLE = 0, LOADING = 1, NO_MORE = 2;

    private Mode mode = Mode.BOTH;
    private OnPullDownToRefreshListener refreshListener;
    private OnItemClickListener itemClickListener;
    private Wrapper wrapper;
    private TextView header;
    private TextView footer;
    private int footerState = IDLE;
    private boolean refreshing;
    private boolean pulling;
    private float downY;
    private int threshold;

    private final Runnable checkLoadMore = new Runnable() {
        @Override
        public void run() {
            if (isUserScroll && wrapper != null && getLayoutManager() instanceof LinearLayoutManager
                    && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition()
                    == wrapper.getItemCount() - 1) {
                loadMore();
            }
        }
    };

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.GRAY);
        header.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        footer.setPadding(0, threshold / 4, 0, threshold / 4);
        footer.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                removeCallbacks(checkLoadMore);
                post(checkLoadMore);
            }
        });
        final GestureDetector taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (itemClickListener != null && child != null && wrapper != null) {
                    int position = getChildLayoutPosition(child);
                    if (position > 0 && position < wrapper.getItemCount() - 1) {
                        itemClickListener.onItemClick(child, position);
                    }
                }
                return false;
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                taps.onTouchEvent(e);
                return false;
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapper != null) {
            wrapper.inner.unregisterAdapterDataObserver(wrapper.observer);
        }
        wrapper = adapter == null ? null : new Wrapper(adapter);
        super.setAdapter(wrapper);
        updateFooter();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Called from RecyclerView's constructor too, before this class's fields are set.
        if (layout instanceof GridLayoutManager
                && !(((GridLayoutManager) layout).getSpanSizeLookup() instanceof EndsSpanFull)) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new EndsSpanFull(grid, grid.getSpanSizeLookup()));
        }
        super.setLayoutManager(layout);
    }

    public void setRefreshMode(Mode mode) {
        this.mode = mode;
        updateFooter();
    }

    public void setOnPullDownToRefreshListener(OnPullDownToRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Ends a pull-down refresh or a load-more in progress. */
    public void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
        if (footerState == LOADING) {
            setFooterState(IDLE);
        }
    }

    /** No more pages: the footer says so and load-more stops until setFooterCompleteRefre(). */
    public void setFooterComplete() {
        setFooterState(NO_MORE);
    }

    /** Back to the first page: load-more works again. */
    public void setFooterCompleteRefre() {
        setFooterState(IDLE);
    }

    /** Loads more as if the end of the list had been reached (for lists inside a scroll view). */
    public void refreshDown() {
        loadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        boolean canPull = mode != Mode.PULL_FROM_END && !refreshing && wrapper != null;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getRawY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && !atTop()) {
                    downY = e.getRawY();
                }
                float dy = e.getRawY() - downY;
                if (canPull && dy > 0 && (pulling || atTop())) {
                    if (!pulling) {
                        pulling = true;
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    setHeaderHeight((int) (dy / 2));
                    header.setText(dy / 2 >= threshold ? "松开刷新" : "下拉刷新");
                    return true;
                }
                if (pulling) {
                    setHeaderHeight(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (e.getActionMasked() == MotionEvent.ACTION_UP
                            && header.getLayoutParams().height >= threshold) {
                        refreshing = true;
                        setHeaderHeight(threshold);
                        header.setText("正在刷新...");
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /** The header row is laid out at the top (canScrollVertically misjudges a 0 px first row). */
    private boolean atTop() {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        return first != null && getChildLayoutPosition(first) == 0 && first.getTop() >= getPaddingTop();
    }

    private void loadMore() {
        if (footerState == IDLE && refreshListener != null
                && wrapper != null && wrapper.inner.getItemCount() > 0) {
            setFooterState(LOADING);
            refreshListener.onRefresh();
        }
    }

    private void setHeaderHeight(int height) {
        if (header.getLayoutParams().height != height) {
            header.getLayoutParams().height = height;
            header.requestLayout();
        }
    }

    private void setFooterState(int state) {
        footerState = state;
        updateFooter();
    }

    private void updateFooter() {
        boolean show = wrapper != null && wrapper.inner.getItemCount() > 0;
        footer.setText(footerState == LOADING ? "正在加载..." : footerState == NO_MORE ? "没有更多了" : "点击加载更多");
        footer.setVisibility(show ? VISIBLE : INVISIBLE);
        int height = show ? LayoutParams.WRAP_CONTENT : 0;
        if (footer.getLayoutParams().height != height) {
            footer.getLayoutParams().height = height;
            footer.requestLayout();
        }
    }

    /** Header and footer take the whole row; the app's items keep their own span sizes. */
    private class EndsSpanFull extends GridLayoutManager.SpanSizeLookup {
        final GridLayoutManager grid;
        final GridLayoutManager.SpanSizeLookup items;

        EndsSpanFull(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup items) {
            this.grid = grid;
            this.items = items;
        }

        @Override
        public int getSpanSize(int position) {
            Adapter adapter = getAdapter();
            if (adapter == null || position == 0 || position == adapter.getItemCount() - 1) {
                return grid.getSpanCount();
            }
            return items.getSpanSize(position - 1);
        }
    }

    /** The app's adapter behind a header row (0) and a footer row (last). */
    private class Wrapper extends Adapter<ViewHolder> {
        final Adapter inner;
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
                updateFooter();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + 1, count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + 1, count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + 1, count);
                updateFooter();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + 1, count);
                updateFooter();
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyItemMoved(from + 1, to + 1);
            }
        };

        Wrapper(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new ViewHolder(header) { };
            }
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(footer) { };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position > 0 && position < getItemCount() - 1) {
                inner.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (position > 0 && position < getItemCount() - 1) {
                inner.onBindViewHolder(holder, position - 1, payloads);
            }
        }
    }
}
