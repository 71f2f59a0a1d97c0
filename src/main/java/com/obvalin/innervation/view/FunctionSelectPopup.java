/*
 * A full-width dropdown popup for choosing job functions in search, built on the level-"1"
 * functions from the local repository. It keeps two lists: pendingSelection is edited while the
 * popup is open, and confirmedSelection holds the last accepted choice. show() resets pending from
 * confirmed. Row taps and the edit button send pending to FunctionActivity, and
 * setSelectedFunctions puts the returned list in place. Confirm copies pending into confirmed and
 * notifies the listener. dismiss() clears pending and resets the counter to the confirmed count,
 * so unconfirmed edits are dropped. getFunctionIds serializes the confirmed ids.
 */
package com.obvalin.innervation.view;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.adapter.JobSearchFunctionAdapter;
import com.obvalin.innervation.model.FunctionInfo;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.LocalDataRepository;
import com.obvalin.innervation.util.ThemeUtil;

import java.util.ArrayList;

/**
 * 搜索-职能选择界面
 *
 */
public final class FunctionSelectPopup extends PopupWindow {

    
    private ListView functionList;
    private TextView tipsText;
    private TextView editButton;
    private TextView okButton;

    /**
     * Top-level functions shown in the list; a row's position indexes this list.
     */
    ArrayList<FunctionInfo> functions;
    /**
     * Working selection while open; setSelectedFunctions replaces it as a whole and dismiss()
     * empties it.
     */
    ArrayList<FunctionInfo> pendingSelection;
    /**
     * Last selection accepted with the confirm button; getFunctionIds and the counter after
     * dismiss read it.
     */
    ArrayList<FunctionInfo> confirmedSelection;
    private View anchorView;
    private JobSearchFunctionAdapter adapter;
    /**
     * Package-private so the click listeners can start FunctionActivity from it.
     */
    BaseActivity activity;
    /**
     * Optional; every call site checks it for null.
     */
    FunctionSelectListener listener;

    /**
     * showCount builds the tip text as selectedPrefix + count + countSuffix.
     */
    private String selectedPrefix = "已选职能";
    private String countSuffix = "/5项（最多选5项）";

    public FunctionSelectPopup(BaseActivity activity, View anchorView) {
        super(activity);

        this.activity = activity;
        this.anchorView = anchorView;
        
        final View mView = LayoutInflater.from(this.activity).inflate(
                R.layout.jobsearchfunction, null);

        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the popup a non-null background; on older platform versions a PopupWindow without
        // one does not handle the back key.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(false);

        functionList = (ListView) mView.findViewById(R.id.jobsearchfunction_listview_lv);

        okButton = (TextView) mView.findViewById(R.id.jobsearchfunction_text_ok);
        editButton = (TextView) mView.findViewById(R.id.jobsearchfunction_text_eidt);

        tipsText = (TextView) mView.findViewById(R.id.jobsearchfunction_text_tips);
        
        editButton.setTextColor(ThemeUtil.createTheme(this.activity).themeColor);

        // The function list is read once, at construction; later changes in the repository do not
        // reach an open popup.
        final LocalDataRepository dao = new LocalDataRepository(this.activity);
        this.functions = dao.getFunctionsByLevel("1");
        this.adapter = new JobSearchFunctionAdapter(
                this.activity, this.functions, 1);
        functionList.setAdapter(adapter);

        ButtonStyleUtil.applyStyle(this.activity, okButton, ButtonStyleUtil.Style.ONE);
        
        // 选择职能操作
        functionList.setOnItemClickListener(new FunctionItemClickListener(this));
        // 编辑
        editButton.setOnClickListener(new EditFunctionClickListener(this));
        // 确定
        okButton.setOnClickListener(new ConfirmFunctionClickListener(this));

        // Both lists start empty so show(), dismiss() and getFunctionIds work before anything is
        // chosen.
        this.pendingSelection = new ArrayList<FunctionInfo>();
        this.confirmedSelection = new ArrayList<FunctionInfo>();
    }

    /**
     * Writes the counter tip; for count 3 the text is the prefix, then "3", then the suffix.
     */
    private void showCount(int count) {
        tipsText.setText(new StringBuilder(String.valueOf(this.selectedPrefix))
                .append(count).append(this.countSuffix).toString());
    }

    /**
     * Builds a new list holding FunctionInfo.CopyThat of each element, in the same order; a null
     * argument throws.
     */
    static ArrayList<FunctionInfo> copyList(ArrayList<FunctionInfo> existList) {
        ArrayList<FunctionInfo> newList = new ArrayList<FunctionInfo>();

        for (int i = 0; i < existList.size(); i++) {
            newList.add(FunctionInfo
                    .CopyThat(existList.get(i)));
        }

        return newList;
    }

    /**
     * Joins the confirmed ids with "||": ids a, b, c give "a||b||c", one id gives just that id,
     * and an empty selection gives "".
     */
    public final String getFunctionIds() {
        final StringBuilder builder = new StringBuilder();

        if (this.confirmedSelection.size() > 0) {
            builder.append(this.confirmedSelection.get(0).functionId);
        }

        for (int i = 1; i < this.confirmedSelection.size(); i++) {
            builder.append("||");
            builder.append(this.confirmedSelection.get(i).functionId);
        }

        return builder.toString();
    }
    
    public final void setListener(FunctionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so a later dismiss() clears the
     * caller's list; null throws at showCount.
     */
    public final void setSelectedFunctions(ArrayList<FunctionInfo> functions) {
        this.pendingSelection = null;
        this.pendingSelection = functions;
        this.showCount(this.pendingSelection.size());
    }

    /**
     * Does nothing while already showing. Otherwise it discards earlier unconfirmed edits by
     * copying the confirmed list, then calls onShown before the popup appears.
     */
    public final void show() {
        if (!this.isShowing()) {
            this.pendingSelection = FunctionSelectPopup.copyList(this.confirmedSelection);
            if (this.listener != null) {
                this.listener.onShown();
            }

            this.showAsDropDown(this.anchorView);
        }
    }

    /**
     * The listener hears onDismissed before the window closes. Then the pending list is emptied
     * and the counter goes back to the confirmed size; for example, 2 pending and 1 confirmed
     * shows 1.
     */
    @Override
    public final void dismiss() {
        if (this.listener != null) {
            this.listener.onDismissed();
        }

        this.pendingSelection.clear();

        this.showCount(this.confirmedSelection.size());

        super.dismiss();
    }

    /**
     * FunctionSelectPopup.java
     * <p>
     * Extension interface
     * </p>
     *
     */
    public interface FunctionSelectListener {

        /**
         * This method will be invoked before showing the popup.
         * Shown
         */
        void onShown();

        /**
         * This method will be invoked before the popup is dismissed.
         * Dismissed
         */
        void onDismissed();

        /**
         * This method will be invoked after clicking confirm button.
         *
         * @param finalSelection
         *            confirmed functions
         */
        void onConfirmed(ArrayList<FunctionInfo> finalSelection);
    }
}
