/*
 * Hosts a ViewPager of TabFragment pages, one per category, optionally linked to a TabLayout
 * supplied by the caller. The four-argument constructor stores the tab layout, page list, starting
 * index and category list. onCreateView binds the view pager, then init builds a TabAdapter over
 * the page list, selects the starting page and attaches the tabs. Page titles come from the
 * category at the same index, so the category list must be at least as long as the page list.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cydanex.cydanex.Bean.HomeTopData;
import com.cydanex.cydanex.R;

import java.util.ArrayList;
import java.util.List;

public class VideoTypeDaKaFragment extends Fragment {
    private Unbinder unbinder;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    public TabAdapter tabAdapter;
    private FragmentManager fragmentManager;
    private TabLayout tabLayout;
    private List<TabFragment> fragments;
    private int position;//当前条目
    private List<HomeTopData.Category> list_cate = new ArrayList<>();


    /**
     * Leaves the page list null, so the adapter reports zero pages.
     */
    public VideoTypeDaKaFragment() {
    }

    private void init() {
        // The child fragment manager nests the TabFragment pages inside this fragment.
        tabAdapter = new TabAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(position);
        // Without a tab layout the pager still pages, just without tabs.
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videotype, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    public class TabAdapter extends FragmentStatePagerAdapter {
        private FragmentManager mFragmentManager;
        private List<TabFragment> mTabList;

        public TabAdapter(FragmentManager fm, List<TabFragment> tabList) {
            super(fm);
            mFragmentManager = fm;
            mTabList = tabList;
        }

        @Override
        public int getCount() {
            return mTabList != null ? mTabList.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return mTabList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to an empty title when the category or its name is null. An index beyond
            // list_cate still throws from get.
            if (list_cate != null && list_cate.get(position) != null && list_cate.get(position).getCat_name() != null) {
                return list_cate.get(position).getCat_name();
            }
            return "";
        }

        // 重新加载Items列表，然后重新刷新adapter
        public void update(List<TabFragment> newList) {
            if (mTabList != null) {
                // Removes the old pages and runs the transaction at once, so they are gone before
                // the adapter asks for the new ones.
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                for (TabFragment f : mTabList) {
                    ft.remove(f);
                }
                ft.commit();
                mFragmentManager.executePendingTransactions();
                mTabList = newList;
            }
            notifyDataSetChanged();
        }

        // 返回POSITION_NONE，刷新时重新创建页面
        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged rebuild all pages from the
            // current list instead of keeping cached ones.
            return POSITION_NONE;
        }
    }

    /**
     * Values are held in plain fields rather than fragment arguments; the lint check for this
     * constructor is suppressed.
     */
    @SuppressLint("ValidFragment")
    public VideoTypeDaKaFragment(TabLayout tabLayout, List<TabFragment> fragments, int position, List<HomeTopData.Category> list_cate) {
        this.tabLayout = tabLayout;
        this.fragments = fragments;
        this.position = position;
        this.list_cate = list_cate;
    }
}
