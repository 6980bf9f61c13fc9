/*
 * Callback that reports a locked or unlocked state as a boolean.
 */
package com.rd.label.listener;

public interface OnLockedListener {
    public void locked(boolean isLocked);
}
