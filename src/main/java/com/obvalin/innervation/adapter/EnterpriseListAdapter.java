/*
 * Shows each enterprise as a row with its name, a logo loaded through AQuery and a subscribe
 * button whose text, background and text colour follow hasSub. A holder stored in the row's tag
 * keeps the looked-up views plus the button's background from inflation, so a recycled row can get
 * that background back. Taps on the logo or name report action 0, and on the button action 1, with
 * the row position, to OnItemActionListener.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.obvalin.innervation.R;
import com.obvalin.innervation.model.EnterpriseObject;

import java.util.List;

public final class EnterpriseListAdapter extends BaseAdapter {
    /**
     * Package-visible for the click classes; while null, taps are ignored.
     */
    OnItemActionListener itemListener;
    private Context context;
    private List<EnterpriseObject> enterprises;
    private AQuery imageLoader;

    public EnterpriseListAdapter(Context context, List<EnterpriseObject> enterprises) {
        this.context = context;
        this.enterprises = enterprises;
        imageLoader = new AQuery(context);
    }

    private EnterpriseObject getEnterprise(int position) {
        return this.enterprises.get(position);
    }

    public final void setItemListener(OnItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public final int getCount() {
        return this.enterprises.size();
    }

    @Override
    public final Object getItem(int position) {
        return getEnterprise(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are the positions themselves.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        EnterpriseHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.enterprise_listitem, null);
            viewHolder = new EnterpriseHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.logoView = (ImageView) convertView.findViewById(R.id.logo_iv);
            viewHolder.subscribeView = (TextView) convertView.findViewById(R.id.btn_subscribe);
            // Taken right after inflation, before any bind swaps in the selector, so it is the
            // layout's own background that the unsubscribed branch restores.
            viewHolder.defaultSubscribeBackground = viewHolder.subscribeView.getBackground();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EnterpriseHolder) convertView.getTag();
        }
        String str = "getView  mListData.size() = " + this.enterprises.size();
        viewHolder.nameView.setText(this.enterprises.get(position).entName);
        this.imageLoader.id(viewHolder.logoView).image(this.enterprises.get(position).entHeadImage, true, true);
        // hasSub must be non-null; only exactly "1" counts as subscribed, and every other value
        // gets the pay_attention text, the original background and white text.
        if (getEnterprise(position).hasSub.equals("1")) {
            viewHolder.subscribeView.setText(this.context.getString(R.string.have_concern));
            viewHolder.subscribeView.setBackgroundResource(R.drawable.btnbg_sytle_no_selector);
            viewHolder.subscribeView.setTextColor(this.context.getResources().getColor(R.color.gray));
        } else {
            viewHolder.subscribeView.setText(this.context.getString(R.string.pay_attention));
            viewHolder.subscribeView.setBackgroundDrawable(viewHolder.defaultSubscribeBackground);
            viewHolder.subscribeView.setTextColor(this.context.getResources().getColor(R.color.white));
        }
        // Listeners are replaced on each bind because a recycled row may now stand for a different
        // position.
        viewHolder.logoView.setOnClickListener(new EnterpriseImageClickListener(this, position));
        viewHolder.nameView.setOnClickListener(new EnterpriseNameClickListener(this, position));
        viewHolder.subscribeView.setOnClickListener(new EnterpriseSubscribeClickListener(this, position));
        return convertView;
    }

    private final class EnterpriseHolder {
        public TextView nameView;
        public ImageView logoView;
        public TextView subscribeView;
        public Drawable defaultSubscribeBackground;

        EnterpriseHolder() {
        }
    }

    public interface OnItemActionListener {
        void onItemAction(int position, int action);
    }
}
