/*
 * Stand-in for com.zpframe.orm.db.assit.QueryBuilder of the maker's ORM (com.zpframe.orm, not
 * served by any registry). Only the members DBHelper and AlarmLogListActivity call.
 */
package com.zpframe.orm.db.assit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Describes one select on a bean class's table: a where clause with '?' placeholders and the
 * values bound to them, the columns to read, and the order. LiteOrm turns it into SQL; values are
 * always bound as parameters, never put into the SQL text.
 */
public class QueryBuilder {

    private final Class<?> queryClass;
    private String where;
    private Object[] whereArgs = new Object[0];
    private String[] columns;
    private final List<String> orders = new ArrayList<>();

    public QueryBuilder(Class<?> queryClass) {
        if (queryClass == null) {
            throw new IllegalArgumentException("query class is null");
        }
        this.queryClass = queryClass;
    }

    public static QueryBuilder get(Class<?> queryClass) {
        return new QueryBuilder(queryClass);
    }

    /**
     * Sets the where clause, e.g. where("companyId = ? and brandId = ?", c, b). A later call
     * replaces an earlier one. A String[] may be passed as the whole argument list.
     */
    public QueryBuilder where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs == null ? new Object[0] : whereArgs;
        return this;
    }

    /**
     * Reads only these columns; the other fields of the returned beans keep their defaults.
     */
    public QueryBuilder columns(String[] columns) {
        this.columns = columns;
        return this;
    }

    /**
     * Sets the whole order clause, replacing any order added before.
     */
    public QueryBuilder orderBy(String order) {
        orders.clear();
        if (order != null && order.trim().length() > 0) {
            orders.add(order);
        }
        return this;
    }

    public QueryBuilder appendOrderAscBy(String column) {
        orders.add(column + " ASC");
        return this;
    }

    public QueryBuilder appendOrderDescBy(String column) {
        orders.add(column + " DESC");
        return this;
    }

    public Class<?> getQueryClass() {
        return queryClass;
    }

    public String getWhere() {
        return where;
    }

    public Object[] getWhereArgs() {
        return whereArgs;
    }

    public String[] getColumns() {
        return columns;
    }

    /**
     * The order clause without "ORDER BY", or null when none was given.
     */
    public String getOrder() {
        if (orders.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String o : orders) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(o);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "QueryBuilder{" + queryClass.getSimpleName() + " where " + where + " "
                + Arrays.toString(whereArgs) + " order " + getOrder() + "}";
    }
}
