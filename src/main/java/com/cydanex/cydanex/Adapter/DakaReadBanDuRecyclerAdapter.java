/*
 * Lists audio episodes with a title, a listener count, a duration and the play progress. It
 * highlights the selected row and shows a stop or play icon based on the isClick and isPlaying
 * flags. onCreateViewHolder inflates item_dakareadbandu_recy, and MyHolder caches the row's views.
 * onBindViewHolder fills them and attaches a row click handler that calls the listener from
 * setOnItemClickListener. That listener is used on every tap without a check, so it has to be set
 * before any row can be clicked.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.DakaBooksBean;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;

import java.util.List;

public class DakaReadBanDuRecyclerAdapter extends RecyclerView.Adapter<DakaReadBanDuRecyclerAdapter.MyHolder> {

    private List<DakaBooksBean> mDatas;

    private Context context;
    private OnRecyclerItemClickListener mOnItemClickListener;//点击事件监听


    public DakaReadBanDuRecyclerAdapter(Context context, List<DakaBooksBean> mDatas) {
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
    public void onBindViewHolder(final MyHolder holder, int position) {

        // A selected row gets the blue title and, if it is playing, the stop icon. Unselected rows
        // always get the dark title and the play icon, which resets recycled holders.
        if (mDatas.get(position).getIsClick() == 1){//选中
            holder.tv_title.setTextColor(Color.parseColor("#0B88C1"));
            if (mDatas.get(position).getIsPlaying() == 1){//播放
                holder.img_play.setImageResource(R.mipmap.ic_stop_list);
            }else {
                holder.img_play.setImageResource(R.mipmap.ic_play_list);
            }
        }else {//未选中
            holder.tv_title.setTextColor(Color.parseColor("#222222"));
            holder.img_play.setImageResource(R.mipmap.ic_play_list);
        }

        // Joins the week and the goods name with " |" into a single title line.
        holder.tv_title.setText(mDatas.get(position).getWeek() + " |" + mDatas.get(position).getGoods_name());
        // Concatenating with "" turns the argument into text, so setText never treats a numeric
        // count as a string resource id.
        holder.tv_listen.setText("" + mDatas.get(position).getClick_count());
        holder.tv_time.setText(mDatas.get(position).getAudio_time());
        // An empty or "0" listen time blanks the progress view. Otherwise the view shows the
        // percent_time value after the 已播 label.
        if (TextUtils.isEmpty(mDatas.get(position).getListen_time()) || mDatas.get(position).getListen_time().equals("0")){
            holder.tv_progress.setText("");
        }else {
            holder.tv_progress.setText("已播" + mDatas.get(position).getPercent_time());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getLayoutPosition();
                // Hands img_play, not the row, to the listener as its view argument, along with
                // the position read at click time.
                mOnItemClickListener.onItemClick(holder.img_play, pos);
            }
        });
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dakareadbandu_recy, null);
        return new MyHolder(view);
    }


    class MyHolder extends RecyclerView.ViewHolder {

        ImageView img_isread;//是否已读
        ImageView img_play;//播放暂停
        TextView tv_title;
        TextView tv_listen;//几人听
        TextView tv_time;//播放时长
        TextView tv_progress;//播放进度

        public MyHolder(View itemView) {
            super(itemView);
            img_isread = (ImageView) itemView.findViewById(R.id.img_isread);
            img_play = (ImageView) itemView.findViewById(R.id.img_play);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_listen = (TextView) itemView.findViewById(R.id.tv_listen);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_progress = (TextView) itemView.findViewById(R.id.tv_progress);
        }
    }
}
