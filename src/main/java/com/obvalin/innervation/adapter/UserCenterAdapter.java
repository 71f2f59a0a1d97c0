/*
 * Binds UserCenterInfo records to usercenteritem rows. Each record's type string chooses the icon
 * and decides what fills the title, content, time and city fields. The compactMode flag given at
 * construction picks one of two layouts for the same data. The compact path always runs
 * bindItemDetails. The full path runs it only for types '0' and '9', and later replaces the
 * store-time text whenever a collect time exists. A tap on the '查看投递状态' text reaches the
 * ApplyStateListener through ApplyStateClickListener.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.activity.BatchDeliveryResumeActivity;
import com.obvalin.innervation.model.UserCenterInfo;
import com.obvalin.innervation.util.ThemeUtil;

import java.util.ArrayList;

public final class UserCenterAdapter extends BaseAdapter{
    public UserCenterAdapter(BaseActivity activity2, ArrayList<UserCenterInfo> arraylist,
            boolean flag) {
        super();
        compactMode = false;
        activity = activity2;
        items = arraylist;
        compactMode = flag;
    }

    /**
     * Fills the fields both modes share. cityText is cleared first and refilled only when
     * workmodecode is set and address is not null.
     */
    private void bindItemDetails(ItemViewHolder holder, UserCenterInfo userCenterInfo) {
        holder.cityText.setText("");
        // For type '9' the address goes into the content field. getView keeps it only when the
        // record's content is empty, because non-empty content is written over it later.
        if ("9".equals(userCenterInfo.type)) {
            holder.contentText.setText(userCenterInfo.address);
        }

        // With no collect time, the push-time and store-time views keep the text and visibility
        // they had, which on a recycled row may come from an earlier record.
        if (userCenterInfo.collectTime != null && !"".equals(userCenterInfo.collectTime)) {
            holder.pushTimeText.setText("投递于" + userCenterInfo.collectTime);
            holder.pushTimeText.setVisibility(View.VISIBLE);
            holder.storeTimeText.setVisibility(View.VISIBLE);
            // VIP users see the apply state as plain gray text with no click handler. Other users
            // get a themed '查看投递状态' text whose tap goes to the listener.
            if (BatchDeliveryResumeActivity.isVip()) {
                holder.storeTimeText.setText(userCenterInfo.getApplyState());
                holder.storeTimeText.setTextColor(activity.getResources().getColor(R.color.gray));
                holder.storeTimeText.setOnClickListener(null);
            } else {
                holder.storeTimeText.setTextColor(ThemeUtil.createTheme(activity).themeColor);
                holder.storeTimeText.setText("查看投递状态");
                holder.storeTimeText.setOnClickListener(new ApplyStateClickListener(this));
            }
        }

        // A null workmodecode hides the type icon. When it is set, istutor must not be null, and
        // istutor '1' takes priority over the work mode: istutor '1' with workmodecode '2' gives
        // laber4. Codes other than 1, 2 or 3 hide the icon.
        if (userCenterInfo.workmodecode == null) {
            holder.typeIcon.setVisibility(View.GONE);
        } else {
            holder.typeIcon.setVisibility(View.VISIBLE);
            if (userCenterInfo.address != null) {
                holder.cityText.setText(userCenterInfo.address);
                holder.cityText.setVisibility(View.VISIBLE);
            }
            if (userCenterInfo.istutor.equals("1"))
                holder.typeIcon
                        .setBackgroundResource(R.drawable.laber4);
            else if (userCenterInfo.workmodecode.equals("1"))
                holder.typeIcon.setBackgroundResource(R.drawable.laber1);
            else if (userCenterInfo.workmodecode.equals("2"))
                holder.typeIcon.setBackgroundResource(R.drawable.laber2);
            else if (userCenterInfo.workmodecode.equals("3"))
                holder.typeIcon.setBackgroundResource(R.drawable.laber3);
            else
                holder.typeIcon.setVisibility(View.GONE);
        }
    }

    public final int getCount() {
        return items.size();
    }

    /**
     * Returns the position boxed as an Integer, not the record; code that needs the record reads
     * items directly.
     */
    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        UserCenterInfo usercenterinfo = items.get(i);
        ItemViewHolder itemViewHolder;
        if (view == null) {
            itemViewHolder = new ItemViewHolder((byte) 0);
            // Inflated with a null root, so no layout params come from the list. The child views
            // are looked up once and kept in the holder stored as the tag.
            view = ((LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.usercenteritem,
                 null);
            itemViewHolder.typeIcon = ((ImageView) view
                    .findViewById(R.id.tvtype_usercenteritem));
            itemViewHolder.titleText = ((TextView) view
                    .findViewById(R.id.tvtitle_usercenteritem));
            itemViewHolder.contentText = ((TextView) view
                    .findViewById(R.id.tvcontent_usercenteritem));
            itemViewHolder.pushTimeText = ((TextView) view
                    .findViewById(R.id.tvpushtime_usercenteritem));
            itemViewHolder.storeTimeText = ((TextView) view
                    .findViewById(R.id.tvstoretime_usercenteritem));
            itemViewHolder.cityText = (TextView) view
                    .findViewById(R.id.tvcity_usercenteritem);
            itemViewHolder.bottomLine = view
                    .findViewById(R.id.bottom_line);
            itemViewHolder.applyStateText = (TextView) view
                    .findViewById(R.id.tvapplaystate_usercenter);
            view.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) view.getTag();
        }
        // The bottom line is shown on every row except the last, and hidden
        // when there is only one row.
        if (items.size() > 1
                && i != items.size() - 1)
            itemViewHolder.bottomLine.setVisibility(View.VISIBLE);
        else {
            items.size();
            itemViewHolder.bottomLine.setVisibility(View.GONE);
        }
        // A null record skips all binding and leaves the recycled view's old content. An empty
        // type skips only the type-specific part; title and content are still set below.
        if (usercenterinfo != null) {
            if (!TextUtils.isEmpty(usercenterinfo.type)) {
                // Full mode: the type selects the icon and what goes into pushTimeText.
                if (!compactMode) {
                    if ("0".equals(usercenterinfo.type) || "9".equals(usercenterinfo.type)) {
                        // bindItemDetails may have put the '投递于' text into pushTimeText; a
                        // non-empty startTime replaces it.
                        bindItemDetails(itemViewHolder, usercenterinfo);
                        if (!TextUtils.isEmpty(usercenterinfo.startTime)) {
                            itemViewHolder.pushTimeText.setText(usercenterinfo.startTime);
                        }
                    } else if ("8".equals(usercenterinfo.type)) {
                        itemViewHolder.typeIcon.setBackgroundResource(R.drawable.qywz);
                        if (!TextUtils.isEmpty(usercenterinfo.startTime)) {
                            itemViewHolder.pushTimeText.setText(usercenterinfo.startTime);
                        }
                    } else if ("2".equals(usercenterinfo.type)) {
                        itemViewHolder.typeIcon.setBackgroundResource(R.drawable.xjh);
                        itemViewHolder.pushTimeText
                                .setText(usercenterinfo.content);
                    } else if ("3".equals(usercenterinfo.type)) {
                        itemViewHolder.typeIcon.setBackgroundResource(R.drawable.zph);
                        itemViewHolder.pushTimeText
                                .setText(usercenterinfo.content);
                    } else if ("4".equals(usercenterinfo.type)) {
                        itemViewHolder.typeIcon.setBackgroundResource(R.drawable.laber4);
                        if (!TextUtils.isEmpty(usercenterinfo.startTime)) {
                            itemViewHolder.pushTimeText.setText(usercenterinfo.startTime);
                        }
                    }
                   // Runs for every type in full mode. When a collect time exists, it replaces
                   // whatever bindItemDetails put in storeTimeText and removes its click handler.
                   // For example, a non-VIP type '0' row first gets '查看投递状态' with a listener, then
                   // shows '收藏于：' plus the time in gray. As a result, the apply-state link stays
                   // active only in compact mode.
                   if (usercenterinfo.collectTime != null && !"".equals(usercenterinfo.collectTime)) {
                        itemViewHolder.storeTimeText.setText("收藏于："
                                + usercenterinfo.collectTime);
                        itemViewHolder.storeTimeText.setOnClickListener(null);
                    }
                    // getDimension returns pixels, and dividing by density turns that back into
                    // dp, which setTextSize(float) treats as sp. For example, 16dp at density 2.0
                    // is 32px, giving 16.
                    float mediumx = activity.getResources().getDimension(R.dimen.text_size_mediumx)
                            / activity.getResources().getDisplayMetrics().density;
                    float large = activity.getResources().getDimension(R.dimen.text_size_large)
                            / activity.getResources().getDisplayMetrics().density;
                    itemViewHolder.cityText.setTextSize(large);
                    // INVISIBLE hides the city but keeps its space.
                    itemViewHolder.cityText.setVisibility(View.INVISIBLE);
                    // The gray color set below also overrides the theme color that bindItemDetails
                    // may have given a non-VIP row.
                    itemViewHolder.storeTimeText.setTextSize(mediumx);
                    itemViewHolder.storeTimeText.setTextColor(activity.getResources().getColor(R.color.gray));
                } else {
                    // Compact mode: the shared details plus swapped sizes, with mediumx for the
                    // city and large for the store time. City visibility stays as bindItemDetails
                    // or the recycled view left it.
                    bindItemDetails(itemViewHolder, usercenterinfo);
                    float mediumx = activity.getResources().getDimension(R.dimen.text_size_mediumx)
                            / activity.getResources().getDisplayMetrics().density;
                    float large = activity.getResources().getDimension(R.dimen.text_size_large)
                            / activity.getResources().getDisplayMetrics().density;
                    itemViewHolder.cityText.setTextSize(mediumx);
                    itemViewHolder.storeTimeText.setTextSize(large);
                }
            }
            // The title is cleared before being set, so an empty title never keeps a recycled
            // value. Content is cleared too, except for type '9', whose address from
            // bindItemDetails must survive.
            itemViewHolder.titleText.setText("");
            if (!"9".equals(usercenterinfo.type))
                itemViewHolder.contentText.setText("");
            if (!TextUtils.isEmpty(usercenterinfo.title)) {
                itemViewHolder.titleText
                        .setText(usercenterinfo.title);
            }
            // The line and ellipsis settings below are applied only when content is non-empty;
            // otherwise they stay as the recycled view had them.
            if (!TextUtils.isEmpty(usercenterinfo.content)) {
                // Type '7' shows the whole text over many lines and hides the city. Every other
                // type is limited to one line and cut with an ellipsis at the end.
                if ("7".equals(usercenterinfo.type)) {
                    itemViewHolder.contentText.setMaxLines(1000);
                    itemViewHolder.contentText.setSingleLine(false);
                    itemViewHolder.contentText.setEllipsize(null);
                    itemViewHolder.cityText.setVisibility(View.INVISIBLE);
                } else {
                    itemViewHolder.contentText.setMaxLines(1);
                    itemViewHolder.contentText.setSingleLine(true);
                    itemViewHolder.contentText
                            .setEllipsize(TextUtils.TruncateAt.END);
                }
                // Type '8' content is parsed as HTML. Type '3' gets empty content text, since in
                // full mode its content already went into pushTimeText. All other types show the
                // raw content, which for type '9' replaces the address.
                if ("8".equals(usercenterinfo.type)) {
                    itemViewHolder.contentText.setText(
                            Html.fromHtml(usercenterinfo.content));
                    itemViewHolder.cityText.setVisibility(View.INVISIBLE);
                } else if ("3".equals(usercenterinfo.type)) {
                    itemViewHolder.contentText.setText("");
                } else {
                    itemViewHolder.contentText
                            .setText(usercenterinfo.content);
                }
            }
        }
        return view;
    }

    /**
     * The listener is read only when the apply-state text is tapped, so it can be set after rows
     * are bound.
     */
    public final void setListener(ApplyStateListener applyStateListener) {
        listener = applyStateListener;
    }

    private BaseActivity activity;
    private boolean compactMode;
    /**
     * Public and read by index on every bind; changes show in the list only once it redraws.
     */
    public ArrayList<UserCenterInfo> items;
    ApplyStateListener listener;

    private final class ItemViewHolder {
        TextView applyStateText;
        ImageView typeIcon;
        TextView titleText;
        TextView contentText;
        TextView cityText;
        TextView pushTimeText;
        TextView storeTimeText;
        View bottomLine;

        private ItemViewHolder() {
        }

        ItemViewHolder(byte byte0) {
            this();
        }
    }

    public static interface ApplyStateListener {

        public abstract void onApplyStateClick();
    }


}
