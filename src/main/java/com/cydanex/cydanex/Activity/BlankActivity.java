/*
 * Shows the activity_blank layout and nothing else; it reads no extras and sets no listeners.
 */
package com.cydanex.cydanex.Activity;

import android.os.Bundle;

import com.cydanex.cydanex.R;

public class BlankActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
    }
}
