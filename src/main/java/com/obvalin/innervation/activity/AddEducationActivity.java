/*
 * Lets the user add or edit an education record held in a UserInfo: university, major, degree,
 * study period and visibility. onCreate sets the mode from the "eduInfo" intent extra and fills
 * the views when editing; pickers in separate listener classes fill the views and userInfo.
 * checkInput matches the shown university name against the local university list and validates the
 * other choices. SaveEducationThread then builds the add or update request off the main thread,
 * fetches the XML reply, and posts runnables to handler for the result, the progress view and any
 * error toast.
 */
package com.obvalin.innervation.activity;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.UniversityInfo;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.parser.AddFamilyIntentParse;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.LocalDataRepository;
import com.obvalin.innervation.view.TitleBar;

import java.util.Iterator;

/**
 * 添加教育经历活动
 */
public class AddEducationActivity extends BaseActivity {
    // 模式，0新增教育经历，1编辑教育经历
    int mode;

    /**
     * Built in onCreate; onLoadData checks it for null before applying the theme.
     */
    private TitleBar titleBar;

    // 完成按钮
    TextView doneButton;

    // 教育信息
    UserInfo userInfo;

    // 查看权限
    TextView permissionView;

    // 企业可见
    String firmText;

    // 所有人可见
    String allText;

    // 大学
    TextView universityView;

    /**
     * Created in onCreate for the picker listeners; checkInput builds its own LocalDataRepository
     * instead of using this one.
     */
    LocalDataRepository universityHelper;

    /**
     * Read from the "isdefault" extra and used only in add mode, where it is sent as "1" or "0";
     * edit mode sends the record's own isdefault.
     */
    private boolean isDefault;

    // 专业
    TextView majorView;

    // 学历
    TextView educationView;

    // 就读时间
    TextView eduTimeView;

    // 查看权限选择的点击监听
    View.OnClickListener permissionListener = new VisiblePermissionClickListener(this);

    // 选择大学的点击事件
    View.OnClickListener universityListener = new CityPickClickListener(this);

    // 选择专业的点击监听
    View.OnClickListener majorListener = new MajorPickClickListener(this);

    // 选择学历的点击事件
    View.OnClickListener educationListener = new DegreePickClickListener(this);

    // 选择教育时间的点击事件
    View.OnClickListener eduTimeListener = new EducationTimeClickListener(this);

    // 完成按钮的点击事件
    View.OnClickListener doneListener = new SubmitEducationClickListener(this);

    /**
     * 字符串超过4个字符时只保留前4个字符
     */
    public static String shortenDate(String date) {
        // Null, empty and strings of up to four characters come back unchanged; longer ones are
        // cut to the first four, so "2010-09-01" becomes "2010".
        return TextUtils.isEmpty(date) || date.length() <= 4 ? date : date.substring(0, 4);
    }

    /**
     * 校验输入，并按输入的名称匹配大学
     */
    static boolean checkInput(AddEducationActivity activity) {
        // Finds the first university whose name exactly equals the displayed text, with a linear
        // scan of the local list.
        LocalDataRepository repository = new LocalDataRepository(activity);
        String name = activity.universityView.getText().toString();
        Iterator<UniversityInfo> iterator = repository.getUniversities().iterator();
        UniversityInfo selected = null;
        while (iterator.hasNext()) {
            UniversityInfo info = iterator.next();
            if (info.universityName.equals(name)) {
                selected = info;
                break;
            }
        }
        // Both fields are cleared before use, so a name that is no longer in the list cannot keep
        // an id from an earlier match.
        activity.userInfo.universityid = null;
        activity.userInfo.universityname = null;
        boolean valid;
        if (selected != null) {
            activity.userInfo.universityid = selected.universityId;
            activity.userInfo.universityname = selected.universityName;
            // After a school match, checks run in order: major, degree, then both study dates;
            // only the first failure is toasted.
            if (activity.userInfo.majorcode == null) {
                Toast.makeText(activity, "请选择专业", Toast.LENGTH_SHORT).show();
                valid = false;
            } else if (activity.userInfo.edubackground == null) {
                Toast.makeText(activity, "请选择学历", Toast.LENGTH_SHORT).show();
                valid = false;
            } else if (activity.userInfo.begintime != null && activity.userInfo.endtime != null) {
                valid = true;
            } else {
                Toast.makeText(activity, "请选择就读时间", Toast.LENGTH_SHORT).show();
                valid = false;
            }
        } else {
            Toast.makeText(activity, "请选择学校", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    @Override
    public final void onLoadData() {
        if (titleBar != null) {
            titleBar.applyTheme();
        }
        ButtonStyleUtil.applyStyle(this, doneButton, ButtonStyleUtil.Style.FOUR);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addeducation);
        // The title bar must exist before setRightLabel, which returns the view that becomes
        // doneButton.
        titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), (byte) 0);

        doneButton = titleBar.setRightLabel("完成", doneListener);

        universityHelper = new LocalDataRepository(currentActivity);

        isDefault = getIntent().getBooleanExtra("isdefault", false);

        universityView = (TextView) findViewById(R.id.tvuniversity_addeducation);
        majorView = (TextView) findViewById(R.id.tvmajor_addeducation);
        educationView = (TextView) findViewById(R.id.tveducation_addeducation);
        eduTimeView = (TextView) findViewById(R.id.tvedutime_addeducation);

        firmText = getResources().getString(R.string.visible_firm);
        allText = getResources().getString(R.string.visible_all);
        permissionView = (TextView) findViewById(R.id.visible_permission);
        permissionView.setOnClickListener(permissionListener);

        findViewById(R.id.llmajor_addeducation).setOnClickListener(majorListener);
        findViewById(R.id.lleducation_addeducation).setOnClickListener(educationListener);
        findViewById(R.id.lledutime_addeducation).setOnClickListener(eduTimeListener);

        // An incoming UserInfo switches to edit mode; a new one starts with author "0", shown as
        // firm-only visibility, while author "1" maps to allText.
        if (getIntent().getSerializableExtra("eduInfo") != null) {
            userInfo = (UserInfo) getIntent().getSerializableExtra("eduInfo");
            mode = 1;
        } else {
            userInfo = new UserInfo();
            userInfo.author = "0";
            permissionView.setText(firmText);
        }

        if (mode == 1) {
            titleBar.setTitle("修改教育经历");
            universityView.setText(userInfo.universityname);
            // Moves the selection to the end of the prefilled university name.
            CharSequence text = universityView.getText();

            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }

            if ("1".equals(userInfo.author))
                permissionView.setText(allText);
            else
                permissionView.setText(firmText);
            majorView.setText(userInfo.majorname);
            educationView.setText(userInfo.edubackgroundname);
            // Only the years are shown, for example "2010~2014" from full dates.
            eduTimeView.setText(shortenDate(userInfo.begintime) + "~" + shortenDate(userInfo.endtime));
        } else {
            titleBar.setTitle("添加教育经历");
        }

        universityView.setOnClickListener(universityListener);
    }

    /**
     * 保存教育经历信息
     */
    final class SaveEducationThread extends Thread {
        /**
         * Gives the posted runnables, which receive this thread, a reference to the outer
         * activity.
         */
        final AddEducationActivity activity = AddEducationActivity.this;
        /**
         * Set from the server msg on a non-"1" code, or to the network-error string when no code
         * came back; non-null means the toast runnable is posted.
         */
        String errorMessage;

        @Override
        public final void run() {
            RequestObject requestObject = new RequestObject();
            // Edit mode sends the record id and its stored isdefault; add mode sends the intent's
            // flag and also writes it into userInfo so the saved object matches what was sent.
            if (mode == 1) {
                requestObject.method = "isw.user.edu.update";
                requestObject.map.put("eduid", userInfo.id);
                requestObject.map.put("isdefault", userInfo.isdefault);
            } else {
                requestObject.method = "isw.user.edu.add";
                requestObject.map.put("isdefault", isDefault ? "1" : "0");
                if (isDefault) {
                    userInfo.isdefault = "1";
                } else {
                    userInfo.isdefault = "0";
                }
            }
            requestObject.map.put("author", userInfo.author);
            // 用户
            requestObject.map.put("userid", AppConstants.currentUserId);
            // 大学ID
            requestObject.map.put("universityid", userInfo.universityid);
            // 专业ID
            requestObject.map.put("majorid", userInfo.majorcode);
            // 学历ID
            requestObject.map.put("edubackground", userInfo.edubackground);
            // 开始时间
            requestObject.map.put("begintime", userInfo.begintime);
            // 结束时间
            requestObject.map.put("endtime", userInfo.endtime);

            // The request parameters are all put into requestObject.map before the URL is built.
            String requestUrl = RequestBuilder.build(requestObject);

            // 请求服务器
            AddFamilyIntentParse addFamilyIntentParse = new AddFamilyIntentParse();

            // This call blocks the background thread; a null code in the response is treated as a
            // network failure below.
            ResponseObject responseObject = ResponseParser.fetchXml(requestUrl, addFamilyIntentParse);

            // When isUnique reports true for currentActivity, the thread returns without posting
            // anything; this is checked again before every later post.
            if (ActivityStack.getInstance().isUnique(currentActivity))
                return;

            if (responseObject.code != null) {
                if (responseObject.code.equals("1")) {
                    // Code "1" posts the result runnable with the response; any other code keeps
                    // the server message for the toast.
                    handler.post(new SaveEducationResultRunnable(this, responseObject));
                } else {
                    errorMessage = responseObject.msg;
                }
            } else {
                // 网络连接错误
                if (ActivityStack.getInstance().isUnique(currentActivity))
                    return;

                errorMessage = getResources().getString(R.string.network_error);
            }

            if (ActivityStack.getInstance().isUnique(currentActivity))
                return;

            // Posted on success and failure alike; the handler runs posts in order, so it follows
            // any result runnable, and the error toast, when there is one, comes last.
            handler.post(new ShowProgressRunnable(this));

            if (errorMessage != null) {
                handler.post(new ShowEducationToastRunnable(this));
            }

        }
    }

}
