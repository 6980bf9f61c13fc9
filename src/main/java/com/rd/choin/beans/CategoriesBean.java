package com.rd.choin.beans;

import java.util.List;

/**
 * Reply with the template or logo category tree, flat: each item carries its level and parentId.
 */
public class CategoriesBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CategoryItemBean> categories;

        public List<CategoryItemBean> getCategories() {
            return categories;
        }
    }
}
