// Stand-in for DBFlow (not served here), written for this project: a small working replacement over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * A statement queued for the background database thread.
 */
public class AsyncQuery {

    private final Runnable operation;

    AsyncQuery(Runnable operation) {
        this.operation = operation;
    }

    public void execute() {
        FlowManager.executeAsync(operation);
    }
}
