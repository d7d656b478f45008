// Stand-in for DBFlow (not served here), written for this project: a small working replacement over android.database.sqlite.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Queues a save or update of one model on the background database thread; the
 * call returns before the row is written.
 */
public class AsyncModel<T> {

    private final T model;
    private final ModelAdapter<T> modelAdapter;

    public AsyncModel(T model, ModelAdapter<T> modelAdapter) {
        this.model = model;
        this.modelAdapter = modelAdapter;
    }

    public void save() {
        FlowManager.executeAsync(() -> modelAdapter.save(model));
    }

    public void update() {
        FlowManager.executeAsync(() -> modelAdapter.update(model));
    }
}
