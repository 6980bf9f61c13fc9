// Stand-in for the printer maker's SDK (com.rd.printsdk, not available): bytes the printer sends back.
package com.rd.printsdk.listener;

public interface IReceiveDataListener {
    void onReceiveData(byte[] bytes);
}
