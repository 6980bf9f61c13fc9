/*
 * Wraps the reply's data block, whose apps list holds the versions; getData returns null when no
 * data was set.
 */
package com.rd.choin.beans;

import java.util.List;

/**
 * Reply with the published app versions.
 */
public class AppVersionResultBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AppVersionBean> apps;

        public List<AppVersionBean> getApps() {
            return apps;
        }
    }
}
