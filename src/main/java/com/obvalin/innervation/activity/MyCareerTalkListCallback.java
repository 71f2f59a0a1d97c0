/*
 * Handles the JSON reply for the user's career-talk list, for either a pull-to-refresh or a
 * load-more page. It ends the list's refresh and load-more states and parses the reply with
 * MyCareerTalkParser. It merges the groups into activity.jobs and counts loaded items in
 * pageIndex. It then shows or hides the load-more footer against the server total and expands
 * every group. Failures show a toast, and the empty view follows whether jobs ends up empty.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.model.CampusJob;
import com.obvalin.innervation.parser.MyCareerTalkParser;
import com.obvalin.innervation.util.ActivityStack;

import org.json.JSONObject;

// 我的宣讲会 HTTP 请求回调
final class MyCareerTalkListCallback extends AjaxCallback<JSONObject> {

    // 所属界面
    final MyCareerTalkActivity activity;
    // 请求状态：是否为刷新
    private final boolean refresh;

    /**
     * With refresh true, existing groups are cleared and pageIndex is reset before appending; with
     * false, the page is appended to what is already loaded.
     */
    MyCareerTalkListCallback(MyCareerTalkActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void callback(String url, JSONObject json, AjaxStatus status) {
        // All work runs only when ActivityStack.isUnique(activity) is false; when it is true the
        // reply is dropped, and the spinner and refresh states are left as they are.
        if ( ! ActivityStack.getInstance().isUnique(activity) ) {
            // 刷新时间
            activity.listView.setRefreshTime(
                    com.obvalin.innervation.util.DateUtil
                            .formatCurrentTime((String) null));
            // 结束下拉刷新
            activity.listView.stopRefresh();
            // 结束加载更多
            activity.listView.stopLoadMore();
            // 取消显示进度
            activity.dismissProgress();
            // A null json goes straight to the network-error toast and the status message printout
            // below.
            if (json != null) {
                System.out.println(json.toString());
                MyCareerTalkParser parser = new MyCareerTalkParser(json);
                // Only response code "2000" with a non-null body counts as success; any other
                // reply shows respDesc or the generic network-error text.
                if ("2000".equals(parser.getResponse().mHeader.respCode) && parser.getResponse().mBody != null) {
                    // Clearing happens only after a successful reply, so a failed refresh keeps
                    // the data already shown.
                    if (refresh) {
                        // 刷新则清空原数据，防止重复
                        activity.jobs.clear();
                        // 重置已加载条数
                        activity.pageIndex = 0;
                    }
                    // 获得的数据不为空
                    if (parser.getResponse().mBody.data != null) {
                        // Only the first new group is checked for merging: if the last loaded
                        // group and it share holdTime, its items join that group instead of adding
                        // a duplicate header. pageIndex grows by each group's list size, so groups
                        // of 3 and 4 items add 7.
                        for (int i = 0; i < parser.getResponse().mBody.data.size(); i++) {
                            // 取得一条宣讲会
                            CampusJob job = parser.getResponse().mBody.data.get(i);
                            // 累计已加载条数
                            activity.pageIndex += job.list.size();
                            // 第一条与已有最后一组日期相同时合并
                            if (i == 0 && !activity.jobs.isEmpty()
                                    // 存在相同的holder日期
                                    && activity.jobs.get(activity.jobs.size() - 1).holdTime
                                    .equals(job.holdTime)) {
                                // 合并到最后一组
                                activity.jobs
                                        .get(activity.jobs.size() - 1).list
                                        .addAll(job.list);
                            } else {
                                // 将数据更新到列表数据源中
                                activity.jobs.add(job);
                            }
                        }
                    }

                    // 加载更多布局是否显示
                    if (activity.pageIndex < parser.getResponse().mBody.total) {
                        // 显示加载更多
                        activity.listView.mFooterView.show();
                    } else {
                        // 隐藏加载更多
                        activity.listView.mFooterView.hide();
                    }
                    // 查询数据加载完成，通知数据改变
                    activity.adapter.notifyDataSetChanged();
                    // 展开所有group
                    for (int i = 0; i < activity.jobs.size(); i++) {
                        // Groups are expanded after notifyDataSetChanged, so newly added groups
                        // open as well.
                        activity.listView.expandGroup(i);
                    }
                } else {
                    // 请求错误提示
                    if ( ! TextUtils.isEmpty(parser.getResponse().mHeader.respDesc) ) {
                        // The server's description is preferred; the generic string is used only
                        // when respDesc is null or empty.
                        Toast.makeText(activity, parser.getResponse().mHeader.respDesc,
                                Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(activity, R.string.network_error,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // This branch also covers a null json, with the status message printed for
                // diagnosis.
                Toast.makeText(activity, R.string.network_error,
                        Toast.LENGTH_SHORT).show();
                System.out.println(status.getMessage());
            }
            // This check runs after both success and failure, so a failed load leaves the empty
            // view hidden while earlier groups remain in jobs.
            if (activity.jobs.isEmpty()) {
                // 显示空布局
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                // 取消显示空布局
                activity.emptyView.setVisibility(View.GONE);
            }
        }
    }
}
