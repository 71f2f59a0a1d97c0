/*
 * Shows a drop-down under a search box that lists either keywords similar to the typed text or the
 * saved search history. loadKeys is the entry point. Non-empty text is looked up in a per-key
 * cache of CacheEntry objects, and a miss sends a request whose reply comes back through
 * KeySimilarCallback into onKeysLoaded. Empty text reads the history from PreferenceStore instead.
 * The click handlers, the clear listener and the callback work directly on the package-private
 * fields and report choices through KeySelectListener. The cache is dropped whenever citycode,
 * propertycode, typecode, functioncode or sortcode changes.
 */
package com.obvalin.innervation.view;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.adapter.JobSearchKeyAdapter;
import com.obvalin.innervation.adapter.KeyConnectStoryAdapter;
import com.obvalin.innervation.model.JobSearchInfo;
import com.obvalin.innervation.model.JobSearchKeyGroupsInfo;
import com.obvalin.innervation.parser.JobSearchKeySimilarParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ButtonStyle;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

import java.util.ArrayList;
import java.util.List;

public final class KeyConnectPopup extends PopupWindow {
    private ListView listView;
    private ViewGroup flowGroup;
    private LinearLayout hotkeyLayout;
    private ScrollView scrollView;

    /**
     * Sent with every similar-key request as the decimal string "20".
     */
    private int pageSize = 20;
    /**
     * Index in entries of the cache entry on screen; set whenever a cached or freshly loaded entry
     * is displayed.
     */
    private int selectedIndex = -1;
    /**
     * Cache with one CacheEntry per requested key, searched linearly; loadKeys clears it when a
     * search filter changes.
     */
    List<CacheEntry> entries;
    JobSearchKeyAdapter groupAdapter;
    KeyConnectStoryAdapter historyAdapter;
    /**
     * Backing list of groupAdapter. An entry's groups are copied into it for display, so clearing
     * it leaves the cache intact.
     */
    List<JobSearchKeyGroupsInfo> groupList;
    /**
     * Backing list of historyAdapter; loadKeys fills it with at most seven saved terms.
     */
    List<String> historyList;

    private boolean showHint = true;
    private String hintText = "请输入搜索内容";
    private String emptyText = "暂无类似职位";

    /**
     * loadKeys compares the stored history string with this value; when they are equal it treats
     * the case as no history and closes the popup.
     */
    private String lastHistory = "";
    private JobSearchInfo searchInfo;
    private boolean pending = false;
    /**
     * The key whose results the popup is showing. Replies for any other key only update the cache.
     * loadKeys sets it to empty text while history is shown.
     */
    String currentKey;

    private TextView noDataView;
    private View dividerLine;

    private View anchor;
    BaseActivity activity;
    KeySelectListener listener;
    /**
     * 1 while the similar-key adapter is on the ListView and 2 while the history adapter is;
     * loadKeys switches back to 1 once text is typed again.
     */
    private int viewMode = 1;

    private TextView clearButton;
    private RelativeLayout clearLayout;
    /**
     * Preference file that holds each account's comma-separated history under "storykey" plus the
     * account id.
     */
    PreferenceStore storage;

    public KeyConnectPopup(BaseActivity context, View anchor) {
        super(context);
        this.activity = context;
        this.anchor = anchor;

        View view = LayoutInflater.from(activity).inflate(
                R.layout.keyconnect, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.JobSearchAnimationPreview);

        setBackgroundDrawable(new BitmapDrawable());

        // Not focusable, so the input field under the anchor keeps focus and keyboard input while
        // the popup is shown. Outside touches do not close it; the background view's listener does
        // that instead.
        setFocusable(false);
        setOutsideTouchable(false);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.listView = (ListView) view
                .findViewById(R.id.keyconnect_listview_show);
        this.flowGroup = (FlowGroup) view.findViewById(R.id.keyconnect_flowgroup);
        this.hotkeyLayout = (LinearLayout) view
                .findViewById(R.id.keyconnect_lin_hotkey);
        this.scrollView = ((ScrollView) view.findViewById(R.id.keyconnect_sv));
        this.entries = new ArrayList<KeyConnectPopup.CacheEntry>();

        // searchInfo keeps the filters from the last load. loadKeys compares the caller's filters
        // against it to decide whether the cache is stale.
        searchInfo = new JobSearchInfo();
        searchInfo.RestoreDefultSet();

        groupList = new ArrayList<JobSearchKeyGroupsInfo>();
        historyList = new ArrayList<String>();

        groupAdapter = new JobSearchKeyAdapter(activity, groupList);
        historyAdapter = new KeyConnectStoryAdapter(activity, historyList);

        this.storage = new PreferenceStore(activity,
                "jobsearchstorykey");
        // The ListView starts on the similar-key adapter; loadKeys swaps in historyAdapter when
        // the text is empty.
        listView.setAdapter(groupAdapter);
        groupAdapter
                .setOnItemClickListener(new KeyGroupClickHandler(this));
        historyAdapter
                .setOnItemClickListener(new KeyStoryClickHandler(this));

        noDataView = (TextView) view.findViewById(R.id.keyconnect_text_nodata);
        dividerLine = view.findViewById(R.id.keyconnect_list_line);
        view.findViewById(R.id.keyconnect_bg_click).setOnClickListener(
                new BackgroundDismissListener(this));

        this.clearButton = (TextView) view
                .findViewById(R.id.keyconnect_tv_clearstory);
        clearLayout = (RelativeLayout) view
                .findViewById(R.id.keyconnect_rl_clearstory);
        clearButton.setOnClickListener(new ClearStoryClickListener(this));

        ButtonStyle style = ButtonStyleUtil.getStyle(context, ButtonStyleUtil.Style.TWO);

        clearButton.setTextColor(style.textColor);
        clearButton.setBackgroundResource(style.backgroundRes);
    }

    // 获取类似关键词列表
    private void requestSimilar(CacheEntry entry) {
        RequestSender requestSender  = new RequestSender();
        TimeoutQuery timeoutQuery = new TimeoutQuery(this.activity);
        JobSearchKeySimilarParser.MyRequestBody requestBody = new JobSearchKeySimilarParser.MyRequestBody();
        // Sends the entry's key with the cached filters and pageSize. The reply reaches
        // KeySimilarCallback, which finds the entry by key, so the entry must already be in
        // entries before this call.
        requestBody.setParameter(entry.key, searchInfo.citycode, "",
                searchInfo.typecode, searchInfo.propertycode, "", "1",
                pageSize + "");
        RequestSender.send("http://203.0.113.40:8088/", requestBody, timeoutQuery,
                new KeySimilarCallback(this));
    }

    // 获取类似关键词后显示类似关键词
    private void showResults() {
        // Switches to result mode: the list and divider are visible, while the no-data text, the
        // clear-history controls and the hot-key block are hidden.
        noDataView.setVisibility(View.GONE);
        dividerLine.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.GONE);
        clearLayout.setVisibility(View.GONE);
        hotkeyLayout.setVisibility(View.GONE);
    }

    /**
     * Returns the first cache index whose key equals the argument, or -1. For example, with
     * entries "java" then "php", "php" gives 1.
     */
    public final int indexOfKey(String key) {
        for (int i = 0; i < entries.size(); ++i) {
            if (key.equals(entries.get(i).key)) {
                return i;
            }
        }
        return -1;
    }

    // 在锚点控件下方显示弹窗
    public final void showPopup() {
        if (listener != null) {
            KeySelectListener current = listener;
        }
        // Places the popup directly below the anchor view given to the constructor.
        showAsDropDown(anchor);
    }

    // 设置选择类似关键词回调
    public final void setListener(KeySelectListener listener) {
        this.listener = listener;
    }

    // 获取关键词后，直接显示搜索列表
    public final void loadKeys(String key, JobSearchInfo jobSearchInfo) {
        // needLoad first records whether the filters are unchanged. It is then reset and reused to
        // mean that no same-length cache entry was found.
        boolean needLoad = true;

        // 搜索框不为空的情况
        if (!"".equals(key) && key.length() != 0) {
            // Returning from history mode: hide the clear controls and reattach the group adapter.
            // Then report the popup as shown if groups are already listed, or close it if none
            // are.
            if (viewMode == 2) {
                this.clearButton.setVisibility(View.GONE);
                this.clearLayout.setVisibility(View.GONE);
                this.dividerLine.setVisibility(View.GONE);
                this.listView.setAdapter(groupAdapter);

                viewMode = 1;
                if (groupList.size() > 0) {
                    if (listener != null) {
                        listener.onShown();
                    }
                } else {
                    dismiss();
                }
            }

            // 1、首先比较搜索条件是否一致，如果搜索条件完全一致，则调用本地方法
            // 2、如果搜索条件有更新，则调用网络。
            // 城市，结果在缓存中，不需要重新请求该城市数据，其他情况需要重新请求该城市类似关键词
            if (!searchInfo.citycode.equals(jobSearchInfo.citycode)) {
                searchInfo.citycode = jobSearchInfo.citycode;
                needLoad = false;
            }
            // 行业
            if (!searchInfo.propertycode.equals(jobSearchInfo.propertycode)) {
                searchInfo.propertycode = jobSearchInfo.propertycode;
                needLoad = false;
            }
            // 职位
            if (!searchInfo.typecode.equals(jobSearchInfo.typecode)) {
                searchInfo.typecode = jobSearchInfo.typecode;
                needLoad = false;
            }
            // 职能
            if (searchInfo.functioncode != null
                    && !searchInfo.functioncode
                    .equals(jobSearchInfo.functioncode)) {
                searchInfo.functioncode = jobSearchInfo.functioncode;
                needLoad = false;
            }
            // 排序
            if (searchInfo.sortcode != null
                    && !searchInfo.sortcode.equals(jobSearchInfo.sortcode)) {
                searchInfo.sortcode = jobSearchInfo.sortcode;
                needLoad = false;
            }

            // 搜索条件有更新，则丢弃缓存类似关键词
            if (!needLoad) {
                this.groupList.clear();
                this.entries.clear();
            }

            // Set before any request, so replies for earlier keys are cached but not shown (see
            // onKeysLoaded).
            this.currentKey = key;
            needLoad = true;

            // 遍历缓存列表
            for (int i = 0; i < entries.size(); ++i) {
                // Only entries of the same length are examined. For example, typing "ab" after
                // "abc" skips the "abc" entry and leaves it cached.
                if (key.length() != entries.get(i).key.length()) {
                    continue;
                }

                // 缓存检索中存在当前关键字
                if (key.equals(entries.get(i).key)) {
                    String text = "已从缓存中找到相同key:" + key;

                    // The entry exists but its reply has not arrived. Nothing is shown and no
                    // second request is sent; because currentKey matches, onKeysLoaded displays
                    // the groups when the reply comes.
                    if ((this.entries.get(i).groups == null)
                            || !this.entries.get(i).loaded) {
                        if ((this.entries.get(i).groups.size() == 0)
                                && this.entries.get(i).loaded) {
                            dismiss();
                        }
                    } else {
                        // A loaded entry with no groups closes the popup. Otherwise its groups are
                        // shown from the top and the listener is told.
                        selectedIndex = i;
                        groupList.clear();

                        if (this.entries.get(i).groups.size() == 0) {
                            dismiss();
                            return;
                        }
                        showResults();
                        this.groupList.addAll(this.entries.get(i).groups);
                        groupAdapter.notifyDataSetChanged();
                        this.listView.setSelection(0);
                        String text2 = i + "数据已得到:" + key;

                        if (listener != null) {
                            listener.onShown();
                        }
                    }
                } else {
                    // 同样长度的字符串
                    entries.remove(i);
                    // A same-length entry with a different key is replaced by a fresh entry for
                    // this key, and a request is sent. For example, "abd" replaces "abc".
                    CacheEntry entry = new CacheEntry();
                    entry.key = key;
                    String s = "不同从网络中替换掉缓存:" + key;
                    entries.add(entry);

                    requestSimilar(entry);
                }
                // Meeting any same-length entry, matching or not, counts as handling this key, so
                // no request is sent below.
                needLoad = false;
            }

            // 缓存检索中不存在当前关键字
            if (needLoad) {
                CacheEntry entry = new CacheEntry();
                entry.key = key;
                entries.add(entry);
                String s = "缓存中没有从网络中取:" + key;
                requestSimilar(entry);
            }
        } // 搜索框不为空的情况

        else { // 显示历史记录
            // History is kept per account; without a signed-in id the "nouser" suffix is used, the
            // same as in ClearStoryClickListener.
            String userId = (AppConstants.currentUserId != null && !AppConstants.currentUserId
                    .isEmpty()) ? AppConstants.currentUserId : "nouser";

            // 获取保存的搜索历史记录
            String storyKey = storage
                    .getString("storykey" + userId);
            // 没有历史记录时关闭弹窗
            if (storyKey == null || storyKey.equals(this.lastHistory)) {
                needLoad = false;
            } else {
                // 如果有历史记录，将其放入历史记录列表中
                String[] storyKeyList = storyKey.split(",");
                this.historyList.clear();

                // Keeps at most seven terms because i runs from 0 through 6. For example,
                // "a,b,c,d,e,f,g,h" shows a to g.
                for (int i = 0; (i < storyKeyList.length) && (i <= 6); i++) {
                    historyList.add(storyKeyList[i]);
                }
                String historyLog = ("历史记录=" + storyKey);
                this.listView.setAdapter(this.historyAdapter);
                historyAdapter.notifyDataSetChanged();
                this.noDataView.setVisibility(View.GONE);
                this.dividerLine.setVisibility(View.VISIBLE);
                this.listView.setVisibility(View.VISIBLE);
                this.clearButton.setVisibility(View.VISIBLE);
                this.clearLayout.setVisibility(View.VISIBLE);

                viewMode = 2;
            }
            // The listener is told only when history was loaded; otherwise the popup closes.
            if (needLoad) {
                if (listener != null) {
                    listener.onShown();
                }
            } else {
                dismiss();
            }
            // With currentKey empty, late similar-key replies only fill the cache, and the group
            // list stays empty.
            this.currentKey = "";
            this.groupList.clear();
            this.groupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes a reply's key and groups. It copies the groups into each cache entry with that key and
     * marks it loaded, then shows them only if the key is still currentKey, stopping at the first
     * entry it displays.
     */
    public final void onKeysLoaded(String key,
                                   List<JobSearchKeyGroupsInfo> groups) {
        for (int i = 0; i < entries.size(); ++i) {
            if (!key.equals(entries.get(i).key)) {
                continue;
            }
            // Groups are replaced rather than appended, so a repeated reply does not duplicate
            // rows.
            entries.get(i).groups.clear();
            entries.get(i).loaded = true;
            entries.get(i).groups.addAll(groups);

            // 显示从网络中获得的类似关键词
            if (!key.equals(this.currentKey)) {
                continue;
            }
            showResults();
            selectedIndex = i;
            groupList.clear();
            groupList.addAll(entries.get(i).groups);
            groupAdapter.notifyDataSetChanged();
            listView.setSelection(0);

            if (listener != null) {
                listener.onShown();
            }
            return;
        }
    }

    @Override
    public final void dismiss() {
        if (listener != null) {
            KeySelectListener current = listener;
        }
        // Before closing, hides the clear-history controls and empties the displayed groups so the
        // next showing starts without old rows; the cache in entries is kept.
        this.clearButton.setVisibility(View.GONE);
        this.clearLayout.setVisibility(View.GONE);
        groupList.clear();
        groupAdapter.notifyDataSetChanged();
        super.dismiss();
    }

    public interface KeySelectListener {
        void onShown();

        void onKeySelected(String key);

        void onStorySelected(String story);
    }

    /**
     * Cache record for one key. groups stays empty and loaded stays false until a reply arrives. A
     * loaded entry with no groups makes loadKeys close the popup instead of asking again.
     */
    public final class CacheEntry {
        public String key;
        public List<JobSearchKeyGroupsInfo> groups = new ArrayList<>();
        public boolean loaded = false;

        public int limit = 50;

        public CacheEntry() {}
    }
}
