/*
 * Shows the interaction comments of a live replay as RecyclerView rows, each with a nickname,
 * comment content, time and avatar. onCreateViewHolder inflates the comment row layout, and
 * MyHolder caches its views, hides the action view and hides the divider when hideLine was called
 * beforehand. onBindViewHolder fills the cached views from the caller's list by position, and that
 * list is stored by reference, not copied.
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
import com.cydanex.cydanex.Bean.CommentBean;
import com.cydanex.cydanex.R;

import java.util.List;

/**
 * Describe: 直播回顾 “互动” adapter
 */

public class LivingPlayBackCommentAdapter extends RecyclerView.Adapter<LivingPlayBackCommentAdapter.MyHolder> {

    /**
     * Caller-owned comment entries; changes become visible only after the caller notifies the
     * adapter.
     */
    private List<CommentBean.DataEntity.ListEntity> mDatas;
    private Context context;
    /**
     * Consulted only inside the MyHolder constructor, so changing it later leaves existing holders
     * untouched.
     */
    private boolean isShowLine = true;

    public LivingPlayBackCommentAdapter(Context context, List<CommentBean.DataEntity.ListEntity> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public LivingPlayBackCommentAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_comment_recy, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final LivingPlayBackCommentAdapter.MyHolder holder, final int position) {

        // Text views are filled only for a non-null entry and non-null field; the comment's
        // content fills the middle text view.
        if (mDatas != null) {
            if (mDatas.get(position) != null) {
                if (mDatas.get(position).getNick_name() != null) {
                    holder.tv_talkname.setText(mDatas.get(position).getNick_name());
                }
                if (mDatas.get(position).getContent() != null) {
                    holder.tv_talkcontent.setText(mDatas.get(position).getContent());
                }

                if (mDatas.get(position).getAdd_time() != null) {
                    holder.tv_talktime.setText(mDatas.get(position).getAdd_time());
                }
            }
        }
        // The avatar request is made whenever a context exists, apart from the null checks above,
        // and the picture is centre-cropped.
        if (context != null) {
            Glide.with(context)
                    .load(mDatas.get(position).getUser_picture())
                    .centerCrop()
                    .into(holder.img_recy);
        }
    }



    class MyHolder extends RecyclerView.ViewHolder {

        ImageView img_recy;

        TextView tv_talkname;
        TextView tv_talkcontent;
        TextView tv_talktime;


        public MyHolder(View itemView) {
            super (itemView);
            img_recy = (ImageView) itemView.findViewById(R.id.img_recy);//头像

            tv_talkname = (TextView) itemView.findViewById(R.id.tv_talkname);//名字
            tv_talkcontent = (TextView) itemView.findViewById(R.id.tv_talkcontent);//内容
            tv_talktime = (TextView) itemView.findViewById(R.id.tv_talktime);//时间

            // The caozuo view is always removed with GONE in this row type.
            itemView.findViewById(R.id.caozuo).setVisibility(View.GONE);

            if (!isShowLine) {
                itemView.findViewById(R.id.line).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Row count equals the current size of the caller's list.
        return mDatas.size();
    }

    /**
     * Takes effect only for holders inflated after this call.
     */
    public void hideLine() {
        isShowLine = false;
    }
}
