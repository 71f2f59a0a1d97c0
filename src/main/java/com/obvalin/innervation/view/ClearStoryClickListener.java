/*
 * Clears the saved search history of the current account, empties the popup's history list and
 * adapter, then closes the popup.
 */
package com.obvalin.innervation.view;

import android.view.View;

import com.obvalin.innervation.session.AppConstants;

// 清除搜索历史
final class ClearStoryClickListener implements View.OnClickListener {
    final KeyConnectPopup owner;

    ClearStoryClickListener(KeyConnectPopup popup) {
        owner = popup;
    }

    @Override
    public final void onClick(View view) {
        // 获取当前账号
        String account = (AppConstants.currentUserId != null
                        && !AppConstants.currentUserId.isEmpty()) ?
                AppConstants.currentUserId : "nouser";
        // The key is "storykey" plus the account id, or "nouser" when no one is signed in, which
        // matches the key loadKeys reads.
        owner.storage.remove("storykey" + account);

        // 清空历史记录
        owner.historyList.clear();
        owner.historyAdapter.notifyDataSetChanged();
        owner.dismiss();
    }
}
