package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/** What the profile, settings and list tests share: a view's text and a list's row, laid out. */
final class Screens {
    private Screens() {
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row at this adapter position (a pull-to-refresh list's rows start at 1, below its header). */
    static View row(Activity a, RecyclerView rv, int position) {
        View root = a.getWindow().getDecorView();
        rv.scrollToPosition(position);
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1600);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
