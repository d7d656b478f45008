/*
 * Wraps a Picasso load of a local file in an RxJava Single that succeeds with the decoded bitmap
 * or fails with an exception. Loading starts only when the Single is subscribed.
 */
package com.a54.perspectives.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.File;

import timber.log.Timber;

public class BitmapUtils {
    /**
     * Holds a strong reference to the Target, since Picasso keeps Targets only weakly. Each
     * subscription replaces it.
     */
    private Target target;

    public Single<Bitmap> loadBitmapSingle(Picasso picasso, File src) {

        return Single.create((SingleEmitter<Bitmap> emitter) -> {

            target = new Target() {

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    Timber.i("onBitmapLoaded");
                    // Picasso calls this once decoding finishes, and the emitter ignores any later
                    // call.
                    emitter.onSuccess(bitmap);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    Timber.i("onBitmapFailed %s", errorDrawable);
                    emitter
                            .onError(new Exception("failed to load " + errorDrawable));
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            picasso
                    .load(src)
                    .into(target);
        });
    }
}
