/*
 * Database row holding a project's creation time, name and three image file locations, filled from
 * a Project model for saving.
 */
package com.a54.perspectives.db.records;

import com.a54.perspectives.models.Project;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class ProjectRecord extends BaseModel {

    /**
     * Primitive, so a record that has not been saved holds 0, which the table adapter's exists
     * check treats as absent.
     */
    long id;
    Long createdOn;
    String name;
    String baseFileLocation;
    String topFileLocation;
    String mergedLocation;

    public ProjectRecord(){

    }

    public ProjectRecord(Project project) {
        // The id is copied only when the model has one, so a new project keeps 0.
        if (project.getId() != null) {
            this.id = project.getId();
        }
        this.createdOn = project.getCreatedOn();
        this.name = project.getName();
        this.baseFileLocation = project.getBaseFileLocation();
        this.topFileLocation = project.getTopFileLocation();
        this.mergedLocation = project.getMergedFileLocation();
    }

    public Long getId() {
        return id;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public String getName() {
        return name;
    }

    public String getBaseFileLocation() {
        return baseFileLocation;
    }

    public String getTopFileLocation() {
        return topFileLocation;
    }

    public String getMergedLocation() {
        return mergedLocation;
    }
}
