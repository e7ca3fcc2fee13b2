/*
 * Lists the browsing history kept in the local database and opens a reader for a tapped entry.
 * onCreate sets up the adapter over list_browse and then loads the records. The delete button asks
 * for confirmation, wipes the table and reloads it. Which reader opens depends on the entry's
 * goods type.
 */
package com.cydanex.cydanex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Adapter.BrowseRecordsRecyclerAdapter;
import com.cydanex.cydanex.Bean.BrowseRecordsBean;
import com.cydanex.cydanex.CustomView.MessageDlg;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.cydanex.cydanex.db.DBUtil;

import java.util.ArrayList;
import java.util.List;

public class BrowseRecordsActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.recycler)
    RecyclerView recycler;



    @BindView(R.id.rela_result)
    RelativeLayout rela_result;

    private BrowseRecordsRecyclerAdapter browseRecordsRecyclerAdapter;

    /**
     * Shared with the adapter and refilled in place by getRecordsData, so the adapter sees the new
     * rows after it is notified.
     */
    private List<BrowseRecordsBean> list_browse = new ArrayList<BrowseRecordsBean>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browserecords);
        ButterKnife.bind(this);

        // initview has to run first, because getRecordsData notifies the adapter that initview
        // creates.
        initview();

        getRecordsData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.img_back, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_delete:
                clearRecords();
                break;
        }
    }

    /**
     * 清空浏览记录
     */
    private void clearRecords() {
        // The confirm button clears the table and reloads; the cancel button gets a null listener.
        MessageDlg dlg = new MessageDlg(this, "提示", "是否清空所有记录", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBUtil.deleteBrowseRecordsData();
                getRecordsData();
                // The empty panel is forced on after the reload, whatever the reload itself
                // showed.
                rela_result.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            }
        }, "取消", null);
        dlg.show();
    }

    /**
     * 获取浏览记录
     */
    private void getRecordsData() {
        // Only a null result counts as no history; a non-null empty list shows the list view with
        // no rows instead of the empty panel.
        List<BrowseRecordsBean> list = DBUtil.getBrowseRecordsData();
        if(list == null){
            ToastUtils.showToast(this, "暂无浏览记录");
            rela_result.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }else{
            rela_result.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);

            // Cleared and refilled rather than replaced, so the adapter keeps the same list
            // object.
            list_browse.clear();
            list_browse.addAll(list);
            browseRecordsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    private void initview(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);

        browseRecordsRecyclerAdapter = new BrowseRecordsRecyclerAdapter(this,list_browse);
        recycler.setAdapter(browseRecordsRecyclerAdapter);

        browseRecordsRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Here the position is used directly as the list index.
                BrowseRecordsBean bean = list_browse.get(position);
                // The book id is turned into a string by concatenation before it is passed on.
                jumpTo(bean.getGoods_cattype(), bean.getBook_id()+"", bean.getCeo_id());
            }
        });
    }

    /**
     * Opens ReadingActivity for goods type 1 and SchoolReadingActivity_TX for type 2, passing the
     * book and ceo ids; any other number shows an error toast. A type string that is not an
     * integer makes parseInt throw NumberFormatException.
     */
    private void jumpTo(String goodstype, String book_id, String ceo_id) {
        if(Integer.parseInt(goodstype) == 1){
            Intent intent = new Intent(this, ReadingActivity.class);
            intent.putExtra("book_id", book_id);
            intent.putExtra("ceo_id", ceo_id);
            startActivity(intent);
        }else if(Integer.parseInt(goodstype) == 2){
            Intent intent = new Intent(this, SchoolReadingActivity_TX.class);
            intent.putExtra("book_id", book_id);
            intent.putExtra("ceo_id", ceo_id);
            startActivity(intent);
        }else{
            ToastUtils.showToast(this, "未知错误");
        }
    }


}
