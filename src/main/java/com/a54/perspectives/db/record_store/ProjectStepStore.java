/*
 * Reads, appends and removes the steps stored for each project, turning rows into ProjectStep
 * models through the shared ProjectStepMap. Each query runs synchronously when its method is
 * called, not when the returned Single is subscribed to.
 */
package com.a54.perspectives.db.record_store;

import com.a54.perspectives.db.record_map.ProjectStepMap;
import com.a54.perspectives.db.records.ProjectStepRecord;
import com.a54.perspectives.db.records.ProjectStepRecord_Table;
import com.a54.perspectives.models.ProjectStep;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.List;

import timber.log.Timber;

public class ProjectStepStore {
    ProjectStepMap projectStepMap = new ProjectStepMap();
    
    public ProjectStepStore(){
    }

    public Single<List<ProjectStep>> loadTimeLines(){
       // Loads every step of every project; the flatMap with just re-emits each row unchanged
       // before mapping.
       return Observable.fromIterable(SQLite.select().from(ProjectStepRecord.class).queryList()).flatMap(Observable::just).map(projectStepMap).toList();
    }

    public Single<ProjectStep> loadLastStep(long projectId) {
        // Descending id order with a limit of one picks the project's step with the highest id.
        ProjectStepRecord record =  SQLite.select().from(ProjectStepRecord.class)
                .where(ProjectStepRecord_Table.projectId.eq(projectId))
                .limit(1)
                .orderBy(NameAlias.builder("id").build(), false).querySingle();

        if (record != null) {
            return Single.just(record).map(projectStepMap);
        } else {
            // A project without steps yields an error Single rather than an empty result, so
            // callers must handle onError.
            return Single.error(new NullPointerException());
        }
    }

    public void addStep(ProjectStepRecord newStep) {
        // The save is queued asynchronously, so a loadLastStep issued right after it may not see
        // the new row.
        newStep.async().save();
    }

    public void removeLastStep(long projectId) {
        // Uses the same highest-id query, so at most one row is deleted; forEach subscribes and
        // deletes immediately.
        Observable.fromIterable(SQLite.select().from(ProjectStepRecord.class)
                .where(ProjectStepRecord_Table.projectId.eq(projectId))
                .limit(1)
                .orderBy(NameAlias.builder("id").build(), false).queryList())
                .forEach(new Consumer<ProjectStepRecord>() {
                    @Override
                    public void accept(ProjectStepRecord timelineRecord) throws Exception {
                        Timber.i("Step Removing %s", timelineRecord.getId());
                        timelineRecord.delete();
                    }
                });
    }
}
