/*
 * ImageView that starts with the locked-scale icon and swaps between it and the single-scale icon
 * in getScaleType.
 */
package com.a54.perspectives.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.a54.perspectives.R;

public class CustomScalingIconView extends ImageView {
    private static final int SCALE_LOCKED = 0;
    private static final int SCALE_SIDES = 1;
    private static final int SCALE_SINGLE_CORNER = 2;

    public CustomScalingIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CustomScalingIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomScalingIconView(Context context) {
        super(context, null);
        init(context);
    }

    private void init(Context context) {
        setImageResource(R.drawable.menu_locked_scale);
    }
    /**
     * Input of 10 or more shows the single-scale icon and returns 0; anything lower shows the
     * locked icon and returns 10, so feeding the result back in alternates 10, 0, 10.
     */
    public int getScaleType(int sideSelection){
        if (sideSelection >= 10) {
            setImageResource(R.drawable.menu_single_scale);
            return SCALE_LOCKED;
        } else {
            setImageResource(R.drawable.menu_locked_scale);
            return 10;
        }
    }
}
