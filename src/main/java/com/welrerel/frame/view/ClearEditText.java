/*
 * A compound input widget: a LinearLayout, horizontal by default, holding an EditText followed by
 * an ImageButton that empties the text when tapped. The hint, button image and background come
 * from the ClearEditText styleable attributes. After each edit the button shows whenever there is
 * text, and on focus changes it shows only if the field is focused and non-empty. Caller listeners
 * receive text events through one internal TextWatcher.
 */
package com.welrerel.frame.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.welrerel.frame.R;

public class ClearEditText extends LinearLayout {

	protected EditText editText;
	protected ImageButton xBtn;

	/**
	 * Only one listener of each kind is kept; the add methods replace any earlier one, and passing
	 * null clears it.
	 */
	OnChangedListener onChangedListener = null;

	public interface OnChangedListener {
		public void onTextChanged(CharSequence s, int start, int before, int count);
	}

	AfterChangedListener afterChangedListener = null;

	public interface AfterChangedListener {
		public void afterTextChanged(Editable s);
	}

	public void addOnChangedListener(OnChangedListener onChangedListener) {
		this.onChangedListener = onChangedListener;
	}

	public void addAfterChangedListener(AfterChangedListener afterChangedListener) {
		this.afterChangedListener = afterChangedListener;
	}

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	private void initViews(Context context, AttributeSet attrs) {
		// Attributes are read through the theme with no default style, and recycle in finally
		// returns the TypedArray even if a read throws.
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ClearEditText, 0, 0);
		String hintText = null;
		int xBtnRes = 0;
		int inputBgRes = 0;
		try {
			hintText = typedArray.getString(R.styleable.ClearEditText_hintText);
			xBtnRes = typedArray.getResourceId(R.styleable.ClearEditText_xBtnRes, 0);
			inputBgRes = typedArray.getResourceId(R.styleable.ClearEditText_inputBgRes, 0);
		} finally {
			typedArray.recycle();
		}
		// The EditText is added first so it sits to the left of the button.
		editText = createEditText(context, hintText);
		xBtn = createImageButton(context, xBtnRes);
		this.addView(editText);
		this.addView(xBtn);
		// Zero means the attribute was absent, so the layout keeps its own background.
		if (inputBgRes > 0) {
			this.setBackgroundResource(inputBgRes);
		}

		editText.addTextChangedListener(txtChangeListener());
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && editText.length() > 0) {
					xBtn.setVisibility(VISIBLE);
				} else {
					xBtn.setVisibility(GONE);
				}
			}
		});

		xBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing fires the watcher, whose afterTextChanged then hides the button.
				editText.setText("");
			}
		});
	}

	/**
	 * Forwards onTextChanged and afterTextChanged to the registered listeners; beforeTextChanged
	 * is not forwarded.
	 */
	public TextWatcher txtChangeListener() {

		return new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (onChangedListener != null) {
					onChangedListener.onTextChanged(s, start, before, count);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (afterChangedListener != null) {
					afterChangedListener.afterTextChanged(s);
				}

				// Runs on every edit regardless of focus, so text set from code also shows the
				// button.
				if (editText.length() > 0) {
					xBtn.setVisibility(VISIBLE);
				} else {
					xBtn.setVisibility(GONE);
				}
			}
		};
	}

	private EditText createEditText(Context context, String hintText) {
		editText = new EditText(context);
		editText.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		// WRAP_CONTENT width with weight 1 lets the text field take the row space the button
		// leaves. TableLayout.LayoutParams extends LinearLayout.LayoutParams, so the weight
		// applies in this LinearLayout.
		TableLayout.LayoutParams lp = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		editText.setLayoutParams(lp);
		// Wrapping instead of scrolling sideways lets long text grow the field vertically.
		editText.setHorizontallyScrolling(false);
		editText.setVerticalScrollBarEnabled(true);
		editText.setGravity(Gravity.LEFT);
		// Transparent so the container background set from inputBgRes shows through.
		editText.setBackgroundColor(Color.TRANSPARENT);
		editText.setHint(hintText);
		editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		return editText;
	}

	private ImageButton createImageButton(Context context, int deleteButtonRes) {
		xBtn = new ImageButton(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_VERTICAL;
		xBtn.setLayoutParams(lp);
		// A zero resource id is passed straight through, and the platform treats 0 as removing the
		// background.
		xBtn.setBackgroundResource(deleteButtonRes);
		xBtn.setVisibility(View.GONE);
		return xBtn;
	}
	
	/**
	 * Returns the live Editable of the inner field, so edits to it update the view.
	 */
	public Editable getText() {
		return editText.getText();
	}
}
