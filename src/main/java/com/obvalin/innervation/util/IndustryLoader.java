/*
 * Builds the industry list from the "industrylist" preference store, or falls back to a fixed list
 * of seven industries when the store is empty. Stored entries are arranged so that key "0" comes
 * first and key "001" comes last.
 */
package com.obvalin.innervation.util;

import android.content.Context;

import com.obvalin.innervation.model.Industry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Industry loader.
 * 
 */
public final class IndustryLoader {

    /**
     * Load all industries.
     * 
     * @param activity
     *            the activity
     * @return the industry list.
     */
    public static List<Industry> loadIndustries(Context activity) {
        List<Industry> mIndustrys = new ArrayList<Industry>();
        PreferenceStore ps = new PreferenceStore(activity, "industrylist");
        // getAll gives the entries in no set order, so apart from "0" and "001" the list order
        // follows the map's iteration.
        Map<String, ?> list = ps.prefs.getAll();
        Industry industry001 = null;
        if (list.size() != 0) {
            for (Map.Entry<String, ?> entry : list.entrySet()) {
                // Entries with a null key or value are skipped.
                if (entry.getKey() != null && entry.getValue() != null) {
                    if (!entry.getKey().equals("0")) {
                        if (!entry.getKey().equals("001")) {
                            mIndustrys.add(new Industry(entry.getKey(), (String) entry.getValue()));
                        } else {
                            industry001 = new Industry(entry.getKey(), (String) entry.getValue());
                        }
                    } else {
                        // Key "0" is put at index 0, so it comes first whenever it turns up during
                        // the loop.
                        mIndustrys.add(0, new Industry(entry.getKey(), (String) entry.getValue()));
                    }
                }
            }
            // "001" is held back and added after the loop, so it always ends the list; if the key
            // appears more than once, only the last one seen is kept.
            if (industry001 != null) {
                mIndustrys.add(industry001);
            }
            return mIndustrys;
        }
        // Default list used only when the store has no entries; it begins with "0".
        mIndustrys.add(new Industry("0", "不限"));
        mIndustrys.add(new Industry("221", "咨询法律"));
        mIndustrys.add(new Industry("011", "机械"));
        mIndustrys.add(new Industry("031", "电力"));
        mIndustrys.add(new Industry("205", "IT科技"));
        mIndustrys.add(new Industry("207", "金融"));
        mIndustrys.add(new Industry("045", "建筑"));
        return mIndustrys;
    }
}
