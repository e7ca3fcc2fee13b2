package com.cydanex.cydanex.Activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens. It sets no content view, so a screen may still request window
 * features after super.onCreate.
 */
public class BaseActivity extends AppCompatActivity {
}
