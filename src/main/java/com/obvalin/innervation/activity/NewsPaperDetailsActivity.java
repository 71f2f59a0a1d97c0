/*
 * Shows one newspaper's name, recent focus and cost from the launching intent, and renders either
 * its recent-focus article or its sample issue in a WebView. onCreate fills the text views,
 * disables the subscribe button when the paper is already subscribed and, if the paper has a key,
 * starts NewsPaperDetailLoader. The loader's background step stores either tryReadInfo or
 * errorMessage, and its onPostExecute reads them on the UI thread to show an error or build the
 * HTML page. Subscribing goes through a confirmation dialog and then a separate thread, using
 * static helpers that take the activity.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.NewsPaper;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.TryReadInfo;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.TryReadParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.view.JobDialog;
import com.obvalin.innervation.view.TitleBar;

import java.util.ArrayList;

public class NewsPaperDetailsActivity extends BaseActivity
{

    private WebView  contentView     = null;                        // 内容

    /**
     * Read from the "position" intent extra; -1 when the extra is absent.
     */
    int              position        = -1;
    NewsPaper        newsPaper;

    private ArrayList<NewsPaper> newsPaperList   = null;

    TextView         subscribeButton;

    private TitleBar      titleBar;

    /**
     * Set on the loader's background thread and read in onPostExecute; stays null when the request
     * fails or returns no data.
     */
    private TryReadInfo tryReadInfo;

    // 显示加载并在后台线程中订阅
    static void subscribe(NewsPaperDetailsActivity activity, DialogInterface dialog) {
        // The loading indicator is shown before the thread starts, and the task receives both the
        // activity and the dialog.
        activity.showLoading();
        new Thread(new NewsPaperSubscribeTask(activity, dialog)).start();
    }

    // 订阅前弹出确认框
    static void showSubscribeDialog(NewsPaperDetailsActivity activity) {
        JobDialog dialog = new JobDialog(activity);
        // Every "和工作" is removed from the built message, so a title "X和工作" gives "确定订阅X吗？".
        dialog.setMessage(("确定订阅" + activity.newsPaper.title + "吗？").replaceAll("和工作", ""));
        dialog.setNegativeButton("取消", new NewsPaperCancelListener(activity));
        dialog.setPositiveButton("确 定", new NewsPaperConfirmListener(activity));
        dialog.show();
    }

    @Override
    public final void onLoadData()
    {
        if(titleBar!=null)
            titleBar.applyTheme();

        // The style is chosen from the button text: only "立即订阅" gets the active SIX style, so a
        // button that showSubscribed relabelled keeps the disabled style when the theme is
        // reapplied.
        if ("立即订阅".equals(subscribeButton.getText().toString())) {
                ButtonStyleUtil.applyStyle(NewsPaperDetailsActivity.this, subscribeButton, ButtonStyleUtil.Style.SIX);
        }
        else {
            ButtonStyleUtil.setDisabledStyle(NewsPaperDetailsActivity.this, subscribeButton, ButtonStyleUtil.Style.SIX);
        }

    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.newspaperdetails);

        subscribeButton = ((TextView)findViewById(R.id.btnSubscribe_newspaperdetails));
        subscribeButton.setOnClickListener(new NewsPaperSubscribeClickListener(this)); 

        contentView = (WebView)findViewById(R.id.wvContent_newspaperdetails);
        WebSettings settings = contentView.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        contentView.setBackgroundColor(getResources().getColor(R.color.common_bg_color));

        // The paper, the request type and the list position all come from intent extras; without
        // "mNewsPaper" nothing is filled in and nothing is loaded.
        newsPaper = (NewsPaper)getIntent().getSerializableExtra("mNewsPaper");
        String requestType = getIntent().getStringExtra("type");
        position = getIntent().getIntExtra("position",-1);
        
        TextView nameView = (TextView)findViewById(R.id.tvName_newspaperdetails);
        TextView recentFouceView = (TextView)findViewById(R.id.tvRecent_newspaperdetails);
        TextView costsView = (TextView)findViewById(R.id.tvCost_newspaperdetails);
        
        if (newsPaper != null) {
            if (!TextUtils.isEmpty(newsPaper.title)) {
                nameView.setText(newsPaper.title);}
            if (!TextUtils.isEmpty(newsPaper.recentFocus)) {
                recentFouceView.setText("【近期看点】" + newsPaper.recentFocus);}
            if (!TextUtils.isEmpty(newsPaper.costs)) {
                costsView.setText(newsPaper.costs);}
            if(newsPaper.isSubscribed){
                showSubscribed();}}

        // Loading starts only for a non-empty key, and only the types "recentFouce" and "tryRead"
        // create a title bar and a loader.
        if(newsPaper!=null&&!TextUtils.isEmpty(newsPaper.key)){
            showLoading();
            
            if("recentFouce".equals(requestType)){
                titleBar= new TitleBar(NewsPaperDetailsActivity.this, findViewById(R.id.title_bar), "近期看点", true);
                // Recent-focus requests send recentFocusId, not the paper key.
                new NewsPaperDetailLoader(newsPaper.recentFocusId,requestType).execute();
            }else if("tryRead".equals(requestType)){
                titleBar= new TitleBar(NewsPaperDetailsActivity.this, findViewById(R.id.title_bar), "样刊试读", true);
                new NewsPaperDetailLoader(newsPaper.key,requestType).execute();
            }
          }
    }
    
    /**
     * Makes the button non-clickable, greys it and relabels it "已订阅", which onLoadData later reads
     * to pick the disabled style.
     */
    final void showSubscribed(){
        
        subscribeButton.setEnabled(false);
        subscribeButton.setTextColor(getResources().getColor(R.color.gray));
        subscribeButton.setText("已订阅");
        
        ButtonStyleUtil.setDisabledStyle(NewsPaperDetailsActivity.this, subscribeButton, ButtonStyleUtil.Style.SIX);
    }

    private final class NewsPaperDetailLoader extends AsyncTask<Void, Integer, Void> {
        private String key;
        
        private String requestType;
        
        private String errorMessage;

        public NewsPaperDetailLoader(String key,String requestType) {

            this.key = key;
            this.requestType = requestType;
        }

        @Override
        protected final void onPreExecute() {
        }

        @Override
        protected final void onPostExecute(final Void result) {
            super.onPostExecute(result);
            if (!ActivityStack.getInstance().isUnique(NewsPaperDetailsActivity.this))
            {
                // An error message takes precedence over content; with neither set, only the
                // progress indicator is dismissed.
                if(errorMessage!=null&&!errorMessage.equals("")){
                    showMessage(errorMessage);
                }
                else if(tryReadInfo!=null){

                    // Opens a white padded div that the closing line below ends, wrapping the
                    // whole body.
                    String head = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\"><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><title>无标题文档</title></head><body><div style='margin: -1.4em 0.8em 0 0.8em; padding: 1.6em 0.8em 0.2em 0.8em; background-color:white; '>";
                    String html=head;
                    
                    //如果是样刊试读则不需要标题、发表时间
                    if(!requestType.equals("tryRead")){
                        // Only non-sample requests get the title and publish time, each added only
                        // when non-empty.
                        if(tryReadInfo.name != null && !"".equals(tryReadInfo.name)){
                            html=html+"<div style='font-size:1.2em; color:#666666' >"+tryReadInfo.name+"</div>";}
                        if(tryReadInfo.createtime != null && !"".equals(tryReadInfo.createtime)){
                            html=html+"<table style='font-size:1rem; color:#989898;text-align:center;'><tr><td><img src='file:///android_asset/html_img/time_bg.png' style='width:1em;'/> </td><td>发布于 "+tryReadInfo.createtime+"</td></tr></table>";}
                    }
                    
                    ArrayList<String> imgList = tryReadInfo.imgList;
                    if (imgList != null && !imgList.isEmpty()) {
                        // Each non-empty image URL becomes a full-width image block, in list
                        // order, placed before the content text.
                        for (int i = 0; i < imgList.size(); i++) {
                            if(!TextUtils.isEmpty(imgList.get(i))) {
                                html=html+"<div style='margin: 0.4em 0 0.4em 0;' ><img style='width:100%;' src='"+imgList.get(i)+"'/></div>";}}
                    }
                    html=html+"<div style='font-size:1rem; color:#666666' >"+tryReadInfo.content+"</div>";
                    html=html+"</div></body></html>";

                    // The page is loaded with a null base URL.
                    contentView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);}

                // Progress is dismissed only when the ActivityStack check passes.
                dismissProgress();}
        }

        @Override
        protected final Void doInBackground(Void... paras) {

            RequestObject requestObject = new RequestObject();
            
            // "tryRead" calls isw.ad.get with parameter "key", and "recentFouce" calls the
            // recent-aspect detail method with parameter "id".
            if(requestType.equals("tryRead")){
                requestObject.method = "isw.ad.get";
                requestObject.map.put("key", key);
            }else if(requestType.equals("recentFouce")){
                requestObject.method = "isw.mobilenews.recent.aspect.detail";
                requestObject.map.put("id", key);
            }
            
            String xml = RequestBuilder.build(requestObject);
            TryReadParser parser = new TryReadParser();
            try {
                ResponseObject objects = ResponseParser.fetchXml(xml, parser);
                if (!ActivityStack.getInstance().isUnique(NewsPaperDetailsActivity.this))
                {
                    // A null code maps to the network error string, code "1" takes the first data
                    // item, and any other code uses the server's msg.
                    if (null != objects.code )
                    {
                        if( objects.code.equals("1"))
                        {
                            if (objects.dataList != null && !objects.dataList.isEmpty())
                            {
                                tryReadInfo = (TryReadInfo)objects.dataList.get(0);
                            }
                        }
                        else
                        {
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
                e.printStackTrace();
                // On an exception the network error is set only when the ActivityStack check
                // passes, so onPostExecute shows it.
                if (!ActivityStack.getInstance().isUnique(NewsPaperDetailsActivity.this))
                {
                    errorMessage = getResources().getString(R.string.network_error);
                }
            }
            return null;
        }

    }

}
