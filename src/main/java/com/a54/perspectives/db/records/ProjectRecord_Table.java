/*
 * Maps ProjectRecord to the ProjectRecord SQLite table for DBFlow. It names the six columns, binds
 * model fields to insert, update and delete statements, reads rows back from cursors and keeps the
 * auto-increment id in step with the model. Inserts leave out id so that SQLite assigns it, and
 * updateAutoIncrement then writes it back; the update, delete and exists paths all key on id.
 */
package com.a54.perspectives.db.records;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ProjectRecord_Table extends ModelAdapter<ProjectRecord> {
  /**
   * Column handles used to build type-checked where clauses, such as ProjectRecord_Table.id.eq(id)
   * in the stores.
   */
  public static final Property<Long> id = new Property(ProjectRecord.class, "id");

  public static final Property<Long> createdOn = new Property(ProjectRecord.class, "createdOn");

  public static final Property<String> name = new Property(ProjectRecord.class, "name");

  public static final Property<String> baseFileLocation = new Property(ProjectRecord.class, "baseFileLocation");

  public static final Property<String> topFileLocation = new Property(ProjectRecord.class, "topFileLocation");

  public static final Property<String> mergedLocation = new Property(ProjectRecord.class, "mergedLocation");

  /**
   * The column order matches the creation query and the cursor reads.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,createdOn,name,baseFileLocation,topFileLocation,mergedLocation};

  public ProjectRecord_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ProjectRecord> getModelClass() {
    return ProjectRecord.class;
  }

  @Override
  public final String getTableName() {
    return "`ProjectRecord`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both id and `id` match the backtick-quoted cases below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`createdOn`": {
        return createdOn;
      }
      case "`name`": {
        return name;
      }
      case "`baseFileLocation`": {
        return baseFileLocation;
      }
      case "`topFileLocation`": {
        return topFileLocation;
      }
      case "`mergedLocation`": {
        return mergedLocation;
      }
      default:
        // Any name outside the six columns is rejected rather than mapped to null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(ProjectRecord model, Number id) {
    // Called with the row id that the insert produced, so the in-memory record matches the stored
    // row.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(ProjectRecord model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void bindToContentValues(ContentValues values, ProjectRecord model) {
    // ContentValues for full writes include id; the insert values leave it out so that SQLite
    // assigns a fresh one.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ProjectRecord model) {
    values.put("`createdOn`", model.createdOn);
    values.put("`name`", model.name);
    values.put("`baseFileLocation`", model.baseFileLocation);
    values.put("`topFileLocation`", model.topFileLocation);
    values.put("`mergedLocation`", model.mergedLocation);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ProjectRecord model,
      int start) {
    // start shifts every index. A start of 0 fills the five placeholders of the insert query,
    // while bindToStatement passes 1 so createdOn lands at index 2, behind id at index 1, in the
    // six-placeholder compiled query.
    statement.bindNumberOrNull(1 + start, model.createdOn);
    statement.bindStringOrNull(2 + start, model.name);
    statement.bindStringOrNull(3 + start, model.baseFileLocation);
    statement.bindStringOrNull(4 + start, model.topFileLocation);
    statement.bindStringOrNull(5 + start, model.mergedLocation);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ProjectRecord model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ProjectRecord model) {
    // There are seven placeholders: id is bound at 1 for the SET list and again at 7 for the WHERE
    // clause, and the five data columns take 2 to 6.
    statement.bindLong(1, model.id);
    statement.bindNumberOrNull(2, model.createdOn);
    statement.bindStringOrNull(3, model.name);
    statement.bindStringOrNull(4, model.baseFileLocation);
    statement.bindStringOrNull(5, model.topFileLocation);
    statement.bindStringOrNull(6, model.mergedLocation);
    statement.bindLong(7, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ProjectRecord model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final boolean exists(ProjectRecord model, DatabaseWrapper wrapper) {
    // An id of 0 or below short-circuits to false without querying, so unsaved records count as
    // absent.
    return model.id > 0 && SQLite.selectCountOf().from(ProjectRecord.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ProjectRecord model) {
    // Rows are identified by id alone.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final ModelSaver<ProjectRecord> createSingleModelSaver() {
    // Saving goes through the auto-increment saver, which pairs with the insert query that leaves
    // out id and with updateAutoIncrement.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final String getCreationQuery() {
    // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite never reuses the ids of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `ProjectRecord`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `createdOn` INTEGER, `name` TEXT, `baseFileLocation` TEXT, `topFileLocation` TEXT, `mergedLocation` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Five placeholders and no id; this pairs with bindToInsertStatement at a start of 0.
    return "INSERT INTO `ProjectRecord`(`createdOn`,`name`,`baseFileLocation`,`topFileLocation`,`mergedLocation`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Six placeholders with an explicit id, filled by bindToStatement.
    return "INSERT INTO `ProjectRecord`(`id`,`createdOn`,`name`,`baseFileLocation`,`topFileLocation`,`mergedLocation`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ProjectRecord` SET `id`=?,`createdOn`=?,`name`=?,`baseFileLocation`=?,`topFileLocation`=?,`mergedLocation`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ProjectRecord` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ProjectRecord model) {
    // A null id reads as 0 and null strings stay null, while createdOn is explicitly defaulted to
    // null rather than 0.
    model.id = cursor.getLongOrDefault("id");
    model.createdOn = cursor.getLongOrDefault("createdOn", null);
    model.name = cursor.getStringOrDefault("name");
    model.baseFileLocation = cursor.getStringOrDefault("baseFileLocation");
    model.topFileLocation = cursor.getStringOrDefault("topFileLocation");
    model.mergedLocation = cursor.getStringOrDefault("mergedLocation");
  }

  @Override
  public final ProjectRecord newInstance() {
    // A fresh empty record that loadFromCursor then fills.
    return new ProjectRecord();
  }
}
