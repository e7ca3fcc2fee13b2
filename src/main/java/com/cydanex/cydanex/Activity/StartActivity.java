package com.cydanex.cydanex.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.cydanex.cydanex.MainActivity;

/**
 * The start screen for devices that skip the launch delay: it goes straight on to the main screen.
 */
public class StartActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
