/*
 * Shows a row of tabs over a ViewPager, one page per category fragment. The TabLayout, the page
 * fragments, the starting index and the category list all come in through the four-argument
 * constructor. onCreateView then inflates the layout, finds the pager and calls init. init
 * attaches a VipTabAdapter to the pager and makes each tab's inner view switch pages when clicked.
 * The tab at a given index takes its title from the category at the same index, so the fragment
 * list and the category list must line up.
 */
package com.cydanex.cydanex.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cydanex.cydanex.Bean.HomeTopData;
import com.cydanex.cydanex.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class VideoTypeVipFragment extends Fragment {
    public VipTabAdapter viptabAdapter;
    private List<VipTabFragment> fragments;
    private TabLayout tabLayout;
    private int position;
    private ViewPager vipviewPager;
    private Unbinder unbinder;
    private List<HomeTopData.Category> list_cate = new ArrayList<>();
    private String TAG="VipFragment--->";
    public VideoTypeVipFragment() {
    }

    /**
     * Needs the constructor with arguments: with the no-argument constructor both fields stay
     * null, so this returns before any adapter is set and the pager stays empty.
     */
    private void init() {
        if (fragments == null || tabLayout == null) {
            return;
        }
        viptabAdapter = new VipTabAdapter(getChildFragmentManager(), fragments);
        vipviewPager.setAdapter(viptabAdapter);
        vipviewPager.setCurrentItem(position);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            Log.e(TAG, "tab点击事件");
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                // A null tab ends the whole method, so the tabs after it get no click handler.
                return;
            } else {
                // 通过反射取得 Tab 内部的 view，为其设置点击切换页面
                Class c = tab.getClass();
                try {
                    // Reads the private "view" field of TabLayout.Tab; if the field is missing or
                    // inaccessible, the exception is printed and the loop goes on to the next tab.
                    Field field = c.getDeclaredField("view");
                    field.setAccessible(true);
                    final View view = (View) field.get(tab);
                    if (view == null) {
                        return;
                    }
                    // The index is stored as the view's tag and read back inside the listener,
                    // because the loop counter cannot be captured by the anonymous class.
                    view.setTag(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int i = (int) view.getTag();
                            vipviewPager.setCurrentItem(i);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootview=inflater.inflate(R.layout.fragment_videotype, container, false);
        vipviewPager = (ViewPager) rootview.findViewById(R.id.viewPager);
        unbinder = ButterKnife.bind(this, rootview);
        init();
        return rootview;
    }

    /**
     * Serves the shared fragment list to the pager and takes page titles from the outer fragment's
     * list_cate.
     */
    public class VipTabAdapter extends FragmentStatePagerAdapter {
        private List<VipTabFragment> mTabList;
        private FragmentManager mFragmentManager;
        public VipTabAdapter(FragmentManager fm, List<VipTabFragment> listTab) {
            super(fm);
            this.mFragmentManager = fm;
            this.mTabList = listTab;
        }

        @Override
        public int getCount() {
            return mTabList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mTabList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws IndexOutOfBoundsException if list_cate has fewer entries than mTabList.
            return list_cate.get(position).getCat_name();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every page be rebuilt on each notifyDataSetChanged,
            // which update relies on to show the new list.
            return POSITION_NONE;
        }

        /**
         * Removes the old fragments from the manager and runs that removal at once, so the old and
         * new fragments are not attached together; if mTabList is null, the new list is never
         * stored and only a refresh happens.
         */
        public void update(List<VipTabFragment> listTab) {
            if (mTabList != null) {
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                for (VipTabFragment tab : mTabList) {
                    ft.remove(tab);
                }
                ft.commit();
                mFragmentManager.executePendingTransactions();
                mTabList = listTab;
            }
            this.notifyDataSetChanged();
        }
    }
    @SuppressLint("ValidFragment")
    public VideoTypeVipFragment(TabLayout mtabLayout, List<VipTabFragment> listTab, int pos, List<HomeTopData.Category> mlist_cate) {
        this.tabLayout = mtabLayout;
        this.fragments = listTab;
        this.position = pos;
        this.list_cate = mlist_cate;
    }
}
