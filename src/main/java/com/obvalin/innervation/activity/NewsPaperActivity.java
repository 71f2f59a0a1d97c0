/*
 * Shows a list of job newspapers and then fills each one with advertising content fetched
 * afterwards. onCreate starts NewsPaperLoadTask, which clears the list, fetches recent papers in
 * the background and adds them on the UI thread; when at least one paper arrived, it runs
 * AdLoadTask. AdLoadTask fetches ads through the signed requestData and copies each ad's title,
 * cost, image and text onto every paper of the same type. On success it starts a thread with the
 * package's separate NewsPaperLoadTask class. Both inner tasks stop quietly when
 * ActivityStack.isUnique returns true for this activity, and they report failures through
 * showMessage and dismissProgress.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.NewsPaperAdapter;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.NewsPaper;
import com.obvalin.innervation.model.NewsPaperAD;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.BaseParser;
import com.obvalin.innervation.parser.NewsPaperADParser;
import com.obvalin.innervation.parser.NewsPaperParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.Hashing;
import com.obvalin.innervation.util.Marker;
import com.obvalin.innervation.util.SignUtil;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.util.ServerAddress;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;

public class NewsPaperActivity extends BaseActivity implements Marker {
    /**
     * Adapter and newsPapers are paired in onCreate, and each change to the list is followed by
     * notifyDataSetChanged.
     */
    NewsPaperAdapter adapter = null;
    ArrayList<NewsPaper> newsPapers = null;
    private TitleBar titleBar;

    /**
     * Resolves the url through ServerAddress, reads the response body as text and parses it with
     * the given parser; any failure is printed, and parsing then runs on the empty text.
     */
    private static ResponseObject requestData(String url, BaseParser parser) {
        String xmlText = "";
        HttpURLConnection connection = null;
        InputStream is = null;

        try {
            URL u = new URL(ServerAddress.resolve(url));
            connection = (HttpURLConnection) u
                    .openConnection();
            // Only URLs with a query string are signed. The decoded query is hashed with
            // Hashing.hmacMd5 together with AppConstants.signKey, and the device id is
            // sent as machinekey.
            if (url.indexOf("?") > 0) {
                // Example: for a url ending in ?a=1&b=x%20y the signed data is a=1&b=x y, the
                // decoded query; a '?' at index 0 does not count as a query.
                String data = url.substring(url.indexOf("?") + 1);
                try {
                    // If decoding fails, the raw query is signed instead.
                    data = URLDecoder.decode(data, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                byte[] MD5 = Hashing.hmacMd5(AppConstants.signKey, data);
                String machinekey = SplashActivity.androidId;
                connection.addRequestProperty("sign", SignUtil.encode(MD5));
                connection.addRequestProperty("machinekey", machinekey);
            }
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);
            is = connection.getInputStream();
            xmlText = ResponseParser.readStream(is);
            // The body may carry escaped markup, so &lt; and &gt; are turned back into angle
            // brackets before parsing.
            xmlText = xmlText.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Stream and connection are released even when reading failed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return ResponseParser.parseXmlData(parser, xmlText);
    }

    @Override
    public final void onLoadData() {
        // titleBar is only set in onCreate, so theming is skipped until then.
        if (titleBar != null)
            titleBar.applyTheme();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child screen returns a list position in "position"; that paper is marked subscribed
        // and the list is redrawn, while a missing extra gives -1 and changes nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            int i = data.getIntExtra("position", -1);
            if (i >= 0) {
                newsPapers.get(i).isSubscribed = true;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newspaper);

        // init title bar
        titleBar = new TitleBar(NewsPaperActivity.this,
                findViewById(R.id.title_bar), "求职专刊", true);

        // ui init
        newsPapers = new ArrayList<NewsPaper>();
        adapter = new NewsPaperAdapter(NewsPaperActivity.this, newsPapers);
        ListView lvNewspaper = (ListView) findViewById(R.id.lvnewspaper_newspaper);
        lvNewspaper.setAdapter(adapter);

        // Loading starts at once; onPreExecute shows the loading indicator on the UI thread.
        NewsPaperLoadTask newsPaperLoadTask = new NewsPaperLoadTask();
        newsPaperLoadTask.execute();
    }

    public void skipPage(BaseActivity context) {
        // Opens this screen from another activity, with the extra "flag" set to "1".
        Intent intent = new Intent(context, NewsPaperActivity.class);
        intent.putExtra("flag", "1");
        context.startActivity(intent);
    }

    /**
     * Runs after papers are listed and merges ad content into them.
     */
    private final class AdLoadTask extends AsyncTask<Void, Void, Void> {

        /**
         * Set only on failure; onPostExecute uses it to choose between reporting and continuing.
         */
        private String errorMessage;

        private Void loadAds() {
            RequestObject request = new RequestObject();
            request.method = "isw.ad.list";
            request.map.put("position", "8");
            String url = RequestBuilder.build(request);
            NewsPaperADParser parser = new NewsPaperADParser();

            try {
                ResponseObject response = requestData(url, parser);

                // Checked right after the network call returns, so the task ends without touching
                // newsPapers when isUnique is true.
                if (ActivityStack.getInstance().isUnique(
                        NewsPaperActivity.this)) {
                    return null;
                }

                if (response.code != null) {
                    if (response.code.equals("1")) {
                        if (response.dataList != null
                                && !response.dataList.isEmpty()) {
                            // Each ad is matched against every paper, and a paper whose type
                            // equals the ad's type takes the ad's fields, so with two ads of one
                            // type the later ad wins.
                            for (int i = 0; i < response.dataList.size(); i++) {
                                NewsPaperAD ad = (NewsPaperAD) response.dataList
                                        .get(i);
                                for (NewsPaper newsPaper : newsPapers) {
                                    if (newsPaper.type.equals(ad.type)) {
                                        newsPaper.title = ad.title;
                                        newsPaper.costs = ad.charges;
                                        newsPaper.img = ad.img;
                                        newsPaper.content = ad.detail;
                                        newsPaper.msgContent = ad.desc;
                                    }
                                }
                            }
                        }
                    } else {
                        // A code other than "1" keeps the server's message, and a null code below
                        // counts as a network error.
                        errorMessage = response.msg;
                    }
                } else {
                    errorMessage = getResources().getString(
                            R.string.network_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The same isUnique check guards the error path before any resource lookup.
                if (ActivityStack.getInstance().isUnique(NewsPaperActivity.this)) {
                    return null;
                }

                errorMessage = getResources().getString(
                        R.string.network_error);
            }

            return null;
        }

        @Override
        protected final Void doInBackground(Void... params) {
            return loadAds();
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (ActivityStack.getInstance().isUnique(NewsPaperActivity.this)) {
                return;
            }

            // An error shows the message and ends the progress shown in
            // NewsPaperLoadTask.onPreExecute.
            if (errorMessage != null && !errorMessage.equals("")) {
                showMessage(errorMessage);
                dismissProgress();
            } else {
                // On success, a thread is started with the separate package-level
                // NewsPaperLoadTask, which is given this activity.
                new Thread(new com.obvalin.innervation.activity.NewsPaperLoadTask(NewsPaperActivity.this)).start();
            }
        }
    }

    /**
     * Clears the list on the UI thread, loads papers in the background and adds them on the UI
     * thread, then starts the ad task only
     * if at least one paper arrived.
     */
    private final class NewsPaperLoadTask extends AsyncTask<Void, Void, Void> {
        private String errorMessage;
        /**
         * Papers are collected here in the background and only added to newsPapers in
         * onPostExecute, so the adapter's list changes only on the UI thread.
         */
        private final ArrayList<NewsPaper> loadedPapers = new ArrayList<NewsPaper>();

        private Void loadRecentPapers() {
            RequestObject request = new RequestObject();
            request.method = "isw.mobilenews.recent.aspect.get";
            String url = RequestBuilder.build(request);
            NewsPaperParser parser = new NewsPaperParser();
            try {
                // Unlike AdLoadTask, this fetch goes through ResponseParser.fetchXml, not
                // requestData, so no sign header is added here.
                ResponseObject response = ResponseParser.fetchXml(url, parser);

                if (ActivityStack.getInstance().isUnique(
                        NewsPaperActivity.this)) {
                    return null;
                }

                if (response.code != null) {
                    if (response.code.equals("1")) {
                        if (response.dataList != null
                                && !response.dataList.isEmpty()) {
                            for (int i = 0; i < response.dataList.size(); i++) {
                                NewsPaper paper = (NewsPaper) response.dataList
                                        .get(i);
                                // set key by paper type
                                if ("1".equals(paper.type)) {
                                    paper.key = "WAP_READ_ZPH";
                                } else if ("2".equals(paper.type)) {
                                    paper.key = "WAP_READ_SXZK";
                                } else if ("3".equals(paper.type)) {
                                    paper.key = "WAP_READ_JJZD";
                                }

                                loadedPapers.add(paper);
                            }
                        }
                    } else {
                        // A code other than "1" keeps the server's message, and a null code
                        // becomes the network error text; either way no papers are added.
                        errorMessage = response.msg;
                    }
                } else {
                    errorMessage = getResources().getString(
                            R.string.network_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (ActivityStack.getInstance().isUnique(NewsPaperActivity.this)) {
                    return null;
                }

                errorMessage = getResources().getString(
                        R.string.network_error);
            }

            return null;
        }

        @Override
        protected final Void doInBackground(Void... params) {
            return loadRecentPapers();
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (ActivityStack.getInstance().isUnique(NewsPaperActivity.this)) {
                return;
            }

            // On error, the list cleared in onPreExecute stays empty.
            if (errorMessage != null && !errorMessage.equals("")) {
                showMessage(errorMessage);
                dismissProgress();
            } else {
                newsPapers.addAll(loadedPapers);
                adapter.notifyDataSetChanged();
                // Progress is dismissed here only when no paper arrived; otherwise it stays up
                // while AdLoadTask runs.
                if (newsPapers.size() > 0) {
                    new AdLoadTask().execute();
                } else {
                    dismissProgress();
                }
            }
        }

        @Override
        protected final void onPreExecute() {
            showLoading();
            // Clearing before the background fetch means a second run starts from an empty list
            // instead of repeating papers.
            newsPapers.clear();
        }
    }
}
