/*
 * Binds each VipTvProgramList entry to an inflated item. onCreateViewHolder inflates
 * item_homevip_recy, and MyHolder looks up its image and two labels once. onBindViewHolder sets
 * the book name and lecturer name, loads the video frame through GlideUtil, and forwards clicks to
 * the listener from setOnItemClickListener. The list is kept by reference and read on every count
 * and bind.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.VipTvProgramList;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;

import java.util.List;

/**
 * The home page's VIP video strip: one programme's frame, book and lecturer per item.
 */
public class HomeVipRecyclerAdapter extends RecyclerView.Adapter<HomeVipRecyclerAdapter.MyHolder> {
    private Context context;
    /**
     * The caller's list as given; changes to it show only after the caller notifies the adapter.
     */
    private List<VipTvProgramList> mDatas;
    /**
     * Null until set; a click before then does nothing.
     */
    private OnRecyclerItemClickListener mOnItemClickListener;

    public HomeVipRecyclerAdapter(Context context, List<VipTvProgramList> list) {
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
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_homevip_recy, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // All three lookups index mDatas with the same position, so the entry must still exist
        // when the item is bound.
        holder.tv_bookname.setText(mDatas.get(position).getBooks_name());
        holder.tv_ceoname.setText(mDatas.get(position).getCeo_name());
        GlideUtil.load(context, mDatas.get(position).getVideo_frame(), holder.img_recy);
        // Rebinding replaces the listener. The captured holder yields its current layout position
        // at the moment it is clicked.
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
        ImageView img_recy;
        TextView tv_bookname;
        TextView tv_ceoname;

        public MyHolder(View itemView) {
            super(itemView);
            img_recy = (ImageView) itemView.findViewById(R.id.img_recy);
            tv_bookname = (TextView) itemView.findViewById(R.id.tv_bookname);
            tv_ceoname = (TextView) itemView.findViewById(R.id.tv_ceoname);
        }
    }
}
