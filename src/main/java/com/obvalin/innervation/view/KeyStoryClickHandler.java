/*
 * Passes the tapped history term to the popup's listener through onStorySelected, then closes the
 * popup; with no listener or an index of -1 it only closes the popup.
 */
package com.obvalin.innervation.view;

import com.obvalin.innervation.adapter.KeyConnectStoryAdapter;

final class KeyStoryClickHandler
        implements KeyConnectStoryAdapter.OnItemClickListener {
    final KeyConnectPopup owner;

    KeyStoryClickHandler(KeyConnectPopup popup) {
        owner = popup;
    }

    @Override
    public final void onItemClick(int index) {
        if ((owner.listener != null) && (index != -1)) {
            String name = owner.historyList.get(index);
            owner.listener.onStorySelected(name);

            String log = ("onstoryclick==" + index);
        }
        owner.dismiss();
    }
}
