/*
 * Builds the rows of a menu list from Object[] entries. Index 0 is the title, read through
 * toString; 1 is an icon resource; 2 is a background resource; 3 is an end-icon resource, read
 * only for the feedback and '接收职位推荐通知' rows. getView decides dividers, labels and icons by
 * comparing the title against fixed strings and string resources, so a row's look follows its
 * label. The showNotify flag, set from outside, decides whether the update row shows the notify
 * icon or a gray note.
 */
package com.obvalin.innervation.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalin.innervation.R;

import java.util.ArrayList;
import java.util.List;

public final class ForumListAdapter extends android.widget.BaseAdapter{
    public ForumListAdapter(Activity activity2, ArrayList<Object[]> arraylist) {
        super();
        activity = activity2;
        items = arraylist;
        badge = "0";
    }

    public final void setBadge(String s) {
        badge = s;
    }

    /**
     * Only stores the flag; the list shows the change the next time rows are bound, for example
     * after notifyDataSetChanged.
     */
    public final void setShowNotify(boolean flag) {
        showNotify = flag;
    }

    public final boolean getShowNotify() {
        return showNotify;
    }

    /**
     * Positions outside the list throw IndexOutOfBoundsException, as List.get does.
     */
    public final Object[] getRow(int i) {
        return items.get(i);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int i) {
        return getRow(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        Object[] arrayobj = items.get(i);
        View view1 = view;
        // A recycled view keeps everything it showed for its last row; each setting below either
        // overwrites it or resets it to a default first.
        if (view1 == null) {
            // With a null root, the inflated row gets no layout params from the list.
            view1 = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.forumlistitem, null);
        }
        View topLineOut = view1.findViewById(R.id.top_line_out);
        View bottomLine = view1.findViewById(R.id.bottom_line);
        View bottomLineOut = view1.findViewById(R.id.bottom_line_out);
        View blank = view1.findViewById(R.id.blank);
        // The inner bottom line shows on every row except the last and the '接收职位推荐通知' row. For
        // example, with 5 rows, row 4 hides it.
        if (i != getCount() - 1 && !"接收职位推荐通知".equals(arrayobj[0].toString())) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }
        // The notification row drops its outer lines and the blank spacer. Every other row sets
        // them visible again, which undoes a hide left over on a recycled view.
        if ("接收职位推荐通知".equals(arrayobj[0].toString())) {
            topLineOut.setVisibility(View.GONE);
            bottomLineOut.setVisibility(View.GONE);
            blank.setVisibility(View.GONE);
        } else {
            topLineOut.setVisibility(View.VISIBLE);
            bottomLineOut.setVisibility(View.VISIBLE);
            blank.setVisibility(View.VISIBLE);
        }
        // Runs after the block above, so for the feedback row it overrides the VISIBLE just set on
        // the outer bottom line.
        if (activity.getString(R.string.suggestion_feedback_message).equals(arrayobj[0].toString())) {
            bottomLineOut.setVisibility(View.GONE);
        }
        ImageView iconView = (ImageView) view1.findViewById(R.id.icon);
        ImageView ivEnd = (ImageView) view1.findViewById(R.id.end_icon);
        // Entries 1 and 2 must be Integer objects, or these casts throw ClassCastException.
        iconView.setImageResource(((Integer) arrayobj[1]).intValue());
        TextView textView = (TextView) view1.findViewById(R.id.tvTitle_forumlistitem);
        ImageView iconNotify = (ImageView) view1.findViewById(R.id.update_notify);
        TextView tvNum = (TextView) view1.findViewById(R.id.tvNum_setting);
        textView.setText(arrayobj[0].toString());
        // The count text, hot label and notify icon are hidden, and the end arrow is reset, so the
        // branches below only turn on what their own row needs.
        tvNum.setVisibility(View.GONE);
        view1.setBackgroundResource(((Integer) arrayobj[2]).intValue());
        TextView textView1 = (TextView) view1.findViewById(R.id.ivhot_forumlistitem);
        textView1.setVisibility(View.GONE);
        iconNotify.setVisibility(View.GONE);
        ivEnd.setImageResource(R.drawable.arrow_rightgrey);
        if ("邀请好友".equals(arrayobj[0].toString())) {
            textView1.setVisibility(View.VISIBLE);
        } else if (activity.getString(R.string.update_setting).equals(arrayobj[0].toString())) {
            if (showNotify) {
                textView1.setVisibility(View.GONE);
                // When an update is flagged, the row shows just the notify icon.
                iconNotify.setVisibility(View.VISIBLE);
            } else {
                textView1.setVisibility(View.GONE);
                iconNotify.setVisibility(View.GONE);
                // Otherwise tvNum is reused as a plain gray note with a transparent background.
                tvNum.setBackgroundResource(android.R.color.transparent);
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText("暂无版本更新");
                tvNum.setTextColor(Color.GRAY);
            }
        } else if (activity.getString(R.string.suggestion_feedback_message).equals(arrayobj[0].toString())) {
            // Only this row and the notification row read index 3, so only their entries need a
            // fourth element.
            ivEnd.setImageResource(((Integer) arrayobj[3]).intValue());
        } else if ("接收职位推荐通知".equals(arrayobj[0].toString())) {
            ivEnd.setImageResource(((Integer) arrayobj[3]).intValue());
        } else {
            textView1.setVisibility(View.GONE);
        }
        return view1;
    }

    private List<Object[]> items;
    private Activity activity;
    private String badge;
    private boolean showNotify;
}
