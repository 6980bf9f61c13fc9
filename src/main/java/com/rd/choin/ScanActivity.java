/*
 * Shows a screen that collects one piece of text in the mode given by the "scanType" extra,
 * displays it in scantext, and hands it back to the caller as "codedContent". Mode 0 opens
 * CaptureActivity at once and again on each button tap. Mode 1 builds a speech recognizer whose
 * status messages reach the shared handler, and holding the button down records and animates.
 * Modes 2 and 3 first fetch an OCR token, then open CameraActivity, which writes pic.jpg, and the
 * words read from it are joined into the text. Confirm returns the text, except in mode 3, which
 * first asks for a viewType in a bottom popup.
 */
package com.rd.choin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.mini.AutoCheck;
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.google.gson.Gson;
import com.rd.choin.adapter.ListStringAdapter;
import com.rd.choin.baidu.ocr.ui.camera.CameraActivity;
import com.rd.choin.beans.Words;
import com.rd.choin.beans.YuYinResult;
import com.rd.choin.scan.android.CaptureActivity;
import com.rd.choin.service.RecognizeService;
import com.rd.choin.utils.WidgetUtil;
import com.rd.label.util.TLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanActivity extends SuperActivity{
    private static final String TAG = "ScanAcitivity";
    //扫描的类型 0：二维码扫码 1：语音识别 2:图片识别,3，转换格式，
    private int scanType = -1;
    //返回的内容 0：文字 1：条形码 2:二维码
    private int viewType = -1;


    @BindView(R.id.scan_text)
    TextView scantext;
    @BindView(R.id.scan_cal)
    TextView scancal;
    @BindView(R.id.scan_ok)
    TextView scanok;
    @BindView(R.id.scan_btn)
    ImageView scanbtn;

    @BindView(R.id.scan_yuyin_anim)
    ImageView yuyinAnim;

    /**
     * Created while the activity is constructed, so it runs on that thread's looper, the main
     * thread. It serves two jobs: recognizer text (what 6) and the animation loop (START_YUYIN).
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what and arg1 both 6 change the view; a finish event whose text
            // starts with the recognizer's error-code prefix is dropped, so the last text stays on
            // screen.
            if(msg.what == 6){
                if(msg.obj != null){
                    if(msg.arg1 == 6){
                        if(!msg.obj.toString().startsWith("【asr.finish事件】识别错误, 错误码")){
                            scantext.setText(""+msg.obj.toString());
                        }
                    }

                }
            }else if(msg.what == START_YUYIN){
                // Cycles the frames one, two, three, one. Each step posts itself again after 500
                // ms, so the frame changes twice a second until stopYuyinAnim removes the pending
                // message.
                if(yuyinStep == 1){
                    yuyinAnim.setImageResource(R.drawable.scan_yuyin_one);
                    yuyinStep = 2;
                }else if (yuyinStep == 2){
                    yuyinAnim.setImageResource(R.drawable.scan_yuyin_two);
                    yuyinStep = 3;
                }else if (yuyinStep == 3){
                    yuyinAnim.setImageResource(R.drawable.scan_yuyin_three);
                    yuyinStep = 1;
                }
                handler.sendEmptyMessageDelayed(START_YUYIN,500);
            }
        }
    };
    /**
     * Request codes that route returning activities in onActivityResult.
     */
    private static final int REQUEST_CODE_CAPTURE = 50;
    private static final int REQUEST_CODE_GENERAL_BASIC = 40;
    private static final int REQUEST_GET_YUYIN = 30;
    /**
     * A handler message code, not a request code; it is 0 so it can't match the 6 used for
     * recognizer text.
     */
    private static final int START_YUYIN = 0;

    /**
     * Set only in the token callback, on the handler's thread; until then forwordToOcr returns at
     * once, so camera taps before the token arrives do nothing.
     */
    private boolean hasGotToken = false;
    /**
     * Created only in mode 1 and null in every other mode, which is why cancel and onDestroy check
     * for null.
     */
    protected MyRecognizer myRecognizer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initViews() {
        scanType = getIntent().getIntExtra("scanType",-1);
        viewType = getIntent().getIntExtra("viewType",-1);
        // With no mode given, the caller gets RESULT_CANCELED with its own intent; the return also
        // skips the log below.
        if(scanType == -1){
            setResult(RESULT_CANCELED,getIntent());
            finish();
            return;
        }else if(scanType == 0){
            setTitleText("扫一扫",-1);
            //扫码
            startToScan();
        }else if(scanType == 1){
            setTitleText("语音识别",-1);
            // The listener posts recognizer status into handler, which is how recognized text
            // reaches scantext.
            MessageStatusRecogListener listener = new MessageStatusRecogListener(handler);
            myRecognizer = new MyRecognizer(this, listener);
            scanbtn.setImageResource(R.drawable.scan_yuyin);
        }else if(scanType == 2 || scanType == 3){
            setTitleText("图片识别",-1);
            //图片识别
            initAccessTokenWithAkSk();
        }
        TLog.e(TAG,"initViews:scanType = "+scanType+" viewType = "+viewType);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initListeners() {
        // Returning false leaves the touch unconsumed, so the click handler scanBtn still runs; in
        // mode 1 scanBtn has no branch, so only this listener acts. A press clears the old text,
        // then starts the animation and recognition; a release stops both.
        scanbtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(scanType == 1){
                    if(event.getAction() == MotionEvent.ACTION_DOWN){
                        scantext.setText("");
                        startYuyinAnim();
                        start();
                    }else if(event.getAction() ==MotionEvent.ACTION_UP){
                        stopYuyinAnim();
                        stop();
                    }
                }

                return false;
            }
        });
    }

    @OnClick(R.id.scan_cal)
    public void scanCal(){
        // Cancel returns no text, only the launch intent.
        setResult(RESULT_CANCELED,getIntent());
        finish();
    }

    @OnClick(R.id.scan_btn)
    public void scanBtn(){
        // Mode 1 is left out here because recording is driven by the touch listener.
        if(scanType == 2 || scanType == 3){
            forwordToOcr();
        }else if(scanType == 0){
            //扫码
            startToScan();
        }
    }

    @OnClick(R.id.scan_ok)
    public void scanOK(){
        // The launch intent is returned with its original extras plus "codedContent". In mode 3
        // the result is sent from the popup instead.
        if(scanType != 3){
            String codedContent = scantext.getText().toString();
            Intent intent = getIntent();
            intent.putExtra("codedContent",codedContent);
            setResult(RESULT_OK,intent);
            finish();
        }else{
            showBottomPop();
        }

    }



    /**
     * 用于扫码和图片识别返回的结果显示
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reads the file that forwordToOcr told the camera to write, only when the camera
        // returned RESULT_OK. A null result is ignored.
        if (requestCode == REQUEST_CODE_GENERAL_BASIC && resultCode == RESULT_OK) {
            // The recognizer returns JSON that is parsed into YuYinResult. The words of each entry
            // are joined with no separator: entries "AB" and "12" give "AB12". A null result
            // changes nothing, an empty list shows a toast, and a parse failure shows a different
            // toast.
            RecognizeService.recGeneralBasic(this, getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            if(result != null){
                                String content = "";
                                try{
                                    YuYinResult yuYinResult = new Gson().fromJson(result,YuYinResult.class);
                                    if(yuYinResult != null && yuYinResult.getWords_result() != null && yuYinResult.getWords_result().size() > 0){
                                        for(Words w : yuYinResult.getWords_result()){
                                            content += w.getWords();
                                        }
                                        if(content != null){
                                            scantext.setText(""+content);
                                        }
                                    }else{
                                        WidgetUtil.showToast("没有识别到任何文字",getSelf());
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    WidgetUtil.showToast("识别出错",getSelf());
                                }
                            }

                        }
                    });
        } else if(requestCode == REQUEST_CODE_CAPTURE){
            if(data != null){
                String result = data.getStringExtra("codedContent");
                if(result != null){
                    scantext.setText(""+result);
                }
            }


        }
    }

    /**
     * 启动扫码
     */
    private void startToScan(){
        Intent intent = new Intent(getSelf(),CaptureActivity.class);
        // The scanner's text comes back through onActivityResult under REQUEST_CODE_CAPTURE.
        startActivityForResult(intent,REQUEST_CODE_CAPTURE);
    }

    /**
     * 启动图片识别
     */
    private void forwordToOcr() {
        if (!hasGotToken) {
            return;
        }
        Intent intent = new Intent(this, CameraActivity.class);
        // This path and the one read in onActivityResult both come from getSaveFile, so the camera
        // writes exactly the file that is recognized.
        intent.putExtra("outputFilePath",
                getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("contentType",
                "general");
        startActivityForResult(intent, REQUEST_CODE_GENERAL_BASIC);
    }

    /**
     * 初始化ocr的access_token
     */
    private void initAccessTokenWithAkSk() {
        // The success callback posts to handler, so the flag and the camera launch happen on the
        // main thread. On error the stack trace is only printed, hasGotToken stays false, and the
        // camera button keeps doing nothing.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hasGotToken = true;
                        forwordToOcr();
                    }
                });
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }

    /**
     * 保存ocr到图片的file，在onActivityResult里面做解析使用
     * @param context
     * @return
     */
    public static File getSaveFile(Context context) {
        // A fixed name in the app's files directory, so each capture overwrites the previous
        // image.
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * 发起语音识别
     */
    protected void start() {

        // A fresh map is built for each press, so nothing carries over between recordings.
        Map<String, Object> params = fetchParams();

        // checkAsr checks these params. Its report arrives as message 100, whose obj is the
        // AutoCheck itself, read under its lock. Recognition starts right after the check,
        // whatever it finds.
        AutoCheck autoCheck = new AutoCheck(getApplicationContext(), new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        autoCheck.obtainErrorMessage();
                    }
                }
            }
        }, false);
        autoCheck.checkAsr(params);

        // Callers must be in mode 1: myRecognizer is used here without a null check.
        myRecognizer.start(params);
    }

    protected void stop() {
        // Ends listening when the button is released; any final text still arrives through the
        // listener and handler.
        myRecognizer.stop();
    }

    /**
     * The frame counter, from 1 to 3. It is not reset between presses, so the next press starts
     * from the frame after the last one shown.
     */
    private int yuyinStep = 1;

    private void startYuyinAnim(){
        if(yuyinAnim.getVisibility() == View.GONE){
            yuyinAnim.setVisibility(View.VISIBLE);
        }
        // An immediate first message shows a frame without waiting the 500 ms delay.
        handler.sendEmptyMessage(START_YUYIN);
    }

    private void stopYuyinAnim(){
        // Removing the queued message breaks the self-posting loop; without it the frames keep
        // cycling while hidden.
        handler.removeMessages(START_YUYIN);
        if(yuyinAnim.getVisibility() == View.VISIBLE){
            yuyinAnim.setVisibility(View.GONE);
        }
    }

    protected void cancel() {
        if (myRecognizer != null) {
            myRecognizer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only mode 1 holds a recognizer to release.
        if(myRecognizer != null){
            myRecognizer.release();
        }
    }

    /*
     * 获取本地的回话参数
     */
    private Map<String, Object> fetchParams() {
        // Options passed to both AutoCheck and the recognizer on every start.
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("accept-audio-volume", false);
        params.put("vad.endpoint-timeout", 0);
        params.put("pid", 15362);

        params.put("disable-punctuation", false);

        return params;
    }

    /**
     * 转换格式的弹窗
     */
    public void showBottomPop(){

        View v = findViewById(R.id.spuer_rootview);
        View view = LayoutInflater.from(this).inflate(R.layout.labelcreate_params_text_ziti,null);
        // Full width and a fixed height of 600 pixels.
        final PopupWindow popupWindow = new PopupWindow(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,600);
        Button cancel = view.findViewById(R.id.label_params_text_ziti_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        TextView title = view.findViewById(R.id.label_params_text_ziti_title);
        title.setText("转换格式");

        // Position i in this list becomes viewType i, so reordering the entries changes the type
        // that is returned.
        List<String> list = new ArrayList<>();
        list.add("转换成文本");
        list.add("转换成一维码");
        list.add("转换成二维码");
        ListView listView = view.findViewById(R.id.label_params_text_ziti_list);
        listView.setVisibility(View.VISIBLE);
        ListStringAdapter labelParamZitiAdapter = new ListStringAdapter(this,list);
        listView.setAdapter(labelParamZitiAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String content = scantext.getText().toString();
                Intent intent = getIntent();
                intent.putExtra("codedContent",content);
                // Mode 3 is written back into the result so the caller knows a conversion was
                // chosen.
                intent.putExtra("scanType",3);
                if(i == 0){
                    intent.putExtra("viewType",0);
                }else if (i == 1){
                    intent.putExtra("viewType",1);
                }else if(i == 2){
                    intent.putExtra("viewType",2);
                }
                setResult(RESULT_OK,intent);
                finish();
                popupWindow.dismiss();

            }
        });

        // Restores full opacity on every way the popup can close, including the cancel button, so
        // the dimming at showing time is always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        setBackgroundAlpha(0.5f);//设置屏幕透明度
        // A background drawable together with focus lets a back press or an outside touch close
        // the popup through the same dismiss listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);//设置PopupWindow显示的位置
    }

    /**
     * 设置屏幕背景的透明度
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha){
        // Alpha applies to the whole activity window: 0.5 dims it behind the popup and 1 restores
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
