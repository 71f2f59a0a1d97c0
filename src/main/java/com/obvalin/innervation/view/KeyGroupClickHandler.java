/*
 * Reports the name of the tapped keyword group to the popup's listener through onKeySelected, then
 * closes the popup in every case.
 */
package com.obvalin.innervation.view;

import com.obvalin.innervation.adapter.JobSearchKeyAdapter;
import com.obvalin.innervation.model.JobSearchKeyGroupsInfo;

final class KeyGroupClickHandler implements JobSearchKeyAdapter.OnItemClickListener {
    final KeyConnectPopup owner;

    KeyGroupClickHandler(KeyConnectPopup popup) {
        owner = popup;
    }

    @Override
    public final void onItemClick(int index) {
        if (owner.listener != null) {
            // An index of -1 skips the lookup, because groupList.get(-1) would throw on the
            // ArrayList; the popup still closes.
            if (index != -1) {
                JobSearchKeyGroupsInfo search = owner.groupList.get(index);

                String name = search.name;
                owner.listener.onKeySelected(name);

                String log = ("onclick==" + index);
            }
        }
        owner.dismiss();
    }
}
