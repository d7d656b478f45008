// Stand-in for DBFlow (not served here), written for this project: a small working replacement over android.database.sqlite.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Base class of the project's records: each call goes to the ModelAdapter registered for the
 * record's class.
 */
public class BaseModel {

    public boolean delete() {
        return getModelAdapter().delete(this);
    }

    /**
     * The same operations, run later on the background database thread.
     */
    public AsyncModel<BaseModel> async() {
        return new AsyncModel<>(this, getModelAdapter());
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}
