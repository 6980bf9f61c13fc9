/*
 * Two-page picker of element types for the label editor. Once inflation finishes, it inflates two
 * page layouts, makes itself the click listener for the 12 tiles on them, and shows both pages in
 * a ViewPager through LabelCreateTypesAdapter, with a CirclePageIndicator bound to that pager.
 * Each tile click is routed by view id to the matching add method of the OnLabelTypesClick set
 * through setListener.
 */
package com.rd.choin.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.rd.choin.R;
import com.rd.choin.adapter.LabelCreateTypesAdapter;
import com.rd.choin.listener.OnLabelTypesClick;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class LabelTypeView extends LinearLayout implements View.OnClickListener {
	private Context mContext;
	private LayoutInflater mInflater;
	private ViewPager mVP;
	private LabelCreateTypesAdapter mTypesAdapter;
	private CirclePageIndicator mCPI;
	private OnLabelTypesClick click;

	public LabelTypeView(Context context) {
		this(context, null);
	}

	public LabelTypeView(Context mContext, AttributeSet attrs) {
		this(mContext, attrs, 0);
	}

	public LabelTypeView(Context mContext, AttributeSet attrs, int defStyle) {
		super(mContext, attrs, defStyle);
		this.mContext = mContext;
		// The inflater is kept for initViews, which runs later in onFinishInflate.
		mInflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The pager and indicator must be children of this view's inflated layout, because they
		// are used right away below.
		mVP = (ViewPager) findViewById(R.id.labelcreate_types_vp);
		mCPI = (CirclePageIndicator) findViewById(R.id.labelcreate_types_cpi);
		initViews();
		// The indicator is bound only after initViews has given the pager its adapter, so it can
		// read the page count from that adapter.
		mCPI.setViewPager(mVP);
	}

	private void initViews() {
		// Pages are inflated with a null parent, so layout_ attributes on each page's root are not
		// applied until the adapter adds the page to the pager.
		View one = mInflater.inflate(R.layout.labelcreate_types_one, null);
		LinearLayout text = (LinearLayout) one
				.findViewById(R.id.labelcreate_text);
		LinearLayout pic = (LinearLayout) one.findViewById(R.id.labelcreate_pic);
		LinearLayout onecode = (LinearLayout) one
				.findViewById(R.id.labelcreate_onecode);
		LinearLayout twocode = (LinearLayout) one
				.findViewById(R.id.labelcreate_twocode);
		LinearLayout table = (LinearLayout) one
				.findViewById(R.id.labelcreate_table);
		LinearLayout ai = (LinearLayout) one.findViewById(R.id.labelcreate_ai);
		LinearLayout shape = (LinearLayout) one
				.findViewById(R.id.labelcreate_shape);
		LinearLayout line = (LinearLayout) one
				.findViewById(R.id.labelcreate_line);
		// Page one has eight tiles; all of them share this view's onClick.
		text.setOnClickListener(this);
		pic.setOnClickListener(this);
		onecode.setOnClickListener(this);
		twocode.setOnClickListener(this);
		table.setOnClickListener(this);
		ai.setOnClickListener(this);
		shape.setOnClickListener(this);
		line.setOnClickListener(this);

		View two = mInflater.inflate(R.layout.labelcreate_types_two, null);
		LinearLayout time = (LinearLayout) two.findViewById(R.id.labelcreate_time);
		LinearLayout logo = (LinearLayout) two.findViewById(R.id.labelcreate_logo);
		LinearLayout qq = (LinearLayout) two.findViewById(R.id.labelcreate_qq);
		LinearLayout weixin = (LinearLayout) two.findViewById(R.id.labelcreate_weixin);
		// Page two adds four more tiles to the same handler.
		time.setOnClickListener(this);
		logo.setOnClickListener(this);
		qq.setOnClickListener(this);
		weixin.setOnClickListener(this);
		
		List<View> views = new ArrayList<>();
		views.add(one);
		views.add(two);
		// Page order in the list is the swipe order: index 0 is the first page shown.
		mTypesAdapter = new LabelCreateTypesAdapter(mContext, views);
		mVP.setAdapter(mTypesAdapter);
	}

	/**
	 * Must be called before any tile is tapped, because onClick calls the listener without a null
	 * check.
	 */
	public void setListener(OnLabelTypesClick click) {
		this.click = click;
	}

	@Override
	public void onClick(View v) {
		// Ids are compared one by one in a chain; an id with no match is ignored.
		if (v.getId() == R.id.labelcreate_text) {
			click.addText();
		}else if (v.getId() == R.id.labelcreate_pic) {
			click.addPic();
		}else if (v.getId() == R.id.labelcreate_onecode) {
			click.addOneCode();
		}else if (v.getId() == R.id.labelcreate_twocode) {
			click.addTwoCode();
		}else if (v.getId() == R.id.labelcreate_table) {
			click.addTable();
		}else if (v.getId() == R.id.labelcreate_ai) {
			click.addAi();
		}else if (v.getId() == R.id.labelcreate_shape) {
			click.addShape();
		}else if (v.getId() == R.id.labelcreate_line) {
			click.addLine();
		}else if (v.getId() == R.id.labelcreate_time) {
			click.addTime();
		}else if (v.getId() == R.id.labelcreate_logo) {
			click.addLogo();
		}else if (v.getId() == R.id.labelcreate_qq) {
			click.addQQ();
		}else if (v.getId() == R.id.labelcreate_weixin) {
			click.addWeixin();
		}
	}

}
