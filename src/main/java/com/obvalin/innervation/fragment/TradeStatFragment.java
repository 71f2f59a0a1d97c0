/*
 * Shows one statistics list inside the trade layout. onCreateView inflates the title and the row
 * container and, when userInfo is set, starts StatLoadTask on a new thread. That task picks the
 * request method from statType, sends the user's major, education and university codes, and
 * collects ObtainInfoVo rows into infoList. The outcome comes back as a message to statHandler, a
 * TradeStatHandler that either draws the rows with showList or hides the section, and then reports
 * to callback. postError and onResume share errorMessage under the fragment's lock.
 */
package com.obvalin.innervation.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.ObtainInfoVo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.parser.ObtainParse;
import com.obvalin.innervation.parser.RequestBuilder;

import java.util.ArrayList;

/**
 * 统计列表，按类型请求对应的统计接口并显示结果
 */
public final class TradeStatFragment extends BaseFragment {
    /**
     * The first argument receives the fragment's statType, and isEmpty is true whenever no rows
     * were drawn, including after an error.
     */
    public interface StatCallback {
        void onStatLoaded(int index, boolean isEmpty);
    }

    /**
     * Each fragment sends one request, chosen by statType. The result returns through statHandler,
     * and the outcome always goes to callback.
     */
    LinearLayout container = null;
    /**
     * Written by postError on the worker thread and read by TradeStatHandler when it shows the
     * toast for message 3.
     */
    String errorMessage = "";
    /**
     * Appended to on the worker thread and read by the handler after message 0; a new list is made
     * on each onCreateView.
     */
    ArrayList<ObtainInfoVo> infoList = null;
    private UserInfo userInfo = null;
    private String title = "";
    StatCallback callback;
    int position = -1;
    /**
     * Chooses the request method in StatLoadTask (1, 3 or 4), turns on row numbering when 1, and
     * is the value passed to callback.
     */
    int statType = -1;
    TextView titleView;

    /**
     * type is stored both as statType and under "index" in the arguments, while index is kept as
     * position.
     */
    public static TradeStatFragment newInstance(int type, int index,
                                                UserInfo userInfo, String title, StatCallback callback) {
        TradeStatFragment fragment = new TradeStatFragment();

        Bundle args = new Bundle();
        args.putInt("index", type);
        fragment.setArguments(args);

        fragment.callback = callback;
        fragment.statType = type;
        fragment.position = index;
        fragment.title = title;
        fragment.userInfo = userInfo;
        return fragment;
    }

    @Override
    public void applyTheme() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.trade, container, false);
        titleView = (TextView) root.findViewById(R.id.tvName_trade);
        titleView.setText(title);
        // The list is recreated before the thread starts, so each view creation collects rows from
        // empty.
        infoList = new ArrayList<ObtainInfoVo>();
        this.container = (LinearLayout) root
                .findViewById(R.id.ll_workstatice);

        // Without userInfo no request is made, so the handler never runs and callback is not
        // called.
        if (userInfo != null)
            new Thread(new StatLoadTask()).start();
        else
            Toast.makeText(getActivity(), "专业信息为空", 1000).show();

        return root;
    }

    /**
     * Rebuilds the container from item and draws nothing while getActivity() is null. Only statType 1 numbers
     * its rows, as "1、", "2、" and so on.
     */
    public void showList(ArrayList<ObtainInfoVo> item) {
        if (getActivity() != null) {
            container.removeAllViews();

            LayoutInflater flater = LayoutInflater.from(getActivity());

            for (int i = 0; i < item.size(); i++) {
                final ObtainInfoVo obtainInfoVo = item.get(i);

                // Each row is inflated without a parent and then added to the container, which
                // removeAllViews has emptied first so a second call does not duplicate rows.
                View view = flater.inflate(R.layout.tradeitem, null);
                TextView tvName = (TextView) view
                        .findViewById(R.id.tvUniversity_tradeitem);

                if (statType == 1)
                    tvName.setText((i + 1) + "、" + obtainInfoVo.professionName);
                else
                    tvName.setText(obtainInfoVo.professionName);

                container.addView(view);

                // 虚线
                if (i != item.size() - 1) {
                    View line = new View(getActivity());
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll.height = (getActivity().getResources()
                            .getDimensionPixelSize(R.dimen.px1));
                    line.setLayoutParams(ll);
                    line.setBackgroundResource(R.drawable.dottedline);
                    container.addView(line);
                }
            }
        }
    }

    /**
     * Created during field initialisation with the no-argument Handler constructor, so it delivers
     * to the looper of the thread that constructs the fragment.
     */
    Handler statHandler = new TradeStatHandler(this);

    private final class StatLoadTask implements Runnable {
        @Override
        public void run() {
            RequestObject request = new RequestObject();

            // A statType other than 1, 3 or 4 leaves request.method as RequestObject sets it.
            if (statType == 1)
                request.method = "isw.eindustry.stat";
            else if (statType == 4)
                request.method = "isw.abroad.stat";
            else if (statType == 3)
                request.method = "isw.graduate.stat";

            // The same three user codes are sent for every statType.
            request.map.put("majorcode", userInfo.majorcode);
            request.map.put("educode", userInfo.edubackground);
            request.map.put("universitylevel", userInfo.universityid);

            String json = RequestBuilder.build(request);
            ObtainParse parser = new ObtainParse();

            // Code "1" sends message 0 even with no data, and the handler then reports the list as
            // empty. Any other code sends 3 with the server msg, and a null code sends 3 with
            // network_error. An exception is printed and also sends 3 with network_error.
            try {
                // Runs on the worker thread; a null response or parser failure throws and ends in
                // the catch below.
                ResponseObject response = ResponseParser.fetchXml(
                        json, parser);
                if (response.code != null) {
                    if (response.code.equals("1")) {
                        ArrayList<ResponseData> dataList = response.dataList;
                        if (dataList != null && !dataList.isEmpty()) {

                            for (ResponseData jobInfoVo : dataList) {
                                ObtainInfoVo info = (ObtainInfoVo) jobInfoVo;
                                infoList.add(info);
                            }
                        }
                        // Messages are sent only while an activity is attached; after detaching,
                        // the result is dropped and callback is not told.
                        if (getActivity() != null)
                            statHandler.sendEmptyMessage(0);
                    } else {
                        if (getActivity() != null) {
                            postError(response.msg);
                        }
                    }
                } else {
                    if (getActivity() != null) {
                        postError(getResources().getString(
                                R.string.network_error));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (getActivity() != null)
                    postError(getResources().getString(
                            R.string.network_error));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any message left from a previous load unless one is still waiting to be shown.
        synchronized (this) {
            if (!statHandler.hasMessages(3))
                errorMessage = "";
        }
    }

    /**
     * Synchronized on the fragment so that setting errorMessage and queuing message 3 happen
     * together with respect to onResume, which therefore cannot clear the text in between.
     */
    private synchronized void postError(String message) {
        errorMessage = message;
        statHandler.sendEmptyMessage(3);
    }
}
