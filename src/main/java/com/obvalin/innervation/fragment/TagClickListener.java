/*
 * Shows HomeFragment's comment detail at the index stored as text in the clicked view's tag; for
 * example, tag "2" calls showCommentDetail(2).
 */
package com.obvalin.innervation.fragment;

import android.view.View;

/**
 * 按标签位置切换
 */
final class TagClickListener implements View.OnClickListener {
	/**所属组件*/
	final HomeFragment owner;
	/**构造标签切换点击事件*/
	TagClickListener(HomeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		int position = Integer.parseInt(v.getTag().toString());
		owner.showCommentDetail(position);
	}
}
