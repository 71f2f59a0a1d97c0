/*
 * Applies the results of JobDetailsActivity's background requests to its views on the handler's
 * looper thread. msg.arg1 picks the result: -2 no company, -1 failure, 1 apply, 2 job details, 3
 * the user's options for the job, 4 praise toggle, 6 collect, 7 company details. Branches set
 * loadingFlag, and after the switch the progress is dismissed only when that flag is true. Case 2
 * starts request 3 on a new thread. Case 3 runs any pendingAction and starts a
 * DelayedRefreshRunnable that sets the flag and sends message 0 one second later.
 */
package com.obvalin.innervation.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.model.CompanyInfo;
import com.obvalin.innervation.model.JobDetailsInfo;
import com.obvalin.innervation.model.JobOption;
import com.obvalin.innervation.util.MemberVipChecker;

final class JobDetailsResultHandler extends Handler
{
    final JobDetailsActivity activity;
    
    JobDetailsResultHandler(JobDetailsActivity activity)
    {
        super();
        this.activity = activity;
    }

    // arg1 tells which request the result in obj belongs to
    @Override
    public final void dispatchMessage(Message msg)
    {
        int i = msg.arg1;
        int status = i;
        // Codes not listed, such as 0, fall to default. Only -2 changes anything there: it hides
        // the company layout and shows the empty company layout.
        switch(status){
        default:
            if (status == -2)
            {
                this.activity.companyLayout.setVisibility(View.GONE);
                this.activity.emptyCompanyLayout.setVisibility(View.VISIBLE);
            }
            break;
        // For a failed request, loadingFlag true lets the final check dismiss the progress, and
        // the collect button is hidden.
        case -1:
            this.activity.loadingFlag = true;
            this.activity.collectButton.setVisibility(View.INVISIBLE);
            // With no text, the empty view replaces the page. Otherwise the text is shown as a
            // long toast.
            if (msg.obj == null )
            {
                this.activity.findViewById(R.id.empty_jobdetails).setVisibility(View.VISIBLE);
                // The back button of the empty view finishes the activity.
                this.activity.findViewById(R.id.btnback_jobdetails).setOnClickListener(new HandlerFinishClickListener(this));
            } else {
                Toast.makeText(this.activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
            }
            break;
        case 1:
            // With arg2 of 1 the apply button is disabled and relabelled 已投递, hasApplied is set
            // and a delivery-success dialog follows. Any other arg2 shows a failure toast.
            if (msg.arg2 == 1 )
            {
                this.activity.applyButton.setEnabled(false);
                this.activity.applyButton.setText("已投递  ");
                this.activity.onLoadData();
                this.activity.hasApplied = true;
                // A vip value of "-1" first goes through MemberVipChecker, and VipResultListener
                // shows the dialog once the state is known. Otherwise the dialog shows at once,
                // with its flag taken from BatchDeliveryResumeActivity.isVip.
                if ("-1".equals(HomeFragment.userInfo.getVip() )){
                    new MemberVipChecker(this.activity.currentActivity, new VipResultListener(this));
                } else {
                    boolean isVip = BatchDeliveryResumeActivity.isVip();
                    if (isVip ){
                        this.activity.showDeliverySuccessDialog(this.activity.currentActivity, true);
                    } else {
                        this.activity.showDeliverySuccessDialog(this.activity.currentActivity, false);
                    }
                }
            } else {
                Toast.makeText(this.activity, "申请失败,请稍后再试", Toast.LENGTH_SHORT).show();
            }
            // This runs on success and failure alike, and loadingFlag true then lets the progress
            // close.
            JobDetailsActivity.clearCallFlag(this.activity);
            this.activity.loadingFlag = true;
            break;
        case 2:
            // obj must be a non-null JobDetailsInfo, because auditstatus is read from it straight
            // away.
            this.activity.jobInfo = (JobDetailsInfo) msg.obj;
            // An auditstatus of "8" shows the empty view instead of the details, hides the collect
            // button and leaves loadingFlag unchanged.
            if ("8".equals(this.activity.jobInfo.auditstatus) )
            {
                this.activity.findViewById(R.id.empty_jobdetails).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.btnback_jobdetails).setOnClickListener(new HandlerBackClickListener(this));
                this.activity.collectButton.setVisibility(View.INVISIBLE);
            } else {
                boolean flag = false;
                // flag is false only when isvalid is "1". For example, isvalid "0" or null gives
                // true, which is passed as showJobDetails' second argument.
                if (this.activity.jobInfo != null && "1".equals(this.activity.jobInfo.isvalid)) {
                    flag = false;
                } else {
                    flag = true;
                }
                this.activity.showJobDetails(this.activity.jobInfo, flag);
                JobDetailsActivity.loadMaybeJobs(this.activity);
                // loadingFlag false keeps the progress up while request type 3 runs on a new
                // thread.
                this.activity.loadingFlag = false;
                (new Thread(this.activity.new JobDetailRunnable(3))).start();
            }
            break;
        case 3:
            // obj may be null. In that case only the TryReadTask, the pending action and the
            // delayed refresh run.
            JobOption option = (JobOption) msg.obj;
            if (option != null ) {
                try {
                    // assessNum is parsed into usefulCount. A null or empty value keeps the old
                    // count, and a non-numeric value is caught and also keeps it.
                    if (option.assessNum != null && !"".equals(option.assessNum))
                    {
                        this.activity.usefulCount = Integer.parseInt(option.assessNum);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.activity.praiseState = option.praised;
                // A praised value of "0" picks the plain background, and any other value picks the
                // "on" background. praiseState keeps the raw value.
                if ("0".equals(option.praised))
                {
                    this.activity.assessLayout.setBackgroundResource(R.drawable.btnbg_sytle03);
                    this.activity.onLoadData();
                } else {
                    this.activity.assessLayout.setBackgroundResource(R.drawable.btnbg_sytle03on);
                    this.activity.onLoadData();
                }
                // The label caps at 999+: 1000 shows 有用999+ and 42 shows 有用42. A count of 0 or
                // less shows only 有用 and leaves numView's visibility unchanged.
                if (this.activity.usefulCount > 0) {
                    this.activity.numView.setVisibility(View.VISIBLE);
                    if (this.activity.usefulCount > 999)
                    {
                        this.activity.numView.setText("有用999+");
                    } else {
                        this.activity.numView.setText("有用" + this.activity.usefulCount);
                    }
                } else {
                    this.activity.numView.setText("有用");
                }
                // An isApply of "1" locks the apply button the same way as case 1; any other value
                // clears hasApplied.
                if (option.isApply != null && "1".equals(option.isApply) ) {
                    this.activity.applyButton.setEnabled(false);
                    this.activity.applyButton.setText("已投递  ");
                    this.activity.onLoadData();
                    this.activity.hasApplied = true;
                } else {
                    this.activity.hasApplied = false;
                }
                // An isCollect of "1" only relabels the collect button; other values leave its
                // text as it is.
                if (option.isCollect != null && "1".equals(option.isCollect)) {
                    this.activity.collectButton.setText("已收藏");
                    this.activity.onLoadData();
                }
            }
            // TryReadTask starts whether or not the options arrived.
            this.activity.new TryReadTask().execute(new Void[0]);
            // Carries out the action that was requested before the details were loaded
            if (this.activity.pendingAction != null)
            {
                if (this.activity.pendingAction.equals("apply") )
                {
                    // With no options the resume check still runs, because a missing isApply is
                    // not read as already applied.
                    if (option == null || !"1".equals(option.isApply))
                    {
                        JobDetailsActivity.ResumeCheckThread checkThread = this.activity.new ResumeCheckThread();
                        checkThread.start();
                        this.activity.loadingFlag = false;
                    }else {
                        this.activity.loadingFlag = true;
                        this.activity.showMessage("已经申请该职位！");
                    }
                } else if (this.activity.pendingAction.equals("phoneapply"))
                {
                    this.activity.loadingFlag = true;
                    // phoneapply dials right away without looking at the options.
                    JobDetailsActivity.dialContact(this.activity);
                } else if (this.activity.pendingAction.equals("collect"))
                {
                    // collect starts request 6 unless the options say the job is already
                    // collected.
                    if (option != null && option.isCollect != null && "1".equals(option.isCollect))
                    {
                        this.activity.showMessage("已经收藏该职位！");
                        this.activity.loadingFlag = true;
                    } else {
                        Thread t = new Thread(this.activity.new JobDetailRunnable(6));
                        t.start();
                        this.activity.loadingFlag = false;
                    }
                } else {
                    // An unknown action only allows the progress to close.
                    this.activity.loadingFlag = true;
                }
                // It is reset to an empty string, not null, so a later case 3 still enters this
                // block and takes the last branch.
                this.activity.pendingAction = "";
            }
            // Whatever the branches above chose, the flag ends false here. The progress stays
            // until DelayedRefreshRunnable sets the flag true and sends message 0 a second later.
            this.activity.loadingFlag = false;
            new Thread(new DelayedRefreshRunnable(this)).start();
            break;
        case 4:
            // obj must be non-null. "0" decrements usefulCount and sets praiseState to "0"; any
            // other value increments it and sets "000". loadingFlag is not changed in this case.
            if ("0".equals(msg.obj.toString()))
            {
                this.activity.praiseState = "0";
                this.activity.usefulCount = this.activity.usefulCount - 1;
                this.activity.onLoadData();
            } else {
                this.activity.praiseState = "000";
                this.activity.usefulCount = 1 + this.activity.usefulCount;
                this.activity.onLoadData();
            }
            // This uses the same label rule as case 3: 1000 gives 有用999+, 5 gives 有用5, and 0 or
            // below gives 有用.
            if (this.activity.usefulCount > 999)
            {
                this.activity.numView.setText("有用999+");
            } else if ((this.activity.usefulCount > 999 ? false : true) & this.activity.usefulCount > 0) {
                this.activity.numView.setText("有用" + this.activity.usefulCount);
            } else {
                this.activity.numView.setText("有用");
            }
            break;
        case 6:
            // On a successful collect, the button is relabelled, obj is shown as a String toast
            // and the progress may close.
            this.activity.collectButton.setText("已收藏");
            Toast.makeText(this.activity, (String) msg.obj,Toast.LENGTH_SHORT).show();
            this.activity.loadingFlag = true;
            this.activity.onLoadData();
            break;
        case 7:
            // Each non-empty company field overwrites its view, while null or empty fields keep
            // the earlier text. The company layout then replaces the empty one, and loadingFlag
            // stays as it was.
            CompanyInfo info = (CompanyInfo) msg.obj;
            if (info.name != null && !"".equals(info.name))
            {
                this.activity.companyNameView.setText(info.name);
            }
            if (info.enttype != null && !"".equals(info.enttype))
            {
                this.activity.propertyView.setText(info.enttype);
            }
            if (info.entindustry != null && !"".equals(info.entindustry))
            {
                this.activity.tradeView.setText(info.entindustry);
            }
            if (info.entscale != null && !"".equals(info.entscale))
            {
                this.activity.sizeView.setText(info.entscale);
            }
            if (info.locationdetail != null && !"".equals(info.locationdetail))
            {
                this.activity.companyAddressView.setText(info.locationdetail);
            }
            if (info.descrption != null && !"".equals(info.descrption))
            {
                this.activity.companyIntroView.setText(info.descrption);
            }
            this.activity.emptyCompanyLayout.setVisibility(View.GONE);
            this.activity.companyLayout.setVisibility(View.VISIBLE);
            break;
        }
        // Only the flag decides here. Case 2 with details shown, and case 3, leave it false and
        // keep the progress showing.
        if (this.activity.loadingFlag) {
            this.activity.dismissProgress();
        }
    }
}
