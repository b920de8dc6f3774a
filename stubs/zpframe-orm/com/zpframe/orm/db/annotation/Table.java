/*
 * Stand-in for com.zpframe.orm.db.annotation.Table of the maker's ORM (com.zpframe.orm, not served
 * by any registry). Written from the app's use: @Table("name") on a bean names its table.
 */
package com.zpframe.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the table a bean is stored in. A bean without it is stored in a table named after its
 * class (package dots and '$' turned into '_').
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String value();
}
