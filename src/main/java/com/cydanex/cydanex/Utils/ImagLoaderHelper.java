package com.cydanex.cydanex.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures by address into ImageViews (through Glide), one helper per application.
 */
public class ImagLoaderHelper {
    private static ImagLoaderHelper instance;
    private final Context context;

    private ImagLoaderHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImagLoaderHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ImagLoaderHelper(context);
        }
        return instance;
    }

    public void displayMyImage(String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
