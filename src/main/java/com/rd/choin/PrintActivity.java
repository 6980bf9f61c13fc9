/*
 * Runs the print screen for one or more label templates. initViews reads the intent extras and
 * loads templates into templetList, either by id from RDTempletDB or from the cached PrintEevent.
 * It then builds one RDTempletView per printed label into templetViewsList, sized by copy, XL and
 * each template's serial flag and total. print() posts those views in a PrintEevent on EventBus,
 * and onPrintStateChanged receives BTEvent updates on the main thread to drive the progress dialog
 * and store printed templates. The load must run before the views are built, and
 * initProgressDialog must run before any BTEvent arrives, because the handler uses the dialog's
 * views directly.
 */
package com.rd.choin;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rd.choin.adapter.ListStringAdapter;
import com.rd.choin.event.BTEvent;
import com.rd.choin.event.PrintEevent;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.choin.ui.SelectDialog;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.choin.utils.WidgetUtil;
import com.rd.label.RDTempletDB;
import com.rd.label.RDTempletView;
import com.rd.label.core.Item;
import com.rd.label.core.TableItem;
import com.rd.label.core.Templet;
import com.rd.label.util.TLog;
import com.rd.label.util.TimeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrintActivity extends SuperActivity implements View.OnClickListener {

	@BindView(R.id.printer_preview_iv)
	ImageView previewView;
	@BindView(R.id.printer_copy_add_iv)
	ImageView mCopyAdd;
	@BindView(R.id.printer_copy_less_iv)
	ImageView mCopyLess;
	/**
	 * Not bound by ButterKnife; initViews looks it up. Its text watcher writes copy, so any
	 * setText here, including the template total written in createTemplets, changes the copy
	 * count.
	 */
	private TextView mCopy;
	@BindView(R.id.printer_page_open)
	ImageView mAABB;
	@BindView(R.id.print_start)
	TextView mPrintStart;
	@BindView(R.id.print_info)
	TextView mPrintInfo;
	@BindView(R.id.print_state)
	TextView mStateText;
	@BindView(R.id.print_back)
	ImageView back;
	@BindView(R.id.print_edit)
	TextView edit;

	@BindView(R.id.printer_dyjsb)
	TextView dyjsb;//打印机设备

	@BindView(R.id.printer_dynd)
	TextView dynd;//打印浓度

	@BindView(R.id.printer_dysd)
	TextView dysd;//打印速度

	@BindView(R.id.printer_ym_neirong)
	TextView ymtext;//页码
	@BindView(R.id.printer_xl_neirong)
	TextView xltext;//序列

	@BindView(R.id.printer_fx_0)
	TextView fx0;
	@BindView(R.id.printer_fx_90)
	TextView fx90;
	@BindView(R.id.printer_fx_180)
	TextView fx180;
	@BindView(R.id.printer_fx_270)
	TextView fx270;

	@BindView(R.id.printer_ym_add)
	ImageView ymadd;//页码
	@BindView(R.id.printer_ym_jian)
	ImageView ymjian;
	@BindView(R.id.printer_xl_add)
	ImageView xladd;//序列
	@BindView(R.id.printer_xl_jian)
	ImageView xljian;

	@BindView(R.id.printer_sd_add_iv)
	ImageView sdAdd;//浓度加
	@BindView(R.id.printer_sd_less_iv)
	ImageView sdLess;//浓度减
	@BindView(R.id.printer_sd_tv)
	TextView sddText;//浓度值

	@BindView(R.id.printer_dyjsb_to)
	ImageView todyjsb;//更换打印机

	@BindView(R.id.printer_ym_p)
	RelativeLayout ymP;

	@BindView(R.id.printer_copy_p)
	RelativeLayout copyP;

	private LinearLayout mBackLl;
	/**
	 * True while no job is running. print() sets it false; completion, failure or the dialog
	 * button set it true again. back() and printCancel() only close the screen while it is true.
	 */
	private boolean isFinished = true;
	/**
	 * The minus button keeps this at 1 or more, but the mCopy watcher sets it to 0 for empty or
	 * non-positive text.
	 */
	private int copy = 1;
	/**
	 * Ids from the "templet_ids" extra; the first one is handed back to the caller as
	 * "templet_save_id".
	 */
	private long[] ids = null;
	/**
	 * Loaded templates; createTemplets clears and refills it on every load.
	 */
	private List<Templet> templetList = new CopyOnWriteArrayList<Templet>();
	/**
	 * Render views for the current job, one per printed label; createTempletiews replaces the
	 * contents only when it built at least one view.
	 */
	private List<RDTempletView> templetViewsList = new CopyOnWriteArrayList<RDTempletView>();
	private boolean isAABB = true;
	private RelativeLayout mPagesParent;
	private LinearLayout mAABBParent;
	private EditText mPageMin;
	private EditText mPageMax;
	/**
	 * Page range typed by the user, checked by the two page watchers against totalPage. maxPage is
	 * assigned only in its watcher, so it stays 0 until that field is edited.
	 */
	private int minPage, maxPage;
	private static final int GET_PRINTER = 0;
	private AlertDialog mProgressDialog = null;
	private TextView mProgressText;
	private Button mProgressCancelBtn;
	private RDTempletDB templetDB;
	private boolean isExcel;
	private boolean isSerial;
	private String deviceName;
	/**
	 * 1-based range of views in the job; progress text uses tempMax - tempMin + 1 as the job size.
	 * Each rebuild of the views resets it to 1..size.
	 */
	private int tempMin;
	private int tempMax;
	private int total;
	/**
	 * Number of views last built; the page watchers use it as the upper bound.
	 */
	private int totalPage;

	/**
	 * Six labels each, at indices 0 to 5, so a saved preference position can index them directly.
	 */
	private List<String> dyndList = new ArrayList<>();
	private List<String> dysdList = new ArrayList<>();
	/**
	 * YM is only shown and stepped in this class; XL is the number of views made for each serial
	 * copy or data row in createTempletiews.
	 */
	private int YM = 3;//页码
	private int XL = 1;//序列

	/**
	 * From the "fromclound" extra; when set, views are filled with setTempletFromNet instead of
	 * setTemplet.
	 */
	private boolean formClound;

	private static final int UPDATE_TEMPLET = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (templetDB != null) {
			templetDB.close();
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPrintStateChanged(BTEvent event) {
		if (event.state == BTEvent.PRINT_START) {
			showProgressDialog();
			int currentIndex = event.currenIndex;
			mProgressText.setText(getString(R.string.print_run) + currentIndex + "/" + (tempMax - tempMin + 1));
		} else if (event.state == BTEvent.PRINT_SUCCESS) {
			Templet printedTemplet = event.templet;

			if (printedTemplet != null) {
				// saveType 1 marks a template already stored; it only gets its printed flag, print
				// count and time updated.
				if (printedTemplet.getSaveType() == 1) {//更新模板
					if (printedTemplet != null && printedTemplet.getId() != null) {
						if (!printedTemplet.getIsPrinted()) {
							printedTemplet.setIsPrinted(true);
						}
						printedTemplet.setPrintNum(printedTemplet.getPrintNum() + 1);
						printedTemplet.setTempletTime(TimeUtils.formatTime("MM/dd HH:mm"));
						//更新打印数量
						templetDB.updateTempletForPrint(printedTemplet);
					}
				} else {//保存模板
					// Any other save type is stored as a new template: items are copied, the id is
					// cleared, the preview image is copied to a new path, and the record is
					// inserted only if the copy is complete.
					if (printedTemplet != null && printedTemplet.getId() != null) {
						if (!printedTemplet.getIsPrinted()) {
							printedTemplet.setIsPrinted(true);
						}
						List<Item> itemLists = event.itemLists;
						// copyOne gives the inserted record its own item objects instead of the
						// ones still held by the event.
						List<Item> itemLists1 = new ArrayList<Item>();
						for (Item items : itemLists) {
							itemLists1.add(items.copyOne());
						}
						// The source id is dropped before the new path is derived and the record
						// is inserted.
						printedTemplet.setId(null);
						String str = createPath(printedTemplet, false);
						File srcFile = new File(printedTemplet.getPicPath());
						File destFile = new File(str);
						//拷贝文件
						copyFileUsingFileStreams(srcFile, destFile);

						// copyFileUsingFileStreams swallows IO errors, so success is judged here:
						// the source must be a file and both lengths must match, otherwise the
						// partial destination is deleted and nothing is inserted.
						if (!srcFile.isFile() || destFile.length() != srcFile.length()) {
							destFile.delete();
						} else {
							printedTemplet.setPicPath(str);
							// Marking it saveType 1 means a later success for this object takes
							// the update branch above.
							printedTemplet.setSaveType(1);
							printedTemplet.setTempletTime(TimeUtils.formatTime("MM/dd HH:mm"));
							templetDB.insertTemplet(printedTemplet, itemLists1);
						}
					}
				}
			}
			int currenIndex = event.currenIndex;
			// The job counts as done when the event index reaches the job size; with 6 views,
			// index 6 relabels the button to yes, shows "6/6" after the complete label and sets
			// isFinished.
			if (currenIndex == (tempMax - tempMin + 1)) {
				mProgressCancelBtn.setText(R.string.yes);
				mProgressText.setText(getString(R.string.print_complete) + currenIndex + "/" + (tempMax - tempMin + 1));
				isFinished = true;
			}

		} else if (event.state == BTEvent.PRINT_FAILED) {
			WidgetUtil.showToast(getString(R.string.print_error), PrintActivity.this);
			isFinished = true;
			mProgressDialog.dismiss();
		} else if (event.state == BTEvent.PRINT_FINISH) {
			// Re-enables the start button that print() disabled.
			mPrintStart.setEnabled(true);
		} else if (event.state == BTEvent.CONNECTED) {
			String deviceName = event.showName;
			dyjsb.setText("" + deviceName);
		} else if (event.state == BTEvent.DISCONNECTED) {
			dyjsb.setText("");
		}
	}

	/**
	 * Copies in 1 KB chunks. IOExceptions are printed and not thrown, so callers must check the
	 * result themselves, as onPrintStateChanged does by comparing lengths.
	 */
	private static void copyFileUsingFileStreams(File source, File dest)
	  {
	    InputStream input = null;
	    OutputStream output = null;
	    try {
	      input = new FileInputStream(source);
	      output = new FileOutputStream(dest);
	      byte[] buf = new byte[1024];
	      int bytesRead;
	      while ((bytesRead = input.read(buf)) > 0) {
	        output.write(buf, 0, bytesRead);
	      }
	    } catch (IOException e) {
	      e.printStackTrace();
	    } finally {
	      try {
	        if (input != null) {
	          input.close();
	        }
	        if (output != null) {
	          output.close();
	        }
	      } catch (IOException e) {
	        e.printStackTrace();
	      }
	    }
	 }


	/**
	 * Nulls the ids of each item and of its table cells, text, barcode, serial, time and logo
	 * parts. The table walk reads row × cloum cells, so tableItems must hold at least that many.
	 */
	private void clearItems(List<Item> items) {
		if (items != null && items.size() > 0) {
			for (Item item : items) {
				item.id = null;
				item.templetId = null;
				if (item.table != null) {
					TableItem[][] itemsT = item.table.tableItems;
					for (int i = 0; i < item.table.row; i++) {
						for (int j = 0; j < item.table.cloum; j++) {
							TableItem item2 = itemsT[i][j];
							item2.setId(null);
							item2.setTableItemId(null);
						}
					}
				}
				if (item.text != null) {
					item.text.setId(null);
				}

				if (item.barcode != null) {
					item.barcode.setId(null);
				}
				if (item.serial != null) {
					item.serial.setId(null);
				}
				if (item.time != null) {
					item.time.setId(null);
				}
				if (item.logo != null) {
					item.logo.setId(null);
				}
			}
		}
	}

	/**
	 * When mService is null the connection check is skipped and the job is still posted. A
	 * RemoteException from the check is printed and the flow goes on.
	 */
	private void print() {
		//打印流程
		//1.判断打印机是否连接
		if (mService != null) {
			try {
				// With the printer closed, a dialog offers to open WDSBActivity with
				// "from_service" set, and nothing is printed this time.
				if (!mService.isPrinterOpened()) {
					WidgetUtil.showDialog(PrintActivity.this, new SelectDialog.OnSelectClickListener() {
						@Override
						public void sureClickListener() {
							Intent intent = new Intent(PrintActivity.this, WDSBActivity.class);
							intent.putExtra("from_service", true);
							startActivity(intent);
						}

						@Override
						public void cancelClickListener() {
						}
					}, getString(R.string.bt_option_content), getString(R.string.bt_option_conn), getString(R.string.bt_option_cancel), true);
					return;
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		boolean isPause = false;
		try {
			// A service paused by the progress dialog's cancel button makes the next job go out
			// with isRestart set.
			isPause = mService != null && mService.isPause();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		//打印以上步骤通过
		PrintEevent print = new PrintEevent();
		// Views are rebuilt here so copy and XL changes made after loading take effect; this also
		// resets tempMin, tempMax and totalPage.
		createTempletiews();
		print.templetViews = templetViewsList;
		if (isPause) {
			print.isRestart = true;
		}
		//发送打印信息
		EventBus.getDefault().post(print);
		// Stays disabled until a PRINT_FINISH event arrives.
		mPrintStart.setEnabled(false);
		isFinished = false;
	}

	/**
	 * Returns views tempMin..tempMax, 1-based, but only when that range lies inside
	 * minPage..maxPage; otherwise the list is empty. With tempMin 2 and tempMax 4 it takes list
	 * indices 1, 2 and 3.
	 */
	private List<RDTempletView> getTempletViewsList() {
		List<RDTempletView> views = new CopyOnWriteArrayList<RDTempletView>();
		if (templetViewsList != null) {
			//起始页和结束页合法性
			if ((tempMin >= minPage && tempMax <= maxPage)) {
				for (int i = tempMin; i <= tempMax; i++) {
					views.add(templetViewsList.get(i - 1));
				}
			}
		}
		return views;
	}

	/**
	 * Without serial or data templates it makes copy × templates views, copy-major: templates A
	 * and B with copy 2 give A, B, A, B. A template with no id is also filled from net data.
	 */
	private void createTempletiews() {
		List<RDTempletView> listTemplets = new CopyOnWriteArrayList<RDTempletView>();
		if (templetList != null && templetList.size() > 0) {

			if (!isSerial && !isExcel) {
				for (int i = 0; i < copy; i++) {
					for (Templet templet : templetList) {
						RDTempletView templetView = new RDTempletView(PrintActivity.this);
						//从网络端模板生成
						if (formClound || templet.getId() == null) {
							templetView.setTempletFromNet(templet);
						} else {//从本地模板生成
							templetView.setTemplet(templet);
						}
						templetView.setPrint(true);
						listTemplets.add(templetView);
					}
				}
			} else {
				//有自增序列
				if (isSerial) {
					for (Templet templet : templetList) {
						// When data templates are present too, a non-serial template with a total
						// above 1 is left to the data loop below.
						if (isExcel && !templet.isSerial && templet.getTotal() > 1) {
							continue;
						}
						// templetTemp is built once per template so that every view made from it
						// shares the same item view list.
						RDTempletView templetTemp = new RDTempletView(PrintActivity.this);
						templetTemp.setTemplet(templet);
						for (int i = 0; i < copy; i++) {
							for (int j = 0; j < XL; j++) {
								RDTempletView templetView = new RDTempletView(PrintActivity.this);
								if (formClound) {
									templetView.setTempletFromNet(templet);
								} else {
									templetView.setTemplet(templet);
								}
								templetView.setPrint(true);
								templetView.setItemViewList(templetTemp.getItems());
								// The serial index is the copy index, so the XL views of one copy
								// share it: copy 2 and XL 2 give indices 0, 0, 1, 1.
								templetView.setSerialIndex(i);
								listTemplets.add(templetView);
							}
						}
					}
				}
				// This is not an else branch. In a list holding both serial and total > 1
				// templets, only a templet that is both gets views from both loops.
				if (isExcel) {
					for (Templet templet : templetList) {
						// Templates with total 1 or less already got their views from the serial
						// loop; the copy count plays no part in this loop.
						if (isSerial && templet.getTotal() <= 1) {
							continue;
						}
						RDTempletView templetTemp = new RDTempletView(PrintActivity.this);
						templetTemp.setTemplet(templet);
						// Data templets give getTotal() rows × XL views, each row index repeated
						// XL times: a total of 4 with XL 2 gives 1,1,2,2,3,3,4,4 (rows count from 1).
						for (int i = 1; i <= templet.getTotal(); i++) {
							for (int j = 0; j < XL; j++) {
								RDTempletView templetView = new RDTempletView(PrintActivity.this);
								if (formClound) {
									templetView.setTempletFromNet(templet);
								} else {
									templetView.setTemplet(templet);
								}
								templetView.setPrint(true);
								templetView.setItemViewList(templetTemp.getItems());
								templetView.setIndex(i);
								listTemplets.add(templetView);
							}
						}
					}
				}
			}
		}
		// If nothing was built, for example with XL 0 or copy 0, the previous views and range stay
		// as they were.
		if (listTemplets.size() > 0) {
			templetViewsList.clear();
			templetViewsList.addAll(listTemplets);
			tempMax = listTemplets.size();
			tempMin = 1;
			totalPage = listTemplets.size();
		}
	}

	/**
	 * With a template given (the cache path) only that one is loaded and both flags stay false, so
	 * views are built in plain copy mode.
	 */
	private void createTemplets(long[] ids, Templet templet) {

		templetList.clear();
		isSerial = false;
		isExcel = false;
		if (templet != null) {
			templetList.add(templet);
			deviceName = templet.deviceName;
		} else {
			// Ids with no stored template are skipped. deviceName and ymP's visibility end up as
			// set by the last template found.
			for (long id : ids) {
				Templet templet2 = templetDB.queryTempletById(id);
				if (templet2 == null) {
					continue;
				}
				deviceName = templet2.deviceName;
				if (!templet2.isSerial && templet2.getTotal() <= 1) {
					ymP.setVisibility(View.GONE);
				} else {
					// isSerial and isExcel are cleared at the start of each load and set here.
					if (templet2.isSerial) {
						isSerial = true;
					}
					if (templet2.getTotal() > 1) {
						isExcel = true;
						// The mCopy watcher turns this text into copy, so a total of 20 sets copy
						// to 20.
						mCopy.setText("" + templet2.getTotal());
					}
					ymP.setVisibility(View.VISIBLE);
				}
				if (templet2 != null) {
					templetList.add(templet2);
				}
			}
		}

	}

	/**
	 * Only shows a dialog that exists and is hidden, so repeated PRINT_START events do not show it
	 * again.
	 */
	private void showProgressDialog() {
		if (mProgressDialog != null && !mProgressDialog.isShowing()) {
			mProgressDialog.setCanceledOnTouchOutside(true);
			mProgressDialog.show();
		}
	}

	/**
	 * Reuses the select_dialog layout; the negative button is hidden and the positive one doubles
	 * as cancel and done.
	 */
	private void initProgressDialog() {
		View contentView = getLayoutInflater().inflate(R.layout.select_dialog, null);
		mProgressText = (TextView) contentView.findViewById(R.id.select_dialog_content_tv);
		Button negativeBtn = (Button) contentView.findViewById(R.id.select_dialog_negative_btn);
		mProgressCancelBtn = (Button) contentView.findViewById(R.id.select_dialog_positive_btn);
		negativeBtn.setText(getString(R.string.print_pause));
		mProgressCancelBtn.setText(getString(R.string.print_cancel));
		negativeBtn.setVisibility(View.GONE);
		negativeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		mProgressCancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When the label matches this literal the dialog just closes; any other label
				// pauses the service first, which print() later detects through isPause. Both
				// paths set isFinished.
				if (mProgressCancelBtn.getText().equals("确定")) {
					mProgressDialog.dismiss();
				} else {
					//停止打印
					if (mService != null) {
						try {
							mService.pause();
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					if (mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();
					}
				}
				isFinished = true;
			}
		});

		mProgressDialog = new AlertDialog.Builder(this).setView(contentView).create();
	}

	/**
	 * From the "from_cache" extra; the template then comes from CacheDataHelper, and edit() opens
	 * the editor in cache mode.
	 */
	boolean fromCache = false;

	@Override
	public void initViews() {
		//templet_ids传入的选中模板的id集合
		ids = getIntent().getLongArrayExtra("templet_ids");
		boolean showEdit = getIntent().getBooleanExtra("show_edit", false);

		fromCache = getIntent().getBooleanExtra("from_cache", false);

		formClound = getIntent().getBooleanExtra("fromclound", false);

		if (ids == null || (ids != null && ids.length < 1)) {
			// Without ids only a cache launch may go on; returning here leaves templetDB null.
			if (!fromCache) {
				finish();
				return;
			}
		}
		if (showEdit) {
			edit.setVisibility(View.VISIBLE);
		} else {
			edit.setVisibility(View.GONE);
		}

		templetDB = new RDTempletDB(this);
		mCopyLess = (ImageView) findViewById(R.id.printer_copy_less_iv);
		mCopyAdd = (ImageView) findViewById(R.id.printer_copy_add_iv);
		mCopy = (TextView) findViewById(R.id.printer_copy_tv);
		mCopy.setText("" + copy);
		mPageMin = (EditText) findViewById(R.id.printer_page_min_iv);
		mPageMax = (EditText) findViewById(R.id.printer_page_max_iv);
		mAABB = (ImageView) findViewById(R.id.printer_page_open);
		mPagesParent = (RelativeLayout) findViewById(R.id.pages_parent);
		mAABBParent = (LinearLayout) findViewById(R.id.aabb_parent);

		// Index i holds the label for value i.
		for (int i = 0; i <= 5; i++) {
			if (i == 0) {
				dyndList.add("0(跟随系统)");
			} else if (i == 1) {
				dyndList.add("1(最淡)");
			} else if (i == 2) {
				dyndList.add("2(较淡)");
			} else if (i == 3) {
				dyndList.add("3(正常)");
			} else if (i == 4) {
				dyndList.add("4(较浓)");
			} else if (i == 5) {
				dyndList.add("5(最浓)");
			}
		}

		for (int i = 0; i <= 5; i++) {
			if (i == 0) {
				dysdList.add("0(跟随系统)");
			} else if (i == 1) {
				dysdList.add("1(最慢)");
			} else if (i == 2) {
				dysdList.add("2(较慢)");
			} else if (i == 3) {
				dysdList.add("3(正常)");
			} else if (i == 4) {
				dysdList.add("4(较快)");
			} else if (i == 5) {
				dysdList.add("5(最快)");
			}
		}




		if (isAABB) {
			mAABB.setBackground(getResources().getDrawable(R.drawable.common_switch_selected));
		} else {
			mAABB.setBackground(getResources().getDrawable(R.drawable.common_switch_normal));
		}

		// maxPage is left at 0 here; only minPage and tempMin start at 1.
		minPage = 1;
		tempMin = 1;
		mPageMin.setText("" + minPage);

		mPageMin.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				if (str != null && !"".equals(str)) {
					try {
						int min = Integer.valueOf(str);
						if (min >= 1 && min <= totalPage) {
							//判断是否正确
							minPage = min;
						} else if (!str.equals("" + minPage)) {
							mPageMin.setText("" + minPage);
							WidgetUtil.showToast("有效值为1~" + maxPage, PrintActivity.this);
						}
					} catch (Exception e) {
					}
				}
			}
		});
		mPageMax.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				if (str != null && !"".equals(str)) {
					try {
						int max = Integer.valueOf(str);
						if (max >= minPage && max <= totalPage) {
							//判断是否正确
							maxPage = max;
						} else if (!str.equals("" + maxPage)) {
							mPageMax.setText("" + maxPage);
							WidgetUtil.showToast("有效值为" + minPage + "~" + templetList.size(), PrintActivity.this);
						}
					} catch (Exception e) {
					}
				}

			}
		});
		mCopy.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				try {
					if (str != null && !"".equals(str)) {
						//判断数字
						int copyC = Integer.valueOf(str);
						if (copyC <= 0) {
							copy = 0;
						} else {
							copy = copyC;
						}
					} else {
						copy = 0;
					}
				} catch (Exception e) {
				}
			}
		});
		mPrintStart = (TextView) findViewById(R.id.print_start);
		mPrintInfo = (TextView) findViewById(R.id.print_info);
		mPrintInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
		if (fromCache) {
			PrintEevent printEevent = CacheDataHelper.getInstance().getPrintEevent();
			createTemplets(null, printEevent.templet);
		} else {
			createTemplets(ids, null);
		}
		// Nothing loaded, for example when every id was missing from the database, means there is
		// nothing to print.
		if (templetList == null || (templetList != null && templetList.size() < 1)) {
			finish();
			return;
		}

		dyjsb.setText("" + deviceName);

		ymtext.setText("" + YM);

		xltext.setText("" + XL);

		// Shows the "nongdu" preference, default 6, the same value the +/- buttons keep within
		// 1..15.
		sddText.setText("" + PreferenceUtil.getPrinterParams(PrintActivity.this, "nongdu", 6));

		// The preview comes from the first template, preferring the getter's path over the field.
		Templet templet = templetList.get(0);
		String imagePath = templet.picPath;
		if (templet.getPicPath() != null) {
			imagePath = templet.getPicPath();
		}
		if (imagePath != null) {
			previewView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
		}
		//生成打印图片对象
		createTempletiews();
		initProgressDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (mService != null && mService.isPrinterOpened()) {
				mStateText.setText(R.string.bt_connect);
				dyjsb.setText("" + mService.getPrinterName());
			} else {
				mStateText.setText(R.string.bt_disconnect);
				dyjsb.setText("");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Scrolls so the last line stays visible: 10 lines of 20 px give offset 200, and a 120 px view
	 * scrolls to 80.
	 */
	private void appendText(String txt) {
		mPrintInfo.append(txt);
		mPrintInfo.append("\n");
		int offset = mPrintInfo.getLineCount() * mPrintInfo.getLineHeight();
		if (offset > mPrintInfo.getHeight()) {
			mPrintInfo.scrollTo(0, offset - mPrintInfo.getHeight());
		}
	}

	/**
	 * Sums pages per template, total for non-serial and copy for serial, and keeps templates whose
	 * running end lies within minPage..maxPage. One that crosses maxPage is added and ends the
	 * walk. Totals 1,1,1,1 with range 1..2 give ends 1 and 2, then 3 is added and the walk
	 * returns: three templates.
	 */
	private List<Templet> getPrintTemplemt() {
		List<Templet> tem = new CopyOnWriteArrayList<Templet>();
		// Nothing is chosen when maxPage exceeds the number of templates.
		if (templetList != null && maxPage <= templetList.size()) {
			if (templetList.size() <= 1) {
				tem.addAll(templetList);
			} else {
				int current = 0;
				for (int i = 0; i < templetList.size(); i++) {
					Templet templet = templetList.get(i);

					int nameNum = 1;
					if (!templet.getIsSerial()) {
						nameNum = templet.getTotal();
					} else {
						nameNum = copy;
					}
					current += nameNum;
					if (current >= minPage && maxPage >= current) {
						tem.add(templet);
					} else if (maxPage < current && maxPage > templetList.get(i - 1).getTotal()) {
						tem.add(templet);
						return tem;
					}
				}
			}
		}
		return tem;
	}


	@Override
	public void initListeners() {
		mCopyLess.setOnClickListener(this);
		mCopyAdd.setOnClickListener(this);
		mPrintStart.setOnClickListener(this);
		mAABB.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_back_ll:
			if (isFinished) {
				finish();
			} else {
				WidgetUtil.showToast(R.string.print_no_finish, PrintActivity.this);
			}
			break;
		case R.id.print_start:
			print();
			break;
		case R.id.printer_copy_less_iv:
			copy -= 1;
			// The minus button never goes below 1 and toasts instead; the plus button has no upper
			// limit.
			if (copy < 1) {
				copy = 1;
				WidgetUtil.showToast(R.string.print_copy_min_options, PrintActivity.this);
			}
			mCopy.setText("" + copy);
			break;
		case R.id.printer_copy_add_iv:
			copy += 1;
			mCopy.setText("" + copy);
			break;
		case R.id.printer_page_open:
			// In this class the switch only changes its own drawable.
			isAABB = !isAABB;
			if (isAABB) {
				mAABB.setBackground(getResources().getDrawable(R.drawable.common_switch_selected));
			} else {
				mAABB.setBackground(getResources().getDrawable(R.drawable.common_switch_normal));
			}
			break;
		default:
			break;
		}
	}

	@OnClick(R.id.print_start)
	public void printStart() {
		print();
	}

	@OnClick(R.id.print_cancel)
	public void printCancel() {
		if (isFinished) {
			finish();
		} else {
			WidgetUtil.showToast(R.string.print_no_finish, PrintActivity.this);
		}
	}

	/**
	 * Only makes the field focusable and focused.
	 */
	public void showInputMethod(EditText view) {
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	/**
	 * Any id other than printer_dynd is treated as speed. A picked position is saved, then read
	 * back to set the label text.
	 */
	public void showBottomPop(int viewId) {

		View rootView = findViewById(R.id.spuer_rootview);
		View view = LayoutInflater.from(this).inflate(R.layout.labelcreate_params_text_ziti, null);
		@SuppressWarnings("deprecation")
		final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, 600);
		Button cancle = (Button) view.findViewById(R.id.label_params_text_ziti_cancel);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
			}
		});

		TextView title = (TextView) view.findViewById(R.id.label_params_text_ziti_title);
		//数据
		List<String> infos = new ArrayList<String>();
		if (viewId == R.id.printer_dynd) {
			title.setText("打印浓度");
			infos = dyndList;
		} else  {
			title.setText("打印速度");
			infos = dysdList;
		}

		ListView mSpinner = (ListView) view.findViewById(R.id.label_params_text_ziti_list);
		mSpinner.setVisibility(View.VISIBLE);
		mSpinner.setAdapter(new ListStringAdapter(this, infos));
		mSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (viewId == R.id.printer_dynd) {
					// Density shares the "nongdu" key with the +/- stepper, so picking here also
					// changes the value that stepper starts from.
					PreferenceUtil.savePrinterParams(getSelf(), "nongdu", position);
					dynd.setText(dyndList.get(PreferenceUtil.getPrinterParams(getSelf(), "nongdu", 0)));
				} else  {
					PreferenceUtil.savePrinterParams(getSelf(), "sudu", position);
					dysd.setText(dysdList.get(PreferenceUtil.getPrinterParams(getSelf(), "sudu", 0)));
				}


				popupWindow.dismiss();
			}
		});

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1f);
			}
		});
		// The window is dimmed to half while the popup is open; the dismiss listener restores full
		// alpha.
		setBackgroundAlpha(0.5f);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

	}

	public void setBackgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	@OnClick(R.id.printer_dyjsb)
	public void dyjsbF() {

	}

	@OnClick(R.id.printer_dyjsb_to)
	public void dyjsbtoF() {
		// The chosen printer comes back in onActivityResult under GET_PRINTER.
		Intent intent = new Intent(getSelf(), PrinterListActivity.class);
		intent.putExtra("printer_name", deviceName);
		startActivityForResult(intent, GET_PRINTER);
	}

	@OnClick(R.id.printer_dynd)
	public void dyndF() {
		showBottomPop(R.id.printer_dynd);
	}

	@OnClick(R.id.printer_dysd)
	public void dysdF() {
		showBottomPop(R.id.printer_dysd);
	}

	@OnClick(R.id.printer_ym_add)
	public void ymaddF() {
		YM += 1;
		ymtext.setText("" + YM);
	}

	@OnClick(R.id.printer_ym_jian)
	public void ymjianF() {
		// Both steppers stop at 0 on the way down and have no upper limit; XL 0 makes the serial
		// and data loops build no views.
		if (YM > 0)YM -= 1;
		ymtext.setText("" + YM);
	}

	@OnClick(R.id.printer_xl_add)
	public void xladdF() {
		XL += 1;
		xltext.setText("" + XL);
	}


	@OnClick(R.id.printer_xl_jian)
	public void xljianF() {
		if (XL > 0)XL -= 1;
		xltext.setText("" + XL);
	}

	@OnClick(R.id.printer_fx_0)
	public void fx0F() {
		// The four direction buttons pass 0 to 3 to setXZJD.
		setXZJD(0);
	}

	@OnClick(R.id.printer_fx_90)
	public void fx90F() {
		setXZJD(1);
	}

	@OnClick(R.id.printer_fx_180)
	public void fx180F() {
		setXZJD(2);
	}

	@OnClick(R.id.printer_fx_270)
	public void fx270F() {
		setXZJD(3);
	}


	@OnClick(R.id.print_edit)
	public void edit() {
		// The editor's saved id comes back under UPDATE_TEMPLET and reloads the templates.
		if (fromCache) {
			Intent intent = new Intent(this, LabelCreateActivity.class);
			intent.putExtra("from_cache", true);
			startActivityForResult(intent, UPDATE_TEMPLET);
		} else {
			Intent intent = new Intent(this, LabelCreateActivity.class);
			intent.putExtra("templetId", ids[0]);
			startActivityForResult(intent, UPDATE_TEMPLET);
		}
	}

	@OnClick(R.id.print_back)
	public void back() {
		// The first id goes back to the caller only when no job is running.
		if (isFinished) {
			if (ids != null) {
				Intent intent = new Intent();
				intent.putExtra("templet_save_id", ids[0]);
				setResult(RESULT_OK, intent);
			}
			finish();
		} else {
			WidgetUtil.showToast(R.string.print_no_finish, PrintActivity.this);
		}
	}

	@OnClick(R.id.printer_sd_add_iv)
	public void setSdAdd() {
		// Read, then add 1 and clamp: a stored 15 stays 15.
		int sd = PreferenceUtil.getPrinterParams(this, "nongdu", 6) + 1;
		if (sd > 15) {
			sd = 15;
		}
		PreferenceUtil.savePrinterParams(this, "nongdu", sd);
		sddText.setText("" + sd);
	}

	@OnClick(R.id.printer_sd_less_iv)
	public void setSdLess() {
		int sd = PreferenceUtil.getPrinterParams(this, "nongdu", 6) - 1;
		if (sd < 1) {
			sd = 1;
		}
		PreferenceUtil.savePrinterParams(this, "nongdu", sd);
		sddText.setText("" + sd);
	}

	/**
	 * 设置旋转角度
	 */
	private void setXZJD(int direction) {
		// All four highlights are cleared first so only the chosen direction shows as selected.
		// The value is then written to every loaded template, which print() rebuilds into views.
		fx0.setBackgroundDrawable(null);
		fx90.setBackgroundDrawable(null);
		fx180.setBackgroundDrawable(null);
		fx270.setBackgroundDrawable(null);
		fx0.setTextColor(getResources().getColor(R.color.font_color_gray));
		fx180.setTextColor(getResources().getColor(R.color.font_color_gray));
		fx90.setTextColor(getResources().getColor(R.color.font_color_gray));
		fx270.setTextColor(getResources().getColor(R.color.font_color_gray));
		if (direction == 0) {
			fx0.setBackgroundResource(R.drawable.edit_sub_btn_selected);
			fx0.setTextColor(getResources().getColor(R.color.white));
		} else if (direction == 1) {
			fx90.setBackgroundResource(R.drawable.edit_sub_btn_selected);
			fx90.setTextColor(getResources().getColor(R.color.white));
		} else if (direction == 2) {
			fx180.setBackgroundResource(R.drawable.edit_sub_btn_selected);
			fx180.setTextColor(getResources().getColor(R.color.white));
		} else if (direction == 3) {
			fx270.setBackgroundResource(R.drawable.edit_sub_btn_selected);
			fx270.setTextColor(getResources().getColor(R.color.white));
		}
		//存储旋转角度
		if (templetList != null && templetList.size() > 0) {
			for (Templet t : templetList) {
				t.direction = direction;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == GET_PRINTER) {
				String name = data.getStringExtra("name");
				if (name != null && !"".equals(name)) {
					dyjsb.setText("" + name);
					deviceName = name;
				}
			} else if (requestCode == UPDATE_TEMPLET) {
				TLog.e("PrintActivity:", " data " + data);

				if (data != null) {
					long templetid = data.getLongExtra("templet_save_id", -1);

					if (templetid != -1) {
						if (ids == null) {
							ids = new long[1];
						}
						ids[0] = templetid;
						createTemplets(ids, null);

						Templet templet = templetList.get(0);
						String imagePath = templet.picPath;
						if (templet.getPicPath() != null) {
							imagePath = templet.getPicPath();
						}

						if (imagePath != null) {
							previewView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
						}
					}
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (ids != null) {
			Intent intent = new Intent();
			intent.putExtra("templet_save_id", ids[0]);
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	@Override
	public void serviceConn() {
		super.serviceConn();
		try {
			if (mService != null && mService.isPrinterOpened()) {
				mStateText.setText(R.string.bt_connect);
				dyjsb.setText("" + mService.getPrinterName());
			} else {
				mStateText.setText(R.string.bt_disconnect);
				dyjsb.setText("");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_print;
	}

	@Override
	public boolean hideHeaderLayout() {
		return true;
	}

	@Override
	public void initDatas() {
	}
}
