/*
 * Asks the user to confirm a membership upgrade and sends it. The sign argument picks the wording
 * and becomes the request's type. A click on the confirm button runs UpgradeTask, which builds an
 * XML request and parses the reply off the UI thread. On success it replaces this screen with
 * MembershipUpgradeSuccessFragment carrying the same sign. The confirm button is disabled from
 * task start until the result is handled, and leaving the view pops every back-stack entry of the
 * activity's fragment manager.
 */
package com.obvalin.innervation.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.MemberUpgradParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.view.TitleBar;

/**
 * 确认升级
 */
public final class MembershipUpgradeConfirmFragment extends BaseFragment implements View.OnClickListener {
    private FragmentManager fragmentManager;
    private TitleBar titleBar;
    private TextView confirmButton = null;
    /**
     * Read from the "sign" argument in onCreateView; 2 switches the prompt to the gold-member
     * wording and price.
     */
    private int sign;

    @Override
    public final void applyTheme() {
        ButtonStyleUtil.applyStyle(getActivity(), confirmButton, ButtonStyleUtil.Style.ONE);
        titleBar.applyTheme();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.membership_sure_fragment_layout, container, false);
        fragmentManager = getActivity().getSupportFragmentManager();
        titleBar = new TitleBar(getActivity(), view.findViewById(R.id.title_bar), "会员升级", true);
        confirmButton = (TextView) view.findViewById(R.id.click_membersShip_upgrade_sure);
        confirmButton.setOnClickListener(this);
        // getInt returns 0 when "sign" is absent, so that case keeps the layout's default texts.
        sign = getArguments().getInt("sign");
        if (sign == 2) {
            TextView sentence = (TextView) view.findViewById(R.id.tvhit_query_upgrade_members);
            TextView price = (TextView) view.findViewById(R.id.tvhit_query_upgrade_momeny);
            sentence.setText("确定升级为金领会员吗?");
            price.setText("【资费】2元/月");
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The count is taken once before popping; popBackStack only schedules each pop, so the
        // entry count would not drop inside the loop anyway.
        int count = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_membersShip_upgrade_sure:
                new UpgradeTask(sign).execute();
                break;
        }
    }

    /**
     * Keeps its own copy of sign, taken when the task is created, and uses it for both the request
     * and the success screen.
     */
    private final class UpgradeTask extends AsyncTask<Void, Void, Boolean> {
        private String errorMessage;
        private MemberUpgradParser parser;
        private int sign;

        public UpgradeTask(int sign) {
            super();
            this.sign = sign;
        }

        /**
         * Returns true only when the reply's code is "1", and then stores 5 in
         * AppConstants.selectedIndex. Any other non-null code stores 0 and leaves errorMessage
         * unset. A null code or a thrown exception sets errorMessage to the network-error string,
         * but only while the activity is still alive.
         */
        private Boolean performUpgrade() {
            boolean result = false;

            RequestObject request = new RequestObject();
            request.appkey = "YOUR_APP_KEY";
            request.method = "isw.user.upgrade";
            request.map.put("userid", AppConstants.currentUserId);
            // Sign 2, for example, is sent as type "2".
            request.map.put("type", sign + "");

            String requestXml = RequestBuilder.build(request);
            parser = new MemberUpgradParser();
            try {
                ResponseObject response = ResponseParser.fetchXml(requestXml, parser);
                if (response.code != null) {
                    if (response.code.equals("1")) {
                        result = true;
                        AppConstants.selectedIndex = 5;
                    } else {
                        AppConstants.selectedIndex = 0;
                    }
                } else {
                    // 网络异常
                    if (ViewUtils.isActivityAlive(getActivity())) {
                        errorMessage = getResources().getString(R.string.network_error);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (ViewUtils.isActivityAlive(getActivity())) {
                    errorMessage = getResources().getString(R.string.network_error);
                }
            }

            return result;
        }

        @Override
        protected final Boolean doInBackground(Void... params) {
            return performUpgrade();
        }

        @Override
        protected final void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Nothing is touched once the activity is dead, so in that case the button stays
            // disabled.
            if (!ViewUtils.isActivityDead(getActivity())) {
                if (result) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    MembershipUpgradeSuccessFragment fragment = new MembershipUpgradeSuccessFragment();
                    Bundle b = new Bundle();
                    b.putInt("membership", sign);
                    fragment.setArguments(b);
                    transaction.replace(R.id.membership_upgrade_parent, fragment);
                    transaction.commit();
                } else if ((errorMessage != null) && (!errorMessage.equals(""))) {
                    showToast(errorMessage);
                } else if (!result) {
                    showToast(parser.mRespObj.msg);
                }
                ViewUtils.setEnabled(confirmButton, true);

                runPendingTasks();
            }

        }

        @Override
        protected final void onPreExecute() {
            // Shows the loading indicator and disables the button before the request starts;
            // onPostExecute turns the button back on.
            showLoading(getResources().getString(R.string.load_data));
            ViewUtils.setEnabled(confirmButton, false);
        }
    }
}
