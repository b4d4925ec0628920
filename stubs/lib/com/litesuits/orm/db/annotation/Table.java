/*
 * Stand-in for the LiteOrm library's @Table annotation (the library is served by no registry here):
 * names the SQLite table of an entity. The app's own DataBaseHelper reads it at run time.
 */
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String value();
}
