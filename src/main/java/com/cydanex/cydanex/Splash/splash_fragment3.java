/*
 * Supplies the final onboarding page, whose button ends the guide by opening MainActivity and
 * finishing the hosting activity.
 */
package com.cydanex.cydanex.Splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cydanex.cydanex.MainActivity;
import com.cydanex.cydanex.R;

public class splash_fragment3 extends Fragment{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.splash_fragment3, null);
        Button bt= (Button) v.findViewById(R.id.splash_bt);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                // Finishing the host removes SplashActivity from the back stack, so Back from the
                // main screen does not return to the guide.
                getActivity().finish();
            }
        });
        return v;
    }
}
