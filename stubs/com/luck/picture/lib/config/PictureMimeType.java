// Stand-in for com.luck.picture.lib.config.PictureMimeType (PictureSelector 2.x, not served by any registry): what
// the gallery may pick: everything (images and videos) or images only.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }
}
