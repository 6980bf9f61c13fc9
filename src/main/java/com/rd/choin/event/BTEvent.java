/*
 * Carries printer connection and print-progress state as a plain mutable object. HomeFragment
 * receives it on the main thread and refreshes its connection icon only for CONNECTED or
 * DISCONNECTED.
 */
package com.rd.choin.event;

import com.rd.label.core.Item;
import com.rd.label.core.Templet;

import java.util.List;

public class BTEvent {
    public String showName;
    public String showMacAddr;
    public String deviceType;
    /**
     * Starts at -1, which matches none of the constants below, so an event whose state is never
     * set is ignored by that subscriber.
     */
    public int state = -1;

    public Templet templet;
    public List<Item> itemLists;
    /**
     * These are non-final ints compared with ==, so reassigning one changes how every event is
     * matched.
     */
    public static int CONNECTED  =0;
    public static int DISCONNECTED = 1;
    public static int PRINT_SUCCESS = 2;
    public static int PRINT_FAILED = 3;
    public static int PRINT_START = 4;
    public static int PRINT_FINISH = 5;

    public boolean isMutlPrint;
    public List<Templet> templets;

    public int total;
    public int currenIndex;

    @Override
    public String toString() {
        return "BTEvent{" +
                "state=" + state +
                ", showName='" + showName + '\'' +
                ", templet=" + templet +
                ", isMutlPrint=" + isMutlPrint +
                ", templets=" + templets +
                ", currenIndex=" + currenIndex+
                '}';
    }
}
