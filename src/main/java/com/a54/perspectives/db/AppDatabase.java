/*
 * Holds the database name, schema version and id column name.
 */
package com.a54.perspectives.db;

public class AppDatabase {

    public static final String NAME = "AppDatabase";
    public static final int VERSION = 2;

    public static final String  ID = "id";

}
