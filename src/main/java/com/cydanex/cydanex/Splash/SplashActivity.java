/*
 * Shows a three-page onboarding pager built from the splash fragments, with a row of indicator
 * images below it. getList must run after the indicator LinearLayout is found, since it adds one
 * ImageView per page into it. The page listener then swaps the selected image between the new
 * position and the previous one tracked in count. On the last page the indicator row is hidden so
 * the third fragment's button stands alone.
 */
package com.cydanex.cydanex.Splash;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydanex.cydanex.Activity.BaseActivity;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity{
    private ViewPager vp;
    private LinearLayout ll;
    private List<Fragment> list;
    /**
     * Index of the page whose indicator currently shows the selected image; starts at 0 to match
     * the initial highlight.
     */
    private int count=0;

    private void getList(){
        list=new ArrayList<>();
        splash_fragment1 f1=new splash_fragment1();
        splash_fragment2 f2=new splash_fragment2();
        splash_fragment3 f3=new splash_fragment3();
        list.add(f1);
        list.add(f2);
        list.add(f3);

        // Three indicators, one per fragment added above; the listener's getChildAt(position)
        // relies on there being one child per page.
        for(int i=0;i<3;i++){
            ImageView iv=new ImageView(this);
            iv.setImageResource(R.mipmap.rail_nor);
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin=5;
            iv.setLayoutParams(lp);
            ll.addView(iv);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("SplashActivity..","Oncreate...");
        // Must come before setContentView, which is why it sits between that call and
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.activity_splash);


        ll=(LinearLayout) findViewById(R.id.splash_linear);
        vp=(ViewPager) findViewById(R.id.splash_vp);
        getList();
        Splash_adapter splash_adapter = new Splash_adapter(getSupportFragmentManager(), list);
        vp.setAdapter(splash_adapter);
        ll.getChildAt(0).setBackgroundResource(R.mipmap.rail_sele);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // E.g. moving from page 0 to 1 highlights child 1, resets child 0 to the normal
                // image, and stores 1 for the next change.
                ll.getChildAt(position).setBackgroundResource(R.mipmap.rail_sele);
                ll.getChildAt(count).setBackgroundResource(R.mipmap.rail_nor);
                count=position;

                // Index 2 is the last page, where the indicators are hidden; going back shows them
                // again.
                if (position==2) {
                    ll.setVisibility(View.GONE);
                } else {
                    ll.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

}
