/*
 * Callback with no arguments that is notified through a single onUpdate method.
 */
package com.rd.label.listener;

public interface OnXYUpdateListener {
    public void onUpdate();
}
