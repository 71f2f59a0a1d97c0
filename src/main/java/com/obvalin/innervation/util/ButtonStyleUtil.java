/*
 * Maps a logical button slot and the stored theme number to a newly built ButtonStyle, then copies
 * that style onto a TextView. getStyle picks the builder for the theme. applyStyle,
 * setSelectedStyle and setDisabledStyle each start from getStyle and finish in applyButtonStyle.
 * No state is kept between calls, so a theme change applies to the next button styled.
 */
package com.obvalin.innervation.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 按钮样式工具：按当前主题取出 Style 对应的按钮样式并应用到按钮上。
 * 主题号与 ThemeUtil.createTheme 一样从 PreferenceStore.getTheme 读取，2、3、4 各有一套样式，
 * 其他值用 ButtonStyleFactory 的主题1样式。
 */
public final class ButtonStyleUtil {

    /**
     * ONE..SIX 依次对应各主题的 Button01..Button06 样式。
     */
    public enum Style {
        /**
         * The order matters only through the switches below; SIX is reached by each default
         * branch.
         */
        ONE, TWO, THREE, FOUR, FIVE, SIX
    }

    public static ButtonStyle getStyle(Context context, Style style) {
        // For example, theme 3 with FIVE returns Theme03Buttons.WhiteTallButton. Theme values 0, 1
        // or 7 all take the default branch.
        switch (new PreferenceStore(context).getTheme()) {
        case 2:
            return getTheme02Style(context, style);
        case 3:
            return getTheme03Style(context, style);
        case 4:
            return getTheme04Style(context, style);
        default:
            return getTheme01Style(context, style);
        }
    }

    /**
     * 普通样式
     */
    public static void applyStyle(Context context, TextView view, Style style) {
        applyButtonStyle(view, getStyle(context, style));
    }

    /**
     * 选中（按下）样式；没有单独按下样式的按钮用普通样式。
     */
    public static void setSelectedStyle(Context context, TextView view, Style style) {
        ButtonStyle normalStyle = getStyle(context, style);
        ButtonStyle pressedStyle = normalStyle.createPressedStyle();
        applyButtonStyle(view, pressedStyle != null ? pressedStyle : normalStyle);
    }

    /**
     * 不可用样式：保留调用方已设的文字颜色（如灰色），并使按钮不可用。
     */
    public static void setDisabledStyle(Context context, TextView view, Style style) {
        // getStyle builds a new object on each call, so overwriting textColor here changes only
        // this button's style.
        ButtonStyle disabledStyle = getStyle(context, style);
        // The current colour must be read before applyButtonStyle runs, because that call sets the
        // text colour.
        disabledStyle.textColor = view.getCurrentTextColor();
        applyButtonStyle(view, disabledStyle);
        view.setEnabled(false);
    }

    /**
     * textSize 是 dp 数值（见 ButtonStyleFactory），按 setTextSize 的 sp 单位设置。
     * 已有布局参数时只改高度，没有时按样式的宽高新建。
     */
    private static void applyButtonStyle(TextView view, ButtonStyle style) {
        view.setBackgroundResource(style.backgroundRes);
        view.setTextColor(style.textColor);
        view.setTextSize(style.textSize);
        view.setGravity(style.gravity);
        // Left and right both use the horizontal padding, and top and bottom both use the vertical
        // padding.
        view.setPadding(style.paddingHorizontal, style.paddingVertical, style.paddingHorizontal,
                style.paddingVertical);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(style.width, style.height);
        } else {
            // Width from the existing layout is kept, so a MATCH_PARENT button stays full width
            // and only its height changes.
            params.height = style.height;
        }
        // Setting the params back is what makes the view lay out again with the new height.
        view.setLayoutParams(params);
    }

    private static ButtonStyle getTheme01Style(Context context, Style style) {
        // The style classes are inner classes, so each call makes a new factory instance to create
        // them from.
        ButtonStyleFactory buttons = new ButtonStyleFactory();
        switch (style) {
        case ONE:
            return buttons.new Button01Style(context);
        case TWO:
            return buttons.new Button02Style(context);
        case THREE:
            return buttons.new Button03Style(context);
        case FOUR:
            return buttons.new Button04Style(context);
        case FIVE:
            return buttons.new Button05Style(context);
        default:
            return buttons.new Button06Style(context);
        }
    }

    private static ButtonStyle getTheme02Style(Context context, Style style) {
        // Themes 2 to 4 map the six slots in the same order: white, blue, teal, text, tall white,
        // tall teal.
        Theme02Buttons buttons = new Theme02Buttons();
        switch (style) {
        case ONE:
            return buttons.new WhiteButton(context);
        case TWO:
            return buttons.new BlueButton(context);
        case THREE:
            return buttons.new TealButton(context);
        case FOUR:
            return buttons.new TextButton(context);
        case FIVE:
            return buttons.new WhiteTallButton(context);
        default:
            return buttons.new TealTallButton(context);
        }
    }

    private static ButtonStyle getTheme03Style(Context context, Style style) {
        Theme03Buttons buttons = new Theme03Buttons();
        switch (style) {
        case ONE:
            return buttons.new WhiteButton(context);
        case TWO:
            return buttons.new BlueButton(context);
        case THREE:
            return buttons.new TealButton(context);
        case FOUR:
            return buttons.new TextButton(context);
        case FIVE:
            return buttons.new WhiteTallButton(context);
        default:
            return buttons.new TealTallButton(context);
        }
    }

    private static ButtonStyle getTheme04Style(Context context, Style style) {
        Theme04Buttons buttons = new Theme04Buttons();
        switch (style) {
        case ONE:
            return buttons.new WhiteButton(context);
        case TWO:
            return buttons.new BlueButton(context);
        case THREE:
            return buttons.new TealButton(context);
        case FOUR:
            return buttons.new TextButton(context);
        case FIVE:
            return buttons.new WhiteTallButton(context);
        default:
            return buttons.new TealTallButton(context);
        }
    }
}
