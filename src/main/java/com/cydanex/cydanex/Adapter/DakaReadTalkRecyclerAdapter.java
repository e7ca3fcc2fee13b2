/*
 * Binds comment rows (TalkBean) into a RecyclerView. Each bind fills the name, content and vote
 * count, chooses the like icon from re_id, and loads the avatar with Glide. It then sets three
 * listeners. The vote count goes to the plain item listener. Share goes to a separate listener
 * that also receives the comment's id and text. Reply starts CommentActivity directly. The
 * lecturer and chapter ids are fixed for the adapter and apply to every row.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydanex.cydanex.Activity.CommentActivity;
import com.cydanex.cydanex.Bean.TalkBean;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;

import java.util.List;

/**
 * A lesson's comments: author, content and likes. The like count reports a click (the callers like
 * the comment), "分享" reports the comment to share, "回复" opens the comment with its replies
 * (CommentActivity) for the lesson's lecturer and chapter. Positions count the list's header row.
 */
public class DakaReadTalkRecyclerAdapter extends RecyclerView.Adapter<DakaReadTalkRecyclerAdapter.MyHolder> {

    /**
     * Share callback: besides the view and position, it carries the tapped comment's id and
     * content, so the receiver need not look the item up.
     */
    public interface OnRecyclerItemClickShareListener {
        void onItemClick(View view, int position, String comment_id, String content);
    }

    private final List<TalkBean> mDatas;
    private final Context context;
    /**
     * ceo_id and chapter_id are the same for every row; they are only passed on to
     * CommentActivity.
     */
    private final String ceo_id;
    private final String chapter_id;
    private OnRecyclerItemClickListener mOnItemClickListener;
    private OnRecyclerItemClickShareListener mOnItemClickShareListener;

    public DakaReadTalkRecyclerAdapter(Context context, List<TalkBean> mDatas, String ceo_id, String chapter_id) {
        this.context = context;
        this.mDatas = mDatas;
        this.ceo_id = ceo_id;
        this.chapter_id = chapter_id;
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemClickShareListener(OnRecyclerItemClickShareListener onItemClickShareListener) {
        mOnItemClickShareListener = onItemClickShareListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // Declared final so the click listeners below can use it. They capture the bean bound now,
        // while the position they report is read at tap time.
        final TalkBean item = mDatas.get(position);
        holder.tv_talkname.setText(item.getUser_name());
        holder.tv_talkcontent.setText(item.getContent());
        holder.tv_talkcount.setText(item.getVote_count());
        // re_id == 1 selects the highlighted like icon; any other value shows the plain one.
        Drawable good = context.getResources().getDrawable(item.getRe_id() == 1 ? R.mipmap.ic_good_sele : R.mipmap.ic_good);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
        // first set to the drawable's minimum size.
        good.setBounds(0, 0, good.getMinimumWidth(), good.getMinimumHeight());
        holder.tv_talkcount.setCompoundDrawables(good, null, null, null);
        // centerCrop fills the avatar view, cropping the picture's excess instead of leaving empty
        // borders.
        Glide.with(context).load(item.getUser_picture()).centerCrop().into(holder.img_recy);
        holder.tv_talkcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row's itemView rather than the tapped count view, together with the
                // position read at tap time.
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickShareListener != null) {
                    mOnItemClickShareListener.onItemClick(v, holder.getLayoutPosition(), item.getComment_id(), item.getContent());
                }
            }
        });
        holder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reply is handled here rather than through a listener. The intent carries the
                // comment id, this adapter's ceo_id and chapter_id, and the row's re_id as an int
                // extra.
                Intent intent = new Intent(context, CommentActivity.class);
                intent.putExtra("comment_id", item.getComment_id());
                intent.putExtra("ceo_id", ceo_id);
                intent.putExtra("chapter_id", chapter_id);
                intent.putExtra("re_id", item.getRe_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_dakareadtalk_recy, parent, false));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img_recy;
        TextView tv_talkname;
        TextView tv_talkcount;
        TextView tv_talkcontent;
        TextView tv_reply;
        TextView tv_share;

        MyHolder(View itemView) {
            super(itemView);
            img_recy = (ImageView) itemView.findViewById(R.id.img_recy);
            tv_talkname = (TextView) itemView.findViewById(R.id.tv_talkname);
            tv_talkcount = (TextView) itemView.findViewById(R.id.tv_talkcount);
            tv_talkcontent = (TextView) itemView.findViewById(R.id.tv_talkcontent);
            tv_reply = (TextView) itemView.findViewById(R.id.tv_reply);
            tv_share = (TextView) itemView.findViewById(R.id.tv_share);
        }
    }
}
