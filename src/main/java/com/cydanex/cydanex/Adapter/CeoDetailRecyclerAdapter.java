/*
 * Shows book entries in rows with a circular cover, a name, a listing time, a click count and a
 * collection count, and reports row taps to an optional OnRecyclerItemClickListener.
 * onCreateViewHolder inflates item_ceodetail_recy, and MyHolder caches the row's views.
 * onBindViewHolder fills them per position and, when a listener is set, attaches a click handler
 * to the row's line_recycler layout. Binding is the only place that handler is attached, so the
 * listener must be set before rows are bound.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydanex.cydanex.Bean.CeoDetailData;
import com.cydanex.cydanex.CustomView.CircleImageView;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;

import java.util.List;

public class CeoDetailRecyclerAdapter extends RecyclerView.Adapter<CeoDetailRecyclerAdapter.MyHolder> {

    private List<CeoDetailData.CeoDetailBook> mDatas;

    private Context context;
    private OnRecyclerItemClickListener mOnItemClickListener;//点击事件监听


    public CeoDetailRecyclerAdapter(Context context, List<CeoDetailData.CeoDetailBook> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Takes effect only for rows bound afterwards; rows already on screen get the handler when
     * they are rebound, for example after notifyDataSetChanged.
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        holder.tv_bookname_recy.setText(mDatas.get(position).getBooks_name());
        holder.tv_time_recy.setText("上架时间：" + mDatas.get(position).getLast_update());
        holder.tv_clickcount_recy.setText(mDatas.get(position).getClick_count());
        holder.tv_collectionnum_recy.setText(mDatas.get(position).getCollectionnum());
        // Glide.with needs a context, so a null context skips the image load and leaves the view's
        // previous image.
        if (context != null) {
            Glide.with(context).load(mDatas.get(position).getHeadimg())
                    .centerCrop()
                    .into(holder.img_recy);
        }
        if (mOnItemClickListener != null) {
            holder.line_recycler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at click time instead of using the captured
                    // position, so the index stays correct after items shift without a rebind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ceodetail_recy, null);
        return new MyHolder(view);
    }


    class MyHolder extends RecyclerView.ViewHolder {

        CircleImageView img_recy;
        LinearLayout line_recycler;
        TextView tv_bookname_recy;
        TextView tv_time_recy;
        TextView tv_clickcount_recy;
        TextView tv_collectionnum_recy;

        public MyHolder(View itemView) {
            super(itemView);
            img_recy = (CircleImageView) itemView.findViewById(R.id.img_recy);
            line_recycler = (LinearLayout) itemView.findViewById(R.id.line_recycler);
            tv_time_recy = (TextView) itemView.findViewById(R.id.tv_time_recy);
            tv_bookname_recy = (TextView) itemView.findViewById(R.id.tv_bookname_recy);
            tv_clickcount_recy = (TextView) itemView.findViewById(R.id.tv_clickcount_recy);
            tv_collectionnum_recy = (TextView) itemView.findViewById(R.id.tv_collectionnum_recy);
        }
    }
}
