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
     * applyTheme is called from r() on every pass, so an implementation must tolerate repeated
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
            progressDialog = ProgressDialog.show(C, "",
                                getResources().getString(R.string.load_data));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
        } else {
            progressDialog.show();
        }
    }

    public final void showLoading(String text) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(C, "", text);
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
        // The check on C avoids a toast once C is gone.
        if (C != null && C.getResources() != null) {
            String toastArgs = C.getResources().getString(R.string.network_error);
            Toast.makeText(C, toastArgs, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * show toast .
     * 
     * @param msg
     *            String
     */
    protected void showToast(String msg) {
        if (C != null) {
            Toast.makeText(C, msg, 1000)
                                .show();
        }
    }

    /**
     * Posts a DialogDismissTask if the handler is still set.
     */
    public void runPendingTasks() {
        // handler is null once t() has set it to null, so no DialogDismissTask is posted from then
        // on.
        if (handler != null) {
            handler.post(new DialogDismissTask(this));
        }
    }

    @Override
    public void t() {
        handler = null;
        runPendingTasks();
        super.t();
    }

    @Override
    public void s() {
        super.s();
        long currentTime = System.currentTimeMillis();
        // Duration is in whole seconds since resumeTime was set in r(). For example, 12 500 ms
        // gives 12.
        long duration = (currentTime - resumeTime) / 1000;
        BaseActivity.reportPageDuration(C, this.getClass().getSimpleName(), duration);
    }

    @Override
    public void r() {
        super.r();
        applyTheme();
        resumeTime = System.currentTimeMillis();
    }
}
