package com.rd.choin.beans;

import java.util.List;

/**
 * Reply with public templates, by category or by name.
 */
public class LabelsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LabelItemBean> labels;

        public List<LabelItemBean> getLabels() {
            return labels;
        }
    }
}
