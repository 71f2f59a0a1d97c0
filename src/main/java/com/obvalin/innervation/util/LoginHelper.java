/*
 * Opens links that may need a login and a passport token, with their flags carried as key=value
 * pairs inside the link. toColumn checks needLogin and, when needed, logs in silently through
 * UserCenterFragment, with LoginCallback continuing afterwards. getPassport then either opens the
 * link as is or runs PassportFetchTask, which fetches a new passport in the background and inserts
 * it into the url before opening it. showDialog and dismissDialog bracket each wait, and both need
 * the Context to be a BaseActivity.
 */
package com.obvalin.innervation.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.activity.NotificationDetails;
import com.obvalin.innervation.adapter.PassportUpdateParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.fragment.UserCenterFragment;
import com.obvalin.innervation.model.PassWordInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.RequestBuilder;

public class LoginHelper {
    private ProgressDialog progressDialog;
    public final String ADV_URL_KEY = "advUrl";
    public final String NEED_LOGIN_KEY = "needLogin";
    public final String NEED_PASSPORT_KEY = "needPassport";
    public final String PASSPORT_KEY = "passportKey";

    private String getValueByKey(String url, String key) {
        String temp = null;
        for (String str : url.split("&")) {
            if(str.contains(key)) {
                try {
                    temp = str.split("=")[1];
                } catch (Exception e) {
                    temp = null;
                }
                break;
            }
        }
        return temp;
    }

    public void dismissDialog(Context context) {
        ((BaseActivity) context).dismissProgress();
    }

    /**
     * 获取Passport后打开该URL地址
     * 
     * @param context context
     * @param url url
     */
    public void getPassport(Context context, String url) {
        // A null key means the link needs no passport, so it opens unchanged. Otherwise the
        // progress shown here is dismissed by the task's onPostExecute.
        String passportKey = getPassportKey(url);
        if (passportKey == null) {
            NotificationDetails.openLink(url, context);
        } else {
            showDialog(context);
            PassportFetchTask task = new PassportFetchTask(context);
            task.execute(url, passportKey);
        }
    }

    /**
     * Returns the passportKey value only when needPassport is exactly "true". A null or empty url,
     * or any other flag value, gives null.
     */
    public String getPassportKey(String url) {
        String temp = null;
        if (!TextUtils.isEmpty(url)) {
            String param = getValueByKey(url, NEED_PASSPORT_KEY);
            if ("true".equals(param)) {
                temp = getValueByKey(url, PASSPORT_KEY);
            }
        }
        return temp;
    }

    /**
     * Fetches the passport off the main thread. execute must receive the url first and then the
     * parameter name, which becomes the query name added to the link.
     */
    final class PassportFetchTask extends AsyncTask<String, Void, Void> {
        private String url = null;
        private String paramName = null;
        private String newPassport = null;
        /**
         * An empty errorMessage means no failure. onPostExecute checks it before looking at
         * newPassport.
         */
        private String errorMessage = "";
        private Context context;

        public PassportFetchTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(String... params) {
            url = params[0];
            paramName = params[1];

            RequestObject request = new RequestObject();
            request.method = "isw.passport.get";
            request.map.put("userid", AppConstants.currentUserId);
            String xml = RequestBuilder.build(request);
            PassportUpdateParser parser = new PassportUpdateParser();

            try {
                ResponseObject result = ResponseParser.fetchXml(xml, parser);
                // A null code counts as a network failure and code "1" as success. Any other code
                // carries the server's msg to the toast. A success with an empty dataList leaves
                // newPassport null, which onPostExecute then reports as a network error.
                if (result.code != null) {
                    if (result.code.equals("1")) {
                        if (result.dataList != null && !result.dataList.isEmpty()) {
                            PassWordInfo passWordInfo = (PassWordInfo) result.dataList.get(0);
                            newPassport = passWordInfo.newpassport;
                        }
                    } else {
                        errorMessage = result.msg;
                    }
                } else {
                    errorMessage = context.getResources().getString(R.string.network_error);
                }
            } catch (Exception e) {
                // Any exception, including a null result, maps to the generic network error text.
                errorMessage = context.getResources().getString(R.string.network_error);
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            LoginHelper.this.dismissDialog(context);
            // Error text takes priority. With no error and no passport, the generic network error
            // is shown and nothing opens.
            if (!TextUtils.isEmpty(errorMessage)) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            } else {
                if (TextUtils.isEmpty(newPassport)) {
                    Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                } else {
                    String advUrl = LoginHelper.this.getValueByKey(url, ADV_URL_KEY);
                    StringBuffer sb = new StringBuffer(url);
                    int index = advUrl == null ? -1 : sb.lastIndexOf(advUrl);
                    String str = "?" + paramName + "=" + newPassport;
                    if (index >= 0) {
                        sb.insert((index + advUrl.length()), str);
                    }
                    NotificationDetails.openLink(sb.toString(), context);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears both results on the main thread before doInBackground fills them.
            errorMessage = "";
            newPassport = null;
        }

    }

    /**
     * 检查此链接是否需要sid及openid，即是否需要登录
     * 
     * @param url url
     * @return true|false
     */
    public boolean needLogin(String url) {
        // True only for a non-empty url whose needLogin value is exactly "true".
        return !TextUtils.isEmpty(url) && "true".equals(getValueByKey(url, NEED_LOGIN_KEY));
    }

    /**
     * 展现对话框
     * 
     * @param context context
     */
    public void showDialog(Context context) {
        ((BaseActivity) context).showProgress(context.getResources().getString(R.string.load_data));
    }

    /**
     * 处理链接：需要登录时先登录并获取Passport，否则直接打开
     * 
     * @param context context
     * @param url 链接
     */
    public void toColumn(Context context, String url) {
        // A logged-in user goes straight to the passport step. Otherwise the progress shown below
        // is dismissed by LoginCallback, whether the login succeeds or fails.
        if (needLogin(url)) {
            //如果用户已经登录，则直接检测Passport
            if (UserCenterFragment.isLoggedIn()) {
                getPassport(context, url);
            } else {
                //用户未登陆，先静默登陆，失败再跳转登陆
                showDialog(context);
                UserCenterFragment.requireLoginSilently((BaseActivity) context, new LoginCallback(this, context, url));
            }
        } else {
            NotificationDetails.openLink(url, context);
        }
    }
}
