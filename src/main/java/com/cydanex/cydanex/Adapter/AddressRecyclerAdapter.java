/*
 * Shows the user's saved delivery addresses, one row each, with the consignee, a masked phone
 * number, the full address and a default-address toggle. Each row has four click targets: the
 * default toggle, edit, delete and the row itself. Each target goes to its own method of
 * OnAddressRecyclerItemClickListener, along with the row's layout position. The adapter does not
 * change the default flag itself; it only draws what is_default holds. removeData drops an entry
 * from the shared list and animates its removal, so a delete handler can pass it the position it
 * received.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.AddressLists;
import com.cydanex.cydanex.R;

import java.util.List;

public class AddressRecyclerAdapter  extends RecyclerView.Adapter<AddressRecyclerAdapter.MyHolder> {
    private Context context;
    private List<AddressLists> mDatas;
    private OnAddressRecyclerItemClickListener mOnItemClickListener = null;
    public AddressRecyclerAdapter(Context context, List<AddressLists> mDatas) {
        this.context=context;
        this.mDatas=mDatas;
    }

    @Override
    public AddressRecyclerAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row layout params from the
        // RecyclerView without adding it, since the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_recy,parent,false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.tv_name.setText(mDatas.get(position).getConsignee());
        String phone=mDatas.get(position).getMobile();
        // Numbers of 11 or more characters keep the first three and everything from index 7, with
        // four stars between, so "13812345678" becomes "138****5678". Shorter numbers are shown as
        // given, and null is shown as empty.
        if(phone!=null&&phone.length()>=11){
            String phone1=phone.substring(0,3)+"****"+phone.substring(7,phone.length());
            holder.tv_phone.setText(phone1);
        }else{
            holder.tv_phone.setText(phone==null?"":phone);
        }
        // Province, city and district are joined with no separator, followed by a space and then
        // the street address.
        holder.tv_addressdetail.setText(mDatas.get(position).getProvince_name()+mDatas.get(position).getCity_name()+mDatas.get(position).getDistrict_name()+" "+mDatas.get(position).getAddress());
        // is_default "1" draws the selected icon and "0" the unselected one to the left of
        // tv_defaultaddress. Other values leave the icon the recycled row already had.
        if(mDatas.get(position).getIs_default().equals("1")){
            Drawable drawable=context.getResources().getDrawable(R.mipmap.ic_sele);
            // setCompoundDrawables draws with the drawable's existing bounds, so without this call
            // the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_defaultaddress.setCompoundDrawables(drawable, null, null, null);
        }else if(mDatas.get(position).getIs_default().equals("0")){
            Drawable drawable=context.getResources().getDrawable(R.mipmap.ic_nor);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_defaultaddress.setCompoundDrawables(drawable, null, null, null);
        }
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.tv_defaultaddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onDefault(holder.itemView, pos);
                }
            });
            holder.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onEdit(holder.itemView, pos);
                }
            });
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onDelete(holder.itemView, pos);
                }
            });
            // A tap anywhere else on the row counts as choosing that address.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onSelecte(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The list is the caller's own, so the entry is removed there too, and an out-of-range
     * position makes List.remove throw IndexOutOfBoundsException. notifyItemRemoved plays the
     * removal animation without rebinding the other rows. Their handlers still report the right
     * index because they read getLayoutPosition when tapped.
     */
    public void removeData(int position){
        mDatas.remove(position);
        notifyItemRemoved(position);
    }
    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_phone;
        TextView tv_defaultaddress;
        TextView tv_addressdetail;
        TextView tv_edit;
        TextView tv_delete;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name= (TextView) itemView.findViewById(R.id.tv_name);
            tv_phone= (TextView) itemView.findViewById(R.id.tv_phone);
            tv_defaultaddress= (TextView) itemView.findViewById(R.id.tv_defaultaddress);
            tv_addressdetail= (TextView) itemView.findViewById(R.id.tv_addressdetail);
            tv_edit= (TextView) itemView.findViewById(R.id.tv_edit);
            tv_delete= (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }

    /**
     * Callbacks for the four click targets of a row; each one receives the whole row view and the
     * row's layout position.
     */
    public interface OnAddressRecyclerItemClickListener{
        void onEdit(View view,int position);
        void onDefault(View view,int position);
        void onDelete(View view,int position);
        void onSelecte(View view,int position);
    }

    public void setOnItemClickListener(OnAddressRecyclerItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
