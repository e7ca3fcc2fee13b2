/*
 * Lists an activity's sessions. Each row shows "第N场" built from activity_sort, its image via
 * GlideUtil, and a tick the user can toggle. Selection is kept in mSelected, keyed by layout
 * position, and every bind redraws the tick from it, so ticks survive recycling. During a tap, the
 * image id stored in the tick's tag decides the new state.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.ActivityDetailData;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;

import java.util.List;

/**
 * The sessions of an event in ActivityDetailDlg. A tap toggles the row's tick between ic_nor and
 * ic_sele; the tick's tag holds that image id and is handed to the listener with the position.
 */
public class DialogDetailRecyclerAdapter extends RecyclerView.Adapter<DialogDetailRecyclerAdapter.MyHolder> {
    private Context context;
    private List<ActivityDetailData.ActivityDetailSort> mDatas;
    private OnRecyclerItemClickListener mOnItemClickListener = null;
    /**
     * A position with no entry reads as false, meaning unticked. Entries are keyed by position,
     * not by session, so they stay with the index if the list changes.
     */
    private SparseBooleanArray mSelected = new SparseBooleanArray();

    public DialogDetailRecyclerAdapter(Context context, List<ActivityDetailData.ActivityDetailSort> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialogdetail_recy, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // For example, an activity_sort of 2 shows 第2场.
        holder.tv_sort.setText("第" + mDatas.get(position).getActivity_sort() + "场");
        GlideUtil.load(context, mDatas.get(position).getOption_img(), holder.img_sort);
        // The tick is drawn from mSelected on every bind, so a recycled row never keeps the
        // previous position's tick.
        int img = mSelected.get(position) ? R.mipmap.ic_sele : R.mipmap.ic_nor;
        holder.img_select.setImageResource(img);
        // Image and tag are set together so the click handler can read the current state back from
        // the view.
        holder.img_select.setTag(img);
        holder.line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the tag: ic_sele becomes ic_nor, and anything else becomes
                // ic_sele. The cast unboxes the Integer stored in the tag during bind.
                int tag = (int) holder.img_select.getTag() == R.mipmap.ic_sele ? R.mipmap.ic_nor : R.mipmap.ic_sele;
                holder.img_select.setImageResource(tag);
                holder.img_select.setTag(tag);
                // Records the new state so a later rebind of this position, for example after
                // scrolling away and back, shows the same tick.
                mSelected.put(holder.getLayoutPosition(), tag == R.mipmap.ic_sele);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.img_select, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout line;
        ImageView img_sort;
        TextView tv_sort;
        ImageView img_select;

        public MyHolder(View itemView) {
            super(itemView);
            line = (LinearLayout) itemView.findViewById(R.id.line);
            img_sort = (ImageView) itemView.findViewById(R.id.img_sort);
            tv_sort = (TextView) itemView.findViewById(R.id.tv_sort);
            img_select = (ImageView) itemView.findViewById(R.id.img_select);
        }
    }
}
