package com.cydanex.cydanex.CustomView;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydanex.cydanex.Utils.DensityUtil;

/**
 * Spacing of a horizontal strip: a left margin before the first item, a right margin after the
 * last (the item count set by setItemNum) and a gap between items, all in dp.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int right;
    private final int space;
    private int itemNum;

    public SpaceItemDecoration(Context context, int leftDp, int rightDp, int spaceDp) {
        left = DensityUtil.dip2px(context, leftDp);
        right = DensityUtil.dip2px(context, rightDp);
        space = DensityUtil.dip2px(context, spaceDp);
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? left : space;
        outRect.right = position == itemNum - 1 ? right : 0;
    }
}
