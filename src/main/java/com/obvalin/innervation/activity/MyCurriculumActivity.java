/*
 * Shows the signed-in user's résumé (basic profile, education, school practice, internship and
 * project sections) and lets each section be opened for editing. onCreate binds the views and
 * starts LoadResumeTask, whose background step fetches the sections one after another over XML
 * requests and stores them in the shared userResume field. Its onPostExecute then renders them
 * through the show methods. When an edit screen returns, onActivityResult either swaps one section
 * into userResume and re-renders it, or reloads everything. onBackPressed hands the current
 * userResume back to the caller.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.fragment.OptionDialogFragment;
import com.obvalin.innervation.model.Exercitation;
import com.obvalin.innervation.model.Practice;
import com.obvalin.innervation.model.ProjectExperience;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.model.UserResume;
import com.obvalin.innervation.parser.ExercitationParser;
import com.obvalin.innervation.parser.PracticeParser;
import com.obvalin.innervation.parser.ProjectExperienceParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.UserInfoParser;
import com.obvalin.innervation.parser.UserResumeParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.session.LookupTables;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ImageLoader;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.JobDialog;
import com.obvalin.innervation.view.TitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyCurriculumActivity extends BaseActivity {
    /**
     * Shared résumé model: first taken from the launching intent, then replaced by LoadResumeTask
     * and patched by onActivityResult, and finally returned to the caller in onBackPressed.
     */
    UserResume userResume;

    TextView userNameView = null;

    private TextView sexView = null;

    private TextView ageView = null;

    private TextView emailView = null;

    private TextView phoneView = null;

    private TextView jobIntentView = null;

    private TextView jobNatureView = null;

    LinearLayout eduContainer = null;

    LinearLayout practiceContainer = null;

    LinearLayout experienceContainer = null;

    LinearLayout projectContainer = null;

    TextView noEduView = null;

    TextView noPracticeView = null;

    TextView noExperienceView = null;

    TextView noProjectView = null;

    private LayoutInflater inflater = null;

    private TitleBar titleBar;

    /**
     * Attached to the title bar's left button in onCreate; the listener holds a reference to this
     * activity.
     */
    View.OnClickListener titleBarListener = new SaveResumeClickListener(this);

    View.OnClickListener editListener = new BasicInfoEditOnlyClickListener(this);
    
    /**
     * Builds a two-button JobDialog whose title is the message and shows it at once. Both buttons
     * wrap the same OptionListener together with this activity, so the caller learns the choice
     * only through that listener.
     */
    public final void showConfirmDialog(String message, OptionDialogFragment.OptionListener listener) {
        final JobDialog dialog = new JobDialog(currentActivity);
        
        dialog.getTitleView().setGravity(Gravity.CENTER_HORIZONTAL);
        dialog.setTitle(message);

        // The negative button is labelled "cancel" and the positive one "confirm"; each gets its
        // own wrapper around the listener.
        dialog.setNegativeButton("取消", new CancelConfirmListener(this, listener));
        dialog.setPositiveButton("确定", new OkConfirmListener(this, listener));
        dialog.show();
    }

    /**
     * The order matters: the layout must be set before any findViewById, and every view field must
     * be bound before LoadResumeTask starts, because its onPostExecute writes into those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mycurriculum);
        
        titleBar = new TitleBar(
                currentActivity,
                findViewById(R.id.title_bar),
                "我的简历", false);
        

        // The inflater is used by every show method to build one curriculum_item row per record.
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // The intent's résumé is only a first value. doInBackground overwrites userResume with the
        // freshly loaded one, or with null if the load fails.
        Intent intent = getIntent();
        userResume = (UserResume) intent.getSerializableExtra("userResume");

        titleBar.showLeftButton();

        titleBar.setLeftClickListener(titleBarListener);

        userNameView = (TextView) findViewById(R.id.tvUserName_curriculum);

        sexView = (TextView) findViewById(R.id.tvSex_curriculum);

        ageView = (TextView) findViewById(R.id.tvAge_curriculum);

        emailView = (TextView) findViewById(R.id.tvEmail_curriculum);

        phoneView = (TextView) findViewById(R.id.tvPhone_curriculum);

        jobIntentView = (TextView) findViewById(R.id.tvJobIntent_curriculum);

        jobNatureView = (TextView) findViewById(R.id.tvJobNature_curriculum);

        noEduView = (TextView) findViewById(R.id.tvNoEduRecord_curriculum);

        noPracticeView = (TextView) findViewById(R.id.tvNoPracticeRecord_curriculum);

        noExperienceView = (TextView) findViewById(R.id.tvNoExperienceRecord_curriculum);

        noProjectView = (TextView) findViewById(R.id.tvNoProjectExperience_curriculum);

        eduContainer = (LinearLayout) findViewById(R.id.llEdu_curriculum);

        practiceContainer = (LinearLayout) findViewById(R.id.llPractice_curriculum);

        experienceContainer = (LinearLayout) findViewById(R.id.llExperience_curriculum);

        projectContainer = (LinearLayout) findViewById(R.id.llProjectExperience_curriculum);

        // Each edit row gets a listener bound to this activity. LoadResumeTask makes these rows
        // unclickable while it runs and clickable again when it finishes.
        findViewById(R.id.rlEditEdu_curriculum).setOnClickListener(new EducationListClickListener(this));

        findViewById(R.id.rlEditPractice_curriculum).setOnClickListener(new PracticeListClickListener(this));

        findViewById(R.id.rlEditExperience_curriculum).setOnClickListener(new ExperienceListClickListener(this));

        findViewById(R.id.rlEditProjectExperience_curriculum).setOnClickListener(new ProjectListClickListener(this));
        
        findViewById(R.id.rela_edit_base_profile).setOnClickListener(new BasicInfoEditClickListener(this));

        // 初始化主题
        ThemeUtil.ThemeColors theme = ThemeUtil.createTheme(MyCurriculumActivity.this.currentActivity);

        // The five edit labels take the theme's main colour so they match the themed title bar.
        final TextView edit_basic_profile = (TextView) this
        		.findViewById(R.id.edit_base_profile);
        edit_basic_profile.setTextColor(theme.themeColor);

        final TextView edit_edu_record = (TextView) this
                .findViewById(R.id.btnEditExperience_curriculum);
        edit_edu_record.setTextColor(theme.themeColor);

        final TextView edit_curriculum = (TextView) this
                .findViewById(R.id.mycurriculum_text_edit02);
        edit_curriculum.setTextColor(theme.themeColor);

        final TextView edit_practice = (TextView) this
                .findViewById(R.id.btnEditPractice_curriculum);
        edit_practice.setTextColor(theme.themeColor);

        final TextView edit_experience = (TextView) this
                .findViewById(R.id.btnProjectExperience_curriculum);
        edit_experience.setTextColor(theme.themeColor);

        // Starts the first load. onPreExecute shows the progress indicator and locks the edit rows
        // until the result is rendered.
        new LoadResumeTask().execute();
    }

    /**
     * Each request code matches one section's edit screen. For codes 1 to 4, a returned résumé
     * whose matching list is non-null replaces that list in userResume and re-renders only that
     * section; a missing list leaves the screen unchanged. Codes 10 and 0 with RESULT_OK reload
     * everything instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 0 has two outcomes. The custom result 1001 copies the returned userInfo in place,
        // while RESULT_OK (checked in the last branch) triggers a full reload. The 1001 test comes
        // first, so the two cannot both run.
        if (requestCode == 0
                && resultCode == 1001) {
            UserResume modifiedResume = (UserResume) data.getSerializableExtra("userResume");

            if (modifiedResume != null
                    && modifiedResume.userInfo != null) {
                // update view
                userResume.userInfo = modifiedResume.userInfo;
                showBasicInfo(modifiedResume.userInfo);
            }
        } else if (requestCode == 1
                && resultCode == RESULT_OK) {
            UserResume modifiedResume = (UserResume) data.getSerializableExtra("userResume");
            if (modifiedResume != null && modifiedResume.eduList != null) {
                // update view
                userResume.eduList = modifiedResume.eduList;
                showEduList(modifiedResume.eduList);
            }
        } else if (requestCode == 2
                && resultCode == RESULT_OK) {
            UserResume modifiedResume = (UserResume) data.getSerializableExtra("userResume");
            if (modifiedResume != null && modifiedResume.practiceList != null) {
                // update view
                showPracticeList(modifiedResume.practiceList);
                userResume.practiceList = modifiedResume.practiceList;
            }
        } else if (requestCode == 3
                && resultCode == RESULT_OK) {
            UserResume modifiedResume = (UserResume) data.getSerializableExtra("userResume");
            if (modifiedResume != null && modifiedResume.exercitationList != null) {
                // update view
                showExercitationList(modifiedResume.exercitationList);
                userResume.exercitationList = modifiedResume.exercitationList;
            }
        } else if (requestCode == 4
                && resultCode == RESULT_OK) {
            UserResume modifiedResume = (UserResume) data.getSerializableExtra("userResume");
            if (modifiedResume != null && modifiedResume.projectExperienceList != null) {
                // update view
                showProjectExperienceList(modifiedResume.projectExperienceList);
                userResume.projectExperienceList = modifiedResume.projectExperienceList;
            }
        } else if (requestCode == 10
                && resultCode == RESULT_OK) {
            loadAllData();
        } else if (requestCode == 0
                && resultCode == RESULT_OK) {
            loadAllData();
        }
    }

    /**
     * Returns the résumé as it stands now, including edits applied in onActivityResult, with
     * RESULT_OK, so the caller gets it without fetching it again.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("userResume", userResume);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Runs on LoadResumeTask's background thread. errorMsg arrives holding the default
     * network-error text. It is set to null when data is found and to the server's msg when the
     * code is not "1", and it keeps the default after an exception or a null code. A non-null
     * value at the end is posted to the UI thread through the handler. The method returns the
     * first record, or null.
     */
    private UserInfo loadUserInfo(Handler handler, String errorMsg) {
        UserInfo info = null;

        RequestObject request = new RequestObject();
        request.method = "isw.user.get";
        request.map.put("userid", AppConstants.currentUserId);
        String requestString = RequestBuilder.build(request);

        UserInfoParser parser = new UserInfoParser();
        ResponseObject response = null;
        try {
            // fetchXml sends the request built from method "isw.user.get" and the current user id,
            // and parses the reply with UserInfoParser.
            response = ResponseParser.fetchXml(requestString, parser);

            // When isUnique reports true for this activity, the method stops here and returns
            // null, without reading the response or posting any message.
            if (ActivityStack.getInstance().isUnique(MyCurriculumActivity.this)) {
                return null;
            }

            if (response.code != null) {
                if ("1".equals(response.code)) {
                    // A "1" code with an empty data list leaves errorMsg at its incoming value, so
                    // the default error is shown even though the server reported success.
                    if (response.dataList != null && response.dataList.size() > 0) {
                        info = (UserInfo) response.dataList.get(0);

                        errorMsg = null;
                    }
                } else {
                    errorMsg = response.msg;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same isUnique test is repeated before posting, because the request may have failed
        // through the catch block without reaching the first test.
        if (errorMsg != null) {
            if (ActivityStack.getInstance().isUnique(MyCurriculumActivity.this)) {
                return null;
            }

            // The runnable is posted so that the message is shown on the UI thread and not on the
            // background thread.
            handler.post(new UserInfoMessageRunnable(this, errorMsg));
        }

        return info;
    }

    /**
     * Null fields leave the name, sex and age views as they were. Empty email, phone, job-intent
     * and job-nature values hide their whole row instead of showing a blank.
     */
    private void showBasicInfo(UserInfo info) {
        if (info.userName != null) {
            userNameView.setText(info.userName);
        }

        // A sex code of "2" shows the female label; any other non-null value, including an unknown
        // code, shows the male label.
        if (info.sex != null) {
            if (info.sex.equals("2")) {
                sexView.setText("女");
            } else {
                sexView.setText("男");
            }
        }

        if (!TextUtils.isEmpty(info.email)) {
            findViewById(R.id.llEmail_curriculum).setVisibility(View.VISIBLE);
            emailView.setText(info.email);
        } else {
            findViewById(R.id.llEmail_curriculum).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.linkPhone)) {
            findViewById(R.id.llPhone_curriculum).setVisibility(View.VISIBLE);
            phoneView.setText(info.linkPhone);
        } else {
            findViewById(R.id.llPhone_curriculum).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.intentJob)) {
            findViewById(R.id.llJobIntent_curriculum).setVisibility(View.VISIBLE);
            jobIntentView.setText(info.intentJob);
        } else {
            findViewById(R.id.llJobIntent_curriculum).setVisibility(View.GONE);
        }

        // Age is derived, not stored. A birthday that cannot be parsed gives 0 (see calculateAge).
        if (info.birthday != null) {
            ageView.setText(calculateAge(info.birthday) + "");
        }

        if (!TextUtils.isEmpty(info.workProperty)) {
            findViewById(R.id.llJobNature_curriculum).setVisibility(View.VISIBLE);
            jobNatureView.setText(info.workProperty);
        } else {
            findViewById(R.id.llJobNature_curriculum).setVisibility(View.GONE);
        }
    }

    /**
     * Same request and error pattern as loadUserInfo, with method "isw.user.edu.list". A
     * successful reply gives a list that may be empty; null entries and records whose isEmpty() is
     * true are dropped.
     */
    private List<UserInfo> loadEduList(Handler handler, String errorMsg) {
        List<UserInfo> eduList = null;

        RequestObject request = new RequestObject();
        request.method = "isw.user.edu.list";
        request.map.put("userid", AppConstants.currentUserId);
        String requestString = RequestBuilder.build(request);

        UserInfoParser parser = new UserInfoParser();
        ResponseObject response = null;
        try {
            response = ResponseParser.fetchXml(requestString, parser);

            if (ActivityStack.getInstance().isUnique(MyCurriculumActivity.this)) {
                return null;
            }

            if (response.code != null) {
                if (response.code.equals("1")) {
                    if (response.dataList != null) {
                        eduList = new ArrayList<UserInfo>();

                        for (ResponseData data : response.dataList) {
                            // The cast is safe only as long as UserInfoParser fills dataList with
                            // UserInfo records, since education rows are parsed into the UserInfo
                            // model.
                            if (data != null && !((UserInfo) data).isEmpty()) {
                                eduList.add((UserInfo) data);
                            }
                        }

                        // errorMsg is cleared only when the data list is present, so a "1" reply
                        // without a list still posts the default error and returns null.
                        errorMsg = null;
                    }
                } else {
                    errorMsg = response.msg;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (errorMsg != null) {
            if (ActivityStack.getInstance().isUnique(MyCurriculumActivity.this)) {
                return null;
            }

            handler.post(new EduListMessageRunnable(this, errorMsg));
        }

        return eduList;
    }

    /**
     * Redraws the education section from scratch. A null or empty list shows the "no record" text
     * in place of the container.
     */
    private void showEduList(List<UserInfo> eduList) {
        if (eduList != null && !eduList.isEmpty()) {
            noEduView.setVisibility(View.GONE);
            eduContainer.setVisibility(View.VISIBLE);

            // Old rows are removed first, so calling this again after an edit does not duplicate
            // entries.
            eduContainer.removeAllViews();

            View view = null;
            TextView tvTime = null;
            TextView tvName = null;
            TextView tvContent = null;
            ImageView ivImage = null;
            UserInfo info = null;

            for (int i = 0; i < eduList.size(); ++i) {
                info = eduList.get(i);
                // A single null entry abandons the whole section and shows the "no record" text;
                // rows already added stay in the now hidden container. The other sections skip
                // such entries instead.
                if (info == null) {
                    noEduView.setVisibility(View.VISIBLE);
                    eduContainer.setVisibility(View.GONE);
                    return;
                }

                view = inflater.inflate(R.layout.curriculum_item, null);

                tvTime = (TextView) view.findViewById(R.id.tvTime_curriculumitem);
                tvName = (TextView) view.findViewById(R.id.tvName_curriculumitem);
                tvContent = (TextView) view.findViewById(R.id.tvContent_curriculumitem);
                ivImage = (ImageView) view.findViewById(R.id.ivImage_curriculumitem);
                View line = view.findViewById(R.id.dottedline_curriculumitem);
                // The dotted connector is hidden on the last row only, so the timeline line does
                // not run past the final entry.
                if (i == eduList.size() - 1) {
                    line.setVisibility(View.INVISIBLE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

                // Each row's delete control gets a listener that carries the record and its row
                // view, so the listener can act on that one entry.
                view.findViewById(R.id.clear_curriculumitem).setVisibility(View.VISIBLE);

                view.findViewById(R.id.clear_curriculumitem).setOnClickListener(
                        new EduDeleteClickListener(this, info, view));

                // Education rows never show an image or a content line; only time and name are
                // used.
                ivImage.setVisibility(View.GONE);

                tvContent.setVisibility(View.GONE);

                // 分别显示学历时间、学校名称、学历、专业
                if (info.begintime != null && !"".equals(info.begintime)) {
                    // Dates are shortened by AddEducationActivity.shortenDate. An end time is
                    // appended after "~" only when a start time exists; a lone end time is not
                    // shown.
                    String timeRegion = AddEducationActivity.shortenDate(info.begintime);
                    if (info.endtime != null && !"".equals(info.endtime)) {
                        timeRegion += "~" + AddEducationActivity.shortenDate(info.endtime);
                    }
                    tvTime.setText(timeRegion);
                    tvTime.setVisibility(View.VISIBLE);
                } else {
                    tvTime.setVisibility(View.GONE);
                    tvTime.setText("");
                }

                // The name line joins school, degree and major with "/". For example "School/"
                // plus "Degree/" gives "School/Degree/", and with no major the trailing "/" is
                // cut, giving "School/Degree". Without a school name, the whole line is hidden
                // even if degree or major are present.
                if (info.universityname != null && !"".equals(info.universityname)) {
                    String eduInfoContent = info.universityname + "/";
                    if (info.edubackgroundname != null && !"".equals(info.edubackgroundname)) {
                        eduInfoContent += info.edubackgroundname + "/";
                    }
                    if (info.majorname != null && !"".equals(info.majorname)) {
                        eduInfoContent += info.majorname;
                    }
                    if (eduInfoContent.endsWith("/")) {
                        eduInfoContent = eduInfoContent.substring(0,
                                eduInfoContent.lastIndexOf("/"));
                    }
                    tvName.setText(eduInfoContent);
                    tvName.setVisibility(View.VISIBLE);
                } else {
                    tvName.setText("");
                    tvName.setVisibility(View.GONE);
                }

                eduContainer.addView(view);
            }
        } else {
            noEduView.setVisibility(View.VISIBLE);
            eduContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern with method "isw.user.school.practice.list". Besides dropping null and empty
     * records, it keeps only records whose etype is one of "1" to "5", so other types never reach
     * the screen.
     */
    private List<Practice> loadPracticeList(Handler handler, String errorMsg) {
        List<Practice> practiceList = null;

        RequestObject request = new RequestObject();
        request.method = "isw.user.school.practice.list";
        request.map.put("userid", AppConstants.currentUserId);
        String requestString = RequestBuilder.build(request);

        PracticeParser parser = new PracticeParser();
        ResponseObject response = null;
        try {
            response = ResponseParser.fetchXml(requestString, parser);

            if (ActivityStack.getInstance().isUnique(MyCurriculumActivity.this)) {
                return null;
            }

            if (response.code != null) {
                if (response.code.equals("1")) {
                    if (response.dataList != null) {
                        practiceList = new ArrayList<Practice>();

                        for (ResponseData data : response.dataList) {
                            if (data != null && !((Practice) data).isEmpty()) {
                                Practice practice = ((Practice) data);
                                if ("1".equals(practice.etype) || "2".equals(practice.etype)
                                        || "3".equals(practice.etype) || "4".equals(practice.etype)
                                        || "5".equals(practice.etype)) {
                                    practiceList.add(((Practice) data));
                                }
                            }
                        }

                        errorMsg = null;
                    }
                } else {
                    errorMsg = response.msg;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (errorMsg != null) {
            if (ActivityStack.getInstance().isUnique(MyCurriculumActivity.this)) {
                return null;
            }

            handler.post(new PracticeListMessageRunnable(this, errorMsg));
        }

        return practiceList;
    }

    /**
     * Redraws the practice section. Null or empty records are skipped rather than aborting the
     * section. The last-row test still uses the full list size, so when the final entry is
     * skipped, the last shown row keeps its connector.
     */
    private void showPracticeList(List<Practice> practiceList) {
        if (practiceList != null && !practiceList.isEmpty()) {
            noPracticeView.setVisibility(View.GONE);
            practiceContainer.setVisibility(View.VISIBLE);

            practiceContainer.removeAllViews();

            View view = null;
            TextView tvTime = null;
            TextView tvName = null;
            TextView tvContent = null;
            ImageView ivImage = null;
            Practice practice = null;

            for (int i = 0; i < practiceList.size(); ++i) {
                practice = practiceList.get(i);
                if (practice == null || practice.isEmpty()) {
                    continue;
                }

                view = inflater.inflate(R.layout.curriculum_item, null);

                tvTime = (TextView) view.findViewById(R.id.tvTime_curriculumitem);
                tvName = (TextView) view.findViewById(R.id.tvName_curriculumitem);
                tvContent = (TextView) view.findViewById(R.id.tvContent_curriculumitem);
                ivImage = (ImageView) view.findViewById(R.id.ivImage_curriculumitem);
                view.findViewById(R.id.clear_curriculumitem).setVisibility(View.VISIBLE);
                view.findViewById(R.id.clear_curriculumitem).setOnClickListener(
                        new PracticeDeleteClickListener(this, practice, view));

                // The connector rule matches the education section: it is hidden only when i is
                // the last index.
                View line = view.findViewById(R.id.dottedline_curriculumitem);
                if (i == practiceList.size() - 1) {
                    line.setVisibility(View.INVISIBLE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

                // 分别显示实践时间、实践单位、职位、实践内容
                // 结束时间只对类型1、2、3显示
                if (practice.begintime != null && !"".equals(practice.begintime)) {
                    // The end time is shown only for etype "1", "2" or "3". For types "4" and "5",
                    // only the start time appears even when an end time is stored.
                    String timeRegion = practice.begintime;
                    if (practice.endtime != null && !"".equals(practice.endtime)
                            && ("1".equals(practice.etype) || "2".equals(practice.etype) || "3"
                                    .equals(practice.etype))) {
                        timeRegion += "~" + practice.endtime;
                    }
                    tvTime.setText(timeRegion);
                    tvTime.setVisibility(View.VISIBLE);
                } else {
                    tvTime.setVisibility(View.GONE);
                    tvTime.setText("");
                }

                // For every type except "3", the name line is "name/position". With only a name,
                // the trailing "/" is trimmed, giving "name". With neither field, the line is
                // hidden.
                String practiceInfoContent = "";
                if (!"3".equals(practice.etype))
                {
                    if (!TextUtils.isEmpty(practice.name)) {
                        practiceInfoContent += practice.name + "/";
                    }
                    if (!TextUtils.isEmpty(practice.position)) {
                        practiceInfoContent += practice.position;
                    }
                    if (practiceInfoContent.endsWith("/")) {
                        practiceInfoContent = practiceInfoContent.substring(0,
                                practiceInfoContent.lastIndexOf("/"));
                    }

                    tvName.setText(practiceInfoContent);
                    tvName.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(practice.name)
                            && TextUtils.isEmpty(practice.position)) {
                        tvName.setText("");
                        tvName.setVisibility(View.GONE);
                    }
                } else // 类型3只显示职位
                {
                    if (!TextUtils.isEmpty(practice.position)) {
                        practiceInfoContent += practice.position;
                    }

                    tvName.setText(practiceInfoContent);
                    tvName.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(practice.position)) {
                        tvName.setText("");
                        tvName.setVisibility(View.GONE);
                    }
                }

                if (practice.content != null && !"".equals(practice.content)) {
                    tvContent.setText(practice.content);
                    tvContent.setVisibility(View.VISIBLE);
                } else {
                    tvContent.setVisibility(View.GONE);
                }

                // 如有附件，加载
                if (!TextUtils.isEmpty(practice.thumbnailpath)) {
                    // A fresh ImageLoader is made for each row. If loadImage returns a bitmap at
                    // once, it is squared here; otherwise the callback, given this activity and
                    // this row's ImageView, receives the image later.
                    ImageLoader loader = new ImageLoader();

                    final ImageView thisImageView = ivImage;
                    Bitmap tempBitmap = loader.loadImage(practice.thumbnailpath, "img",
                            new ResumeImageCallback(this, thisImageView));
                    // Only an image returned immediately is cropped here; the image view is made
                    // visible in either case.
                    if (tempBitmap != null) {
                        // 设置图片方正
                        setSquareThumbnail(tempBitmap, ivImage);
                    }

                    // 显示图片
                    ivImage.setVisibility(View.VISIBLE);
                    // Tapping the thumbnail passes the practice record, with its attachment, to
                    // the listener.
                    ivImage.setOnClickListener(new PracticeAttachmentClickListener(this, practice));
                } else {
                    ivImage.setVisibility(View.GONE);
                }

                practiceContainer.addView(view);
            }
        } else {
            noPracticeView.setVisibility(View.VISIBLE);
            practiceContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern with method "isw.user.exercitation.list". It drops null records and those whose
     * isEmpty() is true, and returns an empty list on success when nothing remains.
     */
    private List<Exercitation> loadExercitationList(Handler handler, String errorMsg) {
        List<Exercitation> exercitationList = null;

        RequestObject request = new RequestObject();
        request.method = "isw.user.exercitation.list";
        request.map.put("userid", AppConstants.currentUserId);
        String requestString = RequestBuilder.build(request);

        ExercitationParser parser = new ExercitationParser();
        ResponseObject response = null;
        try {
            response = ResponseParser.fetchXml(requestString, parser);

            if (ActivityStack.getInstance().isUnique(MyCurriculumActivity.this)) {
                return null;
            }

            if (response.code != null) {
                if (response.code.equals("1")) {
                    if (response.dataList != null) {
                        exercitationList = new ArrayList<Exercitation>();

                        for (ResponseData data : response.dataList) {
                            if (data != null && !((Exercitation) data).isEmpty()) {
                                exercitationList.add(((Exercitation) data));
                            }
                        }

                        errorMsg = null;
                    }
                } else {
                    errorMsg = response.msg;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (errorMsg != null) {
            if (ActivityStack.getInstance().isUnique(MyCurriculumActivity.this)) {
                return null;
            }

            handler.post(new ExercitationListMessageRunnable(this, errorMsg));
        }

        return exercitationList;
    }

    /**
     * Redraws the internship section with the same skip, connector and delete rules as the
     * practice section. No image is shown here.
     */
    private void showExercitationList(List<Exercitation> exerList) {
        if (exerList != null && !exerList.isEmpty()) {
            noExperienceView.setVisibility(View.GONE);
            experienceContainer.setVisibility(View.VISIBLE);

            experienceContainer.removeAllViews();

            View view = null;
            TextView tvTime = null;
            TextView tvName = null;
            TextView tvContent = null;
            ImageView ivImage = null;
            Exercitation exercitation = null;

            for (int i = 0; i < exerList.size(); ++i) {
                exercitation = exerList.get(i);
                if (exercitation == null || exercitation.isEmpty()) // 避免空null的情况
                {
                    continue;
                }

                view = inflater.inflate(R.layout.curriculum_item, null);

                tvTime = (TextView) view.findViewById(R.id.tvTime_curriculumitem);
                tvName = (TextView) view.findViewById(R.id.tvName_curriculumitem);
                tvContent = (TextView) view.findViewById(R.id.tvContent_curriculumitem);
                ivImage = (ImageView) view.findViewById(R.id.ivImage_curriculumitem);

                view.findViewById(R.id.clear_curriculumitem).setVisibility(View.VISIBLE);

                view.findViewById(R.id.clear_curriculumitem).setOnClickListener(
                        new ExercitationDeleteClickListener(this, exercitation, view));

                View line = view.findViewById(R.id.dottedline_curriculumitem);
                if (i == exerList.size() - 1) {
                    line.setVisibility(View.INVISIBLE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

                ivImage.setVisibility(View.GONE);

                // 分别显示工作时间、工作单位、所属行业、职位以及工作内容
                if (exercitation.begintime != null && !"".equals(exercitation.begintime)) {
                    String timeRegion = exercitation.begintime;
                    if (exercitation.endtime != null && !"".equals(exercitation.endtime)) {
                        timeRegion += "~" + exercitation.endtime;
                    }
                    tvTime.setText(timeRegion);
                    tvTime.setVisibility(View.VISIBLE);
                } else {
                    tvTime.setVisibility(View.GONE);
                    tvTime.setText("");
                }

                // The name line is "company/industry/job". The industry code is translated through
                // LookupTables.industries(). A trailing "/" is trimmed, so a company with only an
                // industry shows "company/industry". Without a company name, the line is hidden.
                if (exercitation.entname != null && !"".equals(exercitation.entname)) {
                    String workInfoContent = exercitation.entname + "/";
                    if (exercitation.industrycode != null
                            && !"".equals(exercitation.industrycode)) {
                        new LookupTables();
                        workInfoContent += LookupTables.industries().get(
                                exercitation.industrycode)
                                + "/";
                    }
                    if (exercitation.jobname != null && !"".equals(exercitation.jobname)) {
                        workInfoContent += exercitation.jobname;
                    }
                    if (workInfoContent.endsWith("/")) {
                        workInfoContent = workInfoContent.substring(0, workInfoContent
                                .lastIndexOf("/"));
                    }
                    tvName.setText(workInfoContent);
                    tvName.setVisibility(View.VISIBLE);
                }
                else {
                    tvName.setText("");
                    tvName.setVisibility(View.GONE);
                }
                
                if (exercitation.jobdesc != null && !"".equals(exercitation.jobdesc)) {
                    tvContent.setText(exercitation.jobdesc);
                    tvContent.setVisibility(View.VISIBLE);
                } else {
                    tvContent.setVisibility(View.GONE);
                }

                experienceContainer.addView(view);
            }
        } else {
            noExperienceView.setVisibility(View.VISIBLE);
            experienceContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern with method "isw.user.project.list". Only null records are dropped; unlike the
     * other loaders, there is no isEmpty() filter.
     */
    private List<ProjectExperience> loadProjectExperienceList(Handler handler, String errorMsg) {
        List<ProjectExperience> projectList = null;

        RequestObject request = new RequestObject();
        request.method = "isw.user.project.list";
        request.map.put("userid", AppConstants.currentUserId);
        String requestString = RequestBuilder.build(request);

        ProjectExperienceParser parser = new ProjectExperienceParser();
        ResponseObject response = null;
        try {
            response = ResponseParser.fetchXml(requestString, parser);

            if (ActivityStack.getInstance().isUnique(MyCurriculumActivity.this)) {
                return null;
            }

            if (response.code != null) {
                if (response.code.equals("1")) {
                    if (response.dataList != null) {
                        projectList = new ArrayList<ProjectExperience>();

                        for (ResponseData data : response.dataList) {
                            if (data != null) {
                                projectList.add(((ProjectExperience) data));
                            }
                        }

                        errorMsg = null;
                    }
                } else {
                    errorMsg = response.msg;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (errorMsg != null) {
            if (ActivityStack.getInstance().isUnique(MyCurriculumActivity.this)) {
                return null;
            }

            handler.post(new ProjectListMessageRunnable(this, errorMsg));
        }

        return projectList;
    }

    /**
     * Redraws the project section. Null entries are skipped, and the name-line rules match the
     * practice section for non-type-3 records.
     */
    private void showProjectExperienceList(List<ProjectExperience> projectList) {
        if (projectList != null && !projectList.isEmpty()) {
            noProjectView.setVisibility(View.GONE);
            projectContainer.setVisibility(View.VISIBLE);

            projectContainer.removeAllViews();

            View view = null;
            TextView tvTime = null;
            TextView tvName = null;
            TextView tvContent = null;
            ImageView ivImage = null;
            ProjectExperience project = null;

            for (int i = 0; i < projectList.size(); ++i) {
                project = projectList.get(i);
                if (project == null) {
                    continue;
                }

                view = inflater.inflate(R.layout.curriculum_item, null);

                tvTime = (TextView) view.findViewById(R.id.tvTime_curriculumitem);
                tvName = (TextView) view.findViewById(R.id.tvName_curriculumitem);
                tvContent = (TextView) view.findViewById(R.id.tvContent_curriculumitem);
                ivImage = (ImageView) view.findViewById(R.id.ivImage_curriculumitem);

                view.findViewById(R.id.clear_curriculumitem).setVisibility(View.VISIBLE);

                view.findViewById(R.id.clear_curriculumitem).setOnClickListener(
                        new ProjectDeleteClickListener(this, project, view));

                View line = view.findViewById(R.id.dottedline_curriculumitem);
                if (i == projectList.size() - 1) {
                    line.setVisibility(View.INVISIBLE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

                // 分别显示项目时间、项目名称、职位、内容
                if (project.begintime != null && !"".equals(project.begintime)
                        && "1".equals(userResume.userInfo.identity)) {
                    // Reached only when the start time is non-empty and the profile's identity is
                    // "1". For any other identity, the time line stays hidden. This reads
                    // userResume.userInfo, so it relies on that field being set before rendering.
                    String timeRegion = project.begintime;
                    if (project.endtime != null && !"".equals(project.endtime)) {
                        timeRegion += "~" + project.endtime;
                    }
                    tvTime.setText(timeRegion);
                    tvTime.setVisibility(View.VISIBLE);
                } else {
                    tvTime.setVisibility(View.GONE);
                    tvTime.setText("");
                }

                String projectInfoContent = "";
                if (!TextUtils.isEmpty(project.name)) {
                    projectInfoContent += project.name + "/";
                }
                if (!TextUtils.isEmpty(project.position)) {
                    projectInfoContent += project.position;
                }
                if (projectInfoContent.endsWith("/")) {
                    projectInfoContent = projectInfoContent.substring(0, projectInfoContent
                            .lastIndexOf("/"));
                }

                tvName.setText(projectInfoContent);
                tvName.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(project.name) && TextUtils.isEmpty(project.position)) {
                    tvName.setText("");
                    tvName.setVisibility(View.GONE);
                }

                if (project.content != null && !"".equals(project.content)) {
                    tvContent.setText(project.content);
                    tvContent.setVisibility(View.VISIBLE);
                } else {
                    tvContent.setVisibility(View.GONE);
                }

                // Project rows never show an image.
                ivImage.setVisibility(View.GONE);

                projectContainer.addView(view);
            }
        } else {
            noProjectView.setVisibility(View.VISIBLE);
            projectContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Age in whole years. Both dates are parsed at midnight with "yyyy-MM-dd", the millisecond
     * difference is converted to seconds, and it is divided by 31,536,000 (a 365-day year),
     * truncating. For example, 9,000 days is 777,600,000 s, and 777,600,000 / 31,536,000 = 24.66,
     * so the age is 24. Ignoring leap days can roll the age over a few days before the real
     * birthday. A birthday that does not parse returns 0.
     */
    private static long calculateAge(String birthday) {
        long d = 0;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date birthDay = dateFormat.parse(birthday);
            // Today's date is formatted and parsed again to drop the time of day, so both values
            // are midnight timestamps.
            Date currentDate = dateFormat.parse(dateFormat.format(new Date()));

            d = (currentDate.getTime() - birthDay.getTime()) / 1000 / (365 * 24 * 60 * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d;
    }

    /**
     * Checks the rendered name view, not the model, so it depends on showBasicInfo having filled
     * the name. An empty name shows a prompt to complete the basic profile first and returns
     * false.
     */
    static boolean isBasicInfoFilled(final MyCurriculumActivity activity) {
        boolean isFilled = true;

        String userNameText = activity.userNameView.getText().toString();

        if (TextUtils.isEmpty(userNameText)) {
            isFilled = false;

            activity.showMessage("请先完善基本资料！");
        }

        return isFilled;
    }

    /**
     * 加载简历信息
     */
    private UserResume loadUserResume(Handler handler, String errorMsg) {
        // Fetches the résumé with method "isw.user.resume.exist" and returns the first parsed
        // record. Null is returned on any failure, and the error-posting rules match the other
        // loaders. LoadResumeTask stops the whole chain when this returns null.
        UserResume userResume = null;

        RequestObject request = new RequestObject();
        request.method = "isw.user.resume.exist";
        request.map.put("userid", AppConstants.currentUserId);
        String requestString = RequestBuilder.build(request);

        UserResumeParser parser = new UserResumeParser();
        ResponseObject response = null;
        try {
            response = ResponseParser.fetchXml(requestString, parser);

            ActivityStack.getInstance().isUnique(MyCurriculumActivity.this);

            if (response.code != null) {
                if ("1".equals(response.code)) {
                    if (response.dataList != null && response.dataList.size() > 0) {
                        userResume = (UserResume) response.dataList.get(0);

                        errorMsg = null;
                    }
                } else {
                    errorMsg = response.msg;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike the other loaders, this one has no early return: a pending error is either
        // dropped, with the result forced to null, or posted, depending on isUnique.
        if (errorMsg != null) {
            if (ActivityStack.getInstance().isUnique(MyCurriculumActivity.this)) {
                userResume = null;
            } else {
                handler.post(new UserResumeMessageRunnable(this, errorMsg));
            }
        }

        return userResume;
    }

    /**
     * 设置图片为方形
     */
    public static void setSquareThumbnail(Bitmap bmp, ImageView imageView) {
        // Scales the shorter side to 50 pixels, crops the centre square and sets it on the view.
        // For example, 200×100 is scaled by 50/100 = 0.5 to 100×50, then cropped from x = (100 −
        // 50) / 2 = 25 to give 50×50. For 100×300, the scale is 0.5 to 50×150, cropped from y =
        // 50.
        Bitmap tempBitmap = null;
        Matrix matrix = new Matrix();
        // A square bitmap takes the else branch and is scaled by width, which gives the same 50×50
        // result.
        if (bmp.getWidth() > bmp.getHeight())
        {
            float radio = 50;

            float scaleHeight = radio / bmp.getHeight();

            matrix.postScale(scaleHeight, scaleHeight);

            // The first createBitmap applies the scale with filtering; the second cuts the centred
            // square out of that scaled copy.
            tempBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
                    matrix, true);

            // 截取居中部分
            tempBitmap = Bitmap.createBitmap(tempBitmap, (tempBitmap.getWidth() - tempBitmap
                    .getHeight()) / 2, 0, tempBitmap.getHeight(), tempBitmap.getHeight());
        } else {
            float radio = 50;

            float scaleWidth = radio / bmp.getWidth();

            matrix.postScale(scaleWidth, scaleWidth);

            tempBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
                    matrix, true);

            // 截取居中部分
            tempBitmap = Bitmap.createBitmap(tempBitmap, 0, (tempBitmap.getHeight() - tempBitmap
                    .getWidth()) / 2, tempBitmap.getWidth(), tempBitmap.getWidth());
        }

        // The view gets only the cropped copy; the bitmap passed in is left as it was.
        imageView.setImageBitmap(tempBitmap);
    }

    /**
     * Sends a request with the given method, the current user id and the record id, and returns an
     * error message, or null on success or when isUnique reports true. A non-"1" code returns the
     * server's msg, and a null code or an exception returns the network-error string. The call
     * blocks while fetchXml runs.
     */
    String requestWithId(final String id, final String method) {
        String errorMsg = null;

        RequestObject request = new RequestObject();
        request.method = method;
        request.map.put("userid", AppConstants.currentUserId);
        request.map.put("id", id);
        String requestString = RequestBuilder.build(request);

        // The reply is always parsed with ExercitationParser, whatever method is passed; only the
        // code and msg are read from it.
        ExercitationParser parser = new ExercitationParser();
        try {
            final ResponseObject asyncResponse = ResponseParser.fetchXml(
                    requestString, parser);

            if (!ActivityStack.getInstance().isUnique(MyCurriculumActivity.this)) {
                if (asyncResponse.code != null) {
                    if (!asyncResponse.code.equals("1")) {
                        errorMsg = asyncResponse.msg;
                    }
                } else {
                    if (!ActivityStack.getInstance().isUnique(MyCurriculumActivity.this)) {
                        errorMsg = currentActivity.getString(R.string.network_error);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!ActivityStack.getInstance().isUnique(MyCurriculumActivity.this)) {
                errorMsg = currentActivity.getString(R.string.network_error);
            }
        }

        return errorMsg;
    }

    /**
     * Starts a new LoadResumeTask, which locks the edit rows again and reloads every section.
     */
    private void loadAllData()
    {
        new LoadResumeTask().execute();
    }

    /**
     * Inner task that drives the load. onPreExecute runs on the UI thread, doInBackground makes
     * the network calls in order, and onPostExecute renders the results. It reads and writes the
     * outer activity's userResume.
     */
    final class LoadResumeTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            final MyCurriculumActivity activity = MyCurriculumActivity.this;

            // Every loader gets this network-error text as its default message, so a failure with
            // no server message still shows something.
            String errorMsg = activity.currentActivity.getResources().getString(R.string.network_error);

            // The do { } while (false) block exists only so that break can skip every later stage
            // once the résumé itself could not be loaded.
            do {
                activity.userResume = activity.loadUserResume(
                        activity.currentActivity.handler, errorMsg);
                if (activity.userResume == null) {
                    break;
                }

                // The basic profile is fetched separately only when the résumé reply did not
                // already include it.
                if (activity.userResume.userInfo == null) {
                    activity.userResume.userInfo = activity.loadUserInfo(
                            activity.currentActivity.handler, errorMsg);
                }

                // Each later stage runs only if the one before produced a non-null value, so one
                // failed request stops the requests after it. A failed education load, for
                // example, means practice, internship and projects are not requested.
                if (activity.userResume.userInfo != null) {
                    activity.userResume.eduList = activity.loadEduList(
                            activity.currentActivity.handler, errorMsg);
                }
                if (activity.userResume.eduList != null) {
                    // For identity "1" the chain is practice, then internship, then projects. Any
                    // other identity skips practice and goes from internship to projects.
                    if ("1".equals(activity.userResume.userInfo.identity)) {
                        activity.userResume.practiceList = activity.loadPracticeList(
                                activity.currentActivity.handler, errorMsg);
                        if (activity.userResume.practiceList != null) {
                            // 实习经历
                            activity.userResume.exercitationList = activity
                                    .loadExercitationList(activity.currentActivity.handler,
                                            errorMsg);
                        }
                        if (activity.userResume.exercitationList != null) {
                            // 项目经验
                            activity.userResume.projectExperienceList = activity
                                    .loadProjectExperienceList(
                                            activity.currentActivity.handler,
                                            errorMsg);
                        }
                    } else
                    {
                        // 实习经历
                        activity.userResume.exercitationList = activity
                                .loadExercitationList(activity.currentActivity.handler,
                                        errorMsg);
                        if (activity.userResume.exercitationList != null) {
                            // 项目经验
                            activity.userResume.projectExperienceList = activity
                                    .loadProjectExperienceList(activity.currentActivity.handler,
                                            errorMsg);
                        }

                    }
                }
            } while (false);

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            // Rendering and unlocking happen only when isUnique reports false; otherwise the
            // progress indicator is left as it is and the edit rows stay unclickable.
            if (!ActivityStack.getInstance().isUnique(currentActivity)) {
                super.onPostExecute(v);

                dismissProgress();

                final MyCurriculumActivity activity = MyCurriculumActivity.this;
                // Sections are drawn only when the résumé reports isexist as "1". Otherwise the
                // screen keeps its layout defaults, but the edit rows below are still unlocked.
                do {
                    if (activity.userResume == null
                            || activity.userResume.isexist == null
                            || !"1".equals(activity.userResume.isexist)) {
                        break;
                    }

                    // Basic info is drawn before the lists because the project section reads
                    // userResume.userInfo.identity while rendering.
                    if (activity.userResume.userInfo != null) {
                        activity.showBasicInfo(activity.userResume.userInfo);
                    }


                    // 实践经历
                    if (activity.userResume.userInfo != null
                            && "1".equals(activity.userResume.userInfo.identity)) {
                        activity.showPracticeList(activity.userResume.practiceList);
                    } else {
                        // For identities other than "1", the practice section disappears
                        // completely: its empty text, container, edit row and divider are all
                        // hidden.
                        activity.noPracticeView.setVisibility(View.GONE);
                        activity.practiceContainer.setVisibility(View.GONE);
                        activity.findViewById(R.id.rlEditPractice_curriculum).setVisibility(
                                View.GONE);
                        activity.findViewById(R.id.practice_divider).setVisibility(View.GONE);
                    }

                    // 实习经历
                    activity.showExercitationList(activity.userResume.exercitationList);

                    // 教育背景
                    activity.showEduList(activity.userResume.eduList);

                    // 项目经验
                    activity.showProjectExperienceList(activity.userResume.projectExperienceList);
                } while (false);

                // These calls undo the locks set in onPreExecute, so the sections can be edited
                // only after a finished load.
                ViewUtils.setClickable((RelativeLayout)findViewById(R.id.rlEditEdu_curriculum), true);
                ViewUtils.setClickable((RelativeLayout)findViewById(R.id.rlEditPractice_curriculum), true);
                ViewUtils.setClickable((RelativeLayout)findViewById(R.id.rlEditExperience_curriculum), true);
                ViewUtils.setClickable((RelativeLayout)findViewById(R.id.rlEditProjectExperience_curriculum), true);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showLoading();

            // The four edit rows are made unclickable so that no edit screen opens while
            // userResume is being replaced on the background thread.
            ViewUtils.setClickable((RelativeLayout)MyCurriculumActivity.this.findViewById(R.id.rlEditEdu_curriculum), false);
            ViewUtils.setClickable((RelativeLayout)MyCurriculumActivity.this.findViewById(R.id.rlEditPractice_curriculum), false);
            ViewUtils.setClickable((RelativeLayout)MyCurriculumActivity.this.findViewById(R.id.rlEditExperience_curriculum), false);
            ViewUtils.setClickable((RelativeLayout)MyCurriculumActivity.this.findViewById(R.id.rlEditProjectExperience_curriculum), false);
        }

    }

    /*------------------------------------------- callback -----------------------------------------------*/
    @Override
    public final void onLoadData() {
        // Re-applies the theme to the title bar when this callback fires, and skips it if onCreate
        // has not yet assigned titleBar.
        if(titleBar!=null){
            titleBar.applyTheme();
        }
    }

}
