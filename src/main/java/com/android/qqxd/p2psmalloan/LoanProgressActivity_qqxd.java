/*
 * Shows a loan progress web page. onCreate binds views looked up by resource name, sends message 0
 * to its LoanProgressHandler, then loads the URL from the "loanprogressurl" extra after adding a
 * token and resolving it against the server address. JavaScript is enabled, and the chrome and
 * page clients are given this activity, so they can reach its package-visible webView,
 * loadErrorText, loadingDialog and handler. The hardware back key walks back through the page
 * history before leaving the screen.
 */
package com.android.qqxd.p2psmalloan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.qqxd.p2psmalloan.entity.DeviceInfo;
import com.android.qqxd.p2psmalloan.util.LoadingDialog;
import com.android.qqxd.p2psmalloan.util.ResourceUtil;
import com.obvalin.mobileframe.util.ServerAddress;

/**
 * 此页面为进度查询webView。有一个从上个页面传来的url
 */

@SuppressLint("SetJavaScriptEnabled")
public class LoanProgressActivity_qqxd extends Activity  {
    private TextView titleText=null;//标题
    WebView webView=null;//显示的页面
    TextView loadErrorText=null;//页面加载错误提示
    final Activity activity=this;
    LoadingDialog loadingDialog=new LoadingDialog();
    protected Handler handler=null;

    public LoanProgressActivity_qqxd() {
        // The handler is created in the constructor, so it already exists when onCreate sends its
        // first message.
        this.handler=new LoanProgressHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResId(getApplication(), "layout","qqxd_load_webview"));
        titleText=(TextView)this.findViewById(ResourceUtil.getResId(getApplication(), "id","textview_load_webview_title"));
        webView=(WebView)findViewById(ResourceUtil.getResId(getApplication(), "id","mwebview"));
        loadErrorText=(TextView)findViewById(ResourceUtil.getResId(getApplication(), "id","textView_loadError"));
        View backButton=this.findViewById(ResourceUtil.getResId(getApplication(), "id","qqxd_load_webview_return"));
        backButton.setOnClickListener(new LoanProgressBackListener(this));//设置标题返回键键事件
        //标题
        titleText.setText("进度查询");
        // Message 0 is queued on the handler, so it is handled after this call returns, not
        // inline.
        Message msg=handler.obtainMessage();
        msg.what=0;
        handler.sendMessage(msg);
        //拼合token和url
        String url=this.getIntent().getStringExtra("loanprogressurl");
        // With a missing or empty extra no page load is started here.
        if (url!=null && !url.equals("")) {
            url= DeviceInfo.getInstance().buildTokenUrl(url);
            webView.loadUrl(ServerAddress.resolve(url));
        }
        //webView
        webView.getSettings().setJavaScriptEnabled(true);//设置支持JavaScript
        //设置Web浏览器
        webView.setWebChromeClient(new LoanProgressChromeClient(this));
        webView.setWebViewClient(new LoanProgressWebViewClient(this));

    }
    //设置回退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps to the previous web page while the view has history; only when it has none
        // does the default key handling run and leave the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.setVisibility(View.VISIBLE);
            webView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
