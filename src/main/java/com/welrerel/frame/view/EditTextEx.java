/*
 * An EditText that shows a clear icon as its right compound drawable while it is focused and holds
 * text, and empties the text when a touch ends on that icon. The icon comes from the iconClear
 * attribute; with none set, the view acts as a plain EditText. Its own watcher and focus listener
 * are registered through super. setOnFocusChangeListener is overridden to store the caller's
 * listener instead, so the internal listener is never replaced.
 */
package com.welrerel.frame.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.welrerel.frame.R;

public class EditTextEx extends EditText {
	private Drawable drawableClear;
	private OnFocusChangeListener focusChangeListener;
	/**
	 * Text length after the previous edit, used to refresh the icon only when the text goes from
	 * empty to non-empty or back.
	 */
	private int lastLength = 0;

	public EditTextEx(Context context) {
		super(context);
		init(context, null);
	}

	public EditTextEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public EditTextEx(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextEx);
		int iconClear = a.getResourceId(R.styleable.EditTextEx_iconClear, 0);
		if (iconClear > 0) {
			// The theme-aware getDrawable overload exists only from Lollipop on.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
				drawableClear = getResources().getDrawable(iconClear);
			else
				drawableClear = getResources().getDrawable(iconClear, null);
		}
		updateIconClear();
		a.recycle();

		super.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if ((lastLength == 0 && length() > 0) || (lastLength > 0 && length() == 0))
					updateIconClear();
				lastLength = length();
			}
		});

		super.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				updateIconClear();
				if (focusChangeListener != null)
					focusChangeListener.onFocusChange(view, hasFocus);
			}
		});
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener l) {
		focusChangeListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (drawableClear != null && event.getAction() == MotionEvent.ACTION_UP && length() > 0) {
			int x = (int) event.getX();

			// The touch counts when x falls in the right padding strip, which contains the
			// drawable; for example, width 400 and compound right padding 60 accept x from 340 to
			// 399.
			if ((x >= (getWidth() - getCompoundPaddingRight())) && (x < getWidth())) {
				getText().clear();
			}
		}
		// The event still reaches EditText, so cursor and focus handling run as usual.
		return super.onTouchEvent(event);
	}

	private void updateIconClear() {
		if (drawableClear != null) {
			Drawable[] ds = getCompoundDrawables();
			if (length() > 0 && isFocused())
				setCompoundDrawablesWithIntrinsicBounds(ds[0], ds[1], drawableClear, ds[3]);
			else
				setCompoundDrawablesWithIntrinsicBounds(ds[0], ds[1], null, ds[3]);
		}
	}
}
