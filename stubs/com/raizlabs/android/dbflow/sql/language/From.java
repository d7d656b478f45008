// Stand-in for DBFlow (not served here), written for this project: a small working replacement over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

/**
 * A SELECT or a DELETE on one table, before any WHERE. Running it directly runs it on every row.
 */
public class From<T> {

    private final Select select;
    private final Class<T> table;

    /**
     * A null select makes this a DELETE.
     */
    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public Class<T> getTable() {
        return table;
    }

    boolean isCountOf() {
        return select != null && select.isCountOf();
    }

    /**
     * The statement up to and including the table name.
     */
    String getQuery() {
        String tableName = FlowManager.getModelAdapter(table).getTableName();
        return (select == null ? "DELETE" : select.toString()) + " FROM " + tableName;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public List<T> queryList() {
        return where().queryList();
    }
}
