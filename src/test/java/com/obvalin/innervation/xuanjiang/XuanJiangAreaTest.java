/*
 * Base for the career-talk and lecture tests. Before each test it logs out by clearing the user id
 * and profile and resets the recorded toasts and dialogs, so no state carries over from an earlier
 * test. After each test it clears the location property. Its static helpers read view text by id,
 * find and tap list rows by the text they show, including rows in the dialog shown last, and
 * gather the titles an expandable list shows. They work on rows the adapter builds, not on rows
 * laid out on screen.
 */
package com.obvalin.innervation.xuanjiang;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.StandInTest;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the career-talk and lecture screen tests: the logged-in user, lists, rows and dialogs. */
public abstract class XuanJiangAreaTest extends StandInTest {

    @Before
    public void loggedOut() {
        // Static fields keep their values from one test to the next in the same JVM, so the
        // logged-out state is set here explicitly.
        AppConstants.currentUserId = "";
        HomeFragment.userInfo = new UserInfo();
        ShadowToast.reset();
        ShadowDialog.reset();
    }

    @After
    public void noLocation() {
        System.clearProperty("innervation.location");
    }

    static String text(Activity screen, int id) {
        // Looking up through the decor view covers every view in the activity's window.
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the list's row that shows the text, as a user would. */
    static void tapRow(AdapterView<?> list, String text) {
        Adapter a = adapterOf(list);
        // performItemClick counts header rows in its position, so with one header the first data
        // row is clicked at position 1 while its id stays 0.
        int offset = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getHeadersCount() : 0;
        for (int i = 0; i < a.getCount(); i++) {
            View row = a.getView(i, null, (ViewGroup) list);
            // The bar after the text keeps a shorter label from matching a longer one that only
            // begins with it.
            if (texts(row).contains(text + "|")) {
                list.performItemClick(row, i + offset, i);
                return;
            }
        }
        // The failure reports how many rows were searched.
        throw new AssertionError("no row " + text + " in " + a.getCount() + " rows");
    }

    /** Taps the row in the list of the dialog shown last. */
    static void tapInDialog(int listId, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        tapRow((AdapterView<?>) d.findViewById(listId), text);
    }

    /** The titles of the career talks (or fairs) an expandable list shows, group by group. */
    static List<String> titles(ExpandableListView list) {
        List<String> out = new ArrayList<String>();
        // A missing list or adapter gives an empty result instead of an exception, so the helper
        // can be polled before the list is loaded.
        ExpandableListAdapter a = list == null ? null : list.getExpandableListAdapter();
        for (int g = 0; a != null && g < a.getGroupCount(); g++) {
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                // Children are built through the adapter, so collapsed groups are read as well, in
                // group order.
                out.add(text(a.getChildView(g, c, false, null, list), R.id.tvtitle_campusjobfragment_childitem));
            }
        }
        return out;
    }
}
