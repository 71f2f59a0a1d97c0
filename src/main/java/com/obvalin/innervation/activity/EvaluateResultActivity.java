/*
 * Fetches one evaluation report for the current user and shows it as a result screen whose layout
 * depends on the "type" intent extra, from "1" to "6". onCreate reads the "title" and "type"
 * extras, finds the views and starts ReportTask. ReportTask picks a parser by type, fetches and
 * parses the XML off the main thread, and then in onPostExecute walks the parsed chapters, filling
 * the radar chart, resultTypeView and new views appended to textContainer. Tapping
 * tvShareToFriends starts ShareTask, which requests an invite code and opens ShareFriendsActivity
 * with it. Each task posts a runnable to handler before its request and makes both share views
 * clickable again in onPostExecute. Each task stops early whenever ActivityStack.isUnique reports
 * true for this activity.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.TitleValueEntity;
import com.obvalin.innervation.parser.BaseParser;
import com.obvalin.innervation.parser.EvaluateResultCreateParser;
import com.obvalin.innervation.parser.EvaluateResultEqParser;
import com.obvalin.innervation.parser.EvaluateResultInterestParser;
import com.obvalin.innervation.parser.EvaluateResultParser;
import com.obvalin.innervation.parser.InviteCodeParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.FlowLayout;
import com.obvalin.innervation.view.ProgressBarView;
import com.obvalin.innervation.view.SpiderWebView;
import com.obvalin.innervation.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 测评结果
 */
public class EvaluateResultActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Built in onCreate; onLoadData checks it for null before applying the theme.
     */
    private TitleBar titleBar; // 顶部标题
    /**
     * Label returned by titleBar.setRightLabel; its clicks go to EvaluateResultClickListener
     * rather than onClick, and both tasks make it clickable again when they finish.
     */
    TextView titleShareView;//顶部分享
    /**
     * The tvShareToFriends view; onClick routes its taps to share(), which starts ShareTask.
     */
    TextView shareView; // 分享
    /**
     * Filled and made visible only for type "1" or "4" chapters that carry a title/value list.
     */
    private SpiderWebView spiderWebView; // 雷达图
    /**
     * Column that receives every view built at runtime, in the order the chapters and their values
     * are walked, so the list order of the server data is the on-screen order.
     */
    private LinearLayout textContainer;// 控件包含
    /**
     * Made visible when the report has data; the type "3" branch hides it again when a score value
     * is empty.
     */
    private LinearLayout mainLayout;// 主容器
    /**
     * Made visible together with spiderWebView whenever the radar chart is filled.
     */
    private TextView spiderLabel; // 蜘蛛图标签
    /**
     * Holds the summary or introduction text for types "1" to "5", set as HTML except for type
     * "5"; the type "6" branch hides it.
     */
    private TextView resultTypeView;//测评类型结果
    /**
     * Set from the "title" extra in onCreate, with a fixed label used when the extra is missing or
     * empty.
     */
    private String title = "";
    /**
     * The "type" extra; it chooses the request parameter, the parser and the rendering branch, and
     * it is handed on to ShareTask. When the extra is absent it stays null: fetchReport then uses
     * the interest parser, and onPostExecute renders none of its type branches.
     */
    private String type = "";


    /**
     * Only tvShareToFriends is handled; clicks on any other view with this listener do nothing.
     */
    @Override
    public void onClick( View v )
    {
        switch (v.getId())
        {
            case R.id.tvShareToFriends:
                // 分享给好友
                share();
                break;
        }
    }


    /**
     * 获取邀请码
     */
    final void share()
    {
        // The loading state is shown before the task starts; ShareTask dismisses it again both
        // from its finally block and from onPostExecute.
        showLoading();
        // The task keeps the type value it is given here, so the request uses the type as it stood
        // at the time of the click.
        new ShareTask(type).execute();
    }

    /**
     * Turns text with one entry per line into FlowLayout rows appended to textContainer. A line
     * such as "A：x/y，z" becomes the plain label "A：" followed by the orange items "x，", "y，" and
     * "z", each clickable through SearchJobClickListener with its own text. Lines without a
     * full-width colon are skipped.
     */
    private void addFlowItems(String longValue){
        String[] items = longValue.split("\n");
        for(String value : items){
            // Only the full-width colon "：" counts; a line with an ASCII colon produces no row.
            if (value.indexOf("：") != -1)
            {
                // split cuts at every full-width colon, but only the first two pieces are used, so
                // text after a second colon is not shown.
                String[] values = value.split("：");
                // String.split drops trailing empty strings, so a line such as "A：" yields one
                // piece and adds no row at all.
                if (values != null && values.length > 1)
                {
                    FlowLayout flowLayout = (FlowLayout) View.inflate(EvaluateResultActivity.this,R.layout.flow_layout,null);
                    String title = values[0];
                    TextView textView = new TextView(EvaluateResultActivity.this);
                    textView.setTextSize(17);
                    // The label is passed through Html.fromHtml, so any markup in the text before
                    // the colon is interpreted and not shown literally.
                    textView.setText(Html.fromHtml(title + "："));
                    flowLayout.addView(textView);

                    // Groups are separated by the full-width comma "，", and inside a group the
                    // items are separated by "/"; both levels become separate TextViews in the
                    // same row.
                    String[] items2 = values[1].split("，");
                    if(items2 != null && items2.length>0){
                        for(int j=0;j<items2.length;j++){
                            String[] subItems = items2[j].split("/");
                            if(subItems!= null && subItems.length >0){
                                for(int k=0;k<subItems.length;k++){
                                    TextView subTextView = new TextView(EvaluateResultActivity.this);
                                    subTextView.setTextSize(17);
                                    // Only the final item of the final group goes without a
                                    // trailing "，". Items split by "/" inside a group get the
                                    // comma as well, so "x/y" shows as "x，" then "y，" unless it is
                                    // the last group.
                                    if(j==items2.length-1 && k==subItems.length-1){
                                        subTextView.setText(Html.fromHtml( "<font color='#f15928'>" +subItems[k]  +"</font>"  ));
                                    }else{
                                        subTextView.setText(Html.fromHtml( "<font color='#f15928'>" +subItems[k] + "，" +"</font>"  ));
                                    }

                                    // Each listener gets the raw item text without the comma or
                                    // the font markup, so a tap on "y，" passes "y".
                                    final String text= subItems[k];
                                    subTextView.setOnClickListener(new SearchJobClickListener(this,text));
                                    flowLayout.addView(subTextView);
                                }

                            }
                        }
                        // Each row ends with an extra empty TextView before the row is attached.
                        TextView textViewLine = new TextView(EvaluateResultActivity.this);
                        textViewLine.setText("");
                        flowLayout.addView(textViewLine);

                        // The row is attached only when the text after the colon had content, and
                        // rows are appended after whatever textContainer already holds.
                        textContainer.addView(flowLayout);

                    }
                }
            }
        }
    }


    /**
     * Styles the title bar and both share views: titleShareView gets Style.FOUR and shareView gets
     * Style.ONE. Only titleBar is checked for null, and both share views are assigned in onCreate.
     */
    @Override
    public final void onLoadData()
    {
        if(titleBar != null){
            titleBar.applyTheme();
        }
        ButtonStyleUtil.applyStyle(EvaluateResultActivity.this, titleShareView, ButtonStyleUtil.Style.FOUR);
        ButtonStyleUtil.applyStyle(EvaluateResultActivity.this, shareView, ButtonStyleUtil.Style.ONE);
    }


    /**
     * Reads the extras, builds the title bar and finds the views, then starts ReportTask last, so
     * every field that onPostExecute touches is assigned before the task can finish.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_result);
        Intent intent = getIntent();

        title = intent.getStringExtra("title");
        // A missing or empty "title" extra falls back to the default result title.
        title = TextUtils.isEmpty(title)?"测评结果":title;
        // type is not checked here; a missing extra leaves it null, with the effects described on
        // the field.
        type = intent.getStringExtra("type");
        // 顶部
        titleBar = new TitleBar(this, findViewById(R.id.titleBar_activity_evaluate_result), title, true);
        // setRightLabel returns the label it creates, and that label is kept so the tasks can
        // switch its clickability.
        titleShareView = titleBar.setRightLabel("分享", new EvaluateResultClickListener(this));
        // 分享
        shareView = (TextView) findViewById(R.id.tvShareToFriends);
        // The activity itself is the listener, so taps reach onClick and then share().
        shareView.setOnClickListener(this);
        // 雷达图
        spiderWebView = (SpiderWebView) findViewById(R.id.spiderWebView);
        // textContainer must be found before ReportTask runs, because every rendering branch
        // appends to it.
        textContainer = (LinearLayout) findViewById(R.id.linLayText);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        spiderLabel= (TextView) findViewById(R.id.tvSpider);
        resultTypeView = (TextView) findViewById(R.id.tvResultType);
        // 获取测评结果
        showLoading();
        // showLoading comes first; the progress is dismissed from fetchReport's finally block and
        // again in onPostExecute.
        new ReportTask().execute();
    }

    /**
     * 获取测评结果的异步任务处理
     */
    final class ReportTask extends AsyncTask<Object, Void, Void>
    {
        /**
         * Fetches the report on a background thread and builds the whole result screen from it on
         * the main thread; parser and errorMsg carry the outcome from doInBackground to
         * onPostExecute.
         */
        final EvaluateResultActivity activity = EvaluateResultActivity.this;
        /**
         * An empty string means success; onPostExecute compares it with "" to choose between
         * rendering and the error path.
         */
        private String errorMsg = ""; // 错误提示信息
        /**
         * Content taken from the type-specific parser after a successful response and handed back
         * to ResponseParser.parseXmlData.
         */
        private String content ="";
        /**
         * Created in fetchReport with a class chosen by type; onPostExecute casts it back using
         * the same type mapping, so the two mappings must stay in step.
         */
        private BaseParser parser ;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Cleared so that each run starts out as a success until a failure sets a message.
            this.errorMsg = "";
        }


        @Override
        protected Void doInBackground( Object... params )
        {
            // All the work happens in fetchReport, which always returns null; the outcome travels
            // through the fields.
            return fetchReport();
        }
        
        @Override
        protected void onProgressUpdate( Void... values )
        {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute( Void result )
        {
            super.onPostExecute(result);
            // When isUnique reports true, nothing is rendered and the share views stay
            // unclickable; the progress dismissal posted from fetchReport's finally block still
            // runs.
            if(ActivityStack.getInstance().isUnique(EvaluateResultActivity.this) == true){
                return;
            }
            // Both share views become clickable again whether the report succeeded or failed.
            ViewUtils.setClickable(shareView, true);
            ViewUtils.setClickable(titleShareView, true);
            // Rendering needs both an empty errorMsg and a non-empty dataList; otherwise a toast
            // with errorMsg is shown together with the no-result panel.
            if(errorMsg.equals("") && parser.mRespObj.dataList !=null && parser.mRespObj.dataList.size() != 0 ){
                mainLayout.setVisibility(View.VISIBLE);
                // Type "1": each chapter is a Charpter, and its id chooses how its values are laid
                // out.
                if("1".equals(type)){
                    EvaluateResultParser evaluateResultParser= (EvaluateResultParser)parser;
                    int size=evaluateResultParser.mRespObj.dataList.size();
                    for(int i=0;i<size;i++){
                        EvaluateResultParser.Charpter charpter=(EvaluateResultParser.Charpter) evaluateResultParser.mRespObj.dataList.get(i);
                        // The checks form an else-if chain. A chapter carrying a title/value list
                        // is drawn only as the radar chart, and its dataValueList or dimensionLists is
                        // ignored.
                        if(charpter.data!=null && charpter.data.titleValueList!=null){
                            // setData takes a list of series, so the single title/value list is
                            // wrapped in an outer list. The latitude count is fixed at 5 and the
                            // longitude count follows the entry count; six entries, for example,
                            // give setLongtitudeNum(6).
                            List<List<TitleValueEntity>> lst = new ArrayList<List<TitleValueEntity>>();
                            lst.add(charpter.data.titleValueList);
                            spiderLabel.setVisibility(View.VISIBLE);
                            spiderWebView.setData(lst);
                            spiderWebView.setLatitudeNum(5);
                            spiderWebView.setLongtitudeNum(charpter.data.titleValueList.size());
                            spiderWebView.setVisibility(View.VISIBLE);
                        }else if(charpter.dataValueList!=null && charpter.dataValueList.size()>0){
                            // Chapter "2" builds resultTypeView's text: an "e" value becomes the
                            // lead sentence with the value in orange followed by two line breaks,
                            // an "f" value is appended as it stands, and other data types are
                            // skipped.
                            if("2".equals(charpter.id)){
                                String strValue="";
                                int valueSize=charpter.dataValueList.size();
                                for(int j=0;j<valueSize;j++){
                                    EvaluateResultParser.DataValue subDataValue=charpter.dataValueList.get(j);
                                    if("e".equals(subDataValue.getDataType())){
                                        strValue+="上图列出了你的职业测评结果，从图中可以看出你的职业技能类型为：<font color='#f15928'>"+subDataValue.getValue()+"</font><br><br>";
                                    }else if("f".equals(subDataValue.getDataType())){
                                        strValue+=subDataValue.getValue();
                                    }
                                }
                                // This replaces the text in resultTypeView; when no "e" or "f"
                                // value exists, the view is set to empty text.
                                resultTypeView.setText(Html.fromHtml(strValue));
                            }else if("4".equals(charpter.id) || "5".equals(charpter.id)){
                                String strValue="";
                                if("4".equals(charpter.id)){
                                    strValue += "<b>职业选择建议<br><br>选择与你所擅长的技能相关的职业：</b>";
                                }else{
                                    strValue += "<b><br>尽量不选择与你不擅长技能相关的职业：</b>";
                                }
                                int valueSize=charpter.dataValueList.size();
                                for(int j=0;j<valueSize;j++){
                                    EvaluateResultParser.DataValue subDataValue=charpter.dataValueList.get(j);
                                    if("f".equals(subDataValue.getDataType())){
                                        // Each "f" value is cut at the full-width full stop "。". A
                                        // sentence "A：text" adds a paragraph with "A：" in orange
                                        // followed by the text; sentences without "：" are dropped,
                                        // and text after a second colon is lost.
                                        String[] items = subDataValue.getValue().split("。");
                                        for(String value : items){
                                            if (value.indexOf("：") != -1){
                                                String[] values = value.split("：");
                                                if (values != null && values.length > 1)
                                                {
                                                    String title = values[0];
                                                    String text = values[1];
                                                    strValue += "<br><br><font color='#f15928'>" + title+"：</font>"+text;
                                                }
                                            }
                                        }
                                    }
                                }
                                // strValue always begins with the heading, so for chapters "4" and
                                // "5" this check always passes and a TextView is added even when
                                // no sentence matched.
                                if(!TextUtils.isEmpty(strValue)){

                                    TextView textView = new TextView(EvaluateResultActivity.this);
                                    textView.setTextSize(17);
                                    // The same recipe recurs throughout this method: a 17-size
                                    // TextView of full width and wrapped height with 20-pixel side
                                    // margins, whose HTML text is appended to textContainer.
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                                     LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(20, 0, 20, 0);
                                    textView.setLayoutParams(params);
                                    textView.setText(Html.fromHtml(strValue));
                                    textContainer.addView(textView);

                                }
                                // The divider is 1 pixel high in #e3e3e3 with 20-pixel margins
                                // above and below, placed after chapter "5"'s text.
                                if("5".equals(charpter.id)){
                                    //横线
                                    View lineView = new View(EvaluateResultActivity.this);
                                    LinearLayout.LayoutParams linePar=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
                                    linePar.setMargins(0, 20, 0, 20);
                                    lineView.setLayoutParams(linePar);
                                    lineView.setBackgroundColor(Color.parseColor("#e3e3e3"));
                                    textContainer.addView(lineView);
                                }
                            }
                        }else if(charpter.dimensionLists !=null && charpter.dimensionLists.size()>0){
                            // Chapter "3" joins all its dimensions into one HTML block. An "e"
                            // value "A：B" gives bold "A", two breaks and then "B：" in orange; a
                            // value without a colon gives only "A：" in orange. "f" values follow
                            // with two breaks each, except the final value of the final dimension,
                            // which gets one.
                            if("3".equals(charpter.id)){
                                String strValue="";
                                int dataList3_size=charpter.dimensionLists.size();
                                for(int j=0;j<dataList3_size;j++){
                                    EvaluateResultParser.DimensionList dimensionList=charpter.dimensionLists.get(j);
                                    if(dimensionList.dataValueList !=null && dimensionList.dataValueList.size()>0){
                                        int dataValue_size=dimensionList.dataValueList.size();
                                        for(int k=0;k<dataValue_size;k++){
                                            EvaluateResultParser.DataValue dataValue=dimensionList.dataValueList.get(k);
                                            if("e".equals(dataValue.getDataType())){
                                                // Only the first two pieces of the split are used,
                                                // and a trailing colon yields one piece because
                                                // split drops trailing empty strings.
                                                String[] s=dataValue.getValue().split("：");
                                                if(s!=null){
                                                    if(s.length==1){
                                                        strValue += "<font color='#f15928'>"+s[0]+"：</font>";
                                                    }else if(s.length>1){
                                                        strValue += "<b>"+s[0]+"</b>"+"<br><br><font color='#f15928'>"+s[1]+"：</font>";
                                                    }
                                                }
                                            }else if("f".equals(dataValue.getDataType())){
                                                // The single break is used only when the very last
                                                // value walked is an "f" value; if the last value is
                                                // "e", every "f" keeps two breaks.
                                                if(j==dataList3_size-1 && k==dimensionList.dataValueList.size()-1){
                                                    strValue += dataValue.getValue()+"<br>";
                                                }else{
                                                    strValue += dataValue.getValue()+"<br><br>";
                                                }

                                            }
                                        }
                                    }
                                }

                                if(!TextUtils.isEmpty(strValue)){

                                    TextView textView = new TextView(EvaluateResultActivity.this);
                                    textView.setTextSize(17);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                                     LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(20, 0, 20, 0);
                                    textView.setLayoutParams(params);
                                    textView.setText(Html.fromHtml(strValue));
                                    textContainer.addView(textView);

                                }
                            }else if("6".equals(charpter.id)){
                                String longValue = "<b>推荐与您的擅长技能相匹配的职位<br><br></b>";
                                int dataList3_size=charpter.dimensionLists.size();
                                for(int j=0;j<dataList3_size;j++){
                                    EvaluateResultParser.DimensionList dimensionList=charpter.dimensionLists.get(j);
                                    if(dimensionList.dataValueList !=null && dimensionList.dataValueList.size()>0){
                                        int dataValue_size=dimensionList.dataValueList.size();
                                        for(int k=0;k<dataValue_size;k++){
                                            EvaluateResultParser.DataValue dataValue=dimensionList.dataValueList.get(k);
                                            if("e".equals(dataValue.getDataType())){
                                                longValue += dataValue.getValue();
                                                // Before the first "e" value this check always
                                                // passes because of the heading; after longValue has
                                                // been cleared, an empty "e" value adds no view.
                                                if(!TextUtils.isEmpty(longValue)){

                                                    TextView textView = new TextView(EvaluateResultActivity.this);
                                                    textView.setTextSize(17);
                                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                                                     LinearLayout.LayoutParams.WRAP_CONTENT);
                                                    params.setMargins(20, 0, 20, 0);
                                                    textView.setLayoutParams(params);
                                                    textView.setText(Html.fromHtml(longValue));
                                                    textContainer.addView(textView);

                                                    longValue = "";
                                                }


                                            }else if("f".equals(dataValue.getDataType())){
                                                addFlowItems(dataValue.getValue());

                                            }
                                        }
                                    }
                                }


                            }
                        }

                    }
                }else if("2".equals(type)){
                    // Type "2": a fixed creativity introduction goes into resultTypeView and a
                    // fixed explanation of the four dimensions is appended before any chapter, so
                    // these texts appear even if no chapter matches.
                    EvaluateResultCreateParser evaluateResultCreateParser= (EvaluateResultCreateParser)parser;
                    resultTypeView.setText(Html.fromHtml("<font color='#f15928'>一、创造力简介<br><br></font>&nbsp;&nbsp;&nbsp;&nbsp;创造力是指产生新思想，发现和创造新事物的能力。创造力与一般能力的区别在于它的新颖性和独创性， 可以说，创造力就是用自己的方法创造新的，别人不知道的东西。<br><br>&nbsp;&nbsp;&nbsp;&nbsp;关于创造力构成因素的研究认为，知识、智能和优良的个性品质是创造力构成的基本要素，而优良的个性品质如永不满足的进取心、坚韧顽强的意志、积极主动的独立思考精神等更是发挥创造力的重要条件和保证。<br><br>&nbsp;&nbsp;&nbsp;&nbsp;《创造力倾向自评量表》从冒险性、挑战性、好奇心和想象力等四个维度对创造力的个性品质进行考察，以帮助您了解自身的创造力特点，为您进一步培养创造力提供有益的参考，并为您提升创造力提供针对性的建议。"));
                    TextView analysisView = new TextView(EvaluateResultActivity.this);
                    analysisView.setTextSize(17);
                    LinearLayout.LayoutParams analysisParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                             LinearLayout.LayoutParams.WRAP_CONTENT);
                    analysisParams.setMargins(20, 0, 20, 0);
                    analysisView.setLayoutParams(analysisParams);
                    analysisView.setText(Html.fromHtml("<font color='#f15928'>二、您的创造力倾向分析<br><br></font><b>1.考察维度</b><br><br>本量表共 50 题，分别从冒险性、挑战性、好奇心和想象力四个维度进行考察。<br><br>（1）冒险性（Risk）： 敢冒风险、敢为人先，并不断质疑和挑战现实与权威的性格特征。<br><br>（2）挑战性（Defy）： 克服困难，探索复杂问题并坚持不懈的毅力和决心。<br><br>（3）好奇心（Curiosity）： 以探究的心态关注新异事物和探索未知领域的行为倾向。<br><br>（4）想象力（Imagination）： 以视觉或语言等形式再现现实形象或创造新形象，预测可能性的能力和行为倾向。<br><br> <b>2.分数结果</b><br><br>创造力特征剖析图，您各方面的素质分析如下："));
                    textContainer.addView(analysisView);
                    int charpter_size=evaluateResultCreateParser.mRespObj.dataList.size();
                    for(int i=0;i<charpter_size;i++){
                        EvaluateResultCreateParser.CharpterCreate charpterCreate=(EvaluateResultCreateParser.CharpterCreate) evaluateResultCreateParser.mRespObj.dataList.get(i);
                        // Chapters other than "6" each become a score bar and an optional
                        // description; chapter "6" becomes the advice block.
                        if(!"6".equals(charpterCreate.id)){

                            ProgressBarView scoreBar = new ProgressBarView(EvaluateResultActivity.this);
                            int realLen=0;
                            try{
                                // Integer.parseInt throws on null or non-numeric input, and any
                                // exception here gives a score of 0.
                                realLen=Integer.parseInt(charpterCreate.valueA);
                            }catch (Exception e){
                                realLen=0;
                            }

                            scoreBar.setRealLen(realLen);
                            // Chapters "1" to "4" and unknown ids are scored against 25, and
                            // chapter "5", the total, against 100. For example, a valueA of "18"
                            // in chapter "1" shows 18 of 25 with the text "冒险性素质特征：18".
                            scoreBar.setMax(25);
                            EvaluateResultCreateParser.DataValueCreate dataValueCreate=charpterCreate.dataValue;
                            String title="";
                            String titleDesc="";
                            if("1".equals(charpterCreate.id)){
                                title = "冒险性素质特征：";
                                titleDesc="特征描述：";
                            }else if("2".equals(charpterCreate.id)){
                                title = "挑战性素质特征：";
                                titleDesc="特征描述：";
                            }else if("3".equals(charpterCreate.id)){
                                title = "好奇心素质特征：";
                                titleDesc="特征描述：";
                            }else if("4".equals(charpterCreate.id)){
                                title = "想象力素质特征：";
                                titleDesc="特征描述：";
                            }else if("5".equals(charpterCreate.id)){
                                scoreBar.setMax(100);
                                title = "创造力倾向测评总分：";
                                titleDesc="创造力倾向总体描述：";
                            }else{
                                titleDesc="特征描述：";
                            }
                            // The bar text uses the parsed number, so a non-numeric valueA shows
                            // as 0.
                            scoreBar.setTextShow(title+realLen);
                            // A fixed height of 200 pixels, with margins of 20 on three sides and
                            // 10 at the bottom.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                             200);
                            params.setMargins(20, 20, 20, 10);
                            scoreBar.setLayoutParams(params);
                            textContainer.addView(scoreBar);
                            // The description is shown only for data type "f", and it is set as
                            // plain text, not HTML.
                            if("f".equals(dataValueCreate.getDataType())){

                                TextView textView = new TextView(EvaluateResultActivity.this);
                                textView.setTextSize(17);
                                LinearLayout.LayoutParams textViewparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                                 LinearLayout.LayoutParams.WRAP_CONTENT);
                                textViewparams.setMargins(20, 0, 20, 0);
                                textView.setLayoutParams(textViewparams);

                                textView.setText(titleDesc+dataValueCreate.getValue());
                                textContainer.addView(textView);
                            }
                        }else if("6".equals(charpterCreate.id)){
                            EvaluateResultCreateParser.DataValueCreate dataValueCreate=charpterCreate.dataValue;
                            // Chapter "6" cuts its "f" value at the full-width semicolon "；", and
                            // each piece becomes its own paragraph; "A；B", for example, gives the
                            // heading, then "A", then "B", separated by blank lines.
                            String longValue = "<br><b>3.对您的建议</b>";
                            if("f".equals(dataValueCreate.getDataType())){
                                String[] items=dataValueCreate.getValue().split("；");
                                for(String value : items){
                                    longValue += "<br><br>"+value;
                                }

                                TextView textView = new TextView(EvaluateResultActivity.this);
                                textView.setTextSize(17);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                                 LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(20, 0, 20, 20);
                                textView.setLayoutParams(params);
                                textView.setText(Html.fromHtml(longValue));
                                textContainer.addView(textView);
                            }
                        }
                    }
                }else if("3".equals(type)){
                    // Type "3": the response is checked once more before the fixed EQ introduction
                    // is put into resultTypeView.
                    EvaluateResultEqParser evaluateResultEqParser= (EvaluateResultEqParser)parser;
                    if (evaluateResultEqParser.mRespObj!=null && evaluateResultEqParser.mRespObj.dataList !=null && evaluateResultEqParser.mRespObj.dataList.size() != 0){
                        resultTypeView.setText(Html.fromHtml("<font color='#f15928'>一、情商（EQ）简介<br><br></font>&nbsp;&nbsp;&nbsp;&nbsp;情商（Emotional Intelligence Quotient）又称情绪智力，或情绪智慧，是一个人自我情绪管理以及管理他人情绪的能力指数。现在心理学家们普遍认为，情商水平的高低对一个人能否取得成功也有着重大的影响作用，有时其作用甚至要超过智力水平。<br><br>&nbsp;&nbsp;&nbsp;&nbsp;关于创造力构成因素的研究认为，知识、智能和优良的个性品质是创造力构成的基本要素，而优良的个性品质如永不满足的进取心、坚韧顽强的意志、积极主动的独立思考精神等更是发挥创造力的重要条件和保证。<br><br>&nbsp;&nbsp;&nbsp;&nbsp;情商主要包括以下几个方面的内容：一是认识自身的情绪。因为只有认识自己，才能成为自己生活的主宰。二是能妥善管理自己的情绪。即能调控自己；三是自我激励，它能够使人走出生命中的低潮，重新出发。四是认知他人的情绪。这是与他人正常交往，实现顺利沟通的基础；五是人际关系的管理。即领导和管理能力。<br><br>&nbsp;&nbsp;&nbsp;&nbsp;《国际标准情商（EQ）测验》通过对上述内容的考察，一方面帮助您了解自身的情商水平，加强自我认知，令一方面为您的自我发展和提升提供针对性的建议。"));
                        int size=evaluateResultEqParser.mRespObj.dataList.size();
                        for(int i=0;i<size;i++){
                            EvaluateResultEqParser.CharpterEq charpterEq=(EvaluateResultEqParser.CharpterEq) evaluateResultEqParser.mRespObj.dataList.get(i);
                            // Chapter "1" holds the scores. Among the "a" values, the one at list
                            // position 0 is the personal score and the one at position 1 is the
                            // percentile; values at other positions, and "b" values, are not read.
                            if("1".equals(charpterEq.id)){
                                if(charpterEq.dataValueList!=null && charpterEq.dataValueList.size()>0){
                                    // Defaults apply when the matching "a" value is absent;
                                    // standardScore is never read from the data and is always
                                    // "174".
                                    String personScore="0";
                                    String percentage="61";
                                    String standardScore="174";
                                    for(int j=0;j<charpterEq.dataValueList.size();j++){
                                        EvaluateResultEqParser.DataValueEq dataValueEq=charpterEq.dataValueList.get(j);
                                        if("a".equals(dataValueEq.getDataType())){
                                            if(j==0){
                                                personScore=dataValueEq.getValue();
                                            }else if(j==1){
                                                percentage=dataValueEq.getValue();
                                            }
                                        }else if("b".equals(dataValueEq.getDataType())){
                                        }
                                    }
                                    // TextUtils.isEmpty is true for null and for "", so an empty
                                    // score shows the no-result panel, hides mainLayout and leaves
                                    // the chapter loop with break, skipping every later chapter.
                                    if(TextUtils.isEmpty(personScore) || TextUtils.isEmpty(percentage) || TextUtils.isEmpty(standardScore)){
                                        findViewById(R.id.ll_no_exam_result).setVisibility(View.VISIBLE);
                                        mainLayout.setVisibility(View.GONE);
                                        break;
                                    }
                                    // The score text uses both strings as they stand, with the
                                    // fixed maximum and the personal score in orange.
                                    String longValue="<font color='#f15928'>二、您的情商（EQ）分析<br><br></font>"+"<b>1.情商分数</b>"
                                                     +"<br><br>本测验的最高分为<font color='#f15928'>" +standardScore + "</font> 分，您的情商（EQ）得分为<font color='#f15928'>"+personScore+"</font>分 。";
                                    TextView textView = new TextView(EvaluateResultActivity.this);
                                    textView.setTextSize(17);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                                     LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(20, 0, 20, 0);
                                    textView.setLayoutParams(params);
                                    textView.setText(Html.fromHtml(longValue));
                                    textContainer.addView(textView);

                                    // The same ProgressBarView as for the creativity scores. Its
                                    // text is a fixed hint, not the score.
                                    ProgressBarView scoreBar = new ProgressBarView(EvaluateResultActivity.this);
                                    int realLen=0;
                                    try{
                                        // The percentile drives the bar against a maximum of 100;
                                        // "61", for example, fills 61 of 100, and a non-numeric
                                        // value gives 0.
                                        realLen=Integer.parseInt(percentage);
                                    }catch (Exception e){
                                        realLen=0;
                                    }

                                    scoreBar.setRealLen(realLen);
                                    scoreBar.setMax(100);
                                    // The bar text here is a fixed hint drawn at size 28 in
                                    // #666666, not the score.
                                    scoreBar.setTextShow("温馨提示：测试结果将保存至个人主页的测评中心");
                                    scoreBar.setTextSize(28);
                                    scoreBar.setTextColor(Color.parseColor("#666666"));
                                    LinearLayout.LayoutParams proParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                                     200);
                                    proParams.setMargins(20,20,20,10);
                                    scoreBar.setLayoutParams(proParams);
                                    textContainer.addView(scoreBar);


                                    TextView resultTextView = new TextView(EvaluateResultActivity.this);
                                    resultTextView.setTextSize(17);
                                    LinearLayout.LayoutParams resultParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                                     LinearLayout.LayoutParams.WRAP_CONTENT);
                                    resultParams.setMargins(20, 0, 20, 0);
                                    resultTextView.setLayoutParams(resultParams);

                                    // This sentence uses the raw percentile string, so a value
                                    // that failed to parse still appears here even though the bar
                                    // shows 0.
                                    resultTextView.setText(Html.fromHtml("根据上图所示，您在人群中的百分位数为<font color='#f15928'>"+percentage+"</font>分，表示您比 <font color='#f15928'>"+percentage+"</font>% 的人情商分数高。"));
                                    textContainer.addView(resultTextView);
                                }
                            }else if("2".equals(charpterEq.id)){
                                EvaluateResultEqParser.DataValueEq dataValueEq=charpterEq.dataValue;
                                if("f".equals(dataValueEq.getDataType())){

                                    TextView textView = new TextView(EvaluateResultActivity.this);
                                    textView.setTextSize(17);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                                     LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(20, 0, 20, 20);
                                    textView.setLayoutParams(params);
                                    textView.setText(Html.fromHtml("<br><b>2.您的情商特点</b><br><br>"+dataValueEq.getValue()));
                                    textContainer.addView(textView);
                                }
                            }else if("3".equals(charpterEq.id)){
                                EvaluateResultEqParser.DataValueEq dataValueEq=charpterEq.dataValue;
                                if("f".equals(dataValueEq.getDataType())){
                                    String longeValue = "<br><b>3.对您的建议</b>";
                                    String longeValueSub = "";
                                    // 按序号从 1 开始依次切分建议条目
                                    String s=dataValueEq.getValue();
                                    int from=0;
                                    // Item j runs from the first "j" found at or after from up to
                                    // the next "j+1" after it; the last number found takes the
                                    // rest of the string. For example, "1.AB2.CD" gives "1.AB" and
                                    // "2.CD". Missing numbers below 9 are passed over, the loop
                                    // ends at the first missing number from 9 on, and matching is
                                    // a plain substring search on the digits.
                                    for(int j=1;;j++){
                                        String s1=""+j;
                                        String s2=""+(j+1);
                                        longeValueSub="";
                                        int index1=s.indexOf(s1,from);
                                        if(index1==-1 && j>=9){
                                            break;
                                        }
                                        // With no match for j, index2 is not searched and from
                                        // stays put, so the next number is still sought from the
                                        // same position.
                                        int index2=index1==-1?-1:s.indexOf(s2,index1+s1.length());
                                        if(index1!=-1 && index2!=-1){
                                            longeValueSub=s.substring(index1,index2);
                                            from=index2;
                                        }else if(index1!=-1){
                                            longeValueSub=s.substring(index1);
                                            // Setting from to the end of the string makes every
                                            // later search fail, so the loop ends at the next
                                            // missing number of 9 or above.
                                            from=s.length();
                                        }
                                        if(!TextUtils.isEmpty(longeValueSub)){
                                            longeValue += "<br><br>"+longeValueSub;
                                        }
                                    }
                                    TextView textView = new TextView(EvaluateResultActivity.this);
                                    textView.setTextSize(17);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                                     LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(20, 0, 20, 20);
                                    textView.setLayoutParams(params);
                                    textView.setText(Html.fromHtml(longeValue));
                                    textContainer.addView(textView);
                                }
                            }
                        }
                    }
                }else if("4".equals(type)){
                    EvaluateResultInterestParser evaluateResultInterestParser=(EvaluateResultInterestParser) parser;
                    int charpter_size=evaluateResultInterestParser.mRespObj.dataList.size();
                    for(int i=0;i<charpter_size;i++){
                        EvaluateResultInterestParser.CharpterInterest charpterInterest=(EvaluateResultInterestParser.CharpterInterest) evaluateResultInterestParser.mRespObj.dataList.get(i);
                        if(charpterInterest.data !=null && charpterInterest.data.titleValueList!=null){
                            List<List<TitleValueEntity>> lst = new ArrayList<List<TitleValueEntity>>();
                            lst.add(charpterInterest.data.titleValueList);
                            spiderLabel.setVisibility(View.VISIBLE);
                            spiderWebView.setData(lst);
                            spiderWebView.setLatitudeNum(5);
                            spiderWebView.setLongtitudeNum(charpterInterest.data.titleValueList.size());
                            spiderWebView.setVisibility(View.VISIBLE);
                        }else if(charpterInterest.dataValueList!=null && charpterInterest.dataValueList.size()>0){
                            if("2".equals(charpterInterest.id)){
                                String strValue="";
                                int valueSize=charpterInterest.dataValueList.size();
                                for(int j=0;j<valueSize;j++){
                                    EvaluateResultInterestParser.DataValueInterest subDataValue=charpterInterest.dataValueList.get(j);
                                    if("e".equals(subDataValue.getDataType())){
                                        // Only "e" values count here, and no breaks are appended,
                                        // so several "e" values run together in one line.
                                        strValue+="上图列出了你的职业兴趣结果，从图中可以看出你的职业兴趣类型为：<font color='#f15928'>"+subDataValue.getValue()+"</font>";

                                    }
                                }
                                resultTypeView.setText(Html.fromHtml(strValue));
                            }
                        }else if(charpterInterest.dimensionLists !=null && charpterInterest.dimensionLists.size()>0){
                            if("3".equals(charpterInterest.id)){
                                // The fixed bold heading makes strValue non-empty, so chapter "3"
                                // always adds its TextView.
                                String strValue="<b>基本特征、职业特征、适宜的工作环境、典型职业、发展建议</b><br><br>";
                                int dataList3_size=charpterInterest.dimensionLists.size();
                                for(int j=0;j<dataList3_size;j++){
                                    EvaluateResultInterestParser.DimensionListInterest dimensionList=charpterInterest.dimensionLists.get(j);
                                    if(dimensionList.dataValueList !=null && dimensionList.dataValueList.size()>0){
                                        int dataValue_size=dimensionList.dataValueList.size();
                                        for(int k=0;k<dataValue_size;k++){
                                            EvaluateResultInterestParser.DataValueInterest dataValue=dimensionList.dataValueList.get(k);
                                            if("e".equals(dataValue.getDataType())){
                                                String[] s=dataValue.getValue().split("：");
                                                if(s!=null){
                                                    if(s.length==1){
                                                        strValue += "<font color='#f15928'>"+s[0]+"：</font>";
                                                    }else if(s.length>1){
                                                        strValue += "<b>"+s[0]+"</b>"+"<br><br><font color='#f15928'>"+s[1]+"：</font>";
                                                    }
                                                }
                                            }else if("f".equals(dataValue.getDataType())){
                                                // As in type "1", only a final "f" value of the
                                                // final dimension gets a single break.
                                                if(j==dataList3_size-1 && k==dimensionList.dataValueList.size()-1){
                                                    strValue += dataValue.getValue()+"<br>";
                                                }else{
                                                    strValue += dataValue.getValue()+"<br><br>";
                                                }

                                            }
                                        }
                                    }
                                }

                                if(!TextUtils.isEmpty(strValue)){

                                    TextView textView = new TextView(EvaluateResultActivity.this);
                                    textView.setTextSize(17);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                                     LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(20, 0, 20, 0);
                                    textView.setLayoutParams(params);
                                    textView.setText(Html.fromHtml(strValue));
                                    textContainer.addView(textView);

                                }
                            }else if("4".equals(charpterInterest.id)){
                                // Same behaviour as type "1" chapter "6": the heading prefixes
                                // only the first "e" value, and "f" values become flow rows.
                                String longValue = "<b>推荐与您的擅长技能相匹配的职位<br><br></b>";
                                int dataList3_size=charpterInterest.dimensionLists.size();
                                for(int j=0;j<dataList3_size;j++){
                                    EvaluateResultInterestParser.DimensionListInterest dimensionList=charpterInterest.dimensionLists.get(j);
                                    if(dimensionList.dataValueList !=null && dimensionList.dataValueList.size()>0){
                                        int dataValue_size=dimensionList.dataValueList.size();
                                        for(int k=0;k<dataValue_size;k++){
                                            EvaluateResultInterestParser.DataValueInterest dataValue=dimensionList.dataValueList.get(k);
                                            if("e".equals(dataValue.getDataType())){
                                                longValue += dataValue.getValue();
                                                if(!TextUtils.isEmpty(longValue)){

                                                    TextView textView = new TextView(EvaluateResultActivity.this);
                                                    textView.setTextSize(17);
                                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                                                     LinearLayout.LayoutParams.WRAP_CONTENT);
                                                    params.setMargins(20, 0, 20, 0);
                                                    textView.setLayoutParams(params);
                                                    textView.setText(Html.fromHtml(longValue));
                                                    textContainer.addView(textView);
                                                    longValue = "";
                                                }
                                            }else if("f".equals(dataValue.getDataType())){
                                                addFlowItems(dataValue.getValue());
                                            }
                                        }
                                    }
                                }


                            }
                        }
                    }
                }else if("5".equals(type)){
                    EvaluateResultInterestParser evaluateResultInterestParser=(EvaluateResultInterestParser) parser;
                    int charpter_size=evaluateResultInterestParser.mRespObj.dataList.size();
                    for(int i=0;i<charpter_size;i++){
                        EvaluateResultInterestParser.CharpterInterest charpterInterest=(EvaluateResultInterestParser.CharpterInterest) evaluateResultInterestParser.mRespObj.dataList.get(i);
                        if(charpterInterest.dataValueList!=null && charpterInterest.dataValueList.size()>0){
                            if("1".equals(charpterInterest.id)){
                                String strValue="";
                                int valueSize=charpterInterest.dataValueList.size();
                                for(int j=0;j<valueSize;j++){
                                    EvaluateResultInterestParser.DataValueInterest subDataValue=charpterInterest.dataValueList.get(j);
                                    if("f".equals(subDataValue.getDataType())){
                                        strValue=subDataValue.getValue();
                                        resultTypeView.setText(strValue);
                                    }
                                }

                            }
                        }
                    }
                }else if("6".equals(type)){
                    EvaluateResultInterestParser evaluateResultInterestParser=(EvaluateResultInterestParser) parser;
                    if (evaluateResultInterestParser.mRespObj!=null && evaluateResultInterestParser.mRespObj.dataList !=null && evaluateResultInterestParser.mRespObj.dataList.size() != 0) {
                        resultTypeView.setVisibility(View.GONE);
                        findViewById(R.id.v_line).setVisibility(View.GONE);
                        int charpter_size=evaluateResultInterestParser.mRespObj.dataList.size();
                        for(int i=0;i<charpter_size;i++){
                            EvaluateResultInterestParser.CharpterInterest charpterInterest=(EvaluateResultInterestParser.CharpterInterest) evaluateResultInterestParser.mRespObj.dataList.get(i);
                            if(charpterInterest.dataValueList!=null && charpterInterest.dataValueList.size()>0){
                                if("1".equals(charpterInterest.id)){
                                    int valueSize=charpterInterest.dataValueList.size();
                                    for(int j=0;j<valueSize;j++){
                                        EvaluateResultInterestParser.DataValueInterest subDataValue=charpterInterest.dataValueList.get(j);
                                        // "f" values are shown as they stand and "a" values follow
                                        // the stress-resistance score label; both are plain text
                                        // ending in a newline.
                                        if("f".equals(subDataValue.getDataType())){
                                            TextView textView = new TextView(EvaluateResultActivity.this);
                                            textView.setTextSize(17);
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                                             LinearLayout.LayoutParams.WRAP_CONTENT);
                                            params.setMargins(20, 0, 20, 0);
                                            textView.setLayoutParams(params);

                                            textView.setText(subDataValue.getValue()+"\n");
                                            textContainer.addView(textView);

                                        }else if("a".equals(subDataValue.getDataType())){
                                            TextView textView = new TextView(EvaluateResultActivity.this);
                                            textView.setTextSize(17);
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                                             LinearLayout.LayoutParams.WRAP_CONTENT);
                                            params.setMargins(20, 0, 20, 0);
                                            textView.setLayoutParams(params);

                                            textView.setText("你的心理抗压能力得分："+subDataValue.getValue()+"\n");
                                            textContainer.addView(textView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }else{
                // The toast shows errorMsg; the no-result panel is made visible while mainLayout
                // keeps its current visibility.
                Toast.makeText(getApplicationContext(),
                               errorMsg,
                               Toast.LENGTH_SHORT).show();
                findViewById(R.id.ll_no_exam_result).setVisibility(View.VISIBLE);
            }
            // This is in addition to the dismissal posted from fetchReport's finally block, and it
            // is skipped when the isUnique early return above is taken.
            dismissProgress();

        }


        /**
         * 获取测评结果
         */
        private Void fetchReport()
        {
            // Builds the report request from the method name, the current user id and type, and
            // RequestBuilder turns it into the URL.
            RequestObject requestObject = new RequestObject();
            requestObject.method = "isw.tec.user.get.report";
            requestObject.map.put("userid", AppConstants.currentUserId);
            requestObject.map.put("type", type);
            final String url = RequestBuilder.build(requestObject);

            // Types "1", "2" and "3" get their own parser; every other value, including "5", "6"
            // and null, uses the interest parser, which is what the type "4" to "6" branches cast
            // to.
            if("1".equals(type)){
                parser = new EvaluateResultParser();
            }else if("2".equals(type)){
                parser = new EvaluateResultCreateParser();
            }else if("3".equals(type)){
                parser = new EvaluateResultEqParser();
            }else{
                parser = new EvaluateResultInterestParser();
            }
            // The share buttons stay disabled until onPostExecute enables them again.
            handler.post(new ReportTaskDisableShareRunnable(this));

            try
            {
                
                // A blocking network fetch on the background thread, with the parser used while
                // the response is read.
                final ResponseObject responseObject = ResponseParser.fetchXml(url,
                                                                            parser);
                // When isUnique reports true, the method returns with errorMsg still empty;
                // onPostExecute runs the same check and renders nothing.
                if (ActivityStack.getInstance().isUnique(EvaluateResultActivity.this) == true)
                {
                    return null;
                }
                // A null code is treated as a network error, a code other than "1" takes the
                // server's message as the error, and only code "1" goes on to parse the content.
                if (responseObject.code != null)
                {
                    if (responseObject.code.equals("1") == false)
                    {
                        errorMsg = responseObject.msg;
                    }else{
                        // mContent is read through the same type mapping that created the parser,
                        // so each cast matches the class created above.
                        if("1".equals(type)){
                            content = ((EvaluateResultParser) parser).mContent;
                        }else if("2".equals(type)){
                            content = ((EvaluateResultCreateParser) parser).mContent;
                        }else if("3".equals(type)){
                            content = ((EvaluateResultEqParser) parser).mContent;
                        }else{
                            content = ((EvaluateResultInterestParser) parser).mContent;
                        }
                        // onPostExecute reads parser.mRespObj after this step, so the chapters
                        // come from this second pass over the content.
                        ResponseParser.parseXmlData(parser, content);
                    }
                }
                else
                {
                    errorMsg = getResources().getString(R.string.network_error);
                }

            }
            catch (Exception e)
            {

                // On any exception, the isUnique check is repeated first; otherwise the error
                // becomes the generic network error string.
                if (ActivityStack.getInstance().isUnique(EvaluateResultActivity.this) == true)
                {
                    return null;
                }
                errorMsg = getResources().getString(R.string.network_error);
                e.printStackTrace();
            }
            finally
            {
                // doInBackground runs off the main thread, so the dismissal is posted to the main
                // thread through handler once the request has finished.
                handler.post(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        dismissProgress();
                    }

                });
            }

            // The result is always null; success or failure is recorded only in errorMsg and in
            // the parser.
            return null;
        }
    }

    /**
     * 获取邀请码的异步任务处理
     */
    final class ShareTask extends AsyncTask<Object, Void, Void>
    {
        /**
         * Requests the share text for this report type on a background thread and, on success,
         * opens ShareFriendsActivity with the returned invite code.
         */
        final EvaluateResultActivity activity = EvaluateResultActivity.this;
        private String errorMsg = ""; // 错误提示信息
        /**
         * Set in the constructor from the activity's type at the moment share() was called.
         */
        private String type;
        /**
         * Holding its own copy keeps the request and the extras passed on consistent with each
         * other for this task.
         */
        public ShareTask(String type){
            this.type = type;
        }
        // 邀请码
        private InviteCodeParser inviteParser;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Cleared so that each share attempt starts out as a success.
            this.errorMsg = "";
        }


        @Override
        protected Void doInBackground( Object... params )
        {
            return fetchInviteCode();
        }


        @Override
        protected void onProgressUpdate( Void... values )
        {
            super.onProgressUpdate(values);
        }


        @Override
        protected void onPostExecute( Void result )
        {
            super.onPostExecute(result);
            // Same guard as in ReportTask: when isUnique reports true, nothing further happens and
            // the share views stay unclickable.
            if(ActivityStack.getInstance().isUnique(EvaluateResultActivity.this) == true){
                return;
            }
            // Both share views become clickable again before the result is handled, whether it
            // succeeded or not.
            ViewUtils.setClickable(shareView, true);
            ViewUtils.setClickable(titleShareView, true);
            if (!errorMsg.equals(""))
            {
                Toast.makeText(getApplicationContext(),
                               errorMsg,
                               Toast.LENGTH_SHORT).show();
            }
            else
            {
                // A successful response without an invite code, or with an empty one, opens
                // nothing; only the progress is dismissed.
                if (inviteParser.userInfo != null && !TextUtils.isEmpty(inviteParser.userInfo.invitecode))
                {
                    Intent intent = new Intent(EvaluateResultActivity.this,
                                               ShareFriendsActivity.class);
                    intent.putExtra("title", "分享给好友");
                    // The extras carry the invite code as strShare, a fixed share type, the report
                    // method name as reportUrl, and the userid and type in a map.
                    intent.putExtra("strShare", inviteParser.userInfo.invitecode);
                    intent.putExtra("shareType", "type_report_to_server");
                    // HashMap is Serializable, so putExtra stores it through the Serializable
                    // overload.
                    HashMap<String, String> maps = new HashMap<String, String>();
                    maps.put("userid", AppConstants.currentUserId);
                    maps.put("type", type);
                    intent.putExtra("map", maps);
                    intent.putExtra("reportUrl", "isw.tec.user.report.share");
                    startActivity(intent);
                }
            }
            dismissProgress();
        }


        /**
         * 获取邀请码
         */
        private Void fetchInviteCode()
        {
            // Same request shape as fetchReport: the current user id plus type, sent to the
            // share-text method.
            RequestObject requestObject = new RequestObject();
            requestObject.method = "isw.tec.user.report.share.text";
            requestObject.map.put("userid", AppConstants.currentUserId);
            requestObject.map.put("type", type);
            final String url = RequestBuilder.build(requestObject);
            // A new parser is created for each run, and onPostExecute reads its userInfo.
            inviteParser = new InviteCodeParser();

            // Posted before the request so that the share views are updated on the main thread
            // while the fetch runs.
            handler.post(new ShareTaskDisableShareRunnable(this));

            try
            {
                
                final ResponseObject responseObject = ResponseParser.fetchXml(url,
                                                                            inviteParser);
                if (ActivityStack.getInstance().isUnique(EvaluateResultActivity.this) == true)
                {
                    return null;
                }
                // Unlike ReportTask, code "1" needs no second parsing step; onPostExecute reads
                // the parser that fetchXml used.
                if (responseObject.code != null)
                {
                    if (responseObject.code.equals("1") == false)
                    {
                        errorMsg = responseObject.msg;
                    }
                }
                else
                {
                    errorMsg = getResources().getString(R.string.network_error);
                }

            }
            catch (Exception e)
            {
                // On exception, the isUnique check comes before the error is recorded, as in
                // ReportTask.
                if (ActivityStack.getInstance().isUnique(EvaluateResultActivity.this) == true)
                {
                    return null;
                }
                errorMsg = getResources().getString(R.string.network_error);
                e.printStackTrace();
            }
            finally
            {
                // Posted to the main thread once the request has finished, as in ReportTask.
                handler.post(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        dismissProgress();
                    }

                });
            }

            // Always null; onPostExecute relies only on errorMsg and inviteParser.
            return null;
        }
    }
}
