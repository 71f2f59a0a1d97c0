package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.util.ActivityStack;

/**
 * Reacts to the outcome of an automatic login started from the article page. A success sets
 * `commentDialogPending`, so the comment dialog opens once the article has reloaded.
 */
final class ArticleAutoLoginListener implements ActivityStack.ActivityStateListener {
	final ArticleDetailActivity activity;
	
	ArticleAutoLoginListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStatusChanged(boolean state) {
		activity.dismissProgress();
		
		// Everything after this point touches the activity, so nothing else runs when isUnique
		// reports true. The progress indicator is still dismissed first.
		if(ActivityStack.getInstance().isUnique(activity))
			return;
		
		if (state) {
			activity.commentDialogPending = true;
			activity.loadArticle();
			System.out.println("自动登录成功-加载文章详情后-自动弹出添加评论的对话框");
		} 
		
		else {
			Intent intent = new Intent(activity, LogonActivity.class);
			activity.startActivity(intent);
			System.out.println("自动登录失败-调整页面手动登录");
		}
	}

	@Override
	public void onDone() {
	}
	
}
