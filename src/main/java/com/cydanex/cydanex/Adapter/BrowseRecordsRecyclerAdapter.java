/*
 * Shows browse history in which each entry is one of two kinds, chosen by goods_cattype, and each
 * kind has its own text arrangement and its own image view. Both image views sit in the same row,
 * and the one a kind does not use is made invisible, so a recycled row can switch between kinds. A
 * row click goes to the OnRecyclerItemClickListener with the row's LinearLayout and its layout
 * position.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.cydanex.cydanex.Bean.BrowseRecordsBean;
import com.cydanex.cydanex.CustomView.CircleImageView;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;

import java.util.List;

public class BrowseRecordsRecyclerAdapter  extends RecyclerView.Adapter<BrowseRecordsRecyclerAdapter.MyHolder>{
    private Context context;
    private List<BrowseRecordsBean> mDatas;
    private OnRecyclerItemClickListener mOnItemClickListener = null;
    public BrowseRecordsRecyclerAdapter(Context context, List<BrowseRecordsBean> mDatas) {
        this.context=context;
        this.mDatas=mDatas;
    }

    @Override
    public BrowseRecordsRecyclerAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_browserecds_pullrecy, null);
        MyHolder pullingHolder = new MyHolder(view);
        return pullingHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // goods_cattype is parsed as an integer on every bind, and a non-numeric value throws
        // NumberFormatException. Type 2 uses books_name as the title, goods_name after "讲师：" and
        // goods_brief below it, and shows the round head image.
        if(Integer.parseInt(mDatas.get(position).getGoods_cattype())==2){
            holder.tv_name_recy.setText(mDatas.get(position).getBooks_name());
            holder.tv_brief_recy.setText("讲师："+mDatas.get(position).getGoods_name());
            holder.tv_book_recy.setText(mDatas.get(position).getGoods_brief());
            holder.img1.setVisibility(View.INVISIBLE);
            holder.img_recy.setVisibility(View.VISIBLE);
            // Glide is called only when a context is present, since Glide.with needs one.
            if(context!=null){
                Glide.with(context).load(mDatas.get(position).getHeadimg()).centerCrop().into(holder.img_recy);}
        }else if(Integer.parseInt(mDatas.get(position).getGoods_cattype())==1){
            holder.tv_name_recy.setText(mDatas.get(position).getGoods_name());
            holder.tv_brief_recy.setText(mDatas.get(position).getGoods_brief());
            holder.tv_book_recy.setText("当前阅读：《"+mDatas.get(position).getBooks_name()+"》");
            holder.img1.setVisibility(View.VISIBLE);
            holder.img_recy.setVisibility(View.INVISIBLE);
            if(context!=null){
                // asBitmap makes Glide decode a still bitmap for the rounded view.
                Glide.with(context).load(mDatas.get(position).getHeadimg()).asBitmap().centerCrop().into(holder.img1);}
        }
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.line_recycler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    // Reports the row's LinearLayout rather than itemView, with the position read
                    // at click time.
                    mOnItemClickListener.onItemClick(holder.line_recycler, pos);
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
        /**
         * Round head image, shown only for type 2 entries.
         */
        CircleImageView img_recy;
        /**
         * Rounded image, shown only for type 1 entries.
         */
        RoundedImageView img1;
        LinearLayout line_recycler;
        TextView tv_name_recy;
        TextView tv_brief_recy;
        TextView tv_book_recy;

        public MyHolder(View itemView) {
            super(itemView);
            img_recy= (CircleImageView) itemView.findViewById(R.id.img_recy);
            img1= (RoundedImageView) itemView.findViewById(R.id.img1);
            line_recycler= (LinearLayout) itemView.findViewById(R.id.line_recycler);
            tv_name_recy= (TextView) itemView.findViewById(R.id.tv_name_recy);
            tv_brief_recy= (TextView) itemView.findViewById(R.id.tv_brief_recy);
            tv_book_recy= (TextView) itemView.findViewById(R.id.tv_book_recy);
        }
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
