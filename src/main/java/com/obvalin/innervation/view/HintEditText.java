/*
 * Extends AutoCompleteTextView so that the single-argument setError always shows
 * R.drawable.drawable as the error icon. setErrorChang clears the error either with no icon or
 * through that same override.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.obvalin.innervation.R;

public class HintEditText extends AutoCompleteTextView {
    public HintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setError(CharSequence error) {
        Drawable dr  = getContext().getResources().getDrawable(R.drawable.drawable);
        // The icon needs its bounds set before setError(CharSequence, Drawable) can draw it; here
        // they are its intrinsic size.
        dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
        setError(error, dr);
    }

    public void setErrorChang(boolean isNeed) {
        if (isNeed) {
            setError(null,null);
        } else {
            setError(null);
        }
    }
}
