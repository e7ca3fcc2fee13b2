/*
 * Binds a list of card-holder goods into rows that each show a name, a card code, a time line and
 * a status badge, chosen by the item's state string. RecyclerView calls onCreateViewHolder to
 * inflate a row, and MyHolder looks up the row's child views once. onBindViewHolder then fills
 * those cached views from mDatas at the given position. The adapter reads the caller's list
 * directly, so whoever changes that list must notify the adapter afterwards.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.cydanex.cydanex.Bean.CardHolderData;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;

import java.util.List;

public class CardHolderUsedRecyclerAdapter extends RecyclerView.Adapter<CardHolderUsedRecyclerAdapter.MyHolder> {

    private List<CardHolderData.CardHolderGoods> mDatas;

    private Context context;


    public CardHolderUsedRecyclerAdapter(Context context, List<CardHolderData.CardHolderGoods> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // A null name or card code shows blank text instead of passing null, and the "卡号：" prefix
        // appears only when a code is present.
        holder.tv_card_name.setText(mDatas.get(position).getGoods_name() == null ? "" : mDatas.get(position).getGoods_name());
        holder.tv_card_num.setText(mDatas.get(position).getCard_code() == null ? "" : "卡号：" + mDatas.get(position).getCard_code());
        // State "2" shows the receive time as the use time with the ic_ysy badge, and state "1"
        // shows the send time with the ic_yzs badge. Any other state writes neither view, so both
        // keep what the recycled holder last showed.
        if (mDatas.get(position).getState().equals("2")){//已使用
            holder.tv_card_time.setText(mDatas.get(position).getReceive_time() != null ? "使用时间：" + mDatas.get(position).getReceive_time() : "");
            holder.img_used.setImageResource(R.mipmap.ic_ysy);
        }else if (mDatas.get(position).getState().equals("1")){//已转送
            holder.tv_card_time.setText(mDatas.get(position).getSend_time() != null ? "赠送时间：" + mDatas.get(position).getSend_time() : "");
            holder.img_used.setImageResource(R.mipmap.ic_yzs);
        }
        if (mDatas.get(position).getGoods_img() != null) {
            GlideUtil.load(context, mDatas.get(position).getGoods_img(), holder.img_card_head);
        } else {
            // Clearing first cancels any pending Glide load on this recycled view, so an image
            // requested for an earlier row cannot land after the placeholder is set.
            Glide.clear(holder.img_card_head);
            holder.img_card_head.setImageResource(R.mipmap.img_zw);
        }
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the row's XML layout params
        // and leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cardholderused_pullrecy,
                parent, false);
        return new MyHolder(view);
    }


    class MyHolder extends RecyclerView.ViewHolder {

        RoundedImageView img_card_head;
        TextView tv_card_name;
        TextView tv_card_num;
        TextView tv_card_time;
        TextView tv_zengsong;
        TextView tv_duihuan;
        ImageView img_used;

        public MyHolder(View itemView) {
            super(itemView);
            img_card_head = (RoundedImageView) itemView.findViewById(R.id.img_card_head);
            tv_card_name = (TextView) itemView.findViewById(R.id.tv_card_name);
            tv_card_num = (TextView) itemView.findViewById(R.id.tv_card_num);
            tv_card_time = (TextView) itemView.findViewById(R.id.tv_card_time);
            tv_zengsong = (TextView) itemView.findViewById(R.id.tv_zengsong);
            tv_duihuan = (TextView) itemView.findViewById(R.id.tv_duihuan);
            img_used = (ImageView) itemView.findViewById(R.id.img_used);
        }
    }
}
