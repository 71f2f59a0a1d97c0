/*
 * Turns CompanyStatisticsFragment's message codes into view changes and a StatCallback report on
 * the handler's looper. Message 0 with loaded items draws them through showItems and reports
 * false. Message 0 with no items, message 1 and any other code hide the title and container and
 * report true; message 1 also shows errorMessage in a toast.
 */
package com.obvalin.innervation.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class ResultHandler extends Handler {
	final CompanyStatisticsFragment fragment;

	ResultHandler(CompanyStatisticsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // The null check also covers a message that arrives before onCreateView has
                // created the list.
                if (this.fragment.items == null || this.fragment.items.isEmpty()) {
                    this.fragment.titleView.setVisibility(View.GONE);
                    this.fragment.container.setVisibility(View.GONE);
                    TradeStatFragment.StatCallback tabListener = this.fragment.callback;
                    int i = this.fragment.tabIndex;
                    int i2 = this.fragment.viewId;
                    // The return skips showItems, so an empty result reports true and draws no
                    // rows.
                    tabListener.onStatLoaded(i, true);
                    return;
                }
                this.fragment.showItems(this.fragment.items);
                TradeStatFragment.StatCallback tabListener = this.fragment.callback;
                int i = this.fragment.tabIndex;
                int i2 = this.fragment.viewId;
                tabListener.onStatLoaded(i, false);
                break;
            }
            case 1: {
                // errorMessage was set by postError before this message was sent, and onResume
                // leaves it in place while message 1 is still queued.
                this.fragment.titleView.setVisibility(View.GONE);
                this.fragment.container.setVisibility(View.GONE);
                TradeStatFragment.StatCallback tabListener = this.fragment.callback;
                int i = this.fragment.tabIndex;
                int i2 = this.fragment.viewId;
                tabListener.onStatLoaded(i, true);
                Toast.makeText(this.fragment.getActivity(), this.fragment.errorMessage, Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                // Unknown codes are treated like a failure without a toast: the callback hears
                // true and both views are hidden.
                TradeStatFragment.StatCallback tabListener = this.fragment.callback;
                int i = this.fragment.tabIndex;
                int i2 = this.fragment.viewId;
                tabListener.onStatLoaded(i, true);
                this.fragment.titleView.setVisibility(View.GONE);
                this.fragment.container.setVisibility(View.GONE);
                break;
            }
        }
    }
}
