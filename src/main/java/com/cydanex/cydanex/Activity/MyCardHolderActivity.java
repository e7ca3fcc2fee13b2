package com.cydanex.cydanex.Activity;

import android.os.Bundle;
import android.view.View;

import com.cydanex.cydanex.R;

/**
 * The card holder ("我的卡包"), opened from the card shown after a payment: a title bar with back and
 * the frame its card lists (Fragment/CardHolderFragment) are hosted in.
 */
public class MyCardHolderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycardholder);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
