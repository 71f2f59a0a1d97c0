/*
 * Shows a numbered list of jobs for the user's major, and fetches a job's skill list when its row
 * is tapped. Both requests run in VocationLoadTask on a new thread: "getstat" fills vocations, and
 * "getlist" appends to skills. Each outcome goes to statHandler as message 0 (list loaded), 1
 * (skills ready) or 3 (error, with errorMessage). VocationStatHandler then shows the list,
 * launches SkillActivity or reports failure to callback. skills is shared by the worker thread and
 * the handler, and it is cleared in onResume and on error.
 */
package com.obvalin.innervation.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.SkillsInfo;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.model.VocationInfo;
import com.obvalin.innervation.parser.BaseParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.SkillPaser;
import com.obvalin.innervation.parser.VocationParse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 对口就业统计，点击某项工作后获取其技能列表
 */
public final class VocationStatFragment extends BaseFragment {
    /**
     * Filled by the "getstat" task and indexed by position in VocationItemClickListener.
     */
    ArrayList<VocationInfo> vocations = null;
    /**
     * The "getlist" task appends rather than replaces, so these clears keep a second tap from
     * handing SkillActivity the skills of both jobs.
     */
    ArrayList<SkillsInfo> skills = null;
    /**
     * Set by either click listener, sent URL-encoded as targetcode, and passed to SkillActivity as
     * both skillid and skillname.
     */
    String selectedJob = "";
    /**
     * Written on the worker thread before message 3 is sent and read by the handler for its toast.
     */
    String errorMessage = "";
    private UserInfo userInfo = null;
    LinearLayout listContainer = null;
    TradeStatFragment.StatCallback callback;
    int containerId = -1;
    int position = -1;
    TextView titleView = null;
    AdapterView.OnItemClickListener itemClickListener = new VocationItemClickListener(
            this);

    /**
     * position is fixed at 0, so callback always reports this section as index 0.
     */
    public static VocationStatFragment newInstance(UserInfo userInfo,
                                                   TradeStatFragment.StatCallback callback) {
        VocationStatFragment fragment = new VocationStatFragment();

        Bundle args = new Bundle();
        args.putInt("index", 0);
        fragment.setArguments(args);

        fragment.callback = callback;
        fragment.position = 0;
        fragment.containerId = R.id.llVocation_jobstatisics;
        fragment.userInfo = userInfo;
        return fragment;
    }

    @Override
    public void applyTheme() {
    }

    @SuppressLint("NewApi")
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses TradeStatFragment's trade layout, but with a fixed title.
        final View root = inflater.inflate(R.layout.trade, container, false);

        titleView = (TextView) root.findViewById(R.id.tvName_trade);
        titleView.setText("做什么工作");
        listContainer = (LinearLayout) root
                .findViewById(R.id.ll_workstatice);

        vocations = new ArrayList<VocationInfo>();
        skills = new ArrayList<SkillsInfo>();

        // The loading message appears before the thread starts; without userInfo only a toast is
        // shown and no request or callback follows.
        if (userInfo != null) {
            showLoading("正在获取数据，请稍后...");
            new Thread(new VocationLoadTask("getstat")).start();
        } else
            Toast.makeText(getActivity(), "专业信息为空", 1000).show();

        return root;
    }

    public void showList(ArrayList<VocationInfo> infoList) {
        if (getActivity() != null) {
            listContainer.removeAllViews();

            LayoutInflater flater = LayoutInflater.from(getActivity());

            // Rows are numbered from 1, and each row gets its own VocationClickListener bound to
            // that row's VocationInfo.
            for (int i = 0; i < infoList.size(); i++) {
                final VocationInfo info = infoList.get(i);

                View view = flater.inflate(R.layout.directionitem, null);
                TextView tvName = (TextView) view
                        .findViewById(R.id.tvUniversity_directionitem);

                tvName.setText((i + 1) + "、" + info.jobname);
                view.setOnClickListener(new VocationClickListener(this, info));

                listContainer.addView(view);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Emptied each time the fragment resumes, which includes coming back from SkillActivity,
        // so the next tap starts with an empty skills list.
        skills.clear();
    }

    final class VocationLoadTask implements Runnable {
        /**
         * type picks the request; a value other than "getstat" or "getlist" sends a request with
         * no method set and parses it with SkillPaser.
         */
        private String type = "";
        private ArrayList<VocationInfo> results = null;

        public VocationLoadTask(String type) {
            this.type = type;
        }

        @Override
        public void run() {
            RequestObject request = new RequestObject();

            // results is a fresh list for each "getstat" run and is copied into vocations only
            // after every row has been cast.
            if (type.equals("getstat")) {
                results = new ArrayList<VocationInfo>();

                request.method = "isw.ejob.stat";

                request.map.put("majorcode", userInfo.majorcode);
                request.map.put("educode", userInfo.edubackground);
                request.map.put("universitylevel", userInfo.universityid);
            } else if (type.equals("getlist")) {
                request.method = "isw.target.skill.list";

                request.map.put("type", "2");

                // The job name is URL-encoded as UTF-8; if encoding throws, targetcode is left out
                // of the request.
                try {
                    request.map.put("targetcode",
                            URLEncoder.encode(selectedJob, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            String json = RequestBuilder.build(request);
            BaseParser parser = null;

            // Every type other than "getstat" is parsed with SkillPaser.
            if (type.equals("getstat")) {
                parser = new VocationParse();
            } else {
                parser = new SkillPaser();
            }

            try {
                ResponseObject response = ResponseParser.fetchXml(
                        json, parser);
                if (response.code != null) {
                    if (response.code.equals("1")) {
                        List<ResponseData> dataList = response.dataList;
                        if (dataList != null && !dataList.isEmpty()) {
                            // The casts rely on each parser yielding its own data type; a mismatch
                            // throws ClassCastException, which the catch reports as a network
                            // error.
                            for (ResponseData data : dataList) {
                                if (type.equals("getstat")) {
                                    VocationInfo info = (VocationInfo) data;
                                    results.add(info);
                                } else if (type.equals("getlist")) {
                                    SkillsInfo info = (SkillsInfo) data;
                                    skills.add(info);
                                }
                            }

                            if (type.equals("getstat")) {
                                vocations.addAll(results);
                            }
                        }
                        // Code "1" still sends 0 or 1 when no data came back, so the handler deals
                        // with the empty case: 0 hides the section, and 1 opens SkillActivity with
                        // an empty list.
                        if (type.equals("getstat")) {
                            if (getActivity() != null)
                                statHandler.sendEmptyMessage(0);
                        } else if (type.equals("getlist")) {
                            if (getActivity() != null)
                                statHandler.sendEmptyMessage(1);
                        }
                    } else {
                        // As on every path here, nothing is sent once the fragment has no
                        // activity, so a late result is dropped.
                        if (getActivity() != null) {
                            errorMessage = response.msg;
                            statHandler.sendEmptyMessage(3);
                        }
                    }
                } else {
                    if (getActivity() != null) {
                        errorMessage = getResources().getString(
                                R.string.network_error);
                        statHandler.sendEmptyMessage(3);
                    }
                }
            } catch (Exception e) {
                // An exception is reported as a network error, like a response without a code.
                if (getActivity() != null) {
                    errorMessage = getResources().getString(
                            R.string.network_error);
                    statHandler.sendEmptyMessage(3);
                }
            }
        }
    }

    /**
     * Created during field initialisation with a no-argument Handler, so messages from the worker
     * thread are handled on the thread that constructed the fragment.
     */
    Handler statHandler = new VocationStatHandler(this);
}
