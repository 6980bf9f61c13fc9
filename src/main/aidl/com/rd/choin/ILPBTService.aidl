// The binder interface of LPBTService (its ServiceStub implements it).
package com.rd.choin;

interface ILPBTService {
    boolean isPrinterOpened();
    String getPrinterName();
    String getPrinterMac();
    boolean isPause();
    void pause();
    void closeAll();
    void connectPrinterByAddressForYP1(String mDeviceName, String mDeviceAddr);
}
