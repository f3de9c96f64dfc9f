/*
 * EditText with a clear icon. A text watcher shows the icon as the right compound drawable
 * whenever the text is non-empty. A touch released over the right padding area clears the text and
 * calls the registered listener.
 */
package com.example.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 有内容时右侧显示清除图标，点击图标清空内容并通知监听器。
 */
public class CleanableEditText extends EditText {

	public interface OnTextClearListener {
		void onTextClear(CleanableEditText editText);
	}

	private final Drawable clearIcon;
	private OnTextClearListener onTextClearListener;

	public CleanableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Bounds must be set, because setCompoundDrawables, unlike its WithIntrinsicBounds
		// variant, draws nothing without them.
		clearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		// The icon starts hidden. The watcher shows it once text appears, including text set later
		// in code.
		showClearIcon(false);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				showClearIcon(s.length() > 0);
			}
		});
	}

	public void setOnTextClearListener(OnTextClearListener listener) {
		onTextClearListener = listener;
	}

	private void showClearIcon(boolean show) {
		setCompoundDrawables(null, null, show ? clearIcon : null, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Index 2 is the right drawable, so a tap only counts while the icon is shown.
		// getTotalPaddingRight includes the icon width, so with a width of 400 and a total right
		// padding of 60, releases at x ≥ 340 clear the text.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() >= getWidth() - getTotalPaddingRight()) {
			// This fires the watcher with empty text, which hides the icon.
			setText("");
			if (onTextClearListener != null) {
				onTextClearListener.onTextClear(this);
			}
			// Consumed, so the tap does not also move the cursor.
			return true;
		}
		return super.onTouchEvent(event);
	}
}
