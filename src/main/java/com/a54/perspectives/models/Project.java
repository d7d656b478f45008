/*
 * Describes an editing project by the locations of its base, top and merged images, with an id,
 * creation time and name, and carries it between Android components as a Parcelable. Once a merged
 * location is set, getBaseOrMergeFileLocation returns it in place of the base image. Each location
 * setter takes a Uri or a String and stores the Uri in its string form.
 */
package com.a54.perspectives.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Project implements Parcelable {

    public final static String TAG = "Project";

    /**
     * Boxed so it can stay null, as the constructors without an id leave it; writeValue and
     * readValue keep that null across the parcel.
     */
    Long id;
    long createdOn;
    String name;
    String baseFileLocation;
    String topFileLocation;
    String mergedFileLocation;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.createdOn);
        dest.writeString(this.name);
        dest.writeString(this.baseFileLocation);
        dest.writeString(this.topFileLocation);
        dest.writeString(this.mergedFileLocation);
    }

    public Project() {
    }

    public Project(String baseFileLocation, String topFileLocation, long createdOn) {
        this.baseFileLocation = baseFileLocation;
        this.topFileLocation = topFileLocation;
        this.createdOn = createdOn;
    }

    /**
     * Note the parameter order: the merged location comes before the top location.
     */
    public Project(long id, String baseFileLocation, String mergedFileLocation, String topFileLocation, long createdOn) {
        this.id = id;
        this.baseFileLocation = baseFileLocation;
        this.topFileLocation = topFileLocation;
        this.mergedFileLocation = mergedFileLocation;
        this.createdOn = createdOn;
    }

    protected Project(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        // createdOn is a primitive long, so writeValue boxed it and this cast unboxes it.
        this.createdOn = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.baseFileLocation = in.readString();
        this.topFileLocation = in.readString();
        this.mergedFileLocation = in.readString();
    }

    public static final Parcelable.Creator<Project> CREATOR = new Parcelable.Creator<Project>() {
        @Override
        public Project createFromParcel(Parcel source) {
            return new Project(source);
        }

        @Override
        public Project[] newArray(int size) {
            return new Project[size];
        }
    };

    public Long getId() {
        return id;
    }

    public long getCreatedOn(){
        return createdOn;
    }

    public String getName(){
        return name;
    }

    public String getBaseFileLocation(){
        return baseFileLocation;
    }

    /**
     * Falls back to the base image until a merged location is set, e.g. base "a.jpg" with merged
     * null returns "a.jpg".
     */
    public String getBaseOrMergeFileLocation(){
        if(this.mergedFileLocation == null)
            return this.baseFileLocation;

        return this.mergedFileLocation;
    }

    public String getTopFileLocation(){
        return topFileLocation;
    }

    public String getMergedFileLocation(){
        return mergedFileLocation;
    }

    public void setTopImage(Uri imgUri){
        this.topFileLocation = imgUri.toString();
    }

    public void setTopImage(String imgPath){
        this.topFileLocation = imgPath;
    }

    public void setMergedFileLocation(Uri mergedFileLocation) {
        this.mergedFileLocation = mergedFileLocation.toString();
    }

    public void setMergedFileLocation(String mergedFileLocation) {
        this.mergedFileLocation = mergedFileLocation;
    }

    /**
     * True only when the merged location begins with "content", as content-scheme Uri strings do;
     * a null merged location gives false.
     */
    public boolean isFileContent(){
        return this.mergedFileLocation != null && this.mergedFileLocation.startsWith("content");
    }

}
