/*
 * Stores a font entry in Realm: its name, a path and a language. All three fields are @Required,
 * so each must be set non-null before the object is written, and the no-argument constructor
 * leaves all three null.
 */
package com.rd.choin.beans;

import io.realm.RealmObject;
import io.realm.annotations.Required;

public class FontsBean extends RealmObject{
    @Required
    private String name;
    @Required
    private String path;
    @Required
    private String language;

    public FontsBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String toString() {
        return "FontsBean{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}
