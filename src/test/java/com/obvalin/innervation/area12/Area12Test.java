package com.obvalin.innervation.area12;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.obvalin.innervation.StandInTest;
import com.obvalin.innervation.session.AppConstants;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of issue 12's screen tests: the logged-in user, what a list row or a view shows. */
public abstract class Area12Test extends StandInTest {

    @Before
    public void loggedOut() {
        AppConstants.currentUserId = "";
        ShadowToast.reset();
        ShadowDialog.reset();
    }

    /** What the login leaves behind: the user's id (a user of the stand-in's store). */
    static void logIn(String userId) {
        AppConstants.currentUserId = userId;
    }

    /** The list's own adapter (without the list's header and footer). */
    static Adapter adapterOf(AdapterView<?> list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The row the adapter makes for the position. */
    static View row(AdapterView<?> list, int position) {
        return adapterOf(list).getView(position, null, (ViewGroup) list);
    }

    /** All texts shown in the view and its children, joined by "|". */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    /** The first TextView showing the text. */
    static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = withText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The shown dialog holding a view with this id (the comment dialog, a confirm dialog …). */
    static Dialog shownDialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

}
