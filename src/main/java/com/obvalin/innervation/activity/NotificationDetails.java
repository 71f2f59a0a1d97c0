/*
 * Shows one system notification fetched by its id, and offers static helpers that route a link
 * string to a browser, an ad page or an activity located by reflection. onCreate reads the time,
 * id and position extras, shows the time row only for a non-empty time, and starts
 * NotificationDetailLoader. That loader requests the detail for the id and the current user in the
 * background, stores notificationInfo or errorMessage, and fills the views in onPostExecute.
 * Pressing back returns RESULT_OK with the position, which the loader clears to -1 when loading
 * fails.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.NotificationInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.NotificationParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.Marker;
import com.obvalin.innervation.view.TitleBar;

import java.lang.reflect.Method;

public class NotificationDetails extends BaseActivity
{
    private TextView linkView = null; // 链接
    private TextView titleView = null; // 标题
    private TextView detailsView = null; // 消息内容
    /**
     * Overwritten in onCreate by the "id" extra and sent as the request's "id" parameter.
     */
    private String id = ""; // 消息ID
    /**
     * Returned to the caller only while it is not -1.
     */
    private int position = -1; // 记录当前点击的具体位置
    NotificationInfo notificationInfo = null;
    private TitleBar      titleBar;

    @Override
    public final void onLoadData()
    {
        if(titleBar!=null)
            titleBar.applyTheme();
    }
    
    // 返回按钮监听
    View.OnClickListener backListener = new NotificationDetailsClickListener(this);

    @Override
    public void onBackPressed()
    {
        // Back always finishes with a result instead of a plain finish.
        finishWithResult();
    }

    final void finishWithResult()
    {
        // The launching intent is reused as the result, so its original extras go back with the
        // position.
        Intent intent = getIntent();
        // -1 means either no position was passed or loading failed, and then no position extra is
        // added.
        if (position != -1)
        {
            intent.putExtra("position", position);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);
        setContentView(R.layout.notificationdetails);

        titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), "消息详情", true);
        titleBar.setLeftClickListener(backListener);

        TextView tvTime = (TextView) findViewById(R.id.tvTime_notificationdetails);

        String time = getIntent().getStringExtra("time");
        id = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("position", -1);
        if (!TextUtils.isEmpty(time))
        {
            tvTime.setText(time);
            findViewById(R.id.llTime_notificationdetails).setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.id.llTime_notificationdetails).setVisibility(View.GONE);
        }

        linkView = (TextView) findViewById(R.id.tvLink_notification);
        titleView = (TextView) findViewById(R.id.tvTitle_notificationdetails);
        detailsView = (TextView) findViewById(R.id.tvDetails_notification);

        linkView.setOnClickListener(new NotificationLinkClickListener(this));

        showLoading();
        new NotificationDetailLoader().execute();
    }

    // 根据链接的页面名称规则跳转到相关页面，采用反射方式跳转。
    public static void openPage(String str, Context context)
    {
        // Splits an optional query, so "Page?a=1&b=2" gives the class name "Page" and the
        // parameters ["a=1", "b=2"].
        String[] strs = null;
        if (str != null && str.contains("?"))
        {
            int index = str.indexOf("?");
            String params = str.substring(index + 1);
            str = str.substring(0, index);
            strs = params.split("&");
        }

        try
        {
            // The name is resolved inside the activity package; a null or unknown name throws and
            // is caught below.
            Class<?> cClass = Class
                    .forName("com.obvalin.innervation.activity." + str);

            // getInterfaces lists only the interfaces this class declares directly, so a Marker
            // inherited from a superclass is not detected.
            Class<?>[] classes = cClass.getInterfaces();
            boolean isMarker = false;
            for (Class<?> inf : classes)
            {
                if (Marker.class.getName().equals(inf.getName()))
                {
                    isMarker = true;
                }
            }
            if (isMarker)
            {
                // Marker classes are created through their no-argument constructor and
                // skipPage(BaseActivity) is invoked with the context; query parameters are ignored
                // on this path.
                Method m2 = cClass.getMethod("skipPage",
                        new Class[] { BaseActivity.class });
                Object temp = cClass.newInstance();
                // The context must be a BaseActivity, otherwise invoke throws and the exception is
                // caught below.
                m2.invoke(temp, context);
            } 
            else
            {
                // Other classes are started with an explicit intent that carries the query
                // parameters as string extras.
                Intent intent = new Intent();
                putParams(intent, strs);
                intent.setClass(context, cClass);
                context.startActivity(intent);
            }
        } 
        catch (Exception e1)
        {
            // Any failure is only printed, and no page opens.
            e1.printStackTrace();
        }
    }

    // 将字符串参数封装进intent里面。
    private static void putParams(Intent intent, String[] strs)
    {
        if (strs != null)
        {
            for (String params : strs)
            {
                // Values may contain "=": "url=a=b" splits into ["url", "a", "b"] and the loop
                // rebuilds "a=b" as the value of "url".
                String[] param = params.split("=");
                if (param.length > 2)
                {
                    StringBuilder buf = new StringBuilder();
                    for (int i = 1; i < param.length; i++)
                    {
                        if (i == param.length - 1)
                        {
                            buf.append(param[i]);
                        } 
                        else
                        {
                            buf.append(param[i] + "=");
                        }
                    }
                    intent.putExtra(param[0], buf.toString());
                } 
                else if (param.length == 2)
                {
                    // A plain key=value pair; a part with no "=", or like "k=" where split drops
                    // the empty value, gives length 1 and is skipped.
                    intent.putExtra(param[0], param[1]);
                }
            }
        }
    }

    // 打开链接
    public static void openLink(String url, Context context)
    {
        if (url != null)
        {
            // http and https links go to any activity that handles ACTION_VIEW, "adkey:" links
            // pass the whole string to the ad activity, and everything else is treated as a page
            // name; a null URL does nothing.
            if (url.startsWith("http://") || url.startsWith("https://"))
            {// 网页
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } 
            else if (url.startsWith("adkey:"))
            {// 广告
                Intent intent = new Intent(context, ADWebViewAcitivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
            } 
            else
            {// 页面
                openPage(url, context);
            }
        }
    }

    /*
     * 结果类逻辑判断
     */
    private final class NotificationDetailLoader extends AsyncTask<Void, Void, Void>
    {
        /**
         * An empty string means no error, and onPreExecute resets it before each run.
         */
        private String errorMessage = "";

        // 预加载
        @Override
        protected final void onPreExecute()
        {
            errorMessage = "";
            super.onPreExecute();
        }

        // 调用接口获取数据，分析结果
        @Override
        protected final Void doInBackground(Void... onpara)
        {
            RequestObject requestObject = new RequestObject();
            requestObject.method = "isw.sys.msg.detail";
            requestObject.map.put("id", id);
            // The request is made for the id from the intent plus the currently logged-in user.
            requestObject.map.put("userid" , AppConstants.currentUserId);
            String xml = RequestBuilder.build(requestObject);
            NotificationParser parser = new NotificationParser();
            try
            {
                ResponseObject objects = ResponseParser.fetchXml(xml, parser);
                if (!ActivityStack.getInstance().isUnique(currentActivity)) //先判断当前页面是否已回收
                {
                    // A null code maps to the network error, code "1" takes the first data item,
                    // and any other code shows the server's msg.
                    if (null != objects.code)
                    {
                        if (objects.code.equals("1"))
                        {// 成功
                            if (objects.dataList != null && !objects.dataList.isEmpty())
                            {
                                notificationInfo = (NotificationInfo) objects.dataList.get(0);
                            }
                        } 
                        else
                        {// 失败
                            errorMessage = objects.msg;
                        }
                    } 
                    else
                    {
                        errorMessage = getResources().getString(R.string.network_error);
                    }
                }
            } 
            catch (Exception e)
            {
                // The network error is set, and the stack trace printed, only when the page check
                // passes.
                if (!ActivityStack.getInstance().isUnique(currentActivity))
                {
                    errorMessage = getResources().getString(R.string.network_error);
                    e.printStackTrace();
                }
            }
            return null;
        }

        // 进度更新
        @Override
        protected final void onProgressUpdate(Void... progress)
        {
            super.onProgressUpdate(progress);
        }

        // 处理页面显示
        @Override
        protected final void onPostExecute(final Void result)
        {
            super.onPostExecute(result);
            if (!ActivityStack.getInstance().isUnique(currentActivity))  //先判断当前页面是否已回收
            {
                if (!errorMessage.equals(""))
                {
                    // Clearing the position keeps a failed load from being reported back to the
                    // caller.
                    position = -1;
                    Toast.makeText(NotificationDetails.this.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();

                } else if(notificationInfo != null)
                {
                    // The empty-state view is hidden only when a notification was loaded.
                    findViewById(R.id.llEmpty_notifydetails).setVisibility(View.GONE);
                    detailsView.setText(notificationInfo.content);

                    // The hidden text views receive the same content and link text as the visible
                    // ones.
                    TextView tv = (TextView) findViewById(R.id.tvDetailsInvisible_notification);
                    tv.setText(notificationInfo.content);

                    titleView.setText(notificationInfo.msgtypedesc);
                    if (!TextUtils.isEmpty(notificationInfo.linktext))
                    {
                        // Without link text, the link view keeps its layout text.
                        linkView.setText(notificationInfo.linktext + ">>");

                        TextView tv1 = (TextView) findViewById(R.id.tvLinkInvisible_notification);
                        tv1.setText(notificationInfo.linktext + ">>");
                    }

                    // Only link type "2" with both an address and text becomes a real hyperlink,
                    // which replaces the plain link text set above.
                    if (notificationInfo != null && "2".equals(notificationInfo.linktype) 
                            && !TextUtils.isEmpty(notificationInfo.linkaddress) && !TextUtils.isEmpty(notificationInfo.linktext))
                    {
                        // 超链接片段
                        String linkText = notificationInfo.linktext + ">>";
                        SpannableString sp = new SpannableString(linkText);
                        URLSpan urlspan = new URLSpan(notificationInfo.linkaddress);
                        // Both spans cover the whole text, including ">>", so the entire label is
                        // red and clickable.
                        sp.setSpan(urlspan, 0, linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sp.setSpan(new ForegroundColorSpan(Color.RED), 0, linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        linkView.setText(sp);
                        // LinkMovementMethod makes the URLSpan respond to taps; without it the
                        // span would only be styled.
                        linkView.setMovementMethod(LinkMovementMethod.getInstance()); // 给到响应链接
                    }
                }
                // Progress is dismissed only when the page check passes.
                dismissProgress();
            }
        }
    }
}
