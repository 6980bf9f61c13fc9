package com.rd.choin.beans;

/**
 * Reply with the children of one category; no caller reads it yet.
 */
public class PortalCategoriesBean extends BaseBean {
}
