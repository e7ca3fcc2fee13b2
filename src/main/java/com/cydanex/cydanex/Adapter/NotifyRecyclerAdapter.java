/*
 * Shows messages in rows that are each a HorizontalScrollView. The content view is stretched to
 * the screen width when created, so the delete button sits off to the right until the row is
 * swiped. Every created row is remembered in rows, which closeMenuAll slides back. A content tap
 * closes all rows and then reports onItemClick; a delete tap reports onDeleteBtnCilck. removeData
 * drops an entry from the shared list and animates its removal.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.NotifyDataBean;
import com.cydanex.cydanex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages: title, time, text and an unread dot per row. A row slides left to show its delete
 * button. The listener gets the row's layout position in the list (the list's header is row 0).
 */
public class NotifyRecyclerAdapter extends RecyclerView.Adapter<NotifyRecyclerAdapter.MyHolder> {

    /**
     * Callback for the two tap targets of a row; both methods get the tapped view and the holder's
     * layout position.
     */
    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnCilck(View view, int position);
    }

    private Context context;
    private List<NotifyDataBean.NotifyData> mDatas;
    private IonSlidingViewClickListener mListener;
    /**
     * Grows by one for each created holder and is never pruned here, so it keeps every row view
     * this adapter has inflated, whether or not it is on screen.
     */
    private final List<HorizontalScrollView> rows = new ArrayList<>();

    public NotifyRecyclerAdapter(Context context, List<NotifyDataBean.NotifyData> list) {
        this.context = context;
        this.mDatas = list;
    }

    public void setOnItemClickListener(IonSlidingViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_notify_recy, parent, false);
        // The content fills the screen's width, so the delete button starts out of sight.
        v.findViewById(R.id.line_content).getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels;
        // The cast assumes the root of item_notify_recy is a HorizontalScrollView; any other root
        // throws ClassCastException here.
        rows.add((HorizontalScrollView) v);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        NotifyDataBean.NotifyData data = mDatas.get(position);
        holder.tv_title.setText(data.getTitle());
        holder.tv_time.setText(data.getAdd_time());
        holder.tv_content.setText(data.getContent());
        // Only an is_read of exactly "0" shows the dot; null or any other value hides it.
        // INVISIBLE keeps the dot's space, so the text does not shift.
        holder.view_unread.setVisibility("0".equals(data.getIs_read()) ? View.VISIBLE : View.INVISIBLE);
        // A recycled row may still be scrolled open from its last message, so it is reset to
        // closed before it shows new data.
        holder.itemView.scrollTo(0, 0);
        holder.line_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing every row first means that tapping one message also collapses any other
                // row left open.
                closeMenuAll();
                if (mListener != null) mListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tap does not close the row; only the callback is told.
                if (mListener != null) mListener.onDeleteBtnCilck(v, holder.getLayoutPosition());
            }
        });
    }

    /** Removes the message at this index of the list. */
    public void removeData(int index) {
        // index is a data index, unlike the layout positions the listener receives. When the list
        // puts a header at row 0, layout position 3 corresponds to removeData(2).
        mDatas.remove(index);
        // The same index is passed to notifyItemRemoved. An out-of-range index throws from
        // List.remove before any notification is sent.
        notifyItemRemoved(index);
    }

    /** Slides every open row back. */
    public void closeMenuAll() {
        for (HorizontalScrollView row : rows) {
            // smoothScrollTo animates each row back; rows already closed stay at zero.
            row.smoothScrollTo(0, 0);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        View line_content, view_unread;
        TextView tv_title, tv_time, tv_content, tv_delete;

        public MyHolder(View itemView) {
            super(itemView);
            line_content = itemView.findViewById(R.id.line_content);
            view_unread = itemView.findViewById(R.id.view_unread);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }
}
