/*
 * Stand-in for com.zpframe.orm.db.annotation.Ignore of the maker's ORM (com.zpframe.orm, not
 * served by any registry). Written from the app's use on bean fields.
 */
package com.zpframe.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field is kept in memory only: it gets no column, is not written by save() and keeps its
 * default value in beans read back from the database.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
