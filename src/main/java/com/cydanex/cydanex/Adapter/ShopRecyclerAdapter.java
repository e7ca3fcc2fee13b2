/*
 * Shows courses from HomeDataBean rows. Each bind fills the name, current book, brief, click and
 * collection counts and the flower label, loads the head image center-cropped with Glide, and
 * attaches one listener to two views. Both taps reach the same OnRecyclerItemClickListener with
 * the holder's layout position; only the view passed differs.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydanex.cydanex.Bean.HomeDataBean;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;

import java.util.List;

/**
 * Rows of the 桌创 (business school) lists: a course with its flower button. A tap on the row
 * reports the row's LinearLayout, a tap on the flower button reports that TextView, so the caller
 * tells "open" from "give flowers" by the view's type.
 */
public class ShopRecyclerAdapter extends RecyclerView.Adapter<ShopRecyclerAdapter.MyHolder> {

    /**
     * Kept by reference; getItemCount and every bind read it directly.
     */
    private List<HomeDataBean> mDatas;
    private Context context;
    /**
     * Null until setOnItemClickListener is called; both tap targets do nothing while it is null.
     */
    private OnRecyclerItemClickListener mOnItemClickListener;

    public ShopRecyclerAdapter(Context context, List<HomeDataBean> list) {
        this.context = context;
        this.mDatas = list;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        HomeDataBean bean = mDatas.get(position);
        holder.tv_name_recy.setText(bean.getGoods_name());
        // The book name is wrapped as 当前课程：《name》, e.g. a book named A shows 当前课程：《A》.
        holder.tv_bookname_recy.setText("当前课程：《" + bean.getBooks_name() + "》");
        holder.tv_brief_recy.setText(bean.getGoods_brief());
        holder.tv_clickcount_recy.setText(bean.getClick_count());
        holder.tv_collectionnum_recy.setText(bean.getCollectionnum());
        // Only an is_buy of exactly "1" shows 已献花; null or any other value shows 献花.
        holder.tv_flower.setText("1".equals(bean.getIs_buy()) ? "已献花" : "献花");
        // centerCrop scales the head image to fill the ImageView and trims the overflow, so images
        // of any aspect ratio fill the frame.
        Glide.with(context).load(bean.getHeadimg()).centerCrop().into(holder.img_recy);
        // One listener object serves both views in this bind. The view passed to onItemClick is v,
        // the one actually tapped, not itemView.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        };
        // Both listeners are set on each bind, replacing those left from a recycled holder's
        // previous row.
        holder.line_recycler.setOnClickListener(click);
        holder.tv_flower.setOnClickListener(click);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_recy, parent, false));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img_recy;
        LinearLayout line_recycler;
        TextView tv_name_recy, tv_bookname_recy, tv_brief_recy, tv_clickcount_recy, tv_collectionnum_recy, tv_flower;

        public MyHolder(View itemView) {
            super(itemView);
            img_recy = (ImageView) itemView.findViewById(R.id.img_recy);
            line_recycler = (LinearLayout) itemView.findViewById(R.id.line_recycler);
            tv_name_recy = (TextView) itemView.findViewById(R.id.tv_name_recy);
            tv_bookname_recy = (TextView) itemView.findViewById(R.id.tv_bookname_recy);
            tv_brief_recy = (TextView) itemView.findViewById(R.id.tv_brief_recy);
            tv_clickcount_recy = (TextView) itemView.findViewById(R.id.tv_clickcount_recy);
            tv_collectionnum_recy = (TextView) itemView.findViewById(R.id.tv_collectionnum_recy);
            tv_flower = (TextView) itemView.findViewById(R.id.tv_flower);
        }
    }
}
