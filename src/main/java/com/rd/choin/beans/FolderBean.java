/*
 * Stores a named folder in Realm with a long time value; name is @Required, so Realm rejects a
 * null name when saving, and time defaults to 0.
 */
package com.rd.choin.beans;

import io.realm.RealmObject;
import io.realm.annotations.Required;

public class FolderBean extends RealmObject{
    @Required
    private String name;
    private long time;

    public FolderBean(String name, long time) {
        this.name = name;
        this.time = time;
    }

    public FolderBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
