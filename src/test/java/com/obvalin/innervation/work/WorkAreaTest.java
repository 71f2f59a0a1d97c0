package com.obvalin.innervation.work;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvalin.innervation.StandInTest;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.model.UserInfo;

import java.util.function.Predicate;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the campus, enterprise, delivery and favourite screen tests: the logged-in user, rows, texts and dialogs. */
public abstract class WorkAreaTest extends StandInTest {

    @Before
    public void loggedOut() {
        AppConstants.currentUserId = "";
        HomeFragment.userInfo = new UserInfo();
        ShadowToast.reset();
        ShadowDialog.reset();
    }

    int count(String table, Predicate<JsonObject> test) {
        return server.store().count(table, test);
    }

    static String s(JsonObject r, String key) {
        return r.has(key) ? r.get(key).getAsString() : "";
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list of the popup window shown last (the filter popups). */
    static ListView popupList() {
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** All texts shown in the view and its children, each followed by "|" ("" for no view). */
    protected static String texts(View view) {
        return view == null ? "" : StandInTest.texts(view);
    }

    /** The texts of all rows of a list, one string per row. */
    static String rows(AdapterView<?> list) {
        Adapter a = adapterOf(list);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            sb.append('[').append(texts(a.getView(i, null, (ViewGroup) list))).append(']');
        }
        return sb.toString();
    }

    /** The row showing the text (a fresh view of it) and its position in the list. */
    static int positionOf(AdapterView<?> list, String text) {
        Adapter a = adapterOf(list);
        int offset = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getHeadersCount() : 0;
        for (int i = 0; i < a.getCount(); i++) {
            if (texts(a.getView(i, null, (ViewGroup) list)).contains(text + "|")) {
                return i + offset;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static View rowView(AdapterView<?> list, String text) {
        int p = positionOf(list, text);
        int offset = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getHeadersCount() : 0;
        return adapterOf(list).getView(p - offset, null, (ViewGroup) list);
    }

    /** Taps the list's row that shows the text, as a user would. */
    static void tapRow(AdapterView<?> list, String text) {
        int p = positionOf(list, text);
        list.performItemClick(rowView(list, text), p, list.getAdapter().getItemId(p));
    }

    /** Long-presses the row that shows the text. */
    static void longPressRow(AdapterView<?> list, String text) {
        int p = positionOf(list, text);
        list.getOnItemLongClickListener().onItemLongClick(list, rowView(list, text), p, list.getAdapter().getItemId(p));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static boolean dialogShows(String text) {
        Dialog d = dialog();
        return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
    }

    static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }
}
