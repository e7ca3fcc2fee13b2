package com.cydanex.cydanex.CustomView;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given pixels below each item of a list.
 */
public class ExchangeRecyItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public ExchangeRecyItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
