/*
 * Tracks activities in one shared list held by a lazily created single instance, and answers
 * queries over that list: whether the newest entry has a given class, whether an activity is still
 * present, and finishing every entry of a class. The list is public, and none of the methods here
 * add to it or remove from it. Its last element is treated as the top.
 */
package com.obvalin.innervation.util;

import android.app.Activity;

import com.obvalin.innervation.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActivityStack {
    /**
     * The instance is created on the first call, and the same one is returned afterwards.
     */
    public static ActivityStack getInstance() {
        if (instance == null)
            instance = new ActivityStack();
        return instance;
    }

    /**
     * Entries match by exact runtime class, so a subclass is not finished. finish() is called on
     * each match, and the list itself is left unchanged here.
     */
    public final void finishActivitiesOf(Class<?> paramClass) {
        Iterator<Activity> localIterator = this.activities.iterator();
        while (localIterator.hasNext()) {
            Activity localObject = localIterator.next();
            if (localObject.getClass() != paramClass)
                continue;
            localObject.finish();
        }
    }

    // True when the given activity is null or no longer in the stack
    public final boolean isUnique(BaseActivity baseActivity) {
        if (baseActivity != null) {
            Iterator<Activity> iterator = this.activities.iterator();
            Activity activity;
            do {
                if (!iterator.hasNext())
                    return true;
                activity = iterator.next();
            } while (activity.getClass() != baseActivity.getClass() || ((BaseActivity) activity).getResumeTime() != baseActivity.getResumeTime());
            return false;
        }
        return true;
    }

    public final boolean isTopOf(Class<?> paramClass) {
        if (this.activities.size() == 0)
            return false;

        // Size minus one is the newest element. The comparison is by exact class, so a subclass
        // does not count as the top.
        return this.activities.get(-1 + this.activities.size())
                .getClass() == paramClass;
    }

    public interface ActivityStateListener {
        void onDone();

        void onStatusChanged(boolean isForeground);
    }

    private static ActivityStack instance;

    public ArrayList<Activity> activities = new ArrayList<Activity>();
}
