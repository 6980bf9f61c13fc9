/*
 * Callback interface with twelve no-argument methods, each requesting one kind of element.
 */
package com.rd.choin.listener;

public interface OnLabelTypesClick {

    void addText();

    void addOneCode();

    void addTwoCode();

    void addPic();

    void addLine();

    void addQQ();

    void addTime();

    void addWeixin();

    void addTable();

    void addLogo();

    void addAi();

    void addShape();

}
