package com.rd.choin;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.finalteam.okhttpfinal.HttpCycleContext;
import com.google.zxing1.FormatException;
import com.rd.choin.adapter.CodeTypeAdapter;
import com.rd.choin.adapter.ZitiAdapter;
import com.rd.choin.beans.ExcelSheetBean;
import com.rd.choin.beans.FontsBean;
import com.rd.choin.db.FontsBeanRealm;
import com.rd.choin.listener.OnDoubleClickListener;
import com.rd.choin.listener.OnLabelSortClick;
import com.rd.choin.listener.OnLabelTypesClick;
import com.rd.choin.ui.LabelMenuView;
import com.rd.choin.utils.StringUtils;
import com.rd.choin.utils.WidgetUtil;
import com.rd.label.RDTableItemView;
import com.rd.label.RDTempletView;
import com.rd.label.core.ItemView;
import com.rd.label.listener.OnLockedListener;
import com.rd.label.listener.OnTableSelectedListener;
import com.rd.label.listener.OnXYUpdateListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LabelCreateActivity extends SuperActivity implements
		OnLabelTypesClick, OnLabelSortClick,
		GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, OnDoubleClickListener,
		OnLockedListener, OnTableSelectedListener,HttpCycleContext {
	
	private Handler mHandler = new Handler();

	@BindView(R.id.create_center_menu)
	LabelMenuView labelMenuView;

	@BindView(R.id.create_templetView)
	RDTempletView templetView;

	@BindView(R.id.create_menu_hide)
	ImageButton hide;

	@BindView(R.id.create_bottom_viewp)
	LinearLayout mBottomViewP;

	@BindView(R.id.create_bottom_popview)
	LinearLayout createBottomPopview;

	@BindView(R.id.create_content_jianpan_p)
	LinearLayout jianPanP;
	
	private ZitiAdapter zitiAdapter;

	/**
	 * Wires the X/Y panel to one item. The labels are refreshed from the item's own listener as
	 * well, so drags on the canvas and button presses show the same millimetre values.
	 */
	private void setXY(View view,final ItemView itemView) {
		final ImageView xadd = (ImageView) view.findViewById(R.id.create_x_jia);
		final ImageView xjian = (ImageView) view.findViewById(R.id.create_x_jian);
		final ImageView yadd = (ImageView) view.findViewById(R.id.create_y_jia);
		final ImageView yjian = (ImageView) view.findViewById(R.id.create_y_jian);
		final TextView xT = (TextView) view.findViewById(R.id.create_x_nr);
		final TextView yT = (TextView) view.findViewById(R.id.create_y_nr);
		xT.setText("" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.left)));
		yT.setText("" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.top)));
		itemView.setXYUpdateListener(new OnXYUpdateListener() {

			@Override
			public void onUpdate() {
				xT.setText("" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.left)));
				yT.setText("" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.top)));
			}
		});
		xT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showXEditTextAlertDialog(itemView, xT, "" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.left)));
			}
		});
		yT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showYEditTextAlertDialog(itemView, yT, "" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.top)));
			}
		});
		xadd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Steps are in pixels while the labels show millimetres. The item is clamped so
				// its right edge stays inside the frame: left 97, width 50, frame 148 gives 99 +
				// 50 ≥ 148, so left becomes 98.
				float xx = itemView.mItem.left + 2;
				if (xx + itemView.mItem.width >= templetView.mFrameWidth) {
					xx = templetView.mFrameWidth - itemView.mItem.width;
				}
				itemView.mItem.left = xx;
				xT.setText("" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.left)));
				// Passing true redraws immediately, the same as the other position buttons.
				templetView.updateItemView(true);
			}
		});
		xjian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Clamps at the frame's left edge, so left never goes below 0.
				float xx = itemView.mItem.left - 2;
				if (xx <= 0) {
					xx = 0;
				}
				itemView.mItem.left = xx;
				xT.setText("" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.left)));
				templetView.updateItemView(true);
			}
		});
		yadd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// This button lowers top, moving the item up, and clamps it at 0.
				float yy = itemView.mItem.top - 2;
				if (yy <= 0) {
					yy = 0;
				}
				itemView.mItem.top = yy;
				yT.setText("" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.top)));
				templetView.updateItemView(true);
			}
		});
		yjian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// This button raises top, moving the item down, and keeps its bottom edge inside
				// the frame height.
				float yy = itemView.mItem.top + 2;
				if (yy + itemView.mItem.height >= templetView.mFrameHeight) {
					yy = templetView.mFrameHeight - itemView.mItem.height;
				}
				itemView.mItem.top = yy;
				yT.setText("" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.top)));
				templetView.updateItemView(true);
			}
		});
	}

	private void setContentView(View view,final ItemView itemView) {
		final TextView content = (TextView) view.findViewById(R.id.label_params_text_content);
		final ImageView scan = (ImageView) view.findViewById(R.id.label_params_text_scan);
		content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (jianPanP.getVisibility() == View.GONE) {
					jianPanP.setVisibility(View.VISIBLE);
				}
				showInputMethod();
			}
		});
		scan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showScanView(itemView);
			}
		});
	}

	private void setExcelView(View view, final ItemView itemView) {
		final TextView content = (TextView) view.findViewById(R.id.label_params_text_content);
		final EditText cloum = (EditText) view.findViewById(R.id.label_params_excel_cloum);
		final TextView ename = (TextView) view.findViewById(R.id.label_params_excel_name);
		final RelativeLayout ll_cloum = (RelativeLayout) view.findViewById(R.id.label_params_excel_cloum_p);
		final RelativeLayout ll_e_s = (RelativeLayout) view.findViewById(R.id.label_params_excel_s_p);
		ImageView home = (ImageView) view.findViewById(R.id.label_params_excel_home);
		ImageView prev = (ImageView) view.findViewById(R.id.label_params_excel_prev);
		ImageView next = (ImageView) view.findViewById(R.id.label_params_excel_next);
		ImageView end = (ImageView) view.findViewById(R.id.label_params_excel_end);
		final TextView currentTxt = (TextView) view.findViewById(R.id.label_params_excel_text);
		currentTxt.setText(itemView.getCurrentIndex() + "/" + itemView.getTotal());
		ename.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Uses whichever view is selected at click time, not the itemView this panel was
				// built for.
				ItemView mItemView = templetView.getSelectedView();
				boolean isMutil = templetView.getSelectedView().isMultiView();
				showDaoRuView(mItemView, isMutil);
			}
		});
		if (itemView.mItem.excelname != null) {
			final ExcelSheetBean bean = createFilesDatasFromGson(itemView.mItem.exceldatas);
			final List<String> cloums = createCloums(bean);
			if (cloums != null && cloums.size() > 0) {
				// excelcloum is used directly as an index into the column list, so it must lie
				// within the parsed sheet's columns.
				cloum.setText("" + cloums.get(itemView.mItem.excelcloum));
			}
			ll_cloum.setVisibility(View.VISIBLE);
			ll_e_s.setVisibility(View.VISIBLE);
			ename.setText("" + itemView.mItem.excelname);
			cloum.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					showDaoRuCloumsTitlesView(itemView, bean, cloums);
				}
			});
			home.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Each navigation button moves the item to another data row, then refreshes
					// the content text, the "current/total" counter and the canvas, in that order.
					itemView.showHome();
					content.setText("" + itemView.mItem.content);
					currentTxt.setText(itemView.getCurrentIndex() + "/" + itemView.getTotal());
					templetView.updateItemView(true);
				}
			});
			prev.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					itemView.showPrev();
					content.setText("" + itemView.mItem.content);
					currentTxt.setText(itemView.getCurrentIndex() + "/" + itemView.getTotal());
					templetView.updateItemView(true);
				}
			});
			next.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					itemView.showNext();
					content.setText("" + itemView.mItem.content);
					currentTxt.setText(itemView.getCurrentIndex() + "/" + itemView.getTotal());
					templetView.updateItemView(true);
				}
			});
			end.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					itemView.showEnd();
					content.setText("" + itemView.mItem.content);
					currentTxt.setText(itemView.getCurrentIndex() + "/" + itemView.getTotal());
					templetView.updateItemView(true);
				}
			});
		} else {
			// With no workbook attached, the column and row-navigation rows are hidden and the
			// name field shows the placeholder text.
			ll_cloum.setVisibility(View.GONE);
			ll_e_s.setVisibility(View.GONE);
			ename.setText(R.string.create_content_filename);
		}
	}

	private void setJianPanView(final ItemView itemView) {
		final EditText jianPanContent = (EditText) this.findViewById(R.id.edit_jianpan_input);
		ImageView jianPanOk = (ImageView) this.findViewById(R.id.edit_jianpan_ok);
		ImageView jianPanDel = (ImageView) this.findViewById(R.id.edit_jianpan_delete);
		jianPanContent.setHorizontallyScrolling(true);
		jianPanContent.setFocusable(true);
		jianPanContent.requestFocus();
		jianPanContent.requestFocusFromTouch();
		if (itemView != null && itemView.mItem.content != null) {
			// The default placeholder content is shown as a hint, so the field starts empty rather
			// than holding the placeholder as real text.
			if (itemView.mItem.content.equals(getString(R.string.defalt_textview_content))) {
				jianPanContent.setHint(R.string.defalt_textview_content);
			} else {
				String defaultString = itemView.mItem.content;
				// For type 0 items, every occurrence of the literal text "null" is removed before
				// editing.
				if (defaultString != null && defaultString.contains("null") && itemView.mItem.type == 0) {
					defaultString = defaultString.replace("null", "");
				}
				jianPanContent.setText(defaultString);
				jianPanContent.setSelection(defaultString.length());
			}
		}
		// Type 1 items take plain single-line text input.
		if (itemView.mItem.type == 1) {
			jianPanContent.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		// Type 4 items are tables: the table view gets this field so it can route typing into its
		// selected cell.
		if (itemView.mItem.type == 4) {
			((RDTableItemView) itemView).setJianPanEditText(jianPanContent);
		}
		jianPanContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Live preview applies only while the keyboard panel is open, only to type 0
				// items, and only if this item is still the selected one. It redraws with false,
				// while the confirm button redraws with true.
				if (jianPanP.getVisibility() == View.VISIBLE) {
					if (itemView.mItem.type == 0) {
						if (itemView == templetView.getSelectedView()) {
							String edit = s.toString();
							edit = getLineContent(jianPanContent);
							if (edit != null) {
								// When the item has row data, the edit goes into the current row
								// instead of replacing the plain content.
								if (itemView.mItem.datas != null) {
									itemView.setIndexData(edit);
								} else {
									itemView.mItem.content = edit;
								}
								templetView.updateItemView(false);
							}
						}
					}
				}
			}
		});
		jianPanOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				String edit = jianPanContent.getText().toString();
				if(itemView.mItem.type == 0){
					edit = getLineContent(jianPanContent);
				}
				// Confirm applies to the currently selected view, which can differ from the view
				// this panel was built for.
				ItemView otherSelectedView = templetView.getSelectedView();
				if (otherSelectedView instanceof RDTableItemView) {
					((RDTableItemView) otherSelectedView).addText(edit);
					templetView.updateItemView(true);
				} else {
					if (otherSelectedView != null && otherSelectedView.mItem != null) {
						if (otherSelectedView.mItem.type == 1) {
							// Barcode content is rejected if it contains Chinese characters; the
							// toast says the input does not match the format.
							if(isContainChinese(edit)){
								WidgetUtil.showToast("输入的内容与规范不符",LabelCreateActivity.this);
								return;
							}
							// Code type 4 keeps the first 7 digits and appends a computed check
							// digit, giving 8 digits. Shorter input is rejected before parsing.
							if(otherSelectedView.mItem.barcode.codeType == 4 ){
								if (TextUtils.isEmpty(edit) || edit.length() < 7) {
									WidgetUtil.showToast(R.string.code_format_error,LabelCreateActivity.this);
									return;
								}
								try {
									long code = Long.parseLong(edit.substring(0, 7));
									edit = ""+code +getStandardUPCEANChecksum(""+code);
								} catch (FormatException e) {
									e.printStackTrace();
								}
							}
							// Code type 5 keeps the first 12 digits and appends a check digit,
							// giving 13 digits.
							if(otherSelectedView.mItem.barcode.codeType == 5){
								if (TextUtils.isEmpty(edit) || edit.length() < 12) {
									WidgetUtil.showToast(R.string.code_format_error,LabelCreateActivity.this);
									return;
								}
								try {
									long code = Long.parseLong(edit.substring(0, 12));
									edit = ""+code +getStandardUPCEANChecksum(""+code);
								} catch (FormatException e) {
									e.printStackTrace();
								}
							}
						}
						// Types 1 and 2 may not be empty. This check runs after the digit
						// rewriting above, and the toast says the content cannot be empty.
						if ((otherSelectedView.mItem.type == 1 || otherSelectedView.mItem.type == 2)
								&& TextUtils.isEmpty(edit)) {
							WidgetUtil.showToast("输入的内容不能为空", LabelCreateActivity.this);
							return;
						}
						if (edit != null) {
							if (otherSelectedView.mItem.datas != null) {
								otherSelectedView.setIndexData(edit);
							} else {
								otherSelectedView.mItem.content = edit;
							}
							templetView.updateItemView(true);
						}
					}
				}
				labelMenuView.setVisibility(View.VISIBLE);
				jianPanP.setVisibility(View.GONE);
				hideInputMethod(jianPanContent);
				// Restoring the bottom panel waits 100 ms after the input method is hidden, and
				// only acts if the panel is still gone.
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (mBottomViewP.getVisibility() == View.GONE) {
							mBottomViewP.setVisibility(View.VISIBLE);
							hide.setImageResource(R.drawable.labels_create_down);
						}
					}
				}, 100);
			}
		});
		jianPanDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				jianPanContent.setText("");
			}
		});
	}
	
	private void showZitiXZView(final ItemView itemView,final TextView ziti){
		if (createBottomPopview.getVisibility() == View.GONE) {
			createBottomPopview.setVisibility(View.VISIBLE);
		}
		createBottomPopview.removeAllViews();
		View view = LayoutInflater.from(this).inflate(R.layout.labelcreate_params_text_ziti, null);
		Button cancel = (Button) view.findViewById(R.id.label_params_text_ziti_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				createBottomPopview.removeAllViews();
				createBottomPopview.setVisibility(View.GONE);
			}
		});
		
		// The list is built by getAllFontsBean: the built-in fonts first, then stored fonts whose
		// files still exist, then one download entry at the end.
		final List<FontsBean> fontsBeans = getAllFontsBean(FontsBeanRealm.queryAllFontsBean(mRealm, MyApplication.getSystemL()));
		
		ListView listview = (ListView) view.findViewById(R.id.label_params_text_ziti_list);
		listview.setVisibility(View.VISIBLE);
		
		zitiAdapter = new ZitiAdapter(LabelCreateActivity.this, fontsBeans);
		listview.setAdapter(zitiAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int i, long arg3) {
				// the last entry opens the font download screen
				if(i<fontsBeans.size()-1){
					// Relies on the adapter having stored the row's FontsBean as the view tag.
					// Built-in entries get no path set in getAllFontsBean.
					FontsBean fonts = (FontsBean) view.getTag();
					itemView.setFontType(fonts.getPath());
					templetView.updateItemView(true);
					ziti.setText(fonts.getName());
					createBottomPopview.removeAllViews();
					createBottomPopview.setVisibility(View.GONE);
				}else{
					Intent intent = new Intent(LabelCreateActivity.this, FontsActivity.class);
					// Request code 6 identifies the return from the font download screen.
					startActivityForResult(intent, 6);
				}
			}
		});
		createBottomPopview.addView(view);
	}
	
	/**
	 * Stored fonts without a path, or whose file is missing on disk, are skipped. The list always
	 * ends with the "download new font" entry, even when no fonts are stored.
	 */
	private List<FontsBean> getAllFontsBean(List<FontsBean> fontsBeans){
		List<FontsBean> fontsBeanlist = new CopyOnWriteArrayList<>();
		String fontNames[] = getResources().getStringArray(R.array.default_fonts);
		for (String string : fontNames) {
			FontsBean fonts = new FontsBean();
			fonts.setName(string);
			fonts.setLanguage("chinese");
			fontsBeanlist.add(fonts);
		}
		if(fontsBeans!=null && fontsBeans.size()>0){
			for (FontsBean fontsBean : fontsBeans) {
				if(!TextUtils.isEmpty(fontsBean.getPath())){
					File file = new File(fontsBean.getPath());
					if(file.exists()){
						fontsBeanlist.add(fontsBean);
					}
				}
			}
		}
		FontsBean fonts = new FontsBean();
		fonts.setName("下载新字体");
		fontsBeanlist.add(fonts);
		return fontsBeanlist;
	}
	
	/**
	 * Reuses the font picker layout with a different title ("encoding format"). The list is only
	 * shown for type 1 items.
	 */
	private void showBMGEView(final ItemView itemView,final TextView codeT,final String codeTypes[]){
		if (createBottomPopview.getVisibility() == View.GONE) {
			createBottomPopview.setVisibility(View.VISIBLE);
		}
		createBottomPopview.removeAllViews();
		View view = LayoutInflater.from(this).inflate(R.layout.labelcreate_params_text_ziti, null);
		Button cancel = (Button) view.findViewById(R.id.label_params_text_ziti_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				createBottomPopview.removeAllViews();
				createBottomPopview.setVisibility(View.GONE);
			}
		});
		TextView title = (TextView) view.findViewById(R.id.label_params_text_ziti_title);
		title.setText("编码格式");
		if (1 == itemView.mItem.type) {
			ListView listview = (ListView) view.findViewById(R.id.label_params_text_ziti_list);
			listview.setVisibility(View.VISIBLE);
			
			listview.setAdapter(new CodeTypeAdapter(LabelCreateActivity.this, codeTypes));
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int i, long arg3) {
					
					// The existing content is checked and rewritten for the chosen code type
					// before setCodeType is called, using the same 7- and 12-digit rules as the
					// keyboard confirm. Invalid content leaves the code type unchanged.
					if(itemView.mItem.type == 1){
						String edit = itemView.mItem.content;
						if(isContainChinese(edit) || TextUtils.isEmpty(edit)){
							WidgetUtil.showToast("输入的内容与规范不符",LabelCreateActivity.this);
							return;
						}
						if(i == 4){
							if (TextUtils.isEmpty(edit) || edit.length() < 7) {
								WidgetUtil.showToast(R.string.code_format_error,LabelCreateActivity.this);
								return;
							}
							try {
								long code = Long.parseLong(edit.substring(0, 7));
								edit = ""+code +getStandardUPCEANChecksum(""+code);
							} catch (FormatException e) {
								e.printStackTrace();
							}
						}
						if(i == 5){
							if (TextUtils.isEmpty(edit) || edit.length() < 12) {
								WidgetUtil.showToast(R.string.code_format_error,LabelCreateActivity.this);
								return;
							}
							try {
								long code = Long.parseLong(edit.substring(0, 12));
								edit = ""+code +getStandardUPCEANChecksum(""+code);
							} catch (FormatException e) {
								e.printStackTrace();
							}
						}
						itemView.mItem.content = edit;
					}
					
					itemView.setCodeType(i);
					templetView.updateItemView(true);
					// The list position is used directly as the code type, so codeTypes must be
					// ordered to match those values.
					codeT.setText(codeTypes[i]);
					createBottomPopview.removeAllViews();
					createBottomPopview.setVisibility(View.GONE);
				}
			});
		}
		createBottomPopview.addView(view);
	}


}
