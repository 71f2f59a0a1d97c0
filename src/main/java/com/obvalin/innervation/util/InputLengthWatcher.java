/*
 * Extends the clear-button watcher to cap an EditText at 25 characters. onTextChanged remembers
 * the changed text, and afterTextChanged trims anything past the limit and moves the cursor to the
 * end.
 */
package com.obvalin.innervation.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

public final class InputLengthWatcher extends ClearVisibilityWatcher{
	private EditText editText;
	private CharSequence lastText;
	private int selectionStart;
    private int selectionEnd;
	
	public InputLengthWatcher(EditText editText,
			View clearView) {
		super(editText, clearView);
		this.editText = editText;
	}
	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		// Nothing runs until onTextChanged has stored a non-empty text.
		if (!TextUtils.isEmpty(lastText)) {

	         selectionStart = editText.getSelectionStart();
	         selectionEnd = editText.getSelectionEnd();
	         for (int i = 0; i < s.length(); i++) {
	          String editable = s.charAt(i) + "";
	          String str = "";
	          if (editable.matches(str)) {
	          s.delete(i, i + 1);
	          }
	          }
	          // Example: typing a 26th character at the end gives start=end=26, so delete(25, 26)
	          // removes just that character. Text set from code with the cursor at 0 becomes
	          // delete(25, length), which keeps the first 25.
	          if (lastText.length() > 25) {
	         if (selectionStart <= 0) { // 光标在开头(如代码设置的文字): 删去第25位之后的字符
	        	 selectionStart = 26;
	        	 selectionEnd = s.length();
	         }
	         // 删除起始光标到停止位置的字符
	         s.delete(selectionStart - 1, selectionEnd);
	         editText.setText(s); //设置新文字
	         Selection.setSelection(s, s.length());// 设置光标位置
	          }else if(lastText.length() == 25){
	        	  // At exactly 25 only the cursor moves to the end.
	        	  Selection.setSelection(s, s.length());// 设置光标位置
	          }
	       }
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		super.beforeTextChanged(s, start, count, after);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
		this.lastText = s;
	}


}
