package com.obvalin.innervation.view;

import android.view.View;

import com.nineoldandroids.b.a_2;

// 搜索框收回动画开始和结束的回调
final class SearchCollapseListener implements com.nineoldandroids.a.a.a_2 {
    final JobSearchSearchView view;

    SearchCollapseListener(JobSearchSearchView view) {
        this.view = view;
    }

    @Override
    public void a(com.nineoldandroids.a.a animator) {
        // 动画开始，设置状态信息
        view.started = true;
        view.expanded = false;
        view.searchText = view.searchEdit.getText().toString().trim();
        // textChanged is reset on every start. It becomes true only on API 14 or later, and only
        // when the typed text differs from the saved searchname. The update callback depends on
        // it.
        view.textChanged = false;

        if (view.sdkVersion >= 14) {
            if (!view.searchText.equals(view.jobSearchInfo.searchname)) {
                view.textChanged = true;
            }
        }

        if (view.listener != null) {
            JobSearchSearchView.OnSearchAnimListener current = view.listener;
        }
    }

    @Override
    public void b(com.nineoldandroids.a.a animator) {
        view.started = false;
        view.setEnabled(true);
        // At the end the edit box goes back to the saved searchname, which drops whatever was
        // typed, and the cancel button is hidden.
        view.searchEdit.setText(view.jobSearchInfo.searchname);
        view.cancelButton.setVisibility(View.INVISIBLE);
        a_2.a(view.cancelButton, 0f);

        if (view.listener != null) {
            view.listener.onHide();
        }
    }
}
