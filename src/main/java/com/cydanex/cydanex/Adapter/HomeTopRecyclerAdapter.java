/*
 * Shows category tiles, each with a name and an image, and reports taps on the image to a listener
 * along with the tile's current layout position. The category list is held by reference, so
 * changes need an adapter notification. Every bind attaches a click handler that calls
 * mOnItemClickListener, so a listener must be set before any tile is tapped.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.cydanex.cydanex.Bean.HomeTopData;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;

import java.util.List;

public class HomeTopRecyclerAdapter extends RecyclerView.Adapter<HomeTopRecyclerAdapter.MyHolder> {

	private List<HomeTopData.Category> mDatas;
	private Context context;
	private OnRecyclerItemClickListener mOnItemClickListener;

	public HomeTopRecyclerAdapter(Context context, List<HomeTopData.Category> list) {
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
		holder.tv_topname.setText(mDatas.get(position).getCat_name());

		GlideUtil.load(context,mDatas.get(position).getCategory_img(),holder.img_recy);
		holder.img_recy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//getLayoutPosition()获取对应item的位置
				int pos = holder.getLayoutPosition();
				// The reported view is the whole tile's itemView, not the tapped image.
				mOnItemClickListener.onItemClick(holder.itemView,pos);
			}
		});
	}

	@Override
	public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false, so RecyclerView adds the tile itself while the root keeps its XML
		// layout params.
		View v = LayoutInflater.from(context).inflate(
				R.layout.item_hometop_recy, parent, false);
		MyHolder holder = new MyHolder(v);
		return holder;
	}

	class MyHolder extends RecyclerView.ViewHolder {
		TextView tv_topname;
		RoundedImageView img_recy;

		public MyHolder(View itemView) {
			super(itemView);
			img_recy = (RoundedImageView) itemView.findViewById(R.id.img_recy);
			tv_topname = (TextView) itemView.findViewById(R.id.tv_topname);
		}
	}
}
