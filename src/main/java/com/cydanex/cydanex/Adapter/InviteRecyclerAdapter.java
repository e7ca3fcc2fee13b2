/*
 * Lists invited friends. Each row shows a nickname, an invite time unless that time is "0", and a
 * picture or the default icon. The adapter holds the caller's list by reference, and each bind
 * rewrites every view in the row, so recycled holders show nothing left over from earlier items.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydanex.cydanex.Bean.InviteData;
import com.cydanex.cydanex.CustomView.CircleImageView;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;

import java.util.List;

public class InviteRecyclerAdapter extends RecyclerView.Adapter<InviteRecyclerAdapter.MyHolder> {

	private List<InviteData.Friends> mDatas;
	private Context context;
	private OnRecyclerItemClickListener mOnItemClickListener;

	public InviteRecyclerAdapter(Context context, List<InviteData.Friends> list) {
		this.context = context;
		this.mDatas = list;
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	@Override
	public void onBindViewHolder(final MyHolder holder,
			final int position) {
			holder.tv_name_recy.setText(mDatas.get(position).getNick_name());
			// An invite time of "0" hides the time view. Any other value restores visibility
			// before the text is set, because the holder may come from a hidden row.
			// getInvite_time must not return null.
			if (mDatas.get(position).getInvite_time().equals("0")){
				holder.tv_time_recy.setVisibility(View.GONE);
			}else {
				holder.tv_time_recy.setVisibility(View.VISIBLE);
				holder.tv_time_recy.setText(mDatas.get(position).getInvite_time());
			}
			// Only a null URL takes the default path, so an empty string still goes to
			// GlideUtil.load. Clearing Glide first keeps an older request for this view from
			// replacing the icon.
			if (mDatas.get(position).getUser_picture()!=null){
				GlideUtil.load(context,mDatas.get(position).getUser_picture(),holder.img_recy);
			}else {
				Glide.clear(holder.img_recy);
				holder.img_recy.setImageResource(R.mipmap.icon);
			}
			}

	@Override
	public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated against parent without attaching, so the row keeps its XML layout params and
		// RecyclerView adds it.
		View v = LayoutInflater.from(context).inflate(
				R.layout.item_invite_pullrecy, parent, false);
		MyHolder holder = new MyHolder(v);
		return holder;
	}

	class MyHolder extends RecyclerView.ViewHolder {
		TextView tv_name_recy,tv_time_recy;
		CircleImageView img_recy;

		public MyHolder(View itemView) {
			super(itemView);
			tv_name_recy = (TextView) itemView.findViewById(R.id.tv_name_recy);
			tv_time_recy = (TextView) itemView.findViewById(R.id.tv_time_recy);
			img_recy = (CircleImageView) itemView.findViewById(R.id.img_recy);
		}
	}
}
