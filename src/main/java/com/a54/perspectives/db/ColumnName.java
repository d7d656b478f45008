/*
 * String constants naming the id and projectId columns.
 */
package com.a54.perspectives.db;

public class ColumnName {
    public static final String ID = "id";
    public static final String PROJECT_ID = "projectId";
}
