/*
 * Supplies 24 list items, each a new ImageView showing the stored 300 by 300 copy of the source
 * bitmap blurred through one shared GaussianBlur. The blur radius grows by one with each position.
 */
package com.a54.perspectives.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.a54.perspectives.utils.GaussianBlur;

public class BlurAdapter extends BaseAdapter {

    Bitmap mBitmap;
    GaussianBlur gaussian;
    private Context mContext;
    /**
     * Passed to the blur before every render.
     */
    private final int MAX_IMAGE_SIZE = 400;

    public BlurAdapter(Context context, GaussianBlur blur, Bitmap bitmap)
    {
        this.mContext = context;
        this.gaussian = blur;
        // Scales to exactly 300 by 300 with filtering, so a non-square source is stretched; every
        // item blurs this same copy.
        mBitmap = Bitmap.createScaledBitmap(bitmap, 300,300,true);
    }

    @Override
    public int getCount() {
        return 24;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    /**
     * Every item reports id 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Example: position 4 gives 5*4 = 20.
     */
    public int getRadius(int i)
    {
        return 5*i;
    }

    /**
     * Groups positions into bands of five: 0 to 4 give 0, 5 to 9 give 1, 10 to 14 give 2, 15 to 19
     * give 3, and 20 or more give 4. A negative i falls into the first test and gives 0.
     */
    public int getMaxSize(int i)
    {
        if (i < 5)
        {
            return 0;
        }
        else if (i >= 5 && i < 10)
        {
            return 1;
        }
        else if (i >= 10 && i < 15)
        {
            return 2;
        } else if (i >= 15 && i < 20)
        {
            return 3;
        } else
        {
            return 4;
        }
    }

    /**
     * The position itself is passed as the blur radius, and a new ImageView is built and blurred
     * on each call.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageView blurImage = new ImageView(mContext);
        blurImage.setImageBitmap(getBlurImage(i, mBitmap));
        blurImage.setScaleType(ImageView.ScaleType.FIT_XY);
        blurImage.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return blurImage;
    }

    /**
     * The shared blur object holds its settings, so both setters must run right before render.
     * radius+1 means position 0 renders with radius 1 and position 23 with radius 24.
     */
    public Bitmap getBlurImage(int radius, Bitmap bitmap)
    {
        gaussian.setMaxImageSize(MAX_IMAGE_SIZE);
        gaussian.setRadius(radius+1);
        return gaussian.render(bitmap,true);
    }

}
