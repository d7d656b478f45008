/*
 * Collects the values of one project step through chained setters and turns them into a
 * ProjectStepRecord with createRecord. The builder is also Parcelable, so a partly filled builder
 * can be written into a Parcel and restored through CREATOR. Every field is a boxed type, so an
 * unset field stays null and is carried as null into both the record and the Parcel.
 */
package com.a54.perspectives.db.builders;

import android.os.Parcel;
import android.os.Parcelable;

import com.a54.perspectives.db.records.ProjectStepRecord;

public class ProjectStepBuilder implements Parcelable {
    public static final String TAG = "Project";

    /**
     * Package-private. Color, x, y, size, radius, shadow and the two image locations have no
     * setter here, so within this class only the Parcel constructor assigns them.
     */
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

    public ProjectStepBuilder() {

    }

    /**
     * Each setter stores its argument and returns this so that calls chain; calling a setter twice
     * keeps the last value.
     */
    public ProjectStepBuilder setProjectId(Long projectId) {
        this.projectId = projectId;
        return this;
    }

    public ProjectStepBuilder setEventType(Integer eventType) {
        this.eventType = eventType;
        return this;
    }

    public ProjectStepBuilder setEventAction(Integer eventAction) {
        this.eventAction = eventAction;
        return this;
    }

    public ProjectStepBuilder setEventStartLocation(String eventStartLocation) {
        this.startLocation = eventStartLocation;
        return this;
    }

    public ProjectStepBuilder setEventEndLocation(String eventEndLocation) {
        this.endLocation = eventEndLocation;
        return this;
    }

    /**
     * Takes a primitive int, so once this is called startLayer is boxed and never null; the same
     * holds for endLayer and isTopLayerLandscape.
     */
    public ProjectStepBuilder setStartLayer(int layer) {
        this.startLayer = layer;
        return this;
    }

    public ProjectStepBuilder setIsTopLayerLandscape(boolean isTopLayerLandscape) {
        this.isTopLayerLandscape = isTopLayerLandscape;
        return this;
    }

    public ProjectStepBuilder setEndLayer(int layer) {
        this.endLayer = layer;
        return this;
    }

    public ProjectStepRecord createRecord() {
        // Arguments are positional, with isTopLayerLandscape first rather than in field order.
        // Swapping same-typed neighbours such as startLocation and endLocation, or x and y, would
        // still compile. Unset fields are passed as null.
        return new ProjectStepRecord(
                this.isTopLayerLandscape,
                this.projectId,
                this.eventType,
                this.eventAction,
                this.startLocation,
                this.endLocation,
                this.startLayer,
                this.endLayer,
                this.color,
                this.x,
                this.y,
                this.size,
                this.radius,
                this.shadow,
                this.oldImageLocation,
                this.newImageLocation
        );
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the protected constructor,
     * and newArray to make typed arrays.
     */
    public static final Creator<ProjectStepBuilder> CREATOR = new Creator<ProjectStepBuilder>() {
        @Override
        public ProjectStepBuilder createFromParcel(Parcel in) {
            return new ProjectStepBuilder(in);
        }

        @Override
        public ProjectStepBuilder[] newArray(int size) {
            return new ProjectStepBuilder[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null boxed field survives the round trip,
        // and writeString also carries null. The order here is the wire format: a Parcel is read
        // sequentially, so the constructor below must read the same sixteen values in the same
        // order.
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
        // isTopLayerLandscape is written after shadow here even though createRecord passes it
        // first; only the write order and the read order need to match each other.
        dest.writeValue(this.isTopLayerLandscape);
        dest.writeString(this.oldImageLocation);
        dest.writeString(this.newImageLocation);
    }

    @Override
    public int describeContents() {
        // Zero means the written values include no file descriptors.
        return 0;
    }

    /**
     * Mirrors writeToParcel step for step. Adding a field means inserting its write and its read
     * at the same position; otherwise every later value is read into the wrong field or fails its
     * cast.
     */
    protected ProjectStepBuilder(Parcel in) {
        // readValue returns null for a null written by writeValue, so the cast leaves the field
        // unset; the class loaders passed are those of the boxed types being read.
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
}
