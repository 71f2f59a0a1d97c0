/*
 * Runs as a started service that polls the server on a java.util.Timer and raises status-bar
 * alerts. onCreate builds the two handlers and the NwConnect connection, then schedules seven
 * timer tasks at staggered first delays. The upload and fetch methods here either post results to
 * handler or pass them to request callbacks, and every alert goes through the private notify,
 * which checks the push setting each time. onDestroy cancels the timer, so no new pass starts
 * after the service stops.
 */
package com.obvalin.innervation.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.activity.NotificationDetails;
import com.obvalin.innervation.activity.ReadMyResumeActivity;
import com.obvalin.innervation.activity.RecommendJobActivity;
import com.obvalin.innervation.connection.NwConnect;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.fragment.UserCenterFragment;
import com.obvalin.innervation.model.NotificationInfo;
import com.obvalin.innervation.model.RecommendJobInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.AppMsgPushParser;
import com.obvalin.innervation.parser.RecommendJobParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.ResumeRecordParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

import java.util.HashMap;
import java.util.Timer;

import org.json.JSONException;

/**
 * 后台服务 (启动页 startService): 定时上传行为日志和流量, 取推荐职位, 简历查看记录, @我的回复和每日推送消息,
 * 有新内容时发通知栏提醒
 */
public final class ActionLogService extends Service {

    /** sh_innervation 中记录当天已取到推送消息的日期 (yyyy-MM-dd) */
    public static final String ACTION_LOG_DATE = "action_log_date";

    /** 主线程的消息处理 (ActionLogHandler, arg1 10-14) */
    public Handler handler;

    /** UserIdMessageTask 送来 userId (arg1 13) */
    public Handler messageHandler;

    /** 定时任务每次从 sh_innervation 读出的 userId */
    public String userId;

    /** 在主线程建立, 上传结果回到主线程 */
    NwConnect connect;

    /**
     * One Timer thread runs all seven tasks in turn, so a slow request in one task delays the
     * others.
     */
    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new ActionLogHandler(this);
        messageHandler = new ActionLogHandler(this);
        connect = new NwConnect();
        timer = new Timer();
        // schedule uses a fixed delay. This task first runs 5 s after creation, then 5 min after
        // the actual start of each previous run. The first delays range from 5 s to 2 min, so the
        // tasks do not all start at once.
        timer.schedule(new ActionLogTimerTask(this), 5 * 1000, 5 * 60 * 1000); // 未读消息数
        timer.schedule(new UserIdLoadTask(this), 10 * 1000, 60 * 60 * 1000); // 推荐职位
        timer.schedule(new ReplyCountTimerTask(this), 20 * 1000, 10 * 60 * 1000); // @我的回复
        timer.schedule(new UserIdMessageTask(this), 30 * 1000, 30 * 60 * 1000); // 简历查看记录
        timer.schedule(new ActionLogTask(this), 40 * 1000, 60 * 60 * 1000); // 每日推送消息
        timer.schedule(new LogSyncTask(this), 60 * 1000, 30 * 60 * 1000); // 行为日志
        timer.schedule(new FlowUploadTask(this), 2 * 60 * 1000, 30 * 60 * 1000); // 流量
    }

    @Override
    public void onDestroy() {
        // Cancelling drops every scheduled task and ends the timer thread; a task already running
        // still finishes its current pass.
        timer.cancel();
        super.onDestroy();
    }

    public static String getPrefActionLoggedDate() {
        // Returns the preference key name itself, not a stored date.
        return ACTION_LOG_DATE;
    }

    public static int getAppIcon() {
        return R.drawable.ic_launcher;
    }

    /**
     * 上传本地行为日志 (actionlog 表), 成功后由 ActionLogClearCallback 清空
     */
    public static void uploadActionLogs(ActionLogService service) {
        LocalDataRepository repository = new LocalDataRepository(service);
        // logs stays null when building the JSON throws, and then nothing is sent.
        String logs = null;
        try {
            logs = repository.getActionLogJson(new CarrierDetector(service).getCarrierCode(), Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (logs == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("method", "isw.user.action.log");
        params.put("logs", logs);
        // The same repository instance goes to ActionLogClearCallback, so it clears the table
        // these logs were read from.
        service.connect.sendRequest("http://203.0.113.10:8070/", params, null, NwConnect.HttpMethod.POST,
                new ActionLogClearCallback(service, repository));
    }

    /**
     * 加载用户常用数据: 每天第一次取推荐职位存入本地 (与 RecommendJobManager 同一标记), 有推荐时提醒
     */
    public static void loadUserData(ActionLogService service, String userId) {
        PreferenceStore preferences = new PreferenceStore(service, "sh_innervation");
        // The mark is kept per user and holds the last day with a successful fetch, so a second
        // call on the same calendar day returns at once.
        String cacheKey = "recommendJob-user-" + userId;
        String today = DateUtil.formatCurrentTime("yyyy-MM-dd");
        if (today.equals(preferences.getString(cacheKey))) {
            return;
        }
        RequestObject requestObject = new RequestObject();
        requestObject.method = "isw.job.recommend.list";
        requestObject.map.put("userid", userId);
        // fetchXml hands back the parsed response directly, so this method waits for the reply
        // before it goes on.
        ResponseObject response = ResponseParser.fetchXml(RequestBuilder.build(requestObject),
                new RecommendJobParser());
        // Only code "1" records today. Any other code leaves the old mark in place, so the next
        // call tries again.
        if ("1".equals(response.code)) {
            preferences.saveString(cacheKey, today);
            if (response.dataList != null && !response.dataList.isEmpty()) {
                LocalDataRepository jobStore = new LocalDataRepository(service);
                // Items are saved from last to first. Each item's location gets the region name
                // put in front of it, in place, before it is saved.
                for (int i = response.dataList.size() - 1; i >= 0; i--) {
                    RecommendJobInfo item = (RecommendJobInfo) response.dataList.get(i);
                    item.location = item.regionname + item.location;
                    jobStore.saveRecommendJob(item, userId);
                }
                Message m = service.handler.obtainMessage();
                // arg1 10 marks this as the recommended-job result, and obj carries the list size
                // as an Integer.
                m.arg1 = 10;
                m.obj = response.dataList.size();
                m.sendToTarget();
            }
        }
    }

    /**
     * 定时刷新系统消息, @我的回复和申请状态的未读数 (首页和个人中心的角标)
     */
    public void onTimerTick() {
        // Nothing is refreshed while the user is logged out.
        if (UserCenterFragment.isLoggedIn()) {
            NotificationCounter.getInstance().refreshCounts(this);
        }
    }

    /**
     * 查询未读的简历查看记录, 有企业看了简历时由 ResumeVisitCallback 提醒
     */
    public void fetchResumeVisits(String userId) {
        ResumeRecordParser.MyRequestBody body = new ResumeRecordParser.MyRequestBody(ResumeRecordParser.UNREAD);
        body.setParameter(userId);
        RequestSender.send("http://203.0.113.40:8088/", body, new TimeoutQuery(this), new ResumeVisitCallback(this));
    }

    /**
     * 取当天的推送消息, PushResponseCallback 提醒并记下日期
     */
    public void fetchPushMessage() {
        // This uses the session's currentUserId, not the userId field that the timer tasks fill
        // from preferences.
        RequestSender.send("http://203.0.113.10:8088/",
                new AppMsgPushParser.MyRequestBody().setParameter(AppConstants.currentUserId), new TimeoutQuery(this),
                new PushResponseCallback(this));
    }

    /** 简历被查看的提醒 */
    public void notifyResumeViewed(String text) {
        // Each kind of alert has its own id: 10 for jobs, 11 for system messages, 12 for resume
        // views and 13 for pushes. A new alert replaces the last one of the same kind but leaves
        // the other kinds alone.
        notify(12, getString(R.string.app_name), text, new Intent(this, ReadMyResumeActivity.class));
    }

    /** 推荐职位的提醒 */
    public void notifyRecommendJobs(String title, String text) {
        notify(10, title, text, new Intent(this, RecommendJobActivity.class));
    }

    /** 系统消息的提醒 */
    public void notifySysMessage(NotificationInfo info) {
        Intent intent = new Intent(this, NotificationDetails.class);
        intent.putExtra("id", info.id);
        intent.putExtra("time", info.sysTime);
        notify(11, info.title, info.summary, intent);
    }

    /** 推送消息的提醒 */
    public void notifyPushMessage(String message) {
        notify(13, getString(R.string.app_name), message, new Intent(this, HomePageActicvity.class));
    }

    /**
     * 通知栏提醒, 消息设置里关了消息推送时不提醒
     */
    private void notify(int id, String title, String text, Intent intent) {
        // The setting is read on every call, so turning pushes off stops new alerts at once.
        if (!new PreferenceStore(this, "sh_innervation").isMessagePushEnabled()) {
            return;
        }
        // A service has no activity task of its own, so starting an activity from it needs
        // NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(getAppIcon());
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setAutoCancel(true);
        // The id is also the request code. With FLAG_UPDATE_CURRENT, a later alert of the same
        // kind updates the extras of the existing intent, for example a newer system message's id
        // and time.
        builder.setContentIntent(PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(id, builder.getNotification());
    }
}
