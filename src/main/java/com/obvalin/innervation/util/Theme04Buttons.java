/*
 * Defines the theme04 button styles as inner subclasses of ButtonStyle. Each constructor calls the
 * super constructor and then sets height, text colour, text size and background drawable from
 * resources or parsed hex literals. Because the classes are non-static inner classes, an outer
 * object is needed, as in new Theme04Buttons().new BlueButton(context). Text size divides the
 * pixel dimension by display density, so 27px at density 1.5 gives 18. TextButton and
 * TealTallButton supply their own createPressedStyle by building a new instance and altering one
 * field.
 */
package com.obvalin.innervation.util;

import android.content.Context;
import android.graphics.Color;

import com.obvalin.innervation.R;

/**
 * 按钮样式。
 */
@SuppressWarnings("unused")
public final class Theme04Buttons {
    /**
     * Standard-height button with white text and the theme04 button01 selector. The height is
     * taken in whole pixels, and the text size keeps its fraction.
     */
    public final class WhiteButton extends ButtonStyle {
        public WhiteButton(Context context) {
            super(context);
            height = context.getResources().getDimensionPixelSize(R.dimen.button_height01);
            textColor = Color.parseColor("#FFFFFF");
            textSize = context.getResources().getDimension(R.dimen.text_size_largelarge)
                    / context.getResources().getDisplayMetrics().density;
            backgroundRes = R.drawable.theme04_button01_bg_selector;
        }
    }

    /**
     * Same height and text size as WhiteButton, with a different text colour and the button02
     * selector.
     */
    public final class BlueButton extends ButtonStyle {
        public BlueButton(Context context) {
            super(context);
            height = context.getResources().getDimensionPixelSize(R.dimen.button_height01);
            textColor = Color.parseColor("#50BDBF");
            textSize = context.getResources().getDimension(R.dimen.text_size_largelarge)
                    / context.getResources().getDisplayMetrics().density;
            backgroundRes = R.drawable.theme04_button02_bg_selector;
            // Only BlueButton sets strokeColor; the other styles keep what ButtonStyle's
            // constructor left.
            strokeColor = Color.parseColor("#7DB0CA");
        }
    }

    /**
     * Identical to BlueButton apart from the button03 background and the absence of a stroke
     * colour.
     */
    public final class TealButton extends ButtonStyle {
        public TealButton(Context context) {
            super(context);
            height = context.getResources().getDimensionPixelSize(R.dimen.button_height01);
            textColor = Color.parseColor("#50BDBF");
            textSize = context.getResources().getDimension(R.dimen.text_size_largelarge)
                    / context.getResources().getDisplayMetrics().density;
            backgroundRes = R.drawable.theme04_button03_bg_selector;
        }
    }

    /**
     * Shorter button_height02 height, mediumx text size and a transparent background. The text
     * colour is read from the theme01_button04 colour resource.
     */
    public final class TextButton extends ButtonStyle {
        public TextButton(Context context) {
            super(context);
            height = context.getResources().getDimensionPixelSize(R.dimen.button_height02);
            textColor = context.getResources().getColor(R.color.theme01_button04);
            textSize = context.getResources().getDimension(R.dimen.text_size_mediumx)
                    / context.getResources().getDisplayMetrics().density;
            backgroundRes = android.R.color.transparent;
        }

        @Override
        public final ButtonStyle createPressedStyle() {
            // A new TextButton is built with the context kept by ButtonStyle, so its resources
            // match the original. Only the text colour is then overridden.
            final TextButton copy = new TextButton(context);
            copy.textColor = Color.parseColor("#168485");
            return copy;
        }
    }

    /**
     * Same as WhiteButton but with the taller button_height03 height and the button05 selector.
     */
    public final class WhiteTallButton extends ButtonStyle {
        public WhiteTallButton(Context context) {
            super(context);
            height = context.getResources().getDimensionPixelSize(R.dimen.button_height03);
            textColor = Color.parseColor("#FFFFFF");
            textSize = context.getResources().getDimension(R.dimen.text_size_largelarge)
                    / context.getResources().getDisplayMetrics().density;
            backgroundRes = R.drawable.theme04_button05_bg_selector;
        }
    }

    /**
     * Tall version of TealButton with button_height03 height and the button06 selector.
     */
    public final class TealTallButton extends ButtonStyle {
        public TealTallButton(Context context) {
            super(context);
            height = context.getResources().getDimensionPixelSize(R.dimen.button_height03);
            textColor = Color.parseColor("#50BDBF");
            textSize = context.getResources().getDimension(R.dimen.text_size_largelarge)
                    / context.getResources().getDisplayMetrics().density;
            backgroundRes = R.drawable.theme04_button06_bg_selector;
        }

        @Override
        public final ButtonStyle createPressedStyle() {
            // The pressed copy uses a fixed pressed drawable in place of the selector, and all
            // other fields stay as the constructor set them.
            final TealTallButton copy = new TealTallButton(context);
            copy.backgroundRes = R.drawable.theme04_button06_pressed;
            return copy;
        }
    }

}
