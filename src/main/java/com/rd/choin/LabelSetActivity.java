/*
 * Provides the screen for setting up a label template: its name, width, height, paper type,
 * rotation, tail direction, line-label switch and printer name. In new mode it builds a Templet
 * with defaults; in reset mode it loads the Templet passed in the intent. Each selector clears its
 * four buttons, highlights one, and writes the value into the shared mTemplet only when called
 * from a click. createNew checks the inputs through createTemplet. It then either opens
 * LabelCreateActivity with the result or returns it to the caller, and closes this screen.
 */
package com.rd.choin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.rd.choin.utils.PreferenceUtil;
import com.rd.label.core.Templet;

public class LabelSetActivity extends SuperActivity {
	/**设备名称请求值*/
	private static final int REQUST_SET_DEVICENAME = 0;
	@BindView(R.id.labelset_labelname) EditText labelName;
	@BindView(R.id.labelset_labelwidth) EditText width;
	@BindView(R.id.labelset_labelheight) EditText height;
	@BindView(R.id.labelset_createnew) TextView mCreate;
	@BindView(R.id.labelset_devicename) TextView deviceName;
	
	/**
	 * Paper type buttons; setZZLX highlights exactly one of them for states 0 to 3.
	 */
	@BindView(R.id.labelset_lianxu) TextView lianxu;
	@BindView(R.id.labelset_jianxi) TextView jianxi;
	@BindView(R.id.labelset_heibiao) TextView heibiao;
	@BindView(R.id.labelset_chuankong) TextView chuankong;
	
	/**
	 * Rotation buttons, highlighted by setXZJD.
	 */
	@BindView(R.id.labelset_0) TextView r0;
	@BindView(R.id.labelset_90) TextView r90;
	@BindView(R.id.labelset_180) TextView r180;
	@BindView(R.id.labelset_270) TextView r270;
	
	/**
	 * Tail direction buttons, highlighted by setWBFX.
	 */
	@BindView(R.id.labelset_shang) TextView shang;
	@BindView(R.id.labelset_xia) TextView xia;
	@BindView(R.id.labelset_zuo) TextView zuo;
	@BindView(R.id.labelset_you) TextView you;
	
	/**
	 * Switch whose image follows mTemplet.lineLabel.
	 */
	@BindView(R.id.labelset_xilanlabel) ImageButton xianlan;
	
	/**
	 * Container of the tail settings, visible only while mTemplet.lineLabel is true.
	 */
	@BindView(R.id.labelset_xianlan_parent) LinearLayout xianlanP;
	@BindView(R.id.labelset_exchangedevicename) ImageView setdeviceName;
	/**
	 * The template being edited. Selectors, setDeviceType and createTemplet all write into this
	 * one object, and createTemplet returns it itself.
	 */
	private Templet mTemplet;
	
	/**
	 * Chooses the mode. It picks defaults or loading in initDatas, and in createNew it picks
	 * between starting the next screen and returning a result.
	 */
	private boolean isRest = false;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_labelset;
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initDatas() {
		// A missing extra counts as new mode.
		isRest = getIntent().getBooleanExtra("isRest", false);
		setTitleText(null,R.string.label_title);
		String temp = PreferenceUtil.getConfigString("sysconfig_preferences", "printer_name");
		// New mode: the saved printer name is used unless it is null or empty, in which case "V10"
		// is used. Paper type starts at 2 and direction at 0, but those buttons are not
		// highlighted here.
		if(!isRest && mTemplet == null){
			mTemplet = new Templet();
			if(temp != null && !"".equals(temp))
				mTemplet.setDeviceName(temp);
			else
				mTemplet.setDeviceName("V10");
			mTemplet.paperType = 2;
			mTemplet.direction = 0;
			labelName.setText(createLableName());
			// Echo only, because mTemplet already holds this name.
			setDeviceType(mTemplet.deviceName, null, true);
		}
		if(isRest){
			setTitleText(null,R.string.label_reset);
			// In reset mode every control is filled from the passed Templet. isEcho true only shows
			// each value; a click (isEcho false) stores it.
			mTemplet = (Templet) getIntent().getSerializableExtra("templet");
			setZZLX(mTemplet.paperType, true);
			setXZJD(mTemplet.direction, true);
			setWBFX(mTemplet.tailDiretion, true);
			setDeviceType(mTemplet.deviceName, null, true);
			setXianLan(true);
			labelName.setText(mTemplet.labelName == null ? createLableName() : mTemplet.labelName);
			// Whole values are shown without a fraction, so 40.0 is shown as "40" and 40.5 as "40.5".
			width.setText(mTemplet.labelWidth == (int)mTemplet.labelWidth ? ""+(int)mTemplet.labelWidth : ""+mTemplet.labelWidth);
			height.setText(mTemplet.labelHeight == (int)mTemplet.labelHeight ? ""+(int)mTemplet.labelHeight : ""+mTemplet.labelHeight);
			// In reset mode the create button reads as save, though it still runs createNew.
			mCreate.setText(R.string.btn_save);
		}
	}
	
	/** 创建默认的模板名称 */
	private String createLableName(){
		// Default name is a fixed prefix plus the stored "label_index" counter; with a counter of
		// 3 the name ends in "3". createTemplet raises the counter after each successful build, so
		// the next default differs.
		return "新建模板"+PreferenceUtil.getConfigInt("sysconfig_preferences", "label_index");
	}
	
	/**
	 * Same as createNew, for callers that pass a View.
	 */
	public void create(View v){
		createNew();
	}
	
	/** 修改打印机型号 */
	@OnClick(R.id.labelset_devicename)
	public void setDeviceName1() {
		// Both device-name handlers open the same list. The chosen name comes back through
		// onActivityResult.
		startActivityForResult(new Intent(this,
				PrinterListActivity.class), REQUST_SET_DEVICENAME);
	}
	/** 修改打印机型号 */
	@OnClick(R.id.labelset_exchangedevicename)
	public void setDeviceName() {
		startActivityForResult(new Intent(this,
				PrinterListActivity.class), REQUST_SET_DEVICENAME);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The shown name and the templet's device name are updated. A null or empty "name" keeps the current one.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUST_SET_DEVICENAME) {
				String deviceName = data.getStringExtra("name");
				if (deviceName != null && !"".equals(deviceName)) {
					setDeviceType(deviceName, null, false);
				}
			}
		} 
	}
	/** 间隙 */
	@OnClick(R.id.labelset_jianxi)
	public void jianxi(){
		setZZLX(2, false);
	}
	/** 黑标 */
	@OnClick(R.id.labelset_heibiao)
	public void heibiao(){
		setZZLX(3, false);
	}
	/** 穿孔 */
	@OnClick(R.id.labelset_chuankong)
	public void chuankong(){
		setZZLX(1, false);
	}
	/** 连续 */
	@OnClick(R.id.labelset_lianxu)
	public void lianxu(){
		setZZLX(0, false);
	}
	/** 0°旋转 */
	@OnClick(R.id.labelset_0)
	public void r0(){
		setXZJD(0,false);
	}
	/** 90°旋转 */
	@OnClick(R.id.labelset_90)
	public void r90(){
		setXZJD(1,false);
	}
	/** 180°旋转 */
	@OnClick(R.id.labelset_180)
	public void r180(){
		setXZJD(2,false);
	}
	/** 270°旋转 */
	@OnClick(R.id.labelset_270)
	public void r270(){
		setXZJD(3,false);
	}
	/** 尾部移动方向 */
	@OnClick(R.id.labelset_shang)
	public void shang(){
		setWBFX(0,false);
	}
	/** 尾部移动方向 */
	@OnClick(R.id.labelset_xia)
	public void xia(){
		setWBFX(1,false);
	}
	/** 尾部移动方向 */
	@OnClick(R.id.labelset_zuo)
	public void zuo(){
		setWBFX(2,false);
	}
	/** 尾部移动方向 */
	@OnClick(R.id.labelset_you)
	public void you(){
		setWBFX(3,false);
	}
	/** 新建标签纸 */
	@OnClick(R.id.labelset_createnew)
	public void createNew(){
		// A null result means a toast has already been shown, so the screen stays open for
		// correction.
		Templet templet = createTemplet();
		if(templet == null){
			return;
		}
		if(!isRest){
			// New mode: the finished template goes to LabelCreateActivity under the "templet"
			// extra.
			Intent i = new Intent(this, LabelCreateActivity.class);
	        if(templet != null)
	        	i.putExtra("templet", templet);
	        startActivity(i);
		}else{
			// Reset mode: the template is handed back to the caller with RESULT_OK under the same
			// "templet" key.
			Intent i = new Intent();
	        i.putExtra("templet", templet);
			setResult(RESULT_OK, i);
		}
		// The keyboard is hidden before finish, while this window's token is still valid.
		hideKeyboard(getSelf());
		finish();
	}
	/** 线缆标签开关 */
	@OnClick(R.id.labelset_xilanlabel)
	public void xianlan(){
		setXianLan(false);
	}
	/** 纸张类型 */
	private void setZZLX(int state, boolean isEcho){
		// All four buttons are reset first, so only the matching one ends up highlighted. The
		// mapping is 0 lianxu, 1 chuankong, 2 jianxi and 3 heibiao. Any other state leaves none
		// highlighted.
		lianxu.setBackgroundDrawable(null);
		heibiao .setBackgroundDrawable(null);
		chuankong.setBackgroundDrawable(null);
		jianxi.setBackgroundDrawable(null);
		lianxu.setTextColor(getResources().getColor(R.color.font_color_gray));
		heibiao.setTextColor(getResources().getColor(R.color.font_color_gray));
		chuankong.setTextColor(getResources().getColor(R.color.font_color_gray));
		jianxi.setTextColor(getResources().getColor(R.color.font_color_gray));
		if(state == 2){
			jianxi.setBackgroundResource(R.drawable.edit_sub_btn_selected);
			jianxi.setTextColor(getResources().getColor(R.color.white));
		}else if(state ==1 ){
			chuankong.setBackgroundResource(R.drawable.edit_sub_btn_selected);
			chuankong.setTextColor(getResources().getColor(R.color.white));
		}else if(state == 0){
			lianxu.setBackgroundResource(R.drawable.edit_sub_btn_selected);
			lianxu.setTextColor(getResources().getColor(R.color.white));
		}else if(state == 3){
			heibiao.setBackgroundResource(R.drawable.edit_sub_btn_selected);
			heibiao.setTextColor(getResources().getColor(R.color.white));
		}
		// An echo call leaves mTemplet untouched; a click stores the state, but only if mTemplet
		// exists.
		if(!isEcho){
			if(mTemplet != null)
				mTemplet.paperType = state;
		}
	}
	/** 旋转角度 */
	private void setXZJD(int state, boolean isEcho){
		// States 0 to 3 select the 0°, 90°, 180° and 270° buttons, in that order.
		r0.setBackgroundDrawable(null) ;
		r90.setBackgroundDrawable(null) ;
		r180.setBackgroundDrawable(null) ;
		r270.setBackgroundDrawable(null) ;
		r0.setTextColor(getResources().getColor(R.color.font_color_gray));
		r180.setTextColor(getResources().getColor(R.color.font_color_gray));
		r90.setTextColor(getResources().getColor(R.color.font_color_gray));
		r270.setTextColor(getResources().getColor(R.color.font_color_gray));
		if(state == 0){
			r0.setBackgroundResource(R.drawable.edit_sub_btn_selected);
			r0.setTextColor(getResources().getColor(R.color.white));
		}else if(state ==1 ){
			r90.setBackgroundResource(R.drawable.edit_sub_btn_selected);
			r90.setTextColor(getResources().getColor(R.color.white));
		}else if(state == 2){
			r180.setBackgroundResource(R.drawable.edit_sub_btn_selected);
			r180.setTextColor(getResources().getColor(R.color.white));
		}else if(state == 3){
			r270.setBackgroundResource(R.drawable.edit_sub_btn_selected);
			r270.setTextColor(getResources().getColor(R.color.white));
		}
		if(!isEcho){
			if(mTemplet != null)
				mTemplet.direction = state;
		}
	}
	/** 尾部移动方向 */
	private void setWBFX(int state, boolean isEcho){
		// States 0 to 3 select shang, xia, zuo and you, in that order, and non-echo calls store
		// the state in tailDiretion.
		shang.setBackgroundDrawable(null) ;
		xia.setBackgroundDrawable(null) ;
		zuo.setBackgroundDrawable(null) ;
		you.setBackgroundDrawable(null) ;
		shang.setTextColor(getResources().getColor(R.color.font_color_gray));
		xia.setTextColor(getResources().getColor(R.color.font_color_gray));
		zuo.setTextColor(getResources().getColor(R.color.font_color_gray));
		you.setTextColor(getResources().getColor(R.color.font_color_gray));
		if(state == 0){
			shang.setBackgroundResource(R.drawable.edit_sub_btn_selected);
			shang.setTextColor(getResources().getColor(R.color.white));
		}else if(state ==1 ){
			xia.setBackgroundResource(R.drawable.edit_sub_btn_selected);
			xia.setTextColor(getResources().getColor(R.color.white));
		}else if(state == 2){
			zuo.setBackgroundResource(R.drawable.edit_sub_btn_selected);
			zuo.setTextColor(getResources().getColor(R.color.white));
		}else if(state == 3){
			you.setBackgroundResource(R.drawable.edit_sub_btn_selected);
			you.setTextColor(getResources().getColor(R.color.white));
		}
		if(!isEcho){
			if(mTemplet != null)
				mTemplet.tailDiretion = state;
		}
	}
	/** 线缆标签开关，切换时显示或隐藏尾部设置 */
	private void setXianLan(boolean isEcho){
		if(mTemplet != null){
			// XOR with true flips the flag, so false becomes true and the tail settings appear.
			// Echo calls skip the flip and only sync visibility and the switch image.
			if(!isEcho)
				mTemplet.lineLabel ^= true;
			xianlanP.setVisibility(mTemplet.lineLabel? View.VISIBLE : View.GONE);
			xianlan.setBackgroundResource(mTemplet.lineLabel? R.drawable.common_switch_selected : R.drawable.common_switch_normal);
		}
	}
	
	/**
	 * 设置打印机名称，供回显使用
	 * @param deviceName
	 * @param popupWindow
	 * @param isEcho
	 */
	private void setDeviceType(String deviceName, PopupWindow popupWindow, boolean isEcho){
		// The label always shows the name. A non-echo call also closes the given popup and writes
		// the name into mTemplet, which must already exist because it is not checked here.
		this.deviceName.setText(deviceName);
		if(!isEcho){
			if(popupWindow != null)
				popupWindow.dismiss();
			mTemplet.deviceName = deviceName;
		}
	}
	
	/**
	 * 打印机名称选择框
	 */
	public void openPop() {
		// Each printer entry calls setDeviceType with a fixed name and this popup, which stores
		// the name and closes the popup. Cancel only closes it.
		View contentView = LayoutInflater.from(this).inflate(R.layout.activity_labelcreate_devicename_pop, null);
		View viewRoot = findViewById(R.id.root_view);
		// The listeners below capture this local, so it must stay effectively final.
		PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		contentView.findViewById(R.id.devicename_v10).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setDeviceType("V10", popupWindow, false);
			}
		});
		contentView.findViewById(R.id.devicename_v30).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setDeviceType("V30", popupWindow, false);
			}
		});
		contentView.findViewById(R.id.devicename_v50).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setDeviceType("V50", popupWindow, false);
			}
		});
		contentView.findViewById(R.id.devicename_m10).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setDeviceType("M10", popupWindow, false);
			}
		});
		contentView.findViewById(R.id.devicename_a10).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setDeviceType("A10", popupWindow, false);
			}
		});
		contentView.findViewById(R.id.devicename_tb3).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setDeviceType("TB3", popupWindow, false);
			}
		});
		contentView.findViewById(R.id.devicename_801).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setDeviceType("801", popupWindow, false);
			}
		});
		contentView.findViewById(R.id.devicename_q50).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setDeviceType("Q50", popupWindow, false);
			}
		});
		contentView.findViewById(R.id.devicename_g10).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setDeviceType("G10", popupWindow, false);
			}
		});
		contentView.findViewById(R.id.devicename_h20).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setDeviceType("H20", popupWindow, false);
			}
		});
		contentView.findViewById(R.id.devicename_h30).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setDeviceType("H30", popupWindow, false);
			}
		});
		contentView.findViewById(R.id.devicename_cacel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// pop消失监听事件
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				setBackgroundAlpha(1f);
			}
		});
		// The activity window is dimmed to half before the popup appears.
		setBackgroundAlpha(0.5f);
		// With a background and focus set, the popup takes key input such as back and closes when
		// touched outside.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		// Anchored to the bottom-left of root_view's window with no offset; MATCH_PARENT width
		// spans the window.
		popupWindow.showAtLocation(viewRoot, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
	}

	/**
	 * 设置屏幕透明度
	 * @param alpha 值为1-0
	 */
	public void setBackgroundAlpha(float alpha) {
		// lp.alpha scales the whole activity window: 1 is fully opaque and 0.5 is half
		// transparent.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * 按照输入的内容，生成标签纸模板（输入项不完整时，拦截并提示）
	 * @return Templet
	 */
	private Templet createTemplet(){
		// Checks run in order name, width, height. The first empty one shows its toast and returns
		// null, before anything is written.
		String labelName = this.labelName.getText().toString();
		String width = this.width.getText().toString();
		String height = this.height.getText().toString();
		if(labelName == null || "".equals(labelName)){
			Toast.makeText(this, R.string.label_option_nolablename, Toast.LENGTH_SHORT).show();
			return null;
		}
		if(width == null || "".equals(width)){
			Toast.makeText(this, R.string.label_option_nolablewidth, Toast.LENGTH_SHORT).show();
			return null;
		}
		if(height == null || "".equals(height)){
			Toast.makeText(this, R.string.label_option_nolableheight, Toast.LENGTH_SHORT).show();
			return null;
		}
		// Tail length is optional. Empty text leaves tailLength unchanged, text that fails to
		// parse is ignored without a message, and "12.5" becomes 12.5f.
		String tailLength = ((EditText)findViewById(R.id.labelset_weibacd)).getText().toString();
		if(tailLength != null && !"".equals(tailLength)){
			try {
				mTemplet.tailLength = Float.parseFloat(tailLength);
			} catch (Exception e) {
			}
		}
		// A height or width that cannot be parsed is reported in the same way as a missing one,
		// and the user stays on this screen.
		try {
			// Fields are written as each parse succeeds. With height "30" and width "abc",
			// labelHeight is already 30 when null is returned.
			mTemplet.labelHeight = Float.parseFloat(height);
		} catch (Exception e) {
			Toast.makeText(this, R.string.label_option_nolableheight, Toast.LENGTH_SHORT).show();
			return null;
		}
		try {
			mTemplet.labelWidth = Float.parseFloat(width);
		} catch (Exception e) {
			Toast.makeText(this, R.string.label_option_nolablewidth, Toast.LENGTH_SHORT).show();
			return null;
		}
		// The name is stored only after both sizes parse.
		mTemplet.labelName = labelName;
		// The counter rises only when every check passes, so failed attempts do not use up an
		// index; a stored 3 becomes 4.
		PreferenceUtil.setSingleConfigInfo("sysconfig_preferences", "label_index", Integer.valueOf(PreferenceUtil.getConfigInt("sysconfig_preferences", "label_index")+1));
		return mTemplet;
	}

	/**
	 * 收起输入法
	 * @param activity 活动上下文
	 */
	public static void hideKeyboard(Activity activity) {
		// Closes the soft keyboard for the activity's window using the decor view's token, with no
		// extra flags.
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}

}
