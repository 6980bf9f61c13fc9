/*
 * Base activity that each app screen extends: its onCreate opens a Realm instance, registers with
 * EventBus, creates the app's storage folders, starts and binds the Bluetooth printer service,
 * builds the shared header, inflates the subclass layout into a container, then calls initViews,
 * initDatas and initListeners in that order. onDestroy reverses the EventBus registration, closes
 * the Realm and unbinds the service. When the service connects, a printer address saved in
 * preferences is reconnected if Bluetooth is on and no printer is open. Printer disconnect events
 * arrive through EventBus and show a toast. It also offers input checks, progress dialog calls,
 * image path building, a main-thread download counter, and copies of a Templet converted between
 * screen pixels and millimetres.
 */
package com.rd.choin;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.rd.choin.bluetooth.LPBTService;
import com.rd.choin.controller.CommBusiness;
import com.rd.choin.event.BTEvent;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.choin.utils.NetworkUtils;
import com.rd.choin.utils.PermissionsUtil;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.choin.utils.StringUtil;
import com.rd.choin.utils.Utils;
import com.rd.choin.utils.WidgetUtil;
import com.rd.label.core.Barcode;
import com.rd.label.core.ITime;
import com.rd.label.core.ItemDB;
import com.rd.label.core.Logo;
import com.rd.label.core.Shape;
import com.rd.label.core.TableDB;
import com.rd.label.core.TableItem;
import com.rd.label.core.Templet;
import com.rd.label.core.Text;
import com.rd.label.util.DimenUtils;
import com.rd.label.util.FileUtil;
import com.rd.label.util.TLog;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses must implement initViews, initDatas and initListeners, and may override getLayoutId,
 * hideHeaderLayout, hideSearchButton, the header click hooks, serviceConn and handleBTEvent to
 * change the default behaviour.
 */
public abstract class SuperActivity extends AppCompatActivity {

    public static final String TAG = "SuperActivity";

    protected MyApplication mAPP;

    private FrameLayout mSuperContainer;

    protected int rightTextId = -1;//右上角标题
    protected String rightText = null;//右上角标题
    /**
     * Stays -1 unless getLayoutId returns a layout; onCreate only inflates into the container when
     * it is not -1.
     */
    protected int layoutId = -1;
    private TextView mTitle;
    private TextView mRightTitle;
    private View mHeaderP;

    /**
     * Null until onServiceConnected runs, and null again after a disconnect or a dead binding, so
     * every caller has to check it before use.
     */
    public ILPBTService mService;//Define the Service for Lp
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Opened in onCreate and closed in onDestroy, so it must not be used after onDestroy or kept
     * by objects that outlive the activity.
     */
    protected Realm mRealm;//初始化数据库
    /**
     * Built at field initialisation on the main thread, so its posts run on the main looper;
     * downloadFinished and handleBTEvent rely on this.
     */
    private Handler mHandler = new Handler();
    /** Downloads still running for a label that mPendingOpen opens once they have all ended. */
    protected int mPendingDownloads;
    /**
     * Cleared before it runs, so a pending open fires at most once per countdown.
     */
    protected Runnable mPendingOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; while registered, BTEvent posts reach
        // onBTSynEvent.
        EventBus.getDefault().register(this);//注册EventBus
        mRealm = Realm.getDefaultInstance();//new出数据库的对象
        super.onCreate(savedInstanceState);
        // The shared layout must be set before any findViewById below, because the header and
        // container views come from it.
        setContentView(R.layout.activity_super);
        mAPP = (MyApplication) getApplication();
        changStatusIconCollor(this);
        Utils.init(this);
        String localName = getLocalClassName();
        if (null != localName) {
            // getLocalClassName gives the name relative to the app package, so only the welcome
            // and main screens in the package root skip the storage permission request.
            if (!"WelcomeActivity".equals(localName) && !"MainActivity".equals(localName)) {
                PermissionsUtil.verifyStoragePermissions(this);
            }
        }

        CacheDataHelper.getInstance().addActivity(this);//添加当前act到栈

        // The folders exist before subclass init code runs, so later writes under the app root
        // find their directory.
        intFileDir();

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Binding is asynchronous: mService is still null during initViews, initDatas and
        // initListeners, and only becomes usable in onServiceConnected or the serviceConn hook.
        bindBtService();//绑定蓝牙服务

        mHeaderP = (View) findViewById(R.id.header_p);//标题title

        mSuperContainer = (FrameLayout) findViewById(R.id.spuer_container);

        // When the header is hidden, initHeaderL never runs, so mTitle and mRightTitle stay null
        // and setTitleText and setRightText must not be called.
        if (!hideHeaderLayout()) {
            initHeaderL();
        } else {
            mHeaderP.setVisibility(View.GONE);
        }
        layoutId = getLayoutId();
        // Inflating with a null parent drops the root's layout_ attributes; the FrameLayout then
        // gives the child default match-parent params.
        if (layoutId != -1) {//判断是否是布局增
            mSuperContainer.removeAllViews();
            View chindView = LayoutInflater.from(this).inflate(layoutId, null);
            mSuperContainer.addView(chindView);

        }
        // Binding runs after the subclass layout is added, so ButterKnife can find views both in
        // the header and in that layout.
        ButterKnife.bind(this);
        // The order matters to subclasses: views exist before data is loaded, and listeners are
        // attached last.
        initViews();
        initDatas();
        initListeners();

    }

    /**
     * Default of -1 means no subclass layout is inflated and the container stays as defined in the
     * shared layout.
     */
    public int getLayoutId() {
        return -1;
    }

    @Override
    protected void onDestroy() {
        // Undoes the three registrations made in onCreate: the EventBus subscription, the Realm
        // instance and the service binding.
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反注册
        mRealm.close();//关闭Realm
        unbindBtService();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBTSynEvent(BTEvent event) {
        handleBTEvent(event);

    }

    //初始化文件(app根目录)
    private void intFileDir() {
        Log.e("leilei-->", "APP_ROOT = " + MyApplication.APP_ROOT);
        // File.mkdir creates one level only, so the root must be made before its subfolders; a
        // failed mkdir returns false and is not checked.
        File file = new File(MyApplication.APP_ROOT);
        if (!file.exists()) file.mkdir();
        file = new File(MyApplication.APP_ROOT + File.separator + "images");
        if (!file.exists()) file.mkdir();
        file = new File(MyApplication.APP_ROOT + File.separator + "temp");
        if (!file.exists()) file.mkdir();
        file = new File(MyApplication.APP_ROOT + File.separator + "logs");
        if (!file.exists()) file.mkdir();
        file = new File(MyApplication.APP_ROOT + File.separator + "apk");
        if (!file.exists()) file.mkdir();
        file = new File(MyApplication.APP_ROOT + File.separator + "templet");
        if (!file.exists()) file.mkdir();
        file = new File(MyApplication.APP_ROOT + File.separator + "logo");
        if (!file.exists()) file.mkdir();
        file = new File(MyApplication.APP_ROOT + File.separator + "background");
        if (!file.exists()) file.mkdir();
        file = new File(MyApplication.APP_ROOT + File.separator + "pic");
        if (!file.exists()) file.mkdir();
        file = new File(MyApplication.APP_ROOT + File.separator + "myfiles");
        if (!file.exists()) file.mkdir();
    }

    /**
     * 白色状态栏，深色状态栏图标
     */
    public static void changStatusIconCollor(Activity activity) {
        // The light status bar flag exists from API 23 (M); on older versions neither the flag nor
        // the white colour is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                // OR-ing keeps the system UI flags already set and only adds dark status bar
                // icons.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    public Activity getSelf() {
        return this;
    }

    /**
     * 是否隐藏Header
     */

    public boolean hideHeaderLayout() {
        return false;
    }

    /**
     * Defaults to hiding the search button; subclasses return false to show it and get
     * handleSearchAction on click.
     */
    public boolean hideSearchButton() {//隐藏查询按钮
        return true;
    }

    private void initHeaderL() {
        findViewById(R.id.header_container);
        findViewById(R.id.header_back_container);
        // The launching Intent may pass a string resource id under "title"; without it the default
        // -1 hides the title until setTitleText is called.
        int titleId = getIntent().getIntExtra("title", -1);

        mTitle = (TextView) findViewById(R.id.header_title);

        mRightTitle = (TextView) findViewById(R.id.header_right);

        if (titleId != -1) {
            mTitle.setText(titleId);
        } else {
            mTitle.setVisibility(View.GONE);
        }

        // The right-hand text stays hidden until setRightText makes it visible.
        mRightTitle.setVisibility(View.GONE);

        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightTextClick();
            }
        });
        ImageButton backBtn = (ImageButton) findViewById(R.id.header_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackBtnClick();
            }
        });
        ImageButton searchBtn = (ImageButton) findViewById(R.id.header_search);
        if (hideSearchButton()) {
            // INVISIBLE rather than GONE keeps the button's space, so the header layout does not
            // shift when search is hidden.
            searchBtn.setVisibility(View.INVISIBLE);
        } else {
            searchBtn.setVisibility(View.VISIBLE);
            searchBtn.setOnClickListener(new View.OnClickListener() {//查询框
                @Override
                public void onClick(View v) {
                    handleSearchAction();
                }
            });
        }

    }

    /**
     * 设置标题文字
     */
    public void setTitleText(@Nullable String title, int titleResId) {
        // Shows the title if it was hidden because no title extra was given.
        if (mTitle.getVisibility() == View.GONE) {
            mTitle.setVisibility(View.VISIBLE);
        }
        if (title != null) {
            mTitle.setText(title);
        }
        // Both values may be given; the resource id is applied second and wins, e.g. title "A"
        // with id R.string.x ends showing R.string.x, while an id of 0 or less keeps "A".
        if (titleResId > 0) {
            mTitle.setText(titleResId);
        }
    }

    /**
     * 设置右边标题内容
     */
    public void setRightText(@Nullable String rightText, int rightTextId) {
        // Same rules as setTitleText: the view is made visible, and a positive resource id
        // overrides the string when both are passed.
        if (mRightTitle.getVisibility() == View.GONE) {
            mRightTitle.setVisibility(View.VISIBLE);
        }
        if (rightText != null) {
            mRightTitle.setText(rightText);
        }
        if (rightTextId > 0) {
            mRightTitle.setText(rightTextId);
        }
    }
    //设置标题栏右上角点击

    public void onRightTextClick() {

    }

    //标题搜索框点击
    public void handleSearchAction() {

    }

    //返回按钮
    public void onBackBtnClick() {
        // Default back action only finishes this activity; subclasses override it to add steps
        // before leaving.
        finish();
    }

    public void startToActivity(Class activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    public void startToActivityForResult(Class activity, int requeryCode) {
        Intent intent = new Intent(this, activity);
        startActivityForResult(intent, requeryCode);
    }

    /**
     * Uses request code 0, so onActivityResult cannot tell apart two screens started through this
     * overload.
     */
    public void startToActivityForResult(Class activity) {
        startToActivityForResult(activity, 0);
    }

    private void bindBtService() {//绑定BT服务
        Intent intent = new Intent(this, LPBTService.class);
        // Starting the service as well as binding it keeps it running after this activity unbinds
        // in onDestroy, so a printer connection can outlive the screen.
        startService(intent);//开启服务
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);//绑定服务
    }

    private void unbindBtService() {
        // Matches the bindService call in onCreate; this runs in every onDestroy, because
        // bindBtService is always called in onCreate.
        unbindService(serviceConnection);//解绑服务
    }

    //使用aidl方法
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //service绑定成功时，如果蓝牙是开着的，回连上一次连接的地址
            if (service != null) {
                // Wraps the binder in the AIDL proxy; serviceConn runs only when the wrap gives a
                // non-null interface.
                mService = ILPBTService.Stub.asInterface(service);
                if (mService != null) {
                    serviceConn();
                }

                String macAdress = PreferenceUtil.getDeviceMac(SuperActivity.this);
                if (mBluetoothAdapter.isEnabled() && macAdress != null) {//蓝牙是开的，并且有记录的地址
                    // The saved value must have the form "address,device": exactly two
                    // comma-separated parts reconnect, anything else is ignored.
                    String[] printValue = macAdress.split(",");
                    if (printValue != null && printValue.length == 2 && mService != null) {
                        String address = printValue[0];
                        String device = printValue[1];
                        try {
                            // Only connects when no printer is open, so rebinding from a new
                            // screen does not reconnect a printer that is already in use.
                            if (!mService.isPrinterOpened()) {
                                mService.connectPrinterByAddressForYP1(address, device);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }


            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service process goes away; clearing mService makes later null checks
            // skip remote calls.
            mService = null;
        }

        @Override
        public void onBindingDied(ComponentName name) {
            // Called from API 26 when the binding can no longer deliver; it is handled the same
            // way as a disconnect.
            mService = null;
        }

    };

    /**
     * Hook called once the service interface is ready; subclasses override it to start work that
     * needs mService.
     */
    public void serviceConn() {
        TLog.e(TAG, "serviceConn------------------------------");
    }

    /**
     * Only the DISCONNECTED state is handled here; every other state is ignored unless a subclass
     * overrides this.
     */
    public void handleBTEvent(BTEvent btEvent) {//处理绑定结果

        if (btEvent.state == BTEvent.DISCONNECTED) {
            // Posting runs the toast after the current main-thread message, and it uses the
            // application context so it does not depend on this screen staying alive.
            mHandler.post(new Runnable() {//更新主线程
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), R.string.printer_status_not_connected, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    public boolean isBluetootEnable() {
        // From API 18 the adapter comes from BluetoothManager; older versions fall back to the
        // adapter taken in onCreate.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BluetoothManager bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
            return mBluetoothAdapter.isEnabled();
        } else {
            return mBluetoothAdapter.isEnabled();
        }
    }

    /**
     * Called from onCreate after the layout is inflated and views are bound.
     */
    public abstract void initViews();

    public abstract void initDatas();

    public abstract void initListeners();

    /**
     * show MPdDialog
     */
    public void showMPdDialog() {
        CommBusiness.showMPdDialog(this);
    }

    /**
     * show MPdDialog
     */
    public void showMPdDialog(@StringRes int stringId) {
        CommBusiness.showMPdDialog(getString(stringId), this);
    }


    /**
     * show MPdDialog
     */
    public void showMPdDialog(String msg) {
        CommBusiness.showMPdDialog(msg, this);
    }

    /**
     * dismiss MPdDialog
     */
    public void dismissMPdDialog() {
        CommBusiness.dismissMPdDialog();
    }

    /**
     * Counts one download as ended (or the caller's own start as done) and runs mPendingOpen on
     * the main thread after the last.
     */
    protected void downloadFinished() {
        // The decrement runs on the main thread, so calls from download threads do not race on the
        // counter.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The counter must be set before the first call; e.g. set to 3 for two downloads
                // plus the caller's own start, the third call brings it to 0 and opens, while any
                // call that drives it below 0 never matches 0 again.
                if (--mPendingDownloads == 0 && mPendingOpen != null) {
                    Runnable open = mPendingOpen;
                    mPendingOpen = null;
                    open.run();
                }
            }
        });
    }

    /**
     * 获取输入文字
     */
    public @Nullable
    String getInputText(EditText editText, @StringRes int tips) {
        // Empty input, as judged by StringUtil.isNull, shows the tip and gives null, so callers
        // stop on null without showing their own message.
        String content = editText.getText().toString();
        if (StringUtil.isNull(content)) {
            WidgetUtil.showToast(tips, this);
            return null;
        }
        return content;
    }

    /**
     * 获取输入文字
     */
    public @Nullable
    String getInputText(TextView editText, @StringRes int tips) {
        // Overload for plain TextViews with the same empty check; an EditText argument picks the
        // more specific overload above.
        String content = editText.getText().toString();
        if (StringUtil.isNull(content)) {
            WidgetUtil.showToast(tips, this);
            return null;
        }
        return content;
    }

    /**
     * The confirmation's text when it equals first. Empty, or different from first, it shows tips
     * and gives null; a different one is also emptied.
     */
    public @Nullable
    String getConfirmedText(String first, EditText confirm, @StringRes int tips) {
        // An empty confirmation shows the tip through getInputText and gives null before any
        // comparison.
        String content = getInputText(confirm, tips);
        // The match is exact and case-sensitive; if first is null, any non-empty confirmation
        // counts as different.
        if (content != null && !content.equals(first)) {
            Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
            // Only a mismatch clears the field, so the user must type the confirmation again; an
            // empty field is left as it is.
            confirm.setText("");
            return null;
        }
        return content;
    }

    //网络未连接时提示并返回false
    public boolean isNetworkValiable() {
        // Shows the not-connected tip itself, so callers can simply return when this gives false.
        if (!NetworkUtils.isConnected()) {
            WidgetUtil.showToast(getString(R.string.network_is_unconnect), this);
            return false;
        }
        return true;

    }

    /**
     * 创建图片地址
     */
    public String createImageFileName(Templet templet) {
        // The name starts with "/" and has no extension, e.g. labelName "A", width 40, height 30
        // at millis 12345 gives "/A-40-30-12345"; the time part keeps repeated saves of one label
        // apart.
        return "" + "/" + templet.labelName + "-" + templet.labelWidth + "-" + templet.labelHeight + "-" + System.currentTimeMillis();
    }


    /**
     * @param templet
     * @param isTmp   是否为临时文件
     * @return String
     */
    public String createPath(Templet templet, boolean isTmp) {
        // Joins the root folder, then "/images" for kept files or "/temp" for temporary ones, then
        // the generated name, e.g. root + "/temp/A-40-30-12345".
        String path = "";
        if (!isTmp) {
            path = FileUtil.getRootFileDir(getSelf()) + "/images" + createImageFileName(templet);

        } else {
            path = FileUtil.getRootFileDir(getSelf()) + "/temp" + createImageFileName(templet);

        }
        return path;
    }


    /**
     * template convert px to mm
     *
     * @param templet      需要操作的templet
     * @param isAddLogo    为true时不复制元素列表
     * @return new Templet
     */
    public Templet convertPXToMM(Templet templet, boolean isAddLogo) {
        // Builds a new Templet and new nested objects instead of editing the source, so the source
        // keeps its pixel values.
        Templet copyTemplet = new Templet();
        List<ItemDB> list = new ArrayList<>();
        // With isAddLogo true the copy gets an empty item list, not null, while all templet-level
        // fields are still copied.
        if (!isAddLogo) {
            for (ItemDB itemDB : templet.getItemList()) {
                ItemDB itemDB1 = new ItemDB();
                itemDB1.type = itemDB.getType();
                // Horizontal values use frameWidth and labelWidth; vertical values (top, height)
                // use frameHeight and labelHeight, so each axis scales by its own frame-to-label
                // ratio.
                itemDB1.left = DimenUtils.caculatePxTomm(templet.frameWidth, itemDB.left, templet.labelWidth);
                itemDB1.top = DimenUtils.caculatePxTomm(templet.frameHeight, itemDB.top, templet.labelHeight);
                itemDB1.width = DimenUtils.caculatePxTomm(templet.frameWidth, itemDB.width, templet.labelWidth);
                itemDB1.height = DimenUtils.caculatePxTomm(templet.frameHeight, itemDB.height, templet.labelHeight);
                itemDB1.scale = itemDB.getScale();
                itemDB1.rotate = itemDB.getRotate();
                itemDB1.content = itemDB.getContent();
                itemDB1.datas = itemDB.getDatas();
                itemDB1.index = itemDB.getIndex();
                itemDB1.needPrint = itemDB.getNeedPrint();
                itemDB1.excelname = itemDB.getExcelname();
                itemDB1.exceldatas = itemDB.getExceldatas();
                itemDB1.excelcloum = itemDB.getExcelcloum();
                itemDB1.variable = itemDB.variable;
                itemDB1.lock = itemDB.lock;
                // These six types must carry a non-null Text, which is read without a null check.
                if (itemDB.type == 0 || itemDB.type == 1
                        || itemDB.type == 2 || itemDB.type == 8
                        || itemDB.type == 9 || itemDB.type == 4) {//处理字体
                    Text text = itemDB.getText();
                    Text text1 = new Text();
                    // Font size is scaled on the horizontal axis, like left and width.
                    text1.size = DimenUtils.caculatePxTomm(templet.frameWidth, text.size, templet.labelWidth);
                    text1.fontType = text.getFontType();
                    text1.fontType = text.getFontType();
                    text1.color = text.getColor();
                    text1.spacing = text.getSpacing();
                    text1.sort = text.getSort();
                    text1.hang = text.getHang();
                    text1.B = text.getB();
                    text1.U = text.getU();
                    text1.I = text.getI();
                    text1.D = text.getD();
                    text1.T = text.getT();
                    text1.location = text.getLocation();
                    itemDB1.text = text1;
                }
                // Logo data holds names, paths and colour settings only, so nothing here is
                // scaled.
                if (itemDB.type == 7
                        || itemDB.type == 10 || itemDB.type == 11) {
                    Logo logo = itemDB.getLogo();
                    Logo mLogo1 = new Logo();
                    mLogo1.name = logo.getName();
                    mLogo1.networkPath = logo.getNetworkPath();
                    mLogo1.fromNet = logo.getFromNet();
                    mLogo1.isblack = logo.getIsblack();
                    mLogo1.greyValue = logo.getGreyValue();
                    itemDB1.logo = mLogo1;
                }
                if (itemDB.type == 1 || itemDB.type == 2) {
                    Barcode barcode = itemDB.getBarcode();
                    Barcode barcode1 = new Barcode();
                    barcode1.codeType = barcode.getCodeType();
                    barcode1.textLocation = barcode.getTextLocation();
                    itemDB1.barcode = barcode1;
                }
                // Only the line width is a length; the other shape settings are copied unchanged.
                if (itemDB.type == 5 || itemDB.type == 6) {
                    Shape shape = itemDB.getShape();
                    Shape shape1 = new Shape();
                    shape1.shape = shape.getShape();
                    shape1.lineWidth = DimenUtils.caculatePxTomm(templet.frameWidth, shape.getLineWidth(), templet.labelWidth);
                    shape1.lineType = shape.getLineType();
                    shape1.fill = shape.getFill();
                    shape1.bx = shape.getBx();
                    shape1.zy = shape.getZy();
                    shape1.hd = shape.getHd();
                    shape1.jg = shape.getJg();
                    itemDB1.shape = shape1;
                }
                if (itemDB.type == 8) {
                    ITime time = itemDB.getTime();
                    ITime iTime = new ITime();
                    iTime.dateFormat = time.getDateFormat();
                    iTime.time = time.getTime();
                    iTime.year = time.getYear();
                    iTime.month = time.getMonth();
                    iTime.day = time.getDay();
                    iTime.minute = time.getMinute();
                    iTime.second = time.getSecond();
                    iTime.hour = time.getHour();
                    iTime.timeFormat = time.getTimeFormat();
                    iTime.is12 = time.isIs12();
                    itemDB1.time = iTime;

                }
                if (itemDB.type == 9) {
                    itemDB1.serial = itemDB.serial;
                }
                //处理表格
                if (itemDB.type == 4) {
                    TableDB table = itemDB.getTable();
                    List<TableItem> tableItemList = itemDB.getTable().getTableItems();
                    TableDB tableDB = new TableDB();
                    //表格间距处理
                    tableDB.cloum = table.getCloum();
                    tableDB.row = table.getRow();
                    // Stroke width uses the horizontal axis, while each cell's top, bottom and
                    // height use the vertical one.
                    tableDB.strokeWidth = DimenUtils.caculatePxTomm(templet.frameWidth, table.getStrokeWidth(), templet.labelWidth);
                    tableDB.single = table.getSingle();
                    List<TableItem> list1 = new ArrayList<>();
                    //表格内容处理
                    for (TableItem item : tableItemList) {

                        TableItem tableItem = new TableItem();
                        tableItem.top = DimenUtils.caculatePxTomm(templet.frameHeight, item.getTop(), templet.labelHeight);
                        tableItem.left = DimenUtils.caculatePxTomm(templet.frameWidth, item.getLeft(), templet.labelWidth);
                        tableItem.right = DimenUtils.caculatePxTomm(templet.frameWidth, item.getRight(), templet.labelWidth);
                        tableItem.bottom = DimenUtils.caculatePxTomm(templet.frameHeight, item.getBottom(), templet.labelHeight);
                        tableItem.height = DimenUtils.caculatePxTomm(templet.frameHeight, item.getHeight(), templet.labelHeight);
                        tableItem.width = DimenUtils.caculatePxTomm(templet.frameWidth, item.getWidth(), templet.labelWidth);
                        tableItem.col = item.getCol();
                        tableItem.row = item.getRow();
                        tableItem.colNum = item.getColNum();
                        tableItem.rowNum = item.getRowNum();
                        tableItem.content = item.getContent();
                        tableItem.isSelected = item.getIsSelected();
                        tableItem.isMerge = item.getIsMerge();
                        tableItem.isMulti = item.getIsMulti();
                        tableItem.mergeId = item.getMergeId();
                        list1.add(tableItem);
                    }
                    tableDB.tableItems = list1;
                    itemDB1.table = tableDB;
                }

                list.add(itemDB1);
            }
        }
        // Templet-level fields are copied unchanged; frameWidth and frameHeight come along, so the
        // result still records the pixel frame it was measured in.
        copyTemplet.itemList = list;
        copyTemplet.deviceName = templet.getDeviceName();
        copyTemplet.labelName = templet.getLabelName();
        copyTemplet.labelWidth = templet.getLabelWidth();
        copyTemplet.labelHeight = templet.getLabelHeight();
        copyTemplet.direction = templet.getDirection();
        copyTemplet.paperType = templet.getPaperType();
        copyTemplet.lineLabel = templet.getLineLabel();
        copyTemplet.tailDiretion = templet.getTailDiretion();
        copyTemplet.tailLength = templet.getTailLength();
        copyTemplet.onBackgroud = templet.getOnBackgroud();
        copyTemplet.colorValue = templet.getColorValue();
        copyTemplet.backgroundPath = templet.getBackgroundPath();
        copyTemplet.backgroundUrl = templet.getBackgroundUrl();
        copyTemplet.templetTime = templet.getTempletTime();
        copyTemplet.fromNet = templet.getFromNet();
        copyTemplet.picPath = templet.getPicPath();
        copyTemplet.networkPicPath = templet.getNetworkPicPath();
        copyTemplet.saveType = templet.getSaveType();
        copyTemplet.isPrinted = templet.getIsPrinted();
        copyTemplet.printNum = templet.getPrintNum();
        copyTemplet.isSharePic = templet.getIsSharePic();
        copyTemplet.isSerial = templet.getIsSerial();
        copyTemplet.frameWidth = templet.getFrameWidth();
        copyTemplet.frameHeight = templet.getFrameHeight();
        copyTemplet.widthPixels = templet.getWidthPixels();
        copyTemplet.heightPixels = templet.getHeightPixels();
        copyTemplet.total = templet.getTotal();
        copyTemplet.index = templet.getIndex();
        copyTemplet.scale = templet.getScale();
        copyTemplet.folder = templet.getFolder();

        return copyTemplet;
    }

    /**
     * template convert mm to px
     *
     * @param templet         需要转换的templet
     * @return new Templet
     */
    public Templet convertMMToPX(Templet templet) {
        // Target width is the screen width less 70 pixels, e.g. 1080 px gives 1010.
        float baseWidth = getResources().getDisplayMetrics().widthPixels - 50 - 20;
        // Pixels per label unit; labelWidth must be positive, or the scale and every value derived
        // from it become infinite or NaN.
        float scale = (float) baseWidth / templet.labelWidth;
        // The height follows the same scale to keep the label's aspect ratio, e.g. a 50 x 30 label
        // on 1010 px gives scale 20.2 and baseHeight 606.
        float baseHeight = templet.labelHeight * scale;
        Templet copyTemplet = new Templet();
        List<ItemDB> list = new ArrayList<>();
        // Unlike convertPXToMM, there is no option to skip items: every item is always converted.
        for (ItemDB itemDB : templet.itemList) {
            ItemDB itemDB1 = new ItemDB();
            itemDB1.type = itemDB.getType();
            // The mirror of the pixel-to-millimetre step: horizontal values map onto baseWidth and
            // vertical ones onto baseHeight.
            itemDB1.left = DimenUtils.caculateMmToPx(baseWidth, itemDB.left, templet.labelWidth);
            itemDB1.top = DimenUtils.caculateMmToPx(baseHeight, itemDB.top, templet.labelHeight);
            itemDB1.width = DimenUtils.caculateMmToPx(baseWidth, itemDB.width, templet.labelWidth);
            itemDB1.height = DimenUtils.caculateMmToPx(baseHeight, itemDB.height, templet.labelHeight);
            itemDB1.scale = itemDB.getScale();
            itemDB1.rotate = itemDB.getRotate();
            itemDB1.content = itemDB.getContent();
            itemDB1.datas = itemDB.getDatas();
            itemDB1.index = itemDB.getIndex();
            itemDB1.needPrint = itemDB.getNeedPrint();
            itemDB1.excelname = itemDB.getExcelname();
            itemDB1.exceldatas = itemDB.getExceldatas();
            itemDB1.excelcloum = itemDB.getExcelcloum();
            itemDB1.variable = itemDB.getVariable();
            itemDB1.lock = itemDB.lock;
            // Same type groups as in convertPXToMM; the nested objects are read as fields and must
            // not be null for these types.
            if (itemDB.type == 0 || itemDB.type == 1
                    || itemDB.type == 2 || itemDB.type == 8
                    || itemDB.type == 9 || itemDB.type == 4) {
                Text text = itemDB.text;
                Text text1 = new Text();
                text1.size = DimenUtils.caculateMmToPx(baseWidth, text.size, templet.labelWidth);
                text1.fontType = text.getFontType();
                text1.fontType = text.getFontType();
                text1.color = text.getColor();
                text1.spacing = text.getSpacing();
                text1.sort = text.getSort();
                text1.hang = text.getHang();
                text1.B = text.getB();
                text1.U = text.getU();
                text1.I = text.getI();
                text1.D = text.getD();
                text1.T = text.getT();
                text1.location = text.getLocation();
                itemDB1.text = text1;
            }
            if (itemDB.type == 7
                    || itemDB.type == 10 || itemDB.type == 11) {
                Logo logo = itemDB.logo;
                Logo mLogo1 = new Logo();
                mLogo1.name = logo.getName();
                mLogo1.networkPath = logo.getNetworkPath();
                mLogo1.fromNet = logo.getFromNet();
                mLogo1.isblack = logo.getIsblack();
                mLogo1.greyValue = logo.getGreyValue();
                itemDB1.logo = mLogo1;
            }
            if (itemDB.type == 1 || itemDB.type == 2) {
                Barcode barcode = itemDB.barcode;
                Barcode barcode1 = new Barcode();
                barcode1.codeType = barcode.getCodeType();
                barcode1.textLocation = barcode.getTextLocation();
                itemDB1.barcode = barcode1;
            }
            if (itemDB.type == 5 || itemDB.type == 6) {
                Shape shape = itemDB.shape;
                Shape shape1 = new Shape();
                shape1.shape = shape.getShape();
                shape1.lineWidth = DimenUtils.caculateMmToPx(baseWidth, shape.getLineWidth(), templet.labelWidth);
                shape1.lineType = shape.getLineType();
                shape1.fill = shape.getFill();
                shape1.bx = shape.getBx();
                shape1.zy = shape.getZy();
                shape1.hd = shape.getHd();
                shape1.jg = shape.getJg();
                itemDB1.shape = shape1;
            }
            if (itemDB.type == 8) {
                ITime time = itemDB.time;
                ITime iTime = new ITime();
                iTime.dateFormat = time.getDateFormat();
                iTime.time = time.getTime();
                iTime.year = time.getYear();
                iTime.month = time.getMonth();
                iTime.day = time.getDay();
                iTime.minute = time.getMinute();
                iTime.second = time.getSecond();
                iTime.hour = time.getHour();
                iTime.timeFormat = time.getTimeFormat();
                iTime.is12 = time.isIs12();
                itemDB1.time = iTime;

            }
            if (itemDB.type == 9) {
                itemDB1.serial = itemDB.getSerial();
            }
            //处理表格
            if (itemDB.type == 4) {
                TableDB table = itemDB.table;
                List<TableItem> tableItemList = itemDB.table.tableItems;
                TableDB tableDB = new TableDB();
                //表格间距处理
                tableDB.cloum = table.getCloum();
                tableDB.row = table.getRow();
                // As in the other direction, stroke width and font size scale on the width axis
                // and cell heights on the height axis.
                tableDB.strokeWidth = DimenUtils.caculateMmToPx(baseWidth, table.getStrokeWidth(), templet.labelWidth);
                tableDB.single = table.getSingle();
                List<TableItem> list1 = new ArrayList<>();
                //表格内容处理
                for (TableItem item : tableItemList) {
                    TableItem tableItem = new TableItem();
                    tableItem.top = DimenUtils.caculateMmToPx(baseHeight, item.getTop(), templet.labelHeight);
                    tableItem.left = DimenUtils.caculateMmToPx(baseWidth, item.getLeft(), templet.labelWidth);
                    tableItem.right = DimenUtils.caculateMmToPx(baseWidth, item.getRight(), templet.labelWidth);
                    tableItem.bottom = DimenUtils.caculateMmToPx(baseHeight, item.getBottom(), templet.labelHeight);
                    tableItem.height = DimenUtils.caculateMmToPx(baseHeight, item.getHeight(), templet.labelHeight);
                    tableItem.width = DimenUtils.caculateMmToPx(baseWidth, item.getWidth(), templet.labelWidth);
                    tableItem.col = item.getCol();
                    tableItem.row = item.getRow();
                    tableItem.colNum = item.getColNum();
                    tableItem.rowNum = item.getRowNum();
                    tableItem.content = item.getContent();
                    tableItem.isSelected = item.getIsSelected();
                    tableItem.isMerge = item.getIsMerge();
                    tableItem.isMulti = item.getIsMulti();
                    tableItem.mergeId = item.getMergeId();
                    list1.add(tableItem);
                }
                tableDB.tableItems = list1;
                itemDB1.table = tableDB;
            }
            list.add(itemDB1);
        }
        // Templet-level values, including scale, frameWidth and frameHeight, are copied from the
        // source and not replaced by the local scale or base sizes.
        copyTemplet.itemList = list;
        copyTemplet.deviceName = templet.getDeviceName();
        copyTemplet.labelName = templet.getLabelName();
        copyTemplet.labelWidth = templet.getLabelWidth();
        copyTemplet.labelHeight = templet.getLabelHeight();
        copyTemplet.direction = templet.getDirection();
        copyTemplet.paperType = templet.getPaperType();
        copyTemplet.lineLabel = templet.getLineLabel();
        copyTemplet.tailDiretion = templet.getTailDiretion();
        copyTemplet.tailLength = templet.getTailLength();
        copyTemplet.onBackgroud = templet.getOnBackgroud();
        copyTemplet.colorValue = templet.getColorValue();
        copyTemplet.backgroundPath = templet.getBackgroundPath();
        copyTemplet.backgroundUrl = templet.getBackgroundUrl();
        copyTemplet.templetTime = templet.getTempletTime();
        copyTemplet.fromNet = templet.getFromNet();
        copyTemplet.picPath = templet.getPicPath();
        copyTemplet.networkPicPath = templet.getNetworkPicPath();
        copyTemplet.saveType = templet.getSaveType();
        copyTemplet.isPrinted = templet.getIsPrinted();
        copyTemplet.printNum = templet.getPrintNum();
        copyTemplet.isSharePic = templet.getIsSharePic();
        copyTemplet.isSerial = templet.getIsSerial();
        copyTemplet.frameWidth = templet.getFrameWidth();
        copyTemplet.frameHeight = templet.getFrameHeight();
        copyTemplet.widthPixels = templet.getWidthPixels();
        copyTemplet.heightPixels = templet.getHeightPixels();
        copyTemplet.total = templet.getTotal();
        copyTemplet.index = templet.getIndex();
        copyTemplet.scale = templet.getScale();
        copyTemplet.folder = templet.getFolder();
        return copyTemplet;
    }
}
