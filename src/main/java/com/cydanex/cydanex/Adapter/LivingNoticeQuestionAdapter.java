/*
 * Binds live-notice question entries into RecyclerView rows, one row per entry, showing the
 * asker's nickname, question text, time and avatar. onCreateViewHolder inflates the row layout,
 * and MyHolder looks up its views once, hiding the action view and, if hideLine was called
 * earlier, the divider. onBindViewHolder then fills those views for each position. The adapter
 * keeps the caller's list reference rather than a copy, so the caller must call a RecyclerView
 * notify method after changing it.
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
import com.cydanex.cydanex.Bean.LivingNoticeQuestionBean;
import com.cydanex.cydanex.R;

import java.util.List;

/**
 * Describe: 直播通知问答adapter
 */

public class LivingNoticeQuestionAdapter extends RecyclerView.Adapter<LivingNoticeQuestionAdapter.MyHolder> {

    /**
     * Caller-owned entries, read directly by position in each bind and in getItemCount.
     */
    private List<LivingNoticeQuestionBean.DataEntity.ListEntity> mDatas;
    private Context context;
    /**
     * Read only when a holder is constructed, so hideLine affects holders created after the call,
     * while holders built earlier keep their divider.
     */
    private boolean isShowLine = true;

    public LivingNoticeQuestionAdapter(Context context, List<LivingNoticeQuestionBean.DataEntity.ListEntity> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public LivingNoticeQuestionAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_dakareadtalk_recy, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final LivingNoticeQuestionAdapter.MyHolder holder, final int position) {

        // Each text view is set only when both the entry and that particular field are non-null.
        if (mDatas != null) {
            if (mDatas.get(position) != null) {
                if (mDatas.get(position).getNick_name() != null) {
                    holder.tv_talkname.setText(mDatas.get(position).getNick_name());
                }
                if (mDatas.get(position).getQuestion() != null) {
                    holder.tv_talkcontent.setText(mDatas.get(position).getQuestion());
                }

                if (mDatas.get(position).getAdd_time() != null) {
                    holder.tv_talktime.setText(mDatas.get(position).getAdd_time());
                }
            }
        }
        // The avatar load runs whenever a context is present, independent of the null checks
        // above; Glide binds the request to that context and centre-crops the picture into the
        // view.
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

            // The caozuo view of the row layout is always set to GONE for these rows, so it takes
            // no layout space.
            itemView.findViewById(R.id.caozuo).setVisibility(View.GONE);

            if (!isShowLine) {
                itemView.findViewById(R.id.line).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per list element.
        return mDatas.size();
    }

    /**
     * Must be called before rows are created to take effect, because the flag is checked only in
     * the MyHolder constructor.
     */
    public void hideLine() {
        isShowLine = false;
    }
}
