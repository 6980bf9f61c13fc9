/* Stand-in for the Baidu speech SDK's event callback (see EventManager): an event's name and its JSON params. */
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params);
}
