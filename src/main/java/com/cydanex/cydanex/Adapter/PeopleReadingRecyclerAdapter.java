/*
 * Binds exchanged books to cells. onCreateViewHolder inflates item_peoplereading_recy, and
 * MyHolder caches its four views. onBindViewHolder copies one entry's title, lecturer, brief and
 * picture into them and forwards taps to the listener. The entry list belongs to the caller and is
 * read by reference on each count and bind.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.ExchangeBookListData;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;

import java.util.List;

/**
 * The books exchanged with a reading card: cover (the lecturer's picture), title, lecturer and
 * summary. A click reports the row's layout position (in a PullToRefreshRecyclerView the data
 * index + 1).
 */
public class PeopleReadingRecyclerAdapter extends RecyclerView.Adapter<PeopleReadingRecyclerAdapter.MyHolder> {
    private Context context;
    /**
     * Kept by reference; a null list makes getItemCount throw.
     */
    private List<ExchangeBookListData.ExchangeBookLists> mDatas;
    /**
     * Null until setOnItemClickListener is called; taps before then are dropped.
     */
    private OnRecyclerItemClickListener mOnItemClickListener;

    public PeopleReadingRecyclerAdapter(Context context, List<ExchangeBookListData.ExchangeBookLists> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_peoplereading_recy, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // position is the data index here, so the first book binds at 0, even though taps in a
        // pull-to-refresh list report one more.
        ExchangeBookListData.ExchangeBookLists book = mDatas.get(position);
        holder.tv_book_name.setText(book.getBooks_name());
        // The lecturer's name is prefixed with 讲师：, e.g. the name X shows "讲师：X"; a null name
        // shows "讲师：null" because of string concatenation.
        holder.tv_ceo_name.setText("讲师：" + book.getCeo_name());
        holder.tv_brief.setText(book.getGoods_brief());
        // The picture is loaded from getCeo_img through GlideUtil, not from a book image field.
        GlideUtil.load(context, book.getCeo_img(), holder.img_book);
        // Replaced on every bind, so a recycled cell reports the holder's current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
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
        ImageView img_book;
        TextView tv_book_name;
        TextView tv_ceo_name;
        TextView tv_brief;

        MyHolder(View itemView) {
            super(itemView);
            img_book = (ImageView) itemView.findViewById(R.id.img_book);
            tv_book_name = (TextView) itemView.findViewById(R.id.tv_book_name);
            tv_ceo_name = (TextView) itemView.findViewById(R.id.tv_ceo_name);
            tv_brief = (TextView) itemView.findViewById(R.id.tv_brief);
        }
    }
}
