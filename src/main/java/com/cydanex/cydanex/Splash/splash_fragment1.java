/*
 * Supplies the first onboarding page by inflating its fixed layout without a parent; the fragment
 * has no state or behavior of its own.
 */
package com.cydanex.cydanex.Splash;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydanex.cydanex.R;

public class splash_fragment1 extends Fragment{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.splash_fragment1,null);
        return v;
    }
}
