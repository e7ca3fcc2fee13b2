package com.cydanex.cydanex.Adapter;

import android.content.Context;

import com.cydanex.cydanex.Bean.DakaReadLikeData;

import java.util.List;

/**
 * Other courses recommended beside a course: the rows of DakaReadCeoRecyclerAdapter, with the
 * course's brief as the second line.
 */
public class ZCCeoRecyclerAdapter extends DakaReadCeoRecyclerAdapter {

    private final List<DakaReadLikeData.DataReadLike.CeoLike> mDatas;

    public ZCCeoRecyclerAdapter(Context context, List<DakaReadLikeData.DataReadLike.CeoLike> mDatas) {
        super(context, mDatas);
        this.mDatas = mDatas;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.tv_desc.setText(mDatas.get(position).getGoods_brief());
    }
}
