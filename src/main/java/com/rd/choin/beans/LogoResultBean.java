/*
 * Wraps the reply's data block, whose logos list holds the category's logos; either may be null.
 */
package com.rd.choin.beans;

import java.util.List;

/**
 * Reply with the logos of one category.
 */
public class LogoResultBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LogoBean> logos;

        public List<LogoBean> getLogos() {
            return logos;
        }
    }
}
