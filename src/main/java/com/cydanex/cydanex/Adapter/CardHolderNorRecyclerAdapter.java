/*
 * Lists cards the user holds, each row showing the card name, card number, creation time and a
 * goods image, plus two action buttons. The buttons call onZengSong and onDuiHuan of
 * OnMyorderRecycleListener with the tapped view and the row's layout position; the row itself has
 * no handler. Handlers are attached during binding only when the listener is already set, so
 * setOnMyorderClickListener has to be called before the rows are bound.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cydanex.cydanex.Bean.CardHolderData;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;

import java.util.List;

public class CardHolderNorRecyclerAdapter extends RecyclerView.Adapter<CardHolderNorRecyclerAdapter.MyHolder>{
    private Context context;
    private List<CardHolderData.CardHolderGoods> mDatas;
    private OnMyorderRecycleListener onMyorderRecycleListener;
    public CardHolderNorRecyclerAdapter(Context context, List<CardHolderData.CardHolderGoods> mDatas) {
        this.context=context;
        this.mDatas=mDatas;
    }

    @Override
    public CardHolderNorRecyclerAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cardholdernor_pullrecy,parent,false);
        MyHolder pullingHolder = new MyHolder(view);
        return pullingHolder;
    }

    @Override
    public void onBindViewHolder(final CardHolderNorRecyclerAdapter.MyHolder holder, final int position) {
        // A null field becomes empty text. When present, the number and the time get the "卡号：" and
        // "创建时间：" labels, so a card code of "123" shows "卡号：123".
        holder.tv_card_name.setText(mDatas.get(position).getGoods_name()==null?"":mDatas.get(position).getGoods_name());
        holder.tv_card_num.setText(mDatas.get(position).getCard_code()==null?"":"卡号："+mDatas.get(position).getCard_code());
        holder.tv_card_time.setText(mDatas.get(position).getCreate_time()==null?"":"创建时间："+mDatas.get(position).getCreate_time());
        // With an image URL, GlideUtil loads it; otherwise the default img_zw picture is shown.
        if(mDatas.get(position).getGoods_img()!=null){
            GlideUtil.load(context,mDatas.get(position).getGoods_img(),holder.img_card_head);
        } else {
            // Clearing first cancels any Glide request still attached to this recycled view, so an
            // earlier load cannot finish later and replace the default picture.
            Glide.clear(holder.img_card_head);
            holder.img_card_head.setImageResource(R.mipmap.img_zw);
        }
        if (onMyorderRecycleListener != null) {
            holder.tv_zengsong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the button is tapped, so it follows the current
                    // layout.
                    int pos = holder.getLayoutPosition();
                    onMyorderRecycleListener.onZengSong(holder.tv_zengsong, pos);
                }
            });
            holder.tv_duihuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    onMyorderRecycleListener.onDuiHuan(holder.tv_duihuan, pos);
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
        RoundedImageView img_card_head;
        TextView tv_card_name;
        TextView tv_card_num;
        TextView tv_card_time;
        TextView tv_zengsong;
        TextView tv_duihuan;

        public MyHolder(View itemView) {
            super(itemView);
            img_card_head= (RoundedImageView) itemView.findViewById(R.id.img_card_head);
            tv_card_name= (TextView) itemView.findViewById(R.id.tv_card_name);
            tv_card_num= (TextView) itemView.findViewById(R.id.tv_card_num);
            tv_card_time= (TextView) itemView.findViewById(R.id.tv_card_time);
            tv_zengsong= (TextView) itemView.findViewById(R.id.tv_zengsong);
            tv_duihuan= (TextView) itemView.findViewById(R.id.tv_duihuan);
        }
    }

    /**
     * Callbacks for the two buttons of a row; each gets the tapped TextView and the row's layout
     * position.
     */
    public interface OnMyorderRecycleListener{
        void onZengSong(TextView view, int position);
        void onDuiHuan(TextView view, int position);
    }

    /**
     * Only rows bound after this call get the button handlers.
     */
    public void setOnMyorderClickListener(OnMyorderRecycleListener listener) {
        this.onMyorderRecycleListener = listener;
    }
}
