/*
 * Renders comments with the author's picture, name, vote count and text. Beside the count it shows
 * ic_good_sele when the entry's re_id marks it as voted, and ic_good otherwise. onCreateViewHolder
 * inflates item_comment, and MyHolder caches the ct_ views. onBindViewHolder fills those views
 * and, if an OnRecyclerItemClickListener is set, forwards taps on the vote count with the row
 * position. A second listener type, which also carries the user id and name, can be stored through
 * setOnItemClickShareListener.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydanex.cydanex.Bean.TalkBean;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyHolder> {
    private List<TalkBean> mDatas;
    private Context context;
    private OnRecyclerItemClickListener mOnItemClickListener;//点击事件监听
    private OnRecyclerItemClickShareListener mOnItemClickShareListener;//点击事件监听


    public CommentAdapter(Context context, List<TalkBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    /**
     * Callback shape for a tap that passes the comment author's user_id and user_name along with
     * the view and the position.
     */
    public interface OnRecyclerItemClickShareListener {
        void onItemClick(View view, int position, String user_id, String user_name);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemClickShareListener(OnRecyclerItemClickShareListener onItemShareClickListener) {
        mOnItemClickShareListener = onItemShareClickListener;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.tv_talkname.setText(mDatas.get(position).getUser_name());
        holder.tv_talkcount.setText(mDatas.get(position).getVote_count());
        holder.tv_talkcontent.setText(mDatas.get(position).getContent());
        String code = mDatas.get(position).getComment_id();
        // re_id equal to 1 selects the ic_good_sele icon, and any other value gets ic_good.
        // setCompoundDrawables draws with the drawable's own bounds, so setBounds to its minimum
        // size is needed or the icon has zero size.
        if (mDatas.get(position).getRe_id()==1){
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_good_sele);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_talkcount.setCompoundDrawables(drawable, null, null, null);
        }else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_good);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_talkcount.setCompoundDrawables(drawable, null, null, null);
        }
        // A vote count of exactly "0" overrides the choice above and forces the plain icon. For
        // example, re_id 1 with count "0" still shows ic_good.
        if (mDatas.get(position).getVote_count().equals("0")){
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_good);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_talkcount.setCompoundDrawables(drawable, null, null, null);
        }
        if (context != null) {
            Glide.with(context).load(mDatas.get(position).getUser_picture())
                    .centerCrop()
                    .into(holder.img_recy);
        }
        if (mOnItemClickListener != null) {
            // The handler is set on the count view only, so taps elsewhere in the row do nothing.
            // The position is read at click time, and itemView is passed as the clicked view.
            holder.tv_talkcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent as root applies the root element's layout params in item_comment.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new MyHolder(view);
    }


    class MyHolder extends RecyclerView.ViewHolder {

        ImageView img_recy;
        TextView tv_talkname;
        TextView tv_talkcount;
        TextView tv_talkcontent;


        public MyHolder(View itemView) {
            super(itemView);
            img_recy = (ImageView) itemView.findViewById(R.id.ct_img_recy);
            tv_talkname = (TextView) itemView.findViewById(R.id.ct_tv_talkname);
            tv_talkcount = (TextView) itemView.findViewById(R.id.ct_tv_talkcount);
            tv_talkcontent = (TextView) itemView.findViewById(R.id.ct_tv_talkcontent);
        }
    }
}
