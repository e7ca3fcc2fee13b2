/*
 * Stand-in for the item click callback of com.zallerio.recyclerlibrary (not served here).
 * PullToRefreshRecyclerView reports a tapped data row with its layout position, in which the
 * refresh header is row 0 (the first data item is position 1).
 */
package com.zallerio.recyclerlibrary.callback;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
