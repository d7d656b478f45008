/*
 * Carries an image size as a Point. The Point passed in is stored as given and replaces the
 * default empty one.
 */
package com.a54.perspectives.events;

import android.graphics.Point;

public class BasePhotoChangeEvent {

    private Point mImageSize = new Point();

    public BasePhotoChangeEvent(Point imageSize) {
        mImageSize = imageSize;
    }

    public Point getImageSize() {
        return mImageSize;
    }
}
