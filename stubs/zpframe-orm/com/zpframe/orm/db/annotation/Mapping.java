/*
 * Stand-in for com.zpframe.orm.db.annotation.Mapping of the maker's ORM (com.zpframe.orm, not
 * served by any registry). Written from the app's use: @Mapping(Mapping.Relation.OneToMany) on
 * list fields of UserConfig.
 */
package com.zpframe.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that holds related beans kept in their own table. The field is not a column of
 * the owner's table; the related beans are saved and read through their own class (DBHelper saves
 * and reattaches UserConfig's lists itself).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Mapping {

    Relation value();

    enum Relation {
        OneToMany
    }
}
