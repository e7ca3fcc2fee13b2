/*
 * Lists participants of a live session. Each row shows the nickname with the identity name in
 * parentheses, an avatar, and, depending on identity, a remove button and a microphone toggle. Two
 * separate listeners receive remove taps and microphone taps, each along with the position the row
 * had when it was bound. Tapping the microphone flips its icon based on the item's getIsJingyin
 * value, but it does not change that value, so the next bind draws the icon from the flag again.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydanex.cydanex.Bean.LiveRenyuanBean;
import com.cydanex.cydanex.CustomView.CircleImageView;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;

import java.util.List;

public class LiveRenyuanRecyclerAdapter extends
        RecyclerView.Adapter<LiveRenyuanRecyclerAdapter.MyHolder> {

    /**
     * A final reference to the caller's list. The adapter cannot replace it, so the caller changes
     * the contents in place and then notifies the adapter.
     */
    private final List<LiveRenyuanBean.DataEntity.ListEntity> mDatas;
    private final Context context;
    private OnRecyclerItemClickListener mOnRemoveUserClickListener;
    private OnRecyclerItemClickListener mOnVoiceClickListener;

    public LiveRenyuanRecyclerAdapter(Context context, List<LiveRenyuanBean.DataEntity.ListEntity> list) {
        this.context = context;
        this.mDatas = list;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnRemoveUserClickListener(OnRecyclerItemClickListener listener) {
        this.mOnRemoveUserClickListener = listener;
    }

    public void setOnVoiceClickListener(OnRecyclerItemClickListener voiceClickListener) {
        mOnVoiceClickListener = voiceClickListener;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder,
                                 final int position) {
        // For example, nickname "nick" with identity name "host" shows as nick(host). A null part
        // shows as the text "null".
        holder.tv_title.setText(mDatas.get(position).getNick_name()+"("+mDatas.get(position).getIdentity_name()+")");
        // A null picture clears any pending Glide request, so an older avatar request for a
        // recycled row cannot fill this view. The avatar is then left empty.
        if (mDatas.get(position).getUser_picture()!=null){
            GlideUtil.load(context,mDatas.get(position).getUser_picture(),holder.mine_ic_head);
        }else {
            Glide.clear(holder.mine_ic_head);
            holder.mine_ic_head.setImageDrawable(null);
        }
        // Identity "3" never shows the remove button; any other identity does. Visibility is set
        // on every bind, and getIdentity must not return null.
        if (!mDatas.get(position).getIdentity().equals("3")){
            holder.tiren.setVisibility(View.VISIBLE);
        }else {
            holder.tiren.setVisibility(View.GONE);
        }
        // The microphone toggle shows for every identity except "0" and "3". Its icon follows
        // getIsJingyin: closed when true and open when false. For example, identity "1" with the
        // flag true shows the closed icon.
        if (!mDatas.get(position).getIdentity().equals("0")&&!mDatas.get(position).getIdentity().equals("3")){
            holder.jingyin.setVisibility(View.VISIBLE);
            if (mDatas.get(position).getIsJingyin()){
                holder.jingyin.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_microphone_list_close));
            }else {
                holder.jingyin.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_microphone_list_open));
            }
        }else {
            holder.jingyin.setVisibility(View.GONE);
        }
        // The handler captures the bound position instead of reading the holder's layout position,
        // so it reports the index the row had when it was bound. On a tap it first shows the icon
        // opposite to the current flag and then notifies the listener.
        if (mOnVoiceClickListener != null) {
            holder.jingyin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mDatas.get(position).getIsJingyin()){
                        holder.jingyin.setImageResource(R.mipmap.ic_microphone_list_open);
                    }else{
                        holder.jingyin.setImageResource(R.mipmap.ic_microphone_list_close);
                    }
                    mOnVoiceClickListener.onItemClick(view,position);
                }
            });
        }
        // A remove tap passes the tapped view and the bound position. The handler is attached only
        // if a listener was set before binding.
        if (mOnRemoveUserClickListener != null) {
            holder.tiren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnRemoveUserClickListener.onItemClick(view,position);
                }
            });
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so RecyclerView adds the row and its XML
        // layout params apply.
        View v = LayoutInflater.from(context).inflate(
                R.layout.item_renyuan_recycle, parent, false);
        MyHolder holder = new MyHolder(v);
        return holder;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        CircleImageView mine_ic_head;
        ImageView jingyin;
        RelativeLayout item_rl;
        ImageView tiren;

        public MyHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.name);
            mine_ic_head = (CircleImageView) itemView.findViewById(R.id.mine_ic_head);
            jingyin = (ImageView) itemView.findViewById(R.id.jingyin);
            item_rl = (RelativeLayout) itemView.findViewById(R.id.item_rl);
            tiren = (ImageView) itemView.findViewById(R.id.tiren);
        }
    }
}
