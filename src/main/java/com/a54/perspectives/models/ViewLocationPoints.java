/*
 * Converts a float array to and from a JSON string with a Gson supplied by the caller; neither
 * method reads the class's fields.
 */
package com.a54.perspectives.models;

import com.google.gson.Gson;

import org.json.JSONException;

public class ViewLocationPoints {
    private float[] viewLocation = new float[8];
    public final String viewLocations = "viewLocations";

    public String toJson(Gson gson, float[] viewLocations) throws JSONException {
        return gson.toJson(viewLocations);
    }

    public float[] getViewLocations(Gson gson, String viewLocations) {
        return gson.fromJson(viewLocations, float[].class);
    }
}
