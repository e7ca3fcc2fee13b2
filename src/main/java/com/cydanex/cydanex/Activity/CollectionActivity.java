/*
 * Switches between two ReadingFragment setups by argument. Each tab click builds a fresh fragment
 * with its goods_cattype, replaces whatever is in collection_content, and recolours the two tab
 * labels.
 */
package com.cydanex.cydanex.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cydanex.cydanex.Fragment.CollectionFragment.ReadingFragment;
import com.cydanex.cydanex.R;

/**
 * My collection: the collected lesson texts (goods_cattype "1") or courses ("2"), one
 * ReadingFragment for the tab picked.
 */
public class CollectionActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_reading;
    private TextView tv_course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        tv_reading = (TextView) findViewById(R.id.tv_reading);
        tv_course = (TextView) findViewById(R.id.tv_course);
        tv_reading.setOnClickListener(this);
        tv_course.setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        // Called on every onCreate, so after recreation the first tab is shown again and any
        // restored fragment is replaced.
        show("1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_reading:
                show("1");
                break;
            case R.id.tv_course:
                show("2");
                break;
        }
    }

    private void show(String goodsCattype) {
        // The selected tab gets #8C6D33 and the other gets #999999; for example, show("2") greys
        // tv_reading and highlights tv_course.
        tv_reading.setTextColor(Color.parseColor("1".equals(goodsCattype) ? "#8C6D33" : "#999999"));
        tv_course.setTextColor(Color.parseColor("2".equals(goodsCattype) ? "#8C6D33" : "#999999"));
        ReadingFragment fragment = new ReadingFragment();
        Bundle args = new Bundle();
        args.putString("goods_cattype", goodsCattype);
        fragment.setArguments(args);
        // commitAllowingStateLoss lets the switch go through even after state is saved, at the
        // cost of that transaction not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.collection_content, fragment).commitAllowingStateLoss();
    }
}
