/*
 * Converts a stored step row into a ProjectStep model so that store queries can feed it through
 * RxJava map operators.
 */
package com.a54.perspectives.db.record_map;

import com.a54.perspectives.db.records.ProjectStepRecord;
import com.a54.perspectives.models.ProjectStep;

import io.reactivex.functions.Function;

public class ProjectStepMap implements Function<ProjectStepRecord, ProjectStep> {
    @Override
    public ProjectStep apply(ProjectStepRecord projectStepRecord) throws Exception {
        // All seventeen values are passed by position, with isTopLayerLandscape placed after
        // shadow and before the two image locations, so any change to the ProjectStep constructor
        // order must be mirrored here.
        return new ProjectStep(projectStepRecord.getId(), projectStepRecord.getProjectId(), projectStepRecord.getEventType(), projectStepRecord.getEventAction()
                , projectStepRecord.getStartLocation(), projectStepRecord.getEndLocation(), projectStepRecord.getStartLayer(), projectStepRecord.getEndLayer()
                , projectStepRecord.getColor(), projectStepRecord.getX(), projectStepRecord.getY(), projectStepRecord.getSize(),  projectStepRecord.getRadius(),
                projectStepRecord.getShadow(), projectStepRecord.isTopLayerLandscape(), projectStepRecord.getOldImageLocation(), projectStepRecord.getNewImageLocation());
    }
}
