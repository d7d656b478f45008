/*
 * Holds one crop or erase stroke: a path that starts at the constructor's point and grows through
 * setCropPoint, plus a square flag, an eraser radius and a blur radius.
 */
package com.a54.perspectives.models;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class CropData {

    private int cropType = 1; // 2 when the crop is a square, 1 otherwise
    private List<PointF> cropPoints;
    private int blurRadius = 0;
    private int eraserRadius = 0;

    public CropData(boolean isSquare, float x, float y, int eraserRadius, int blurRadius) {
        this.cropPoints = new ArrayList<>();
        this.cropType = isSquare ? 2 : 1;
        this.cropPoints.add(new PointF(x, y));
        this.eraserRadius = eraserRadius;
        this.blurRadius = blurRadius;
    }

    public void setCropPoint(float x, float y){
        // A point that matches the last one on only one axis is dropped too, e.g. after (5,5) the
        // point (5,9) is skipped because x is equal.
        if (this.cropPoints != null && !this.cropPoints.isEmpty()) {
            // Only add the point if both its x and y differ from the previous point
            if(this.cropPoints.get(this.cropPoints.size() - 1).x != x && this.cropPoints.get(this.cropPoints.size() - 1).y != y)
                this.cropPoints.add(new PointF(x, y));
        }
    }

    public List<PointF> getCropPoints(){
        // Returns the list itself, so changes a caller makes to it show up in this object.
        return this.cropPoints;
    }

    public boolean isSquare(){
        return this.cropType == 2;
    }

    public boolean isBlur(){
        // A blur radius of 0 or 1 counts as no blur; 2 and above turns blur on.
        return this.blurRadius > 1;
    }

    public int getEraserRadius(){
        return this.eraserRadius;
    }
}
