/*
 * A dialog that lists activity items in a vertical RecyclerView and records which ones the user
 * ticks. Item clicks store true or false for that item in a map, based on the clicked view's icon
 * tag. The OK button collects every item marked true and hands them to the listener. The close
 * icon dismisses the dialog. Views are bound in onCreate, so initview depends on ButterKnife.bind
 * having run first.
 */
package com.cydanex.cydanex.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.cydanex.Adapter.DialogDetailRecyclerAdapter;
import com.cydanex.cydanex.Bean.ActivityDetailData;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityDetailDlg extends Dialog {

    @BindView(R.id.dialog_detail_bt)
    Button dialog_detail_bt;
    @BindView(R.id.dialog_detail_recy)
    RecyclerView dialog_detail_recy;
    @BindView(R.id.img_close)
    ImageView img_close;

    /**
     * The same list reference is given to the adapter, so positions reported by item clicks index
     * into this list.
     */
    private List<ActivityDetailData.ActivityDetailSort> list_activity = new ArrayList<>();
    private List<ActivityDetailData.ActivityDetailSort> list_activity_dialog = new ArrayList<>();
    /**
     * An entry exists only for items clicked at least once; the last click decides its value.
     */
    private HashMap<ActivityDetailData.ActivityDetailSort, Boolean> hashMap_dialog = new HashMap<>();
    private DialogDetailRecyclerAdapter dialogDetailRecyclerAdapter;
    private onOkClickListener onOkClickListener = null;
    private Context context;

    public ActivityDetailDlg(Context context, List<ActivityDetailData.ActivityDetailSort> list_activity) {
        super(context, R.style.dialog);
        this.context = context;
        this.list_activity=list_activity;
    }

    /**
     * Uses the bound view fields, so it must run after ButterKnife.bind.
     */
    private void initview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dialog_detail_recy.setLayoutManager(layoutManager);
        dialogDetailRecyclerAdapter = new DialogDetailRecyclerAdapter(context, list_activity);
        dialog_detail_recy.setAdapter(dialogDetailRecyclerAdapter);
        dialog_detail_recy.setNestedScrollingEnabled(false);
        dialogDetailRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked view's tag must hold an Integer, because it is unboxed here. A tag
                // equal to ic_sele marks the item selected, ic_nor marks it unselected, and any
                // other value leaves the map unchanged.
                if ((int) view.getTag() == R.mipmap.ic_sele) {
                    hashMap_dialog.put(list_activity.get(position), true);
                } else if ((int) view.getTag() == R.mipmap.ic_nor) {
                    hashMap_dialog.put(list_activity.get(position), false);
                }

            }
        });

        dialog_detail_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list is built on every press, so lists already handed out are not altered.
                // Order follows HashMap iteration, not list order. Example: ticking A and then
                // unticking it leaves A mapped to false, so A is left out.
                list_activity_dialog = new ArrayList<>();
                for (Map.Entry<ActivityDetailData.ActivityDetailSort, Boolean> entry : hashMap_dialog.entrySet()) {
                    if (entry.getValue()) {
                        list_activity_dialog.add(entry.getKey());
                    }
                }

                // The dialog stays open after OK; closing it is left to the listener or the close
                // icon.
                if (onOkClickListener != null) {
                    onOkClickListener.onOkClickListener(list_activity_dialog);
                }
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()){
                    dismiss();
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key closes the dialog, but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_activitydetail);
        ButterKnife.bind(this);
        initview();
    }

    /**
     * A null argument is ignored and any earlier listener is kept.
     */
    public void setOnOkClickListener(onOkClickListener onOkClickListener) {
        if (onOkClickListener != null) {
            this.onOkClickListener = onOkClickListener;
        }
    }

    public interface onOkClickListener {
        public void onOkClickListener(List<ActivityDetailData.ActivityDetailSort> list_sort);
    }
}
