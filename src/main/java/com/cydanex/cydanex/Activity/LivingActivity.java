/*
 * Shows the activity_living layout and adds no behaviour of its own beyond BaseActivity.
 */
package com.cydanex.cydanex.Activity;

import android.os.Bundle;

import com.cydanex.cydanex.R;

public class LivingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living);
    }
}
