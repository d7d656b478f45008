/*
 * Opens the system image picker as soon as its view is created, and reports the outcome on the
 * default EventBus. When a pick succeeds, the returned URI is resolved to a file through
 * PhotoUtils and posted as a PhotoLoadedEvent, together with the layer index read from the
 * fragment arguments. When the user cancels, or the file lookup throws, it posts a
 * GalleryCloseEvent and immediately pops itself off the activity's back stack.
 */
package com.a54.perspectives.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.a54.perspectives.R;
import com.a54.perspectives.events.GalleryCloseEvent;
import com.a54.perspectives.events.PhotoLoadedEvent;
import com.a54.perspectives.utils.PhotoUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.greenrobot.event.EventBus;

import java.io.File;

public class LoadImageFragment extends Fragment {

    private static final int RESULT_LOAD_IMAGES = 1;
    /**
     * Target layer taken from the "layerKey" argument, defaulting to 0, and passed through
     * unchanged into PhotoLoadedEvent.
     */
    private int mCurrentLayer = 0;
    private EventBus mBus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.awesome, container, false);
        mBus = EventBus.getDefault();
        // getArguments() returns null when no arguments were set, so this fragment must be created
        // with a Bundle or this line throws.
        mCurrentLayer = getArguments().getInt("layerKey", 0);
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picker is started from onCreateView, so each time the view is created the picker is
        // launched again. The result is delivered back to this fragment's onActivityResult.
        startActivityForResult(i, RESULT_LOAD_IMAGES);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data loads an image, and a cancel closes the gallery. Any
        // other combination, such as OK with null data, does nothing.
        if (requestCode == RESULT_LOAD_IMAGES && resultCode == Activity.RESULT_OK && null != data) {
            // Get the Image from data
            Uri selectedImageUri = data.getData();
            File file = null;

            try {
                file = PhotoUtils.getFile(getActivity(), selectedImageUri);
            } catch (Exception e) {
                // A failed file lookup is logged to Crashlytics and closes the gallery as a cancel
                // does.
                FirebaseCrashlytics.getInstance().log(e.getMessage());
                mBus.post(new GalleryCloseEvent());
                getActivity().getSupportFragmentManager().popBackStackImmediate();
                return;
            }
            // Posts the original URI, the resolved file's absolute path and the layer index.
            mBus.post(new PhotoLoadedEvent(selectedImageUri, file.getAbsolutePath(), mCurrentLayer));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            mBus.post(new GalleryCloseEvent());
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }
}
