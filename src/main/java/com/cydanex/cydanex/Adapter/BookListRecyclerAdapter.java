/*
 * Binds book recommendations into rows, each showing the title in book-title marks, the author, a
 * content summary on its own line, the recommender with a brief, and a cover image that Glide
 * loads and crops to fill. A row click goes to the OnRecyclerItemClickListener with the row view
 * and its layout position, provided the listener was set before the row was bound.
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
import com.cydanex.cydanex.Bean.BookListBean;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;

import java.util.List;

public class BookListRecyclerAdapter  extends RecyclerView.Adapter<BookListRecyclerAdapter.MyHolder>{
    private Context context;
    private List<BookListBean> mDatas;
    private OnRecyclerItemClickListener mOnItemClickListener = null;
    public BookListRecyclerAdapter(Context context, List<BookListBean> mDatas) {
        this.context=context;
        this.mDatas=mDatas;
    }

    @Override
    public BookListRecyclerAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_booklist_pullrecy, null);
        MyHolder pullingHolder = new MyHolder(view);
        return pullingHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // Each field is joined to a fixed label by string concatenation, so a null field appears
        // as the text "null".
        holder.tv_name_recy.setText("书名：《"+mDatas.get(position).getBooks_name()+"》");
        holder.tv_brief_recy.setText("作者："+mDatas.get(position).getBook_author());
        // The newline puts the summary on the line under its "内容摘要：" label.
        holder.tv_bookname_recy.setText("内容摘要："+"\n"+mDatas.get(position).getBook_brief());
        // The recommender name and the goods brief are joined by a comma, so "A" and "B" give
        // "推荐人：A,B".
        holder.tv_tuijian.setText("推荐人："+mDatas.get(position).getCeo_name()+","+mDatas.get(position).getGoods_brief());
        // Image loading is skipped when no context was given, since Glide.with needs one.
        // centerCrop scales the cover to fill the view and cuts off the overflow.
        if(context!=null){
        Glide.with(context).load(mDatas.get(position).getBook_img()).centerCrop().into(holder.img_recy);}
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.line_recycler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it matches the current layout.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img_recy;
        LinearLayout line_recycler;
        TextView tv_name_recy;
        TextView tv_bookname_recy;
        TextView tv_brief_recy;
        TextView tv_tuijian;

        public MyHolder(View itemView) {
            super(itemView);
            img_recy= (ImageView) itemView.findViewById(R.id.img_recy);
            line_recycler= (LinearLayout) itemView.findViewById(R.id.line_recycler);
            tv_name_recy= (TextView) itemView.findViewById(R.id.tv_name_recy);
            tv_bookname_recy= (TextView) itemView.findViewById(R.id.tv_bookname_recy);
            tv_brief_recy= (TextView) itemView.findViewById(R.id.tv_brief_recy);
            tv_tuijian= (TextView) itemView.findViewById(R.id.tv_tuijian);
        }
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
