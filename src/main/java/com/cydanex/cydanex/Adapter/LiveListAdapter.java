/*
 * Lists live sessions. Each item's state code is mapped to a label, a background drawable and a
 * badge image, and then the title, click count and cover image are filled in. Row taps go to an
 * optional listener. State "0" has one look, "1" and "3" share a second, and "2" has a third. The
 * list is held by reference, and a listener must be set before binding for rows to respond to
 * taps.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cydanex.cydanex.Bean.LiveListBean;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;

import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.MyHolder> {

	private List<LiveListBean.DataEntity.ListEntity> mDatas;
	private Context context;
	private OnRecyclerItemClickListener mOnItemClickListener;

	public LiveListAdapter(Context context, List<LiveListBean.DataEntity.ListEntity> list) {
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
			int position) {
		// The label starts empty, so a state code other than "0" to "3" leaves it blank. In that
		// case the background and badge are not changed on this bind.
		String state = "";
		// getState must not return null, because equals is called on it in each branch.
		if (mDatas.get(position).getState().equals("0")) {
			holder.item_live_state.setBackground(context.getResources().getDrawable(R.drawable.bg_item_livelist_statewill));
			state = "预约中";
			holder.item_live_state_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_wks));
		} else if (mDatas.get(position).getState().equals("1")
				||mDatas.get(position).getState().equals("3")) {
			holder.item_live_state.setBackground(context.getResources().getDrawable(R.drawable.bg_item_livelist_stateing));
			holder.item_live_state_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_zbz));
			state = "直播中";
		} else if (mDatas.get(position).getState().equals("2")) {
			holder.item_live_state.setBackground(context.getResources().getDrawable(R.drawable.bg_item_livelist_stateed));
			state = "看回放";
			holder.item_live_state_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_khf));
		}
		holder.item_live_state.setText(state);
		// A null title or count leaves the view's previous text in place rather than clearing it.
		if (mDatas.get(position).getName() != null) {
			holder.item_live_title.setText(mDatas.get(position).getName());
		}
		if (mDatas.get(position).getClick_count() != null) {
			holder.item_live_count.setText(mDatas.get(position).getClick_count());
		}

		String live_img = mDatas.get(position).getLive_img();
		// A missing context or an empty cover path clears any pending Glide request on the view
		// and removes its drawable, so no cover from a recycled row lingers.
		if(context!=null && !TextUtils.isEmpty(live_img)) {
			GlideUtil.load(context,live_img,holder.item_live_img);
		} else {
			Glide.clear(holder.item_live_img);
			holder.item_live_img.setImageDrawable(null);
		}

		// The handler is attached only if a listener exists at bind time. It reports the
		// RelativeLayout item and the layout position read when the tap happens.
		if (mOnItemClickListener != null) {
			holder.item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//getLayoutPosition()获取对应item的位置
					int pos = holder.getLayoutPosition();
					mOnItemClickListener.onItemClick(holder.item, pos);
				}
			});
		}

	}

	@Override
	public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// A null parent means the row layout root's layout_ attributes are dropped, and the layout
		// manager's defaults apply.
		View v = LayoutInflater.from(context).inflate(
				R.layout.item_livelist_recyclerview, null);
		MyHolder holder = new MyHolder(v);
		return holder;
	}

	class MyHolder extends RecyclerView.ViewHolder {
		RelativeLayout item;
		TextView item_live_state, item_live_title, item_live_count;
		RoundedImageView item_live_img;
		ImageView item_live_state_img;

		public MyHolder(View itemView) {
			super(itemView);
			item = (RelativeLayout) itemView.findViewById(R.id.item);
			item_live_state = (TextView) itemView.findViewById(R.id.item_live_state);
			item_live_title = (TextView) itemView.findViewById(R.id.item_live_title);
			item_live_count = (TextView) itemView.findViewById(R.id.item_live_count);
			item_live_img = (RoundedImageView) itemView.findViewById(R.id.item_live_img);
			item_live_state_img = (ImageView) itemView.findViewById(R.id.item_live_state_img);
		}
	}
}
