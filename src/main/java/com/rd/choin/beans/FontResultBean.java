package com.rd.choin.beans;

import java.util.List;

/**
 * Reply with the fonts offered for one language.
 */
public class FontResultBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FontBean> fonts;

        public List<FontBean> getFonts() {
            return fonts;
        }
    }
}
