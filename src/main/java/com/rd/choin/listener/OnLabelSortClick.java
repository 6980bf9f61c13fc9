/*
 * Callback interface with eight no-argument methods, one per sort choice.
 */
package com.rd.choin.listener;

public interface OnLabelSortClick {
    void onSortSPJZ();

    void onSortSPJF();

    void onSortCZJZ();

    void onSortCZJF();

    void onSortZuo();

    void onSortShang();

    void onSortYou();

    void onSortXia();
}
