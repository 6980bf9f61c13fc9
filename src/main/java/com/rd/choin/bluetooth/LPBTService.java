/*
 * Runs an Android bound service that prints label templates on a Bluetooth printer through the
 * shared BluetoothSdkManager and PrinterHelper, and reports progress as BTEvent posts on EventBus.
 * A PrintEevent received on the main thread supplies the page list. startToPrint prints the page
 * at mCurrentIndex: drawBitmap saves it as an image, printImageTest turns that image into printer
 * data and writes it, then 200 ms later posts a progress event and calls startToPrint again. This
 * repeats until the index reaches the list size and printFinish resets the job. Status frames from
 * the printer go through parseData into a StateBean that showOptins broadcasts. SDK listeners and
 * a system broadcast receiver track the connection, and clients reach a few methods through the
 * AIDL ServiceStub.
 */
package com.rd.choin.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.util.TypedValue;

import com.google.zxing1.BarcodeFormat;
import com.rd.choin.CategoryDetailActivity;
import com.rd.choin.ILPBTService;
import com.rd.choin.beans.StateBean;
import com.rd.choin.event.BTEvent;
import com.rd.choin.event.PrintEevent;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.label.RDTempletView;
import com.rd.label.core.Item;
import com.rd.label.core.Templet;
import com.rd.label.util.EncodingUtils;
import com.rd.label.util.TLog;
import com.rd.printsdk.BluetoothSdkManager;
import com.rd.printsdk.listener.BluetoothConnectListener;
import com.rd.printsdk.listener.BluetoothStateListener;
import com.rd.printsdk.listener.IReceiveDataListener;
import com.rd.printsdk.util.PrinterHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LPBTService extends Service {

	private static final String TAG = "LPBTService";

	/**
	 * Holds only the most recent event; every post builds a fresh BTEvent and stores it here
	 * first.
	 */
	private BTEvent mBTEvent = null;

	/**
	 * 模板List
	 */
	private List<RDTempletView> templetViews;
	/**
	 * 索引
	 */
	private int mCurrentIndex = 0;
	
	/**
	 * Static copy of the last template direction, written by setPrintParams and read by
	 * drawOneCode to choose the printer barcode rotation; being static, every instance of the
	 * service shares it.
	 */
	private static int pageRotation = 0;
	
	/**
	 * Set true only in onBTDeviceConnected and cleared on disconnect, connect failure and
	 * Bluetooth turning off; drawBitmap prints nothing while it is false.
	 */
	private boolean isConnected = false;

	/**
	 * Remembers one temporary image saved for a page so printFinish can delete it.
	 */
	class TempTempletInfo{
        String filePath;
    }

    /**
     * Each page printed through drawBitmap appends its saved file here; printFinish deletes those
     * files and empties the list.
     */
    private List<TempTempletInfo> tempTempletInfos = new CopyOnWriteArrayList<>();

	/** YP1 SDK管理类 */
	private BluetoothSdkManager bluetoothSdkManager;
	/** 连接的设备名字 */
	private String mDeviceName;
    /** 连接的设备地址 */
	private String mCurDeviceAddr;

	/** 设备信息 */
	private List<String> printerNames;


	/**
	 * Page currently being printed; the delayed continuation copies its templet and items into the
	 * progress event.
	 */
	private RDTempletView mCurrentTempletView;
	/**
	 * White fill paint set up in onCreate and used by createBitmap and drawOneCode, so both rely
	 * on onCreate having run.
	 */
	private Paint mFramePaint;
	
	/**
	 * While true, startToPrint returns at once, so mCurrentIndex stays where the job stopped and a
	 * resume continues from there.
	 */
	private boolean isPause;

	/**
	 * Tick counter for the message-1000 loop, which stops once it reaches 30.
	 */
	int num = 0;
	
	/**
	 * Created on the thread that constructs the service, which is the main thread, so the status
	 * loop, page continuations and delayed activity launch all run there;
	 * removeCallbacksAndMessages(null) in pause and printFinish cancels all of them.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// First matching divisor wins on each tick: num 0, 5, 10, 15 run test(2); 8, 16, 24
			// run test(3); 11 and 22 run test(0); 13 and 26 run test(1); ticks such as 1 or 2 send
			// nothing. Only ticks 0 to 29 run.
			if(msg.what == 1000 && num<30){
				if(num%5==0){
					test(2);
				}else if(num%8==0){
					test(3);
				}else if(num%11==0){
					test(0);
				}else if(num%13==0){
					test(1);
				}
				num ++;
				// Re-arms the loop one second later; the num<30 check ends it.
				mHandler.sendEmptyMessageDelayed(1000, 1000);
			}
		};
	};

    /**
     * Ends a job: deletes every recorded temp image, clears the list, clears the pause flag,
     * index, current state and page, cancels all pending handler work so no queued continuation
     * prints again, then posts PRINT_FINISH.
     */
    private void printFinish(){


        if(tempTempletInfos != null && tempTempletInfos.size()>0) {
            for (TempTempletInfo info : tempTempletInfos) {
                if(info.filePath != null) {
                    File file = new File(info.filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            tempTempletInfos.clear();
        }

        isPause = false;
        mCurrentIndex = 0;
        // Clearing mCurState makes state() report 2 until the next status frame arrives.
        mCurState = null;
        mCurrentTempletView = null;
        // A null token removes every pending message and runnable, including the 200 ms page
        // continuation, the status loop and the delayed activity launch.
        mHandler.removeCallbacksAndMessages(null);
        mBTEvent = new BTEvent();
        mBTEvent.state = BTEvent.PRINT_FINISH;
        EventBus.getDefault().post(mBTEvent);
    }

    /**
     * 判断当前打印机是否处于暂停状态
     *
     * @return true 暂停打印   false未暂停打印
     */
    private boolean isPause(){
        return isPause;
    }

    /**
     * 查询当前打印机的状态
     *
     * @return 0:缺纸 1:故障 2：待机   3:开盖
     */
    public int state(){
        // Falls back to 2 whenever no frame has been parsed since the last connect, disconnect or
        // printFinish.
        if(mCurState != null){
            return mCurState.state;
        }
        return 2;
    }

	@Override
	public void onCreate() {
		super.onCreate();

		mFramePaint = new Paint();
		mFramePaint.setAntiAlias(true);
		mFramePaint.setStyle(Style.FILL);
		mFramePaint.setColor(Color.WHITE);
		// startYP1SDKManager also installs the SDK listeners through initSDKManager, so connection
		// callbacks work from creation on.
		startYP1SDKManager();

		// Needed for onPrint to receive PrintEevent; onDestroy unregisters it.
		EventBus.getDefault().register(this);

        // ACL_CONNECTED is registered, but stateChangeReceiver acts only on ACL_DISCONNECTED and
        // adapter state changes.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(stateChangeReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		stopYP1SDKManager();
		EventBus.getDefault().unregister(this);
        unregisterReceiver(stateChangeReceiver);
	}


	/**
	 * 开始打印
	 *
	 * **/
	private void startToPrint(){
		// Each call prints at most one page; the next call comes from the continuation posted in
		// printImageTest.
		if(isPause){
			return;
		}
		// A null or empty list does nothing, not even printFinish.
		if(templetViews != null && templetViews.size()>0){
			if(mCurrentIndex < templetViews.size()){
				// Only the first page gets PRINT_START here, with a 1-based index of 1, and only
				// when a device name is known; later pages get it from the continuation.
				if(mCurrentIndex == 0 && mDeviceName != null){
					mBTEvent = new BTEvent();
					mBTEvent.currenIndex = mCurrentIndex + 1;
					mBTEvent.state = BTEvent.PRINT_START;
					EventBus.getDefault().post(mBTEvent);
				}

				mCurrentTempletView = templetViews.get(mCurrentIndex);
		    	drawBitmap(mCurrentTempletView);
		    	// The index moves on after drawBitmap returns, and the continuation reads it. For
		    	// three pages: after page 0 it sees 1 and posts PRINT_START, after page 2 it sees
		    	// 3 and posts PRINT_SUCCESS, and the following startToPrint calls printFinish. If
		    	// drawBitmap prints nothing, for example while disconnected, no continuation is
		    	// posted and the job stops here with the index already advanced.
		    	mCurrentIndex++;
			}else{
                printFinish();
			}
		}
	}

	/**
	 * Saves the page view to an image in its template direction, records the file, and passes the
	 * paper size to printImageTest; returns false on every path.
	 */
	private boolean drawBitmap(RDTempletView mRDTempletView){
		if(mRDTempletView != null){
			Templet templet = mRDTempletView.getTemplet();

			if(!isConnected || mDeviceName == null) {
				return false;
			}
			
			mRDTempletView.setNeedToPrint(true);

			String filePath = mRDTempletView.saveForYP1Test(templet.direction);
            // Recorded before printing so printFinish deletes it even when the print step fails.
            tempTempletInfos.add(createTempInfo(filePath));

			// 当前打印的是竖版，纸张宽度 = width，纸张长度 = height
			float printWidth = templet.labelWidth;
			float printHeight =	templet.labelHeight;
			// 当前打印的是横版，纸张宽度 = height，纸张长度 = width
			if(templet.direction == 1 || templet.direction == 3){
				// Example: labelWidth 40 and labelHeight 30 with direction 1 or 3 give printWidth
				// 30 and printHeight 40.
				printHeight = mRDTempletView.getTemplet().getLabelWidth();
				printWidth = mRDTempletView.getTemplet().getLabelHeight();
			}

			printImageTest(mRDTempletView, filePath, printWidth, printHeight);
		}
		return false;
	}



	/**
	 * Decodes the file and redraws it onto an opaque white ARGB_8888 canvas, so transparent pixels
	 * turn white before grey conversion; recycles the decoded original and returns null when
	 * decoding fails.
	 */
	private Bitmap createBitmap(String path){
		Bitmap cBitmap = BitmapFactory.decodeFile(path);
		Bitmap newBitmap = null;
		
		if (cBitmap != null) {
        	newBitmap = Bitmap.createBitmap(cBitmap.getWidth(), cBitmap.getHeight(), Config.ARGB_8888);
        	Canvas newCanvas = new Canvas(newBitmap);
        	
        	newCanvas.drawColor(Color.WHITE);
            newCanvas.drawBitmap(cBitmap, 0, 0, mFramePaint);
        }
		
		if(cBitmap != null && !cBitmap.isRecycled()){
			cBitmap.recycle();
		}
    	
    	return newBitmap;
	}

	/**
	 * Cancels all pending handler work, so the continuation for the next page never runs;
	 * mCurrentIndex is kept for a later resume through onPrint.
	 */
	public void pause(){
		if(!isPause) {
			isPause = true;
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPrint(PrintEevent eevent) {
		// A pause request only sets the flag; a continuation already queued still posts its
		// progress event, but its startToPrint call returns at once.
		if (eevent.isPause) {
			isPause = true;
		} else {

			// Not paused: starts the new list from page 0.
			if (!isPause) {
				mCurrentIndex = 0;
				templetViews = eevent.templetViews;
				startToPrint();
			} else {
				// Paused: isRestart starts the new list from page 0; otherwise the old list
				// resumes at the stored index.
				if (eevent.isRestart) {
					isPause = false;
					mCurrentIndex = 0;
					templetViews = eevent.templetViews;
					startToPrint();
				} else {
					isPause = false;
					startToPrint(); // 继续打印
				}
			}
		}
	}

	/**
	 * Command 10 (ALL) starts the once-per-second loop in mHandler; commands 0 to 3 each pass one
	 * fixed frame to parseData after the same header check used in onReceiveData; any other value
	 * does nothing.
	 */
	public void test(int commamd){
		byte[] state_data;
		if(commamd == ALL){
			mHandler.sendEmptyMessage(1000);
			return;
		}else if(commamd == 2){
			state_data = YOU;
			// Header check: at least four bytes, first byte 0x1b and second byte 0x1e or 0x5e.
			if(state_data != null && state_data.length>3 && ((state_data[0] == 0x1b && state_data[1] == 0x1e) || (state_data[0] == 0x1b && state_data[1] == 0x5e))){
				parseData(state_data);
			}
		}else if(commamd == 3){
			state_data = HAVANO;
			if(state_data != null && state_data.length>3 && ((state_data[0] == 0x1b && state_data[1] == 0x1e) || (state_data[0] == 0x1b && state_data[1] == 0x5e))){
				parseData(state_data);
			}
		}else if(commamd == 0){
			state_data = NO;
			if(state_data != null && state_data.length>3 && ((state_data[0] == 0x1b && state_data[1] == 0x1e) || (state_data[0] == 0x1b && state_data[1] == 0x5e))){
				parseData(state_data);
			}
		}else if(commamd == 1){
			state_data = INVALID;
			if(state_data != null && state_data.length>3 && ((state_data[0] == 0x1b && state_data[1] == 0x1e) || (state_data[0] == 0x1b && state_data[1] == 0x5e))){
				parseData(state_data);
			}
		}

	}

	@Override
	public IBinder onBind(Intent intent) {
		// Every bind returns a new stub that holds this service through a weak reference.
		return new ServiceStub(this);
	}

	/**
	 * 创建临时文件
	 */
	private TempTempletInfo createTempInfo(String filePath) {
		TempTempletInfo mTempInfo = new TempTempletInfo();
		mTempInfo.filePath = filePath;
		return mTempInfo;
	}

	
	public void closeAll(){

		closeDevice();
	}
	
	/**
	 * False until the SDK manager exists; after that it mirrors isConnected.
	 */
	private boolean isPrinterOpened(){
		if(bluetoothSdkManager == null){
			return false;
		}else{
			return isConnected;
		}
	}
	
	private String getPrinterName(){
		// Name and address are reported only while connected, even though
		// connectPrinterByAddressForYP1 sets mDeviceName before the link is up.
		if(isConnected){
			return mDeviceName;
		}else{
			return null;
		}
	}

	private String getPrinterMac(){
		if(isConnected){
			return mCurDeviceAddr;
		}else{
			return null;
		}
	}
	
    /**
     * 关闭
     */
    public void closeDevice() {
        // Does nothing while isConnected is false, so a connection still being set up is not
        // cancelled here.
        if (bluetoothSdkManager != null && isConnected) {
        	bluetoothSdkManager.disconnect();
        }
    }


	
/////////////////////////////////////////// YP 1 //////////////////////////////////////////////////
    
    /**
     * 启动YP PRINT SDK 
     * 
     */
    private void startYP1SDKManager(){
		if(bluetoothSdkManager == null){
			// Uses the SDK's shared instance; setupService must run before the listeners are
			// installed on it.
			bluetoothSdkManager = BluetoothSdkManager.INSTANCE;
		}

		bluetoothSdkManager.setupService();
		
		initSDKManager();
    }

    /**
     * Fixed frames that test and its handler loop pass to parseData; they share the header that
     * the receive path checks.
     */
    private byte[] YOU = new byte[]{0x1b,0x1e,0x01,0x0d,0x34,0x32,0x37,0x33,0x36,0x31,0x34,0x39,0x35,0x33,0x38,0x31,0x39,0x02,(byte)0xb6,0x03,(byte)0x90,0x01,0x01,0x00,0x00,0x00,0x00,0x1e,0x03,0x00,0x00};
	private byte[] NO = new byte[]{0x1b,0x1e,(byte)0xff,0x0d,0x34,0x32,0x37,0x31,0x34,0x33,0x36,0x36,0x39,0x37,0x39,0x35,0x39,0x02,0x32,0x00,0x14,0x00,0x01,0x00,0x00,0x00,0x00,0x10,0x27,0x00,0x00};
	private byte[] INVALID = new byte[]{0x1b,0x1e,(byte)0xfe,0x0d,0x34,0x32,0x37,0x31,0x34,0x33,0x36,0x36,0x39,0x37,0x39,0x35,0x39,0x02,0x32,0x00,0x14,0x00,0x01,0x00,0x00,0x00,0x00,0x10,0x27,0x00,0x00};
	private byte[] HAVANO = new byte[]{0x1b,0x1e,(byte)0xfd,0x0d,0x34,0x32,0x37,0x31,0x34,0x33,0x36,0x36,0x39,0x37,0x39,0x35,0x39,0x02,0x32,0x00,0x14,0x00,0x01,0x00,0x00,0x00,0x00,0x10,0x27,0x00,0x00};

    /**
     * Command value that makes test start the repeating loop instead of parsing a frame.
     */
    private int ALL = 10;
	private void parseData(byte[] data){
		// A new StateBean is made for every frame and handed to CacheDataHelper before its fields
		// are filled. Byte 2 selects the state: 0x01 gives 2, 0xff gives 0, 0xfe gives 1 and 0xfd
		// gives 3; any other value leaves StateBean's default.
		mCurState = new StateBean();
		CacheDataHelper.getInstance().setStateBean(mCurState);
		if(data[2] == (byte)0x01){ // YOU
			mCurState.state = 2;
		}else if(data[2] == (byte)0xff){ // NO
			mCurState.state = 0;
		}else if(data[2] == (byte)0xfe){ // INVALID
			mCurState.state = 1;
		}else if(data[2] == (byte)0xfd){ // 开盖
			mCurState.state = 3;
		}
		
		// Label details follow only in frames whose byte 2 is 0x01 or 0xfd.
		if(data[2] == (byte)0x01 || data[2] == (byte)0xfd){ // YOU
			parseEN13(data);
		}
		
		showOptins(mCurState);
	}

	private void parseEN13(byte[] data){
		// 1b:1e:01:0d:34:32:37:33:36:31:34:39:35:33:38:31:39:02:b4:03:8c:01:01:00:00:00:00:1f: 03 :00:00
		// 1b:1e:01:  0d :34:32:37:33:36:31:34:39:35:33:38:31:39:02:b4:03:8c:01:01:00:00:00:00:1f: 03 :00:00   
		int byteLen = 0;
		// Layout with code length n in byte 3: bytes 4 to 3+n hold the code characters, then come
		// type at n+4, little-endian width at n+5..6, height at n+7..8, angle at n+9, material at
		// n+10..11, color at n+12..13 and a 4-byte length at n+14..17.
		if(data.length>4){
			byteLen = data[3]; // 长度
		}
		// data[3] is a signed byte, so a length above 0x7f reads as negative and is rejected; a
		// frame must hold at least n+18 bytes, e.g. n = 13 needs 31.
		if(byteLen < 0 || data.length < byteLen + 18){
			return;
		}
		
		if(byteLen > 0 ){ // 存在条码
			String en13 = "";
			for(int i = 4; i< 4+byteLen; i++){
				// Each byte is cast straight to char, so a byte above 0x7f becomes a char in the
				// 0xff80 range instead of a Latin-1 letter.
				en13 += (char)data[i];
			}
			mCurState.en13 = en13;
		}
		
		mCurState.type = data[byteLen + 4];
		
		// Two bytes are joined low byte first and then divided by 10 in integer math: 0x2c, 0x01
		// give 0x012c = 300, which becomes 30; 305 would also give 30.
		mCurState.width = ((((data[byteLen + 5]&0xff) | ((data[byteLen + 6]&0xff)<<8)) & 0xffff))/10;
		 
		mCurState.height = ((((data[byteLen + 7]&0xff) | ((data[byteLen + 8]&0xff)<<8)) & 0xffff))/10;
		mCurState.angle = (data[byteLen + 9]&0xff)&0xff;
		mCurState.material = ((((data[byteLen + 10]&0xff) | ((data[byteLen + 11]&0xff)<<8)) & 0xffff));
		mCurState.color = ((((data[byteLen + 12]&0xff) | ((data[byteLen + 13]&0xff)<<8)) & 0xffff));
		// The top byte is ORed in outside the mask, so a top byte of 0x80 or more produces a
		// negative int.
		mCurState.leghth = ((((data[byteLen + 14]&0xff) | ((data[byteLen + 15]&0xff)<<8) |  ((data[byteLen + 16]&0xff)<<16)) & 0xffFFffFF))|(data[byteLen + 17]&0xff)<<24;
	}
	
	/**
	 * Last state shown; both connection-loss listeners reset it to null, so the first frame after
	 * a reconnect is always shown.
	 */
	private StateBean mPreState = null;
	private StateBean mCurState = null;
	private void showOptins(final StateBean stateBean){
		
		// Acts only on the first frame or on a change of state: frames with states 2, 2, 0 act on
		// the first 2 and on the 0.
		if(mPreState == null || (mPreState != null && mCurState.state != mPreState.state )){
			mPreState = stateBean;
			try {
				PrinterHelper.sendResponseMessage(); 
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Other components receive the new state as the int extra "state".
			Intent intent = new Intent("com.ralvivo.labelprinter.DIALOGOPTIONS");
			intent.putExtra("state", mCurState.state);
			sendBroadcast(intent);
			
			// Checks the state captured here but reads en13 from mCurState when it runs a second
			// later, so a newer frame can supply the code.
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if(stateBean.state == 2 && mCurState != null){
						Intent intent = new Intent(LPBTService.this, CategoryDetailActivity.class);
						// Starting an activity from a service context requires
						// FLAG_ACTIVITY_NEW_TASK.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("en13", mCurState.en13);
						startActivity(intent);
					}
				}
			}, 1000);
		}
		
	}
	

    
    private void initSDKManager(){
		// Without a manager no listeners are installed, so no status, connection or print-result
		// callbacks arrive.
		if(bluetoothSdkManager == null){
			return;
		}
    	bluetoothSdkManager.setReceiveDataListener(new IReceiveDataListener() {
			
			@Override
			public void onReceiveData(byte[] bytes) {
				TLog.e(TAG, "onReceiveData : " + PrinterHelper.bytesToHexString(bytes));
				// Status frames go only to parseData; every other packet is dispatched on its
				// first byte.
				if(bytes != null && bytes.length>3 && ((bytes[0] == 0x1b && bytes[1] == 0x1e) || (bytes[0] == 0x1b && bytes[1] == 0x5e))){
					parseData(bytes);
					return;
				}

                switch (bytes[0] & 0xff) {
                    case 0x11:
                    case 0x13:
                        break;
                    // Posts PRINT_FINISH but does not call printFinish, so temp files, index and
                    // page list stay as they are.
                    case 0xF0: // 打印结束
                        mBTEvent = new BTEvent();
                        mBTEvent.state = BTEvent.PRINT_FINISH;
                        EventBus.getDefault().post(mBTEvent);
                        break;
                    case 0xE1: // 缺纸
                    case 0xE2: // 开盖
                    case 0xE3: // 打印头过热
                    case 0xE4: // 切纸器故障
                    case 0xE5: // 切纸器复位故障
                    case 0xE6: // 黑标错误
                    case 0xE7: // 一维代码错误
                    case 0xE8: // 其它错误
                    	// Pausing drops the pending page continuation, so the job stops here. It
                    	// can resume from the same index through onPrint.
                    	pause();
                        mBTEvent = new BTEvent();
                        mBTEvent.state = BTEvent.PRINT_FAILED;
                        EventBus.getDefault().post(mBTEvent);
                        break;

                    default:

                        break;
                }
			}
		});

        // 设备连接监听事件
        bluetoothSdkManager.setBluetoothConnectListener(new BluetoothConnectListener() {
            // 设备连接成功触发
            @Override
            public void onBTDeviceConnected(String showMacAddr, String showName) {

                // Stores the name and address the SDK reports, replacing the name given to
                // connectPrinterByAddressForYP1, and saves them as "name,mac".
                mBTEvent = new BTEvent();
                mBTEvent.state = BTEvent.CONNECTED;
                mBTEvent.showName = showName;
                mBTEvent.showMacAddr = showMacAddr;
                isConnected = true;
                mDeviceName = showName;
                mCurDeviceAddr = showMacAddr;
                EventBus.getDefault().post(mBTEvent);
                PreferenceUtil.saveDeviceMac(LPBTService.this, showName + "," + showMacAddr);
            }

            // 设备断开连接触发
            @Override
            public void onBTDeviceDisconnected() {
                // Clears connection and status state and forgets the saved printer, but does not
                // call printFinish, so an unfinished job keeps its index and temp files.
                Log.e(TAG, "  -----> onBTDeviceDisconnected <----");
                mBTEvent = new BTEvent();
                mBTEvent.state = BTEvent.DISCONNECTED;
                isConnected = false;
                mDeviceName = null;
                mCurDeviceAddr = null;
                mPreState = null;
                mCurState = null;
                EventBus.getDefault().post(mBTEvent);
                PreferenceUtil.saveDeviceMac(LPBTService.this, null);
            }

            // 设备连接失败触发
            @Override
            public void onBTDeviceConnectFailed() {
                // Same cleanup as a disconnect, but no event is posted.
                isConnected = false;
                mDeviceName = null;
                mCurDeviceAddr = null;
                mPreState = null;
                mCurState = null;
                PreferenceUtil.saveDeviceMac(LPBTService.this, null);
            }
        });

		bluetoothSdkManager.setBlueStateListener(new BluetoothStateListener(){

			@Override
			public void onConnectStateChanged(int state) {
				switch(state){
					case 0:
						Log.e(TAG, "  -----> none <----");
						break;
					case 1:
						Log.e(TAG, "  -----> listener <----");
						break;
					case 2:
						Log.e(TAG, "  -----> connecting <----");
						break;
					case 3:
						Log.e(TAG, "  -----> connected <----");
						// 300 ms after the SDK reports state 3, a check message is sent to the
						// printer.
						mHandler.postDelayed(new Runnable(){
							
							@Override
							public void run() {
								try {
									PrinterHelper.sendCheckMessage();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}, 300);
						break;
				}	
			}
        });
    }

	/**
	 * 停止YP1 SDK服务
	 */
    private void stopYP1SDKManager(){
    	// Stops the SDK service started in onCreate.
    	if(bluetoothSdkManager != null){
    		bluetoothSdkManager.stopService();
    	}
    }
    
    /**
	 * 异步连接设备
	 */
	public void connectPrinterByAddressForYP1(String deviceName, String macAddress){
		// Null arguments or a missing manager make the call a no-op.
		if(null == deviceName || null == macAddress){
			return;
		}
		if(null == bluetoothSdkManager){
			return;
		}

		// Already linked to another address: disconnect, then connect to the new one. Linked to
		// the same address: nothing is sent, only the stored name changes.
		if(bluetoothSdkManager.getConnectDeviceAddress() != null){
			if(!bluetoothSdkManager.getConnectDeviceAddress().equals(macAddress)){
				Log.d(TAG, "蓝牙设备有无连接-->断开设备：" + bluetoothSdkManager.getConnectDeviceName() + "-->连接设备 : " + deviceName);
				bluetoothSdkManager.disconnect();
				bluetoothSdkManager.connect(macAddress);
			}
		}else{
			// With no link, a connect is sent unless the service state is 2, which the state
			// listener logs as connecting.
			if(bluetoothSdkManager.getServiceState() != 2){
				Log.d(TAG, "蓝牙设备当前无连接-->连接设备 : " + deviceName);
				bluetoothSdkManager.connect(macAddress);
			}
		}
		// Set before the connection exists; onBTDeviceConnected replaces it with the SDK's name
		// and a failure clears it.
		mDeviceName = deviceName;
		TLog.e(TAG, "connectPrinterByAddressForYP1:mDeviceName = " + mDeviceName);
	}

	/**
	 * 保存打印机打印数据
	 */
	private String path = Environment.getExternalStorageDirectory().getPath() + "/print/temp/";
	/**
	 * Overwrites the file of that name in the print/temp folder under external storage; any
	 * exception is swallowed, so the caller gets no signal.
	 */
	private void savePrintData(String filename, byte[] data){
		try {
			File file = new File(path+filename);
			if(file.exists()){
				file.delete();
			}
	        FileOutputStream out;
			out = new FileOutputStream(file);
	        out.write(data);
	        out.close();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Writes two lowercase hex digits and a space per byte, e.g. {0x0a, (byte)0xff} gives "0a ff
	 * "; null or empty input gives null.
	 */
	public static String toHexString(byte[] b) {
        StringBuilder ret = new StringBuilder("");
        if (b != null && b.length > 0) {
            for (int i = 0; i < b.length; ++i) {
                String hex = Integer.toHexString(b[i] & 255);
                if (hex.length() < 2) {
                    ret.append(0);
                }

                ret.append(hex + " ");
            }

            return ret.toString().toLowerCase();
        } else {
            return null;
        }
	}
	  
	/**
	 * 设置打印区域宽度，范围：0~255
	 * @param n (0~255)
	 */
	private void setPrinterSpace(int n){
		// Clamped to 0..255 before sending: -5 becomes 0 and 300 becomes 255.
		if(n < 0){
			n = 0;
		}
		try {
			PrinterHelper.setPrinterSpace(n>255?255:n);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置打印浓度0~16，级数小，打印颜色越浅，级数大，印颜色越深；
	 * @param n
	 */
	private void setPrinterChroma(int n){
		Log.e(TAG, "setPrinterChroma : " + n);
		// Clamped to 0..16: 20 is sent as 16.
		if(n < 0){
			n = 0;
		}
		try {
			PrinterHelper.setPrinterChroma(n>16?16:n);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @param n 纸张类型
	 */
	private void setPrinterPageType(int n){
		// Values outside 0..4 are only logged and are still sent.
		if(n != 0 && n != 1 && n != 2 && n!= 3 && n!=4){
			Log.d(TAG, "纸张类型设置错误，n=0:连续纸  n=1:定位孔  n=2:间隙纸  n=3: 黑标纸  n=4：线缆标签");
		}
		Log.d(TAG, "setPrinterPageType : " + n);
		try {
			PrinterHelper.setPrinterPageType(n);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置标签参数
	 * @param labelWidth - Integer 标签宽度
	 * @param lableHeight - Integer 标签高度
	 * @param Pading - Integer 定位孔间隙
	 */
	private void setPrinterLabelParam(int labelWidth, int labelHeight,int Pading, int n){
		try {
			// Values pass through unchanged; callers send width and height in tenths and the
			// bitmap height plus one as the third argument.
			PrinterHelper.setPrinterLabelParam(labelWidth, labelHeight,Pading, n);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * 设置页间距
	 * @param intervalDistance
	 */
	private void setPrinterPageRun(int intervalDistance){
		// Clamped to 0..255 like setPrinterSpace.
		if(intervalDistance < 0){
			intervalDistance = 0;
		}
		try {
			PrinterHelper.setPrinterPageRun(intervalDistance > 255 ? 255 : intervalDistance);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 设置走到下一个标签
	 */
    private void setPrinterPageRunNext(){
		try {
			PrinterHelper.setPrinterPageRunNext();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setPrinterPageRunNextFix(){
		try {
			PrinterHelper.setPrinterPageRunNextFix();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取打印机状态
	 * @return
	 */
	private int getPrinterStatus(){
		try {
			// -1 means the SDK call threw.
			return PrinterHelper.getRDPrinterStatus();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * 获取打印机型号
	 * @return
	 */
	private String getPrinterModel(){
		try {
			// null means the SDK call threw.
			return  PrinterHelper.getRDPrinterModel();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 缩放图片
	 * @param orgBitmap
	 * @param newWidth
	 * @param newHeight
	 * @return
	 */
	public Bitmap scaleImage(RDTempletView mRdTempletView, Bitmap orgBitmap, int newWidth, int newHeight) {

		// Scales without filtering to the requested size, converts to grey, then draws barcodes
		// using scale factors between the new size and the view frame, swapped for directions 1
		// and 3; example: newWidth 320 over a frame 160 wide gives sx 2. Recycles the input
		// bitmap.
		if (orgBitmap == null) {
			return null;
		}
		int width = orgBitmap.getWidth();
		int height = orgBitmap.getHeight();

		Bitmap bitmap = Bitmap.createScaledBitmap(orgBitmap, newWidth, newHeight, false);
		Bitmap bmp = PrinterHelper.convertGreyImg(bitmap);

		float sx, sy;
		if(mRdTempletView.mTemplet.direction == 1 || mRdTempletView.mTemplet.direction == 3){
			sx = (float)newWidth/mRdTempletView.mFrameHeight;
			sy = (float)newHeight/mRdTempletView.mFrameWidth;
		}else{
			sx = (float)newWidth/mRdTempletView.mFrameWidth;
			sy = (float)newHeight/mRdTempletView.mFrameHeight;
		}

		bmp = drawOneCode(mRdTempletView, bmp, sx, sy);
		
		Bitmap tmp = orgBitmap;
		if (tmp != null & !tmp.isRecycled()) {
			tmp.recycle();
		}
		return bmp;
	}

	private Bitmap drawOneCode(RDTempletView mRdTempletView, Bitmap bmp, float sx, float sy) {
		List<Item> itemlist = mRdTempletView.getItemViewList();
		// Only items of type 1 are redrawn; for each, the image is turned back by the template
		// direction, the barcode is drawn in template coordinates, and the image is turned forward
		// again.
		if (itemlist != null && itemlist.size() > 0) {
			for (Item item : itemlist) {
				if(item.type == 1){
					// 先将整图转回模板方向，再绘制条码
					try{
						if (mRdTempletView.mTemplet.direction == 1) {
							Matrix matrix = new Matrix();
							matrix.setRotate(-90, bmp.getWidth() / 2, bmp.getHeight() / 2);

							bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
						} else if (mRdTempletView.mTemplet.direction == 2) {
							Matrix matrix = new Matrix();
							matrix.setRotate(-180, bmp.getWidth() / 2, bmp.getHeight() / 2);

							bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
						} else if (mRdTempletView.mTemplet.direction == 3) {
							Matrix matrix = new Matrix();
							matrix.setRotate(-270, bmp.getWidth() / 2, bmp.getHeight() / 2);

							bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
						}

						Canvas canvas = new Canvas(bmp);

						// codeType goes through two tables: 3 maps to CODE_128 in both, an unknown
						// codeType becomes ITF, and convertToCodeType turns that into the zxing1
						// enum.
						Bitmap bmpCode = EncodingUtils.createBarcode(item.content, item, sx, sy, convertToCodeType(convertToBarcodeFormat(item.barcode.codeType)));

						// 按条码自身角度旋转
						Matrix newMatrix = new Matrix();
						newMatrix.setRotate(item.rotate, bmpCode.getWidth() / 2, bmpCode.getHeight() / 2);

						try{
							// If rotating the barcode throws, the unrotated code is drawn.
							bmpCode = Bitmap.createBitmap(bmpCode, 0, 0, bmpCode.getWidth(), bmpCode.getHeight(), newMatrix, false);
						}catch (Exception e){
						}


						// Upright codes are drawn at the scaled item corner.
						if(item.rotate == 0 || item.rotate == 180 || item.rotate == 360){
							canvas.drawBitmap(bmpCode, (int) (item.left * sx), (int) (item.top * sy), mFramePaint);
						}else{
							// 90度或者270度，水平方向居中，竖直方向居中
							float left = (int) (item.left * sx + item.width * sx / 2) - item.height * sy / 2.0F;
							float top = (int) (item.top * sy + item.height * sy / 2) - item.width * sx / 2;

							canvas.drawBitmap(bmpCode, left, top, mFramePaint);
						}

						if (mRdTempletView.mTemplet.direction == 1) {
							Matrix matrix1 = new Matrix();
							matrix1.setRotate(90, bmp.getWidth() / 2, bmp.getHeight() / 2);

							bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix1, false);
						} else if (mRdTempletView.mTemplet.direction == 2) {
							Matrix matrix1 = new Matrix();
							matrix1.setRotate(180, bmp.getWidth() / 2, bmp.getHeight() / 2);

							bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix1, false);
						} else if (mRdTempletView.mTemplet.direction == 3) {
							Matrix matrix1 = new Matrix();
							matrix1.setRotate(270, bmp.getWidth() / 2, bmp.getHeight() / 2);

							bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix1, false);
						}
					}catch(Exception e){
						e.printStackTrace();
					}

					// Upright codes send rotation 0 for page directions 0 and 2 and 1 for 1 and 3;
					// turned codes send the opposite; any other pageRotation sends nothing.
					if(pageRotation == 0 || pageRotation == 2){
						// 横版走纸
						if(item.rotate == 0 || item.rotate == 180 || item.rotate == 360){
							try{
								PrinterHelper.setSetPrinterBarCodeRotation(0);
							}catch (Exception e){
								e.printStackTrace();
							}
						}else{
							try {
								PrinterHelper.setSetPrinterBarCodeRotation(1);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}else if(pageRotation == 1 || pageRotation == 3){
						// 竖版走纸
						if(item.rotate == 0 || item.rotate == 180 || item.rotate == 360){
							try {
								PrinterHelper.setSetPrinterBarCodeRotation(1);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}else{
							try{
								PrinterHelper.setSetPrinterBarCodeRotation(0);
							}catch (Exception e){
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		return bmp;

	}

	/**
	 * Maps seven formats one to one between the two barcode libraries; any other format becomes
	 * CODE_128.
	 */
	private static BarcodeFormat convertToCodeType(com.google.zxing.BarcodeFormat barcodeFormat){
		if(barcodeFormat == com.google.zxing.BarcodeFormat.CODABAR){
			return BarcodeFormat.CODABAR;
		}else if(barcodeFormat == com.google.zxing.BarcodeFormat.CODE_39){
			return BarcodeFormat.CODE_39;
		}else if(barcodeFormat == com.google.zxing.BarcodeFormat.CODE_93){
			return BarcodeFormat.CODE_93;
		}else if(barcodeFormat == com.google.zxing.BarcodeFormat.CODE_128){
			return BarcodeFormat.CODE_128;
		}else if(barcodeFormat == com.google.zxing.BarcodeFormat.EAN_8){
			return BarcodeFormat.EAN_8;
		}else if(barcodeFormat == com.google.zxing.BarcodeFormat.EAN_13){
			return BarcodeFormat.EAN_13;
		}else if(barcodeFormat == com.google.zxing.BarcodeFormat.ITF){
			return BarcodeFormat.ITF;
		}
		return BarcodeFormat.CODE_128;
	}

	private com.google.zxing.BarcodeFormat convertToBarcodeFormat(int codeType){

		// Codes 0 to 6 map in table order; any other value becomes ITF.
		switch (codeType){
			case 0:
				return com.google.zxing.BarcodeFormat.CODABAR;
			case 1:
				return com.google.zxing.BarcodeFormat.CODE_39;
			case 2:
				return com.google.zxing.BarcodeFormat.CODE_93;
			case 3:
				return com.google.zxing.BarcodeFormat.CODE_128;
			case 4:
				return com.google.zxing.BarcodeFormat.EAN_8;
			case 5:
				return com.google.zxing.BarcodeFormat.EAN_13;
			case 6:
				return com.google.zxing.BarcodeFormat.ITF;
		}
		return com.google.zxing.BarcodeFormat.ITF;
	}



	private void drawOneBarcodeText(Canvas canvas, Item item, Paint barcodePaint, float height, float width, float sx, float sy) {
		// textLocation 2 puts the text in a strip at the bottom of the item, 1 in a strip at the
		// top, and any other value draws nothing.
		FontMetrics fm = barcodePaint.getFontMetrics();
		
		float rWidth = item.width;
		if(item.width < width){
			rWidth = width;
		}
		
		Rect rect = null;
		if(item.barcode.textLocation == 2){
			rect = new Rect((int) (item.left * sx),
					(int) ((item.top + item.height) * sy - height),
					(int) ((item.left + rWidth) * sx), 
					(int) ((item.top + item.height) * sy));
		}else if(item.barcode.textLocation == 1){
			rect = new Rect((int)(item.left * sx),
                    (int) (item.top * sy),
                    (int) ((item.left + rWidth) * sx),
                    (int)((item.top + height) * sy));
		}else{
			return;
		}

		// Centres the font's full height on the strip's middle line: baseline = centerY - (bottom
		// - top)/2 - top.
		float baseLine = rect.centerY() - (fm.bottom - fm.top)/2 - fm.top;

		float textWidth = barcodePaint.measureText(item.content);
        
        Rect tmp = new Rect();
        
        barcodePaint.getTextBounds(item.content, 0, item.content.length(), tmp);
        
        // Estimates how many characters fit from the average glyph width: rWidth 100 with
        // "1234567890" measuring 200 gives 20 per char and 5 fitting.
        int concurrentCount = (int)(rWidth / (tmp.width()/item.content.length()));

		if(item.content.length() <= concurrentCount){
			canvas.drawText(item.content,
					(rect.left + (rWidth*sx - textWidth) / 2),
					baseLine, barcodePaint);
		}else{
			String subStr = "";
			if(concurrentCount > 3){
				// Content too long is cut to count-3 chars plus "...": with 5 fitting,
				// "1234567890" prints as "12..."; with 3 or fewer fitting only "..." is drawn.
				subStr = (item.content).substring(0, (concurrentCount - 3)) + "...";
			}else{
				subStr = "...";
			}
			canvas.drawText(subStr,
                    rect.left,
                    baseLine, barcodePaint);
        }
    }

	private Paint barcodePaint(Item item, float sy) {
		Paint barcodePaint = new Paint();
		barcodePaint.setAntiAlias(true);
		barcodePaint.setTextSize(item.text.size);
		barcodePaint.setStyle(Style.FILL);
		barcodePaint.setTypeface(Typeface.DEFAULT);
		// The second setTextSize replaces the first, so the size is item.text.size scaled by sy.
		barcodePaint.setTextSize(item.text.size * sy);
		barcodePaint.setColor(item.text.color);
		return barcodePaint;
	}

	public float getTextHeight(Paint mPaint) {
		FontMetrics fm = mPaint.getFontMetrics();
		// Full line height from top to bottom of the font, not just the ascent.
		return fm.bottom - fm.top;
	}
	
	/**
	 * 缩放图片
	 * @param bm
	 * @param newWidth
	 * @param newHeight
	 * @return
	 */
	public Bitmap zoomImage(Bitmap bm, double newWidth,double newHeight) { 
    	// 获得图片的宽高 
    	float width = bm.getWidth(); 
    	float height = bm.getHeight(); 
    	// 计算缩放比例 
    	float scaleWidth = ((float)newWidth) / width; 
    	// Each axis scales on its own, so aspect ratio is not kept: 200x100 asked for 100x100
    	// scales x by 0.5 and y by 1.0.
    	float scaleHeight = ((float)newHeight) / height; 
    	// 取得想要缩放的matrix参数 
    	Matrix matrix = new Matrix(); 
    	matrix.postScale(scaleWidth, scaleHeight); 
    	// 得到新的图片 
    	Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, (int)width, (int)height, matrix, true);
    	
    	return newbm; 
	}
	
	// 保存图片
	private void savepic(String name,Bitmap bit){
		// Writes the bitmap as PNG at quality 100 to the print/temp folder, replacing an existing
		// file; exceptions are swallowed.
		try {
			File file = new File(path+name);
			if(file.exists()){
				file.delete();
			}
	        FileOutputStream out;
			out = new FileOutputStream(file);
			bit.compress(Bitmap.CompressFormat.PNG, 100, out);
	        out.close();
		} catch (Exception e) {
		}
	}
	
	private void printImage(final RDTempletView mRdTempletView, String imagePath, float printWidth, float printHeight){
		final Templet templet = mRdTempletView.getTemplet();
		
		Log.d(TAG, "width : " + printWidth+"   height:"+printHeight);
		
		if(templet == null){
			return;
		}
		
		if(imagePath == null){
			return;
		}
    	
    	Log.d(TAG, "imagePath : " + imagePath);

		// Density, offsets and paper type are sent before the image data.
		setPrintParams(templet);

		
		try {
			File file = new File(imagePath);
			if(imagePath != null && file.exists()){
				final int scaler_width = (int)printWidth;
				Bitmap newBitmap = createBitmap(imagePath);

				// Width in dots is the label width times 8 and height keeps the label's ratio:
				// printWidth 40 and printHeight 30 give 320 by (int)(40*30/40)*8 = 240.
				final int scaler_height = (int) (scaler_width * printHeight / printWidth) * 8;
				
				int  w = newBitmap.getWidth();
				int  h = newBitmap.getHeight();
				
				Log.d(TAG, "bitmap.getWidth() :" + w + " + bitmap.getHeight(): " + h
						+ "   scaler_width : " + scaler_width * 8
						+ "  scaler_height: " + scaler_height);

				Bitmap tempBitmap = scaleImage(mRdTempletView, newBitmap, scaler_width * 8, scaler_height);
				if(tempBitmap == null){
					Log.d(TAG, "targetBitmap is null.");
					return;
				}
				
				byte[] valuePix = PrinterHelper.getByteArray(PrinterHelper.getBitmapData_Y(tempBitmap));
				
				w = tempBitmap.getWidth();
				h = tempBitmap.getHeight();
				
				PrinterHelper.setPrinterForAndroid();

				// Bytes per row are the width rounded up to whole bytes: 321 pixels need 41.
				byte[] data = PrinterHelper.getTargetPrintData(valuePix, h, w%8==0?(w/8):(w/8+1));
				
				setPrinterLabelParam(scaler_width * 10, (int)printHeight * 10, h+1, 0);
				
				PrinterHelper.WriteData(data);
				
				if(newBitmap != null & !newBitmap.isRecycled()){
					newBitmap.recycle();
				}
				if(tempBitmap != null & !tempBitmap.isRecycled()){
					tempBitmap.recycle();
				}
				// After 200 ms posts PRINT_START or PRINT_SUCCESS for the page just sent and calls
				// startToPrint for the next one.
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if(templetViews != null && templetViews.size()>0){
							if(mCurrentIndex < templetViews.size()){
								mBTEvent = new BTEvent();
								mBTEvent.state = BTEvent.PRINT_START;
								mBTEvent.currenIndex = mCurrentIndex;
								if(mCurrentTempletView != null){
									mBTEvent.templet = mCurrentTempletView.getTemplet();
									mBTEvent.itemLists = mCurrentTempletView.getItemViewList();
								}
								EventBus.getDefault().post(mBTEvent);
							}else if(mCurrentIndex == templetViews.size()){
								mBTEvent = new BTEvent();
								mBTEvent.state = BTEvent.PRINT_SUCCESS;
								mBTEvent.currenIndex = mCurrentIndex;
								if(mCurrentTempletView != null){
									mBTEvent.templet = mCurrentTempletView.getTemplet();
									mBTEvent.itemLists = mCurrentTempletView.getItemViewList();
								}
								try{
									EventBus.getDefault().post(mBTEvent);
								}catch (Exception e){
									e.printStackTrace();
								}
							}
						}
						
						startToPrint();
					}
				}, 200);
				
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The feed commands are sent after the try block even when the image step failed or threw;
		// only the early null returns skip them.
		setPrinterPageRunNextFix();
		setPrinterPageRunNext();
	}

	/**
	 * Sends the saved image at its own size, with no scaling and no barcode redraw.
	 */
	private void printImageTest(final RDTempletView mRdTempletView, String imagePath, float printWidth, float printHeight){
		final Templet templet = mRdTempletView.getTemplet();

		if(templet == null){
			return;
		}

		if(imagePath == null){
			return;
		}
		setPrintParams(templet);


		try {
			File file = new File(imagePath);
			if(imagePath != null && file.exists()){
				Bitmap newBitmap = createBitmap(imagePath);

				// A file that cannot be decoded posts PRINT_FAILED and returns without a
				// continuation, so the job stops until onPrint starts it again.
				if(newBitmap == null){
					mBTEvent = new BTEvent();
					mBTEvent.state = BTEvent.PRINT_FAILED;
					EventBus.getDefault().post(mBTEvent);
					return;
				}
				Bitmap tempBitmap = PrinterHelper.convertGreyImg(newBitmap);
				if(tempBitmap == null){
					Log.d(TAG, "targetBitmap is null.");
					return;
				}

				byte[] valuePix = PrinterHelper.getByteArray(PrinterHelper.getBitmapData_Y(tempBitmap));

				int w = tempBitmap.getWidth();
				int h = tempBitmap.getHeight();

				PrinterHelper.setPrinterForAndroid();

				byte[] data = PrinterHelper.getTargetPrintData(valuePix, h, w%8==0?(w/8):(w/8+1));

				// The cast happens before multiplying, so printWidth 40.7 becomes 400 tenths.
				setPrinterLabelParam((int)printWidth * 10, (int)printHeight * 10, h+1, 0);

				PrinterHelper.WriteData(data);

				if(newBitmap != null & !newBitmap.isRecycled()){
					newBitmap.recycle();
				}
				if(tempBitmap != null & !tempBitmap.isRecycled()){
					tempBitmap.recycle();
				}
				// mCurrentIndex is already advanced. With three pages the posts read PRINT_START 1
				// after page 0, PRINT_START 2 after page 1 and PRINT_SUCCESS 3 after page 2; the
				// templet attached is the page just sent. The first page also got PRINT_START 1
				// from startToPrint.
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if(templetViews != null && templetViews.size()>0){
							if(mCurrentIndex < templetViews.size()){
								mBTEvent = new BTEvent();
								mBTEvent.state = BTEvent.PRINT_START;
								mBTEvent.currenIndex = mCurrentIndex;
								if(mCurrentTempletView != null){
									mBTEvent.templet = mCurrentTempletView.getTemplet();
									mBTEvent.itemLists = mCurrentTempletView.getItemViewList();
								}
								EventBus.getDefault().post(mBTEvent);
							}else if(mCurrentIndex == templetViews.size()){
								mBTEvent = new BTEvent();
								mBTEvent.state = BTEvent.PRINT_SUCCESS;
								mBTEvent.currenIndex = mCurrentIndex;
								if(mCurrentTempletView != null){
									mBTEvent.templet = mCurrentTempletView.getTemplet();
									mBTEvent.itemLists = mCurrentTempletView.getItemViewList();
								}
								try{
									EventBus.getDefault().post(mBTEvent);
								}catch (Exception e){
									e.printStackTrace();
								}
							}
						}

						startToPrint();
					}
				}, 200);


			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		setPrinterPageRunNextFix();
		setPrinterPageRunNext();
	}

	private float mmToPx(Context context, float mm){
		// Converts millimetres with the display's x density and rounds: at 320 dpi, 1 mm is about
		// 12.6 and returns 13.
		return  Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM,
				mm, context.getResources().getDisplayMetrics()));
	}

	private void setPrintParams(Templet templet){
		// Density defaults to 6 and offsets to 0 when nothing is stored.
		int nongdu = PreferenceUtil.getPrinterParams(LPBTService.this, "nongdu", 6);

		int vertical_offset = PreferenceUtil.getPrinterParams(LPBTService.this, "vertical_offset", 0);
		int horizontal_offset = PreferenceUtil.getPrinterParams(LPBTService.this, "horizontal_offset", 0);
		int printDensity = nongdu;

		Log.d(TAG, "horizontal_offset:"+horizontal_offset+"  vertical_offset:"+vertical_offset+"  printDensity : " + printDensity);
		// The sign of the density is dropped and setPrinterChroma clamps it to 0..16.
		setPrinterChroma(Math.abs(printDensity));

		try {
			// Negative offsets are sent as flag 1 with their size: -3 goes as (1, 3), 4 as (0, 4).
			if(horizontal_offset<0){
				PrinterHelper.setSetPrinterOffsetH(1, Math.abs(horizontal_offset));
			}else{
				PrinterHelper.setSetPrinterOffsetH(0, (horizontal_offset));
			}
			if(vertical_offset<0){
				PrinterHelper.setSetPrinterOffsetV(1, Math.abs(vertical_offset));
			}else{
				PrinterHelper.setSetPrinterOffsetV(0, (vertical_offset));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		int papertype = templet.paperType;
		// A negative paper type sends nothing, leaving the printer's previous setting.
		if(papertype >= 0){
			setPrinterPageType(papertype);
		}

		int direction = templet.direction;
		// Stored for drawOneCode, which runs later for the same page.
		pageRotation = templet.direction;

	}

    /**
     * Binder stub that forwards each AIDL call to the service through a weak reference, so the
     * stub does not keep the service alive.
     */
    static class ServiceStub extends ILPBTService.Stub {
    	
    	WeakReference<LPBTService> mService;
    	
    	
    	ServiceStub(LPBTService service){
    		mService = new WeakReference<LPBTService>(service);
		}
    	
		@Override
		public boolean isPrinterOpened() throws RemoteException {
			return mService.get().isPrinterOpened();
		}

		@Override
		public String getPrinterName() throws RemoteException {
			return mService.get().getPrinterName();
		}

		@Override
		public String getPrinterMac() throws RemoteException {
			return mService.get().getPrinterMac();
		}

		@Override
		public boolean isPause() throws RemoteException {
			return mService.get().isPause();
		}

		@Override
		public void pause() throws RemoteException {
			mService.get().pause();
		}

		@Override
		public void closeAll() throws RemoteException {
			mService.get().closeAll();
		}

		@Override
		public void connectPrinterByAddressForYP1(String mDeviceName, String mDeviceAddr) throws RemoteException {
			mService.get().connectPrinterByAddressForYP1(mDeviceName, mDeviceAddr);
		}
    	
    }


    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action =intent.getAction();
            // Acts only when the connected, named printer itself disconnects. It posts
            // PRINT_FINISH through printFinish before DISCONNECTED.
            if(BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)){
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if(isConnected && mDeviceName != null && device != null
                        && device.getAddress() != null && device.getAddress().equalsIgnoreCase(mCurDeviceAddr)) {
                    mBTEvent = new BTEvent();
                    mBTEvent.state = BTEvent.DISCONNECTED;
                    // closeDevice runs while isConnected is still true, because it only
                    // disconnects while the flag is set.
                    closeDevice();
                    isConnected = false;
                    mDeviceName = null;

                    printFinish();
                    EventBus.getDefault().post(mBTEvent);
                }
            } else if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // ON and TURNING_ON are only logged; OFF and TURNING_OFF end the job.
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON: //手机蓝牙正在开启
                        Log.d(TAG, "STATE_TURNING_ON 手机蓝牙正在开启");
                        break;
                    case BluetoothAdapter.STATE_ON://手机蓝牙开启
                        Log.d(TAG, "STATE_ON 手机蓝牙开启");
                        break;
                    case BluetoothAdapter.STATE_OFF://手机蓝牙关闭
                        Log.d(TAG, "STATE_OFF 手机蓝牙关闭");
                        // fall through
                    case BluetoothAdapter.STATE_TURNING_OFF: //手机蓝牙正在关闭
                        Log.d(TAG, "STATE_TURNING_OFF 手机蓝牙正在关闭");
                        // No address check here, unlike the ACL branch. isConnected and
                        // mDeviceName are cleared, and printFinish resets the job and mCurState,
                        // while mCurDeviceAddr and mPreState keep their values.
                        if(isConnected && mDeviceName != null) {
                            mBTEvent = new BTEvent();
                            mBTEvent.state = BTEvent.DISCONNECTED;
                            closeDevice();
                            isConnected = false;
                            mDeviceName = null;

                            printFinish();
                            EventBus.getDefault().post(mBTEvent);
                        }
                        break;
                }
            }
        }
    };
	
}
