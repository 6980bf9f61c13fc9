// Stand-in for the printer maker's SDK (com.rd.printsdk, not available): link state 0 none, 1 listen, 2 connecting, 3 connected.
package com.rd.printsdk.listener;

public interface BluetoothStateListener {
    void onConnectStateChanged(int state);
}
