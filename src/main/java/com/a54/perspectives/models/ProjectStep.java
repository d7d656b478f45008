/*
 * Records one step of a project: the project it belongs to, an event type and action, start and
 * end locations and layers, drawing values such as color, position, size, radius and shadow, the
 * top layer's orientation, and the image locations before and after the step. It is built either
 * from all seventeen values or empty, read only through getters, and passed between components as
 * a Parcelable.
 */
package com.a54.perspectives.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectStep implements Parcelable {
    /**
     * Holds the same text as Project.TAG, so log lines from both classes share one tag.
     */
    public final static String TAG = "Project";

    /**
     * Every field is a boxed type so any of them may be null; non-String fields go through
     * writeValue and readValue, which carry that null across the parcel.
     */
    Long id;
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
    Boolean isTopLayerLandscape;
    String oldImageLocation;
    String newImageLocation;

    /**
     * Stores each argument as given, with no checks; the arguments follow the same order as the
     * fields and the parcel layout.
     */
    public ProjectStep(Long id, Long projectId, Integer eventType, Integer eventAction, String startLocation, String endLocation, Integer startLayer, Integer endLayer, String color, Integer x, Integer y, Integer size, Integer radius, Boolean shadow, Boolean isTopLayerLandscape, String oldImageLocation, String newImageLocation) {
        this.id = id;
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
        this.isTopLayerLandscape = isTopLayerLandscape;
        this.oldImageLocation = oldImageLocation;
        this.newImageLocation = newImageLocation;
    }

    /**
     * Leaves every field null.
     */
    public ProjectStep() {
    }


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
     * The getter name drops the "is" prefix of the field isTopLayerLandscape.
     */
    public Boolean getTopLayerLandscape() {
        return isTopLayerLandscape;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.projectId);
        dest.writeValue(this.eventType);
        dest.writeValue(this.eventAction);
        dest.writeString(this.startLocation);
        dest.writeString(this.endLocation);
        dest.writeValue(this.startLayer);
        dest.writeValue(this.endLayer);
        dest.writeString(this.color);
        dest.writeValue(this.x);
        dest.writeValue(this.y);
        dest.writeValue(this.size);
        dest.writeValue(this.radius);
        dest.writeValue(this.shadow);
        dest.writeValue(this.isTopLayerLandscape);
        dest.writeString(this.oldImageLocation);
        dest.writeString(this.newImageLocation);
    }

    /**
     * Each readValue result is cast to the type written at that position, so reading in a
     * different order than writeToParcel could throw a ClassCastException or put values into the
     * wrong fields.
     */
    protected ProjectStep(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.projectId = (Long) in.readValue(Long.class.getClassLoader());
        this.eventType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.eventAction = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startLocation = in.readString();
        this.endLocation = in.readString();
        this.startLayer = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endLayer = (Integer) in.readValue(Integer.class.getClassLoader());
        this.color = in.readString();
        this.x = (Integer) in.readValue(Integer.class.getClassLoader());
        this.y = (Integer) in.readValue(Integer.class.getClassLoader());
        this.size = (Integer) in.readValue(Integer.class.getClassLoader());
        this.radius = (Integer) in.readValue(Integer.class.getClassLoader());
        this.shadow = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isTopLayerLandscape = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.oldImageLocation = in.readString();
        this.newImageLocation = in.readString();
    }

    /**
     * Lets Parcel and Bundle code rebuild ProjectStep objects and arrays of them; the Parcel
     * constructor does the field reading.
     */
    public static final Parcelable.Creator<ProjectStep> CREATOR = new Parcelable.Creator<ProjectStep>() {
        @Override
        public ProjectStep createFromParcel(Parcel source) {
            return new ProjectStep(source);
        }

        @Override
        public ProjectStep[] newArray(int size) {
            return new ProjectStep[size];
        }
    };
}
