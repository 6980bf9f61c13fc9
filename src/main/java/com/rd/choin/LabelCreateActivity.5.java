package com.rd.choin;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import cn.finalteam.okhttpfinal.HttpCycleContext;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.rd.choin.beans.FontsBean;
import com.rd.choin.db.FontsBeanRealm;
import com.rd.choin.listener.OnDoubleClickListener;
import com.rd.choin.listener.OnLabelSortClick;
import com.rd.choin.listener.OnLabelTypesClick;
import com.rd.choin.utils.StringUtils;
import com.rd.label.RDTempletView;
import com.rd.label.core.ItemView;
import com.rd.label.listener.OnLockedListener;
import com.rd.label.listener.OnTableSelectedListener;
import com.rd.label.listener.OnWHUpdateListener;
import com.rd.label.listener.OnZTUpdateListener;

import io.realm.Realm;
import java.util.List;

/**
 * 创建模板
 */
public class LabelCreateActivity extends SuperActivity implements
		OnLabelTypesClick, OnLabelSortClick,
		GestureDetector.OnGestureListener,
		GestureDetector.OnDoubleTapListener,
		OnDoubleClickListener, OnLockedListener, OnTableSelectedListener,
		HttpCycleContext {

	/**
	 * Bound by ButterKnife, so it is null until binding has run. Every setup method below reads
	 * and redraws through it.
	 */
	@BindView(R.id.create_templetView)
	RDTempletView templetView;

	private void showPicGallery() {
		// Opens the gallery for exactly one image, cropped and compressed. The picked result comes
		// back through onActivityResult with request code 188, so the handler must check that same
		// value.
		PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
				.theme(R.style.picture_default_style).maxSelectNum(1) // 最大图片选择数量
				.minSelectNum(1) // 最小选择数量
				.imageSpanCount(4) // 每行显示个数
				.selectionMode(1)// 多选 or 单选
				.previewImage(true) // 是否可预览图片
				.previewVideo(false)// 是否可预览视频
				.enablePreviewAudio(false) // 是否可播放音频
				.isCamera(true) // 是否显示拍照按钮
				.isZoomAnim(true) // 图片列表点击 缩放效果
				.enableCrop(true)// 是否裁剪
				.compress(true)// 是否压缩
				.synOrAsy(true)//同步true或异步false
				.glideOverride(160, 160)
				.freeStyleCropEnabled(true)// 裁剪框是否可拖拽
				.showCropFrame(true)// 是否显示裁剪边框
				.showCropGrid(true)// 是否显示裁剪矩阵
				.minimumCompressSize(100)// 小于100kb的图片不压缩
				.rotateEnabled(true) // 裁剪是否可旋转图片
				.forResult(188);
	}

	/**
	 * Sets the alpha of the whole activity window, not of a single view. 1.0 is fully opaque and
	 * smaller values fade everything in the window.
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * 变量的增减与编辑
	 */
	private void setDiJInBianLiang(View view, final ItemView itemView) {
		ImageView jian = (ImageView) view
				.findViewById(R.id.create_dijingbianliang_jian);
		final TextView neirong = (TextView) view
				.findViewById(R.id.create_dijingbianliang_neirong);
		ImageView jia = (ImageView) view
				.findViewById(R.id.create_dijingbianliang_jia);
		// The "" + prefix makes this a String. TextView.setText(int) would treat the number as a
		// string resource id instead.
		neirong.setText("" + itemView.mItem.variable);
		jian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The decrement is only stored if the result stays at or above zero. For example,
				// 1 becomes 0, but a tap at 0 changes neither the field nor the text.
				int var = itemView.mItem.variable;
				var--;
				if (var >= 0) {
					itemView.mItem.variable = var;
					neirong.setText("" + itemView.mItem.variable);
				}
			}
		});
		jia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Increments have no upper bound. The value is written back and shown on every
				// tap.
				int var = itemView.mItem.variable;
				var++;
				neirong.setText("" + var);
				itemView.mItem.variable = var;
			}
		});
		neirong.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog receives the current value as text and the label it should update
				// after editing.
				showVariableEditTextAlertDialog(itemView, neirong,
						"" + itemView.mItem.variable);
			}
		});
	}

	private void setZiTiAndDaXiao(View view, final ItemView itemView) {
		final TextView xianshiZiti = (TextView) view
				.findViewById(R.id.create_text_xianshi_ziti);
		ImageView xuanzeZiTi = (ImageView) view
				.findViewById(R.id.create_text_xuanze_ziti);
		ImageView jian = (ImageView) view
				.findViewById(R.id.create_zitidaxiao_jian);
		final TextView neirong = (TextView) view
				.findViewById(R.id.create_zitidaxiao_neirong);
		ImageView jia = (ImageView) view
				.findViewById(R.id.create_zitidaxiao_jia);
		// The text size is kept in pixels and shown in millimetres through
		// templetView.convertPxToMm. Every display and dialog value below goes through the same
		// conversion.
		neirong.setText(""
				+ StringUtils.floatTox(templetView
						.convertPxToMm(itemView.mItem.text.size)));
		// Fonts are read from the activity's Realm instance. Any fonts the query does not return
		// never get a name shown for them.
		Realm realm = mRealm;
		List<FontsBean> fontsBeanList = getAllFontsBean(FontsBeanRealm
				.queryAllFontsBean(realm, MyApplication.getSystemL()));
		// This refreshes the shown size whenever the item view reports a font update. Without it
		// the panel would keep an old number after the size changes somewhere other than these
		// buttons.
		itemView.setZTUpdateListener(new OnZTUpdateListener() {

			@Override
			public void onUpdate() {
				neirong.setText(""
						+ StringUtils.floatTox(templetView
								.convertPxToMm(itemView.mItem.text.size)));
			}
		});
		// A font name is shown only when some FontsBean path equals fontType. The loop does not
		// stop at the first match, so if paths repeat, the last matching name is shown. With no
		// match, the label keeps whatever text it already had.
		if (itemView.mItem.text.fontType != null && fontsBeanList != null) {
			for (FontsBean fb : fontsBeanList) {
				if (fb.getPath() != null
						&& fb.getPath().equals(itemView.mItem.text.fontType)) {
					xianshiZiti.setText("" + fb.getName());
				}
			}
		}
		xuanzeZiTi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showZitiXZView(itemView, xianshiZiti);
			}
		});
		xianshiZiti.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showZitiXZView(itemView, xianshiZiti);
			}
		});
		jian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The size changes in 2 px steps, so the millimetre value shown moves by whatever
				// 2 px converts to. No lower limit is checked here.
				itemView.mItem.text.size -= 2;
				neirong.setText(""
						+ StringUtils.floatTox(templetView
								.convertPxToMm(itemView.mItem.text.size)));
				// Redraws the template so the canvas matches the changed model. The same call
				// follows each edit below.
				templetView.updateItemView(true);
			}
		});
		jia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemView.mItem.text.size += 2;
				neirong.setText(""
						+ StringUtils.floatTox(templetView
								.convertPxToMm(itemView.mItem.text.size)));
				templetView.updateItemView(true);
			}
		});
		neirong.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog receives the millimetre value in the same format as the label, not
				// the raw pixel size.
				showZTDXEditTextAlertDialog(
						itemView,
						neirong,
						""
								+ StringUtils.floatTox(templetView
										.convertPxToMm(itemView.mItem.text.size)));
			}
		});
	}

	private void setWenBenYangShi(View view, final ItemView itemView) {
		final ImageButton b = (ImageButton) view
				.findViewById(R.id.create_text_wbys_b);
		final ImageButton u = (ImageButton) view
				.findViewById(R.id.create_text_wbys_u);
		final ImageButton d = (ImageButton) view
				.findViewById(R.id.create_text_wbys_d);
		final ImageButton i = (ImageButton) view
				.findViewById(R.id.create_text_wbys_i);
		final ImageButton t = (ImageButton) view
				.findViewById(R.id.create_text_wbys_t);
		// Only the selected backgrounds are applied here. Buttons for flags that are off keep
		// their layout background, so that background has to look like the matching _normal
		// drawable.
		if (itemView.mItem.text.B) {
			b.setBackgroundResource(R.drawable.labelcreate_b_selected);
		}
		if (itemView.mItem.text.U) {
			u.setBackgroundResource(R.drawable.labelcreate_u_selected);
		}
		if (itemView.mItem.text.D) {
			d.setBackgroundResource(R.drawable.labelcreate_d_selected);
		}
		if (itemView.mItem.text.T) {
			t.setBackgroundResource(R.drawable.labelcreate_t_selected);
		}
		if (itemView.mItem.text.I) {
			i.setBackgroundResource(R.drawable.labelcreate_i_selected);
		}
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemView.mItem.text.B = !itemView.mItem.text.B;
				b.setBackgroundResource(itemView.mItem.text.B ? R.drawable.labelcreate_b_selected
						: R.drawable.labelcreate_b_normal);
				templetView.updateItemView(true);
			}
		});
		u.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemView.mItem.text.U = !itemView.mItem.text.U;
				u.setBackgroundResource(itemView.mItem.text.U ? R.drawable.labelcreate_u_selected
						: R.drawable.labelcreate_u_normal);
				templetView.updateItemView(true);
			}
		});
		d.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemView.mItem.text.D = !itemView.mItem.text.D;
				d.setBackgroundResource(itemView.mItem.text.D ? R.drawable.labelcreate_d_selected
						: R.drawable.labelcreate_d_normal);
				templetView.updateItemView(true);
			}
		});
		t.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemView.mItem.text.T = !itemView.mItem.text.T;
				t.setBackgroundResource(itemView.mItem.text.T ? R.drawable.labelcreate_t_selected
						: R.drawable.labelcreate_t_normal);
				templetView.updateItemView(true);
			}
		});
		i.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemView.mItem.text.I = !itemView.mItem.text.I;
				i.setBackgroundResource(itemView.mItem.text.I ? R.drawable.labelcreate_i_selected
						: R.drawable.labelcreate_i_normal);
				templetView.updateItemView(true);
			}
		});
	}

	private void setWenBenDuiQI(View view, final ItemView itemView) {
		TextView jl = (TextView) view.findViewById(R.id.create_text_dq_jl);
		TextView jz = (TextView) view.findViewById(R.id.create_text_dq_jz);
		TextView jr = (TextView) view.findViewById(R.id.create_text_dq_jr);
		// All three alignment buttons are first reset to unselected. Then at most one is
		// highlighted, so a sort value other than 0, 1 or 2 leaves none highlighted.
		jl.setBackgroundDrawable(null);
		jl.setTextColor(getResources().getColor(R.color.font_color_gray));
		jz.setBackgroundDrawable(null);
		jz.setTextColor(getResources().getColor(R.color.font_color_gray));
		jr.setBackgroundDrawable(null);
		jr.setTextColor(getResources().getColor(R.color.font_color_gray));
		if (itemView.mItem.text.sort == 0) {
			jl.setBackgroundResource(R.drawable.edit_sub_btn_selected);
			jl.setTextColor(getResources().getColor(R.color.white));
		} else if (itemView.mItem.text.sort == 1) {
			jz.setBackgroundResource(R.drawable.edit_sub_btn_selected);
			jz.setTextColor(getResources().getColor(R.color.white));
		} else if (itemView.mItem.text.sort == 2) {
			jr.setBackgroundResource(R.drawable.edit_sub_btn_selected);
			jr.setTextColor(getResources().getColor(R.color.white));
		}
		jl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The model is updated and redrawn first. Then the three buttons are restyled so
				// exactly one shows as selected.
				itemView.mItem.text.sort = 0;
				templetView.updateItemView(true);
				jl.setBackgroundResource(R.drawable.edit_sub_btn_selected);
				jl.setTextColor(getResources().getColor(R.color.white));
				jz.setBackgroundDrawable(null);
				jz.setTextColor(getResources().getColor(R.color.font_color_gray));
				jr.setBackgroundDrawable(null);
				jr.setTextColor(getResources().getColor(R.color.font_color_gray));
			}
		});
		jz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemView.mItem.text.sort = 1;
				templetView.updateItemView(true);
				jz.setBackgroundResource(R.drawable.edit_sub_btn_selected);
				jz.setTextColor(getResources().getColor(R.color.white));
				jl.setBackgroundDrawable(null);
				jl.setTextColor(getResources().getColor(R.color.font_color_gray));
				jr.setBackgroundDrawable(null);
				jr.setTextColor(getResources().getColor(R.color.font_color_gray));
			}
		});
		jr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemView.mItem.text.sort = 2;
				templetView.updateItemView(true);
				jl.setBackgroundDrawable(null);
				jl.setTextColor(getResources().getColor(R.color.font_color_gray));
				jz.setBackgroundDrawable(null);
				jz.setTextColor(getResources().getColor(R.color.font_color_gray));
				jr.setBackgroundResource(R.drawable.edit_sub_btn_selected);
				jr.setTextColor(getResources().getColor(R.color.white));
			}
		});
	}

	private void setZJAndHJ(View view, final ItemView itemView) {
		ImageView zjjia = (ImageView) view.findViewById(R.id.create_zj_jia);
		ImageView zjjian = (ImageView) view.findViewById(R.id.create_zj_jian);
		ImageView hjjia = (ImageView) view.findViewById(R.id.create_hj_jia);
		ImageView hjjian = (ImageView) view.findViewById(R.id.create_hj_jian);
		final TextView zjT = (TextView) view.findViewById(R.id.create_zj_nr);
		final TextView hjT = (TextView) view.findViewById(R.id.create_hj_nr);
		// Spacing is formatted with floatToxx while line spacing uses floatTox. The dialogs below
		// pass values in the same format as the labels.
		zjT.setText(""
				+ StringUtils.floatToxx(templetView
						.convertPxToMm(itemView.mItem.text.spacing)));
		hjT.setText(""
				+ StringUtils.floatTox(templetView
						.convertPxToMm(itemView.mItem.text.hang)));
		zjT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showZiJianEditTextAlertDialog(
						itemView,
						zjT,
						""
								+ StringUtils.floatToxx(templetView
										.convertPxToMm(itemView.mItem.text.spacing)));
			}
		});
		hjT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showHangJianEditTextAlertDialog(
						itemView,
						hjT,
						""
								+ StringUtils.floatTox(templetView
										.convertPxToMm(itemView.mItem.text.hang)));
			}
		});
		zjjia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The 0.1 step is in pixels, because spacing is the raw field that is later
				// converted to millimetres. The compound assignment narrows the double back to
				// float.
				itemView.mItem.text.spacing += 0.1;
				zjT.setText(""
						+ StringUtils.floatToxx(templetView
								.convertPxToMm(itemView.mItem.text.spacing)));
				templetView.updateItemView(true);
			}
		});
		zjjian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This keeps spacing at or above zero. For example, at 0.05 the subtraction would
				// give -0.05, so the tap is ignored.
				if (itemView.mItem.text.spacing - 0.1F >= 0.0F) {
					itemView.mItem.text.spacing = itemView.mItem.text.spacing - 0.1F;
					zjT.setText(""
							+ StringUtils.floatToxx(templetView
									.convertPxToMm(itemView.mItem.text.spacing)));
					templetView.updateItemView(true);
				}
			}
		});
		hjjia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemView.mItem.text.hang += 0.1;
				hjT.setText("" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.text.hang)));
				templetView.updateItemView(true);
			}
		});
		hjjian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Line spacing is only decremented while it is still positive.
				if (itemView.mItem.text.hang > 0) {
					itemView.mItem.text.hang -= 0.1;
					hjT.setText("" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.text.hang)));
					templetView.updateItemView(true);
				}
			}
		});
	}

	private void setWH(View view, final ItemView itemView) {
		ImageView wjia = (ImageView) view.findViewById(R.id.create_w_jia);
		ImageView wjian = (ImageView) view.findViewById(R.id.create_w_jian);
		ImageView hjia = (ImageView) view.findViewById(R.id.create_h_jia);
		ImageView hjian = (ImageView) view.findViewById(R.id.create_h_jian);
		final TextView wT = (TextView) view.findViewById(R.id.create_w_nr);
		final TextView hT = (TextView) view.findViewById(R.id.create_h_nr);
		wT.setText("" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.width)));
		hT.setText("" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.height)));
		// This keeps the width and height labels in step when the item view reports a size change
		// outside these buttons.
		itemView.setWHUpdateListener(new OnWHUpdateListener() {
			@Override
			public void onUpdate() {
				wT.setText("" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.width)));
				hT.setText("" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.height)));
			}
		});
		wT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showKuangEditTextAlertDialog(itemView, wT,
						""
								+ StringUtils.floatTox(templetView
										.convertPxToMm(itemView.mItem.width)));
			}
		});
		hT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showGaoEditTextAlertDialog(itemView, hT,
						""
								+ StringUtils.floatTox(templetView
										.convertPxToMm(itemView.mItem.height)));
			}
		});
		wjia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Width and height change in 2 px steps, shown in millimetres after conversion.
				// The decrement buttons below check no lower limit.
				itemView.mItem.width += 2;
				wT.setText("" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.width)));
				templetView.updateItemView(true);
			}
		});
		wjian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemView.mItem.width -= 2;
				wT.setText("" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.width)));
				templetView.updateItemView(true);
			}
		});
		hjia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemView.mItem.height += 2;
				hT.setText("" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.height)));
				templetView.updateItemView(true);
			}
		});
		hjian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemView.mItem.height -= 2;
				hT.setText("" + StringUtils.floatTox(templetView.convertPxToMm(itemView.mItem.height)));
				templetView.updateItemView(true);
			}
		});
	}

}
