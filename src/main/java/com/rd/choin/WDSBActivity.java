/*
 * Lists Bluetooth printers in two lists: ljList holds the printer the print service reports as
 * open, and ssList holds bonded and newly discovered imaging-class devices. Bonded devices come in
 * through getPairedData, and scan results arrive through the BluetoothSdkManager listener into
 * refreshSSList. Connection changes arrive as BTEvent objects or come from the print service
 * (mService), and refreshBtList rebuilds ljList from them. mHandler runs the animated "searching"
 * label and also carries delayed UI work. A broadcast receiver keeps each entry's bound flag in
 * step with pairing results, and the click callbacks connect, pair, disconnect or drop entries.
 */
package com.rd.choin;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.rd.choin.adapter.PrinterListAdpater;
import com.rd.choin.adapter.WDSBAdapter;
import com.rd.choin.beans.PrinterBean;
import com.rd.choin.event.BTEvent;
import com.rd.choin.ui.SelectDialog;
import com.rd.choin.utils.WidgetUtil;
import com.rd.printsdk.BluetoothSdkManager;
import com.rd.printsdk.listener.DiscoveryDevicesListener;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 外部设备列表
 */
public class WDSBActivity extends SuperActivity implements PrinterListAdpater.OnItemClickListener{

    /**
     * Message code for the searching-label animation; the same handler also carries posted
     * runnables, which removeCallbacksAndMessages(null) clears together with this message.
     */
    private static final int    SS_STATE = 0;

    private static final String TAG      = WDSBActivity.class.getSimpleName();
    /**
     * Tick counter for the searching animation; its value modulo 3 picks one to three dots. It is
     * reset to 0 when a scan starts or finishes, and because it is static it is shared by every
     * instance of this activity.
     */
    private static       int    state;


    /**
     * Placeholder labels that initViews overwrites with localized strings before adding the tabs;
     * index 0 is the Bluetooth panel (filterP) and index 1 the Wi-Fi panel, matching the positions
     * checked in onTabSelected.
     */
    private final String[] TABS = {"蓝牙设备", "WI-FI设备"};

    @BindView(R.id.bt_p)
    LinearLayout filterP;

    @BindView(R.id.wifi_p)
    LinearLayout wifiP;

    @BindView(R.id.wdsb_tab)
    TabLayout mTab;

    @BindView(R.id.wdsb_state)
    TextView mSSStateText;

    @BindView(R.id.wdsb_ylj)
    RecyclerView mLJ;

    @BindView(R.id.wdsb_ypd)
    RecyclerView mPD;

    @BindView(R.id.wdsb_ss)
    RecyclerView mSS;//当前设备列表


    private WDSBAdapter mLJAdapter;

    private WDSBAdapter mSSAdapter;

    /**
     * After each refreshBtList, ljList holds at most one entry, since it is cleared before any
     * add. Both lists are CopyOnWriteArrayList, so the loops below can remove entries while
     * iterating, because each iterator walks a snapshot taken when the loop began.
     */
    private List<PrinterBean> ljList = new CopyOnWriteArrayList<>();
    private List<PrinterBean> ssList = new CopyOnWriteArrayList<>();


    private BluetoothAdapter bluetoothAdapter;
    private LocationManager mLocationManager;


    /**
     * Name and MAC of the printer currently connected, or null when none is; getPairedData
     * compares against both so the connected printer is not also listed in ssList.
     */
    private String mBTShowName, mBTCurAddr;

    private BluetoothSdkManager bluetoothSdkManager;


    /**
     * Receives connection events and passes them straight to refreshBTbyEvent.
     */
    @Override
    public void handleBTEvent(BTEvent event) {
        refreshBTbyEvent(event);
    }

    /**
     * On CONNECTED it records the printer, removes its entry from ssList and shows a toast 200 ms
     * later through mHandler. On DISCONNECTED it forgets the printer. For every event state it
     * ends by rebuilding ljList from the service.
     */
    private void refreshBTbyEvent(BTEvent event) {
        if (event.state == BTEvent.CONNECTED) { // 连接上
            mBTShowName = event.showName;
            mBTCurAddr = event.showMacAddr;

            String curName = mBTShowName;
            String curAddr = mBTCurAddr;
            // An entry is removed only when both name and MAC match; for example, a device with
            // the same name but another MAC stays in the list.
            for (PrinterBean ljb : ssList) {
                if (curName.equals(ljb.name) && curAddr.equals(ljb.mac)) {
                    ssList.remove(ljb);
                }
            }

            mSSAdapter.notifyDataSetChanged();


            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(WDSBActivity.this, R.string.printer_status_connected, Toast.LENGTH_SHORT).show();
                }
            }, 200);

        } else if (event.state == BTEvent.DISCONNECTED) {// 断开
            mBTShowName = null;
            mBTCurAddr = null;
        }

        refreshBtList();
    }

    @Override
    public void initViews() {

        // The discovery listener is registered before the adapter check. On a device without a
        // Bluetooth adapter the method returns here, before the tabs, adapters and location check
        // are set up.
        bluetoothSdkManager = BluetoothSdkManager.INSTANCE;
        bluetoothSdkManager.setDiscoveryDeviceListener(discoveryDevicesListener);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null)
            return;
        TABS[0]=getString(R.string.wdsb_tab_bt);
        TABS[1]=getString(R.string.wdsb_tab_wifi);
        for (int i = 0; i < TABS.length; i++) {
            mTab.addTab(mTab.newTab().setText(TABS[i]), i);
        }


        setTitleText(null, R.string.wdsb_title);

        // Each list gets its own adapter and click callback: ljClick for the connected entry and
        // ssClick for bonded or found devices.
        mLJ.setLayoutManager(new LinearLayoutManager(this));
        mLJAdapter = new WDSBAdapter(this, ljList, R.layout.adapter_wdsb);
        mLJ.setAdapter(mLJAdapter);
        mLJAdapter.setWDSBClick(ljClick);

        mSS.setLayoutManager(new LinearLayoutManager(this));
        mSSAdapter = new WDSBAdapter(this, ssList, R.layout.adapter_wdsb);
        mSS.setAdapter(mSSAdapter);
        mSSAdapter.setWDSBClick(ssClick);

        // Runs last, because it may open a dialog or a permission request over the finished
        // layout.
        initGPS();

    }

    /**
     * EasyPermissions calls this method again once request code 3 is granted; the code must match
     * the one passed to requestPermissions. When both permissions are already held, the method
     * does nothing.
     */
    @AfterPermissionGranted(3)
    private void methodRequiresFindLocationPermission() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) { //没有授权
            // 还没有申请过权限，现在去申请
            EasyPermissions.requestPermissions(this, getString(R.string.wdsb_findlocation), 3, perms);
        }
    }

    /**
     * Only the GPS provider is checked. If it is on, location permission is requested; if it is
     * off, a dialog offers the system location settings under request code 10. onActivityResult
     * then calls this method again, so the dialog keeps returning until GPS is on or the user
     * cancels.
     */
    private void initGPS() {
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            methodRequiresFindLocationPermission();
        } else {
            new AlertDialog.Builder(this).setTitle("获取位置失败")
                    .setMessage("未开启位置信息，是否前往开启").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(WDSBActivity.this, "未开启位置信息，无法使用蓝牙搜索服务,请开启位置信息。", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(settingsIntent, 10);
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10 is the one used by the settings intent in initGPS; any other code goes
        // straight to the superclass.
        if (requestCode == 10) {
            initGPS();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initDatas() {
        getPairedData();
    }

    @Override
    public void initListeners() {
        // Only selection changes the panels; unselect and reselect are left empty.
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows filterP and hides wifiP; the other tab does the reverse. The early
                // return skips work when the target panel is already visible.
                if(tab.getPosition()==0){
                    if (filterP.getVisibility() == View.VISIBLE)
                        return;

                    filterP.setVisibility(View.VISIBLE);
                    wifiP.setVisibility(View.GONE);

                }else{
                    if (wifiP.getVisibility() == View.VISIBLE)
                        return;
                    wifiP.setVisibility(View.VISIBLE);
                    filterP.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Once the service connection is up, ljList is rebuilt first. If a printer is already open,
     * its entry is then removed from ssList, so the same device never shows in both lists.
     */
    @Override
    public void serviceConn() {
        super.serviceConn();

        refreshBtList();

        try {

            /*
               如斯打印机已打开，需要刷新一下列表上面的状态
             */
            if (mService.isPrinterOpened()) {
                String bbbname = mService.getPrinterName();
                String bbbmac = mService.getPrinterMac();

                for (PrinterBean ljb : ssList) {
                    if (bbbname.equals(ljb.name) && bbbmac.equals(ljb.mac)) {
                        ssList.remove(ljb);
                    }
                }
                mSSAdapter.notifyDataSetChanged();

            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the service whether a printer is open and rebuilds ljList as either that single printer
     * or an empty list. The adapter notify is posted to mHandler rather than called directly, so
     * it runs on the handler's thread even when this method is reached from an event or service
     * callback.
     */
    private void refreshBtList() {
        /*
           请注意：蓝牙打印机不能低于android 4.3
        */

        if (Build.VERSION.SDK_INT < 18) {
            Toast.makeText(this, R.string.bt_close_str, Toast.LENGTH_SHORT).show();
            return;
        }

        try {

            if (mService.isPrinterOpened()) {
                mBTShowName = mService.getPrinterName();
                mBTCurAddr = mService.getPrinterMac();

                // Entries in the connected list are always marked bound and carry connected or
                // disconnected labels with no BluetoothDevice. Entries in ssList instead carry
                // connect or ignore labels and the device itself.
                PrinterBean ljb = new PrinterBean(mBTShowName,createIcon(mBTShowName), mBTCurAddr, true,
                        getString(R.string.wdsb_connected_text),
                        getString(R.string.wdsb_disconnected_text));
                if(ljList.size()>0)ljList.clear();
                ljList.add(ljb);

            } else {
                if(ljList.size()>0)ljList.clear();
            }

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLJAdapter.notifyDataSetChanged();
                }
            });

        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Bluetooth is switched on here if it is off. In that case no scan starts on this pass,
     * because the STATE_CHANGED branch of the receiver does nothing; a later resume or a tap on
     * the search tip starts it. The receiver registered here is unregistered in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        iFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        iFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiver(mReceiver, iFilter);
        if (bluetoothAdapter.isEnabled())
            discovery();
        else
            bluetoothAdapter.enable();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Discovery is cancelled only while it is running, so pausing an idle screen makes no SDK
        // call.
        if (bluetoothSdkManager != null && bluetoothSdkManager.isDiscoverying()) {
            bluetoothSdkManager.cancelDiscovery();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the receiver here pairs with its registration in onResume.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mReceiver);
    }

    /**
     * Maps a model prefix to a drawable, and the first matching prefix wins. For example,
     * "V10-123" and "V30-9" both give device_v30, "H30x" gives device_h20, and a name with no
     * known prefix, or an empty one, gives -1. A null name throws at startsWith.
     */
    private int createIcon(String name){
        int iconId = -1;
        if(name.startsWith("V10")){
            iconId = R.drawable.device_v30;
        }else if(name.startsWith("V30")){
            iconId = R.drawable.device_v30;
        }else if(name.startsWith("V50")){
            iconId = R.drawable.device_v50;
        }else if(name.startsWith("A10")){
            iconId = R.drawable.device_a10;
        }else if(name.startsWith("TB3")){
            iconId = R.drawable.device_tb3;
        }else if(name.startsWith("Q50")){
            iconId = R.drawable.device_q50;
        }else if(name.startsWith("G10")){
            iconId = R.drawable.device_g10;
        }else if(name.startsWith("H20")){
            iconId = R.drawable.device_h20;
        }else if(name.startsWith("H30")){
            iconId = R.drawable.device_h20;
        }else if(name.startsWith("M10")){
            iconId = R.drawable.device_m10;
        }else if(name.startsWith("801")){
            iconId = R.drawable.device_801;
        }

        return iconId;
    }

    /**
     * Requires API level 18 or higher and Bluetooth switched on. Bonded devices are kept only if
     * their major class is IMAGING and their name and MAC are not already in ssList.
     */
    private void getPairedData() {

        if (Build.VERSION.SDK_INT < 18 || !isBluetootEnable()) {
            return;
        }
        Set<BluetoothDevice> set = bluetoothAdapter.getBondedDevices();
        // An empty bonded set skips the loop, leaving ssList unchanged.
        if (set.size() > 0) {
            for (BluetoothDevice device : set) {
                if (device.getBluetoothClass().getMajorDeviceClass() !=
                        BluetoothClass.Device.Major.IMAGING) {
                    continue;
                }
                boolean flag = false;
                for (PrinterBean ljb : ssList) {
                    if (device.getName().equals(ljb.name) && device.getAddress().equals(ljb.mac)) {
                        flag = true;
                        break;
                    }
                }
                if(flag)continue;
                mSSAdapter.notifyDataSetChanged();

                boolean bound = device.getBondState() == BluetoothDevice.BOND_BONDED;

                // A bonded device is skipped only if both its name and its address match the
                // connected printer. While nothing is connected,
                // both fields are null, equals(null) is false, and every device passes.
                if(!(device.getName().equals(mBTShowName)&&device.getAddress().equals(mBTCurAddr))){
                    PrinterBean ljb = new PrinterBean(device.getName(), createIcon(device.getName()),device.getAddress(),
                            bound,
                            device,
                            getString(R.string.wdsb_connect_text),
                            getString(R.string.wdsb_ignore_text));
                    ssList.add(ljb);
                }
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wdsb;
    }


    @OnClick(R.id.wdsb_ss_tips)
    public void startDiscovery() {

        // Ignores the tap when Bluetooth is off or a scan is already running, so repeated taps
        // never restart a scan in progress.
        if (!isBluetootEnable() || bluetoothSdkManager.isDiscoverying()) {
            return;
        }
        discovery();

    }

    /**
     * The order matters. Clearing the handler queue first stops any earlier animation loop, since
     * without it two loops would each tick once a second. Counter and label are then reset, bonded
     * devices are merged in, and the animation starts before the SDK scan.
     */
    private void discovery() {
        mHandler.removeCallbacksAndMessages(null);
        mSSStateText.setText("");
        state = 0;
        getPairedData();
        mHandler.sendEmptyMessage(SS_STATE);

        bluetoothSdkManager.startDiscovery();
    }

    /**
     * discoveryNew adds each device as it is found. discoveryFinish merges the full result list
     * once more, stops the animation loop by clearing the handler queue, and shows the finished
     * text. The start callback is left empty.
     */
    private DiscoveryDevicesListener discoveryDevicesListener = new DiscoveryDevicesListener() {

        @Override
        public void startDiscovery() { // 开始扫描
        }

        @Override
        public void discoveryNew(BluetoothDevice device) {
            refreshSSList(device);
        }

        @Override
        public void discoveryFinish(List<BluetoothDevice> list) {
            refreshSSList(list);
            mHandler.removeCallbacksAndMessages(null);
            mSSStateText.setText(getString(R.string.bt_searching_finish));
            state = 0;
        }

    };

    /**
     * A device is added only if it is not already present by name and MAC and its major class is
     * IMAGING. Any exception, such as name.equals throwing on a device with a null name, is
     * caught, and that device is dropped with no message.
     */
    private void refreshSSList(BluetoothDevice device) {
        if (device == null)
            return;
        try {
            String name = device.getName();
            String address = device.getAddress();
            boolean isContinu = false;
            for (PrinterBean ljb : ssList) {
                if (name.equals(ljb.name) && address.equals(ljb.mac)) {
                    isContinu = true;
                    break;
                }
            }

            if (isContinu)
                return;

            if (device.getBluetoothClass().getMajorDeviceClass() !=
                    BluetoothClass.Device.Major.IMAGING) {
                return;
            }
            boolean bound = device.getBondState() == BluetoothDevice.BOND_BONDED;

            PrinterBean ljb = new PrinterBean(device.getName(), createIcon(device.getName()),device.getAddress(),
                    bound,
                    device,
                    getString(R.string.wdsb_connect_text),
                    getString(R.string.wdsb_ignore_text));
            ssList.add(ljb);
            mSSAdapter.notifyDataSetChanged();

        } catch (Exception e) {
        }

    }

    /**
     * Applies the same rules as the single-device overload to each device in turn. Null devices
     * and devices that throw are skipped without stopping the loop, and each added device notifies
     * the adapter at once.
     */
    private void refreshSSList(List<BluetoothDevice> list) {
        if (list == null)
            return;

        for (BluetoothDevice device : list) {
            if (device == null)
                continue;
            try {
                String name = device.getName();
                String address = device.getAddress();
                boolean isContinu = false;
                for (PrinterBean ljb : ssList) {
                    if (name.equals(ljb.name) && address.equals(ljb.mac)) {
                        isContinu = true;
                        break;
                    }
                }

                if (isContinu)
                    continue;

                if (device.getBluetoothClass().getMajorDeviceClass() !=
                        BluetoothClass.Device.Major.IMAGING) {
                    continue;
                }
                boolean bound = device.getBondState() == BluetoothDevice.BOND_BONDED;

                PrinterBean ljb = new PrinterBean(device.getName(), createIcon(device.getName()),device.getAddress(),
                        bound,
                        device,
                        getString(R.string.wdsb_connect_text),
                        getString(R.string.wdsb_ignore_text));
                ssList.add(ljb);
                mSSAdapter.notifyDataSetChanged();

            } catch (Exception e) {
            }
        }
    }

    /**
     * Each SS_STATE message writes the label and queues the next message 1000 ms later, so the
     * loop runs until removeCallbacksAndMessages stops it. For example, state 0 gives one dot, 1
     * gives two, 2 gives three, and 3 wraps back to one dot.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SS_STATE) {
                if (state % 3 == 0) {
                    mSSStateText.setText(getText(R.string.bt_searching) + ".");
                } else if (state % 3 == 1) {
                    mSSStateText.setText(getText(R.string.bt_searching) + "..");
                } else if (state % 3 == 2) {
                    mSSStateText.setText(getText(R.string.bt_searching) + "...");
                }
                state++;
                mHandler.sendEmptyMessageDelayed(SS_STATE, 1000);
            }

        }
    };

    /**
     * Callbacks for the connected entry; a left click on it does nothing.
     */
    private WDSBAdapter.WDSBClick ljClick = new WDSBAdapter.WDSBClick() {

        @Override
        public void onLeftClick(PrinterBean bbb, BluetoothDevice bluetoothDevice) {

        }

        // Closes every connection through the service and empties ljList. The printer is then put
        // back into ssList as bound, with the connect and ignore labels, unless ssList already has
        // that name and MAC, so it can be reconnected from there.
        @Override
        public void onRightClick(PrinterBean bbb, BluetoothDevice bluetoothDevice) {
            String name = bbb.name;
            String mac = bbb.mac;
            try {
                mService.closeAll();
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            ljList.clear();
            boolean isExist = false;
            mLJAdapter.notifyDataSetChanged();
            for (PrinterBean ljb : ssList) {
                if (name.equals(ljb.name) && mac.equals(ljb.mac)) {
                    isExist = true;
                }
            }
            if (!isExist) {
                PrinterBean ljb = new PrinterBean(name,createIcon( name),mac, true,bluetoothDevice,getString(R.string.wdsb_connect_text),
                        getString(R.string.wdsb_ignore_text));
                ssList.add(ljb);
                mSSAdapter.notifyDataSetChanged();
            }

        }


    };



    /**
     * Callbacks for bonded or found devices: a left click connects or pairs, and a right click
     * drops the entry.
     */
    private WDSBAdapter.WDSBClick ssClick = new WDSBAdapter.WDSBClick() {

        @Override
        public void onLeftClick(PrinterBean ljb, BluetoothDevice bluetoothDevice) {
            String name = ljb.name;
            String mac = ljb.mac;
            boolean bond = ljb.bound;

            boolean flag;
            if (bluetoothDevice != null) {
                flag = bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED;
            } else {
                flag = bond;
            }

            if (flag) {
                try {
                    // While a printer is open, the user is only asked to disconnect, and
                    // confirming calls closeAll. The method returns without connecting, so a
                    // second tap is needed to connect the chosen device.
                    if (mService != null && mService.isPrinterOpened()) {
                        WidgetUtil.showDialog(WDSBActivity.this, new SelectDialog.OnSelectClickListener() {
                            @Override
                            public void sureClickListener() {
                                try {
                                    mService.closeAll();
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void cancelClickListener() {

                            }
                        }, getString(R.string.bt_disconnect_dialog_msg), getString(R.string.bt_disconnect_str), getString(R.string.btn_cancel), false);
                        return;
                    }

                    mService.connectPrinterByAddressForYP1(name, mac);

                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    // Pairing result arrives later through the BOND_STATE_CHANGED broadcast, which
                    // updates the bean's bound flag. If no device object is present, the
                    // reflective call throws and the catch below only logs it.
                    createBond(BluetoothDevice.class, bluetoothDevice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Ignore removes every ssList entry with this name and MAC and refreshes the list only
        // when something was removed. Nothing records the choice, so the device can come back on
        // the next scan or bonded-device merge.
        @Override
        public void onRightClick(PrinterBean ljb, BluetoothDevice bluetoothDevice) {

            String name = ljb.name;
            String mac = ljb.mac;
            boolean isExist = false;
            for (PrinterBean ljb2 : ssList) {
                if (name.equals(ljb2.name) && mac.equals(ljb2.mac)) {
                    ssList.remove(ljb2);
                    isExist = true;
                }
            }
            if (isExist) {
                mSSAdapter.notifyDataSetChanged();
            }

        }

    };


    /**
     * Looks up a public no-argument method named createBond on btClass by reflection and calls it
     * on btDevice, returning the unboxed Boolean result. Lookup or invocation failures propagate
     * as Exception to the caller.
     */
    public boolean createBond(Class btClass, BluetoothDevice btDevice)
            throws Exception {
        Method createBondMethod = btClass.getMethod("createBond");
        return (Boolean) createBondMethod.invoke(btDevice);
    }

    /**
     * Static counterpart of createBond: it calls a public no-argument removeBond method on
     * btDevice by reflection in the same way.
     */
    public static boolean removeBond(Class btClass, BluetoothDevice btDevice)
            throws Exception {
        Method removeBondMethod = btClass.getMethod("removeBond");
        return (Boolean) removeBondMethod.invoke(btDevice);
    }

    /**
     * Only bond-state changes have an effect. Wi-Fi and adapter state changes fall through empty
     * cases.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            switch (action) {
                case "android.net.wifi.WIFI_STATE_CHANGED":

                    break;
                case "android.bluetooth.adapter.action.STATE_CHANGED":

                    break;
                case "android.bluetooth.device.action.BOND_STATE_CHANGED":
                    BluetoothDevice remoteDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    String name = remoteDevice.getName();
                    // This local state shadows the static animation counter and holds the bond
                    // state, or -1 when the extra is absent, which matches none of the cases.
                    int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                    switch (state) {
                        case BluetoothDevice.BOND_NONE:
                            // TextUtils.equals compares names even when one is null, while the MAC
                            // must match exactly. Only the bean's bound flag changes here, and no
                            // adapter notify is issued.
                            for (PrinterBean ljb : ssList) {
                                if (TextUtils.equals(name, ljb.name) && remoteDevice.getAddress().equals(ljb.mac)) {
                                    ljb.bound = false;
                                }
                            }
                            break;
                        case BluetoothDevice.BOND_BONDING:

                            break;
                        case BluetoothDevice.BOND_BONDED:
                            for (PrinterBean ljb : ssList) {
                                if (TextUtils.equals(name, ljb.name) && remoteDevice.getAddress().equals(ljb.mac)) {
                                    ljb.bound = true;
                                }
                            }
                            break;
                    }
                    break;
            }


        }
    };





    /**
     * Holder for icon, name, address, bond flag and device, the same values each PrinterBean entry
     * is built from.
     */
    private class BTInfo {
        int icon;
        String name;
        String address;
        boolean bound;
        BluetoothDevice bluetoothDevice;
    }

    /**
     * Row actions on this screen go through ljClick and ssClick, set in initViews. This interface
     * method has an empty body.
     */
    @Override
    public void onItemClick(PrinterBean printerBean, int position) {

    }
}
