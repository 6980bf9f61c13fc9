/*
 * A plain mutable holder for one file entry, with public fields and no logic.
 */
package com.rd.choin.beans;

public class MyFilesBean {
    public int from;
    public String name;//名称
    public int state;
    public String path;//本地路径
    public long size;//文件大小
}
