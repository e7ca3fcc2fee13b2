/*
 * Binds friend purchase records into rows that show a nickname, an optional time, a spent amount
 * and an avatar. The constructor keeps a reference to the caller's list, so getItemCount and every
 * bind read whatever the list holds at that moment, and the caller must notify the adapter after
 * changing it. Each row's views come from one inflated layout. MyHolder looks them up once, and
 * every bind rewrites them.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydanex.cydanex.Bean.FriendsConsumeData;
import com.cydanex.cydanex.CustomView.CircleImageView;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;

import java.util.List;

public class FriendsConsumeRecyclerAdapter extends
		RecyclerView.Adapter<FriendsConsumeRecyclerAdapter.MyHolder> {

	private List<FriendsConsumeData.FriendsConsume> mDatas;
	private Context context;
	private OnRecyclerItemClickListener mOnItemClickListener;

	public FriendsConsumeRecyclerAdapter(Context context,
			List<FriendsConsumeData.FriendsConsume> list) {
		this.context = context;
		this.mDatas = list;
	}

	@Override
	public int getItemCount() {
		// Throws if the constructor got a null list. An empty list yields no rows.
		return mDatas.size();
	}

	public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	@Override
	public void onBindViewHolder(final MyHolder holder,
			final int position) {
			holder.tv_name_recy.setText(mDatas.get(position).getNick_name());
			// A pay time of "0" hides the time view. Any other value makes it visible again,
			// because a recycled holder may still be hidden from an earlier row. getPay_time must
			// not return null here.
			if (mDatas.get(position).getPay_time().equals("0")){
				holder.tv_time_recy.setVisibility(View.GONE);
			}else {
				holder.tv_time_recy.setVisibility(View.VISIBLE);
				holder.tv_time_recy.setText(mDatas.get(position).getPay_time());
			}
			// A null or empty amount clears the text so a recycled row does not keep an old
			// amount. Otherwise the amount follows the fixed prefix, so "12.50" ends up right
			// after the ￥ sign.
			if (!TextUtils.isEmpty(mDatas.get(position).getGoods_amount())) {
				holder.tv_pay_recy.setText("消费了￥"+mDatas.get(position).getGoods_amount());
			} else {
				holder.tv_pay_recy.setText("");
			}
			// With no URL, any pending Glide request on the view is cleared before the default
			// icon is set. This stops an older request for a recycled row from replacing the icon
			// later.
			if (mDatas.get(position).getHeadimgurl()!=null){
				GlideUtil.load(context,mDatas.get(position).getHeadimgurl(),holder.img_recy);
			} else {
				Glide.clear(holder.img_recy);
				holder.img_recy.setImageResource(R.mipmap.icon);
			}
			}

	@Override
	public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.item_friendsconsume_pullrecy, parent, false);
		MyHolder holder = new MyHolder(v);
		return holder;
	}

	class MyHolder extends RecyclerView.ViewHolder {
		TextView tv_name_recy,tv_time_recy,tv_pay_recy;
		CircleImageView img_recy;

		public MyHolder(View itemView) {
			super(itemView);
			tv_name_recy = (TextView) itemView.findViewById(R.id.tv_name_recy);
			tv_time_recy = (TextView) itemView.findViewById(R.id.tv_time_recy);
			tv_pay_recy = (TextView) itemView.findViewById(R.id.tv_pay_recy);
			img_recy = (CircleImageView) itemView.findViewById(R.id.img_recy);
		}
	}
}
