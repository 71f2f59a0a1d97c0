/*
 * Handles TradeStatFragment's worker results on the thread that created it. Message 0 draws
 * infoList with showList, or hides the title and container when it is null or empty. Message 3
 * hides both and toasts errorMessage, and any other value also hides both. Every branch calls
 * callback with statType and an emptiness flag that is false only when rows were drawn.
 */
package com.obvalin.innervation.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class TradeStatHandler extends Handler {
    final TradeStatFragment owner;

    TradeStatHandler(TradeStatFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only 0 and 3 are sent by StatLoadTask.
        switch (msg.what) {
            case 0:
                if (owner.infoList == null || owner.infoList.isEmpty()) {
                    owner.titleView.setVisibility(View.GONE);
                    owner.container.setVisibility(View.GONE);
                    owner.callback.onStatLoaded(owner.statType, true);
                } else {
                    owner.showList(owner.infoList);
                    owner.callback.onStatLoaded(owner.statType, false);
                }
                break;
            case 3:
                owner.titleView.setVisibility(View.GONE);
                owner.container.setVisibility(View.GONE);
                owner.callback.onStatLoaded(owner.statType, true);

                Toast.makeText(owner.getActivity(), owner.errorMessage,
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                owner.callback.onStatLoaded(owner.statType, true);
                owner.titleView.setVisibility(View.GONE);
                owner.container.setVisibility(View.GONE);
                break;
        }
    }
}
