package com.rd.choin.beans;

/**
 * Reply of a template upload to the public library.
 */
public class UploadTempletResultBean extends BaseBean {
}
