// Stand-in for DBFlow (not served here), written for this project: a small working replacement over android.database.sqlite.
package com.raizlabs.android.dbflow.converter;

/**
 * Converts a model field of type ModelClass to the DataClass value stored in the database and
 * back.
 */
public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
