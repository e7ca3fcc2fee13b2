/*
 * Binds a list of ActivityDataBean entries into RecyclerView rows, each showing name, lecturer,
 * time, city plus address, an ended or started label and a cover image loaded through GlideUtil.
 * The constructor keeps the caller's list itself, with no copy, so getItemCount and every bind
 * read it as it stands now, and the caller must use RecyclerView's notify methods after changing
 * it. A row click is passed to the OnRecyclerItemClickListener with the row's current layout
 * position, but only if the listener was set before that row was bound.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.cydanex.cydanex.Bean.ActivityDataBean;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;

import java.util.List;

public class AcRecyclerAdapter extends RecyclerView.Adapter<AcRecyclerAdapter.MyHolder>{
    /**
     * Used both to inflate rows and to load images.
     */
    private Context context;
    private List<ActivityDataBean> mDatas;
    /**
     * Stays null until setOnItemClickListener is called; while it is null, bound rows get no click
     * handler.
     */
    private OnRecyclerItemClickListener mOnItemClickListener = null;
    public AcRecyclerAdapter(Context context, List<ActivityDataBean> mDatas) {
        this.context=context;
        this.mDatas=mDatas;
    }

    @Override
    public AcRecyclerAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from item_activity_recy, and MyHolder caches its child views so
        // later binds skip the lookups.
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_recy, null);
        MyHolder pullingHolder = new MyHolder(view);
        return pullingHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        holder.tv_name_recy.setText(mDatas.get(position).getName());
        // The lecturer line reads "主讲：" followed by the name. An empty or null name clears the
        // text, so a recycled row does not keep the previous entry's lecturer.
        if(!TextUtils.isEmpty(mDatas.get(position).getUname())){
            holder.tv_brief_recy.setText("主讲："+mDatas.get(position).getUname());
        }else{
            holder.tv_brief_recy.setText("");
        }
        holder.tv_num_recy.setText(mDatas.get(position).getTime());
        // City name and address are joined with no separator, so a city "X" and an address "Y"
        // give "XY".
        holder.tv_address.setText(mDatas.get(position).getCity_name()+mDatas.get(position).getAddres());
        // Only the exact string "已结束" selects the end label. Any other value, including null,
        // shows the start label.
        if("已结束".equals(mDatas.get(position).getIs_over())){
            holder.over_img.setImageResource(R.mipmap.label_end);
        }else{
            holder.over_img.setImageResource(R.mipmap.label_start);
        }
        GlideUtil.load(context,mDatas.get(position).getTs_img(),holder.img_recy);
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.line_recycler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is tapped rather than captured at bind
                    // time, so it stays correct after items shift.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView img_recy;
        ImageView over_img;
        LinearLayout line_recycler;
        TextView tv_name_recy;
        TextView tv_brief_recy;
        TextView tv_address;
        TextView tv_num_recy;

        public MyHolder(View itemView) {
            super(itemView);
            img_recy= (RoundedImageView) itemView.findViewById(R.id.img_recy);
            over_img= (ImageView) itemView.findViewById(R.id.over_img);
            line_recycler= (LinearLayout) itemView.findViewById(R.id.line_recycler);
            tv_name_recy= (TextView) itemView.findViewById(R.id.tv_name_recy);
            tv_brief_recy= (TextView) itemView.findViewById(R.id.tv_brief_recy);
            tv_address= (TextView) itemView.findViewById(R.id.tv_address);
            tv_num_recy= (TextView) itemView.findViewById(R.id.tv_num_recy);
        }
    }

    /**
     * Affects only rows bound after this call; rows already on screen keep the handler they had,
     * or none.
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
