// Stand-in for DBFlow (not served here), written for this project: a small working replacement over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A statement with its conditions, ordering and limit. Condition values are bound as parameters,
 * never written into the SQL text. ORDER BY always comes before LIMIT in the SQL, whatever the
 * order of the calls.
 */
public class Where<T> {

    private final From<T> from;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private final List<String> orderTerms = new ArrayList<>();
    private int limit = -1;

    Where(From<T> from, SQLOperator... conditions) {
        this.from = from;
        for (SQLOperator condition : conditions) {
            this.conditions.and(condition);
        }
    }

    public Where<T> orderBy(NameAlias column, boolean ascending) {
        orderTerms.add(column.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    public List<T> queryList() {
        return query(limit);
    }

    /**
     * The first row, or null when there is none.
     */
    public T querySingle() {
        List<T> rows = query(limit >= 0 ? limit : 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * For selectCountOf() the count it selects; for select() the number of rows it returns.
     */
    public long count(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = buildQuery(args, limit);
        if (!from.isCountOf()) {
            sql = "SELECT COUNT(*) FROM (" + sql + ")";
        }
        DatabaseStatement statement = wrapper.compileStatement(sql);
        try {
            bindArgs(statement, args);
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    /**
     * Runs the statement on the calling thread (for a DELETE, deletes the matching rows).
     */
    public void execute() {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = getDatabase().compileStatement(buildQuery(args, limit));
        try {
            bindArgs(statement, args);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /**
     * Runs execute() later on the background database thread.
     */
    public AsyncQuery async() {
        return new AsyncQuery(this::execute);
    }

    private List<T> query(int rowLimit) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.getTable());
        List<Object> args = new ArrayList<>();
        String sql = buildQuery(args, rowLimit);
        List<T> rows = new ArrayList<>();
        FlowCursor cursor = getDatabase().rawQuery(sql, toStringArgs(args));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                rows.add(model);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private String buildQuery(List<Object> args, int rowLimit) {
        StringBuilder sql = new StringBuilder(from.getQuery());
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendConditionToQuery(sql, args);
        }
        if (!orderTerms.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(", ", orderTerms));
        }
        if (rowLimit >= 0) {
            sql.append(" LIMIT ").append(rowLimit);
        }
        return sql.toString();
    }

    private DatabaseWrapper getDatabase() {
        return FlowManager.getDatabaseForTable(from.getTable()).getWritableDatabase();
    }

    private static void bindArgs(DatabaseStatement statement, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            if (value instanceof Boolean) {
                statement.bindLong(i + 1, (Boolean) value ? 1 : 0);
            } else if (value instanceof Number) {
                statement.bindNumberOrNull(i + 1, (Number) value);
            } else {
                statement.bindString(i + 1, String.valueOf(value));
            }
        }
    }

    /**
     * Cursor queries take their parameters as text; SQLite converts them back to numbers when
     * comparing with INTEGER or REAL columns.
     */
    private static String[] toStringArgs(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            Object value = args.get(i);
            if (value instanceof Boolean) {
                strings[i] = (Boolean) value ? "1" : "0";
            } else {
                strings[i] = String.valueOf(value);
            }
        }
        return strings;
    }
}
