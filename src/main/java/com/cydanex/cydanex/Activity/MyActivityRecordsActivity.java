/*
 * Shows two tabs of records, each backed by its own MyActivityRecordsFragment in frame_activity:
 * the first with argument type "0", the second with type "1". initView shows the first fragment at
 * start. onClick switches tabs by restyling the tab text and underline, hiding every existing
 * fragment with hideFragment, and then showing or adding the selected one in the same transaction.
 * Fragments are created lazily and kept in fields, so switching back reuses an instance rather
 * than rebuilding it. onResume and onPause bracket the screen for the analytics calls that use
 * TAG.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Fragment.MyActivityRecordsFragment;
import com.cydanex.cydanex.R;

public class MyActivityRecordsActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_activity_line1)
    TextView tv_activity_line1;
    @BindView(R.id.tv_activity_tv1)
    TextView tv_activity_tv1;
    @BindView(R.id.rela_activity_start)
    RelativeLayout rela_activity_start;
    @BindView(R.id.tv_activity_line2)
    TextView tv_activity_line2;
    @BindView(R.id.tv_activity_tv2)
    TextView tv_activity_tv2;
    @BindView(R.id.rela_activity_end)
    RelativeLayout rela_activity_end;
    @BindView(R.id.frame_activity)
    FrameLayout frame_activity;
    /**
     * Each is null until that tab's fragment is first created or found again by tag after
     * recreation.
     */
    private MyActivityRecordsFragment myActivityRecordsFragment1,myActivityRecordsFragment2;
    private FragmentManager fragmentManager;

    /**
     * The page name passed to both onPageStart and onPageEnd, so the two calls always refer to the
     * same page.
     */
    private String TAG="MyActivityRecordsFragment";


    private Activity activity;
    private void initView() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After recreation the fragment manager already holds previously added fragments; looking
        // them up by tag reuses them instead of stacking duplicates in the frame.
        myActivityRecordsFragment1 = (MyActivityRecordsFragment) fragmentManager.findFragmentByTag("type0");
        myActivityRecordsFragment2 = (MyActivityRecordsFragment) fragmentManager.findFragmentByTag("type1");
        // Hides whatever was restored before showing the first tab, so only one fragment is
        // visible.
        hideFragment(transaction);
        if (myActivityRecordsFragment1 == null) {
            myActivityRecordsFragment1 = new MyActivityRecordsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "0");
            myActivityRecordsFragment1.setArguments(bundle);
            // The tag lets a later initView find this instance again.
            transaction.add(R.id.frame_activity, myActivityRecordsFragment1, "type0");
        } else {
            transaction.show(myActivityRecordsFragment1);
        }
        transaction.commit();
    }

    @OnClick({R.id.img_back,R.id.rela_activity_start,R.id.rela_activity_end})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:{
                finish();
                break;
            }
            case R.id.rela_activity_start:{
                // The selected tab's text uses #BB914B and the other tab's uses #222222; only the
                // selected tab's line is visible.
                tv_activity_tv1.setTextColor(Color.parseColor("#BB914B"));
                tv_activity_tv2.setTextColor(Color.parseColor("#222222"));
                tv_activity_line1.setVisibility(View.VISIBLE);
                tv_activity_line2.setVisibility(View.GONE);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Hiding both fragments and showing one in a single commit means the two tabs are
                // never visible together.
                hideFragment(transaction);
                if (myActivityRecordsFragment1 != null) {
                    transaction.show(myActivityRecordsFragment1);
                } else {
                    myActivityRecordsFragment1 = new MyActivityRecordsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    myActivityRecordsFragment1.setArguments(bundle);
                    transaction.add(R.id.frame_activity, myActivityRecordsFragment1);
                }
                transaction.commit();
                break;
            }

            case R.id.rela_activity_end:{
                tv_activity_tv2.setTextColor(Color.parseColor("#BB914B"));
                tv_activity_tv1.setTextColor(Color.parseColor("#222222"));
                tv_activity_line2.setVisibility(View.VISIBLE);
                tv_activity_line1.setVisibility(View.GONE);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                hideFragment(transaction);
                if (myActivityRecordsFragment2 != null) {
                    transaction.show(myActivityRecordsFragment2);
                } else {
                    // The second tab's fragment is built on the first visit to that tab, not in
                    // initView.
                    myActivityRecordsFragment2 = new MyActivityRecordsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    myActivityRecordsFragment2.setArguments(bundle);
                    transaction.add(R.id.frame_activity, myActivityRecordsFragment2, "type1");
                }
                transaction.commit();
                break;
            }
        }
    }

    /**
     * Null fragments are skipped, so this works before either tab has been created.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (myActivityRecordsFragment1 != null) {
            transaction.hide(myActivityRecordsFragment1);
        }
        if (myActivityRecordsFragment2 != null) {
            transaction.hide(myActivityRecordsFragment2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myactivityrecords);
        ButterKnife.bind(this);
        activity = this;
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page started in onResume, so start and end pair up over each resume and pause.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }
}
