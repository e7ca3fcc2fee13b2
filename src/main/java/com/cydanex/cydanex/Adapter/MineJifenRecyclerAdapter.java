/*
 * Lists point-history records, giving each row a title, a signed points value coloured by its
 * sign, and a time that is hidden when the record's time is "0". onCreateViewHolder inflates the
 * row and MyHolder caches its three text views. onBindViewHolder then fills them by position from
 * the caller's list, which the adapter holds by reference.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.MineJifenData;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;

import java.util.List;

public class MineJifenRecyclerAdapter extends RecyclerView.Adapter<MineJifenRecyclerAdapter.MyHolder> {

    private Context context;
    private List<MineJifenData.MineJifenListData> mDatas;
    private OnRecyclerItemClickListener mOnItemClickListener;

    public MineJifenRecyclerAdapter(Context context, List<MineJifenData.MineJifenListData> datas) {
        this.context = context;
        this.mDatas = datas;
    }


    @Override
    public MineJifenRecyclerAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_minejifen_recycle, parent, false);
        return new MineJifenRecyclerAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MineJifenRecyclerAdapter.MyHolder holder, final int position) {
        // Title text comes straight from the record.
        holder.tv_title.setText(mDatas.get(position).getText());
        String s = mDatas.get(position).getPoints();
        if(!TextUtils.isEmpty(s)) {
            // Colour changes only for values of two or more characters: "-20" starts with '-' and
            // turns #EC5330, while "+20" or "20" turn #000000; a one-character value such as "5"
            // keeps the view's current colour.
            if (s.length() > 1) {
                char p = s.charAt(0);
                if (p == '-') {
                    holder.tv_points.setTextColor(Color.parseColor("#EC5330"));
                } else {
                    holder.tv_points.setTextColor(Color.parseColor("#000000"));
                }
            }
        }
        // A null points value is shown as empty text, so the view never keeps a stale number.
        holder.tv_points.setText(s == null?"":s);

        // An add_time of "0" hides the time with INVISIBLE, which still reserves its layout space,
        // unlike GONE; any other value is shown as it is.
        if (mDatas.get(position).getAdd_time().equals("0")){
            holder.tv_time.setVisibility(View.INVISIBLE);
        }else {
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_time.setText(mDatas.get(position).getAdd_time());
        }
        
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_time;
        TextView tv_points;

        public MyHolder(View itemView) {
            super (itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_points = (TextView) itemView.findViewById(R.id.tv_points);

        }
    }

    @Override
    public int getItemCount() {
        // One row per record in the caller's list.
        return mDatas.size();
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
