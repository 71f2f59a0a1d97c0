/*
 * Shows a single news or workplace article. onCreate reads the NewsInfo and type extras, wires the
 * title bar, comment dialog and collect button, and on first creation starts a WritingsLoader(0)
 * thread. The loader builds the request off the main thread and posts its result to
 * writingsHandler. showWritings turns a Writings into a generated HTML page loaded into the
 * WebView. Comments are typed into a dialog and posted by submitComment with a
 * LogonCommentCallback, and a count returned under request code 11 updates the comment button.
 * Login results arrive through ActivityStateListener: a logged-in status reloads the detail, and
 * otherwise the logon screen opens.
 */
package com.obvalin.innervation.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.NwConnect;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.NewsInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.SegmentInfo;
import com.obvalin.innervation.model.Writings;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.WritingParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.LogonHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新闻详情页面
 */

public class WritingsActivity extends BaseActivity implements ActivityStack.ActivityStateListener
{

    /**
     * The title bar's right button, used as the collect button; showWritings makes it visible and
     * draws it gray when the article is already collected.
     */
    TextView                                     favoriteButton = null;

    private WebView                              webView        = null;
    NewsInfo                                     newsInfo       = null;
    /**
     * Set true by showWritings when iscollect is "1" and by markCollected.
     */
    boolean                                      isCollected    = false;

	/**
	 * When set, onCreate dismisses this helper's invite code dialog.
	 */
	LogonHelper loginHelper;

    /**
     * Set when onStatusChanged opens the logon screen; together with a non-empty currentUserId it
     * lets the load block in onCreate run again.
     */
    private boolean  loginPending = false;
    private boolean  firstLoad    = true;

    /**
     * 评论按钮
     */
    TextView                                     commentCountView;

    /**
     * Draft text put back into the comment box each time the dialog opens; starts empty.
     */
    String                                       commentText        = "";

    private TextView titleView;

    private TextView timeView;

    /**
     * Formats the count for the comment button: 0 or less shows the label "评论", 1 to 999 shows the
     * number, and above 999 shows "999+", e.g. 1500 gives "999+". The raw, unclamped count is kept
     * as the view's tag.
     */
    void setCommentCount(int commentCount)
    {
    	String s = new StringBuilder().append(commentCount).toString();
        if (commentCount <= 0)
        {
            s = "评论";
        }
        if (commentCount > 999)
        {
            s = "999+";
        }

        commentCountView.setText(s);
        commentCountView.setTag(commentCount);
    }

    /**
     * Static helper that marks the given activity's article as collected.
     */
    static void markCollected(WritingsActivity activity)
    {
        activity.isCollected = true;
    }

    // 重新加载详情
    static void refreshData(WritingsActivity activity)
    {
        // Loading is shown before the thread starts; the WritingsLoader result comes back through
        // writingsHandler.
        activity.showLoading();
        new Thread(activity.new WritingsLoader(0)).start();
    }

    // 弹出评论输入框并显示软键盘
    void showCommentDialog()
    {
        commentEditText.setText(commentText);
        commentDialog.show();
        // Places the cursor after the restored draft, e.g. at position 5 for a five-character
        // draft.
        commentEditText.setSelection(commentText.length());
        Window window = commentDialog.getWindow();
        EditText editText = commentEditText;
        // Asks for the keyboard both through the dialog window's soft input mode and directly
        // through InputMethodManager for the edit text.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 提交评论
    void submitComment()
    {
        // The text is trimmed first, so input of only whitespace counts as empty and gets the
        // commentinfo_empty toast with no request sent.
        String content = commentEditText.getText().toString().trim();
        if ("".equals(content))
        {
            String emptyHint = getString(R.string.commentinfo_empty);
            Toast.makeText(getApplicationContext(), emptyHint, Toast.LENGTH_SHORT).show();
        }
        else
        {
            // The POST sends the article id as targetid, the activity's type as targettype, the
            // current user id and the trimmed content; LogonCommentCallback receives the reply.
            showLoading();
            String id = newsInfo.id;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("appkey", "YOUR_APP_KEY");
            params.put("method", "isw.user.comment");
            params.put("targetid", id);
            params.put("targettype", type);
            params.put("userid", AppConstants.currentUserId);
            params.put("content", content);
            new NwConnect().sendRequest("http://203.0.113.10:8070/", params, null, NwConnect.HttpMethod.POST, new LogonCommentCallback(this));
        }
    }

    /**
     * Read from the "type" intent extra in onCreate; also sent as targettype with each comment.
     */
    String type = "";

    Dialog              commentDialog;
    String pendingText = "";



    EditText           commentEditText;
    

    /**
     * Listener callback that only dismisses the progress indicator.
     */
    @Override
    public void onDone()
    {
        dismissProgress();
    }


    /**
     * Builds the whole page as one HTML string. A segment with empty content is skipped, picture
     * included; otherwise its picture, if any, becomes a full-width image. Its text is split on
     * blank lines into paragraph blocks and each block on single newlines into line divs. When
     * mSegmentList is null or empty nothing is loaded into the WebView, though the title, collect
     * button and comment count still update.
     */
    public final void showWritings(Writings writings)
    {
        // The time line is updated only together with the title; a null publishdate shows the
        // label with nothing after it.
        if (writings.title != null && !"".equals(writings.title))
        {
            titleView.setText(writings.title);
            String timeStr = "发布时间：" + (writings.publishdate == null ? "" : writings.publishdate);
            timeView.setText(timeStr);
        }
        favoriteButton.setVisibility(View.VISIBLE);
        //显示收藏状态
        if ("1".equals(writings.iscollect))
        {
            isCollected = true;
            favoriteButton.setBackgroundResource(R.drawable.star_gray);
        }
        else
        {
            favoriteButton.setBackgroundResource(R.drawable.star_selector);
        }

        // 评论次数
        int commentCount = 0;
        // A null or empty commentcount counts as 0, e.g. "" gives 0 and "12" gives 12.
        if (writings.commentcount != null && !"".equals(writings.commentcount))
        {
            commentCount = Integer.valueOf(writings.commentcount);
        }
        setCommentCount(commentCount);
        String sHTML = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \" http://www.w3.org/TR/html4/loose.dtd\"><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"></head><body style='word-wrap:break-word; padding: 0em 0.4em 0em 0.4em;height:100%;'>";
        sHTML += "<div style='background-color:white;padding:0.9em;height:100%;'>";
        String content = "";
        ArrayList<SegmentInfo> mSegmentList = writings.mSegmentList;
        if (mSegmentList != null && mSegmentList.size() > 0)
        {
            for (SegmentInfo segment : mSegmentList)
            {
                if (segment.content == null || "".equals(segment.content))
                {
                    continue;
                }
                // Splitting on "\n\n" turns blank-line separated text into paragraphs, e.g.
                // "a\nb\n\nc" gives "a\nb" and "c".
                String[] segments = segment.content.split("\n\n");

                if (!(segment.pic == null || "".equals(segment.pic)))
                {
                    // The picture URL is HTML-encoded, so a quote inside it cannot close the src
                    // attribute.
                    sHTML += "<img src='" + TextUtils.htmlEncode(segment.pic) + "' style='padding: 5px 0px 5px 0px; width:100%'/>";
                }
                for (int k = 0; k < segments.length; k++)
                {
                    String paragraph = segments[k];
                    if (paragraph == null || "".equals(paragraph))
                    {
                        continue;
                    }
                    // Reset for each paragraph, so each paragraph div holds only its own lines.
                    content = "";
                    String[] paragraphs = paragraph.split("\n");
                    for (String sentences : paragraphs)
                    {
                        // stripped removes every space only to detect lines that are blank or all
                        // spaces, which are dropped; s, the text actually shown, loses only a
                        // fixed run of spaces, so ordinary spacing survives.
                        String stripped = sentences.replaceAll(" ", "");
                        String s = sentences.replaceAll("            ", "");
                        if (stripped == null || "".equals(stripped))
                        {
                            continue;
                        }
                            // Encoding must come before the space replacement, or the ampersand in
                            // &nbsp; would itself be escaped.
                            s = TextUtils.htmlEncode(s).replaceAll(" ", "&nbsp;");
                            // Each non-blank line becomes its own div, so a single newline renders
                            // as a line break, and the &nbsp; entities keep runs of spaces from
                            // collapsing.
                            content += "<div>" + s + "</div>";
                            
                        
                    }
                    // k counts paragraphs within the current segment, so every segment's first
                    // paragraph has no top margin and each later one gets 1em.
                    if (k == 0)
                    {
                        sHTML += "<div style='color:#3d3d3d;font-size:0.93em; line-height:1.4em;'>" + content + "</div>";
                    }
                    else
                    {
                        sHTML += "<div style='color:#3d3d3d;font-size:0.93em; line-height:1.4em; margin:1em 0 0 0'>" + content + "</div>";
                    }
                }

            }
            sHTML += "</div></body></html>";
            // With a null base URL, relative paths have nothing to resolve against, so segment
            // pictures load only from absolute URLs.
            webView.loadDataWithBaseURL(null, sHTML, "text/html", "UTF-8", null);
        }
    }

    /**
     * Logged in: the detail is fetched again on a new thread. Not logged in: loginPending is set
     * and the logon screen opens.
     */
    @Override
    public void onStatusChanged(boolean isLogged)
    {
        if (isLogged)
        {
            new Thread(new WritingsLoader(0)).start();
        }
        else
        {
            loginPending = true;
            LogonHelper.startLogonActivity(currentActivity, null);
        }
    }

    @Override
    public void onLoadData()
    {}

    /**
     * Runs off the main thread. requestType 1 collects the item, 0 fetches its detail. Type "11"
     * means news, "12" or "13" means workplace article. Any other type leaves method unset. The
     * result is posted to writingsHandler with arg1 = 0 for a detail (obj is the Writings, or null
     * when dataList is empty), 1 for a collect success, or -1 with the message text in obj.
     */
    final class WritingsLoader implements Runnable
    {
        private String errorMessage = "";
        /**
         * Stays -1 until the constructor sets it; any value other than 0 or 1 leaves the request
         * method unset.
         */
        private int    requestType  = -1;

        public WritingsLoader(int requestType)
        {
            errorMessage = "";
            this.requestType = requestType;
        }

        @Override
        public final void run()
        {
            RequestObject requestObject = new RequestObject();
            // userid is sent only when currentUserId is non-empty; otherwise the request goes out
            // without it.
            if (AppConstants.currentUserId != null && !"".equals(AppConstants.currentUserId))
            {
                requestObject.map.put("userid", AppConstants.currentUserId);
            }

            if (requestType == 1)
            {// 收藏
                if (type != null && "11".equals(type))
                {
                    requestObject.method = "isw.user.news.collect";
                    requestObject.map.put("newsid", newsInfo.id);
                }
                else if ((type != null && "12".equals(type)) || "13".equals(type))
                {
                    requestObject.method = "isw.user.workplace.article.collect";
                    requestObject.map.put("id", newsInfo.id);
                }
            }
            else if (requestType == 0)
            {// 请求详情
                if (type != null && "11".equals(type))
                {
                    requestObject.method = "isw.news.detail";
                    requestObject.map.put("newsid", newsInfo.id);
                }
                else if (type != null && ("12".equals(type) || "13".equals(type)))
                {
                    requestObject.method = "isw.workplace.article.detail";
                    requestObject.map.put("articleid", newsInfo.id);
                }
            }

            // RequestBuilder.build turns the method and map into the request value, which is
            // passed to ResponseParser.fetchXml together with a WritingParser.
            String value = RequestBuilder.build(requestObject);
            WritingParser xmlNewsHead = new WritingParser();
            // The message is obtained up front, so every branch below, the exception path
            // included, fills in and sends this same message.
            Message msg = writingsHandler.obtainMessage();
            try
            {
                ResponseObject respObj = ResponseParser.fetchXml(value, xmlNewsHead);
                // A null code is handled like a lost connection; a code other than "1" passes the
                // server's msg text through as the error.
                if (respObj.code != null)
                {
                    if (respObj.code.equals("1"))
                    {
                        // 成功
                        if (requestType == 0)
                        {
                            msg.arg1 = 0;
                            // Only the first entry of dataList is used.
                            if (respObj.dataList != null && respObj.dataList.size() > 0)
                            {
                                msg.obj = (Writings) respObj.dataList.get(0);
                            }
                        }
                        else
                        {
                            // Any other requestType that succeeds reports 1, the collect success
                            // code.
                            msg.arg1 = 1;
                        }
                    }
                    else
                    {
                        // 错误或者其他原因，弹出提示
                        errorMessage = respObj.msg;
                        msg.arg1 = -1;
                        msg.obj = errorMessage;
                    }
                }
                else
                {
                    // 网络不通
                    errorMessage = getResources().getString(R.string.network_error);
                    msg.arg1 = -1;
                    msg.obj = errorMessage;
                }
            }
            catch (Exception e)
            {
                // Any exception, parsing errors included, is reported with the network_error text.
                errorMessage = getResources().getString(R.string.network_error);
                msg.arg1 = -1;
                msg.obj = errorMessage;
                e.printStackTrace();
            }
            // One message is sent per run, whatever the outcome.
            writingsHandler.sendMessage(msg);
        }
    }

    /**
     * 详情回调
     */
    Handler writingsHandler = new WritingsHandler(this);

    /**
     * Request code 11 brings the updated count back in the "commentcount" extra; a missing extra
     * gives 0, which shows the comment label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case 11:
                if (data != null)
                {
                    setCommentCount(data.getIntExtra("commentcount", 0));
                }
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsdetails);
        // newsInfo and type come from the launching intent; every detail and collect request reads
        // newsInfo.id, so the "newsInfo" extra has to be present.
        newsInfo = (NewsInfo) getIntent().getSerializableExtra("newsInfo");
        type = getIntent().getStringExtra("type");
        webView = (WebView) findViewById(R.id.wvDetails_newsdetails);
        titleView = (TextView) findViewById(R.id.tvnewstitle_newsdetail);
        timeView = (TextView) findViewById(R.id.tvreleasetime_newsdetail);
        commentCountView = (TextView) findViewById(R.id.tvreadcomment_newsdetails);
        
        commentCountView.setOnClickListener(new WritingsCommentClickListener(this));
        webView.setBackgroundColor(0); // 设置view背景颜色
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        favoriteButton = (TextView) findViewById(R.id.tvRight_titlelayout);
        TextView t = (TextView) findViewById(R.id.tvTitle_titlelayout);
        t.setText("文章详情");
        ((TextView) findViewById(R.id.btnLeft_titlelayout)).setOnClickListener(new WritingsBackListener(this));
        favoriteButton.setOnClickListener(new WritingsCollectListener(this));

        commentDialog = new Dialog(this, R.style.dialog);
        View commentWindow = getLayoutInflater().inflate(R.layout.commentpopupwindow, null);
        commentDialog.setContentView(commentWindow);
        // The dialog window's attribute object is given the display's full pixel size, e.g. 1080
        // by 1920 on such a screen.
        ViewGroup.LayoutParams lp = commentDialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.height = dm.heightPixels;
        lp.width = dm.widthPixels;
        View outsideView = commentWindow.findViewById(R.id.btnoutside_popupwindow);
        outsideView.setOnClickListener(new WritingsCommentConfirmListener(this));
        View commitTextView = commentWindow.findViewById(R.id.btncommit_popupwindow);
        commentEditText = (EditText) commentWindow.findViewById(R.id.etcontent_popupwindow);
        commitTextView.setOnClickListener(new CommitClickListener(this));
        commentDialog.setOnKeyListener(new WritingsKeyListener(this));
        View toCommentView = findViewById(R.id.etcomment_newsdetails);
        toCommentView.setOnClickListener(new WritingsCommentListener(this));
        
        // firstLoad is true on a fresh instance, so the first onCreate always loads; otherwise a
        // load runs only after a pending login has produced a user id. Both flags are cleared
        // before the thread starts so the block does not repeat.
        if (firstLoad || (loginPending && (AppConstants.currentUserId != null && !"".equals(AppConstants.currentUserId))))
        {
            // 首次加载
            firstLoad = false;
            loginPending = false;
            showLoading();
            new Thread(new WritingsLoader(0)).start();
        }

        // Closes any invite code dialog left open by an existing login helper.
        if (loginHelper != null)
        {
            loginHelper.dismissInviteCodeDialog();
        }

    }


}
