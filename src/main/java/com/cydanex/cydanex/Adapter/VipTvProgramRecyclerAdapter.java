/*
 * Binds VIP programmes to grid cells. onCreateViewHolder inflates item_viptvprogram_recy, and
 * MyHolder finds the frame image and two labels once. onBindViewHolder writes the programme's book
 * name and lecturer, loads its video frame with Glide, and sends taps to the listener. The list is
 * shared with the caller by reference.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydanex.cydanex.Bean.VipTvProgramList;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;

import java.util.List;

/**
 * Cells of the VIP programme grids: the programme's frame, its name and its lecturer. A tap
 * reports the cell with its layout position.
 */
public class VipTvProgramRecyclerAdapter extends RecyclerView.Adapter<VipTvProgramRecyclerAdapter.MyHolder> {

    /**
     * Read on every count and bind, so the caller's later edits show once it notifies the adapter.
     */
    private List<VipTvProgramList> mDatas;
    private Context context;
    /**
     * Null until set; taps before then are ignored.
     */
    private OnRecyclerItemClickListener mOnItemClickListener;

    public VipTvProgramRecyclerAdapter(Context context, List<VipTvProgramList> list) {
        this.context = context;
        this.mDatas = list;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // The name label takes getBooks_name; the entry has no separate programme name in use
        // here.
        holder.tv_name_recy.setText(mDatas.get(position).getBooks_name());
        holder.tv_ceoname_recy.setText(mDatas.get(position).getCeo_name());
        // centerCrop scales the frame to fill the cell and trims the overflow, so frames of any
        // shape fit.
        Glide.with(context).load(mDatas.get(position).getVideo_frame()).centerCrop().into(holder.img_recy);
        // Each rebind installs a fresh listener. getLayoutPosition is read when the cell is
        // tapped, so the reported position follows later list changes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_viptvprogram_recy, parent, false));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img_recy;
        TextView tv_name_recy, tv_ceoname_recy;

        public MyHolder(View itemView) {
            super(itemView);
            img_recy = (ImageView) itemView.findViewById(R.id.img_recy);
            tv_name_recy = (TextView) itemView.findViewById(R.id.tv_name_recy);
            tv_ceoname_recy = (TextView) itemView.findViewById(R.id.tv_ceoname_recy);
        }
    }
}
