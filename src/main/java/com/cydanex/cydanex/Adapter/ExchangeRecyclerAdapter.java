/*
 * Turns the caller's list of goods into cells. onCreateViewHolder inflates item_exchange_recy, and
 * MyHolder finds its three views once. onBindViewHolder fills them from the goods at that position
 * and wires a click that goes to the listener set through setOnItemClickListener. The list is kept
 * by reference, so after changing it the caller notifies the adapter.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.ExchangeBottomData;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.ImagLoaderHelper;

import java.util.List;

/**
 * The exchange shop's goods cells: picture, name and points. A click reports the row's layout
 * position (in a PullToRefreshRecyclerView that is the data index + 1).
 */
public class ExchangeRecyclerAdapter extends RecyclerView.Adapter<ExchangeRecyclerAdapter.MyHolder> {
    private Context context;
    /**
     * Kept by reference, not copied. getItemCount reads its size on each call, so a null list
     * throws there.
     */
    private List<ExchangeBottomData.Goods> mDatas;
    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnRecyclerItemClickListener mOnItemClickListener;

    public ExchangeRecyclerAdapter(Context context, List<ExchangeBottomData.Goods> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_exchange_recy, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // position indexes mDatas directly with no header offset, so position 0 binds the first
        // goods.
        ExchangeBottomData.Goods goods = mDatas.get(position);
        holder.tv_goods_name.setText(goods.getGoods_name());
        // The points value is followed by 积分, e.g. 200 shows "200积分".
        holder.tv_goods_points.setText(goods.getExchange_integral() + "积分");
        ImagLoaderHelper.getInstance(context).displayMyImage(goods.getGoods_img(), holder.img_goods, R.mipmap.img_zw);
        // Each bind installs a new listener in place of the old one, so a recycled cell never
        // reports the row it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getLayoutPosition is read at click time rather than captured at bind time,
                    // so the value follows insertions or removals made since the bind.
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img_goods;
        TextView tv_goods_name;
        TextView tv_goods_points;

        MyHolder(View itemView) {
            super(itemView);
            img_goods = (ImageView) itemView.findViewById(R.id.img_goods);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_goods_points = (TextView) itemView.findViewById(R.id.tv_goods_points);
        }
    }
}
