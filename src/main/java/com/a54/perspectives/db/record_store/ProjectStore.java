/*
 * Manages project rows: it lists them, creates one and reads it back, updates them, and deletes a
 * project together with its steps. Rows become Project models through ProjectMap.
 */
package com.a54.perspectives.db.record_store;

import com.a54.perspectives.db.record_map.ProjectMap;
import com.a54.perspectives.db.records.ProjectRecord;
import com.a54.perspectives.db.records.ProjectRecord_Table;
import com.a54.perspectives.db.records.ProjectStepRecord;
import com.a54.perspectives.db.records.ProjectStepRecord_Table;
import com.a54.perspectives.models.Project;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;

public class ProjectStore {
    ProjectMap projectMap = new ProjectMap();

    public ProjectStore(){}

    public Single<List<Project>> loadProjects(){
       return Observable.fromIterable(SQLite.select().from(ProjectRecord.class).queryList()).flatMap(Observable::just).map(projectMap).toList();
    }

    public Single<Boolean> removeProject(Project project) {
        // Step rows are deleted on a background queue while the project row is deleted
        // synchronously here, so the returned flag reflects only the project delete.
        SQLite.delete(ProjectStepRecord.class).where(ProjectStepRecord_Table.projectId.is(project.getId())).async().execute();
        return Single.just(new ProjectRecord(project).delete());
    }

    public void updateProject(Project project) {
        new ProjectRecord(project).async().update();
    }

    public void updateMergeImageProject(Project project) {
        new ProjectRecord(project).async().update();
    }

    public Single<Project> createProjectAndLoad(String baseFileLocation, String topFileLocation) {
        Project project = new Project(baseFileLocation, topFileLocation, DateTime.now().getMillis());
        // insert returns the new row id, which is then used to reload the row so the caller
        // receives the stored values including that id.
        return Single.just(FlowManager.getModelAdapter(ProjectRecord.class).insert(new ProjectRecord(project))).flatMap(this::loadProjectById);
    }

    public Single<Project> loadProjectById(long id) {
        // An unknown id makes querySingle return null, which Single.just rejects by throwing at
        // call time.
        return Single.just(SQLite.select().from(ProjectRecord.class).where(ProjectRecord_Table.id.eq(id)).querySingle()).map(projectMap);
    }

    public void updateTitle(Project currentProject, String title) {

    }
}
