package com.obvalin.innervation.fragment;

import android.app.ProgressDialog;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;

/**
 * Base fragment with loading dialog, toasts, theming and page duration reporting.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * applyTheme is called from onResume() on every pass, so an implementation must tolerate repeated
     * calls.
     */
    public abstract void applyTheme();

    protected ProgressDialog progressDialog;

    protected Handler handler = new Handler();

    private long resumeTime;

    /**
     * show loading view just like the progressDialog.
     */
    public void showLoading() {
        // One dialog is created and then reused. When it already exists, the text passed to
        // showLoading(String) is not applied.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), "",
                                getResources().getString(R.string.load_data));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
        } else {
            progressDialog.show();
        }
    }

    public final void showLoading(String text) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), "", text);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
        } else {
            progressDialog.show();
        }
    }

    /**
     * show network error .
     */
    protected final void showNetworkError() {
        // The check on the host activity avoids a toast once it is gone.
        if (getActivity() != null && getActivity().getResources() != null) {
            String toastArgs = getActivity().getResources().getString(R.string.network_error);
            Toast.makeText(getActivity(), toastArgs, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * show toast .
     * 
     * @param msg
     *            String
     */
    protected void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, 1000)
                                .show();
        }
    }

    /**
     * Posts a DialogDismissTask if the handler is still set.
     */
    public void runPendingTasks() {
        // handler is null once onDestroy() has set it to null, so no DialogDismissTask is posted from then
        // on.
        if (handler != null) {
            handler.post(new DialogDismissTask(this));
        }
    }

    @Override
    public void onDestroy() {
        handler = null;
        runPendingTasks();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        long currentTime = System.currentTimeMillis();
        // Duration is in whole seconds since resumeTime was set in onResume(). For example, 12 500 ms
        // gives 12.
        long duration = (currentTime - resumeTime) / 1000;
        BaseActivity.reportPageDuration(getActivity(), this.getClass().getSimpleName(), duration);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyTheme();
        resumeTime = System.currentTimeMillis();
    }
}
