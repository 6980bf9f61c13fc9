/*
 * Shows a modal progress dialog whose content is a layout with an animated icon and a text view.
 * createDialog builds it with a dedicated style and layout, and callers then set the message and
 * show it. The icon animation starts on window focus changes. Touches outside never cancel it,
 * because the override always passes false to the superclass.
 */
package com.rd.choin.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.choin.R;

/**
 * 进度条 
 */
public class CustomProgressDialog extends Dialog {
	private Context mContext;

	public CustomProgressDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}

	/**
	 * setMessage depends on the content view set here: it looks up the text view by id and does
	 * nothing when it is absent.
	 */
	public static CustomProgressDialog createDialog(Context context) {
		CustomProgressDialog mDialog = new CustomProgressDialog(context,
				R.style.style_other_custom_progress_dialog);
		mDialog.setContentView(R.layout.view_common_custom_progress_dialog);
		Window win = mDialog.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.gravity = Gravity.CENTER;
		mDialog.setCanceledOnTouchOutside(false);

		return mDialog;
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on both focus gain and focus loss. The icon's background must be an
		// AnimationDrawable, or the cast throws.
		ImageView imageView = (ImageView) findViewById(R.id.common_custom_progress_dialog_id_icon);
		// 页面渐变动画
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView
				.getBackground();
		if (animationDrawable != null) {
			animationDrawable.start();
		}
	}

	/**
	 * 对话框标题
	 * 
	 * @param strTitle
	 * @return
	 */
	public CustomProgressDialog setTitile(String strTitle) {
		return this;
	}

	/**
	 * 设置显示
	 * 
	 * @param strMessage
	 * @return
	 */
	public CustomProgressDialog setMessage(String strMessage) {
		TextView tvMsg = (TextView) this
				.findViewById(R.id.common_custom_progress_dialog_id_text);
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}

		return this;
	}

	/**
	 * 设置显示
	 * 
	 * @param mResId
	 * @return
	 */
	public CustomProgressDialog setMessage(int mResId) {
		// Resolves the resource id through the context kept by the constructor, then reuses the
		// String overload.
		return setMessage(mContext.getString(mResId));
	}

	/*
	 * @see
	 * android.app.Dialog#setCanceledOnTouchOutside(boolean cancel
	 * )
	 */
	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(false);
	}
}
