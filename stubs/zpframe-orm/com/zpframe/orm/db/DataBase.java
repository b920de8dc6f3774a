/*
 * Stand-in for com.zpframe.orm.db.DataBase of the maker's ORM (com.zpframe.orm, not served by any
 * registry). Only the operations DBHelper calls.
 */
package com.zpframe.orm.db;

import com.zpframe.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stores beans in SQLite, one table per bean class, one column per stored field.
 */
public interface DataBase {

    /**
     * Inserts the bean, or replaces the row with the same primary key. Returns the row id.
     */
    long save(Object entity);

    /**
     * Saves every bean of the collection in one transaction. A null collection saves nothing.
     * Returns the number of beans saved.
     */
    int save(Collection<?> entities);

    /**
     * Deletes the bean's row: by primary key, or, for a class without one, every row equal to the
     * bean in all stored columns. Returns the number of rows deleted.
     */
    int delete(Object entity);

    /**
     * Empties the class's table. Returns the number of rows deleted.
     */
    int deleteAll(Class<?> claxx);

    <T> T queryById(long id, Class<T> claxx);

    <T> T queryById(String id, Class<T> claxx);

    <T> ArrayList<T> queryAll(Class<T> claxx);

    /**
     * Runs the builder's select on its class's table. Never returns null.
     */
    <T> ArrayList<T> query(QueryBuilder builder);

    long queryCount(Class<?> claxx);

    long queryCount(QueryBuilder builder);
}
