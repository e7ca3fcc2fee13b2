/*
 * Serves the guide's fragments from a fixed list: getCount reports the list's size and getItem
 * returns the fragment at the given position.
 */
package com.cydanex.cydanex.Splash;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the first-run guide.
 */
public class Splash_adapter extends FragmentPagerAdapter {
    private final List<Fragment> list;

    public Splash_adapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        // Keeps the caller's list itself, not a copy, so later changes to that list show through
        // the adapter.
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
