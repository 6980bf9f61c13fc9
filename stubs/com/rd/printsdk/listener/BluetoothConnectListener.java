// Stand-in for the printer maker's SDK (com.rd.printsdk, not available): outcome of connect/disconnect.
package com.rd.printsdk.listener;

public interface BluetoothConnectListener {
    void onBTDeviceConnected(String mac, String name);

    void onBTDeviceDisconnected();

    void onBTDeviceConnectFailed();
}
