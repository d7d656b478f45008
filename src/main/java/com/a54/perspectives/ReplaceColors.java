/*
 * Replaces each pixel whose red, green and blue values all fall in inclusive ranges with one
 * color, returning a new ARGB_8888 bitmap; a null input gives null.
 */
package com.a54.perspectives;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ReplaceColors {
	
    public static Bitmap replaceIntervalColor(Bitmap srcBitmap,
            int smallestRed, int largestRed, int smallestGreen,
            int largestGreen, int smallestBlue, int largestBlue,
            int replaceColor) {

        if (srcBitmap != null) {
            int width = srcBitmap.getWidth();
            int height = srcBitmap.getHeight();
            // The pixels are copied into one array, row by row, and alpha plays no part in the
            // test. For example, with red 200–255, green 0–50 and blue 0–50, a pixel (230, 20, 10)
            // is replaced.
            int[] pixels = new int[width * height];
            int r, g, b;

            srcBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    // get current index in 2D-matrix
                    int index = y * width + x;

                    r = Color.red(pixels[index]);
                    g = Color.green(pixels[index]);
                    b = Color.blue(pixels[index]);
                    if (((r >= smallestRed) && (r <= largestRed))
                            && ((g >= smallestGreen) && (g <= largestGreen))
                            && ((b >= smallestBlue) && (b <= largestBlue))) {
                        // The replaced pixel takes replaceColor's alpha as well as its color.
                        pixels[index] = replaceColor;
                    }
                }
            }

            // The result is a new bitmap built from the array; the pixels of srcBitmap are read
            // but not written.
            srcBitmap = Bitmap.createBitmap(pixels, width, height,
                    Bitmap.Config.ARGB_8888);
        } else {
            srcBitmap = null;
        }

        return srcBitmap;
    }
}
