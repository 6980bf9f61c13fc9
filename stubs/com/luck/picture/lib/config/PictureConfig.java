// Stand-in for com.luck.picture.lib.config.PictureConfig (PictureSelector 2.x, not served by any registry): the
// multiple-choice selection mode and the default request code.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
}
