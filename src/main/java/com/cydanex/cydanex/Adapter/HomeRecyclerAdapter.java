/*
 * Shows goods rows, each with a name, the current book title, a brief, click and collection counts
 * and a head image, and forwards row taps to an optional listener. The list is held by reference,
 * so later changes need an adapter notification. The listener has to be set before rows are bound,
 * because a row bound while it is null gets no click handler attached.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.cydanex.cydanex.Bean.HomeDataBean;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;

import java.util.List;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.MyHolder> {

	private List<HomeDataBean> mDatas;
	private Context context;
	private OnRecyclerItemClickListener mOnItemClickListener;

	public HomeRecyclerAdapter(Context context, List<HomeDataBean> list) {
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
			holder.tv_name_recy.setText(mDatas.get(position).getGoods_name());
			// The book name is wrapped in title marks after a fixed prefix. Through string
			// concatenation, a null name shows as the text "null".
			holder.tv_bookname_recy.setText("当前阅读：《" + mDatas.get(position).getBooks_name() + "》");
			holder.tv_brief_recy.setText(mDatas.get(position).getGoods_brief());
			holder.tv_clickcount_recy.setText(mDatas.get(position).getClick_count());
			holder.tv_collectionnum_recy.setText(mDatas.get(position).getCollectionnum());

			GlideUtil.load(context,mDatas.get(position).getHeadimg(),holder.img_recy);
			// The handler is attached only when a listener exists. It reads getLayoutPosition when
			// tapped rather than using the bound position, so a row that moved after binding still
			// reports where it now sits.
			if (mOnItemClickListener != null) {
				holder.line_recycler.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						//getLayoutPosition()获取对应item的位置
						int pos = holder.getLayoutPosition();
						// The listener receives the holder's whole itemView, not line_recycler,
						// even though the tap lands on line_recycler.
						mOnItemClickListener.onItemClick(holder.itemView,pos);
					}
				});
			}
			}

	@Override
	public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With a null parent, the layout_ attributes on the row layout's root are ignored, and the
		// layout manager's default params are used instead.
		View v = LayoutInflater.from(context).inflate(
				R.layout.item_home_recy, null);
		MyHolder holder = new MyHolder(v);
		return holder;
	}

	class MyHolder extends RecyclerView.ViewHolder {
		RoundedImageView img_recy;
		LinearLayout line_recycler;
		TextView tv_name_recy,tv_bookname_recy,tv_brief_recy,tv_clickcount_recy,tv_collectionnum_recy;

		public MyHolder(View itemView) {
			super(itemView);
			img_recy = (RoundedImageView) itemView.findViewById(R.id.img_recy);
			line_recycler = (LinearLayout) itemView.findViewById(R.id.line_recycler);
			tv_name_recy = (TextView) itemView.findViewById(R.id.tv_name_recy);
			tv_bookname_recy = (TextView) itemView.findViewById(R.id.tv_bookname_recy);
			tv_brief_recy = (TextView) itemView.findViewById(R.id.tv_brief_recy);
			tv_clickcount_recy = (TextView) itemView.findViewById(R.id.tv_clickcount_recy);
			tv_collectionnum_recy = (TextView) itemView.findViewById(R.id.tv_collectionnum_recy);
		}
	}
}
