package com.obvalin.innervation.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvalin.innervation.StandInTest;
import com.obvalin.innervation.session.AppConstants;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the article and message screen tests: the logged-in user, what a list row or a view shows. */
public abstract class ContentAreaTest extends StandInTest {

    @Before
    public void loggedOut() {
        AppConstants.currentUserId = "";
        ShadowToast.reset();
        ShadowDialog.reset();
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


}
