// Stand-in for Realm's io.realm.Sort (Realm's Android library cannot run here): sort order of query results.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
