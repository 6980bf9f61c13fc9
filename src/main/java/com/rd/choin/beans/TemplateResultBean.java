package com.rd.choin.beans;

/**
 * Reply with the user's own templates; no caller reads it yet.
 */
public class TemplateResultBean extends BaseBean {
}
