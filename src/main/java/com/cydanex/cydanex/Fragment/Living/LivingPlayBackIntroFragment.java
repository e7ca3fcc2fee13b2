/*
 * Shows a live session's name, speaker and description from a serialized list item passed as
 * "detailBean". Without that argument, the three text views keep whatever the layout gives them.
 */
package com.cydanex.cydanex.Fragment.Living;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.LivingNoticeDetailBean;
import com.cydanex.cydanex.R;

public class LivingPlayBackIntroFragment extends Fragment {
    private LivingNoticeDetailBean.DataBean.ListBean livingNoticeDetailBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_living_playback_intro, null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            livingNoticeDetailBean = (LivingNoticeDetailBean.DataBean.ListBean) bundle.getSerializable("detailBean");
        }
        TextView intro_name = (TextView) view.findViewById(R.id.intro_name);
        TextView intro_ceo = (TextView) view.findViewById(R.id.intro_ceo);
        TextView intro_des = (TextView) view.findViewById(R.id.intro_des);

        if (livingNoticeDetailBean != null) {

            intro_name.setText(livingNoticeDetailBean.getName());
            // The speaker label text is prepended to the speaker name.
            intro_ceo.setText("主讲人：" + livingNoticeDetailBean.getCeo_name());
            // The description is HTML: Html.fromHtml turns its tags into styled spans, and with no
            // image getter passed, images are not loaded.
            intro_des.setText(Html.fromHtml(livingNoticeDetailBean.getLive_desc()));

        }
        return view;
    }
}
