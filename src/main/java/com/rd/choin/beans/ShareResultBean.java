package com.rd.choin.beans;

/**
 * Reply with the template shared under a key.
 */
public class ShareResultBean extends BaseBean {
    private ShareBean data;

    public ShareBean getData() {
        return data;
    }
}
