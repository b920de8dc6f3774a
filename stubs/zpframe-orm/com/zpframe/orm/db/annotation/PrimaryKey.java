/*
 * Stand-in for com.zpframe.orm.db.annotation.PrimaryKey of the maker's ORM (com.zpframe.orm, not
 * served by any registry). Written from the app's use: @PrimaryKey(PrimaryKey.AssignType.X).
 */
package com.zpframe.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field that is the table's primary key. save() replaces the row with the same key;
 * queryById() and delete() look rows up by it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {

    AssignType value();

    enum AssignType {
        /** The bean carries its own key; it must be set before save(). */
        BY_MYSELF,
        /**
         * The database numbers the row (INTEGER PRIMARY KEY AUTOINCREMENT). A bean whose key is
         * 0 or null gets a new row, and the new number is written back into the field.
         */
        AUTO_INCREMENT
    }
}
