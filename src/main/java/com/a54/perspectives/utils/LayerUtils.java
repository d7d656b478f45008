/*
 * Overwrites the first eight entries of points in place with the pairs (0,0), (0,width),
 * (height,width) and (height,0), then returns the same array.
 */
package com.a54.perspectives.utils;

public class LayerUtils {

    public float [] updateLayerPoints(float[] points, int height, int width) {

        points[0] = 0f;
        points[1] = 0f;
        points[2] = 0f;
        points[3] = (float)width;
        points[4] = (float)height;
        points[5] = (float)width;
        points[6] = (float)height;
        points[7] = 0f;
        return points;

    }


}
