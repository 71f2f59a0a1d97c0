/*
 * Shows recommended skills grouped by skill name in an expandable list, and lets the signed-in
 * user manage the current entry as a target. onCreate reads the skill list, id, name and type from
 * the launching intent and builds the groups with buildExpandGroups. When a user id is set, it
 * runs RequestTask(1) on a background thread. RequestTask stores its results in targetList and
 * errorMessage and reports the outcome through targetHandler in msg.arg1. Tapping a child opens
 * SkillDetailsActivity, and intentionSet decides whether back returns RESULT_OK to the caller.
 */
package com.obvalin.innervation.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.PlanExpandableAdapter;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.fragment.OptionDialogFragment;
import com.obvalin.innervation.fragment.CommonDialogFragment;
import com.obvalin.innervation.model.ExpandListViewInfoVo;
import com.obvalin.innervation.model.PlanInfoVo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.SkillsInfo;
import com.obvalin.innervation.model.TargetInfo;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.TargetParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SkillActivity extends BaseActivity implements
        OptionDialogFragment.OptionListener {
    private TextView targetNameView = null;
    Button setTargetButton = null;
    private ExpandableListView skillListView = null;

    /**
     * Raw list taken from the "list" extra; when it is null or empty, no adapter is built and the
     * list view is hidden.
     */
    ArrayList<SkillsInfo> skillList = null;

    /**
     * Replaced with a new list on each list request and filled on the worker thread.
     */
    ArrayList<TargetInfo> targetList = null;
    PlanExpandableAdapter skillAdapter = null;

    /**
     * Sent URL-encoded as targetcode, but only when skillType is "2".
     */
    private String skillId = "";

    String skillName = "";

    private String skillType = "";

    /**
     * Set by RequestTask on failure, either to the server's msg or to the network error string.
     */
    String errorMessage = "";

    /**
     * Flipped by onClear; when true, back hands RESULT_OK to the caller.
     */
    boolean intentionSet = false;
    
    /**
     * Collects distinct skill names in first-seen order, so names A, B, A give [A, B]; the
     * contains check makes it quadratic in the list size.
     */
    private static ArrayList<String> getSkillNames(ArrayList<SkillsInfo> plans) {
    	ArrayList<String> names = new ArrayList<String>();
    	for(SkillsInfo p : plans) {
    		if(!names.contains(p.skillname)) names.add(p.skillname);
    	}
    	return names;
    }
    
    /**
     * Builds one group per distinct name, with a child for each matching entry; entries (A,x),
     * (B,y), (A,null) give A:[x] and B:[y].
     */
    private static ArrayList<ExpandListViewInfoVo> buildExpandGroups(ArrayList<SkillsInfo> plans) {
    	ArrayList<ExpandListViewInfoVo> skillList = new ArrayList<ExpandListViewInfoVo>();
    	for(String skillname: getSkillNames(plans)) {
    		ExpandListViewInfoVo list = new ExpandListViewInfoVo();
    		ArrayList<PlanInfoVo> skills = new ArrayList<PlanInfoVo>();
    		for(SkillsInfo p : plans) {
    			PlanInfoVo skill = new PlanInfoVo();
    			// Entries with a null skilltype are skipped, so a name with only such entries
    			// yields an empty group.
    			if(p.skilltype!=null && p.skillname.equals(skillname)) {
    				// The child's skillname holds the entry's skilltype, which
    				// SkillDetailsActivity later shows as the name.
    				skill.skillname = p.skilltype;
    				skill.remarks = p.remark;
    				skills.add(skill);
    			}
    		}
    		list.name = skillname;
    		list.list = skills;
    		skillList.add(list);
    	}
    	return skillList;
    }
    
    @Override
    public final void onLoadData() {

    }

    @Override
    public final void onResult(boolean result) {

    }

    @Override
    public final void onClear() {
        // Each call flips the flag rather than clearing it, so two calls restore the earlier
        // state.
        intentionSet = !intentionSet;
        setTargetButton.setText("\u6dfb\u52a0\u4e3a\u610f\u5411\u804c\u4f4d");
    }

    @Override
    public void onBackPressed() {
        if (intentionSet) {
            // The result is set before super so the caller receives it when the activity finishes.
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skillpage);
        // Unchecked cast; this is null if the caller put no "list" extra.
        skillList = (ArrayList<SkillsInfo>) getIntent().getSerializableExtra(
                "list");
        skillId = getIntent().getStringExtra("skillid");
        skillName = getIntent().getStringExtra("skillname");
        skillType = getIntent().getStringExtra("type");

        if (skillList != null && skillList.size() > 0) {
        	// The adapter is built only for a non-empty list and stays null otherwise, hence the
        	// guard before setAdapter.
        	skillAdapter = new PlanExpandableAdapter(this, buildExpandGroups(skillList));
        }

        targetNameView = (TextView) findViewById(R.id.tvMyTarget_skillpage);
        ((TextView) findViewById(R.id.tvTitle_titlelayout))
                .setText("\u6280\u80fd\u63a8\u8350");
        setTargetButton = (Button) findViewById(R.id.btnSetTarget_skillpage);
        ((Button) findViewById(R.id.btnRight_titlelayout))
                .setVisibility(View.INVISIBLE);
        ImageButton backButton = (ImageButton) findViewById(R.id.btnLeft_titlelayout);
        Button searchButton = (Button) findViewById(R.id.btnSearch_skillpage);
        skillListView = (ExpandableListView) findViewById(R.id.elvSkill_skillpage);

        if (skillAdapter != null)
            skillListView.setAdapter(skillAdapter);

        if (skillName != null && !"".equals(skillName))
            targetNameView.setText(skillName);

        // Hiding an empty list also keeps childClickListener, which reads skillAdapter, from being
        // reached.
        if (skillList == null || skillList.size() == 0)
            skillListView.setVisibility(View.GONE);
        else
            skillListView.setVisibility(View.VISIBLE);

        setTargetButton.setOnClickListener(setTargetClickListener);
        backButton.setOnClickListener(backClickListener);
        skillListView.setOnChildClickListener(childClickListener);
        searchButton.setOnClickListener(searchClickListener);

        // Targets are loaded only when a user id is present; the request runs off the UI thread.
        if (AppConstants.currentUserId != null
                && !"".equals(AppConstants.currentUserId)) {
            showLoading();
            new Thread(new RequestTask(1)).start();
        }
    }

    /**
     * Runs off the UI thread. Type 1 lists the user's targets and type 2 adds one. The outcome
     * goes to targetHandler in arg1: 1 for list done, 2 for add done, -1 for failure.
     */
    final class RequestTask implements Runnable {

        /**
         * Only 1 and 2 are handled in run.
         */
        private int requestType = -1;

        public RequestTask(int type) {
            this.requestType = type;
        }

        @Override
        public final void run() {
            RequestObject req = new RequestObject();
            // The add method is the default; the list branch below overrides it.
            req.method = "isw.user.target.add";
            if (requestType == 2) {
                req.map.put("userid", AppConstants.currentUserId);
                // Only type "2" sends a targetcode; other types send just userid and type.
                if (skillType.equals("2")) {
                    try {
						req.map.put("targetcode", URLEncoder.encode(skillId, "utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
                }
                req.map.put("type", skillType);
            } else if (requestType == 1) {
                // A fresh list is made for each list request, so the handler sees only this
                // response's targets. It is filled here and read in targetHandler after
                // sendMessage.
                targetList = new ArrayList<TargetInfo>();
                req.method = "isw.user.target.list";
                req.map.put("userid", AppConstants.currentUserId);
            }
            String input = RequestBuilder.build(req);
            TargetParser targetParser = new TargetParser();
            // A message is sent on every path below, so the handler always gets exactly one
            // outcome.
            Message msg = targetHandler.obtainMessage();
            try {
                ResponseObject response = ResponseParser.fetchXml(input,
                        targetParser);
                // A null code is treated as a network error.
                if (response.code != null) {
                    if (response.code.equals("1")) {
                        if (requestType == 1) {
                            if (response.dataList != null && response.dataList.size() > 0) {
                                for (ResponseData rd : response.dataList) {
                                    // The cast relies on TargetParser producing TargetInfo items.
                                    targetList.add((TargetInfo) rd);
                                }
                            }
                            msg.arg1 = 1;// 获取意向职位
                        } else {
                            msg.arg1 = 2;// 添加
                        }
                    } else {
                        errorMessage = response.msg;
                        msg.arg1 = -1;
                    }
                } else {
                    errorMessage = getResources().getString(
                            R.string.network_error);
                    msg.arg1 = -1;
                }
            } catch (Exception e) {
                // An exception leaves errorMessage as it was.
                msg.arg1 = -1;
                e.printStackTrace();
            }
            targetHandler.sendMessage(msg);
        }
    }

    /**
     * 搜索
     */
    View.OnClickListener searchClickListener = new SkillSearchClickListener(this);

    /**
     * 弹出设置意向对话框
     */
    public final void showAddDialog() {
        // Removes any earlier dialog tagged "dialog" so two don't stack, and adds a back-stack
        // entry so back pops this transaction; show commits it.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        CommonDialogFragment.newInstance(SkillActivity.this, "提示", "取消该意向职位",
                "确定", "取消").show(ft, "dialog");
    }

    /**
     * 设为意向职能
     */
    View.OnClickListener setTargetClickListener = new SkillTargetClickListener(this);

    /**
     * 数据处理成功后更新页面;
     */
    Handler targetHandler = new SkillHandler(this);

    /**
     * 返回
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    /**
     * 点击子项查看技能详情;
     */
    ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView parent, View v,
                int groupPosition, int childPosition, long id) {
            // skillAdapter is non-null here because the list is visible only when the adapter was
            // built.
            PlanInfoVo plan = (PlanInfoVo) skillAdapter.getChild(groupPosition,
                    childPosition);
            Intent intent = new Intent(SkillActivity.this,
                    SkillDetailsActivity.class);
            intent.putExtra("skill", plan);
            startActivity(intent);
            // Returning false leaves the click unconsumed for default handling.
            return false;
        }
    };

}
