/*
 * Shows a recommendation block built from a book and, when present, a recommender's profile, both
 * passed as serialized arguments. With a profile, the name and avatar come from the profile and
 * the text comes from the book's recommendation reason. Without one, the text is the book's
 * description and reason_r1 is hidden. Both branches read bookBean, so the "book" argument has to
 * be supplied.
 */
package com.cydanex.cydanex.Fragment.DakaReadFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.BookBean;
import com.cydanex.cydanex.Bean.CeoDescBean;
import com.cydanex.cydanex.CustomView.CircleImageView;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.ImagLoaderHelper;

public class ReasonFragment extends Fragment {
    private BookBean bookBean;
    private CeoDescBean ceoDescBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied against a container.
        View view = inflater.inflate(R.layout.fragment_reason,null);

        //获取数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The casts assume the senders stored these exact bean types; a missing key leaves the
            // field null.
            bookBean = (BookBean) bundle.getSerializable("book");
            ceoDescBean = (CeoDescBean) bundle.getSerializable("ceo_desc");
        }
        CircleImageView img_ceo_head = (CircleImageView) view.findViewById(R.id.img_ceo_head);
        TextView tv_ceoname = (TextView) view.findViewById(R.id.tv_ceoname);
        TextView tv_ceobrife = (TextView) view.findViewById(R.id.tv_ceobrife);
        RelativeLayout reason_r1 = (RelativeLayout) view.findViewById(R.id.reason_r1);

        // The profile's presence decides which of two texts fills tv_ceobrife and whether
        // reason_r1 stays visible.
        if(ceoDescBean != null){
            //名字
            tv_ceoname.setText(ceoDescBean.getGoods_name());

            //从bookBean中获取 推荐理由
            tv_ceobrife.setText(bookBean.getRecommend_reason());

            //从ceoDescBean中获取头像
            ImagLoaderHelper.getInstance(getActivity()).displayMyImage(ceoDescBean.getHeadimg(), img_ceo_head);
        }else{
            // With no profile, the book's own description replaces the recommendation reason, and
            // the profile row reason_r1 is removed from layout with GONE.
            tv_ceobrife.setText(bookBean.getGoods_dsc());
            reason_r1.setVisibility(View.GONE);
        }

        return view;
    }
}
