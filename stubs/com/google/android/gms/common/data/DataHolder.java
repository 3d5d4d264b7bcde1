// Stand-in for Play services' DataHolder: rows of named columns with a status code, the data that
// the games service hands to the buffers. Own code, written from the callers.
package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DataHolder {
    private final List<String> columns;
    private final List<Object[]> rows = new ArrayList<>();
    private final int statusCode;

    public DataHolder(String[] columns, int statusCode) {
        this.columns = Arrays.asList(columns);
        this.statusCode = statusCode;
    }

    /** An empty holder carrying only a status code. */
    public static DataHolder empty(int statusCode) {
        return new DataHolder(new String[0], statusCode);
    }

    public DataHolder addRow(Object... values) {
        rows.add(values);
        return this;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getCount() {
        return rows.size();
    }

    public Object get(String column, int row) {
        int i = columns.indexOf(column);
        if (i < 0) {
            throw new IllegalArgumentException("No such column: " + column);
        }
        return rows.get(row)[i];
    }

    public String getString(String column, int row) {
        return (String) get(column, row);
    }

    public int getInteger(String column, int row) {
        return ((Number) get(column, row)).intValue();
    }

    public long getLong(String column, int row) {
        return ((Number) get(column, row)).longValue();
    }

    public void close() {
        rows.clear();
    }
}
