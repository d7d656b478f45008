/*
 * Loads a project's two layer images through BitmapUtils and stores each one, with a landscape
 * flag, in MainBaseActivity's static arrays. Both the open and the create path run the bottom load
 * to completion before the top load starts. Each reports only completion or the first error, as a
 * Completable, and the stored values are written on the main thread.
 */
package com.a54.perspectives.utils;

import com.a54.perspectives.MainBaseActivity;
import com.a54.perspectives.db.record_store.ProjectStore;
import com.a54.perspectives.models.Project;
import com.squareup.picasso.Picasso;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class PhotoLoader {

    BitmapUtils bitmapUtils = new BitmapUtils();
    ProjectStore projectStore = new ProjectStore();

    public Completable openProject(Project project) {
        return Single
                .concat(loadBottomBitmap(project), loadTopBitmap(project))
                .ignoreElements();
    }

    public Completable createProject(String name) {
        return projectStore.createProjectAndLoad(name,name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(project -> {
                    // Set before either bitmap loads. openProject leaves this field as it is.
                    MainBaseActivity.project = project;
                    return Single
                            .concat(loadBottomBitmap(project), loadTopBitmap(project))
                            .ignoreElements();
                });
    }



    private Single<Project> loadBottomBitmap(Project project) {

        return bitmapUtils
                .loadBitmapSingle(Picasso.get(), new File(project.getBaseOrMergeFileLocation()))
                .observeOn(AndroidSchedulers.mainThread())
                .map(bitmap -> {
                    // The reset runs after the bottom image has decoded and just before it is
                    // stored, so a failed bottom load leaves the earlier layer state in place.
                    MainBaseActivity.resetLayerStates();
                    MainBaseActivity.images[0] = bitmap;
                    // Square images count as non-landscape, so 1000x1000 gives false.
                    MainBaseActivity.landscapeView[0] =
                            (bitmap.getWidth()>bitmap.getHeight());
                    return project;
                });

    }

    private Single<Project> loadTopBitmap(Project project) {
        return bitmapUtils
                .loadBitmapSingle(Picasso.get(), new File(project.getTopFileLocation()))
                .observeOn(AndroidSchedulers.mainThread())
                .map(bitmap -> {
                    MainBaseActivity.images[1] = bitmap;
                    MainBaseActivity.landscapeView[1] =
                            (bitmap.getWidth()>bitmap.getHeight());
                    return project;
                });
    }


}
