/*
 * Screen that shows the user's customized school list and lets them submit or change it on the
 * server. The list comes either from fragment arguments, when opened from
 * CustomizedSchoolActivity, or from a CustomizedSchoolParser request made in onCreateView.
 * localList is the working copy shown by CustomUniversityAdapter, and networkList is the list it
 * is compared against. Tapping the school area opens CustomizedSchoolActivity, whose result
 * replaces localList in onActivityResult; refreshResultView then updates the count, the empty
 * hints and the submit bar. The submit bar appears only while the two lists differ by university
 * id, and a long press puts the list into edit mode.
 */
package com.obvalin.innervation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.CustomizedSchoolActivity;
import com.obvalin.innervation.adapter.CustomUniversityAdapter;
import com.obvalin.innervation.model.CustomUniversityInfo;
import com.obvalin.innervation.parser.CarrerOrderingProductsParser;
import com.obvalin.innervation.parser.CustomizedSchoolParser;
import com.obvalin.innervation.parser.IsOrderCareerProducts;
import com.obvalin.innervation.parser.ModifyCustomizedSchoolParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.JobDialog;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

import java.util.ArrayList;

/**
 * 定制结果界面---注释：自定制结果界面，既可以查看，也可以修改定制
 */
public final class CustomizedResultFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Static, so every instance shares it and it points at the most recently inflated view;
     * refreshResultView finds the long-click hint through it.
     */
    private static View rootView;
    
    /**
     * Static and set in onCreateView, then used for the dialog, the adapter, the order request and
     * the intent to CustomizedSchoolActivity.
     */
    public static android.support.v4.app.FragmentActivity activity;
    
    private ListView resultListView = null;
    
    private TextView resultText;
    
    private TitleBar titleBar;
    
    private TextView selectedSchoolText;
    
    private ImageView noSchoolImage;
    
    private TextView emptyHint; // 添加学校提示
    
    TextView clickSchoolText;
    
    LinearLayout clickSchoolLayout;
    
    /**
     * Starts at 1 and is set to 0 when the submit button is tapped.
     */
    private int clickType = 1; // 提交类型标识
    
    /**
     * Set to 1 in onCreateView only when no customization exists yet, and set to 0 in both
     * onDestroyView and onDetach.
     */
    public static int resumed = 1; // 是否进入界面 resumed=1为进入，resumed=0为退出
    
    /**
     * Taken from the "isOrdering" argument in onCreateView, and decides which request the submit
     * button sends in onClick.
     */
    private int orderingState; // 定制状态：orderingState =1已有定制 | orderingState =0尚未定制
                               
    RelativeLayout schoolLayout;
    
    /**
     * Created once in onCreateView and handed to the adapter; later changes are made in place
     * (clear, addAll, remove) and followed by notifyDataSetChanged.
     */
    ArrayList<CustomUniversityInfo> localList; // 本地的列表
                                                     
    /**
     * Taken from the "networklist" argument when the screen is opened from
     * CustomizedSchoolActivity; both isSchoolListUnchanged and modifySchool read it.
     */
    ArrayList<CustomUniversityInfo> networkList; // 网络更新后的列表
                                                               
    boolean changed = false;
    
    CustomUniversityAdapter resultAdapter = null;
    
    private boolean loaded = false;

    /**
     * Built as a field initializer so it already exists when onCreateView attaches it to the list.
     */
    AdapterView.OnItemLongClickListener longClickListener = new CustomizedLongClickListener(this);

    
    /**
     * 比较请求回的学校列表与历史列表是否完全相同，若完全相同，则true，否则false
     */
    private boolean isSchoolListUnchanged()
    {
        boolean unChanged = false;
        
        // Lists of different sizes always count as changed. When the sizes match, each network id
        // removes one matching entry from a copy of localList, so order is ignored and duplicates
        // are counted. Example: network [A, B] and local [B, A] empty the copy, giving true;
        // network [A, A] and local [A, B] leave B behind, giving false.
        if (networkList.size() == localList.size())
        {
            ArrayList<CustomUniversityInfo> networks = new ArrayList<CustomUniversityInfo>();
            // A copy is used so the removals below leave localList untouched.
            networks.addAll(localList);
            
            for (int i = 0; i < networkList.size(); i++)
            {
                
                for (int j = 0; j < networks.size(); j++)
                {
                    if (networkList.get(i).universityId.equals(networks.get(j).universityId))
                    {
                        networks.remove(j);
                        break;
                    }
                }
            }
            
            if (networks.size() == 0)
            {
                unChanged = true;
            }
        }
        
        return unChanged;
    }
    
    
    private static boolean isLoggedIn()
    {
        // Every request path in this class checks this first, so nothing is sent without a current
        // user id.
        return !TextUtils.isEmpty(AppConstants.currentUserId);
    }
    
    
    /**
     * 刷新定制学校界面
     */
    final void refreshSchoolLayout()
    {
        // The submit bar stays hidden while there is nothing new to submit.
        if (isSchoolListUnchanged())
        {
            clickSchoolLayout.setVisibility(View.GONE);
        }
        else
        {
            clickSchoolLayout.setVisibility(View.VISIBLE);
        }
    }
    
    
    private static String joinUniversityIds(ArrayList<CustomUniversityInfo> universities)
    {
        // Each id is followed by a comma, so [A, B] gives "A,B,", and a null or empty list gives
        // an empty string.
        String universityIds = "";
        if (universities != null)
        {
            for (int i = 0; i < universities.size(); i++)
            {
                universityIds = universityIds + universities.get(i).universityId + ",";
            }
        }
        
        return universityIds;
    }
    
    
    /**
     * 显示删除定制学校的确认对话框
     */
    void showDeleteDialog()
    {
        JobDialog dialog = new JobDialog(activity);
        dialog.setMessage(this.getString(R.string.deleteTip_customized_school));
        dialog.setNegativeButton("返回，不删除", new SecondaryDialogClickListener(this));
        dialog.setPositiveButton("删除", new ConfirmDeleteClickListener(this));
        TextView messageView = dialog.getTitleView();
        // Posting queues TextSizeFitRunnable on the UI thread, so it runs only after show() below
        // has returned.
        messageView.post(new TextSizeFitRunnable(this, messageView));
        dialog.show();
    }
    
    
    /**
     * 退出编辑模式并刷新提交按钮
     */
    void exitEditModeAndRefresh()
    {
        resultAdapter.exitEditMode();
        // Rechecks the submit bar so it matches whatever localList holds once edit mode is over.
        refreshSchoolLayout();
    }
    
    
    /**
     * 删除第一个学校后提交修改定制
     */
    void removeFirstSchoolAndModify()
    {
        // Guards against an empty list; the modify request below is sent in either case.
        if (localList.size() > 0)
        {
            localList.remove(0);
        }
        // modifySchool reads localList, so the removal has to happen before this call.
        modifySchool(getActivity(), false);
        // The bar is hidden because the change is already being submitted.
        if (clickSchoolLayout.getVisibility() == View.VISIBLE)
        {
            clickSchoolLayout.setVisibility(View.GONE);
        }
        resultAdapter.notifyDataSetChanged();
    }
    
    
    /**
     * 提交订购定制产品
     */
    void orderCareerProducts()
    {
        // The loading view and the disabled submit button stay in place until
        // ProductsOrderCallback handles the reply.
        showLoading("正在定制，请稍后！");
        ViewUtils.setClickable(clickSchoolText, false);
        
        RequestSender sender = new RequestSender();
        TimeoutQuery timeoutQuery = new TimeoutQuery(getActivity());
        CarrerOrderingProductsParser.MyRequestBody reqBody = new CarrerOrderingProductsParser.MyRequestBody();
        reqBody.setParameter(AppConstants.currentUserId, "2", "1");
        sender.send("http://203.0.113.10:8088/", reqBody, timeoutQuery, new ProductsOrderCallback(this));
    }
    
    
    @Override
    public final void applyTheme()
    {
        ButtonStyleUtil.applyStyle(getActivity(), clickSchoolText, ButtonStyleUtil.Style.ONE);
        titleBar.applyTheme();
    }
    
    
    /**
     * 刷新结果界面中已定制学校的信息(result_listview+数字)
     */
    public final void refreshResultView()
    {
        // A non-empty list shows its size in white at the top right, and an empty list shows a
        // gray prompt with the no-school icon and hint.
        if (this.localList.size() > 0)
        {
            this.selectedSchoolText.setTextColor(getResources().getColor(R.color.white_button_text_color)); // 学校被选中，数字颜色为白色
            this.selectedSchoolText.setText(String.valueOf(localList.size())); // list列表有效时，右上角显示数字
            // The long-press hint is shown only when there are items to long-press.
            rootView.findViewById(R.id.customized_data_longclick).setVisibility(View.VISIBLE);
            this.noSchoolImage.setVisibility(View.GONE); // 当列表有效时，隐藏无学校图标
            this.emptyHint.setVisibility(View.GONE); // 隐藏“请点击添加学校”
        }
        else
        {
            this.selectedSchoolText.setTextColor(getResources().getColor(R.color.gray1)); // 未选择学校，文字颜色为灰色
            this.selectedSchoolText.setText("请选择学校"); // 否则右上角显示“请选择学校”
            
            this.noSchoolImage.setVisibility(View.VISIBLE); // 当列表无效时，显示无学校图标
            this.emptyHint.setVisibility(View.VISIBLE); // 显示“请点击添加学校”
            rootView.findViewById(R.id.customized_data_longclick).setVisibility(View.GONE);
        }
        this.selectedSchoolText.setVisibility(View.VISIBLE);
        
        // Keeps the submit bar in step with the list just shown.
        refreshSchoolLayout();
    }
    
    
    /**
     * 结果窗显示状态下的BackPressed
     */
    public final boolean handleBackPressed()
    {
        boolean handled = false;
        
        // Returns true only when edit mode was open, so the back press closes edit mode instead of
        // leaving the screen.
        if (resultAdapter.isEditable())
        {
            resultAdapter.exitEditMode();
            handled = true;
        }
        
        return handled;
    }
    
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Stored before the adapter and the click handlers below use the static field.
        activity = getActivity();
        
        rootView = inflater.inflate(R.layout.customized_results_fragment, container, false);
        // Clicks on the root view go to ListClearClickListener, not to this class's onClick.
        rootView.setOnClickListener(new ListClearClickListener(this));
        
        this.resultText = (TextView) rootView.findViewById(R.id.customizedResult);
        
        titleBar = new TitleBar(getActivity(), rootView.findViewById(R.id.title_bar), R.string.customized_career);
        titleBar.setLeftClickListener(new BackClickListener(this));
        
        schoolLayout = (RelativeLayout) rootView.findViewById(R.id.customized_schoollayout);
        schoolLayout.setOnClickListener(this); // 为schoollayout设置点击监听
        
        selectedSchoolText = (TextView) rootView.findViewById(R.id.choose_customized_result_school);
        noSchoolImage = (ImageView) rootView.findViewById(R.id.no_customized_school);
        emptyHint = (TextView) rootView.findViewById(R.id.islistnull);
        
        clickSchoolLayout = (LinearLayout) rootView.findViewById(R.id.click_customized_school_layout);
        clickSchoolText = (TextView) rootView.findViewById(R.id.click_customized_school); // “提交订购”&“提交修改”点击按钮
        clickSchoolText.setOnClickListener(this);
        // Hidden at first; refreshSchoolLayout shows it once localList and networkList differ.
        clickSchoolLayout.setVisibility(View.GONE);
        
        // 已有定制时，显示已定制提示，按钮改为“修改定制”
        if (getArguments().getInt("isOrdering") == 1)
        {
            TextView tv = (TextView) rootView.findViewById(R.id.career_talk_customized_hint);
            tv.setText(this.getString(R.string.career_talk_customized_hint_true));
            clickSchoolText.setText("修改定制");
            clickSchoolLayout.setVisibility(View.GONE);
            orderingState = 1;
        }
        else
        {
            // resumed is set to 1 only on this branch, when there is no existing customization.
            orderingState = 0;
            resumed = 1;
        }
        
        this.resultListView = (ListView) rootView.findViewById(R.id.custom_results_listview);
        
        // A fresh list whose reference the adapter receives; onActivityResult and
        // removeFirstSchoolAndModify change this same object.
        localList = new ArrayList<CustomUniversityInfo>();
        resultAdapter = new CustomUniversityAdapter(activity, localList);
        resultListView.setAdapter(resultAdapter);
        resultListView.setOnItemLongClickListener(longClickListener);
        resultAdapter.setDeleteListener(new OnItemDeleteListener(this));
        
        String start = getArguments().getString("whostart");
        // When opened from CustomizedSchoolActivity, localList is filled only if both lists are
        // present; otherwise the screen stays empty and no request is sent.
        if (start != null && start.equals("CustomizedSchoolActivity"))
        {
            networkList = getArguments().getParcelableArrayList("networklist");
            ArrayList<CustomUniversityInfo> locallist = getArguments().getParcelableArrayList("locallist");
            if (locallist != null && networkList != null)
            {
                localList.addAll(locallist);
                resultAdapter.notifyDataSetChanged();
                refreshResultView();
            }
        }
        else
        {
            // Otherwise the saved list is fetched. The loading view and the disabled school area
            // stay until CustomizedSchoolCallback handles the reply, and nothing loads when no
            // user is logged in.
            if (isLoggedIn())
            {
                showLoading();
                ViewUtils.setEnabled(schoolLayout, false);
                
                RequestSender s = new RequestSender();
                TimeoutQuery timeOutQuery = new TimeoutQuery(getActivity());
                CustomizedSchoolParser.MyRequestBody request = new CustomizedSchoolParser.MyRequestBody();
                request.setParameter(AppConstants.currentUserId);
                s.send("http://203.0.113.10:8088/", request, timeOutQuery, new CustomizedSchoolCallback(this));
            }
        }
        
        return rootView;
    }

    
    /**
     * 该接口由学校列表返回调用
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        android.support.v4.app.FragmentActivity activity = getActivity();
        
        // Only an OK result with a non-null list changes anything, so a cancelled pick leaves
        // localList as it was.
        if (resultCode == Activity.RESULT_OK)
        {
            // 接收更新过的学校列表
            ArrayList<CustomUniversityInfo> newList = data.getParcelableArrayListExtra("locallist");
            if (newList != null)
            {
                // Contents are swapped in place, so the adapter keeps working on the same list
                // object.
                localList.clear();
                localList.addAll(newList);
                resultAdapter.notifyDataSetChanged();
                refreshResultView(); // 刷新学校ListView，提交按钮，右上角数字
            }
        }
    }
    
    
    /**
     * 修改定制：向服务器提交修改定制信息
     */
    public final void modifySchool(Context context, boolean isBack)
    {
        // With no logged-in user, nothing is sent and no loading view appears.
        if (isLoggedIn())
        {
            showLoading("正在修改定制学校...");
            ViewUtils.setClickable(clickSchoolText, false); // 设置提交按钮不可点击
            
            RequestSender s = new RequestSender();
            TimeoutQuery timeOutQuery = new TimeoutQuery(context);
            ModifyCustomizedSchoolParser.MyRequestBody request = new ModifyCustomizedSchoolParser.MyRequestBody();
            
            String[] newLists = new String[2];
            
            ArrayList<CustomUniversityInfo> networkListTemp = new ArrayList<CustomUniversityInfo>();
            ArrayList<CustomUniversityInfo> localListTemp = new ArrayList<CustomUniversityInfo>();
            
            // Copies are used so the pairwise removal below leaves both fields untouched.
            networkListTemp.addAll(networkList);
            localListTemp.addAll(localList);
            
            // Each pair of equal ids is removed from both copies, and i-- rechecks the item that
            // slid into slot i. Example: network [A, B, C] and local [B, D] leave network [A, C]
            // and local [D], so the request carries the network-only ids "A,C," and the local-only
            // ids "D,".
            for (int i = 0; i < networkListTemp.size(); i++)
            {
                for (int j = 0; j < localListTemp.size(); j++)
                {
                    if (networkListTemp.get(i).universityId.equals(localListTemp.get(j).universityId))
                    {
                        networkListTemp.remove(i);
                        localListTemp.remove(j);
                        i--;
                        
                        break;
                    }
                }
            }
            
            newLists[0] = joinUniversityIds(localListTemp); // 本地选择的学校
            newLists[1] = joinUniversityIds(networkListTemp); // 服务器端选择的学校
            
            // The arguments go in this order: user id, network-only ids, then local-only ids.
            request.setParameter(AppConstants.currentUserId, newLists[1], newLists[0]);
            // isBack is passed straight to ModifySchoolCallback.
            s.send("http://203.0.113.10:8088/", request, timeOutQuery, new ModifySchoolCallback(this, isBack));
        }
    }
    
    
    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }
    
    
    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        resumed = 0;
    }
    
    
    @Override
    public final void onDetach()
    {
        super.onDetach();
        resumed = 0;
    }
    
    
    @Override
    public final void onClick(View v)
    {
        // In edit mode, a click only leaves edit mode and does nothing for the view that was
        // clicked.
        if (resultAdapter.isEditable())
        {
            resultAdapter.exitEditMode();
        }
        else
        {
            switch (v.getId())
            {
                case R.id.click_customized_school: // 点击提交按钮
                    clickType = 0;
                    resultAdapter.exitEditMode();
                    
                    // 防止重复提交
                    ViewUtils.setClickable(clickSchoolText, false);
                    
                    // With no customization yet, the order state is checked first through
                    // IsOrderCareerProducts, and OrderStateCallback handles the reply.
                    if (orderingState == 0) // 提交订购学校
                    {
                        if (isLoggedIn())
                        {
                            showLoading();
                            clickSchoolText.setClickable(false);
                            
                            RequestSender sender = new RequestSender();
                            TimeoutQuery timeoutQuery = new TimeoutQuery(activity);
                            
                            IsOrderCareerProducts.MyRequestBody reqBody = new IsOrderCareerProducts.MyRequestBody();
                            
                            reqBody.setParameter(AppConstants.currentUserId, "2,3");
                            sender.send("http://203.0.113.10:8088/", reqBody, timeoutQuery, new OrderStateCallback(CustomizedResultFragment.this));
                        }
                    }
                    else if (orderingState == 1) // 提交修改
                    {
                        // 学校列表未做任何修改，无法提交
                        if (isSchoolListUnchanged())
                        {
                            // An unchanged list sends no request.
                            showToast("学校未做变化，无法提交！");
                        }
                        else
                        {
                            modifySchool(activity, false);
                        }
                    }
                    
                    break;
                case R.id.customized_schoollayout:
                {
                    resultAdapter.exitEditMode();
                    Intent mintent = new Intent();
                    mintent.setClass(activity, CustomizedSchoolActivity.class);
                    // The list goes out under "locallist", and onActivityResult reads the updated
                    // list back from the same key.
                    mintent.putExtra("locallist", localList);
                    mintent.putExtra("showtype", "0");
                    startActivityForResult(mintent, 0);
                }
                    break;
            }
        }
    }
}
