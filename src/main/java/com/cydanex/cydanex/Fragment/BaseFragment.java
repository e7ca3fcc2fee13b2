/*
 * Pairs UmengUtils.startStatistics and endStatistics calls for each subclass with whether the
 * fragment is visible. onResume and onHiddenChanged(false) start counting, while onPause and
 * hiding end it. mVisiable records the state, so a paused fragment that is already hidden is not
 * ended a second time.
 */
package com.cydanex.cydanex.Fragment;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.cydanex.cydanex.Utils.UmengUtils;

/**
 * Base Fragment
 */
public abstract class BaseFragment extends Fragment {
    private static final String TAG="BaseFragment";
    /**
     * Fragment是否显示
     */
    private boolean mVisiable;

    /**
     * 是否首次初始化
     */
    private boolean mFirstInit = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mVisiable = true;
            UmengUtils.startStatistics(getClass());
        } else {
            mVisiable = false;
            UmengUtils.endStatistics(getClass());
        }
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause----" + toString());
        super.onPause();
        if (mVisiable) {
            UmengUtils.endStatistics(getClass());
        }
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume----" + toString());
        super.onResume();
        // The first resume treats the fragment as visible before any onHiddenChanged call. Later
        // resumes restart statistics only if the fragment is still marked visible.
        if (mFirstInit) {
            mVisiable = true;
            mFirstInit = false;
            UmengUtils.startStatistics(getClass());
        } else {
            if (mVisiable) {
                UmengUtils.startStatistics(getClass());
            }
        }
    }
}
