/*
 * Shows liked books in a RecyclerView, one item_dakaread_like row per entry. Each row gets its
 * cover through GlideUtil and the book's name. Taps on a row go to an optional listener together
 * with the row's current position; the adapter opens nothing itself. The list is held by
 * reference, so a caller that changes it must notify the adapter.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.DakaReadLikeData;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;

import java.util.List;

/**
 * Books that readers of this lesson also like: cover and name.
 */
public class DakaReadBookRecyclerAdapter extends RecyclerView.Adapter<DakaReadBookRecyclerAdapter.MyHolder> {

    /**
     * Shared with the caller, not copied; getItemCount and onBindViewHolder read it directly.
     */
    private final List<DakaReadLikeData.DataReadLike.BookLike> mDatas;
    private final Context context;
    private OnRecyclerItemClickListener mOnItemClickListener;

    public DakaReadBookRecyclerAdapter(Context context, List<DakaReadLikeData.DataReadLike.BookLike> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        DakaReadLikeData.DataReadLike.BookLike item = mDatas.get(position);
        GlideUtil.load(context, item.getOriginal_img(), holder.img_cover);
        holder.tv_name.setText(item.getBooks_name());
        // Cleared on every bind because this adapter has no description for a book, while
        // DakaReadCeoRecyclerAdapter fills the same row layout's second line.
        holder.tv_desc.setText("");
        // A fresh listener replaces the previous one on each bind. It reads getLayoutPosition at
        // tap time rather than capturing position, so the reported index follows moves made after
        // binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_dakaread_like, parent, false));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img_cover;
        TextView tv_name;
        TextView tv_desc;

        MyHolder(View itemView) {
            super(itemView);
            img_cover = (ImageView) itemView.findViewById(R.id.img_cover);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }
}
