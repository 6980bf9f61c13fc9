// Stand-in for the printer maker's SDK (com.rd.printsdk, not available): finds printers through Android's
// BluetoothAdapter and connects to a bonded one. The link's far end is StandInPrinter, a stand-in device;
// callbacks arrive on the main thread. State: 0 none, 1 listen, 2 connecting, 3 connected.
package com.rd.printsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.rd.printsdk.listener.BluetoothConnectListener;
import com.rd.printsdk.listener.BluetoothStateListener;
import com.rd.printsdk.listener.DiscoveryDevicesListener;
import com.rd.printsdk.listener.IReceiveDataListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * No Bluetooth socket is ever opened: connect only checks the adapter and the bond, and write
 * hands the bytes to StandInPrinter in this process, whose replies come back through received.
 */
public enum BluetoothSdkManager {
    INSTANCE;

    private Context context;
    private Handler handler;
    private IReceiveDataListener receiveListener;
    private BluetoothConnectListener connectListener;
    private BluetoothStateListener stateListener;
    private DiscoveryDevicesListener discoveryListener;
    private final List<BluetoothDevice> found = new ArrayList<>();
    private boolean receiving;
    private int state;
    private int printerStatus = -1;
    private String address, name;
    private StandInPrinter printer;

    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null && !found.contains(device)) {
                    found.add(device);
                    if (discoveryListener != null) discoveryListener.discoveryNew(device);
                }
            } else {
                context.unregisterReceiver(this);
                receiving = false;
                if (discoveryListener != null) discoveryListener.discoveryFinish(new ArrayList<>(found));
            }
        }
    };

    public void init(Context c) {
        context = c.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        printer = null;
        address = name = null;
        state = 0;
        receiving = false;
        found.clear();
    }

    public void setupService() {
        setState(1);
    }

    public void stopService() {
        printer = null;
        address = name = null;
        setState(0);
    }

    public void setReceiveDataListener(IReceiveDataListener l) {
        receiveListener = l;
    }

    public void setBluetoothConnectListener(BluetoothConnectListener l) {
        connectListener = l;
    }

    public void setBlueStateListener(BluetoothStateListener l) {
        stateListener = l;
    }

    public void setDiscoveryDeviceListener(DiscoveryDevicesListener l) {
        discoveryListener = l;
    }

    public int getServiceState() {
        return state;
    }

    public String getConnectDeviceAddress() {
        return address;
    }

    public String getConnectDeviceName() {
        return name;
    }

    /** Succeeds for a bonded device while Bluetooth is on. */
    public void connect(final String mac) {
        setState(2);
        handler.post(() -> {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice device = adapter != null && adapter.isEnabled() && BluetoothAdapter.checkBluetoothAddress(mac)
                    ? adapter.getRemoteDevice(mac) : null;
            // Nothing is sent to the device, so a bonded printer that is switched off or out of
            // range still counts as connected.
            if (state != 2 || device == null || device.getBondState() != BluetoothDevice.BOND_BONDED) {
                setState(1);
                if (connectListener != null) connectListener.onBTDeviceConnectFailed();
                return;
            }
            address = mac;
            name = device.getName();
            printer = new StandInPrinter();
            setState(3);
            if (connectListener != null) connectListener.onBTDeviceConnected(mac, name);
        });
    }

    public void disconnect() {
        if (printer == null) return;
        printer = null;
        address = name = null;
        setState(1);
        handler.post(() -> {
            if (connectListener != null) connectListener.onBTDeviceDisconnected();
        });
    }

    public boolean isDiscoverying() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isDiscovering();
    }

    public void startDiscovery() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) return;
        found.clear();
        if (!receiving) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            context.registerReceiver(discoveryReceiver, filter);
            receiving = true;
        }
        if (adapter.startDiscovery() && discoveryListener != null) discoveryListener.startDiscovery();
    }

    public void cancelDiscovery() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) adapter.cancelDiscovery();
    }

    /** Sends bytes to the connected printer (PrinterHelper's way out). */
    public void write(byte[] data) throws IOException {
        StandInPrinter p = printer;
        if (p == null) throw new IOException("printer not connected");
        p.receive(data);
    }

    /** Status byte of the printer's last status frame, -1 before any. */
    public int getPrinterStatus() {
        return printerStatus;
    }

    /** Bytes coming back from the printer. */
    void received(final byte[] data) {
        handler.post(() -> {
            if (data.length > 3 && data[0] == 0x1B) printerStatus = data[2] & 0xff;
            if (receiveListener != null) receiveListener.onReceiveData(data);
        });
    }

    private void setState(int s) {
        state = s;
        if (stateListener != null) stateListener.onConnectStateChanged(s);
    }
}
