/*
 * Shows the details of one label template and lets the user print, re-edit, delete or share it.
 * initDatas reads the launch extras, then either calls initUI directly or first looks the template
 * up by its en13 code, in which case the reply reaches initUI through handleResult. initUI settles
 * mTemplet and the displayed LabelItemBean from the launch source (a saved id, the EN13 or share
 * cache, or a conversion of the bean), fills the text views, records the bean through DBHelper,
 * and fetches pictures and fonts that the template names by URL into local folders. Sharing
 * uploads the template's pictures, writes the returned URLs back by index, saves a ShareBean
 * holding the template JSON, and on a 200 reply opens a popup that copies the share text.
 * mTemplet, templetId, noValue and the from-flags are shared state that reEdit, print and the
 * share path all branch on.
 */
package com.rd.choin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpCycleContext;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rd.choin.beans.BaseBean;
import com.rd.choin.beans.EN13ResultData;
import com.rd.choin.beans.FilesUploadResult;
import com.rd.choin.beans.LabelItemBean;
import com.rd.choin.beans.ShareBean;
import com.rd.choin.beans.UploadTempletBean;
import com.rd.choin.controller.CommBusiness;
import com.rd.choin.event.PrintEevent;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.choin.helper.DBHelper;
import com.rd.choin.https.HttpHelper;
import com.rd.choin.ui.SelectDialog;
import com.rd.choin.utils.NetworkUtils;
import com.rd.choin.utils.PackageUtil;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.choin.utils.WidgetUtil;
import com.rd.label.RDTempletDB;
import com.rd.label.RDTempletView;
import com.rd.label.core.ItemDB;
import com.rd.label.core.Templet;
import com.rd.label.ios.IOSItem;
import com.rd.label.util.IOSUtil;
import com.rd.label.util.TLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;

public class CategoryDetailActivity extends SuperActivity implements
		OnClickListener,HttpCycleContext {
    private static final int UPDATE_TEMPLET = 0;
	private ImageView mIcon;
	private TextView mLabelName,mWidth, mHeight, 
			mPaperType, mTailDirection, mTailLength, mRotationAngle,
			isLineLable;
	private TextView mShareTv, mEditTv;
	private LinearLayout mBackBtn;
	private LabelItemBean mCurrLabel;
	private RDTempletView mPreviewView;
	private Handler mHandler = new Handler();
	/**
	 * Barcode from the "en13" extra; when set, the template is fetched from the server instead of
	 * being built from labelItemBean.
	 */
	private String en13;
	private float mScreenW, mScreenH;
	private RDTempletDB mTempletDB;
	/**
	 * True for cloud templates; print forwards it to PrintActivity, and detailDelete refuses to
	 * delete while it is set.
	 */
	private boolean fromClound;
	private boolean isFromYP10S;
	private ImageView mIconBG;
	private ShareBean mShareBean;
	/**
	 * The template every action works on; initUI fills it from the database, a cache, the server
	 * reply or a conversion of the bean.
	 */
	private Templet mTemplet;
	private LabelItemBean labelItemBean;
	/**
	 * Id of a locally saved template, or -1 when there is none. A value of -1 makes initUI
	 * download pictures and fonts, and makes reEdit pass the template through the cache instead of
	 * by id.
	 */
	private Long templetId;
	private boolean isFromEN13;
	private boolean isFromShare;
	/**
	 * Set when the label has no stored layout JSON and exists only as fields; item downloads, item
	 * uploads and item serialisation are then skipped.
	 */
	private boolean noValue;
	private static final String TAG = "CategoryDetailActivity";
    /**
     * Local file that initUI picks for the label picture: a hidden name built from the current
     * time plus the extension of the URL.
     */
    private String mPath;
    /**
     * Filled in parallel with objectList: the file at each index belongs to the Templet or ItemDB
     * at the same index, so the upload reply can be mapped back.
     */
    private List<File> mFiles = new CopyOnWriteArrayList<>();
	private List<Object> objectList=new CopyOnWriteArrayList<>();


	/**
	 * Looks up the platform's status_bar_height dimension by name and returns its size in pixels.
	 */
	public static int getStatusBarHeight(Context context) {
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		return resources.getDimensionPixelSize(resourceId);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database that initViews opened.
		mTempletDB.close();
	}

    @Override
    public String getHttpTaskKey() {
        return "";
    }

    @Override
	public void initViews() {
		// 获取屏幕的真实宽和高
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// getRealMetrics includes the system bars, so mScreenW and mScreenH hold the full panel
		// size.
		display.getRealMetrics(displayMetrics);
		// Created here because initUI, detailDelete and onDestroy all rely on it.
		mTempletDB = new RDTempletDB(this);
		setTitleText("标签详情", Color.WHITE);
		mScreenW = displayMetrics.widthPixels;
		mScreenH = displayMetrics.heightPixels;
        mIcon = findViewById(R.id.label_icon_iv);
        mIcon.setDrawingCacheEnabled(true);
		mIconBG = findViewById(R.id.label_icon_iv_bg);
		mLabelName = findViewById(R.id.detail_name);
		mWidth = findViewById(R.id.detail_width);
		mHeight = findViewById(R.id.detail_height);
		mPaperType = findViewById(R.id.detail_paperType);
		isLineLable = findViewById(R.id.detail_islinelable);
		mTailDirection = findViewById(R.id.detail_taildirection);
		mTailLength = findViewById(R.id.detail_taillength);
		mRotationAngle = findViewById(R.id.detail_angle);
		mShareTv = findViewById(R.id.label_print_tv);
		mEditTv = findViewById(R.id.label_edit_tv);
		mBackBtn = findViewById(R.id.login_back_ll);

		mPreviewView = findViewById(R.id.label_preview);
		// Tapping the picture opens the editor, the same as the edit button.
		mIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				reEdit();
			}
		});

	}

    @Override
	public void initDatas() {
		// Reads every launch option up front; the combination decides where initUI takes its
		// template from.
		labelItemBean = (LabelItemBean) getIntent().getSerializableExtra(
				"labelItemBean");
		templetId = getIntent().getLongExtra("templetId", -1);
		isFromEN13 = getIntent().getBooleanExtra("from_en13", false);
		isFromShare = getIntent().getBooleanExtra("from_share", false);
		this.en13 = getIntent().getStringExtra("en13");
		noValue = getIntent().getBooleanExtra("novalue", false);
		fromClound = getIntent().getBooleanExtra("fromclound", false);

		if (labelItemBean != null) {
			TLog.e(TAG,
					"en13:" + labelItemBean.getEdit() + "   "
							+ labelItemBean.getEn13());
		}
		// With an en13 code, the UI waits for the server reply; handleResult then calls initUI
		// with notiy false.
		if (en13 != null) {
			getInfoByEN13(en13);
		} else {
			// notiy true lets an EN13 launch take the template cached in CacheDataHelper.
			initUI(labelItemBean, true);
		}

	}

	/**
	 * Resolves the template in a fixed order, and later steps overwrite earlier ones. A saved id
	 * loads from the database. EN13 and share launches take the cached template. Only when nothing
	 * else set mTemplet is it built from the bean. Whenever the template came from elsewhere, the
	 * bean is rebuilt from mTemplet.
	 */
	private void initUI(LabelItemBean labelItemBean, boolean notiy) {
		if (templetId != -1) {
			mTemplet = mTempletDB.queryTempletById(templetId);
			labelItemBean = covertToLableItem();
		}
		// Only the first call takes the cached EN13 template; handleResult passes false because
		// mTemplet already holds the server result.
		if (isFromEN13 && notiy) {
			mTemplet = CacheDataHelper.getInstance().getEN13Templet();
			mTemplet.setFolder(null);
		}
		if (isFromEN13) {
			labelItemBean = covertToLableItem();
			mTemplet.setFolder(null);
		}
		if (isFromShare) {
			mTemplet = CacheDataHelper.getInstance().getShareTemplet();
			labelItemBean = covertToLableItem();
			mTemplet.setFolder(null);
		}
		if (mTemplet == null) {
			mTemplet = covertToTemplet(labelItemBean);
			mTemplet.setFolder(null);
		}
		// Without both a bean and a template there is nothing to show, so the page closes.
		if (labelItemBean == null || mTemplet == null) {
			finish();
			return;
		}
		// Remote pictures are loaded by Glide; otherwise the template's local picture file is
		// decoded directly.
		if (labelItemBean.getPicture() != null
				&& labelItemBean.getPicture().startsWith("http")) {
            Glide.with(this)
                    .load(labelItemBean.getPicture())
                    .apply(new RequestOptions())
                    .into(mIcon);
		}
		else {
			Bitmap bitmap = BitmapFactory.decodeFile(mTemplet.getPicPath());
			mIcon.setImageBitmap(bitmap);
		}
		final String picPath = labelItemBean.getPicture();
		// A label with no picture returns here, before the fields are shown and before any
		// download.
		if(picPath==null){
			return;
		}
        // Only templates not saved on this device get a fresh local picture path.
        if (labelItemBean != null && templetId == -1) {
            // For a picture ending "…/a.png", the suffix is ".png", so mPath becomes APP_ROOT +
            // "/templet/." + millis + ".png".
            mPath = MyApplication.APP_ROOT+"/templet"+File.separator+"."+System.currentTimeMillis()+picPath.substring(picPath.lastIndexOf("."));
            final File file = new File(mPath);
            // When offline, a toast is shown and the method returns before picPath is set or the
            // fields are shown.
            if (!NetworkUtils.isConnected()) {
                WidgetUtil.showToast(getString(R.string.network_is_unconnect),this);
                return;
            }else{
                if(!file.exists()) {
                    // The download runs on its own thread, and its callbacks only toast on
                    // failure, so the lines after it do not wait for the file.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            HttpRequest.download(picPath, file, new FileDownloadCallback() {
                                @Override
                                public void onDone() {
                                    super.onDone();
                                }

                                @Override
                                public void onFailure() {
                                    super.onFailure();
                                    WidgetUtil.showToast(R.string.network_is_unconnect,CategoryDetailActivity.this);
                                }
                            });
                        }
                    }).start();
                }
            }
			// picPath points at the download target even while that file may still be arriving.
			mTemplet.picPath =mPath;
        }
		showLabelInfo(labelItemBean);
		// Downloads run only for templates that are not saved locally.
		if (mTemplet != null && templetId == -1) {
			downloadImage();
			downloadFonts();

		}

	}

	/**
	 * Fills the detail views from the bean, keeps it as mCurrLabel for print, and records it
	 * through DBHelper.
	 */
	private void showLabelInfo(LabelItemBean labelItemBean) {
		if (labelItemBean == null) {
			return;
		}
		mCurrLabel = labelItemBean;
		mLabelName.setText(labelItemBean.getLabelName());
		mWidth.setText(labelItemBean.getLabelWidth() + "x"
				+ labelItemBean.getLabelLength() + "mm");
		mHeight.setText(labelItemBean.getDeviceType() + "");
		mPaperType.setText(convertToPaperText(labelItemBean.getPaperType()) + "");
		// A stored tail direction of "-1" is shown as "0", and a non-positive tail length as 0mm.
		mTailDirection.setText(("-1".equals(labelItemBean.getTailDirection()) ? "0" : labelItemBean.getTailDirection()) + "");
		mTailLength.setText((labelItemBean.getTailLength() <= 0 ? 0 : labelItemBean.getTailLength()) + "mm");
		// The label counts as a line label only with a positive tail length and a non-empty
		// direction string.
		boolean isLableLabel = labelItemBean.getTailLength() > 0
				&& labelItemBean.getTailDirection() != null
				&& !"".equals(labelItemBean.getTailDirection());
		isLineLable
				.setText(isLableLabel ? getString(R.string.yes_str)
						: getString(R.string.no_str));
		// Direction codes 1 to 3 are quarter turns: for example, code 2 shows "180°". Any other
		// value, 0 included, is printed unchanged with a degree sign.
		if (labelItemBean.getRotationAngle() == 1
				|| labelItemBean.getRotationAngle() == 2
				|| labelItemBean.getRotationAngle() == 3) {
			int angle = 0;
			switch (labelItemBean.getRotationAngle()) {
				case 1:
					angle = 90;
					break;
				case 2:
					angle = 180;
					break;
				case 3:
					angle = 270;
					break;
				default:
					break;
			}
			mRotationAngle.setText(angle + "°");
		} else {
			mRotationAngle.setText(labelItemBean.getRotationAngle() + "°");
		}
		DBHelper.getInstance().add(labelItemBean);
	}

    /**
     * Accepts either the numeric paper code or the Chinese paper name and returns the localised
     * text; null and unknown values pass through unchanged.
     */
    public String convertToPaperText(String val) {
		if (val == null) {
			return val;
		}
		if ("2".equals(val) || val.contains("间隙纸")) {
			return getString(R.string.interstitial_paper);
		}
		if ("1".equals(val) || val.contains("穿孔纸")) {
			return getString(R.string.perforated_paper);
		}
		if ("3".equals(val) || val.contains("黑标纸")) {
			return getString(R.string.black_label_paper);
		}
		if ("0".equals(val) || val.contains("连续纸")) {
			return getString(R.string.continuous_paper);
		}
		return val;
	}

	@Override
	public void initListeners() {
		mShareTv.setOnClickListener(this);
		mEditTv.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_category_detail;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.label_print_tv:
				print();
				break;

			case R.id.label_edit_tv:
				reEdit();
				break;

			default:
				break;
		}
	}

	/**
	 * Opens LabelCreateActivity with request code 0 and hands the template over in the form that
	 * matches its source: cached with from_en13 or from_share, by database id when saved locally,
	 * or cached with from_templet otherwise. Without a template, nothing starts.
	 */
	private void reEdit() {

		TLog.e("dev-->", "" + mTemplet);
		if (isFromEN13) {
			CacheDataHelper.getInstance().setEN13Templet(mTemplet);
			Intent intent = new Intent(CategoryDetailActivity.this,
					LabelCreateActivity.class);
			intent.putExtra("from_en13", true);
			startActivityForResult(intent, 0);
		} else if (isFromShare) {
			CacheDataHelper.getInstance().setShareTemplet(mTemplet);
			Intent intent = new Intent(CategoryDetailActivity.this,
					LabelCreateActivity.class);
			intent.putExtra("from_share", true);
			startActivityForResult(intent, 0);
		} else if (mTemplet != null && templetId != -1) {
			Intent intent = new Intent(CategoryDetailActivity.this,
					LabelCreateActivity.class);
			intent.putExtra("templetId", mTemplet.getId());
			startActivityForResult(intent, 0);
		} else if (mTemplet != null) {
			CacheDataHelper.getInstance().setTemplet(mTemplet);
			Intent intent = new Intent(CategoryDetailActivity.this,
					LabelCreateActivity.class);
			intent.putExtra("from_templet", true);
			startActivityForResult(intent, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The editor returns the id it saved under, and the page reloads from it. isFromEN13 and
		// isFromShare keep their values, so those launches still take their cached template.
		if (resultCode == RESULT_OK && requestCode == 0) {
			long templetId = data.getLongExtra("templet_save_id", -1);
			if (templetId != -1) {
				this.templetId = templetId;
				initUI(labelItemBean, true);
			}
		}
	}

	/**
	 * The template reaches PrintActivity through CacheDataHelper, and the intent carries only
	 * flags.
	 */
	private void print() {
		PrintEevent printEevent = new PrintEevent();
		// With no template, one is built from the last shown bean, with mPath used as both picture
		// and background.
		if(mTemplet==null){
			Templet templet = covertToTemplet(mCurrLabel);
			templet.setPicPath(mPath);
			templet.setBackgroundPath(mPath);
			printEevent.templet = templet;
		}else{
			printEevent.templet = mTemplet;
		}

		TLog.e("dev-->", "print = " + mTemplet);
		CacheDataHelper.getInstance().setPrintEevent(printEevent);
		Intent intent = new Intent(CategoryDetailActivity.this, PrintActivity.class);
        intent.putExtra("show_edit", true);
        intent.putExtra("from_cache", true);
        intent.putExtra("fromclound", fromClound);
        startActivityForResult(intent, 0);
	}

	/**
	 * Scales the picture at mPath to the label size in pixels and writes it as a PNG to
	 * createPath's location. Returns null when mPath is null or writing fails.
	 */
	private String covertToImagePath(Templet t) {
		if (mPath != null) {
			try {
				Bitmap temp = BitmapFactory.decodeFile(mPath);
				Bitmap curBitmap = Bitmap.createScaledBitmap(temp, (int) mmToPx(t.labelWidth),
						(int) mmToPx(t.labelHeight), false);
				String path = createPath(t, false);
				File file = new File(path);
				FileOutputStream fos = new FileOutputStream(file);
				curBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();
				return path;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	/**
	 * Converts millimetres with the display metrics and rounds to a whole pixel. At xdpi 320, a 40
	 * mm width gives 40 × 320 / 25.4 ≈ 503.9, which rounds to 504.
	 */
	private float mmToPx(float mm) {
		int unit = TypedValue.COMPLEX_UNIT_MM;
		float px = Math.round(TypedValue.applyDimension(unit, mm, getResources()
				.getDisplayMetrics()));
		return px;
	}

	/**
	 * With layout JSON, the template is parsed in iOS or Android format according to softwareType.
	 * Without JSON, a bare template is assembled from the bean's fields and marked noValue, and
	 * its picture URL serves as both network picture and background.
	 */
	private Templet covertToTemplet(LabelItemBean labelItemBean) {
		Templet templet = null;
		if (labelItemBean.getValue() != null) {
			if(labelItemBean.getSoftwareType().equals("ios")){
				templet = convertToIOSTemplet(labelItemBean.getValue());
				TLog.e(TAG, "convertToIOSTemplet: templet = " + templet);
			}else {
				templet = androidConvertToTemplet(labelItemBean.getValue());
				TLog.e(TAG, "androidConvertToTemplet: templet = " + templet);
			}
			templet.setNoValue(false);
		} else {
            templet = new Templet();
            templet.setLabelName(labelItemBean.getLabelName()+"");
            templet.setLabelWidth(labelItemBean.getLabelWidth());
            templet.setLabelHeight(labelItemBean.getLabelLength());
            templet.setDeviceName(labelItemBean.getDeviceType());
            templet.setPaperType(convertToPaperType(labelItemBean.getPaperType()));
            templet.setDirection(convertToD(labelItemBean.getRotationAngle()));
            templet.setTailDiretion(convertToTailD(labelItemBean.getTailDirection()));
			templet.setNetworkPicPath(labelItemBean.getPicture());
			templet.setTailLength(labelItemBean.getTailLength());
			templet.setNoValue(true);
			templet.setBackgroundUrl(labelItemBean.getPicture());
			templet.setTotal(1);
            // A positive tail direction or length marks a line label; direction 0 ("上") with zero
            // length does not.
            if (templet.getTailDiretion() > 0 || templet.getTailLength() > 0) {
                templet.setLineLabel(true);
            }
        }
		return templet;
	}

	/**
	 * Builds a default name from a fixed prefix and the label_index counter in
	 * sysconfig_preferences.
	 */
	private String createLableName() {
		return "新建模板"
				+ PreferenceUtil.getConfigInt("sysconfig_preferences",
						"label_index");
	}

	/**
	 * Parses Android template JSON, then converts its sizes from millimetres to pixels through
	 * convertMMToPX; any exception is logged and the result is null.
	 */
	private Templet androidConvertToTemplet(String value) {
		Gson gson = new Gson();
		try {
			Templet templet = gson.fromJson(value, Templet.class);
			return convertMMToPX(templet);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * An iOS layout is a JSON list of IOSItem; IOSUtil is set up with this activity before the
	 * list is converted.
	 */
	private Templet convertToIOSTemplet(String value) {
		Gson gson = new Gson();
		if (value != null) {
			List<IOSItem> iosItemList = gson.fromJson(value,
					new TypeToken<List<IOSItem>>() {
					}.getType());
			IOSUtil.initFScreew(getSelf());
			return IOSUtil.covertToAndroidTemplet(iosItemList);
		}
		return null;
	}

	/**
	 * Maps Chinese paper names to codes: gap paper 2, continuous 0, black mark 3. Any other
	 * non-null name becomes 1, and null becomes 2.
	 */
	private int convertToPaperType(String paperType) {
		if (paperType != null) {
			if ("间隙纸".equals(paperType)) {
				return 2;
			} else if ("连续纸".equals(paperType)) {
				return 0;
			} else if ("黑标纸".equals(paperType)) {
				return 3;
			}
			return 1;
		}
		return 2;
	}

	/**
	 * Maps up, down, left and right to 0, 1, 2 and 3; anything else, null included, gives -1.
	 */
	private int convertToTailD(String tailDirection) {
		if ("上".equals(tailDirection)) {
			return 0;
		}
		if ("左".equals(tailDirection)) {
			return 2;
		}
		if ("右".equals(tailDirection)) {
			return 3;
		}
		if ("下".equals(tailDirection)) {
			return 1;
		}
		return -1;
	}

	/**
	 * Maps degrees to quarter-turn codes; anything other than 0, 90 or 180 becomes 3, so 270 and
	 * unexpected angles end up alike.
	 */
	private int convertToD(int D) {
		if (D == 0) {
			return 0;
		}
		if (D == 90) {
			return 1;
		}
		if (D == 180) {
			return 2;
		}
		return 3;
	}

	/**
	 * 根据屏幕高度自适应
	 *
	 * @param screenH 屏幕高度
	 */
	private float convertToPhoneH(float screenH) {
		// Picks the largest step not above screenH, with 1280 as the floor: 2000 gives 1920, 1800
		// gives 1280, and 3120 or more gives 3120.
		if (screenH < 1920) {
			return 1280;
		}
		if (screenH < 2560) {
			return 1920;
		}
		if (screenH < 3120) {
			return 2560;
		}
		return 3120;
	}

	/**
	 * Rebuilds a display bean from mTemplet, truncating sizes to ints. A locally saved template
	 * supplies its local picture path, any other its network path. Returns null without a
	 * template.
	 */
	private LabelItemBean covertToLableItem() {
		if (mTemplet != null) {
			LabelItemBean itemBean = new LabelItemBean();
			itemBean.setLabelName(mTemplet.getLabelName());
			itemBean.setDeviceType(mTemplet.getDeviceName());
			itemBean.setLabelWidth((int) mTemplet.getLabelWidth());
			itemBean.setLabelLength((int) mTemplet.getLabelHeight());
			itemBean.setPaperType(mTemplet.getPaperType() + "");
			itemBean.setRotationAngle(mTemplet.getDirection());
			itemBean.setTailDirection(mTemplet.getTailDiretion() + "");
			itemBean.setTailLength((int) mTemplet.getTailLength());
			itemBean.setPicture(templetId != -1 ? mTemplet.getPicPath()
					: mTemplet.getNetworkPicPath());
			return itemBean;
		}
		return null;

	}

	/**
	 * The reply is handled asynchronously by handleResult(EN13ResultData); errors are only logged.
	 */
	private void getInfoByEN13(String en13) {
		if (NetworkUtils.isConnected()) {
			HttpHelper.getTempletByEN13(en13)
					.subscribe(result -> handleResult(result.getData()),
							e -> TLog.e(TAG, "error:" + e.getMessage()));
		} else {
			WidgetUtil.showToast(R.string.network_is_unconnect, this);
		}
	}

	/**
	 * Only the first label in the reply is used; an empty or missing list leaves the page
	 * unchanged.
	 */
	private void handleResult(EN13ResultData data) {
		List<UploadTempletBean> labels = data.getLabels();
		if (labels != null && labels.size() > 0) {
			UploadTempletBean t = labels.get(0);
			String value = t.getValue();
			if (value == null) {
				// A label without a stored layout is shown from its fields, as MainActivity does.
				labelItemBean = MainActivity.toLabelItemBean(t);
				noValue = true;
				initUI(labelItemBean, false);
				return;
			}
			if (t.getSoftwareType().equals("ios")) {
				mTemplet = convertToIOSTemplet(value);
			} else {
				mTemplet = androidConvertToTemplet(value);
			}
			// Setting the flag after mTemplet makes initUI skip the cache and rebuild the bean
			// from this server template.
			isFromEN13 = true;
			initUI(labelItemBean, false);
		}
	}

	/**
	 * Parses template JSON without the millimetre-to-pixel step that androidConvertToTemplet
	 * applies.
	 */
	private Templet convertToAndroidTemplet(String value) {
		Gson gson = new Gson();
		if (value != null) {
			Templet t = gson.fromJson(value, Templet.class);
			return t;
		}
		return null;
	}

	/**
	 * 若为网络图片，下载到端
	 */
	private void downloadImage() {
		// Item pictures (type 7 into /logo, type 11 into /pic) are fetched only when a layout
		// exists. Background and template picture URLs are fetched in every case, and the preview
		// is refreshed whenever a local path results.
		if (mTemplet != null) {
			if(!noValue) {
                List<ItemDB> list = mTemplet.getItemList();
                if (list != null && list.size() > 0) {
                    for (ItemDB db : list) {
                        if (db.type == 7) {
                            String path = db.logo.networkPath;
                            String p = downloadImage(path, "/logo");
                            if (p != null) {
                                db.logo.name = p;
                            }
                        }
                        if (db.type == 11) {
                            String path = db.logo.networkPath;
                            String p = downloadImage(path, "/pic");
                            if (p != null) {
                                db.logo.name = p;
                            }
                        }
                    }
                }
            }
			if (mTemplet.getBackgroundUrl() != null) {
				String path = mTemplet.getBackgroundUrl();
				String p = downloadImage(path, "/background");
				if (p != null) {
					mTemplet.backgroundPath = p;
					mPreviewView.updateItemView(false);
				}
			}
			if (mTemplet.getNetworkPicPath() != null) {
				String path = mTemplet.getNetworkPicPath();
				String p = downloadImage(path, "/templet");
				if (p != null) {
					mTemplet.picPath = p;
					mPreviewView.updateItemView(false);
				}
			}
		}
	}

	/**
	 * Returns a local path for a URL: the part after the last slash, placed under APP_ROOT plus
	 * child. For "…/img/a.png" with "/pic", that is APP_ROOT + "/pic/a.png". An existing file is
	 * reused; otherwise a download starts and the path is returned without waiting for its
	 * callbacks. Non-http input is returned unchanged, and being offline gives null with a toast.
	 */
	private String downloadImage(String imagePath, String child) {
		if (imagePath == null) {
			return null;
		}
		String s = imagePath;
		if (imagePath != null && imagePath.startsWith("http")) {
			s = imagePath.substring(imagePath.lastIndexOf("/") + 1);
			String path = MyApplication.APP_ROOT + child + File.separator
					+ s;
			if (new File(path).exists()) {
				return path;
			}
			final File file = new File(path);
			if (!NetworkUtils.isConnected()) {
                WidgetUtil.showToast(getString(R.string.network_is_unconnect),this);
				return null;
			} else {
					HttpRequest.download(imagePath,file,new FileDownloadCallback(){
					@Override
					public void onDone() {
						super.onDone();
					}

					@Override
					public void onFailure() {
						super.onFailure();
					}
				});
			}
			return path;

		} else {
			return s;
		}

	}

	/**
	 * 下载文本项使用的字体
	 */
	private void downloadFonts() {
		if (mTemplet != null) {
			if (!noValue) {
				List<ItemDB> list = mTemplet.getItemList();
				if (list != null && list.size() > 0) {
					for (ItemDB db : list) {
						// Item types 0, 8 and 9 carry a font; only its file name is kept, and
						// fontType is replaced by the local font path.
						if (db.type == 0 || db.type == 9
								|| db.type == 8) {
							if (db.text != null && db.text.fontType != null) {
								String path = db.text.fontType;
								String ff = path;
								try {
									// lastIndexOf gives -1 when there is no slash, so the whole
									// string is kept.
									ff = path
											.substring(path.lastIndexOf("/") + 1);
								} catch (Exception e) {

								}

								String p = downloadFont(ff);
								db.text.fontType = p;
							}
						}
					}
				}
			}

		}
	}

	/**
	 * Fonts are stored under CommBusiness.getFontPath() plus "ttf" and, when missing, are fetched
	 * by name from the server's ttf/ path; the local path is returned either way.
	 */
	private String downloadFont(String name) {
		String fontPath = CommBusiness.getFontPath()
				+ "ttf";
		File file = new File(fontPath, name);
		if (!file.exists()) {
			HttpRequest.download(HttpHelper.getBaseUrl() + "ttf/" + name,
                    file, new FileDownloadCallback() {

						public void onStart() {
							super.onStart();
						}

						public void onProgress(int progress, long networkSpeed) {
							super.onProgress(progress, networkSpeed);
						}

						public void onFailure() {
							super.onFailure();
						}

						public void onDone() {
							super.onDone();
						}

					});

		}
		return file.getPath();

	}

	/**
	 * Starts from the platform flag config_showNavigationBar, then lets the qemu.hw.mainkeys
	 * system property override it: "1" means no bar and "0" means a bar. SystemProperties is
	 * hidden, so it is reached by reflection, and any failure keeps the resource value.
	 */
	public boolean checkDeviceHasNavigationBar(Context activity) {
		boolean hasNavigationBar = false;
		Resources rs = activity.getResources();
		int id = rs.getIdentifier("config_showNavigationBar", "bool",
				"android");
		if (id > 0) {
			hasNavigationBar = rs.getBoolean(id);
		}
		try {
			Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method m = systemPropertiesClass.getMethod("get", String.class);
			String navBarOverride = (String) m.invoke(
					systemPropertiesClass, "qemu.hw.mainkeys");
			if ("1".equals(navBarOverride)) {
				hasNavigationBar = false;
			} else if ("0".equals(navBarOverride)) {
				hasNavigationBar = true;
			}
		} catch (Exception e) {

		}
		return hasNavigationBar;
	}

	/**
	 * The bar height is the real display height minus the usable height; for example, 2340 minus
	 * 2210 gives 130. Returns 0 if reflection fails.
	 */
	public int getVirtualBarHeigh(Context context) {
		int vh = 0;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		try {
			@SuppressWarnings("rawtypes")
			Class c = Class.forName("android.view.Display");
			@SuppressWarnings("unchecked")
			Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
			method.invoke(display, dm);
			vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vh;
	}


	@OnClick(R.id.detail_delete)
	public void detailDelete(){
		// Only local templates are deleted; a cloud template and a missing template both get the
		// cannot-delete toast.
		if(mTemplet!=null && !fromClound) {
			boolean deleteTemplet = mTempletDB.deleteTemplet(mTemplet);
			if (deleteTemplet) {
                WidgetUtil.showToast("删除成功",this);
				finish();
			}
		}else{
			Toast.makeText(CategoryDetailActivity.this, "云模板，不可删除", Toast.LENGTH_SHORT).show();
		}
	}

	@OnClick(2131296512)
	public void detailPrint(){
		print();
	}

	@OnClick(2131296507)
	public void detailEdit(){
		reEdit();
	}

	/**
	 * Needs network and a login token, otherwise login opens. Role 0 shares by key: a dialog shows
	 * the share text, and confirming starts the upload. Role 1 may upload only templates saved on
	 * this device, through TempletUploadMainActivity. Other roles do nothing.
	 */
	@OnClick(2131296513)
	public void detailShare(){
		if(isNetworkValiable()) {
			if (CacheDataHelper.getInstance().getToken() != null) {
				if(CacheDataHelper.getInstance().getRoleName()== 0) {
					// The key is fixed before the dialog, so the text shown and the uploaded
					// ShareBean carry the same key.
					final String key=createKey();
					WidgetUtil.showDialog(getSelf(), new SelectDialog.OnSelectClickListener() {
						@Override
						public void sureClickListener() {
							uploadImage(key);
						}

						@Override
						public void cancelClickListener() {

						}
					}, createShareStr(key), getString(R.string.share_copy), getString(R.string.share_cancel), true);
				}else if(CacheDataHelper.getInstance().getRoleName()== 1){
					if(templetId!=-1&&!isFromEN13&&!isFromShare) {
					Intent intent = new Intent(getSelf(), TempletUploadMainActivity.class);
					intent.putExtra("templet_id", mTemplet.getId());
					startActivity(intent);
					}else{
                        WidgetUtil.showToast("非本机编辑的模板不可上传",getSelf());
					}
				}

			} else {
				startActivity(new Intent(getSelf(), LoginActivity.class));
			}
		}
	}

	@OnClick(R.id.label_icon_iv)
	public void labelIconEdit(){
		reEdit();
	}

	/**
	 * The key is the stored user name, an underscore and the current time in milliseconds,
	 * Base64-encoded with the line breaks of DEFAULT mode removed.
	 */
	private String createKey(){
		long createTime =System.currentTimeMillis();
		String key = PreferenceUtil.getConfigString("label_printer_preference", "userName") + "_" + createTime;
		byte[] bytes = Base64.encode(key.getBytes(), Base64.DEFAULT);
		String result=new String(bytes);
		String replace = result.replace("\n", "");
		return replace;
	}


	/**
	 * The file order sets the index pairing. Index 0 is the template picture when it has one, then type 11
	 * items in list order. Each URL in the server reply is written back by that same index.
	 */
	private void uploadImage(final String key) {
        // Both lists are cleared together so that their indexes stay paired across repeated
        // shares.
        mFiles.clear();
        objectList.clear();
		if (mTemplet != null) {
            // noValue templates read the picPath field directly; others go through getPicPath().
            String path=mTemplet.picPath;
			if(!noValue) {
				path = mTemplet.getPicPath();
			}
            if(path!=null) {
                mFiles.add(new File(path));
				objectList.add(mTemplet);
            }
			if(!noValue) {
				if(mTemplet.getItemList()!=null&&mTemplet.getItemList().size()>0) {
				for (ItemDB db : mTemplet.getItemList()) {
					if (db.getType() == 11) {
						// An item picture is uploaded from its local file name, which
						// downloadImage set.
						mFiles.add(new File(db.getLogo().getName()));
						objectList.add(db);
					}
				}
				}
			}
		}
		TLog.e(TAG, "mFiles = " + mFiles);
		// With nothing to upload, sharing stops here with a toast.
		if (mFiles.isEmpty()) {
            WidgetUtil.showToast(R.string.picture_is_null,getSelf());
			return;
		}
		RequestParams params=new RequestParams(this);
		params.addFormDataPart("files",mFiles, MediaType.parse("image/*"));
		params.addHeader("Authorization", CacheDataHelper.getInstance().getToken());
		HttpRequest.post(HttpHelper.getBaseUrl() + "cloud/print/v1/upload/files?fileType=image",params,new BaseHttpRequestCallback<FilesUploadResult>(){

			@Override
			public void onStart() {
				showMPdDialog();
			}

			@Override
			protected void onSuccess(FilesUploadResult data) {
				dismissMPdDialog();

				TLog.e(TAG, "uploadResult = " + data);
				if(data==null){
					return;
				}
				FilesUploadResult.DataBean dataBean = data.getData();
				if(dataBean==null){
					return;
				}
				List<FilesUploadResult.DataBean.FileUploadResponseListBean> fileUploadResponseList = dataBean.getFileUploadResponseList();
				if(fileUploadResponseList!=null&&!fileUploadResponseList.isEmpty()) {
					int i = 0;
					for (FilesUploadResult.DataBean.FileUploadResponseListBean db : fileUploadResponseList) {
						TLog.e(TAG, "dev:mShareBean0 = "+db.getUrl());
						if(objectList!=null&&objectList.size()>0) {
							// The template's own picture, when present, is at index 0. Other
							// indexes are picture items, whose network path is set.
							if (objectList.get(i) instanceof Templet) {
								((Templet) objectList.get(i)).setNetworkPicPath(db.getUrl());
							} else {
								if(!noValue) {
									ItemDB itemDB = (ItemDB) objectList.get(i);
									TLog.e(TAG, "dev:mShareBean2 = " + itemDB.getType());
									if (itemDB.getType() == 11) {
										itemDB.getLogo().networkPath = db.getUrl();
										TLog.e(TAG, "dev:mShareBean1 = " + db.getUrl());
									}
								}
							}
						}
						// i advances for every reply entry, even when objectList is empty, so
						// reply and list positions stay aligned.
						i++;
					}
					// Once the URLs are in place, the template JSON is built and saved under the
					// key; a 200 code then opens the share popup.
					mShareBean = createShareBean(key);
					TLog.e(TAG, "dev:mShareBean1 = " + mShareBean);
					HttpHelper.saveShareTemplet(mShareBean)
							.subscribe(result -> handleResult(result), e -> {
								WidgetUtil.showToast("分享失败", getSelf());
							});

				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
                WidgetUtil.showToast(msg, getSelf());
				dismissMPdDialog();
				TLog.e(TAG, "dev:errorCode = " + errorCode+" "+msg);
			}

			@Override
			public void onFinish() {
				dismissMPdDialog();
				TLog.e(TAG, "dev:onFinish = " );
			}

			});

	}

	/**
	 * Any code other than 200 is ignored without a message.
	 */
	private void handleResult(BaseBean result){
		if (result.getCode() != 200) {
			return;
		} else {
			openPop();
		}
	}


	/**
	 * The share text embeds the label name and size, with the key wrapped in ⊙ marks.
	 */
	private String  createShareStr(String key){
		String result=
				"【蓝鲸热敏打印纸标签"+" "+mTemplet.getLabelName()+"("+mTemplet.getLabelWidth()+"*"+mTemplet.getLabelHeight()+")"+"】"+",复制这条信息"+"⊙"+key+"⊙，打开蓝鲸APP";
		TLog.e(TAG,result);
		return result;
	}

	/**
	 * Same text, but the key comes from mShareBean, so this is usable only after uploadImage has
	 * set it.
	 */
	private String  createShareStr(){
		String result=
				"【蓝鲸热敏打印纸标签"+" "+mTemplet.getLabelName()+"("+mTemplet.getLabelWidth()+"*"+mTemplet.getLabelHeight()+")"+"】"+",复制这条信息"+"⊙"+mShareBean.getKey()+"⊙，打开蓝鲸APP";
		return result;
	}

	/**
	 * The telephone field is the stored country value followed by the user name.
	 */
	private ShareBean createShareBean(String key){
		ShareBean shareBean=new ShareBean();
		shareBean.setKey(key);
		shareBean.setSoftWareType("android");
		shareBean.setTelephone(PreferenceUtil.getConfigString("label_printer_preference","country")+PreferenceUtil.getConfigString("label_printer_preference","userName"));
		shareBean.setValue(createValue());
		return shareBean;
	}

	/**
	 * For each item, the getters matching its type are called and their results discarded, for
	 * example text for types 0, 1, 2, 4, 8 and 9. The template is then converted back to
	 * millimetres by convertPXToMM and turned into JSON.
	 */
	private String createValue(){
		if(mTemplet!=null){
			String result=null;
			Gson gson=new Gson();
			if(!noValue){
				List<ItemDB> itemList = mTemplet.getItemList();
				for(ItemDB db:itemList){
					if(db.type==0||db.type==1||db.type==2||db.type==8||db.type==9||db.type==4){
						db.getText();
					}
					if(db.type==7||db.type==10||db.type==11){
						db.getLogo();
					}
					if(db.type==1||db.type==2){
						db.getBarcode();
					}
					if(db.type==5||db.type==6){
						db.getShape();
					}
					if(db.type==8){
						db.getTime();
					}
					if(db.type==9){
						db.getSerial();
					}
					if(db.type==4){
						db.getTable();
						db.getTable().getTableItems();
					}
				}
			}
			result=gson.toJson(convertPXToMM(mTemplet,noValue));

			return result;
		}
		return null;
	}

	/**
	 * Shows a sheet at the bottom of the root view. Each share choice copies the share text, opens
	 * the matching app (SMS also receives the text) and dismisses the sheet. The window is dimmed
	 * to half alpha while the sheet is open and restored on any dismissal.
	 */
	public void openPop(){
		View contentView = LayoutInflater.from(getSelf()).inflate(R.layout.share_pop_view, null);
		View tops_root = findViewById(R.id.spuer_rootview);

		PopupWindow popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout share_sms = (LinearLayout) contentView.findViewById(R.id.share_sms);
		LinearLayout share_qq = (LinearLayout) contentView.findViewById(R.id.share_qq);
		LinearLayout share_weixin = (LinearLayout) contentView.findViewById(R.id.share_weixin);
		TextView share_cancel = (TextView) contentView.findViewById(R.id.share_cancel);
		share_sms.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				copyToClip();
				PackageUtil.startSMSApp(getSelf(),createShareStr());
				popupWindow.dismiss();
			}
		});
		share_qq.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				copyToClip();
				PackageUtil.startQQApp(getSelf());
				popupWindow.dismiss();
			}
		});
		share_weixin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				copyToClip();
				PackageUtil.startWeiXinApp(getSelf());
				popupWindow.dismiss();
			}
		});

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1f);
			}
		});

		share_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
			}
		});
		setBackgroundAlpha(0.5f);

		// A background drawable together with focusable lets a touch outside the popup, or back,
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);

		popupWindow.showAtLocation(tops_root, Gravity.BOTTOM | Gravity.LEFT, 0,0);
	}

	/**
	 * 设置添加屏幕的背景透明度
	 *
	 * @param bgAlpha
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		// Alpha applies to the whole activity window: 0.5 while the popup is open and 1
		// afterwards.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * Places the key-bearing share text on the clipboard under the label "label".
	 */
	private void copyToClip() {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		//创建一个新的文本clip对象
		ClipData clip = ClipData.newPlainText("label",createShareStr());
		//把clip对象放在剪贴板中
		clipboard.setPrimaryClip(clip);
	}

}
