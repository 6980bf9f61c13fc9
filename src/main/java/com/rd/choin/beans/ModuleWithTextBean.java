package com.rd.choin.beans;

/**
 * Item of a cached module list; nothing reads one yet.
 */
public class ModuleWithTextBean {
}
