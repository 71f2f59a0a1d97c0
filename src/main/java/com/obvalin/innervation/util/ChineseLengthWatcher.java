/*
 * Caps the weighted length of an EditText's content and keeps an optional counter view showing how
 * much is left. onTextChanged records where the latest edit starts and ends and what was inserted.
 * afterTextChanged then either accepts the edit or rebuilds the text, keeping only as much of the
 * insertion as the budget of maxLength * 2 allows, and puts the cursor after the kept part. The
 * updating flag stops the callbacks fired by its own setText from redoing this work.
 */
package com.obvalin.innervation.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChineseLengthWatcher implements TextWatcher {

    /**
     * Index just past the inserted text in the new content, used to copy whatever follows the
     * insertion.
     */
    private int changeEnd;

    public ChineseLengthWatcher(EditText editText, TextView tipCount) {
        this.editText = editText;
        this.counterView = tipCount;
        // The counter starts at maxLength, which is 400 unless the other constructor sets a limit.
        if (this.counterView != null)
            counterView.setText(String.valueOf(this.maxLength));
    }

    public ChineseLengthWatcher(EditText editText, TextView tipCount, int limit) {
        this.maxLength = limit;
        this.editText = editText;
        this.counterView = tipCount;
        if (this.counterView != null)
            counterView.setText(String.valueOf(this.maxLength));
    }

    // Chinese characters count twice
    private static int countChars(CharSequence s) {
        // Starts from the plain length and adds one for each character matching the pattern's
        // range, so one plain character plus two matching ones weighs 1 + 4 = 5.
        int count = s.length();
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(s);
        while (m.find()) {
            count++;
        }
        return count;
    }

    private String changedText;

    private boolean updating = false;

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any error shown on the field is cleared on every change.
        editText.setError(null, null);
        if (!this.updating) {
            int newLen = countChars(editable);
            // The budget is maxLength * 2 weighted units; with the default 400 that is 800.
            if (newLen > this.maxLength * 2) {
                this.updating = true;
                String newText = editable.toString();
                // lenShadow is the weight of the text outside the insertion, and what remains of
                // the budget is what the inserted characters may use. Example with maxLength 2
                // (budget 4): the old text is "ab" and "cdef" is pasted at the end, giving weight
                // 6, so lenShadow is 2 and newEditLimit is 2. c and d are kept, e takes the limit
                // to -1 and ends the loop, and the result is "abcd" with the cursor at 4.
                int lenShadow = countChars(newText) - countChars(this.changedText);
                int newEditLimit = this.maxLength * 2 - lenShadow;
                StringBuffer sb = new StringBuffer();
                sb.append(newText.substring(0, changeStart));
                for (int i = 0; i < this.changedText.length(); i++) {
                    newEditLimit -= countChars(String.valueOf(this.changedText.charAt(i)));
                    if (newEditLimit >= 0) {
                        // changeStart advances with each kept character so that the cursor lands
                        // right after the kept part.
                        changeStart++;
                        sb.append(this.changedText.charAt(i));
                    } else {
                        break;
                    }
                }
                if (changeEnd < newText.length()) {
                    sb.append(newText.substring(changeEnd, newText.length()));
                }
                String subText = sb.toString();
                // setText re-enters this watcher, but updating is still true, so the nested calls
                // change nothing.
                editText.setText(subText);
                newLen = countChars(subText);
            } else {
                // For an accepted edit the cursor moves to just after the inserted text. For a
                // pure deletion the inserted text is empty, so the cursor stays at the edit start.
                changeStart += this.changedText.length();
            }
            updating = false;
            editText.setSelection(this.changeStart);
            // Shows the remaining budget in halves, rounded down by integer division: a weight of
            // 8 out of 800 shows (800 - 8) / 2 = 396.
            if (counterView != null)
                this.counterView.setText(String.valueOf((this.maxLength * 2 - newLen) / 2));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence,
            int paramInt1, int paramInt2, int paramInt3) {
    }

    private int changeStart;

    @Override
    public final void onTextChanged(CharSequence paramCharSequence1,
            int paramInt1, int paramInt2, int paramInt3) {
        // Skipped during the rewrite, because otherwise the setText call would overwrite
        // changeStart before the cursor is placed from it.
        if (!updating) {
            this.changeStart = paramInt1;
            this.changeEnd = paramInt1 + paramInt3;
            this.changedText = String.valueOf(paramCharSequence1.subSequence(
                    paramInt1, this.changeEnd));
        }
    }

    private EditText editText;
    private TextView counterView;
    private int maxLength = 400;
}
