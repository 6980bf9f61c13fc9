/*
 * Builds a title bar from XML attributes: a back area, a title text that can be swapped for a
 * search field, and a tool area with an icon. The three-argument constructor reads the styleable
 * attributes first and then inflates the layout, because the inflation step applies the values
 * just read. Clicks on the back and tool areas are forwarded to listeners set later; until one is
 * set, a click does nothing.
 */
package com.rd.choin.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.choin.R;

public class CustomTopTitle extends RelativeLayout {
    private boolean editAble;
    private boolean showBackIcon;
    private boolean showToolIcon;

    private Drawable backIcon;
    private Drawable toolIcon;
    private CharSequence titleText;

    private float titleSize;
    private LinearLayout mBackRl;
    private TextView mTitle;
    private EditText mSearch;
    private LinearLayout mToolRl;
    private OnBackClickListener onBackClickListener;
    private OnToolClickListener onToolClickListener;

    public CustomTopTitle(Context context) {
        this(context, null);
    }

    public CustomTopTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTopTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
        addViews(context);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.top_title);
        // Attributes are read by raw index into the top_title styleable: 0 back icon, 1 editable,
        // 2 show back, 3 show tool, 4 title text, 5 title size, 6 tool icon. Each boolean defaults
        // to false.
        editAble = typedArray.getBoolean(1, false);
        showBackIcon = typedArray.getBoolean(2, false);
        showToolIcon = typedArray.getBoolean(3, false);
        backIcon = typedArray.getDrawable(0);
        toolIcon = typedArray.getDrawable(6);
        titleText = typedArray.getText(4);

        // Falls back to 18sp when the attribute is absent.
        titleSize = typedArray.getDimensionPixelSize(5, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics()));
        typedArray.recycle();
    }

    private void addViews(Context context) {
        View titleView = View.inflate(context, R.layout.layout_top_title, null);
        mBackRl = (LinearLayout) titleView.findViewById(R.id.common_title_back);
        mTitle = (TextView) titleView.findViewById(R.id.common_title_text);
        mSearch = (EditText) titleView.findViewById(R.id.common_title_search);
        mToolRl = (LinearLayout) titleView.findViewById(R.id.common_title_tool);
        ImageView mToolIv = (ImageView) titleView.findViewById(R.id.common_title_tool_iv);

        // Hidden back and tool areas are INVISIBLE rather than GONE, so they still keep their
        // space in the layout.
        mBackRl.setVisibility(showBackIcon ? VISIBLE : INVISIBLE);
        mToolRl.setVisibility(showToolIcon ? VISIBLE : INVISIBLE);
        // Exactly one of the title text and the search field is visible, chosen by the editable
        // attribute.
        mTitle.setVisibility(editAble ? GONE : VISIBLE);
        mSearch.setVisibility(editAble ? VISIBLE : GONE);

        // titleSize is already in pixels from getDimensionPixelSize, so it is applied as PX to
        // avoid scaling it a second time.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        mTitle.setText(titleText);
        mToolIv.setImageDrawable(toolIcon);
        // The listener field is read at click time, so a listener set after construction still
        // takes effect.
        mBackRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onBackClickListener) {
                    onBackClickListener.OnBackClick();
                }
            }
        });

        mToolRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onToolClickListener) {
                    onToolClickListener.OnToolClick();
                }
            }
        });

        // The title layout was inflated without a parent, so it is attached here at full width and
        // wrapped height.
        addView(titleView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public void setOnToolClickListener(OnToolClickListener onToolClickListener) {
        this.onToolClickListener = onToolClickListener;
    }

    public interface OnBackClickListener {
        void OnBackClick();
    }

    public interface OnToolClickListener {
        void OnToolClick();
    }
}
