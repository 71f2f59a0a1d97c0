/*
 * Keeps a clear-text button's visibility in step with an EditText: hidden while the text is empty,
 * shown otherwise. The constructor sets the starting state, and afterTextChanged updates it on
 * every edit, but only after the caller registers this watcher with addTextChangedListener.
 */
package com.obvalin.innervation.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 控制清除文字按钮显示的监听器
 */
public class ClearVisibilityWatcher implements TextWatcher {

	private View clearButton;
	private EditText editText;

	/**
	 * 初始化
	 * 
	 * @param editText
	 *            要监听的EditText
	 * @param clearButton
	 *            用于显示和隐藏的清除文字按钮
	 */
	public ClearVisibilityWatcher(EditText editText, View clearButton) {
		this.editText = editText;
		this.clearButton = clearButton;
		// Only the empty case is set here, so with non-empty starting text the button keeps
		// whatever visibility it already had.
		if (this.editText.getText().length() == 0) {
			this.clearButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// INVISIBLE rather than GONE keeps the button's layout space, so the field does not shift
		// as the button appears and disappears.
		if (s.length() == 0) {
			clearButton.setVisibility(View.INVISIBLE);
		} else {
			clearButton.setVisibility(View.VISIBLE);
		}
	}
}
