// Stand-in for the printer maker's SDK (com.rd.printsdk, not available): Bluetooth discovery progress.
package com.rd.printsdk.listener;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface DiscoveryDevicesListener {
    void startDiscovery();

    void discoveryNew(BluetoothDevice device);

    void discoveryFinish(List<BluetoothDevice> devices);
}
