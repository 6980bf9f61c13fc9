// Stand-in for com.luck.picture.lib.entity.LocalMedia (PictureSelector 2.x, not served by any registry): one picked
// file by its path; the system picker crops nothing, so there is no cut path.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }
}
