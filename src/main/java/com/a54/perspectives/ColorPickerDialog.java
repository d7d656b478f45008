/*
 * Lets the user pick a colour in a dialog and hands it, with the caller's key, to the listener.
 * onCreate adds a drawn view of 300 by 200 dp to the inflated layout. The view paints a hue strip
 * in its top half and two swatches below it: the running pick on the left and the default on the
 * right. A touch in the top half sets the pick from its x position and redraws. A lift in the
 * bottom half passes the pick or the default to choose, which calls the listener and then
 * dismisses.
 */
package com.a54.perspectives;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.a54.perspectives.databinding.ColorPickerDialogBinding;

/**
 * A hue strip over two boxes: touching the strip picks a colour, the left box confirms the picked
 * colour and the right box takes the default colour. Either box reports the colour and closes.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void colorChanged(String key, int color);
    }

    private final OnColorChangedListener mListener;
    private final String mKey;
    private final int mInitialColor;
    private final int mDefaultColor;

    /**
     * The key goes back unchanged with each chosen colour, so one listener can tell pickers apart;
     * initialColor fills the left swatch until the strip is touched.
     */
    public ColorPickerDialog(Context context, OnColorChangedListener listener, String key, int initialColor, int defaultColor) {
        super(context);
        mListener = listener;
        mKey = key;
        mInitialColor = initialColor;
        mDefaultColor = defaultColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorPickerDialogBinding binding = ColorPickerDialogBinding.inflate(getLayoutInflater());
        float density = getContext().getResources().getDisplayMetrics().density;
        // Density turns dp into pixels: at a density of 2 the view is 600 by 400 px.
        binding.frameLayout.addView(new ColorPickerView(getContext()),
                new FrameLayout.LayoutParams((int) (300 * density), (int) (200 * density)));
        setContentView(binding.getRoot());
    }

    private void choose(int color) {
        mListener.colorChanged(mKey, color);
        dismiss();
    }

    /**
     * Maps x across the width to a full-saturation, full-value hue from 0 to 360 degrees, with x
     * clamped to the strip, so a touch dragged past either end gives red. Example: x 150 of width
     * 300 gives hue 180, cyan.
     */
    private static int hueAt(float x, float width) {
        return Color.HSVToColor(new float[]{360f * Math.max(0f, Math.min(x / width, 1f)), 1f, 1f});
    }

    private class ColorPickerView extends View {
        private final Paint mPaint = new Paint();
        private int mColor = mInitialColor;

        ColorPickerView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth(), h = getHeight();
            int[] hues = new int[7];
            for (int i = 0; i < hues.length; i++) {
                // Seven stops at hues 0, 60, ..., 360, spread evenly by the gradient, so the strip
                // shows the same hue that hueAt returns for a touch at that x.
                hues[i] = hueAt(i, hues.length - 1);
            }
            mPaint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h / 2f, mPaint);
            mPaint.setShader(null);
            mPaint.setColor(mColor);
            canvas.drawRect(0, h / 2f, w / 2f, h, mPaint);
            mPaint.setColor(mDefaultColor);
            canvas.drawRect(w / 2f, h / 2f, w, h, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getY() < getHeight() / 2f) {
                mColor = hueAt(event.getX(), getWidth());
                invalidate();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                choose(event.getX() < getWidth() / 2f ? mColor : mDefaultColor);
            }
            return true;
        }
    }
}
