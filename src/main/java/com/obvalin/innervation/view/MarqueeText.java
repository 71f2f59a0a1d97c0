/*
 * Overrides only isFocused, so every instance reports focus at the same time, even several on one
 * screen, while both TextView constructors stay unchanged.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文字：始终视为获得焦点，布局中设了 ellipsize="marquee" 的单行文字不点击也会滚动。
 */
public final class MarqueeText extends TextView {

    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean isFocused() {
        return true;
    }
}
