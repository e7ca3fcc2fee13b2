/*
 * Loads one level of the region tree per request into a single list and adapter. onCreate requests
 * parent "1". A tap at the first level requests that region's children, and a tap at the second
 * level returns the region's name. The tap handler, onBackPressed and the reply callback share the
 * cities flag and the parent field. A reply changes the list and the level only if it still
 * matches the last request.
 */
package com.cydanex.cydanex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cydanex.cydanex.Adapter.AddressPopCityRecyclerAdapter;
import com.cydanex.cydanex.Bean.AddressPopData;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.PostBean.AddressPopCityPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Picks a city from the region tree: the provinces first, then the chosen province's cities. The
 * chosen city goes back to the caller as extra "city" with RESULT_OK; back cancels.
 */
public class CityPickerActivity extends BaseActivity {
    /**
     * Backs the adapter directly and is cleared and refilled in place, so the adapter's reference
     * stays valid.
     */
    private final List<AddressPopData.AddressPopCityData> list = new ArrayList<>();
    private AddressPopCityRecyclerAdapter adapter;
    private TextView title;
    /** False while the provinces show, true once a province's cities show. */
    private boolean cities;
    /** The parent last asked for; a reply for another one is out of date and is ignored. */
    private String parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citypicker);
        title = (TextView) findViewById(R.id.city_title);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RecyclerView recycler = (RecyclerView) findViewById(R.id.city_recy);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressPopCityRecyclerAdapter(this, list);
        adapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the list at tap time, so a tap acts on whatever level the last accepted
                // reply filled in.
                AddressPopData.AddressPopCityData region = list.get(position);
                if (cities) {
                    setResult(RESULT_OK, new Intent().putExtra("city", region.getRegion_name()));
                    finish();
                } else {
                    title.setText(region.getRegion_name());
                    // cities stays false until the child reply arrives, so a second tap before
                    // then still counts as a first-level tap.
                    load(region.getRegion_id(), true);
                }
            }
        });
        recycler.setAdapter(adapter);
        load("1", false);
    }

    @Override
    public void onBackPressed() {
        // Back from the second level reloads the top level instead of leaving, and the title goes
        // back to its default text.
        if (cities) {
            title.setText("选择城市");
            load("1", false);
        } else {
            super.onBackPressed();
        }
    }

    private void load(final String parentId, final boolean cityLevel) {
        // Recorded before the request goes out. For example, tapping region A and then B sets
        // parent to B, so A's late reply fails the check and is dropped.
        parent = parentId;
        AddressPopCityPost post = new AddressPopCityPost();
        post.setParent_id(parentId);
        OkHttpUtils.postString()
                .url("https://api.shop.example/mobile/?url=/address/list")
                .content(new Gson().toJson(post))
                .build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                ToastUtils.showToast(CityPickerActivity.this, "数据异常，请重试");
            }

            @Override
            public void onResponseBack(String response, int id) {
                AddressPopData data = new Gson().fromJson(response, AddressPopData.class);
                // isFinishing keeps a reply from touching a closing screen; a null body or null
                // data list leaves the current list and level as they were.
                if (isFinishing() || !parentId.equals(parent) || data == null || data.getData() == null) {
                    return;
                }
                // The level flag changes only together with the list contents, so taps match what
                // is on screen.
                cities = cityLevel;
                list.clear();
                list.addAll(data.getData());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
