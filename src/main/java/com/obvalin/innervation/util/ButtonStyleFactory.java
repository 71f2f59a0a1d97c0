/*
 * Groups six preset ButtonStyle subclasses, each setting height, text colour, text size and
 * background for one button look. The classes are inner rather than static, so they are built
 * through an instance, as factory.new Button01Style(context). Only Button04Style and Button06Style
 * supply a pressed variant; the rest inherit the null one.
 */
package com.obvalin.innervation.util;

import android.content.Context;
import android.graphics.Color;

import com.obvalin.innervation.R;

public final class ButtonStyleFactory {
	
	public final class Button01Style extends ButtonStyle {
		
		public Button01Style(Context context) {
			super(context);
			height = context.getResources().getDimensionPixelSize(R.dimen.button_height01);
			textColor = Color.parseColor("#FFFFFF");
			// getDimension gives pixels, and dividing by density turns them back into
			// density-independent units: 36px at density 2.0 gives a textSize of 18.
			textSize = context.getResources().getDimension(R.dimen.text_size_largelarge)
					/ context.getResources().getDisplayMetrics().density;
			backgroundRes = R.drawable.theme01_button01_bg_selector;
		}
	}
	
	public final class Button02Style extends ButtonStyle {
		
		public Button02Style(Context context) {
			super(context);
			height = context.getResources().getDimensionPixelSize(R.dimen.button_height01);
			textColor = Color.parseColor("#50BDBF");
			textSize = context.getResources().getDimension(R.dimen.text_size_largelarge)
					/ context.getResources().getDisplayMetrics().density;
			backgroundRes = R.drawable.theme01_button02_bg_selector;
			// Only this preset sets a stroke colour; in the others strokeColor keeps its default
			// of 0.
			strokeColor = Color.parseColor("#50BDBF");
		}
	}
	
	public final class Button03Style extends ButtonStyle {
		
		public Button03Style(Context context) {
			super(context);
			height = context.getResources().getDimensionPixelSize(R.dimen.button_height01);
			textColor = Color.parseColor("#50BDBF");
			textSize = context.getResources().getDimension(R.dimen.text_size_largelarge)
					/ context.getResources().getDisplayMetrics().density;
			backgroundRes = R.drawable.theme01_button03_bg_selector;
		}
	}
	
	public final class Button04Style extends ButtonStyle {
		
		public Button04Style(Context context) {
			super(context);
			height = context.getResources().getDimensionPixelSize(R.dimen.button_height02);
			textColor = context.getResources().getColor(R.color.theme01_button04);
			textSize = context.getResources().getDimension(R.dimen.text_size_mediumx)
					/ context.getResources().getDisplayMetrics().density;
			// A framework colour id, not a drawable selector, is stored as the background
			// resource, giving no visible background.
			backgroundRes = android.R.color.transparent;
		}
		
		@Override
		public ButtonStyle createPressedStyle() {
			// The pressed variant is a fresh style built from the same context that differs only
			// in its text colour.
			Button04Style buttonStyle = new Button04Style(context);
			buttonStyle.textColor = Color.parseColor("#168485");
			return buttonStyle;
		}
	}
	
	public final class Button05Style extends ButtonStyle {
		
		public Button05Style(Context context) {
			super(context);
			height = context.getResources().getDimensionPixelSize(R.dimen.button_height03);
			textColor = Color.parseColor("#FFFFFF");
			textSize = context.getResources().getDimension(R.dimen.text_size_largelarge)
					/ context.getResources().getDisplayMetrics().density;
			backgroundRes = R.drawable.theme01_button05_bg_selector;
		}
	}
	
	public final class Button06Style extends ButtonStyle {
		
		public Button06Style(Context context) {
			super(context);
			height = context.getResources().getDimensionPixelSize(R.dimen.button_height03);
			textColor = Color.parseColor("#50BDBF");
			textSize = context.getResources().getDimension(R.dimen.text_size_largelarge)
					/ context.getResources().getDisplayMetrics().density;
			backgroundRes = R.drawable.theme01_button06_bg_selector;
		}
		
		@Override
		public ButtonStyle createPressedStyle() {
			// This pressed variant keeps every other setting and swaps only the background to a
			// pressed drawable.
			Button06Style buttonStyle = new Button06Style(context);
			buttonStyle.backgroundRes = R.drawable.theme01_button06_pressed;
			return buttonStyle;
		}
	}
}
