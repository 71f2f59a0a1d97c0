/*
 * Handles a tap on a row in FilterPopupWindow's list. It closes the popup first, then uses
 * selectedMode to choose which list the position indexes and which listener method receives the
 * row.
 */
package com.obvalin.innervation.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * popupwindow弹出框中列表项的点击事件
 */
final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final FilterPopupWindow popup;

    PopupItemClickListener(FilterPopupWindow popupwindow) {
        this.popup = popupwindow;
    }

    @Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		popup.dismiss();
		// Every branch does nothing when no listener is set. Mode 0 also loads the entries for the
		// chosen code, and a selectedMode outside 0 to 2 only closes the popup.
		if(popup.selectedMode == 0){
			if(null != popup.listener){
				popup.listener.onSchoolSelected(popup.cityItems.get(paramInt).code, popup.cityItems.get(paramInt).name);
				popup.loadSchoolsForCity(popup.cityItems.get(paramInt).code);
			}
		}else if(popup.selectedMode == 1){
			if(null != popup.listener){
				popup.listener.onCitySelected(popup.schoolItems.get(paramInt).name);
			}
		}else if(popup.selectedMode == 2){
			if(null != popup.listener){
				popup.listener.onTimeSelected(popup.timeItems.get(paramInt).name);
			}
		}
	}

}
