/*
 * Footer view that inflates the footer layout and switches between a hint text and a progress bar
 * for the default, ready and loading states. The content can be collapsed to zero height or shown
 * again, and its bottom margin can be changed to move it. State values other than 0, 1 and 2
 * change nothing.
 */
package com.obvalin.mobileframe.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalin.mobileframe.R;

//列表底部视图
public final class FooterView extends LinearLayout {
	static final int DEFAULT = 0;
	static final int READY = 1;
	static final int LOADING = 2;
	private View contentView; //内容视图
	private View progressBar;
	private TextView hintText;
	private Context context;
	public FooterView(Context context) {
		super(context);
		this.context = context;
		// The layout is inflated with no parent, so its layout params are set after it is added.
		LinearLayout moreView = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintText = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}
	//隐藏内容
	public final void hide(){
		// Collapses only the content to zero height while the footer itself stays in place; show
		// restores wrap_content.
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}
	//显示内容
	public final void show(){
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}
	//获取内容视图底部边距
	public final int getBottomMargin(){
		// The cast assumes the content's parent in the inflated layout is a LinearLayout; any
		// other parent type would throw ClassCastException.
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		return lp.bottomMargin;
	}
	//设置内容视图距离底部高度
	public final void setBottomMargin(int height){
		// Negative heights are ignored, leaving the previous margin in place.
		if(height < 0) return;
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}
	//设置状态
	public final void setState(int state){
		if(state == DEFAULT){
			hintText.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			hintText.setText("上拉加载更多");
		}else if(state == READY){
			hintText.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_ready);
		}else if(state == LOADING){
			// INVISIBLE rather than GONE keeps the hint's space, so the footer does not change
			// size while loading.
			hintText.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		}
	}
}
