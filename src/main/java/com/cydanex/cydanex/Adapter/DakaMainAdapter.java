/*
 * ListView-style adapter that shows up to six entries from dk_three_other, each with a circular
 * head image, a name and a brief. getView reuses convertView when one is given and keeps its
 * ViewHolder in the view's tag, so the lookups run once per inflated view. ViewHolder gets its
 * fields from ButterKnife through the @BindView ids.
 */
package com.cydanex.cydanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cydanex.cydanex.Bean.MainBean;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.CircleTransform;

import java.util.List;

public class DakaMainAdapter extends BaseAdapter {
    private Context context;
    private List<MainBean.DataBean.DkThreeOtherBean> dk_three_other;

    public DakaMainAdapter(Context context, List<MainBean.DataBean.DkThreeOtherBean> dk_three_other) {
        this.context = context;
        this.dk_three_other = dk_three_other;
    }

    @Override
    public int getCount() {
        // Caps the count at six, so getView never asks for index 6 or higher. For example, 9 items
        // give 6 and 4 items give 4.
        return dk_three_other.size()<=6?dk_three_other.size():6;
    }

    @Override
    public Object getItem(int i) {
        return dk_three_other.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        MainBean.DataBean.DkThreeOtherBean dk_other_item = dk_three_other.get(i);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_daka_main, parent, false);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag is what lets the else branch get it back from a
            // recycled view.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (context != null) {
            // The head-image path is appended to a fixed host and shown with a placeholder until
            // loaded. The image is center-cropped and cut to a circle by CircleTransform.
            Glide.with(context)
                    .load("http://media.example/" + dk_other_item.getSchool_head_img())
                    .placeholder(R.mipmap.user_place)
                    .centerCrop()
                    .transform(new CircleTransform(context))
                    .into(holder.imageViewItemDaka);
        }
        holder.textViewItemNameDaka.setText(dk_other_item.getGoods_name());
        holder.textViewItemDescDaka.setText(dk_other_item.getGoods_brief());

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.imageView_item_daka)
        ImageView imageViewItemDaka;
        @BindView(R.id.textView_item_name_daka)
        TextView textViewItemNameDaka;
        @BindView(R.id.textView_item_desc_daka)
        TextView textViewItemDescDaka;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
