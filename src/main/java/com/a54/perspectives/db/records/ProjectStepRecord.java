/*
 * Database row for one recorded step of a project: event type and action, start and end locations
 * and layers, colour, position, size, radius, shadow, top layer orientation, and old and new image
 * locations. Rows are built either from raw values or from a ProjectStep, are saved through
 * ProjectStepStore and are converted back into models by ProjectStepMap.
 */
package com.a54.perspectives.db.records;

import com.a54.perspectives.models.ProjectStep;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class ProjectStepRecord extends BaseModel {

    /**
     * Primitive and set by neither constructor, so a freshly built record carries 0.
     */
    long id;
    Long projectId;
    Integer eventType;
    Integer eventAction;
    String startLocation;
    String endLocation;
    Integer startLayer;
    Integer endLayer;
    String color;
    Integer x;
    Integer y;
    Integer size;
    Integer radius;
    Boolean shadow;
    Integer topLayerRotation;
    String oldImageLocation;
    String newImageLocation;
    Boolean isTopLayerLandscape;

    /**
     * isTopLayerLandscape comes first here, unlike its position in ProjectStepMap; all sixteen
     * arguments are positional, so callers must keep this order.
     */
    public ProjectStepRecord(Boolean isTopLayerLandscape, Long projectId, Integer eventType, Integer eventAction, String startLocation,
                             String endLocation, Integer startLayer, Integer endLayer, String color, Integer x,
                             Integer y, Integer size, Integer radius, Boolean shadow, String oldImageLocation, String newImageLocation) {
        this.isTopLayerLandscape = isTopLayerLandscape;
        this.projectId = projectId;
        this.eventType = eventType;
        this.eventAction = eventAction;
        this.startLocation = startLocation;
        this.endLocation = endLocation;
        this.startLayer = startLayer;
        this.endLayer = endLayer;
        this.color = color;
        this.x = x;
        this.y = y;
        this.size = size;
        this.radius = radius;
        this.shadow = shadow;
        this.oldImageLocation = oldImageLocation;
        this.newImageLocation = newImageLocation;
    }

    /**
     * Copies the step's values but not its id, so the record keeps 0.
     */
    public ProjectStepRecord(ProjectStep projectStep) {
        this.projectId = projectStep.getProjectId();
        this.eventType = projectStep.getEventType();
        this.eventAction = projectStep.getEventAction();
        this.startLocation = projectStep.getStartLocation();
        this.endLocation = projectStep.getEndLocation();
        this.startLayer = projectStep.getStartLayer();
        this.endLayer = projectStep.getEndLayer();
        this.color = projectStep.getColor();
        this.x = projectStep.getX();
        this.y = projectStep.getY();
        this.size = projectStep.getSize();
        this.radius = projectStep.getRadius();
        this.shadow = projectStep.getShadow();
        this.oldImageLocation = projectStep.getOldImageLocation();
        this.newImageLocation = projectStep.getNewImageLocation();
    }

    /**
     * No-argument constructor that lets the persistence framework create empty instances to fill
     * from query results.
     */
    public ProjectStepRecord() {}

    /**
     * Boxes the primitive id, so it is never null; an unsaved record reports 0.
     */
    public Long getId() {
        return id;
    }

    public Long getProjectId() {
        return projectId;
    }

    public Integer getEventType() {
        return eventType;
    }

    public Integer getEventAction() {
        return eventAction;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public Integer getStartLayer() {
        return startLayer;
    }

    public Integer getEndLayer() {
        return endLayer;
    }

    public String getColor() {
        return color;
    }

    public Integer getX() {
        return x;
    }

    public Integer getY() {
        return y;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getRadius() {
        return radius;
    }

    public Boolean getShadow() {
        return shadow;
    }

    public String getOldImageLocation() {
        return oldImageLocation;
    }

    public String getNewImageLocation() {
        return newImageLocation;
    }

    /**
     * Returns the Boolean wrapper, so the result can be null; ProjectStepMap passes it on
     * unchanged.
     */
    public Boolean isTopLayerLandscape() {
        return isTopLayerLandscape;
    }
}
