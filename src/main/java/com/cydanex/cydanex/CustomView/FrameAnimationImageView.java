/*
 * An image view that, when constructed, shows a fixed drawable resource, starts it as an animation
 * and stops it ten seconds later if it is still running. All three constructors lead into init, so
 * every creation path starts the animation.
 */
package com.cydanex.cydanex.CustomView;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cydanex.cydanex.R;

public class FrameAnimationImageView extends ImageView {
    public FrameAnimationImageView(Context context) {
        this(context, null);
    }

    public FrameAnimationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FrameAnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        try{
            setImageResource(R.drawable.loading_gif);
            // The cast works only if the resource yields an Animatable; any exception here,
            // including a failed cast, is caught and printed, so construction still completes.
            final Animatable drawable  = (Animatable) getDrawable();
            drawable.start();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(drawable!=null&&drawable.isRunning()){
                        drawable.stop();
                    }
                }
            },10000);
        }catch (Exception e){
        e.printStackTrace();
        }
    }
}
