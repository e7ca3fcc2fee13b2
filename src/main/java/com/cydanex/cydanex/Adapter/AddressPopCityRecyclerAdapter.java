/*
 * Lists the cities of an address picker, one region name per row, with a marker view and darker
 * text for the entry flagged as selected. The selection lives in each item's isSelect value, so to
 * move it the caller changes the flags in the shared list and notifies the adapter. A tap on a row
 * goes to the OnRecyclerItemClickListener with the row's LinearLayout and its layout position.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.AddressPopData;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;

import java.util.List;

public class AddressPopCityRecyclerAdapter  extends RecyclerView.Adapter<AddressPopCityRecyclerAdapter.MyHolder> {
    private Context context;
    private List<AddressPopData.AddressPopCityData> mDatas;
    private OnRecyclerItemClickListener mOnItemClickListener = null;
    public AddressPopCityRecyclerAdapter(Context context, List<AddressPopData.AddressPopCityData> mDatas) {
        this.context=context;
        this.mDatas=mDatas;
    }

    @Override
    public AddressPopCityRecyclerAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_addresspopcity_recy, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final AddressPopCityRecyclerAdapter.MyHolder holder, int position) {
        holder.tv2.setText(mDatas.get(position).getRegion_name());
        // isSelect 0 hides the marker tv1 and greys the name with #646464; INVISIBLE keeps the
        // marker's space, so names stay aligned. A value of 1 shows the marker and uses #222222.
        // Any other value leaves both as the recycled row last had them.
        if(mDatas.get(position).getIsSelect()==0){
            holder.tv1.setVisibility(View.INVISIBLE);
            holder.tv2.setTextColor(Color.parseColor("#646464"));
        }else if(mDatas.get(position).getIsSelect()==1){
            holder.tv1.setVisibility(View.VISIBLE);
            holder.tv2.setTextColor(Color.parseColor("#222222"));
        }
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it matches the current layout even if
                    // items moved after binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.line, pos);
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
        LinearLayout line;
        TextView tv1;
        TextView tv2;

        public MyHolder(View itemView) {
            super(itemView);
            line= (LinearLayout) itemView.findViewById(R.id.line);
            tv1= (TextView) itemView.findViewById(R.id.tv1);
            tv2= (TextView) itemView.findViewById(R.id.tv2);
        }
    }

    /**
     * Must be set before rows are bound, because click handlers are only attached in
     * onBindViewHolder.
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
