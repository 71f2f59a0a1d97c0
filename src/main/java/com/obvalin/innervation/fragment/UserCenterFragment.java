/*
 * Builds and drives the user center tab. onCreateView inflates the views and wires the click
 * listeners, then either starts a login check or posts message 0 to UserCenterHandler. The handler
 * loads user info on a UserInfoLoader thread and fills the views from HomeFragment.userInfo. Login
 * changes arrive as local broadcasts to LoginReceiver, badge counts arrive from
 * NotificationCounter through the listener methods, and returns from launched screens arrive in
 * onActivityResult by request code. The helper listener and handler classes share state with this
 * fragment through package-private fields such as dataReady, hasResume, headBitmap and
 * phoneBinder.
 */
package com.obvalin.innervation.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.activity.DeliverListActivity;
import com.obvalin.innervation.activity.EditBasicInfoActivity;
import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.activity.MyResumeActivity;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.BaseParser;
import com.obvalin.innervation.parser.LogonParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.UserInfoParser;
import com.obvalin.innervation.parser.UserOperationParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.BitmapUtils;
import com.obvalin.innervation.util.CheckBindManager;
import com.obvalin.innervation.util.ImageLoader;
import com.obvalin.innervation.util.ImageViewLoader;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.NotificationCounter;
import com.obvalin.innervation.util.NotificationListener;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.view.PopupDialog;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UserCenterFragment extends BaseFragment implements NotificationListener {
    /**
     * Fetches the current user's data off the main thread and reports back through handler: what
     * carries the outcome, arg1 the request type, and obj the parsed UserInfo or an error string.
     */
    class UserInfoLoader implements Runnable {
        private String errorMessage = "";
        private int requestType = -1;

        public UserInfoLoader() {
            errorMessage = "";
            requestType = 2;
        }

        @Override
        public final void run() {
            RequestObject theRequest = new RequestObject();
            if (requestType == 2) {
                theRequest.method = "isw.user.get";
            } else if (requestType == 4) {
                theRequest.method = "isw.user.resume.exist";
            }
            // The user id is read when the thread runs, so a login or logout between posting and
            // running changes which user is queried.
            theRequest.map.put("userid", AppConstants.currentUserId);
            String theRequestXml = RequestBuilder.build(theRequest);
            BaseParser theParser = null;
            if (requestType == 2) {
                theParser = new UserInfoParser();
            } else if (requestType == 4) {
                theParser = new LogonParser(getActivity());
            }
            Message message;
            // Obtained up front so that every outcome below fills the same message; the early
            // returns taken when the fragment is no longer current leave it unsent.
            message = handler.obtainMessage();
            try {
                ResponseObject theResponse = ResponseParser.fetchXml(theRequestXml, theParser);
                if (!HomePageActicvity.isCurrentFragment(UserCenterFragment.class)) {
                    return;
                }
                // A code of "1" means success. Any other code sends what -1 with the server's msg,
                // and a null code or an exception sends what -1 with the network_error string.
                if (theResponse.code != null) {
                    if (theResponse.code.equals("1")) {

                        message.arg1 = requestType;
                        if (requestType == 2) {
                            if (theResponse.dataList != null && theResponse.dataList.size() > 0) {
                                message.obj = theResponse.dataList.get(0);
                                // hasResume becomes true whenever at least one user record came
                                // back; ResumeClickListener opens the resume screen only once it
                                // is set.
                                hasResume = (theResponse.dataList.size() > 0);
                            }
                            // what 3 is sent even when dataList is null or empty, with obj left
                            // null.
                            message.what = 3;
                        } else if (requestType == 4) {
                            message.obj = ((LogonParser) theParser).getString();
                            message.what = 5;
                        }

                    } else {
                        if (!HomePageActicvity.isCurrentFragment(UserCenterFragment.class)) {
                            return;
                        }
                        message.what = -1;
                        errorMessage = theResponse.msg;
                        message.arg1 = -1;
                        message.obj = errorMessage;
                    }

                } else {
                    if (!HomePageActicvity.isCurrentFragment(UserCenterFragment.class)) {
                        return;
                    }
                    message.what = -1;
                    errorMessage = getResources().getString(R.string.network_error);
                    message.arg1 = -1;
                    message.obj = errorMessage;
                }

            } catch (Exception e) {
                if (!HomePageActicvity.isCurrentFragment(UserCenterFragment.class)) {
                    return;
                }
                message.what = -1;
                errorMessage = getResources().getString(R.string.network_error);
                message.arg1 = -1;
                message.obj = errorMessage;
                e.printStackTrace();
            }
            handler.sendMessage(message);

        }
    }
    /**
     * Listens for the local broadcast action named after this class. A missing or empty mark extra
     * means the login state changed, and the mark refresh_mention_me only redraws the badges.
     */
    final class LoginReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && broadcastAction.equals(intent.getAction())) {
                String flag = intent.getStringExtra("mark");
                if (TextUtils.isEmpty(flag)) {
                    // On logout the tab shows a logged-out placeholder, and the HomePageActicvity
                    // found on the activity stack, if there is one, switches to its home tab. On
                    // login, message 0 reloads everything.
                    if (!isLoggedIn()) {
                        // show user center
                        headImage.setVisibility(View.GONE);
                        userName.setText("您尚未登录");
                        rootView.setVisibility(View.VISIBLE);

                        // return to home page.
                        ActivityStack.getInstance();
                        Activity topTask = null;
                        // Takes the first instance whose class is exactly HomePageActicvity; the
                        // exact class match means a subclass is not picked.
                        for (Activity ac : ActivityStack.getInstance().activities) {
                            if (ac.getClass() == HomePageActicvity.class) {
                                topTask = ac;
                                break;
                            }
                        }
                        HomePageActicvity homePage = (HomePageActicvity) topTask;
                        if (homePage != null) {
                            homePage.selectHomeTab();
                        }
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                } else if ("refresh_mention_me".equals(flag)) {
                    refreshBadges();
                }
            }
        }
    }

    /**
     * Cleared each time the view is created.
     */
    public static String pendingUserId;
    /**
     * Action string for LoginReceiver, equal to the simple class name "UserCenterFragment";
     * senders of the broadcast must use this value.
     */
    public static final String broadcastAction = UserCenterFragment.class.getSimpleName();
    /**
     * One LogonHelper shared by all instances and by the static requireLogin methods.
     */
    private static LogonHelper loginChecker = new LogonHelper();

    /**
     * Logged in means a non-empty AppConstants.currentUserId; null and empty both count as logged
     * out.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(AppConstants.currentUserId);
    }

    /**
     * Registered in onCreateView and unregistered in onDestroy.
     */
    private LoginReceiver loginReceiver = new LoginReceiver();

    /** 宿主页面 */
    private android.support.v4.app.FragmentActivity activity;

    ImageView headImage = null;
    ImageView userBackground = null;
    TextView userName = null;
    TextView userPhone = null;
    private TextView editProfile = null;

    TextView rssNum = null;
    TextView collectNum = null;
    TextView deliverNum = null;
    private TextView deliverStatusNum = null;
    PopupDialog actionSheet;

    /**
     * Latest head bitmap. It is set from userInfo, from a newly chosen photo as a 180 by 180
     * thumbnail, or by HeadImageCallback.
     */
    Bitmap headBitmap = null;
    /**
     * Suffix of the image cache key "sd" + headCacheIndex, which is used both when the head image
     * is loaded and when it is released in onDestroy.
     */
    int headCacheIndex = 0;
    private TextView vipUpgrade = null;
    private ImageView usersTypeIcon = null;
    TextView bindUserIcon = null;
    ImageView membersTrainingHot = null;
    /**
     * UserCenterHandler clears this when a load starts and sets it true at the end of each message
     * it doesn't drop. The share and VIP listeners ignore taps while it is false.
     */
    boolean dataReady = false;

    private TextView suggestionNum;
    private TextView sysNotifyNum;

    View rootView;
    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs it.
     */
    Handler handler = new UserCenterHandler(this);
    View.OnClickListener myRssListener = new MyRssClickListener(this);
    View.OnClickListener sysNotifyListener = new SystemNotificationClickListener(this);
    View.OnClickListener suggestionListener = new SuggestionClickListener(this);
    View.OnClickListener collectListener = new CollectRecordClickListener(this);
    View.OnClickListener applyListener = new DeliverListClickListener(this);
    View.OnClickListener backgroundListener = new AvatarMenuClickListener(this);
    View.OnClickListener headListener = new AvatarDialogClickListener(this);
    View.OnClickListener profileListener = new EditProfileClickListener(this);
    View.OnClickListener basicInfoListener = new ResumeClickListener(this);
    View.OnClickListener settingListener = new SettingClickListener(this);
    CheckBindManager.BindListener bindListener = new BindStatusListener(this);
    /**
     * Written by UserInfoLoader on a background thread and read by ResumeClickListener.
     */
    boolean hasResume;
    CheckBindManager phoneBinder;

    /**
     * Sends the user operation request for the current user, with a TimeoutQuery tied to the host
     * activity; UserInfoCallback receives the result for this fragment.
     */
    final void requestUserOperations() {
        RequestSender requestSender = new RequestSender();
        TimeoutQuery subscriber = new TimeoutQuery(activity);
        UserOperationParser.MyRequestBody requestBody = new UserOperationParser.MyRequestBody();
        requestBody.setParameter(AppConstants.currentUserId);
        requestSender.send("http://203.0.113.10:8088/", requestBody, subscriber, new UserInfoCallback(this));
    }

    /**
     * A badge is shown only for a positive count. A sysMsgCount of "0" or empty hides the system
     * notice badge.
     */
    private void refreshBadges() {
        if (AppConstants.replyCount > 0) {
            // Appending "" turns the int count into text, because setText with a bare int would be
            // taken as a resource id.
            suggestionNum.setText(AppConstants.replyCount + "");
            suggestionNum.setVisibility(View.VISIBLE);
        } else {
            suggestionNum.setVisibility(View.GONE);
        }
        if ("0".equals(AppConstants.sysMsgCount) || TextUtils.isEmpty(AppConstants.sysMsgCount)) {
            sysNotifyNum.setVisibility(View.GONE);
        } else {
            sysNotifyNum.setText(AppConstants.sysMsgCount);
            sysNotifyNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loading indicator on form, then runs the shared login check with listener;
     * requireLoginSilently does the same without the indicator.
     */
    public static void requireLogin(BaseActivity form, ActivityStack.ActivityStateListener listener) {
        form.showLoading();
        loginChecker.checkLoginState(form, listener);
    }

    private void uploadHeadImage(File imageFile) {
        // Uploads on a new thread, so the file and network work stays off the main thread.
        new Thread(new AvatarUploadTask(this, imageFile)).start();
    }

    public static void requireLoginSilently(BaseActivity form, ActivityStack.ActivityStateListener listener) {
        loginChecker.checkLoginState(form, listener);
    }

    // "2" is the gold membership, "1" the white one
    void updateVipBadge(String vip) {
        // Changes views only while this fragment is current. Any vip value other than "1" or "2",
        // null included, hides the member icon and shows the upgrade link.
        if (HomePageActicvity.isCurrentFragment(UserCenterFragment.class)) {
            if ("2".equals(vip)) {
                vipUpgrade.setVisibility(View.GONE);
                usersTypeIcon.setVisibility(View.VISIBLE);
                usersTypeIcon.setImageResource(R.drawable.gold_members);
            } else if ("1".equals(vip)) {
                vipUpgrade.setVisibility(View.VISIBLE);
                usersTypeIcon.setVisibility(View.VISIBLE);
                usersTypeIcon.setImageResource(R.drawable.white_members);
            } else {
                vipUpgrade.setVisibility(View.VISIBLE);
                usersTypeIcon.setVisibility(View.GONE);
            }
        }
    }

    void showOperationCounts() {
        // Reads the counts from HomeFragment.userOperation, so call this only after that object
        // has been set.
        rssNum.setText(HomeFragment.userOperation.getAttentionEnt());
        collectNum.setText(HomeFragment.userOperation.getCollectTotal());
        deliverNum.setText(HomeFragment.userOperation.getDeliverResume());
    }

    /**
     * Asks the host activity to reload its data, then hides the first button of the avatar action
     * sheet.
     */
    @Override
    public final void applyTheme() {
        ((HomePageActicvity) activity).onLoadData();
        actionSheet.hideFirstButton();
    }

    /**
     * Starts phone binding; the phone text can be tapped only while BindStatusListener reports the
     * phone as unbound.
     */
    final class PhoneClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            phoneBinder.startBind();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The casts below need the host to be a FragmentActivity, a BaseActivity and, for
        // switching tabs, a HomePageActicvity.
        this.activity = (android.support.v4.app.FragmentActivity) activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.usercenter, container, false);
        headImage = (ImageView) rootView.findViewById(R.id.ivHead_usercenter);
        // A round default head is shown until user info arrives.
        headImage.setImageBitmap(ImageViewLoader.toRoundBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.user_head_def)));
        userName = (TextView) rootView.findViewById(R.id.tvUserName_usercenter);
        headImage.setOnClickListener(headListener);

        userBackground = (ImageView) rootView.findViewById(R.id.user_bg);
        // Reads HomeFragment.userInfo directly, so it must already be set when the view is
        // created.
        userBackground.setImageResource(HomeFragment.userInfo.getUserBackground());
        userBackground.setOnClickListener(backgroundListener);

        userName.setOnClickListener(profileListener);
        userPhone = (TextView) rootView.findViewById(R.id.user_phone);
        userPhone.setOnClickListener(new PhoneClickListener());

        editProfile = (TextView) rootView.findViewById(R.id.edit_profile);
        editProfile.setOnClickListener(profileListener);

        rssNum = (TextView) rootView.findViewById(R.id.rss_num);
        collectNum = (TextView) rootView.findViewById(R.id.collect_num);
        deliverNum = (TextView) rootView.findViewById(R.id.deliver_num);
        deliverStatusNum = (TextView) rootView.findViewById(R.id.deliver_status_num);
        RelativeLayout basicInfo = (RelativeLayout) rootView.findViewById(R.id.rlBasicInfo_usercenter);
        View mCollect = rootView.findViewById(R.id.rlCollect_usercenter);
        View apply = rootView.findViewById(R.id.rlApply_usercenter);
        RelativeLayout setting = (RelativeLayout) rootView.findViewById(R.id.setting);
        basicInfo.setOnClickListener(basicInfoListener);
        setting.setOnClickListener(settingListener);

        mCollect.setOnClickListener(collectListener);
        apply.setOnClickListener(applyListener);

        membersTrainingHot = (ImageView) rootView.findViewById(R.id.members_traing_hot);

        final PreferenceStore memberConfig = new PreferenceStore(activity);
        // The members-training marker shows while key_member_rating reads 0; VipClickListener
        // saves 1 on the first tap, which hides it on later views.
        if (memberConfig.getInt("key_member_rating") == 0) {
            membersTrainingHot.setVisibility(View.VISIBLE);
        }

        rootView.findViewById(R.id.my_rss).setOnClickListener(myRssListener);
        rootView.findViewById(R.id.sys_notify).setOnClickListener(sysNotifyListener);
        rootView.findViewById(R.id.vip_level_bar).setOnClickListener(new VipClickListener(this, memberConfig));
        rootView.findViewById(R.id.rlsharefriend_usercenter).setOnClickListener(new ShareClickListener(this));
        rootView.findViewById(R.id.suggestion_bar).setOnClickListener(suggestionListener);

        vipUpgrade = (TextView) rootView.findViewById(R.id.vip_upgrade);
        usersTypeIcon = (ImageView) rootView.findViewById(R.id.users_type);
        bindUserIcon = (TextView) rootView.findViewById(R.id.ivBindUser_bind_phone);
        suggestionNum = (TextView) rootView.findViewById(R.id.suggestion_num);
        sysNotifyNum = (TextView) rootView.findViewById(R.id.sys_notify_num);
        pendingUserId = null;
        // A new CheckBindManager is made for each view; BindStatusListener reads its phone field
        // once binding is confirmed.
        phoneBinder = new CheckBindManager((BaseActivity) activity);
        phoneBinder.setListener(bindListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(broadcastAction);
        // Unregistering first keeps a recreated view from registering the same receiver twice.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(loginReceiver);
        LocalBroadcastManager.getInstance(activity).registerReceiver(loginReceiver, intentFilter);

        // start the login process or load the user data
        if (!isLoggedIn()) {
            // When logged out, the content stays hidden and LogonCheckListener handles the result
            // of the login check; when logged in, message 0 loads all data.
            rootView.setVisibility(View.GONE);
            BaseActivity theForm = (BaseActivity) activity;
            theForm.showLoading();
            loginChecker.checkLoginState(theForm, new LogonCheckListener(this, theForm));
        } else {
            handler.sendEmptyMessage(0);
        }

        // Paired with removeListener in onDestroyView.
        NotificationCounter.getInstance().addListener(this);
        return rootView;
    }

    /**
     * Dispatches on the request code the launching code used: 0 from ResumeClickListener, 1 from
     * the settings and share listeners and the logon helper, and 3 from VipClickListener. The
     * camera and gallery codes save and upload a new head image.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            // The static flags are reset after use, so the next return does not reload again.
            if (EditBasicInfoActivity.infoChanged || MyResumeActivity.resumeUpdated) {
                handler.sendEmptyMessage(2);
                EditBasicInfoActivity.infoChanged = false;
                MyResumeActivity.resumeUpdated = false;
            }
        } else if (2 == requestCode) {
            // A user who logged out there is sent to the home tab; otherwise message 0 reloads
            // everything.
            if (!isLoggedIn()) {
                ((HomePageActicvity) activity).selectHomeTab();
            } else {
                handler.sendEmptyMessage(0);
            }
        } else if (1 == requestCode) {
            if (!isLoggedIn()) {
                ((HomePageActicvity) activity).selectHomeTab();
            } else {
                NotificationCounter.getInstance().refreshCounts(activity);
                requestUserOperations();
                // listChanged is consumed here, so the VIP badge is redrawn once per change.
                if (DeliverListActivity.listChanged) {
                    DeliverListActivity.listChanged = false;
                    updateVipBadge(HomeFragment.userInfo.getVip());
                }
            }
        } else if (3 == requestCode) {
            // Reloads only when the upgrade link is still visible but the cached userInfo already
            // reports vip "2", meaning the views lag behind the data.
            if (vipUpgrade.getVisibility() == View.VISIBLE && "2".equals(HomeFragment.userInfo.getVip())) {
                handler.sendEmptyMessage(2);
            }
        } else if (requestCode == 5633) {
            // head image taken by the camera
            if (resultCode == Activity.RESULT_OK) {
                // Reads the photo from imageDirectory + currentUserId + ".jpg" (user id 42 gives
                // imageDirectory + "42.jpg") and writes the rotated image back to the same file.
                String filePath = new StringBuilder().append(AppConstants.imageDirectory)
                        .append(AppConstants.currentUserId).append(".jpg").toString();
                File headFile = new File(filePath);
                try {
                    headFile.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                Bitmap file = BitmapUtils.decodeSampledBitmap(filePath);
                // Rotates by the angle read from the file's EXIF data, so the pixels of the
                // re-encoded JPEG, which carries no EXIF, show the photo the right way up.
                int imageOritation = BitmapUtils.readExifRotation(filePath);
                file = BitmapUtils.rotateBitmap(imageOritation, file);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(headFile);

                    file.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    // A mutable ARGB_8888 copy is cut to a 180 by 180 thumbnail for display, while
                    // the full-size bitmap is the one written to the file.
                    headBitmap = file.copy(Bitmap.Config.ARGB_8888, true);
                    headBitmap = ThumbnailUtils.extractThumbnail(headBitmap, 180, 180);
                    headImage.setImageBitmap(ImageViewLoader.toRoundBitmap(headBitmap));

                    fos.flush();
                    fos.close();
                    // The upload starts only after the stream is flushed and closed, so the task
                    // reads the complete file.
                    uploadHeadImage(headFile);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

        } else if (requestCode == 5634) {
            // head image picked from the gallery
            if (data != null && data.getData() != null) {
                ContentResolver resolver = activity.getContentResolver();
                String filePath = new StringBuilder().append(AppConstants.imageDirectory)
                        .append(AppConstants.currentUserId).append(".jpg").toString();
                FileOutputStream fos = null;
                try {
                    // The content stream is opened twice, once to compute the options and once to
                    // decode with them, because a consumed stream cannot be read again.
                    BitmapFactory.Options option = BitmapUtils.computeSampleOptions(resolver.openInputStream(data.getData()));
                    Bitmap originalBitmap = BitmapUtils.decodeThumbnail(resolver.openInputStream(data.getData()), option);
                    headBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    headBitmap = ThumbnailUtils.extractThumbnail(headBitmap, 180, 180);
                    headImage.setImageBitmap(ImageViewLoader.toRoundBitmap(headBitmap));

                    File headFile = new File(filePath);
                    if (!headFile.exists()) {
                        headFile.createNewFile();
                    }
                    fos = new FileOutputStream(headFile);
                    // The decoded, sampled bitmap is written as the user's head file, replacing
                    // any earlier contents.
                    originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    uploadHeadImage(headFile);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (requestCode == 4) {
            // Reapplies the background resource from HomeFragment.userInfo, which the launched
            // screen may have changed.
            userBackground.setImageResource(HomeFragment.userInfo.getUserBackground());

        }

    }

    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The action sheet needs the activity stored in onAttach, which runs before onCreate.
        actionSheet = new PopupDialog(activity);
    }

    @Override
    public final void onSysMsgCountChanged() {
        // A change in either the system message count or the reply count redraws both badges
        // through refreshBadges.
        refreshBadges();
    }

    @Override
    public final void onReplyCountChanged() {
        refreshBadges();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stops count callbacks once the views they write to are gone.
        NotificationCounter.getInstance().removeListener(this);
    }

    @Override
    public final void onApplyCountChanged() {
        // The delivery status badge shows only for vip "2" users with a positive applyCount; a
        // null userInfo hides it.
        if (HomeFragment.userInfo != null && "2".equals(HomeFragment.userInfo.getVip()) && AppConstants.applyCount > 0) {
            deliverStatusNum.setText(AppConstants.applyCount + "");
            deliverStatusNum.setVisibility(View.VISIBLE);
        } else {
            deliverStatusNum.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The receiver stays registered from onCreateView until here, across any recreation of the
        // view.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(loginReceiver);
        ImageLoader theImageLoader = new ImageLoader();
        if (HomeFragment.userInfo != null && !TextUtils.isEmpty(HomeFragment.userInfo.headimage)) {
            // Must use the same "sd" + headCacheIndex key that UserCenterHandler passes to
            // ImageViewLoader.loadImage.
            theImageLoader.releaseImage(HomeFragment.userInfo.headimage, "sd" + headCacheIndex);
        }
    }
}
