/*
 * Click handler for rows of the app list loaded by AppListActivity.LoadAppListTask. Each row is a
 * map read by key; after its type is logged, the row's method and url decide the action: method
 * "2" opens WonderfulActivity, a non-http url goes to NotificationDetails.openPage, and an http
 * url launches the installed package, sends one fixed package name through login and PassportTask,
 * or offers an APK download behind a confirmation dialog. Rows with another method and a null url
 * do nothing.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obvalin.innervation.fragment.UserCenterFragment;
import com.obvalin.innervation.util.ApkDownloader;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.view.JobDialog;

import java.util.Map;

final class AppListItemClickListener implements AdapterView.OnItemClickListener
{
    final AppListActivity.LoadAppListTask outer;

    AppListItemClickListener(AppListActivity.LoadAppListTask task)
    {
        this.outer = task;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Map<String, Object> item;

        Adapter adapter = parent.getAdapter();
        // The adapter's items are maps with string keys, so the cast is unchecked.
        item = (Map<String, Object>) adapter.getItem(position);

        String type = (String) item.get("type");

        // Rows with a missing or blank type are not logged.
        if (type != null && type.trim().length() != 0)
        {
            SplashActivity.recordActionLog(outer.activity, type);
        }

        String url = (String) item.get("url");
        String method = (String) item.get("method");

        // Every row must carry a method value, because equals is called on it directly.
        if (method.equals("2"))
        {
            String showTitleBar = (String) item.get("showtitlebar");
            String name = (String) item.get("name");

            Intent intent = new Intent();
            intent.setClass(outer.activity, WonderfulActivity.class);

            // Only showtitlebar "0" hides the title bar; any other value shows it, and the key
            // must be present.
            if (showTitleBar.equals("0"))
            {
                intent.putExtra("hideTitleBar", true);
            }
            else
            {
                intent.putExtra("hideTitleBar", false);
            }

            intent.putExtra("url", url);
            intent.putExtra("title", name);

            outer.activity.startActivity(intent);
        }
        else if (url != null)
        {
            // A url that does not start with http is opened as an in-app page by
            // NotificationDetails.openPage.
            if (!url.startsWith("http"))
            {
                String log = String.valueOf(this.getClass());
                log = ("zwz--" + log);
                log = "跳转到" + url;

                NotificationDetails.openPage(url, outer.activity);
            }
            else
            {
                String pkgName = (String) item.get("pkgName");

                // An installed package is started from its launch intent instead of the url.
                if (DateUtil.isPackageInstalled(outer.activity, pkgName))
                {
                    Intent intent = new Intent();
                    PackageManager manager = outer.activity.getPackageManager();
                    intent = manager.getLaunchIntentForPackage(pkgName);

                    outer.activity.startActivity(intent);
                }
                else if ("com.android.campus.ui".equals(pkgName))
                {
                    if (!UserCenterFragment.isLoggedIn())
                    {
                        UserCenterFragment.requireLogin(outer.activity.currentActivity, new AppListDownloadLoginCallback(this, url));
                    }
                    else
                    {
                        outer.activity.new PassportTask().execute(url);
                    }
                }
                else if (ApkDownloader.getInstance().isDownloading(url))
                {
                    final String name = (String) item.get("name");
                    String message = "正在为你下载 " + name;

                    Toast.makeText(outer.activity, message, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    JobDialog dialog = new JobDialog(outer.activity);
                    dialog.setTitle("下载应用");

                    final Object name = item.get("name");

                    String message = "即将为你下载【" + name + "】服务包，此行为可能会消耗部分流量，建议你使用WIFI下载";
                    dialog.setMessage(message);
                    // Labels and listeners are crossed: the negative button continues with the
                    // download and the positive one cancels.
                    dialog.setNegativeButton("继续", new AppListDownloadOkListener(this, view, position));
                    dialog.setPositiveButton("取消", new AppListDownloadCancelListener(this));
                    dialog.show();
                }
            }
        }
    }
}
