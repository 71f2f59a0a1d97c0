/*
 * Lets the current user exchange one of three prizes and shows an HTML introduction above them.
 * onCreate shows a loading indicator and starts two AsyncTasks. AdTask fetches the introduction
 * HTML into the WebView; PrizeListTask fetches each prize's exchange state, labels the three
 * buttons and puts a confirm listener on each layout that can be exchanged. exchangePrize sends
 * the exchange request and reports back by posting runnables to the calling activity's handler. A
 * successful code is kept in exchangedCode and handed back to the calling screen when the back key
 * closes this one.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.Prize;
import com.obvalin.innervation.model.PrizeDetail;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.TryReadInfo;
import com.obvalin.innervation.parser.BaseParser;
import com.obvalin.innervation.parser.PrizeDetailParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.TryReadParser;
import com.obvalin.innervation.session.AppConstants;

import java.util.HashMap;

public class ExchangeRewardsActivity extends BaseActivity {

    private WebView webView;
    private TextView exchangeFiveButton, exchangeTenButton, exchangeThirtyButton, prizeTitle;
    private LinearLayout fiveLayout, tenLayout, thirtyLayout;
    private HashMap<String, String> stateNames = null;
    /**
     * Code of the last prize exchanged here; left empty means no result is set on back.
     */
    String exchangedCode = "";

    /**
     * Sends "isw.user.prize.exchange" with the user id and prize code. Response code "1" records
     * the code and posts ExchangeSuccessRunnable; any other code posts the server message. A null
     * code or an exception posts the network_error string instead.
     */
    void exchangePrize(BaseActivity activity, String prizeCode) {
        String errorMessage = "";
        RequestObject req = new RequestObject();
        req.method = "isw.user.prize.exchange";
        req.map.put("userid", AppConstants.currentUserId);
        req.map.put("prizecode", prizeCode);
        String queryStr = RequestBuilder.build(req);

        PrizeDetailParser parser = new PrizeDetailParser();
        try {
            ResponseObject resp = ResponseParser.fetchXml(queryStr, parser);
            if (resp.code != null) {
                if (resp.code.equals("1")) {
                    exchangedCode = prizeCode;
                    activity.handler.post(new ExchangeSuccessRunnable(this, activity));
                } else {
                    errorMessage = resp.msg;
                }
            } else {
                errorMessage = activity.getResources().getString(R.string.network_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = activity.getResources().getString(R.string.network_error);
        }
        // TextUtils.isEmpty is also true for null, so a failed response with an empty or null
        // message posts nothing.
        if (!TextUtils.isEmpty(errorMessage)) {
            activity.handler.post(new ExchangeMessageRunnable(this, activity, errorMessage));
        }
    }

    /**
     * Fetches the prize list on a background thread and applies it on the UI thread.
     */
    final class PrizeListTask extends AsyncTask {

        private String errorMessage = "";

        private BaseParser prizeParser;

        @Override
        protected final Object doInBackground(Object... params) {
            // loadPrizes only fills errorMessage and prizeParser; the returned value is always
            // null.
            return loadPrizes();
        }

        @Override
        protected final void onPostExecute(Object result) {
            super.onPostExecute((Void) result);
            // With an error only a toast is shown; otherwise the prizes are read from the parser's
            // own response object, not from a returned value.
            if (!errorMessage.equals("")) {
                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            } else {
                if (prizeParser.mRespObj.dataList != null && prizeParser.mRespObj.dataList.size() > 0) {
                    PrizeDetail prize = (PrizeDetail) prizeParser.mRespObj.dataList.get(0);
                    // Codes "1", "2" and "3" map to the five, ten and thirty buttons and layouts;
                    // other codes change nothing.
                    if (prize.list != null && !prize.list.isEmpty()) {
                        for (int i = 0; i < prize.list.size(); i++) {
                            Prize p = prize.list.get(i);
                            if ("1".equals(p.prizecode)) {
                                exchangeFiveButton.setText(translateState(p.exchangestate));
                                exchangeFiveButton.setBackgroundResource("1".equals(p.exchangestate) ? R.drawable.exchange_available
                                        : R.drawable.exchange_unavailable);
                            } else if ("2".equals(p.prizecode)) {
                                exchangeTenButton.setText(translateState(p.exchangestate));
                                exchangeTenButton.setBackgroundResource("1".equals(p.exchangestate) ? R.drawable.exchange_available
                                        : R.drawable.exchange_unavailable);
                            } else if ("3".equals(p.prizecode)) {
                                exchangeThirtyButton.setText(translateState(p.exchangestate));
                                exchangeThirtyButton.setBackgroundResource("1".equals(p.exchangestate) ? R.drawable.exchange_available
                                        : R.drawable.exchange_unavailable);
                            }

                            LinearLayout target = null;
                            if ("1".equals(p.prizecode)) {
                                target = fiveLayout;
                            } else if ("2".equals(p.prizecode)) {
                                target = tenLayout;
                            } else if ("3".equals(p.prizecode)) {
                                target = thirtyLayout;
                            }
                            if (target != null) {
                                // Only state "1" gets a confirm listener and the available
                                // background; any other state clears the listener so taps do
                                // nothing.
                                if ("1".equals(p.exchangestate)) {
                                    target.setOnClickListener(new ExchangeConfirmClickListener(
                                            ExchangeRewardsActivity.this, p));
                                } else {
                                    target.setOnClickListener(null);
                                }
                            }
                        }
                    }
                }
            }
            // Runs on both paths, closing the loading indicator that onCreate opened.
            dismissProgress();
        }

        @Override
        protected final void onProgressUpdate(Object... values) {
            super.onProgressUpdate((Void[]) values);
        }

        /**
         * Runs off the UI thread; response code "1" leaves errorMessage empty, which onPostExecute
         * takes as success.
         */
        private Void loadPrizes() {
            RequestObject req = new RequestObject();
            req.method = "isw.user.prize.list";
            req.map.put("userid", AppConstants.currentUserId);
            String queryStr = RequestBuilder.build(req);

            prizeParser = new PrizeDetailParser();
            try {
                ResponseObject resp = ResponseParser.fetchXml(queryStr, prizeParser);
                if (resp.code != null) {
                    if (resp.code.equals("1")) {

                    } else {
                        errorMessage = resp.msg;
                    }
                } else {
                    errorMessage = getResources().getString(R.string.network_error);
                }
            } catch (Exception e) {
                errorMessage = getResources().getString(R.string.network_error);
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Maps exchange states "1" to "5" to the labels shown on the buttons; the map is built on
     * first use, and an unknown or null state gives "".
     */
    private String translateState(String state) {
        if (stateNames == null) {
            stateNames = new HashMap<String, String>();
            stateNames.put("1", "可兑换");
            stateNames.put("2", "已兑换");
            stateNames.put("3", "不可兑换");
            stateNames.put("4", "已兑完");
            stateNames.put("5", "已结束");
        }
        String name = stateNames.get(state);
        return name == null ? "" : name;
    }

    /**
     * Fetches the introduction HTML for key "CLIENT_EP_CONTENT".
     */
    private final class AdTask extends AsyncTask {

        private TryReadInfo adInfo = null;

        private String errorMessage = "";

        @Override
        protected final Object doInBackground(Object... params) {
            return loadAd();
        }

        @Override
        protected final void onPostExecute(Object result) {
            super.onPostExecute((Void) result);
            if (!errorMessage.equals("")) {
                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            } else if (adInfo != null) {
                webView.setVisibility(View.VISIBLE);
                webView.setWebViewClient(new ExchangeWebViewClient(ExchangeRewardsActivity.this));
                webView.loadDataWithBaseURL(null, adInfo.content, "text/html", "utf-8", null);
                prizeTitle.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected final void onProgressUpdate(Object... values) {
            super.onProgressUpdate((Void[]) values);
        }

        private Void loadAd() {
            RequestObject req = new RequestObject();
            req.method = "isw.ad.get";
            req.appkey = "YOUR_APP_KEY";
            req.map.put("key", "CLIENT_EP_CONTENT");
            String queryStr = RequestBuilder.build(req);

            BaseParser adsParser = new TryReadParser();
            try {
                ResponseObject resp = ResponseParser.fetchXml(queryStr, adsParser);
                if (resp.code != null) {
                    if (resp.code.equals("1")) {
                        // A success with an empty list leaves adInfo null, so nothing is shown and
                        // no error toast appears.
                        if (resp.dataList != null && !resp.dataList.isEmpty()) {
                            adInfo = (TryReadInfo) resp.dataList.get(0);
                        }
                    } else {
                        errorMessage = resp.msg;
                    }
                } else {
                    errorMessage = getResources().getString(R.string.network_error);
                }
            } catch (Exception e) {
                errorMessage = getResources().getString(R.string.network_error);
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_rewards);

        TextView right = (TextView) findViewById(R.id.tvRight_titlelayout);
        right.setVisibility(View.INVISIBLE);

        TextView title = (TextView) findViewById(R.id.tvTitle_titlelayout);
        title.setText("兑换奖励");

        TextView left = (TextView) findViewById(R.id.btnLeft_titlelayout);
        left.setOnClickListener(new ExchangeFinishClickListener(this));

        webView = (WebView) this.findViewById(R.id.wvRewardsIntroduce);
        exchangeFiveButton = (TextView) findViewById(R.id.tvAdvIconFive);
        exchangeTenButton = (TextView) findViewById(R.id.tvAdvIconTen);
        exchangeThirtyButton = (TextView) findViewById(R.id.tvAdvIconThirty);
        fiveLayout = (LinearLayout) findViewById(R.id.linLayAdvFive);
        tenLayout = (LinearLayout) findViewById(R.id.linLayAdvTen);
        thirtyLayout = (LinearLayout) findViewById(R.id.linLayAdvThirty);
        prizeTitle = (TextView) findViewById(R.id.tvPrizeTitle);
        // Only PrizeListTask dismisses this indicator.
        currentActivity.showLoading();

        new AdTask().execute();
        new PrizeListTask().execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, a completed exchange is returned as extra "exchangeCode" with RESULT_OK before
        // the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(exchangedCode)) {
                Intent intent = getIntent();
                intent.putExtra("exchangeCode", exchangedCode);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onLoadData() {

    }
}
