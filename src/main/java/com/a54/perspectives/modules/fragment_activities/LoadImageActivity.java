/*
 * Screen that shows a LoadImageFragment and reacts to its EventBus events. A PhotoLoadedEvent
 * starts a loading indicator and asks PhotoLoader to create a project from the chosen image path;
 * on success MainBaseActivity opens, on failure a message is shown and MainActivity opens. A
 * GalleryCloseEvent also returns to MainActivity. The activity registers on the bus in onCreate
 * and, in onDestroy, disposes any pending creation and unregisters.
 */
package com.a54.perspectives.modules.fragment_activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.a54.perspectives.MainBaseActivity;
import com.a54.perspectives.R;
import com.a54.perspectives.databinding.LoadingFragmentActivityLayoutBinding;
import com.a54.perspectives.events.GalleryCloseEvent;
import com.a54.perspectives.events.PhotoLoadedEvent;
import com.a54.perspectives.fragments.LoadImageFragment;
import com.a54.perspectives.modules.main.MainActivity;
import com.a54.perspectives.utils.PhotoLoader;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;

public class LoadImageActivity extends FragmentActivity {

    LoadingFragmentActivityLayoutBinding binding;

    private EventBus mBus;

    private final PhotoLoader photoLoader = new PhotoLoader();

    private Disposable projectCreation;

    /**
     * SINGLE_TOP reuses an instance already at the top of the task instead of stacking another.
     */
    public static Intent start(Context context) {
        return new Intent(context, LoadImageActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoadingFragmentActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mBus = EventBus.getDefault();

        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, so adding it again would give two copies.
        if (savedInstanceState == null) {
            final Bundle args = new Bundle();
            args.putInt("layerKey", 0);
            final LoadImageFragment fragment = new LoadImageFragment();
            fragment.setArguments(args);

            getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragment).commit();
        }

        // Guards against registering twice, which EventBus refuses.
        if (!mBus.isRegistered(this))
            mBus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps onComplete and onError from running after the activity is gone and
        // touching its destroyed binding.
        if (projectCreation != null)
            projectCreation.dispose();

        if (mBus.isRegistered(this))
            mBus.unregister(this);
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; back() then starts MainActivity and calls finish again.
        super.onBackPressed();

        back();
    }

    @Subscribe
    public void onNewProjectCreatedEvent(PhotoLoadedEvent event){
        binding.loadingLayout.startLoading();
        createProject(event.getImagePath());
    }

    @Subscribe
    public void onNoNewProjectPhotoSelectedEvent(GalleryCloseEvent event){
        binding.loadingLayout.exitLoading();
        back();
    }

    private void back() {
        // Starts MainActivity with no flags, then closes this screen.
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    public void createProject(String imagePath){
        // Keeps the Disposable so onDestroy can cancel it; a second call replaces the stored one,
        // so only the most recent creation is kept for onDestroy.
        projectCreation = photoLoader.createProject(imagePath).subscribeWith(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                final Intent mainIntent = new Intent(LoadImageActivity.this, MainBaseActivity.class);
                // CLEAR_TOP removes any activities above an existing MainBaseActivity in the task
                // and brings that one forward.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                LoadImageActivity.this.startActivity(mainIntent);
                binding.loadingLayout.exitLoading();
                LoadImageActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(LoadImageActivity.this, "The project could not be created.", Toast.LENGTH_LONG).show();
                // Same exit path as a closed gallery: hide the loading indicator and go back to
                // MainActivity.
                binding.loadingLayout.exitLoading();
                back();
            }
        });
    }
}
