/*
 * Lists collected items, each with a name, a lecturer line, an optional time and one of two image
 * styles chosen by goods_cattype. onCreateViewHolder inflates item_collection_pullrecy against the
 * parent, and MyHolder finds the row's views. onBindViewHolder decides which views are visible
 * from the item's fields and, if a listener has been set, sends taps on line_bg to it. The list is
 * held by reference, so changes to it show only after its owner notifies the adapter.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.cydanex.cydanex.Bean.CollectionData;
import com.cydanex.cydanex.CustomView.CircleImageView;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;

import java.util.List;

public class CollectionRecyclerAdapter extends RecyclerView.Adapter<CollectionRecyclerAdapter.MyHolder> {

    private List<CollectionData.CollectionList> mDatas;

    private Context context;
    private OnRecyclerItemClickListener mOnItemClickListener;//点击事件监听


    public CollectionRecyclerAdapter(Context context, List<CollectionData.CollectionList> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.book_name.setText(mDatas.get(position).getGoods_name());
        holder.ceo_name.setText("讲师：" + mDatas.get(position).getCeo_name());
        // A missing time or the value "0" hides the time view completely. Both branches set
        // visibility because a recycled holder may still carry the other state.
        if (mDatas.get(position).getTime() == null || mDatas.get(position).getTime().equals("0")) {
            holder.time.setVisibility(View.GONE);
        } else {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(mDatas.get(position).getTime());
        }
        // Type "1" uses the rounded image view img1 and type "2" uses the circular img2, and the
        // unused view is hidden. Any other type leaves both views as the recycled holder had them,
        // and a null image URL skips the load.
        if (mDatas.get(position).getGoods_cattype().equals("1")){
            holder.img2.setVisibility(View.GONE);
            holder.img1.setVisibility(View.VISIBLE);
            if (mDatas.get(position).getOriginal_img() != null){
                GlideUtil.load(context,mDatas.get(position).getOriginal_img(),holder.img1);
            }
        }else if (mDatas.get(position).getGoods_cattype().equals("2")){
            holder.img1.setVisibility(View.GONE);
            holder.img2.setVisibility(View.VISIBLE);
            if (mDatas.get(position).getOriginal_img() != null){
                GlideUtil.load(context,mDatas.get(position).getOriginal_img(),holder.img2);
            }
        }
        if (mOnItemClickListener != null) {
            holder.line_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    // Passes line_bg instead of itemView as the clicked view, with the position
                    // read at click time so it matches the current layout after items shift.
                    mOnItemClickListener.onItemClick(holder.line_bg, pos);
                }
            });
        }
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies the row's XML layout params and
        // leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection_pullrecy,
                parent, false);
        return new MyHolder(view);
    }


    class MyHolder extends RecyclerView.ViewHolder {

        TextView book_name;
        TextView ceo_name;
        TextView time;
        CircleImageView img2;
        RoundedImageView img1;
        LinearLayout line_bg;

        public MyHolder(View itemView) {
            super(itemView);
            book_name = (TextView) itemView.findViewById(R.id.book_name);
            ceo_name = (TextView) itemView.findViewById(R.id.ceo_name);
            time = (TextView) itemView.findViewById(R.id.time);
            img2 = (CircleImageView) itemView.findViewById(R.id.img2);
            img1 = (RoundedImageView) itemView.findViewById(R.id.img1);
            line_bg = (LinearLayout) itemView.findViewById(R.id.line_bg);

        }
    }
}
