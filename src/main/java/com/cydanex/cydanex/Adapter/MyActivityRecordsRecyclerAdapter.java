/*
 * Shows the user's activity records as RecyclerView rows, each with the activity name, speaker
 * line, city, sign-up count and cover image. onCreateViewHolder inflates the row and MyHolder
 * caches its views. onBindViewHolder fills them from the caller's list and, when a listener was
 * set before binding, wires a click on the row container that reports the row's current position.
 * The list reference is stored as given, so the caller notifies the adapter after editing it.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.cydanex.cydanex.Bean.ActivityDataBean;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;

import java.util.List;

public class MyActivityRecordsRecyclerAdapter extends RecyclerView.Adapter<MyActivityRecordsRecyclerAdapter.MyHolder> {

    private Context context;
    private List<ActivityDataBean> mDatas;
    /**
     * Set through setOnItemClickListener and checked at bind time, not at click time.
     */
    private OnRecyclerItemClickListener mOnItemClickListener;

    public MyActivityRecordsRecyclerAdapter(Context context, List<ActivityDataBean> datas) {
        this.context = context;
        this.mDatas = datas;
    }


    @Override
    public MyActivityRecordsRecyclerAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_activityrecords_pullrecy, parent, false);
        return new MyActivityRecordsRecyclerAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyActivityRecordsRecyclerAdapter.MyHolder holder, final int position) {
        holder.tv_name_recy.setText(mDatas.get(position).getName());
        // A null or empty speaker name clears the brief text instead of showing the bare label,
        // which also removes text left from a previous bind of a recycled holder.
        if (!TextUtils.isEmpty(mDatas.get(position).getUname())) {
            holder.tv_brief_recy.setText("主讲：" + mDatas.get(position).getUname());
        } else {
            holder.tv_brief_recy.setText("");
        }
        holder.tv_address.setText(mDatas.get(position).getCity_name());
        // The count is concatenated with the suffix, so a num of 12 shows as "12人已报名".
        holder.tv_num_recy.setText((mDatas.get(position).getNum()) + "人已报名");

        // The cover image is loaded through the project's GlideUtil helper, using this adapter's
        // context.
        GlideUtil.load(context, mDatas.get(position).getTs_img(), holder.img1);

        // The click handler is attached only if a listener exists when this row is bound; a
        // listener set later reaches rows only once they are bound again.
        if (mOnItemClickListener != null) {
            holder.line_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time through getLayoutPosition rather than the
                    // captured bind position, so after inserts or removals the index still matches
                    // the row's current place.
                    final int positon = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.line_bg, positon);
                }
            });

        }
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_name_recy;
        TextView tv_brief_recy;
        TextView tv_address;
        TextView tv_num_recy;
        RoundedImageView img1;
        /**
         * Row container that receives the click and is passed to the listener as the clicked view.
         */
        LinearLayout line_bg;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name_recy = (TextView) itemView.findViewById(R.id.tv_name_recy);
            tv_brief_recy = (TextView) itemView.findViewById(R.id.tv_brief_recy);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_num_recy = (TextView) itemView.findViewById(R.id.tv_num_recy);
            img1 = (RoundedImageView) itemView.findViewById(R.id.img1);
            line_bg = (LinearLayout) itemView.findViewById(R.id.line_bg);

        }
    }

    @Override
    public int getItemCount() {
        // One row per activity record.
        return mDatas.size();
    }

    /**
     * Should be set before rows are bound, since binding is where the click handler is attached.
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
