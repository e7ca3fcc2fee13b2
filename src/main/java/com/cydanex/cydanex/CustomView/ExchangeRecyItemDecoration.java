package com.cydanex.cydanex.CustomView;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing for the grids (VIP programmes, exchange goods): half the given gap on each side of
 * every cell, so neighbouring cells stand one gap apart.
 */
public class ExchangeRecyItemDecoration extends RecyclerView.ItemDecoration {
    private final int half;

    public ExchangeRecyItemDecoration(int space) {
        this.half = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
