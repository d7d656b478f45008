// Stand-in for DBFlow (not served here), written for this project: a small working replacement over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

/**
 * SELECT * (whole rows) or SELECT COUNT(*).
 */
public class Select {

    private final boolean countOf;

    Select(boolean countOf) {
        this.countOf = countOf;
    }

    public boolean isCountOf() {
        return countOf;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    @Override
    public String toString() {
        return countOf ? "SELECT COUNT(*)" : "SELECT *";
    }
}
