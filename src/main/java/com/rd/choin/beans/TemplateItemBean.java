package com.rd.choin.beans;

/**
 * Body of the edit-my-template call; no caller builds one yet.
 */
public class TemplateItemBean {
}
