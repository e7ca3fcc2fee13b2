/*
 * Binds a category list to single-label items. onCreateViewHolder inflates item_zctop_recy, and
 * MyHolder keeps its one TextView. onBindViewHolder writes the category name and forwards taps to
 * the listener with the holder's layout position. The list is held by reference, so the caller
 * changes it and then notifies the adapter.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.HomeTopData;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;

import java.util.List;

/**
 * The school page's category strip: one category name per item.
 */
public class ZCTopRecyclerAdapter extends RecyclerView.Adapter<ZCTopRecyclerAdapter.MyHolder> {
    private Context context;
    private List<HomeTopData.Category> mDatas;
    /**
     * Null until setOnItemClickListener is called; taps before then are dropped.
     */
    private OnRecyclerItemClickListener mOnItemClickListener;

    public ZCTopRecyclerAdapter(Context context, List<HomeTopData.Category> list) {
        this.context = context;
        this.mDatas = list;
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_zctop_recy, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // position indexes the categories directly, so item 0 shows the first category.
        holder.tv_topname.setText(mDatas.get(position).getCat_name());
        // Set again on every bind so a recycled item reports its current position, read with
        // getLayoutPosition at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_topname;

        public MyHolder(View itemView) {
            super(itemView);
            tv_topname = (TextView) itemView.findViewById(R.id.tv_topname);
        }
    }
}
