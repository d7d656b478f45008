/*
 * Maps ProjectStepRecord objects to and from a SQLite table of 18 columns through DBFlow's
 * ModelAdapter. It supplies the SQL text for create, insert, update and delete. It binds model
 * fields to ContentValues or prepared statements by position, and reads rows back from a
 * FlowCursor. The two Boolean fields go through the BooleanConverter taken from the DatabaseHolder
 * at construction, and the static typed properties used in queries reach that same converter by
 * looking the adapter up through FlowManager. Each binding method's parameter indexes must stay in
 * step with the placeholder order of its matching query string.
 */
package com.a54.perspectives.db.records;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * The constructor needs a DatabaseHolder that already has a converter registered for Boolean,
 * because every later read or write of the two Boolean columns depends on it.
 */
public final class ProjectStepRecord_Table extends ModelAdapter<ProjectStepRecord> {

    /**
     * Converts Boolean columns to and from their integer database values.
     */
    private final BooleanConverter booleanConverter;

    public ProjectStepRecord_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition_) {
        super(databaseDefinition_);
        // The cast throws ClassCastException if the holder returns a converter of another class
        // for Boolean; a null result passes the cast and only fails later, when a Boolean field is
        // bound or read.
        booleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
    }

    /**
     * Retrieve the model class this table is associated with
     *
     * @return The model class
     */
    @Override
    public final Class<ProjectStepRecord> getModelClass() {
        return ProjectStepRecord.class;
    }

    /**
     * Retrieve this table's creation query
     *
     * @return The query
     */
    @Override
    public final String getCreationQuery() {
        // Booleans are stored as INTEGER and the id is the only key. IF NOT EXISTS means an
        // existing table with an older column set is left as it is, so adding a field here also
        // needs a matching change to the stored schema.
        return "CREATE TABLE IF NOT EXISTS `ProjectStepRecord`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `projectId` INTEGER," +
                " `eventType` INTEGER, `eventAction` INTEGER, `startLocation` TEXT, `endLocation` TEXT, `startLayer`" +
                " INTEGER, `endLayer` INTEGER, `isTopLayerLandscape` INTEGER, `topLayerRotation` INTEGER, `color` TEXT, `x` INTEGER," +
                " `y` INTEGER, `size` INTEGER, `radius` INTEGER, `shadow` INTEGER, `oldImageLocation` TEXT, `newImageLocation` TEXT)";
    }

    /**
     * Get the name of this table, quoted.
     *
     * @return The quoted table name.
     */
    @Override
    public final String getTableName() {
        return "`ProjectStepRecord`";
    }

    /**
     * Sets the auto-incremented id on the model.
     *
     * @param model  The model
     * @param number The number to set
     */
    @Override
    public final void updateAutoIncrement(ProjectStepRecord model, Number number) {
        // The row id arrives as a generic Number and is narrowed with longValue, so any integral
        // type the saver passes ends up as a long id.
        model.id = number.longValue();
    }

    /**
     * Returns the auto-incrementing id of the model.
     *
     * @param model The model
     */
    @Override
    public final Number getAutoIncrementingId(ProjectStepRecord model) {
        // The id is boxed into a Number; it is 0 or negative for a record that has not been saved
        // yet, which is also what exists() tests for.
        return model.id;
    }

    /**
     * Return this table's auto-increment column name.
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * @return A new {@link AutoIncrementModelSaver}, since the id is auto-incremented.
     */
    @Override
    public final ModelSaver<ProjectStepRecord> createSingleModelSaver() {
        // The saver works with getInsertStatementQuery, which leaves out the id column so SQLite
        // can assign it, and with updateAutoIncrement, which writes the assigned value back onto
        // the model.
        return new AutoIncrementModelSaver<>();
    }

    /**
     * Puts all columns except the id into the content values.
     *
     * @param statement  The content values to fill.
     * @param existsFlag The Model containing the data.
     */
    @Override
    public final void bindToInsertValues(
            ContentValues statement,
            ProjectStepRecord existsFlag) {
        // Keys are backquoted, the same way the column names are quoted in getCreationQuery and
        // the other SQL strings.
        statement.put("`projectId`", existsFlag.projectId);
        statement.put("`eventType`", existsFlag.eventType);
        statement.put("`eventAction`", existsFlag.eventAction);
        statement.put("`startLocation`", existsFlag.startLocation);
        statement.put("`endLocation`", existsFlag.endLocation);
        statement.put("`startLayer`", existsFlag.startLayer);
        statement.put("`endLayer`", existsFlag.endLayer);
        // A null Boolean is stored as SQL NULL and the converter is never called with it; a
        // non-null value is stored in the integer form the converter produces.
        statement.put("`isTopLayerLandscape`", existsFlag.isTopLayerLandscape != null ? booleanConverter.getDBValue(existsFlag.isTopLayerLandscape) : null);
        statement.put("`topLayerRotation`", existsFlag.topLayerRotation);
        statement.put("`color`", existsFlag.color);
        statement.put("`x`", existsFlag.x);
        statement.put("`y`", existsFlag.y);
        statement.put("`size`", existsFlag.size);
        statement.put("`radius`", existsFlag.radius);
        // The same null check as for isTopLayerLandscape, so an unset shadow flag stays NULL in
        // the column and is not coerced to false.
        statement.put("`shadow`", existsFlag.shadow != null ? booleanConverter.getDBValue(existsFlag.shadow) : null);
        statement.put("`oldImageLocation`", existsFlag.oldImageLocation);
        statement.put("`newImageLocation`", existsFlag.newImageLocation);
    }

    /**
     * Puts all columns, including the id, into the content values.
     *
     * @param statement  The content values to fill.
     * @param existsFlag The Model containing the data.
     */
    @Override
    public final void bindToContentValues(
            ContentValues statement,
            ProjectStepRecord existsFlag) {
        // The id is written first and the other 17 columns are then added by reusing
        // bindToInsertValues, so a column added there also reaches this full-row form without a
        // second edit.
        statement.put("`id`", existsFlag.id);
        bindToInsertValues(statement, existsFlag);
    }

    /**
     * Binds the insert values to an insert statement, starting after the given index.
     *
     * @param statement  The insert statement.
     * @param existsFlag The Model containing the data.
     * @param start      The index after which binding starts.
     */
    @Override
    public final void bindToInsertStatement(
            DatabaseStatement statement,
            ProjectStepRecord existsFlag,
            int start) {
        // Statement indexes are 1-based and shifted by start. With start 0, projectId binds to 1
        // and newImageLocation to 17, which fills the 17 placeholders of getInsertStatementQuery.
        // With start 1, as bindToStatement passes, the same fields land on 2 to 18 after the id.
        statement.bindNumberOrNull(1 + start, existsFlag.projectId);
        statement.bindNumberOrNull(2 + start, existsFlag.eventType);
        statement.bindNumberOrNull(3 + start, existsFlag.eventAction);
        statement.bindStringOrNull(4 + start, existsFlag.startLocation);
        statement.bindStringOrNull(5 + start, existsFlag.endLocation);
        statement.bindNumberOrNull(6 + start, existsFlag.startLayer);
        statement.bindNumberOrNull(7 + start, existsFlag.endLayer);
        // Boolean columns go through the converter only when the field is non-null; otherwise
        // bindNumberOrNull receives null and binds SQL NULL at position 8 + start.
        statement.bindNumberOrNull(8 + start, existsFlag.isTopLayerLandscape != null ? booleanConverter.getDBValue(existsFlag.isTopLayerLandscape) : null);
        statement.bindNumberOrNull(9 + start, existsFlag.topLayerRotation);
        statement.bindStringOrNull(10 + start, existsFlag.color);
        statement.bindNumberOrNull(11 + start, existsFlag.x);
        statement.bindNumberOrNull(12 + start, existsFlag.y);
        statement.bindNumberOrNull(13 + start, existsFlag.size);
        statement.bindNumberOrNull(14 + start, existsFlag.radius);
        statement.bindNumberOrNull(15 + start, existsFlag.shadow != null ? booleanConverter.getDBValue(existsFlag.shadow) : null);
        statement.bindStringOrNull(16 + start, existsFlag.oldImageLocation);
        statement.bindStringOrNull(17 + start, existsFlag.newImageLocation);
    }

    /**
     * Binds the values of an {@link ProjectStepRecord} to a {@link DatabaseStatement}.
     *
     * @param statement  The insert statement.
     * @param existsFlag The object to bind to the insert.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, ProjectStepRecord existsFlag) {
        // The id takes position 1 and everything else is offset by one. That gives the 18
        // placeholders of getCompiledStatementQuery, the insert form that sets the id explicitly.
        statement.bindLong(1, existsFlag.id);
        bindToInsertStatement(statement, existsFlag, 1);
    }

    /**
     * Binds the update values of an {@link ProjectStepRecord} to a {@link DatabaseStatement}.
     *
     * @param statement  The update statement.
     * @param existsFlag The object to bind to the update.
     */
    @Override
    public final void bindToUpdateStatement(
            DatabaseStatement statement,
            ProjectStepRecord existsFlag) {
        // Positions 1 to 18 follow the SET list of getUpdateStatementQuery, id first, and position
        // 19 is its WHERE clause. Reordering either the SQL or these binds without the other would
        // write values into the wrong columns.
        statement.bindLong(1, existsFlag.id);
        statement.bindNumberOrNull(2, existsFlag.projectId);
        statement.bindNumberOrNull(3, existsFlag.eventType);
        statement.bindNumberOrNull(4, existsFlag.eventAction);
        statement.bindStringOrNull(5, existsFlag.startLocation);
        statement.bindStringOrNull(6, existsFlag.endLocation);
        statement.bindNumberOrNull(7, existsFlag.startLayer);
        statement.bindNumberOrNull(8, existsFlag.endLayer);
        statement.bindNumberOrNull(9, existsFlag.isTopLayerLandscape != null ? booleanConverter.getDBValue(existsFlag.isTopLayerLandscape) : null);
        statement.bindNumberOrNull(10, existsFlag.topLayerRotation);
        statement.bindStringOrNull(11, existsFlag.color);
        statement.bindNumberOrNull(12, existsFlag.x);
        statement.bindNumberOrNull(13, existsFlag.y);
        statement.bindNumberOrNull(14, existsFlag.size);
        statement.bindNumberOrNull(15, existsFlag.radius);
        statement.bindNumberOrNull(16, existsFlag.shadow != null ? booleanConverter.getDBValue(existsFlag.shadow) : null);
        statement.bindStringOrNull(17, existsFlag.oldImageLocation);
        statement.bindStringOrNull(18, existsFlag.newImageLocation);
        // The same id is bound here and at position 1, so an update rewrites the id with its
        // current value and never moves the row to another key.
        statement.bindLong(19, existsFlag.id);
    }

    /**
     * Binds the id of {@link ProjectStepRecord} to the delete statement.
     *
     * @param statement  The delete statement.
     * @param existsFlag The object to get the id from.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ProjectStepRecord existsFlag) {
        // getDeleteStatementQuery has a single placeholder, the id, so only the primary key
        // decides which row is removed.
        statement.bindLong(1, existsFlag.id);
    }

    /**
     * Updates the {@link ProjectStepRecord} with a loaded {@link FlowCursor}.
     *
     * @param cursor     The result set to convert.
     * @param existsFlag The object to put the converted result into.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, ProjectStepRecord existsFlag) {
        // Unlike the other numeric columns, the id is read without a null default, because the
        // model keeps it as a plain number rather than an object that can be null.
        existsFlag.id = cursor.getLongOrDefault("id");
        // Passing null as the default means a NULL value or a column absent from the cursor leaves
        // the field null instead of turning it into 0.
        existsFlag.projectId = cursor.getLongOrDefault("projectId", null);
        existsFlag.eventType = cursor.getIntOrDefault("eventType", null);
        existsFlag.eventAction = cursor.getIntOrDefault("eventAction", null);
        // Text columns are read with the no-default form, so a NULL value or an absent column
        // gives the string getter's own default.
        existsFlag.startLocation = cursor.getStringOrDefault("startLocation");
        existsFlag.endLocation = cursor.getStringOrDefault("endLocation");
        existsFlag.startLayer = cursor.getIntOrDefault("startLayer", null);
        existsFlag.endLayer = cursor.getIntOrDefault("endLayer", null);
        // getColumnIndex returns -1 when the query did not select this column, for example with a
        // partial projection, so the index is checked before the value is read.
        int index_isTopLayerLandscape = cursor.getColumnIndex("isTopLayerLandscape");
        if (index_isTopLayerLandscape != -1 && !cursor.isNull(index_isTopLayerLandscape)) {
            // The stored integer is turned back into a Boolean by the same converter that produced
            // it in the bind methods.
            existsFlag.isTopLayerLandscape = booleanConverter.getModelValue(cursor.getInt(index_isTopLayerLandscape));
        } else {
            // When the column is missing or NULL, the converter decides the model value for null
            // input, which keeps reads symmetric with the null handling in the bind methods.
            existsFlag.isTopLayerLandscape = booleanConverter.getModelValue(null);
        }
        existsFlag.topLayerRotation = cursor.getIntOrDefault("topLayerRotation", null);
        existsFlag.color = cursor.getStringOrDefault("color");
        existsFlag.x = cursor.getIntOrDefault("x", null);
        existsFlag.y = cursor.getIntOrDefault("y", null);
        existsFlag.size = cursor.getIntOrDefault("size", null);
        existsFlag.radius = cursor.getIntOrDefault("radius", null);
        // The shadow column follows the same lookup, NULL check and conversion steps as
        // isTopLayerLandscape.
        int index_shadow = cursor.getColumnIndex("shadow");
        if (index_shadow != -1 && !cursor.isNull(index_shadow)) {
            existsFlag.shadow = booleanConverter.getModelValue(cursor.getInt(index_shadow));
        } else {
            existsFlag.shadow = booleanConverter.getModelValue(null);
        }
        existsFlag.oldImageLocation = cursor.getStringOrDefault("oldImageLocation");
        existsFlag.newImageLocation = cursor.getStringOrDefault("newImageLocation");
    }

    /**
     * A record exists only if it has a positive id and a row with that id is stored.
     */
    @Override
    public final boolean exists(ProjectStepRecord existsFlag, DatabaseWrapper wrapper) {
        // The id test short-circuits, so a record with id 0, such as a new unsaved one, returns
        // false without querying the database. Only a positive id triggers the count query on the
        // primary-key clause.
        return existsFlag.id > 0L && SQLite.selectCountOf().from(ProjectStepRecord.class)
                .where(getPrimaryConditionClause(existsFlag)).hasData(wrapper);
    }

    /**
     * @return All column properties of this table.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * @return A new {@link ProjectStepRecord}
     */
    @Override
    public final ProjectStepRecord newInstance() {
        return new ProjectStepRecord();
    }

    /**
     * Returns the condition matching the primary key of the given model.
     *
     * @param model The model
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(ProjectStepRecord model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The clause compares only the id, the table's sole primary key. Existence checks and
        // other key-based lookups therefore ignore every other column.
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Normalising first lets callers pass either a plain or a backquoted name: "color" becomes
        // "`color`" and then matches the case below.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        // The case labels are backquoted column names, so each of the 18 columns maps to its
        // static property whichever quoting the caller used.
        switch (columnName) {
            case "`color`": {
                return color;
            }
            case "`size`": {
                return size;
            }
            case "`endLayer`": {
                return endLayer;
            }
            case "`x`": {
                return x;
            }
            case "`y`": {
                return y;
            }
            case "`id`": {
                return id;
            }
            case "`eventType`": {
                return eventType;
            }
            case "`endLocation`": {
                return endLocation;
            }
            case "`topLayerRotation`": {
                return topLayerRotation;
            }
            case "`radius`": {
                return radius;
            }
            case "`oldImageLocation`": {
                return oldImageLocation;
            }
            case "`startLocation`": {
                return startLocation;
            }
            case "`projectId`": {
                return projectId;
            }
            case "`eventAction`": {
                return eventAction;
            }

            case "`startLayer`": {
                return startLayer;
            }
            case "`isTopLayerLandscape`": {
                return isTopLayerLandscape;
            }
            case "`shadow`": {
                return shadow;
            }
            case "`newImageLocation`": {
                return newImageLocation;
            }
            default:
                // Any name that is not one of this table's columns, including one from another
                // table, throws instead of returning null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * @return The INSERT statement query without the id column.
     */
    @Override
    public final String getInsertStatementQuery() {
        // The id is left out so SQLite assigns it. The 17 placeholders line up with
        // bindToInsertStatement called with start 0.
        return "INSERT INTO `ProjectStepRecord`(`projectId`,`eventType`,`eventAction`,`startLocation`,`endLocation`,`startLayer`,`endLayer`,`isTopLayerLandscape`," +
                "`topLayerRotation`,`color`,`x`,`y`,`size`,`radius`,`shadow`,`oldImageLocation`,`newImageLocation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * @return The UPDATE statement query.
     */
    @Override
    public final String getUpdateStatementQuery() {
        // There are 18 SET placeholders followed by the id in WHERE, 19 in total, which matches
        // the positions bound in bindToUpdateStatement.
        return "UPDATE `ProjectStepRecord` SET `id`=?,`projectId`=?,`eventType`=?,`eventAction`=?,`startLocation`=?,`endLocation`=?,`startLayer`=?,`endLayer`=?,`isTopLayerLandscape`=?," +
                "`topLayerRotation`=?,`color`=?,`x`=?,`y`=?,`size`=?,`radius`=?,`shadow`=?,`oldImageLocation`=?,`newImageLocation`=? WHERE `id`=?";
    }

    /**
     * @return The DELETE statement query.
     */
    @Override
    public final String getDeleteStatementQuery() {
        // The single placeholder is filled by bindToDeleteStatement with the model's id.
        return "DELETE FROM `ProjectStepRecord` WHERE `id`=?";
    }

    /**
     * @return The compiled INSERT statement query, including the id column.
     */
    @Override
    public final String getCompiledStatementQuery() {
        // This form includes the id, for inserts where the model already has one; its 18
        // placeholders match bindToStatement.
        return "INSERT INTO `ProjectStepRecord`(`id`,`projectId`,`eventType`,`eventAction`,`startLocation`,`endLocation`,`startLayer`,`endLayer`,`isTopLayerLandscape`," +
                "`topLayerRotation`,`color`,`x`,`y`,`size`,`radius`,`shadow`,`oldImageLocation`,`newImageLocation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * These static properties build typed query conditions, as getPrimaryConditionClause does with
     * id.eq, and getProperty returns them by column name.
     */
    public static final Property<Long> id = new Property<Long>(ProjectStepRecord.class, "id");

    public static final Property<Long> projectId = new Property<Long>(ProjectStepRecord.class, "projectId");

    public static final Property<Integer> eventType = new Property<Integer>(ProjectStepRecord.class, "eventType");

    public static final Property<Integer> eventAction = new Property<Integer>(ProjectStepRecord.class, "eventAction");

    public static final Property<String> startLocation = new Property<String>(ProjectStepRecord.class, "startLocation");

    public static final Property<String> endLocation = new Property<String>(ProjectStepRecord.class, "endLocation");

    public static final Property<Integer> startLayer = new Property<Integer>(ProjectStepRecord.class, "startLayer");

    public static final Property<Integer> endLayer = new Property<Integer>(ProjectStepRecord.class, "endLayer");

    /**
     * The getter runs when the property needs its converter. It fetches the registered adapter for
     * the host class and casts it to this class to reach the instance's booleanConverter, so this
     * adapter must already be registered with FlowManager before the property is used in a query.
     */
    public static final TypeConvertedProperty<Integer, Boolean> isTopLayerLandscape = new TypeConvertedProperty<Integer, Boolean>(ProjectStepRecord.class, "isTopLayerLandscape", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> subHostClass) {
                    return ((ProjectStepRecord_Table) FlowManager.getInstanceAdapter(subHostClass)).booleanConverter;
                }
            });

    public static final Property<Integer> topLayerRotation = new Property<Integer>(ProjectStepRecord.class, "topLayerRotation");

    public static final Property<String> color = new Property<String>(ProjectStepRecord.class, "color");

    public static final Property<Integer> x = new Property<Integer>(ProjectStepRecord.class, "x");

    public static final Property<Integer> y = new Property<Integer>(ProjectStepRecord.class, "y");

    public static final Property<Integer> size = new Property<Integer>(ProjectStepRecord.class, "size");

    public static final Property<Integer> radius = new Property<Integer>(ProjectStepRecord.class, "radius");

    /**
     * The lookup is the same as for isTopLayerLandscape, so both Boolean columns use the one
     * converter held by the registered adapter.
     */
    public static final TypeConvertedProperty<Integer, Boolean> shadow = new TypeConvertedProperty<Integer, Boolean>(ProjectStepRecord.class, "shadow", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> subHostClass) {
                    return ((ProjectStepRecord_Table) FlowManager.getInstanceAdapter(subHostClass)).booleanConverter;
                }
            });

    public static final Property<String> oldImageLocation = new Property<String>(ProjectStepRecord.class, "oldImageLocation");

    public static final Property<String> newImageLocation = new Property<String>(ProjectStepRecord.class, "newImageLocation");

    /**
     * The entries follow the column order of getCreationQuery, with id first, and
     * getAllColumnProperties returns this same shared array rather than building a new one on each
     * call.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{
            id,
            projectId,
            eventType,
            eventAction,
            startLocation,
            endLocation,
            startLayer,
            endLayer,
            isTopLayerLandscape,
            topLayerRotation,
            color,
            x,
            y,
            size,
            radius,
            shadow,
            oldImageLocation,
            newImageLocation
    };
}
