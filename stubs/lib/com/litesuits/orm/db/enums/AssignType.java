/*
 * Stand-in for the LiteOrm library's AssignType (the library is served by no registry here):
 * a primary key is set by the caller or by SQLite's AUTOINCREMENT.
 */
package com.litesuits.orm.db.enums;

public enum AssignType {
    BY_MYSELF, AUTO_INCREMENT
}
