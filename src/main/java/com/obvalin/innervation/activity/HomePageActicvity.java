/*
 * Hosts the four main tabs as support fragments inside one content frame, switched by a radio
 * group. A tab's fragment is added on its first selection and shown or hidden after that. The one
 * on screen is kept in a static field that isCurrentFragment reads. The activity also registers
 * with NotificationCounter; each count callback recomputes the message badge from shared
 * AppConstants values. It restyles the tabs for the stored theme and asks for a second back press
 * within 2 seconds before it finishes every tracked activity.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.fragment.FindFragment;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.fragment.InfoFragment;
import com.obvalin.innervation.fragment.UserCenterFragment;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ClickDebouncer;
import com.obvalin.innervation.util.NotificationCounter;
import com.obvalin.innervation.util.NotificationListener;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.view.InviteCodeController;

public class HomePageActicvity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, NotificationListener {

    private FrameLayout layoutContent;
    private RadioGroup tabGroup;
    private RadioButton homeBtn, infoBtn, myFindBtn, userInfoBtn;
    private TextView messageCountView;
    private int selectedButtonId = R.id.rBtnHome_home_page;
    /**
     * Stops the action log for the tab selection that onCreate or selectHomeTab makes
     * programmatically. Each tab change sets it back to false.
     */
    private boolean firstSelect = true;
    /**
     * Its busy flag marks that a first back press is waiting; its resetTask clears that state.
     */
    private ClickDebouncer backPressHelper;
    
    private InfoFragment infoFragment;
    /**
     * This is static, so it is shared by every instance and readable without one. Each instance's
     * onCreate clears it before its first tab change.
     */
    private static Fragment currentFragment;
	public HomeFragment homeFragment;
	private FindFragment findFragment;
	private UserCenterFragment userCenterFragment;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page);
        findXLayoutView();
        prefs = new PreferenceStore(HomePageActicvity.this, "sh_innervation");
        
    	// 检查是否有邀请码等待激活，有则显示输入激活码界面
    	SharedPreferences sp = getSharedPreferences("key_activate_invite", MODE_PRIVATE);
    	// The flag is read under the current user's id, so each user has their own pending-invite
    	// state.
    	boolean needInvite = sp.getBoolean(AppConstants.currentUserId, false);
    	if (needInvite) {
    		InviteCodeController inviteCodeController = new InviteCodeController(this);
    		inviteCodeController.showInviteDialog();
    	}
		
		// Removed again in onDestroy, so that a destroyed instance no longer gets badge updates.
		NotificationCounter.getInstance().addListener(this);
        // A fragment left by an earlier instance belongs to that instance's fragment manager, so
        // it is dropped, not hidden.
        currentFragment = null;
        // Called directly, not through a checked-state change, so the home fragment is added and
        // shown immediately. firstSelect is still true, so nothing is logged.
        onCheckedChanged(tabGroup, R.id.rBtnHome_home_page);
        backPressHelper = new ClickDebouncer();
    }
    
    
    
    @Override
	protected void onDestroy() {
    	super.onDestroy();
		NotificationCounter.getInstance().removeListener(this);
    }
    public static boolean isCurrentFragment(Class<?> clazz) {
    	// Compares exact classes, so a subclass of the given class does not match.
    	return (currentFragment.getClass() == clazz);
    }

	/** 关联XML文件中的控件 */
    private void findXLayoutView() {
        layoutContent = (FrameLayout) findViewById(R.id.llContent_home_page);
        tabGroup = (RadioGroup) findViewById(R.id.rGroupTab_home_page);
        tabGroup.setOnCheckedChangeListener(this);
        homeBtn = (RadioButton) findViewById(R.id.rBtnHome_home_page);
        infoBtn = (RadioButton) findViewById(R.id.rBtnInfo_home_page);
        myFindBtn = (RadioButton) findViewById(R.id.rBtnFind_home_page);
        userInfoBtn = (RadioButton) findViewById(R.id.rBtnI_home_page);
        messageCountView = (TextView) findViewById(R.id.message_num);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == R.id.rGroupTab_home_page) {
            // The hide of the old fragment and the add or show of the new one go into one
            // transaction. After commit they take effect together, and two fragments are never
            // visible at once.
            android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Each tab's fragment is created and added once, on its first selection, and reused
            // after that. The fragment shown before goes through ft.hide first.
            if (currentFragment != null) {
            	ft.hide(currentFragment);
            }
            switch (checkedId) {
                case R.id.rBtnHome_home_page:
                	// Each tab logs its own action code, but only when the user picked it
                	// (firstSelect false).
                	if (!firstSelect) SplashActivity.recordActionLog(this, "137");
                	if (homeFragment == null) {
            			homeFragment = new HomeFragment();
            			ft.add(R.id.llContent_home_page, homeFragment);
            		}else{
            			ft.show(homeFragment);
            		}
                	currentFragment = homeFragment;
                    break;
                case R.id.rBtnInfo_home_page:
                	if (!firstSelect) SplashActivity.recordActionLog(this, "138");
                	if (infoFragment == null) {
            			infoFragment = new InfoFragment();
            			ft.add(R.id.llContent_home_page, infoFragment);
            		}else{
            			ft.show(infoFragment);
            		}
                	currentFragment = infoFragment;
                    break;
                case R.id.rBtnFind_home_page:
                	if (!firstSelect) SplashActivity.recordActionLog(this, "139");
                	if (findFragment == null) {
						findFragment = new FindFragment();
						ft.add(R.id.llContent_home_page, findFragment);
            		}else{
            			ft.show(findFragment);
            		}
                	currentFragment = findFragment;
                    break;
                case R.id.rBtnI_home_page:
                	if (!firstSelect) SplashActivity.recordActionLog(this, "134");
                	if (userCenterFragment == null) {
                		userCenterFragment = new UserCenterFragment();
                		ft.add(R.id.llContent_home_page, userCenterFragment);
            		}else{
            			ft.show(userCenterFragment);
            		}
                	currentFragment = userCenterFragment;
                    break;
            }
            ft.commit();
            selectedButtonId = checkedId;
            firstSelect = false;
        }
    }

    /**
     * 加载主题
     */
    @Override
    public final void onLoadData() {
        // Theme keys 2, 3 and 4 select their own color and icon sets. Any other value, 1 included,
        // falls to the theme01 set.
        int themeKey = new PreferenceStore(this).getTheme();
        if (themeKey == 2) {
            ColorStateList themeList = getResources().getColorStateList(R.color.theme02_home_tab);
            applyTabStyle(homeBtn, R.drawable.theme02_home_tab01_selector, themeList);
            applyTabStyle(infoBtn, R.drawable.theme02_home_tab02_selector, themeList);
            applyTabStyle(myFindBtn, R.drawable.theme02_home_tab03_selector, themeList);
            applyTabStyle(userInfoBtn, R.drawable.theme02_home_tab04_selector, themeList);
        } else if (themeKey == 3) {
            ColorStateList themeList = getResources().getColorStateList(R.color.theme03_home_tab);
            applyTabStyle(homeBtn, R.drawable.theme03_home_tab01_selector, themeList);
            applyTabStyle(infoBtn, R.drawable.theme03_home_tab02_selector, themeList);
            applyTabStyle(myFindBtn, R.drawable.theme03_home_tab03_selector, themeList);
            applyTabStyle(userInfoBtn, R.drawable.theme03_home_tab04_selector, themeList);
        } else if (themeKey == 4) {
            ColorStateList themeList = getResources().getColorStateList(R.color.theme04_home_tab);
            applyTabStyle(homeBtn, R.drawable.theme04_home_tab01_selector, themeList);
            applyTabStyle(infoBtn, R.drawable.theme04_home_tab02_selector, themeList);
            applyTabStyle(myFindBtn, R.drawable.theme04_home_tab03_selector, themeList);
            applyTabStyle(userInfoBtn, R.drawable.theme04_home_tab04_selector, themeList);
        } else {
            ColorStateList themeList = getResources().getColorStateList(R.color.theme01_home_tab);
            applyTabStyle(homeBtn, R.drawable.theme01_home_tab01_selector, themeList);
            applyTabStyle(infoBtn, R.drawable.theme01_home_tab02_selector, themeList);
            applyTabStyle(myFindBtn, R.drawable.theme01_home_tab03_selector, themeList);
            applyTabStyle(userInfoBtn, R.drawable.theme01_home_tab04_selector, themeList);
        }

    }

    /**
     * 根据不同皮肤应用不同样式
     */
    private void applyTabStyle(RadioButton btn, int drawableId, ColorStateList themeList) {
        btn.setTextColor(themeList);
        Drawable darw = getResources().getDrawable(drawableId);
        // setCompoundDrawables uses the bounds already on the drawable, so they are set to its
        // intrinsic size. Without them the icon would have no size.
        darw.setBounds(0, 0, darw.getIntrinsicWidth(), darw.getIntrinsicHeight());
        // Puts the icon above the tab text.
        btn.setCompoundDrawables(null, darw, null, null);
    }

    private PreferenceStore prefs;
    
    public final void selectHomeTab()
    {
    	// Set before setChecked so that the resulting onCheckedChanged does not log "137". If home
    	// is already checked, setChecked causes no change event, and firstSelect stays true until
    	// the next tab change, which then also goes unlogged.
    	firstSelect = true;
    	final RadioButton homeTab = (RadioButton)tabGroup.findViewById(R.id.rBtnHome_home_page);
    	homeTab.setChecked(true);
    }

    /**
     * 消息数目变化时更新个人中心显示
     */
    @Override
    public final void onApplyCountChanged() {
    	// All three count callbacks rebuild the full total instead of adjusting it, so the order
    	// in which they arrive does not matter.
    	updateMessageBadge();
    }
    
    @Override
    public final void onReplyCountChanged() {
    	updateMessageBadge();
    }
    
    @Override
    public final void onSysMsgCountChanged() {
    	updateMessageBadge();
    }
    
    /** 按2次才能退出程序 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A second back press before resetTask runs finishes every tracked activity and then
			// this one.
			if (backPressHelper.busy) {
				// The activities are finished before this one, so nothing tracked is left behind
				// when the home screen closes.
				if(ActivityStack.getInstance().activities != null && ActivityStack.getInstance().activities.size() != 0){
					for (Activity activity: ActivityStack.getInstance().activities) {
						activity.finish();
					}
					this.finish();
				}else{
					this.finish();
				}
			} else {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				// 2秒后重置状态
				ClickDebouncer helper = backPressHelper;
				// Stays true until resetTask runs on the background looper, 2000 ms later.
				helper.busy = true;
				// resetTask is posted 2000 ms later on a new background thread, so the second
				// press must come within 2 seconds.
				HandlerThread thread = new HandlerThread("doTask");
				thread.start();
				new Handler(thread.getLooper()).postDelayed(helper.resetTask, 2000L);
			}
			// The back key never reaches super.onKeyDown. The activity closes only through the
			// finish calls above; other keys pass through to super.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Refreshes the counts each time the screen returns, so the badge reflects messages that
    	// arrived while another screen was in front.
    	NotificationCounter.getInstance().refreshCounts(currentActivity);
    }
    
    /** 更新个人中心消息数目 */
    private void updateMessageBadge() {
    	// Badge total = parsed sysMsgCount (0 if unparsable) + replyCount + applyCount when the
    	// VIP value is "2". For example, "3" + 2 + 1 = 6. It is shown only when the total is above
    	// 0 and the user is logged in.
    	int msgNum = 0;
    	try {
    		msgNum = Integer.valueOf(AppConstants.sysMsgCount);
       	 } catch (Exception e) {
			e.printStackTrace();
		}
    	

    	msgNum += AppConstants.replyCount;
    	
    	if (HomeFragment.userInfo != null && "2".equals(HomeFragment.userInfo.getVip())) {
    		msgNum += AppConstants.applyCount;
    	}
    	
        // A positive total is still hidden when no user is logged in.
        if (msgNum > 0 && UserCenterFragment.isLoggedIn() ) {
        	messageCountView.setText(new StringBuilder().append(msgNum)
        			.toString());
        	messageCountView.setVisibility(View.VISIBLE);
        } else {
        	messageCountView.setVisibility(View.GONE);
        }
    }
}
