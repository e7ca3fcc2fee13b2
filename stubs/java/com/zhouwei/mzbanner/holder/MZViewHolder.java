/*
 * Stand-in for com.zhouwei.mzbanner.holder.MZViewHolder (the banner library is not served by any
 * registry here), in the two-argument form the app implements: MZBannerView calls
 * createView(context, position) and then onBind(context, position, data) on the same holder,
 * position being the page's index in the list given to setPages.
 */
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    View createView(Context context, int position);

    void onBind(Context context, int position, T data);
}
