/*
 * Renders the user's orders as RecyclerView rows. Each row shows the order number, the payment
 * state, the goods title and details, the price and total, and the goods image. Two row buttons
 * call back into an OnMyorderRecycleListener. onCreateViewHolder inflates the order row, MyHolder
 * caches its eleven views, and onBindViewHolder picks labels and visibility from the order's
 * pay_status and type. The buttons receive click handlers only when the listener was set through
 * setOnMyorderClickListener before binding.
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
import com.cydanex.cydanex.Bean.MyorderData;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;

import java.util.List;

public class MyorderRecyclerAdapter extends RecyclerView.Adapter<MyorderRecyclerAdapter.MyHolder> {

    private Context context;
    private List<MyorderData.OrderLists> mDatas;
    /**
     * Receives the cancel/delete and pay button clicks; it is null until setOnMyorderClickListener
     * is called.
     */
    private OnMyorderRecycleListener onMyorderRecycleListener;

    public MyorderRecyclerAdapter(Context context, List<MyorderData.OrderLists> datas) {
        this.context = context;
        this.mDatas = datas;
    }


    @Override
    public MyorderRecyclerAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_myorder_pullrecy, parent, false);
        return new MyorderRecyclerAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyorderRecyclerAdapter.MyHolder holder, final int position) {
        // Order number, prefixed with its label.
        holder.tv_order_sn.setText("订单编号：" + mDatas.get(position).getOrder_sn());
        // Only two payment states are handled. "待付款" shows the text state, creation time, a cancel
        // label and a visible pay button. "已付款" shows the state image, payment time and a delete
        // label, and hides the pay button. Any other status leaves these views as the holder's
        // previous bind set them.
        if (mDatas.get(position).getPay_status().equals("待付款")) {
            holder.tv_order_state.setVisibility(View.VISIBLE);
            holder.img_order_state.setVisibility(View.GONE);
            holder.tv_order_state.setText("待付款");
            holder.tv_order_time.setText("创建时间：" + mDatas.get(position).getAdd_time());
            holder.tv_order_detele.setText("取消订单");
            holder.tv_order_pay.setText("继续支付");
            holder.tv_order_pay.setVisibility(View.VISIBLE);
        } else if (mDatas.get(position).getPay_status().equals("已付款")) {
            holder.tv_order_state.setVisibility(View.GONE);
            holder.img_order_state.setVisibility(View.VISIBLE);
            holder.tv_order_time.setText("支付时间：" + mDatas.get(position).getPay_time());
            holder.tv_order_detele.setText("删除订单");
            holder.tv_order_pay.setText("再次购买");
            holder.tv_order_pay.setVisibility(View.GONE);
        }
        holder.tv_order_title.setText(mDatas.get(position).getGoods().getGoods_name());
        // Type "0" describes the goods by lecturer name with the brief in parentheses, for example
        // "讲师：Name（brief）". Every other type shows the goods quantity instead.
        if (mDatas.get(position).getType().equals("0")) {
            holder.tv_order_detail.setText("讲师：" + mDatas.get(position).getGoods().getCeo_name() + "（" + mDatas.get(position).getGoods().getGoods_brief() + "）");
        } else {
            holder.tv_order_detail.setText("数量：" + mDatas.get(position).getGoods().getGoods_number());
        }
        // Type "3" prices both the unit and the total in points, so an integral of 500 reads
        // "500积分" twice. Other types use money amounts.
        if (mDatas.get(position).getType().equals("3")) {
            holder.tv_order_price.setText(mDatas.get(position).getIntegral() + "积分");
            holder.tv_order_allprice.setText(mDatas.get(position).getIntegral() + "积分");
        } else {
            // The currency sign U+FFE5 precedes the goods' market price on the unit line and the
            // order's goods_amount on the total line, so the two can differ, for example for a
            // quantity above one.
            holder.tv_order_price.setText("\uffe5" + mDatas.get(position).getGoods().getMarket_price());
            holder.tv_order_allprice.setText("\uffe5" + mDatas.get(position).getGoods_amount());
        }


        // With an image URL the helper loads it; without one, the else branch resets the view.
        if (mDatas.get(position).getGoods().getGoods_img() != null) {
            GlideUtil.load(context, mDatas.get(position).getGoods().getGoods_img(), holder.img_order_head);
        } else {
            // Clearing cancels any Glide request still pending on this recycled view, and removing
            // the drawable stops the previous order's picture from showing.
            Glide.clear(holder.img_order_head);
            holder.img_order_head.setImageDrawable(null);
        }

        // Both button handlers are attached only when a listener exists at bind time.
        if (onMyorderRecycleListener != null) {
            holder.tv_order_detele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current layout position is read when the click happens, so the index
                    // still matches the row after items above it are inserted or removed.
                    final int positon = holder.getLayoutPosition();
                    onMyorderRecycleListener.onDetele(holder.tv_order_detele, positon);
                }
            });
            holder.tv_order_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int positon = holder.getLayoutPosition();
                    // The pay button is GONE for paid orders, so this callback can only come from
                    // a row bound as "待付款".
                    onMyorderRecycleListener.onPayNext(holder.tv_order_pay, positon);
                }
            });
        }
    }

    /**
     * Callbacks for the two row buttons, each given the tapped TextView and the row's layout
     * position for indexing the caller's list.
     */
    public interface OnMyorderRecycleListener {
        void onDetele(TextView tv_order_detele, int positon);

        void onPayNext(TextView tv_order_pay, int positon);
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_order_sn;//订单编号
        ImageView img_order_state;//订单状态
        RoundedImageView img_order_head;//商品图片
        TextView tv_order_state;//订单状态
        TextView tv_order_title;//商品标题
        TextView tv_order_detail;//商品摘要
        TextView tv_order_price;//商品价格
        TextView tv_order_time;//时间
        TextView tv_order_allprice;//金额
        TextView tv_order_detele;//按钮
        TextView tv_order_pay;//按钮

        public MyHolder(View itemView) {
            super(itemView);
            tv_order_sn = (TextView) itemView.findViewById(R.id.tv_order_sn);
            img_order_state = (ImageView) itemView.findViewById(R.id.img_order_state);
            img_order_head = (RoundedImageView) itemView.findViewById(R.id.img_order_head);
            tv_order_state = (TextView) itemView.findViewById(R.id.tv_order_state);
            tv_order_title = (TextView) itemView.findViewById(R.id.tv_order_title);
            tv_order_detail = (TextView) itemView.findViewById(R.id.tv_order_detail);
            tv_order_price = (TextView) itemView.findViewById(R.id.tv_order_price);
            tv_order_time = (TextView) itemView.findViewById(R.id.tv_order_time);
            tv_order_allprice = (TextView) itemView.findViewById(R.id.tv_order_allprice);
            tv_order_detele = (TextView) itemView.findViewById(R.id.tv_order_detele);
            tv_order_pay = (TextView) itemView.findViewById(R.id.tv_order_pay);

        }
    }

    @Override
    public int getItemCount() {
        // One row per order in the caller's list.
        return mDatas.size();
    }

    /**
     * Call before rows are bound; rows already bound get the button handlers only when they are
     * bound again.
     */
    public void setOnMyorderClickListener(OnMyorderRecycleListener onMyorderRecycleListener) {
        this.onMyorderRecycleListener = onMyorderRecycleListener;
    }

}
