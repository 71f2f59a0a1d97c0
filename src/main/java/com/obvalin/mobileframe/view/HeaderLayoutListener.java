/*
 * Copies the header content's height into XListView once the first layout pass has finished, then
 * unregisters itself so it runs only once.
 */
package com.obvalin.mobileframe.view;

import android.view.ViewTreeObserver;

//头部布局监听
final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final XListView list;
	HeaderLayoutListener(XListView list){
		this.list = list;
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// 布局完成后获取头部高度
		list.headerHeight = list.headerContent.getHeight();
		list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
