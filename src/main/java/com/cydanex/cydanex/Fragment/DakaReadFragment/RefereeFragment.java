/*
 * Fills a profile card with avatar, name and short description from a CeoDescBean passed under
 * "ceo_desc". Unlike the reason view, it has no branch for a missing profile.
 */
package com.cydanex.cydanex.Fragment.DakaReadFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.CeoDescBean;
import com.cydanex.cydanex.CustomView.CircleImageView;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.ImagLoaderHelper;

public class RefereeFragment extends Fragment {
    private CeoDescBean ceoDescBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_referee,null);

        //获取数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The bean is used below without a null check, so the "ceo_desc" argument must be
            // present and of this type.
            ceoDescBean = (CeoDescBean) bundle.getSerializable("ceo_desc");
        }
        // All three views are looked up in fragment_referee by id.
        CircleImageView img_ceo_head = (CircleImageView)rootView.findViewById(R.id.img_ceo_head);
        TextView tv_ceoname = (TextView)rootView.findViewById(R.id.tv_ceoname);
        TextView tv_ceobrife = (TextView)rootView.findViewById(R.id.tv_ceobrife);
        //名字
        tv_ceoname.setText(ceoDescBean.getGoods_name());
        //简介
        tv_ceobrife.setText(ceoDescBean.getGoods_desc());
        //从ceoDescBean中获取头像
        ImagLoaderHelper.getInstance(getActivity()).displayMyImage(ceoDescBean.getHeadimg(), img_ceo_head);


        return rootView;
    }
}
