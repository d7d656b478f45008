package com.a54.perspectives.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blurs a bitmap with RenderScript's intrinsic blur and returns a new bitmap at the input's
 * original size.
 */
public class GaussianBlur {

    /**
     * ScriptIntrinsicBlur accepts radii in (0, 25], so 25 is the strongest blur it allows.
     */
    private final int DEFAULT_RADIUS = 25;
    private final float DEFAULT_MAX_IMAGE_SIZE = 100000;

    private int radius;
    private float maxImageSize;
    private Context context;

    private int mBitmapWidth = 0;
    private int mBitmapHeight = 0;

    public GaussianBlur(Context ctx){
        context = ctx;
        setRadius(DEFAULT_RADIUS);
        setMaxImageSize(DEFAULT_MAX_IMAGE_SIZE);
    }

    /**
     * render writes the size fields of this instance, so one instance must not run render on two
     * threads at once.
     */
    public Bitmap render(Bitmap bitmap, boolean preserveSize) {

        // Create renderscript
        RenderScript rs = RenderScript.create(context);

        // Store the input bitmap's original size
        mBitmapWidth = bitmap.getWidth();
        // The size is captured before scaleDown replaces the bitmap, because the final rescale
        // needs the original dimensions.
        mBitmapHeight = bitmap.getHeight();

        // Scale down oversized bitmaps
        if (preserveSize) {
            bitmap = scaleDown(bitmap);
        }

        // Allocate memory for Renderscript to work with
        Bitmap blurredBitmap = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Allocation input = Allocation.createFromBitmap(
                rs,
                bitmap,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_GRAPHICS_TEXTURE
        );
        // The output allocation wraps blurredBitmap, which has the same size as the input
        // allocation.
        Allocation output = Allocation.createFromBitmap(rs, blurredBitmap);

        // Load up an instance of the specific script that we want to use
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, input.getElement());
        // A radius outside (0, 25] makes the intrinsic's setRadius throw.
        script.setRadius(getRadius());
        script.setInput(input);

        // Perform the Renderscript
        script.forEach(output);

        // Copy the final bitmap created by the out Allocation to the outBitmap
        output.copyTo(blurredBitmap);

        // After finishing everything, we destroy the Renderscript.
        rs.destroy();

        // Restore bitmap size
        blurredBitmap = Bitmap.createScaledBitmap(
                blurredBitmap,
                mBitmapWidth,
                mBitmapHeight,
                true
        );

        // The result is a new bitmap. The caller's input bitmap is left as it was.
        return blurredBitmap;

    }

    public Bitmap scaleDown(Bitmap realImage) {

        // Example: max 500 and a 2000x1000 bitmap give ratio 0.25 and a 500x250 result, so the
        // longer side ends up equal to the max. A bitmap within the max keeps its size.
        float ratio = Math.min(1f, Math.min(
                getMaxImageSize() / realImage.getWidth(),
                getMaxImageSize() / realImage.getHeight()));

        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width, height, true);

    }

    public int getRadius(){
        return radius;
    }

    public void setRadius(int radius){
        this.radius = radius;
    }

    public float getMaxImageSize(){
        return maxImageSize;
    }

    public void setMaxImageSize(float maxImageSize){
        this.maxImageSize = maxImageSize;
    }

}
