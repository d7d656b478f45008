/*
 * Converts a stored project row into a Project model for RxJava map chains, passing id, base,
 * merged and top file locations and creation time by position.
 */
package com.a54.perspectives.db.record_map;

import com.a54.perspectives.db.records.ProjectRecord;
import com.a54.perspectives.models.Project;

import io.reactivex.functions.Function;

public class ProjectMap implements Function<ProjectRecord, Project>{
    @Override
    public Project apply(ProjectRecord projectRecord) {
        return new Project(projectRecord.getId(), projectRecord.getBaseFileLocation(), projectRecord.getMergedLocation(), projectRecord.getTopFileLocation(), projectRecord.getCreatedOn());
    }
}
