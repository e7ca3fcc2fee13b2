/*
 * Lists chapter rows (CapitalBean) in a RecyclerView. The one with isClick == 1 gets a blue title
 * and the stop icon; every other row gets dark text and the play icon. Taps go to an optional
 * listener along with the play icon view. The adapter never changes isClick itself, so the caller
 * updates the beans and notifies the adapter to move the highlight.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.CapitalBean;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;

import java.util.List;

/**
 * A lesson's chapters (一起读): name and listen count; the selected chapter is highlighted.
 */
public class DakaReadYiQiDuRecyclerAdapter extends RecyclerView.Adapter<DakaReadYiQiDuRecyclerAdapter.MyHolder> {

    private final List<CapitalBean> mDatas;
    private final Context context;
    private OnRecyclerItemClickListener mOnItemClickListener;

    public DakaReadYiQiDuRecyclerAdapter(Context context, List<CapitalBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        CapitalBean item = mDatas.get(position);
        // Both colour and icon are set in every case, since a recycled row may still show the
        // previous item's selected look.
        boolean selected = item.getIsClick() == 1;
        holder.tv_title.setTextColor(Color.parseColor(selected ? "#0B88C1" : "#222222"));
        holder.img_play.setImageResource(selected ? R.mipmap.ic_stop_list : R.mipmap.ic_play_list);
        holder.tv_title.setText(item.getGoods_name());
        // String concatenation turns the count into a CharSequence, so setText never takes the int
        // overload that looks up a resource id.
        holder.tv_listen.setText("" + item.getClick_count());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The listener receives img_play rather than the row, and the position is read
                    // when the tap happens.
                    mOnItemClickListener.onItemClick(holder.img_play, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_dakareadyiqidu_recy, parent, false));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img_play;
        TextView tv_title;
        TextView tv_listen;

        MyHolder(View itemView) {
            super(itemView);
            img_play = (ImageView) itemView.findViewById(R.id.img_play);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_listen = (TextView) itemView.findViewById(R.id.tv_listen);
        }
    }
}
