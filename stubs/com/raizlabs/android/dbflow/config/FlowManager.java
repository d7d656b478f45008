// Stand-in for DBFlow (not served here), written for this project: a small working replacement over android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.util.Log;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FlowManager {

    private static final String HOLDER_CLASS = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    /**
     * One background thread runs every async save, update, insert, delete and query, in the order
     * they were queued.
     */
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DBFlow async");
        thread.setDaemon(true);
        return thread;
    });

    private static Context context;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /**
     * Loads the project's GeneratedDatabaseHolder and prepares its databases. Calling it again
     * (as each Robolectric test's Application does) closes the previous databases first.
     */
    public static synchronized void init(Context newContext) {
        destroy();
        Context appContext = newContext.getApplicationContext();
        context = appContext != null ? appContext : newContext;
        try {
            holder = (DatabaseHolder) Class.forName(HOLDER_CLASS).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + HOLDER_CLASS, e);
        }
        for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
            definition.open(context);
        }
    }

    public static synchronized void destroy() {
        if (holder != null) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                definition.close();
            }
        }
        holder = null;
        context = null;
    }

    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(context) has not been called");
        }
        return context;
    }

    public static synchronized DatabaseHolder getDatabaseHolder() {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init(context) has not been called");
        }
        return holder;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        for (DatabaseDefinition definition : getDatabaseHolder().getDatabaseDefinitions()) {
            if (definition.getModelAdapterForTable(table) != null) {
                return definition;
            }
        }
        throw new IllegalArgumentException("No database holds the table " + table.getName());
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> table) {
        return getModelAdapter(table);
    }

    /**
     * Runs the task on the background thread; a failure is logged, since no caller is waiting.
     */
    public static void executeAsync(Runnable task) {
        ASYNC.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                Log.e("FlowManager", "Async database operation failed", e);
            }
        });
    }
}
