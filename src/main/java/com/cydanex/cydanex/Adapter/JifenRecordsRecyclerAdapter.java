/*
 * Lists records, each showing a goods name, an integral value with a fixed suffix, an add time and
 * a goods image. The image is loaded through ImagLoaderHelper, with R.mipmap.img_zw passed as its
 * third argument. The records list is held by reference, so the caller notifies the adapter after
 * changing it.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.JifenRecordsData;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.ImagLoaderHelper;

import java.util.List;

public class JifenRecordsRecyclerAdapter extends RecyclerView.Adapter<JifenRecordsRecyclerAdapter.MyHolder> {

	private List<JifenRecordsData.JifenRecords> mDatas;
	private Context context;
	public JifenRecordsRecyclerAdapter(Context context,List<JifenRecordsData.JifenRecords> list) {
		this.context=context;
		this.mDatas=list;
	}

	@Override
	public int getItemCount() {
		// Throws on a null list and yields no rows for an empty one.
		return mDatas.size();
	}

	public void setOnItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {

	}

	@Override
	public void onBindViewHolder(final MyHolder holder,
			final int position) {
		holder.tv_order_title.setText(mDatas.get(position).getGoods_name());
		// String concatenation turns the integral into text, so a value of 50 shows as 50 followed
		// by the suffix. A null value shows as "null" followed by the suffix.
		holder.tv_order_points.setText(mDatas.get(position).getIntegral()+"积分");
		holder.tv_order_time.setText(mDatas.get(position).getAdd_time());
		String goods_img = mDatas.get(position).getGoods_img();
		// The image is loaded only when there is a context and a non-empty path. Otherwise
		// img_order_head is not updated on this bind.
		if(context!=null && !TextUtils.isEmpty(goods_img)) {
			ImagLoaderHelper.getInstance(context).displayMyImage(goods_img,holder.img_order_head,R.mipmap.img_zw);
		}

	}

	@Override
	public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with parent and attachToRoot false, so the root's layout params apply and
		// RecyclerView attaches the row.
		View v = LayoutInflater.from(context).inflate(
				R.layout.item_jifenrecord_recycle, parent, false);
		MyHolder holder = new MyHolder(v);
		return holder;
	}

	class MyHolder extends RecyclerView.ViewHolder {
		TextView tv_order_title,tv_order_points,tv_order_time;
		ImageView img_order_head;
		LinearLayout line_jifenrecord;

		public MyHolder(View itemView) {
			super(itemView);
			tv_order_title = (TextView) itemView.findViewById(R.id.tv_order_title);
			tv_order_points = (TextView) itemView.findViewById(R.id.tv_order_points);
			tv_order_time = (TextView) itemView.findViewById(R.id.tv_order_time);
			img_order_head = (ImageView) itemView.findViewById(R.id.img_order_head);
			
			line_jifenrecord=(LinearLayout) itemView.findViewById(R.id.line_jifenrecord);
		}
	}
}
