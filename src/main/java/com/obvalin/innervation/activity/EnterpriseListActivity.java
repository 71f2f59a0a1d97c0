/*
 * Shows companies for the industries the user has picked, as a tab bar above a paged list. On
 * create it loads the industries with IndustryLoader and restores the picked codes from
 * PreferenceStore. It then builds a grid of all industries and the tab bar, and sends an
 * industry-list request; onResume then loads page one for the selected tab. Tab taps,
 * pull-to-refresh and load-more all go through loadEnterprises, whose request callback fills the
 * shared enterprises list. selectedIndustries is sorted in refreshTabs and indexed by
 * selectedTabIndex, both to style the tabs and to pick the industry code sent with each request.
 */
package com.obvalin.innervation.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.EnterpriseListAdapter;
import com.obvalin.innervation.fragment.UserCenterFragment;
import com.obvalin.innervation.model.EnterpriseObject;
import com.obvalin.innervation.model.Industry;
import com.obvalin.innervation.parser.EnterprisCancelSubParser;
import com.obvalin.innervation.parser.EnterpriseParser;
import com.obvalin.innervation.parser.EnterpriseSubParser;
import com.obvalin.innervation.parser.IndustryListParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.util.IndustryLoader;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;
import com.obvalin.mobileframe.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click, list-scroll and item-click listener; the add button toggles an
 * expandable panel and a mask view, and tapping the mask closes the panel again.
 */
public class EnterpriseListActivity extends BaseActivity implements
        View.OnClickListener, XListView.XListViewListener, AdapterView.OnItemClickListener {

    private TextView leftButton;
    private TextView titleView;
    private TextView addButton;

    private LinearLayout tabBar;
    private LinearLayout selectedTabView;
    /**
     * Position of the highlighted tab in tabBar, which is also its index into selectedIndustries
     * because refreshTabs lays the tabs out in that list's sorted order.
     */
    private int selectedTabIndex;
    private TabClickListener tabClickListener;
    private GridView tabGrid;
    private TabAdapter tabAdapter;
    /**
     * One map per industry, with key "tab" holding the Industry and key "selected" holding a
     * Boolean; TabAdapter keeps this same list, so refilling it and calling notifyDataSetChanged
     * updates the grid.
     */
    final List<Map<String, Object>> tabData = new ArrayList<Map<String, Object>>();
    /**
     * Kept in the same order as the tabs in tabBar; loadEnterprises indexes it with
     * selectedTabIndex, so it must hold more entries than that index.
     */
    List<Industry> selectedIndustries;

    PreferenceStore selectionStore;

    XListView listView;
    List<EnterpriseObject> enterprises;
    EnterpriseListAdapter enterpriseAdapter;

    /**
     * Each request asks for a range 19 wider than its start, e.g. start 1 and end 20.
     */
    private static final int PAGE_SIZE = 19;

    /**
     * Industry code sent with the last list request; refreshTabs compares it to decide whether a
     * pending reload is still needed.
     */
    private String selectedIndustryCode;

    LinearLayout extendLayout;
    /**
     * Shared by every tab view in tabBar; the id of the view it receives is that tab's position.
     */
    private final class TabClickListener implements View.OnClickListener {
        private int clickedTabId = 0;

        private TabClickListener() {
        }

        @Override
        public final void onClick(View v) {
            // An open panel is collapsed first, so switching tabs never leaves the panel covering
            // the list.
            if (extendLayout.getVisibility() != View.GONE) {
                hideExtendLayout();
            }

            // Un-highlights the previously selected tab before the tapped one is highlighted.
            if (selectedTabView != null) {
                TextView selectedLabel = (TextView) selectedTabView
                        .findViewById(R.id.tab_name);
                selectedLabel.setTextColor(getResources().getColor(
                        R.color.black));
                ImageView selectedMask = (ImageView) selectedTabView
                        .findViewById(R.id.iv_selected);
                selectedMask.setVisibility(View.INVISIBLE);
            }

            // refreshTabs assigns the ids 0, 1, 2… in tab order, so this id is the tab's index.
            clickedTabId = v.getId();
            TextView clickedLabel = (TextView) v.findViewById(R.id.tab_name);
            clickedLabel.setTextColor(getResources().getColor(R.color.pink_more));
            ImageView clickedMark = (ImageView) v
                    .findViewById(R.id.iv_selected);
            clickedMark.setVisibility(View.VISIBLE);
            // A new list is requested only when the tab actually changes; tapping the current tab
            // only repaints it.
            if (selectedTabIndex != clickedTabId) {
                selectedTabIndex = clickedTabId;
                loadEnterprises(true);
                selectedTabView = (LinearLayout) v;
            }
        }
    }

    /**
     * Sends the current user id and the enterprise id; the list position goes to the callback
     * together with this activity.
     */
    void subscribe(int position, String enterpriseId) {
        RequestSender sender = new RequestSender();
        TimeoutQuery tq = new TimeoutQuery(this);

        EnterpriseSubParser.MyRequestBody reqBody = new EnterpriseSubParser.MyRequestBody();
        reqBody.setParameter(AppConstants.currentUserId, enterpriseId);
        sender.send("http://203.0.113.10:8088/", reqBody, tq, new EnterpriseSubscribeCallback(this, position));
    }

    void cancelSubscribe(int position, String enterpriseId) {
        RequestSender sender = new RequestSender();
        TimeoutQuery tq = new TimeoutQuery(this);

        EnterprisCancelSubParser.MyRequestBody reqBody = new EnterprisCancelSubParser.MyRequestBody();
        reqBody.setParameter(AppConstants.currentUserId, enterpriseId);
        sender.send("http://203.0.113.10:8088/", reqBody, tq, new CancelSubscribeCallback(this, position));
    }

    /**
     * Rebuilds selectedIndustries from the comma-joined codes saved under "selectedIndustry",
     * keeping only codes that match a loaded industry.
     */
    private void applySelectedIndustries(List<Industry> industries) {
        selectedIndustries = new ArrayList<Industry>();
        String codes = selectionStore.getString("selectedIndustry");
        List<String> ids = splitCodes(codes);
        if (ids.size() != 0) {
            // The stored codes drive the outer loop, so the result follows the stored order, e.g.
            // "B,A," gives B then A; every industry whose code matches is added.
            for (int i = 0; i < ids.size(); i++) {
                for (Industry tab : industries) {
                    if (ids.get(i).equals(tab.industryCode)) {
                        selectedIndustries.add(tab);
                    }
                }
            }
        } else {
            // nothing stored yet: select the first industry
            selectedIndustries.add(industries.get(0));
            saveSelectedIndustries(); // save this selections to store
        }
    }

    final class ViewHolder {
        TextView title;
        ImageView selectedIcon;
    }

    /**
     * Grid adapter over tabData that shows each industry's alias and marks the selected ones.
     */
    private final class TabAdapter extends BaseAdapter {
        private List<Map<String, Object>> items;
        private Context context;
        private LayoutInflater inflater;

        public TabAdapter(Context context, List<Map<String, Object>> items) {
            super();
            this.context = context;
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView,
                ViewGroup parent) {
            ViewHolder holder = null;
            // A new view is inflated only when there is none to recycle; a recycled view's holder
            // comes back from its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater
                        .inflate(R.layout.community_tab_item, null);

                holder.title = (TextView) convertView
                        .findViewById(R.id.tab_name);

                holder.selectedIcon = (ImageView) convertView
                        .findViewById(R.id.selected_icon);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Map<String, Object> item = items.get(position);
            holder.title.setText(((Industry) item.get("tab")).alias);
            // Unboxing needs a "selected" entry in every map; loadTabData and refreshTabs both set
            // it.
            boolean selected = (Boolean) item.get("selected");
            if (selected) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
                convertView
                        .setBackgroundResource(R.drawable.tab_item_selected);
            } else {
                holder.selectedIcon.setVisibility(View.INVISIBLE);
                // Colour 0 has zero alpha, so an unselected cell is drawn transparent.
                convertView.setBackgroundColor(0x000);
            }

            return convertView;
        }
    }

    /**
     * Turns the stored string into codes; String.split drops trailing empties, so "A,B," gives [A,
     * B], null gives an empty list, and "" gives one empty code that matches no industry.
     */
    private static List<String> splitCodes(String codes) {
        List<String> ids = new ArrayList<String>();
        if (codes != null) {
            String[] tabs = codes.split(",");
            for (String tab : tabs) {
                ids.add(tab);
            }
        }
        return ids;
    }

    // set when the selected industries changed and the list must reload
    boolean pendingRefresh;

    /**
     * Rebuilds the tab bar from selectedIndustries and syncs the "selected" flags in tabData;
     * onCreate calls it after tabAdapter exists, since it notifies that adapter.
     */
    final void refreshTabs() {

        List<Industry> finalTabs = new ArrayList<Industry>();
        // Sorting selectedIndustries itself keeps its order equal to the tab order, so
        // selectedTabIndex picks the same industry in loadEnterprises.
        DateUtil.sort(selectedIndustries);

        finalTabs.addAll(selectedIndustries);

        // Refresh the select values in "tabData"
        for (Map<String, Object> map : tabData) {
            // List.contains compares with Industry.equals.
            if (finalTabs.contains(map.get("tab"))) {
                map.put("selected", true);
            } else {
                map.put("selected", false);
            }
        }
        tabAdapter.notifyDataSetChanged();

        int i = 0;

        tabBar.removeAllViews();
        DateUtil.sort(finalTabs);
        // An index past the end falls back to the first tab, e.g. index 4 with three tabs becomes
        // 0.
        if (finalTabs.size() <= selectedTabIndex) {
            selectedTabIndex = 0;
        }
        for (Industry item : finalTabs) {
            LinearLayout categoryLayout = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.community_tab, null);
            categoryLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tabName = (TextView) categoryLayout
                    .findViewById(R.id.tab_name);
            TextView hottag = (TextView) categoryLayout
                    .findViewById(R.id.tab_name);
            hottag.setText(item.alias);
            if (i == selectedTabIndex) {
                tabName.setTextColor(this.getResources().getColor(
                        R.color.red_iv));
                ImageView selectedMask = (ImageView) categoryLayout
                        .findViewById(R.id.iv_selected);
                selectedMask.setVisibility(View.VISIBLE);
                selectedTabView = categoryLayout;
            } else {
                tabName.setTextColor(this.getResources().getColor(
                        R.color.black_tv));
                ImageView selectedMask = (ImageView) categoryLayout
                        .findViewById(R.id.iv_selected);
                selectedMask.setVisibility(View.INVISIBLE);
            }

            // The id is the tab's position, read back by TabClickListener as the new
            // selectedTabIndex.
            categoryLayout.setId(i++);
            categoryLayout.setOnClickListener(tabClickListener);
            tabBar.addView(categoryLayout);
        }
        // Reloads only when a refresh was asked for and the now-selected tab's code differs from
        // the one last requested; pendingRefresh stays set otherwise.
        if (pendingRefresh) {
            if (!finalTabs.get(selectedTabIndex).industryCode.equals(selectedIndustryCode)) {
                loadEnterprises(true);
                pendingRefresh = false;
            }
        }

    }

    /**
     * Writes each code followed by a comma, e.g. "A,B,", which splitCodes reads back as [A, B].
     */
    final void saveSelectedIndustries() {
        PreferenceStore store = selectionStore;
        List<Industry> selected = selectedIndustries;
        StringBuffer sb = new StringBuffer();
        for (Industry tab : selected) {
            sb.append(tab.industryCode + ",");
        }
        String sv = sb.toString();
        store.saveString("selectedIndustry", sv);
    }

    /**
     * Fills tabData with every loaded industry and marks those in selectedIndustries, which
     * applySelectedIndustries sets up first.
     */
    void loadTabData() {
        tabData.clear();
        List<Industry> industries = IndustryLoader.loadIndustries(this);
        applySelectedIndustries(industries);
        for (Industry tab : industries) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("tab", tab);
            item.put("selected", selectedIndustries.contains(tab));
            tabData.add(item);
        }
    }

    // hideExtendLayout
    private void hideExtendLayout() {
        addButton.setTextColor(getResources()
                .getColor(R.color.black_tv));
        findViewById(R.id.mask_b).setVisibility(View.GONE);
        // Scales height from 1 to 0 about the top edge and horizontal centre, so the panel
        // collapses upward over 300 ms.
        ScaleAnimation sca = new ScaleAnimation(1, 1, 1, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0);
        sca.setDuration(300);
        sca.setFillEnabled(true);
        // Fill-after holds the collapsed frame until the end callback hides the view.
        sca.setFillAfter(true);
        sca.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                // The panel stays VISIBLE while it collapses, so visibility checks during those
                // 300 ms still treat it as open.
                extendLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }

        });
        extendLayout.startAnimation(sca);
    }

    private final int pageSize = PAGE_SIZE;

    @Override
    public final void onLoadMore() {
        loadEnterprises(false);
    }

    @Override
    public final void onRefresh() {
        loadEnterprises(true);
    }

    /**
     * Requests one page for the selected tab. A refresh empties the list and shows the loading
     * view first; a load-more starts after the entries already held.
     */
    private void loadEnterprises(boolean isRefresh) {
        // Without a login it shows a toast and closes the screen instead of sending a request.
        if(!UserCenterFragment.isLoggedIn()){
            Toast.makeText(this,"亲，你还未登陆！",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (isRefresh) {
            enterprises.clear();
            enterpriseAdapter.notifyDataSetChanged();
        }
        if (isRefresh) {
            showLoading();
        }

        RequestSender sender = new RequestSender();
        TimeoutQuery tq = new TimeoutQuery(this);

        EnterpriseParser.MyRequestBody reqBody = new EnterpriseParser.MyRequestBody();
        // A refresh asks for 1 to 20; with 20 entries already loaded, load-more asks for 21 to 40.
        int pageIndex = isRefresh ? 1 : enterprises.size() + 1;
        // Recorded before sending so refreshTabs can tell whether the selected tab still matches
        // the last request.
        selectedIndustryCode = selectedIndustries.get(selectedTabIndex).industryCode;
        reqBody.setParameter(
                AppConstants.currentUserId, selectedIndustryCode, pageIndex, pageIndex + pageSize);
        sender.send("http://203.0.113.10:8088/", reqBody, tq, new EnterpriseListCallback(this, isRefresh));
    }

    @Override
    public final void onLoadData() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeft_titlelayout:
                finish();
                break;
            case R.id.add_btn:
                // The add button toggles: an open panel collapses, and a closed one expands with
                // the mask shown behind it.
                if (extendLayout.getVisibility() != View.GONE) {
                    hideExtendLayout();
                } else {
                    addButton.setTextColor(getResources()
                            .getColor(R.color.red_iv));
                    findViewById(R.id.mask_b).setVisibility(View.VISIBLE);
                    extendLayout.setVisibility(View.VISIBLE);
                    // Scales height from 0 to 1 about the top edge, so the panel unrolls downward
                    // over 300 ms.
                    ScaleAnimation sca = new ScaleAnimation(1, 1, 0, 1,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0);
                    sca.setDuration(300);
                    sca.setFillEnabled(true);
                    sca.setFillAfter(true);
                    extendLayout.startAnimation(sca);
                }
                break;
            case R.id.mask_b:
                if (extendLayout.getVisibility() != View.GONE) {
                    hideExtendLayout();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterpriselist);

        // The store and the enterprise list must exist before loadTabData and the list adapter use
        // them.
        selectionStore = new PreferenceStore(this);
        enterprises = new ArrayList<EnterpriseObject>();
        enterpriseAdapter = new EnterpriseListAdapter(this, enterprises);
        enterpriseAdapter.setItemListener(new EnterpriseItemClickListener(this));

        leftButton = (TextView) findViewById(R.id.btnLeft_titlelayout);
        leftButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tvTitle_titlelayout);
        titleView.setText("高薪名企");

        addButton = (TextView) findViewById(R.id.add_btn);
        addButton.setOnClickListener(this);

        tabClickListener = new TabClickListener();
        tabBar = (LinearLayout) findViewById(R.id.navi_bar);
        tabGrid = (GridView) findViewById(R.id.all_tabs);
        extendLayout = (LinearLayout) findViewById(R.id.extend_layout);
        extendLayout.setOnClickListener(this);
        findViewById(R.id.mask_b).setOnClickListener(this);
        findViewById(R.id.mask_b).setVisibility(View.GONE);

        // tabData is filled before TabAdapter wraps it, and tabAdapter must exist before
        // refreshTabs notifies it.
        loadTabData();
        tabAdapter = new TabAdapter(this, tabData);

        refreshTabs();

        RequestSender sender = new RequestSender();
        TimeoutQuery tq = new TimeoutQuery(this);

        IndustryListParser.MyRequestBody reqBody = new IndustryListParser.MyRequestBody();

        // IndustryListCallback gets this activity to act on the industry-list response.
        sender.send("http://203.0.113.10:8088/", reqBody, tq, new IndustryListCallback(this));

        tabGrid.setAdapter(tabAdapter);
        tabGrid.setSelector(new ColorDrawable(0x000));
        tabGrid.setOnItemClickListener(new IndustrySelectListener(this));

        listView = (XListView) findViewById(R.id.enterprise_listview);
        listView.setAdapter(enterpriseAdapter);
        // The list starts with its footer hidden and without its header view.
        listView.footerView.hide();
        listView.setXListViewListener(this);
        listView.removeHeaderView(listView.headerView);
        listView.setOnItemClickListener(this);

        // Leaves the first tab selected when onResume loads page one.
        selectedTabIndex = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads page one, but only when some industry is selected.
        if (selectedIndustries.size() != 0) {
            loadEnterprises(true);
        }
    }
}
