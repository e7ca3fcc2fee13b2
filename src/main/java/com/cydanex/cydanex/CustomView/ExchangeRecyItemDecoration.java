package com.cydanex.cydanex.CustomView;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing around the cells of the exchange shop's goods grid: half the space on each side of
 * a cell, so cells are one space apart.
 */
public class ExchangeRecyItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public ExchangeRecyItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
