package com.rd.choin.beans;

/**
 * Reply with the templates bound to a product's EAN-13.
 */
public class EN13ResultBean extends BaseBean {
    private EN13ResultData data;

    public EN13ResultData getData() {
        return data;
    }
}
