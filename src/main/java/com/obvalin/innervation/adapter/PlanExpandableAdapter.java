/*
 * Shows a two-level list of plan groups. Each group is an ExpandListViewInfoVo whose list field
 * holds its PlanInfoVo children. A group row shows the group's name and an arrow that follows the
 * expanded flag. A child row shows the skill name, remarks and a fixed arrow icon. Both kinds of
 * row reuse views through holder objects kept in the view tag. Every lookup goes through
 * getGroupInfo on the public groups list, which is read on each call.
 */
package com.obvalin.innervation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.ExpandListViewInfoVo;
import com.obvalin.innervation.model.PlanInfoVo;

import java.util.ArrayList;

public final class PlanExpandableAdapter extends BaseExpandableListAdapter {
    public PlanExpandableAdapter(Activity activity2, ArrayList<ExpandListViewInfoVo> group) {
        super();
        activity = activity2;
        groups = group;
        // Both inflaters come from the same system service; one is used for child rows and one for
        // group rows.
        childInflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        groupInflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        viewType = 1;
    }

    /**
     * Returns null when groups is null or empty. Otherwise the position must be in range, or get
     * throws.
     */
    private ExpandListViewInfoVo getGroupInfo(int groupPosition) {
        ExpandListViewInfoVo vo = null;
        if (groups != null && groups.size() > 0) {
            vo = groups.get(groupPosition);
        }
        return vo;
    }

    /**
     * Callers must pass a group position that exists, because the result of getGroupInfo is used
     * here without a null check.
     */
    private PlanInfoVo getChildInfo(int groupPosition,  int childPosition) {
        return getGroupInfo(groupPosition).list.get(childPosition);
    }

    public final Object getChild(int groupPosition, int childPosition) {
        return getChildInfo(groupPosition, childPosition);
    }

    /**
     * The id is the sum of the two positions, so ids repeat across groups. For example, group 1
     * child 2 and group 2 child 1 both give 3. hasStableIds reports false.
     */
    public final long getChildId(int i, int i1) {
        return i + i1;
    }

    public final android.view.View getChildView(int i, int i1,
            boolean flag, android.view.View view, android.view.ViewGroup viewgroup) {
        ChildViewHolder childViewHolder;
        // A new child row is inflated once, and its three views are cached in a ChildViewHolder
        // kept as the tag. A recycled row reads that holder back.
        if (view == null) {
            childViewHolder = new ChildViewHolder();
            view = childInflater.inflate(R.layout.planlistitem, null);
            childViewHolder.skillText = (TextView) view
                    .findViewById(R.id.tvSkill_planlistitem);
            childViewHolder.remarksText = (TextView) view
                    .findViewById(R.id.tvinstruction_planlistitem);
            childViewHolder.skillIcon = ((ImageView) view
                    .findViewById(R.id.ivSkill_planlistitem));
            view.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }
        PlanInfoVo plantinfovo = getChildInfo(i, i1);
        // Text is written on every bind, empty when the value is null or empty, so a recycled row
        // never keeps the previous child's skill or remarks.
        if (plantinfovo.skillname == null || plantinfovo.skillname.equals(""))
            childViewHolder.skillText.setText("");
        else
            childViewHolder.skillText.setText(plantinfovo.skillname);
        if (plantinfovo.remarks == null || plantinfovo.remarks.equals(""))
            childViewHolder.remarksText.setText("");
        else
            childViewHolder.remarksText.setText(plantinfovo.remarks);
        // The icon is only set when the layout has that id, and it is always the same grey arrow.
        if (childViewHolder.skillIcon != null)
            childViewHolder.skillIcon.setImageResource(R.drawable.arrow_rightgrey);
        return view;
    }

    public final int getChildrenCount(int i) {
        // Same precondition as getChildInfo: the group must exist.
        return getGroupInfo(i).list.size();
    }

    public final Object getGroup(int i) {
        return getGroupInfo(i);
    }

    public final int getGroupCount() {
        // Reads the live list size, so callers that change groups should refresh the list view
        // afterwards.
        return groups.size();
    }

    public final long getGroupId(int i) {
        return i;
    }

    public final android.view.View getGroupView(int i, boolean flag,
            android.view.View view, android.view.ViewGroup viewgroup) {
        GroupViewHolder groupViewHolder;
        if (view == null) {
            // The byte argument only selects the package-visible constructor; its value is
            // ignored.
            groupViewHolder = new GroupViewHolder((byte) 0);
            view = groupInflater.inflate(R.layout.planexpanditem, null);
            groupViewHolder.rootView = view;
            groupViewHolder.nameText = (TextView) view
                    .findViewById(R.id.tvGroupName_expanditem);
            groupViewHolder.arrowIcon = (ImageView) view
                    .findViewById(R.id.tvGroupRight_expanditem);
            view.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }
        // A missing group or an empty name gives empty text; getGroupInfo runs up to four times
        // for this check.
        if (getGroupInfo(i) != null && getGroupInfo(i).name != null
                && !getGroupInfo(i).name.equals(""))
            groupViewHolder.nameText.setText(getGroupInfo(i).name);
        else
            groupViewHolder.nameText.setText("");
        // flag is the group's expanded state passed in by the list view, so the arrow switches
        // between expand_on and expand_off as the group opens and closes.
        if (flag)
            groupViewHolder.arrowIcon.setImageResource(R.drawable.expand_on);
        else
            groupViewHolder.arrowIcon.setImageResource(R.drawable.expand_off);
        return groupViewHolder.rootView;
    }

    public final boolean hasStableIds() {
        return false;
    }
    private Activity activity;
    private LayoutInflater childInflater;
    private LayoutInflater groupInflater;
    /**
     * Public so callers can replace or edit the data directly; nothing here copies it.
     */
    public ArrayList<ExpandListViewInfoVo> groups;
    private int viewType;

    public final class ChildViewHolder {
        TextView skillText;
        TextView remarksText;
        ImageView skillIcon;

        public ChildViewHolder() {
        }
    }

    private final class GroupViewHolder {
        View rootView;
        TextView nameText;
        ImageView arrowIcon;

        private GroupViewHolder() {
        }

        GroupViewHolder(byte byte0) {
            this();
        }
    }

    /**
     * Returning true lets taps on child rows reach the list's child click listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
