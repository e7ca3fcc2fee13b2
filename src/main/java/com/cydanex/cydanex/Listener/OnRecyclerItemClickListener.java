package com.cydanex.cydanex.Listener;

import android.view.View;

/**
 * A click on a list row: the clicked view and the row's position.
 */
public interface OnRecyclerItemClickListener {
    void onItemClick(View view, int position);
}
