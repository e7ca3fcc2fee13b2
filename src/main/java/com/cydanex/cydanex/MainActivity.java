package com.cydanex.cydanex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Activity.BaseActivity;
import com.cydanex.cydanex.Application.MyAppLication;
import com.cydanex.cydanex.Broadcast.MyJPushReceiver;
import com.cydanex.cydanex.Fragment.ActivityFragment;
import com.cydanex.cydanex.Fragment.HomeFragment;
import com.cydanex.cydanex.Fragment.MineFragment;
import com.cydanex.cydanex.Fragment.MineFragmentNew;
import com.cydanex.cydanex.Fragment.VipTvProgramFragment;
import com.cydanex.cydanex.Fragment.ZCFragment;
import com.cydanex.cydanex.Utils.AppUtils;

/**
 * The main screen: the top-level pages as tabs, switched with show/hide so that each page's
 * onHiddenChanged keeps its statistics. A push or deep-link message for it stays in
 * MyAppLication.Notification_message until the screen opens what it names.
 */
public class MainActivity extends BaseActivity {
    /** True while the main screen is in front (between onResume and onPause). */
    public static boolean isResume = false;

    private LinearLayout tabBar;
    private Fragment[] pages;
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = (LinearLayout) findViewById(R.id.main_tabs);
        pages = new Fragment[tabBar.getChildCount()];
        for (int i = 0; i < pages.length; i++) {
            final int index = i;
            pages[i] = getSupportFragmentManager().findFragmentByTag("page" + i);
            tabBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        selectTab(0);
        AppUtils.checkIsOldAPp(this, null);
        // A push opened while the app was not running, or a deep link, waits here for the main screen.
        if (!TextUtils.isEmpty(MyAppLication.Notification_message)) {
            Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                    .putExtra("cn.jpush.android.EXTRA", MyAppLication.Notification_message);
            MyAppLication.Notification_message = "";
            new MyJPushReceiver().onReceive(this, opened);
        }
    }

    /**
     * The page of a tab: home, courses (桌创), events, VIP programmes, mine (see switchMinePage).
     */
    private Fragment createPage(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new ZCFragment();
            case 2:
                return new ActivityFragment();
            case 3:
                return new VipTvProgramFragment();
            case 4:
                return new MineFragmentNew();
            default:
                return null;
        }
    }

    private void selectTab(int index) {
        if (index == current) {
            if (index == pages.length - 1) {
                switchMinePage();
            }
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            if (page != null && page != pages[index]) {
                transaction.hide(page);
            }
        }
        if (pages[index] == null) {
            pages[index] = createPage(index);
            if (pages[index] != null) {
                transaction.add(R.id.main_content, pages[index], "page" + index);
            }
        } else {
            transaction.show(pages[index]);
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
        current = index;
    }

    /**
     * Tapping the mine tab again swaps its page between the mine page and the older one
     * (MineFragment: merchant group, wallet grid, order counts), so the jobs of both stay reachable.
     */
    private void switchMinePage() {
        Fragment other = pages[current] instanceof MineFragmentNew ? new MineFragment() : new MineFragmentNew();
        getSupportFragmentManager().beginTransaction().remove(pages[current])
                .add(R.id.main_content, other, "page" + current).commitAllowingStateLoss();
        pages[current] = other;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        MobclickAgent.onPause(this);
    }

    /**
     * The update check waits for the storage permission (request 2223): once given, it runs again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2223 && grantResults.length > 0 && grantResults[0] == 0) {
            AppUtils.checkIsOldAPp(this, null);
        }
    }
}
