/*
 * Event that bundles a loaded photo's Uri, its path string and the current layer number. All three
 * are final and set once in the constructor.
 */
package com.a54.perspectives.events;

import android.net.Uri;

public class PhotoLoadedEvent {

    private final int currentLayer;
    private final Uri uri;
    private final String imagePath;

    public PhotoLoadedEvent(Uri uri, String imagePath, int currentLayer) {
        this.uri = uri;
        this.imagePath = imagePath;
        this.currentLayer = currentLayer;
    }

    public Uri getPhotoUri() {
        return uri;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getCurrentLayer() {
        return currentLayer;
    }
}
