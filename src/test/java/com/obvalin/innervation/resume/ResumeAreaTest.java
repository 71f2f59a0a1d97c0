package com.obvalin.innervation.resume;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obvalin.innervation.R;
import com.obvalin.innervation.StandInTest;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.session.AppConstants;

import java.util.List;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the résumé tests: the logged-in user, what a view shows, picking in a dialog. */
public abstract class ResumeAreaTest extends StandInTest {

    @Before
    public void loggedOut() {
        AppConstants.currentUserId = "";
        HomeFragment.userInfo = new UserInfo();
        ShadowToast.reset();
        ShadowDialog.reset();
    }

    /** The stand-in's records of a table that belong to the user. */
    List<JsonObject> rows(String table, String userId) {
        return server.store().where(table, "userId", userId);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The newest shown dialog that holds the view, or null. */
    static Dialog dialogWith(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Picks the row showing the text in the picker dialog on top (util.PickerDialog). */
    static void pick(String text) {
        ListView list = (ListView) dialog().findViewById(R.id.lv_dialogutil);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in the picker");
    }
}
