package com.raizlabs.android.dbflow.config;

import com.a54.perspectives.db.AppDatabase;
import com.a54.perspectives.db.records.ProjectRecord_Table;
import com.a54.perspectives.db.records.ProjectStepRecord_Table;
import com.raizlabs.android.dbflow.converter.BooleanConverter;

/**
 * The project's database registration, found by FlowManager.init by this class name: the type
 * converters, then the AppDatabase definition with the adapter of each table.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        // Registered first: ProjectStepRecord_Table takes its converter from here when created.
        typeConverters.put(Boolean.class, new BooleanConverter());

        DatabaseDefinition appDatabase = new DatabaseDefinition(AppDatabase.NAME, AppDatabase.VERSION);
        appDatabase.addModelAdapter(new ProjectRecord_Table(appDatabase));
        appDatabase.addModelAdapter(new ProjectStepRecord_Table(this, appDatabase));
        databaseDefinitions.add(appDatabase);
    }
}
