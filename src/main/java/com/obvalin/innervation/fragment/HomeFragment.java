/*
 * Builds and runs the app's home screen: a job preview list, two grids of column shortcuts, a
 * rotating banner, and horizontal logo bars for company salaries and comments, each with a detail
 * panel below. onCreate sets up preferences, follow lists and adapters, and onCreateView wires the
 * views and dialogs. onResume either redraws cached data or sends requests whose callbacks fill
 * the shared lists (homeAdvs, entSalaries, entComments, previews) and call the matching show or
 * refresh method. Shortcut taps go through openColumn, which maps type codes to screens, and
 * through openFollowItem when a column has unread messages. A Handler on this fragment gets the
 * delayed banner message (what 2) and the user-info result posted from a worker thread.
 */
package com.obvalin.innervation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ArticleListActivity;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.activity.CareerTalkActivity;
import com.obvalin.innervation.activity.CustomizedSchoolActivity;
import com.obvalin.innervation.activity.GuideActivity;
import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.activity.JobDetailsActivity;
import com.obvalin.innervation.activity.JobFairActivity;
import com.obvalin.innervation.activity.MembershipDescribeActivity;
import com.obvalin.innervation.activity.MyCareerTalkActivity;
import com.obvalin.innervation.activity.NearWorkActivity;
import com.obvalin.innervation.activity.NotificationDetails;
import com.obvalin.innervation.activity.RecommendJobActivity;
import com.obvalin.innervation.activity.ShareFriendsActivity;
import com.obvalin.innervation.activity.SplashActivity;
import com.obvalin.innervation.adapter.MyFollowGridAdapter;
import com.obvalin.innervation.adapter.PreviewListAdapter;
import com.obvalin.innervation.adapter.ViewPagerAdapter;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.EntComment;
import com.obvalin.innervation.model.EntSalary;
import com.obvalin.innervation.model.HomeAdvModel;
import com.obvalin.innervation.model.MyFollowItemObject;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.RssPreview;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.model.UserOperation;
import com.obvalin.innervation.parser.CutomMadeParser;
import com.obvalin.innervation.parser.EntCommentListParser;
import com.obvalin.innervation.parser.EntSalaryListParser;
import com.obvalin.innervation.parser.HomeAdvParser;
import com.obvalin.innervation.parser.JobRecommandParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.SetEnterpriseMsgReadedParser;
import com.obvalin.innervation.parser.UserFollowListParser;
import com.obvalin.innervation.parser.UserInfoParser;
import com.obvalin.innervation.parser.UserOperationParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.CheckBindManager;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.util.LocalDataRepository;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.MemberVipChecker;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.util.RecommendJobManager;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.view.DeliverySuccessDialog;
import com.obvalin.innervation.view.MemberVerificationView;
import com.obvalin.innervation.view.FullGridView;
import com.obvalin.mobileframe.util.TimeoutQuery;
import com.obvalin.mobileframe.request.RequestSender;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment
{
   /**
    * Items of the main follow grid. loadFollowItems fills it with the first four typeCodes
    * entries, but only while it is empty. In openFollowItem, an index below 100 points into this
    * list.
    */
   ArrayList<MyFollowItemObject> myFollowItems;
   /**
    * Created with this fragment during field initialisation. onCreateView sets it as the tap
    * handler of the main follow grid.
    */
   private AdapterView.OnItemClickListener myFollowItemClick = new MyFollowItemClickListener(this);
   /**
    * Tap handler for the extra follow grid, which onCreateView sets.
    */
   private AdapterView.OnItemClickListener extraFollowItemClick = new MyFollowSecondListClickListener(this); 
   private TextView previewTitle;
   private TextView previewMore;
   private ListView previewList;
   /**
    * Created during field initialisation, so it binds to the thread that builds the fragment.
    * UserInfoFetcher posts its result here from a worker thread. Message code 2 is the banner
    * timer, which scheduleAdvSwitch sets and onPause cancels.
    */
   private Handler messageHandler = new FragmentHandler(this);
   /**
    * Removing any pending message 2 first means at most one banner tick is ever queued. Each call
    * restarts the 5000 ms countdown instead of adding another tick.
    */
   final void scheduleAdvSwitch()
   {
      this.messageHandler.removeMessages(2);
      this.messageHandler.sendEmptyMessageDelayed(2, 5000L);
   }

   /**
    * Opens job details for the tapped preview row. The row position indexes previews directly, so
    * the list and its adapter must stay in the same order.
    */
   final class PreviewItemClickListener implements AdapterView.OnItemClickListener
   {
      public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
      {
         Intent intent = new Intent(HomeFragment.this.getActivity(), JobDetailsActivity.class);

         intent.putExtra("jobId", HomeFragment.this.previews.get(position).targetId);
         // The "path" extra is added only for logged-in users, so guests open the details screen
         // without it.
         if (UserCenterFragment.isLoggedIn())
            intent.putExtra("path", "job");

         HomeFragment.this.startActivity(intent);
      }
   }
   /**
    * Toggles the extra follow grid. The stored preference, not the field, decides the current
    * state, so the toggle follows whatever was last saved. The saved value is also what
    * onCreateView reads when the view is rebuilt.
    */
   final class ShowMoreClickListener implements android.view.View.OnClickListener
   {
      public final void onClick(View view)
      {
         HomeFragment.this.showMoreFollow = HomeFragment.this.settings.getBooleanDefaultFalse("show_more_follow");
         if (HomeFragment.this.showMoreFollow)
         {
            HomeFragment.this.settings.saveBoolean("show_more_follow", false);
            // Collapsed state: the label becomes "更多" with the down-arrow image, and the grid is
            // removed from layout.
            HomeFragment.this.showExtraText.setText(DateUtil.createImageSpan(HomeFragment.this.getActivity(), R.drawable.down_more, "  更多"));
            HomeFragment.this.extraFollowGrid.setVisibility(View.GONE);
         }
         else
         {
            // Expanded state: the flag is saved as true before the grid is shown, and the label
            // becomes "收起" with the pack-up image.
            HomeFragment.this.settings.saveBoolean("show_more_follow", true);
            HomeFragment.this.extraFollowGrid.setVisibility(View.VISIBLE);
            HomeFragment.this.showExtraText.setText(DateUtil.createImageSpan(HomeFragment.this.getActivity(), R.drawable.pack_up, "  收起"));
         }
      }
   }

   /**
    * Reads the static userInfo. A vip value of "-1" hands off to a MemberVipChecker with a
    * listener on this fragment and opens nothing directly. Any other value goes straight to
    * openTabTarget.
    */
   public final void openVipPage()
   {
      if (userInfo.getVip().equals("-1"))
      {
         new MemberVipChecker((BaseActivity)context, new MessageForwardListener(this));
         return;
      }

      openTabTarget(userInfo.getVip());
   }

   /**
    * Opens CustomizedSchoolActivity with fixed extras type "0" and showtype "1". openTabTarget and
    * request code 4 in onActivityResult both use this.
    */
   public final void openCustomizedSchool()
   {
      Intent intent = new Intent(context, CustomizedSchoolActivity.class);
      intent.putExtra("type", "0");
      intent.putExtra("showtype", "1");
      startActivity(intent);
   }

   /**
    * Only vip "2" opens a screen: MyCareerTalkActivity when hasMyCareerTalk is true, otherwise the
    * customized-school screen. Every other value shows upgradeDialog, which exists only after
    * onCreateView has run.
    */
   public final void openTabTarget(String vip)
   {
      if (vip.equals("2"))
      {
         if (hasMyCareerTalk)
         {
            startActivity(new Intent(context, MyCareerTalkActivity.class));
         }
         else
         {
            openCustomizedSchool();
         }
      }
      else
      {
         upgradeDialog.dialog.show();
      }
   }

   /**
    * One listener shared by the search text, the salary detail table, the salary "more" view, the
    * comment detail panel and the comment "more" view.
    */
   private View.OnClickListener sectionClick = new CompanyClickListener(this);
   /** 宿主页面 */
   android.support.v4.app.FragmentActivity context;
   /**
    * Container of the preview list. refreshPreviewBlock hides it when previews is empty.
    */
   View previewBlock;
   private PreferenceStore settings;
   private View searchArea;
   private FullGridView myFollowGrid;
   private FullGridView extraFollowGrid;
   private TextView showExtraText;
   private TextView searchText;
   /**
    * Parallel to typeNames: entry i of each describes one column, so both arrays must keep the
    * same length and order. The first four go to the main grid and the rest to the extra grid. The
    * last one, "-3", is left out for vip "2".
    */
   private static final String[] typeCodes = { "-1", "-2", "11", "12", "7", "8", "9", "6", "-3" };
   private static final String[] typeNames = { "宣讲会", "招聘会", "企业点评", "企业薪资", "附近工作", "每日精彩", "我的宣讲会", "职位推荐", "会员升级" };
   private boolean showMoreFollow = false;
   /**
    * Backing list of previewAdapter, which is shared with PreviewItemClickListener. Code that
    * changes it should then call refreshPreviewBlock.
    */
   ArrayList<RssPreview> previews = new ArrayList<RssPreview>();
   PreviewListAdapter previewAdapter;
   MyFollowGridAdapter myFollowAdapter;
   MyFollowGridAdapter extraGridAdapter;
   ArrayList<MyFollowItemObject> extraFollowItems;
   private static LogonHelper loginHelper = new LogonHelper();
   /**
    * Stays null until a banner callback fills it. onResume refetches when it is null or empty, and
    * otherwise only restarts the timer.
    */
   List<HomeAdvModel> homeAdvs = null;
   List<EntSalary> entSalaries = null;
   List<EntComment> entComments = null;
   LocalDataRepository dataLoader;
   private View advArea;
   TextView advTitle;
   ViewPager advPager;
   /**
    * Current banner page. refreshAdvPager clamps it to the last page when fewer ads arrive.
    */
   int advIndex;
   CheckBindManager accountHelper;
   /**
    * Decides in openTabTarget whether a vip "2" user goes to MyCareerTalkActivity or to the
    * customized-school screen.
    */
   boolean hasMyCareerTalk = false;
   DeliverySuccessDialog upgradeDialog;
   MemberVerificationView guideDialog;
   private HorizontalScrollView salaryLogoBar;
   TableLayout salaryDetailTable;
   private HorizontalScrollView commentLogoBar;
   private TextView goodNumText;
   LinearLayout commentDetailLayout;

   /**
    * Static, so every HomeFragment instance shares it. It starts as an empty UserInfo. Its vip
    * value drives openVipPage and whether loadFollowItems drops the last column.
    */
   public static UserInfo userInfo = new UserInfo();
   public static UserOperation userOperation = new UserOperation();

   // Shows the preview block only when there are previews, then refreshes the list
   final void refreshPreviewBlock()
   {
      if (this.previews.size() <= 0)
      {
         this.previewBlock.setVisibility(View.GONE);
      }
      else
      {
         this.previewBlock.setVisibility(View.VISIBLE);
      }
      // The adapter is notified in both branches, so the list stays in step with previews even
      // while the block is hidden.
      this.previewAdapter.notifyDataSetChanged();
   }

   /**
    * Makes each logo cell a square a quarter of the screen wide. For example, a 1080 px wide
    * display gives 270 x 270 cells, so four logos fill the width.
    */
   private void setItemSize(View itemView)
   {
      DisplayMetrics dm = new DisplayMetrics();
      this.context.getWindowManager().getDefaultDisplay().getMetrics(dm);
      int width = dm.widthPixels / 4;
      int height = width * 1 / 1;
      itemView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
   }

   /**
    * Centres the selected logo and highlights it. Centre of logo index, minus half the screen:
    * with a 1620 px row of 6 logos (270 each) on a 1080 px screen, index 3 gives 810 + 135 - 540 =
    * 405; index 0 gives 135 - 540 < 0, which clamps to 0.
    */
   private void scrollToLogo(HorizontalScrollView bar, int index)
   {
      if (bar.getChildCount() > 0)
      {
         int childCount = ((LinearLayout)bar.getChildAt(0)).getChildCount();
         int barWidth = ((LinearLayout)bar.getChildAt(0)).getWidth();
         DisplayMetrics dm = new DisplayMetrics();
         this.context.getWindowManager().getDefaultDisplay().getMetrics(dm);
         // Assumes all logos have equal width, which setItemSize provides. Before the row is laid
         // out, getWidth returns 0, so the scroll clamps to 0.
         int logoWith = barWidth / childCount;
         int scroll = logoWith * index + logoWith / 2 - dm.widthPixels / 2;
         bar.smoothScrollTo(scroll < 0 ? 0 : scroll, 0);
      }
      // Second pass over the same row: only the cell at index gets the "on" background, and all
      // others are reset. A highlight from an earlier selection is therefore cleared.
      if (bar.getChildCount() > 0)
      {
         LinearLayout layout = (LinearLayout)bar.getChildAt(0);
         for (int i = 0; i < layout.getChildCount(); i++)
         {
            View item = layout.getChildAt(i);
            ImageView iv = (ImageView)item.findViewById(R.id.ivImg_ent_salary_comment_image_layoutitem);
            if (i == index)
               iv.setBackgroundResource(R.drawable.ent_salary_comment_image_bg_on);
            else
               iv.setBackgroundResource(R.drawable.ent_salary_comment_image_bg);
         }
      }
   }

   /**
    * Loads recommended jobs through RecommendJobManager. RecommendJobsCallback, built with this
    * fragment, receives the result. onResume calls this only for logged-in users.
    */
   final void checkAccountStatus()
   {
      RecommendJobManager recommendJobMgr = new RecommendJobManager(this.context);
      recommendJobMgr.loadRecommendJobs(new RecommendJobsCallback(this));
   }

   /**
    * Builds an "AdvActivity?advUrl=..." target string and passes it to
    * NotificationDetails.openPage with the given context. The sibling open methods below follow
    * the same pattern.
    */
   public static void openSalaryIndex(Context ctx)
   {
      String cpmmentUrl = "AdvActivity?advUrl=http://203.0.113.10/salary/salaryIndex";
      NotificationDetails.openPage(cpmmentUrl, ctx);
   }

   /**
    * Maps a typeCodes value to its screen, recording an action log first. index -1 opens the
    * column directly. A grid index of 0 or more on types "7", "8" and "9" goes through
    * openFollowItem first, which later calls back here with -1, so there is no loop. Unknown codes
    * do nothing.
    */
   final void openColumn(String type, int index)
   {
      if (type.equals("-1"))
      {
         SplashActivity.recordActionLog(this.context, "103");
         Intent talks = new Intent(this.context, CareerTalkActivity.class);
         startActivity(talks);
      }
      else if (type.equals("-2"))
      {
         SplashActivity.recordActionLog(this.context, "104");
         Intent talks = new Intent(this.context, JobFairActivity.class);
         startActivity(talks);
      }
      else if (type.equals("11"))
      {
         SplashActivity.recordActionLog(this.context, "144");
         openCommentIndex(this.context);
      }
      else if (type.equals("12"))
      {
         SplashActivity.recordActionLog(this.context, "145");
         openSalaryIndex(this.context);
      }
      else if (type.equals("7"))
      {
         // A grid tap arrives with its grid index, so unread messages can be handled before the
         // column opens.
         if (index >= 0)
         {
            openFollowItem(type, index);
            return;
         }

         SplashActivity.recordActionLog(this.context, "107");
         Intent intent = new Intent(this.context, NearWorkActivity.class);
         this.startActivity(intent);
      }
      else if (type.equals("8"))
      {
         if (index >= 0)
         {
            openFollowItem(type, index);
            return;
         }

         SplashActivity.recordActionLog(this.context, "108");
         Intent intent = new Intent(this.context, ArticleListActivity.class);
         // ArticleListActivity receives the integer extra type 9, not the string code.
         intent.putExtra("type", 9);
         startActivity(intent);
      }
      else if (type.equals("9"))
      {
         if (index >= 0)
         {
            openFollowItem(type, index);
            return;
         }

         SplashActivity.recordActionLog(this.context, "110");
         boolean loggedIn = UserCenterFragment.isLoggedIn();
         // Guests are sent to LogonHelper.checkLoginState with a listener on this fragment, and no
         // request is sent.
         if (!loggedIn)
         {
            new LogonHelper().checkLoginState((BaseActivity)context, new LogonStateListener(this));
         }
         else
         {
            // Shows the loading indicator, then sends the customized request for the current user
            // id. CustomMadeCallback handles the reply.
            this.showLoading(getResources().getString(R.string.load_data));
            RequestSender sender = new RequestSender();
            TimeoutQuery resultObj = new TimeoutQuery(this.context);
            CutomMadeParser.MyRequestBody rb = new CutomMadeParser.MyRequestBody();
            rb.setParameter(AppConstants.currentUserId);
            sender.send("http://203.0.113.20:8088/", rb, resultObj, new CustomMadeCallback(this));
         }
      }
      else if (type.equals("6"))
      {
         SplashActivity.recordActionLog(this.context, "106");
         Intent rec = new Intent(this.context, RecommendJobActivity.class);
         startActivity(rec);
      }
      else if (type.equals("-3"))
      {
         // Membership upgrade column: opens MembershipDescribeActivity with toVipPage set to true
         // and a page URL.
         SplashActivity.recordActionLog(this.context, "146");
         Intent intent = new Intent();
         intent.setClass(this.context, MembershipDescribeActivity.class);
         intent.putExtra("toVipPage", true);
         intent.putExtra("html5Url", "http://203.0.113.10/touch/zt/jltq/upgrade");
         startActivity(intent);
      }
   }

   public static void openCommentIndex(Context ctx)
   {
      String cpmmentUrl = "AdvActivity?advUrl=http://203.0.113.10/salary/commentIndex";
      NotificationDetails.openPage(cpmmentUrl, ctx);
   }

   public static void openCommentsDetail(Context ctx, String id)
   {
      // The id is appended as the query value of the detail page URL.
      String cpmmentUrl = "AdvActivity?advUrl=http://203.0.113.10/salary/CommentsDetail?id=" + id;
      NotificationDetails.openPage(cpmmentUrl, ctx);
   }

   public static void openSalaryDetail(Context ctx, String id)
   {
      String salaryUrl = "AdvActivity?advUrl=http://203.0.113.10/salary/SalaryDetail?id=" + id;
      NotificationDetails.openPage(salaryUrl, ctx);
   }

   /**
    * Encodes two grids in one index: values of 100 or more refer to extraFollowItems at index -
    * 100, so 102 means the third extra item. A positive msgCnt first sends a mark-as-read request
    * for the type, with the index passed on to SetMsgReadedCallback. Otherwise the column opens at
    * once with index -1.
    */
   private void openFollowItem(String type, int index)
   {
      String msgCnt;
      if (index >= 100)
      {
         msgCnt = extraFollowItems.get(index - 100).msgCnt;
      }
      else
      {
         msgCnt = myFollowItems.get(index).msgCnt;
      }

      // An empty or missing count, or a count of 0 or less, counts as no unread messages.
      if (!TextUtils.isEmpty(msgCnt) && Integer.parseInt(msgCnt) > 0)
      {
         ((BaseActivity)this.context).showLoading();
         RequestSender sender = new RequestSender();
         TimeoutQuery resultObj = new TimeoutQuery(this.context);
         SetEnterpriseMsgReadedParser.MyRequestBody reqMsg = new SetEnterpriseMsgReadedParser.MyRequestBody();
         reqMsg.setParameter(type, "", 0);
         sender.send("http://203.0.113.20:8088/", reqMsg, resultObj, new SetMsgReadedCallback(this, index));
      }
      else
      {
         // Uses the same index rule as above to pick the list, then opens the item's own type
         // directly.
         if (index >= 100)
         {
            openColumn(extraFollowItems.get(index - 100).type, -1);
         }
         else
         {
            openColumn(this.myFollowItems.get(index).type, -1);
         }
      }
   }

   /**
    * Sends the user-operation request for the current user id. UserOperationCallback, built with
    * this fragment, handles the reply.
    */
   final void requestUserOperation()
   {
      RequestSender sender = new RequestSender();
      UserOperationParser.MyRequestBody reqMsg = new UserOperationParser.MyRequestBody();
      reqMsg.setParameter(AppConstants.currentUserId);
      sender.send("http://203.0.113.20:8088/", reqMsg, new TimeoutQuery(this.context),
         new UserOperationCallback(this));
   }

   /**
    * Sends the follow-list request for the current user id. UserFollowListCallback receives the
    * result.
    */
   final void requestFollowList()
   {
      RequestSender sender = new RequestSender();
      TimeoutQuery resultObj = new TimeoutQuery(this.context);
      UserFollowListParser.MyRequestBody reqMsg = new UserFollowListParser.MyRequestBody();
      reqMsg.setParameter(AppConstants.currentUserId);
      sender.send("http://203.0.113.20:8088/", reqMsg, resultObj, new UserFollowListCallback(this));
   }

   /**
    * Asks the host HomePageActicvity to reload its data, then recolours the search bar from the
    * current theme. Its background, text background, hint colour and left icon all come from
    * ThemeUtil.createTheme.
    */
   @Override
   public final void applyTheme()
   {
      ((HomePageActicvity)this.context).onLoadData();
      searchArea.setBackgroundColor(ThemeUtil.createTheme(context).titleBgColor);
      searchText.setBackgroundResource(ThemeUtil.createTheme(context).jobSearchBg);
      searchText.setTextColor(ThemeUtil.createTheme(context).hintColor);
      Drawable searchIcon = this.context.getResources().getDrawable(ThemeUtil.createTheme(context).searchIcon);
      // setCompoundDrawables needs bounds already set, so the icon is sized to its intrinsic width
      // and height first.
      searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
      searchText.setCompoundDrawables(searchIcon, null, null, null);
   }

   /**
    * Scrolls to and highlights the logo first, then clears and refills the comment panel. The
    * chosen EntComment is kept as the panel's tag. Comment entries with a null list leave the
    * panel empty apart from the good count.
    */
   final void showCommentDetail(int index)
   {
      scrollToLogo(this.commentLogoBar, index);
      this.commentDetailLayout.removeAllViews();

      if (entComments == null || index > entComments.size())
         return;
      EntComment comment = entComments.get(index);
      this.goodNumText.setText(comment.goodNum);
      this.commentDetailLayout.setTag(comment);
      if (comment.comments != null)
      {
         for (EntComment.Comment item : comment.comments)
         {
            View itemView = View.inflate(this.context, R.layout.ent_comment_detail_layoutitem, null);
            TextView position = (TextView)itemView
               .findViewById(R.id.tvPosition_ent_comment_detail_layoutitem);
            TextView status = (TextView)itemView
               .findViewById(R.id.tvUserStatus_ent_comment_detail_layoutitem);
            TextView goodComment = (TextView)itemView
               .findViewById(R.id.tvGoodComment_ent_comment_detail_layoutitem);
            View divider = itemView
               .findViewById(R.id.horDivider_ent_comment_detail_layoutitem);
            TextView badComment = (TextView)itemView
               .findViewById(R.id.tvBadComment_ent_comment_detail_layoutitem);
            position.setText(item.position);
            status.setText(item.userStatusText);
            goodComment.setText(item.goodPost);
            badComment.setText(item.badPost);

            // The divider shows only when both texts are present. Both empty hides all three
            // views; only good empty hides the good text and the divider; only bad empty hides the
            // divider and the bad text.
            if (TextUtils.isEmpty(item.goodPost) && TextUtils.isEmpty(item.badPost))
            {
               goodComment.setVisibility(View.GONE);
               divider.setVisibility(View.GONE);
               badComment.setVisibility(View.GONE);
            }
            else if (TextUtils.isEmpty(item.goodPost))
            {
               goodComment.setVisibility(View.GONE);
               divider.setVisibility(View.GONE);
            }
            else if (TextUtils.isEmpty(item.badPost))
            {
               divider.setVisibility(View.GONE);
               badComment.setVisibility(View.GONE);
            }
            this.commentDetailLayout.addView(itemView);
         }
      }
   }

   /**
    * Returns early without data, leaving any existing bar as it is. Otherwise it rebuilds the logo
    * row from entComments and selects the first entry through showCommentDetail(0).
    */
   final void showCommentLogos()
   {
      if (entComments == null || entComments.isEmpty())
         return;
      commentLogoBar.removeAllViews();
      LinearLayout llLayout = new LinearLayout(this.context);
      llLayout.setOrientation(LinearLayout.HORIZONTAL);
      AQuery aq = new AQuery(this.context);
      for (int i = 0; i < entComments.size(); i++)
      {
         EntComment entSalary = entComments.get(i);
         View item = View.inflate(this.context, R.layout.ent_salary_comment_image_layoutitem,
            null);
         setItemSize(item);
         ImageView iv = (ImageView)item
            .findViewById(R.id.ivImg_ent_salary_comment_image_layoutitem);
         // The tag holds the logo's position, so one TagClickListener can serve every image.
         iv.setTag(i);
         // AQuery loads the image from the URL with memory and file caching both on.
         aq.id(iv).image(entSalary.entImage, true, true);
         aq.id(iv).clicked(new TagClickListener(this));
         llLayout.addView(item);
      }
      commentLogoBar.addView(llLayout);
      showCommentDetail(0);
   }

   /**
    * Same layout as showCommentLogos, but for entSalaries: it rebuilds the row, tags each image
    * with its index, uses SalaryTagClickListener, and finally selects index 0.
    */
   final void showSalaryLogos()
   {
      if (entSalaries == null || entSalaries.isEmpty())
         return;
      salaryLogoBar.removeAllViews();
      LinearLayout llLayout = new LinearLayout(this.context);
      llLayout.setOrientation(LinearLayout.HORIZONTAL);

      AQuery aq = new AQuery(this.context);
      for (int i = 0; i < entSalaries.size(); i++)
      {
         EntSalary entSalary = entSalaries.get(i);
         View item = View.inflate(this.context, R.layout.ent_salary_comment_image_layoutitem,
            null);
         setItemSize(item);
         ImageView iv = (ImageView)item
            .findViewById(R.id.ivImg_ent_salary_comment_image_layoutitem);
         iv.setTag(i);

         aq.id(iv).image(entSalary.entImage, true, true);

         aq.id(iv).clicked(new SalaryTagClickListener(this));
         llLayout.addView(item);
      }
      salaryLogoBar.addView(llLayout);
      showSalaryDetail(0);
   }

   /**
    * Highlights the logo, clears the table and fills one row per salary. Bars are scaled to the
    * spread between the lowest and highest average. For averages 5000, 8000 and 6500, min is 5000
    * and max is 8000, so bar max is 3000 and progress is 0, 3000 and 1500. Equal averages give max
    * 0 and empty bars.
    */
   final void showSalaryDetail(int index)
   {
      scrollToLogo(this.salaryLogoBar, index);
      this.salaryDetailTable.removeAllViews();
      if (entSalaries == null || index > entSalaries.size())
         return;
      EntSalary entSalary = entSalaries.get(index);
      // The EntSalary is tagged on the table before the empty-list check, so the tag is set even
      // when no rows are drawn.
      this.salaryDetailTable.setTag(entSalary);
      if (entSalary.salarys == null || entSalary.salarys.isEmpty())
         return;
      // The first salary seeds both min and max, and the loop starts at 1. The earlier empty check
      // makes get(0) valid.
      int max = entSalary.salarys.get(0).avgSalary;
      int min = max;
      int size = entSalary.salarys.size();
      for (int i = 1; i < size; i++)
      {
         int avgSalary = entSalary.salarys.get(i).avgSalary;
         if (max < avgSalary)
         {
            max = avgSalary;
         }
         if (min > avgSalary)
         {
            min = avgSalary;
         }
      }
      for (EntSalary.Salary item : entSalary.salarys)
      {
         View itemView = View.inflate(this.context, R.layout.ent_salary_detail_layoutitem, null);
         TextView tvLabel = (TextView)itemView
            .findViewById(R.id.tvLabel_ent_salary_detail_layoutitem);
         TextView tvSalary = (TextView)itemView
            .findViewById(R.id.tvSalary_ent_salary_detail_layoutitem);
         ProgressBar progressBar = (ProgressBar)itemView
            .findViewById(R.id.progressBar_ent_salary_detail_layoutitem);
         tvLabel.setText(item.position);
         // %d needs an int, which avgSalary is. The result is shown as HTML with the amount in a
         // fixed dark colour.
         tvSalary.setText(Html.fromHtml(String.format("均￥：<font color='#333333'>%d元/月</font>", item.avgSalary)));
         progressBar.setMax(max - min);
         progressBar.setProgress(item.avgSalary - min);
         this.salaryDetailTable.addView(itemView);
      }
   }

   /**
    * Fills the main grid only once, while it is empty. The extra grid is cleared and rebuilt on
    * every call. With 9 codes, vip "2" lowers len to 8, so the extra grid holds indexes 4 to 7.
    * Other users also get index 8 ("-3").
    */
   final void loadFollowItems()
   {
      if (this.myFollowItems.size() <= 0)
      {
         for (int i = 0; i < 4; i++)
         {
            MyFollowItemObject item = new MyFollowItemObject();
            item.type = typeCodes[i];
            item.typeName = typeNames[i];
            myFollowItems.add(item);
         }

         myFollowAdapter.notifyDataSetChanged();
      }

      extraFollowItems.clear();
      int len = typeCodes.length;
      if (userInfo != null && "2".equals(userInfo.vip))
      {
         len--;
      }
      for (int j = 4; j < len; j++)
      {
         MyFollowItemObject item = new MyFollowItemObject();
         item.type = typeCodes[j];
         item.typeName = typeNames[j];
         extraFollowItems.add(item);
      }
      extraGridAdapter.notifyDataSetChanged();
   }

   /**
    * Does nothing without ads. Otherwise it shows the banner area, builds one full-size ImageView
    * per ad with its own click listener, and installs a new adapter. It then clamps advIndex (for
    * example, 5 with 3 ads becomes 2), sets the title and restarts the timer.
    */
   final void refreshAdvPager()
   {
      if (homeAdvs == null || homeAdvs.isEmpty())
         return;
      advArea.setVisibility(android.view.View.VISIBLE);
      ArrayList<View> viewSet = new ArrayList<View>();

      AQuery aq = new AQuery(context);

      for (int i = 0; i < homeAdvs.size(); i++)
      {
         ImageView iv = new ImageView(context);
         iv.setScaleType(ImageView.ScaleType.FIT_XY);
         iv.setLayoutParams(new ViewGroup.LayoutParams(
            android.view.ViewGroup.LayoutParams.FILL_PARENT,
            android.view.ViewGroup.LayoutParams.FILL_PARENT));
         // The model is captured per page, so each listener opens its own ad.
         final HomeAdvModel model = homeAdvs.get(i);
         aq.id(iv).image(model.img, true, true);
         aq.id(iv).clicked(new HomeAdvClickListener(this, model));
         viewSet.add(iv);
      }
      ViewPagerAdapter advPagerAdapter = new ViewPagerAdapter(viewSet);
      advPager.setAdapter(advPagerAdapter);
      if (advIndex > viewSet.size() - 1)
      {
         advIndex = viewSet.size() - 1;
      }
      advPager.setCurrentItem(advIndex);
      advTitle.setText(homeAdvs.get(advIndex).title);
      scheduleAdvSwitch();
   }

   /**
    * Request codes: 2 re-checks binding and 1 reloads user info on a worker thread, both only when
    * logged in. 3 with result code 5 opens the share screen. 4 with RESULT_OK opens the
    * customized-school screen.
    */
   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      super.onActivityResult(requestCode, resultCode, data);

      switch (requestCode)
      {
         case 2:
            if (UserCenterFragment.isLoggedIn())
            {
               this.accountHelper.checkBind();
            }
            break;
         case 1:
            if (UserCenterFragment.isLoggedIn())
            {
               ((BaseActivity)this.context).showLoading();
               new Thread(new UserInfoFetcher()).start();
            }
            break;
         case 3:
            if (resultCode == 5)
            {
               openShareFriends();
            }
            break;
         case 4:
            android.support.v4.app.FragmentActivity activity = this.context;
            if (resultCode == Activity.RESULT_OK)
            {
               openCustomizedSchool();
            }
            break;
      }

   }

   /**
    * Opens the invite-friends share screen with a fixed title and share type, then dismisses the
    * host's progress dialog.
    */
   final void openShareFriends()
   {
      Intent intent = new Intent(context, ShareFriendsActivity.class);
      intent.putExtra("title", "分享给好友");
      intent.putExtra("shareType", "type_invite_friends");
      this.startActivity(intent);
      ((BaseActivity)context).dismissProgress();
   }

   /**
    * The host is cast to FragmentActivity here. Other methods also cast context to BaseActivity or
    * HomePageActicvity, so the host must be of those types.
    */
   @Override
   public final void onAttach(Activity activity)
   {
      super.onAttach(activity);
      this.context = (android.support.v4.app.FragmentActivity)activity;
   }

   /**
    * The adapters are created before loadFollowItems runs, because that method notifies them. The
    * views do not exist yet at this point.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      this.settings = new PreferenceStore(context, "sh_innervation");
      this.myFollowItems = new ArrayList<MyFollowItemObject>();
      this.myFollowAdapter = new MyFollowGridAdapter(this.context, this.myFollowItems);
      this.extraFollowItems = new ArrayList<MyFollowItemObject>();
      this.extraGridAdapter = new MyFollowGridAdapter(this.context, extraFollowItems);
      this.loadFollowItems();
      this.dataLoader = new LocalDataRepository(this.context);
      accountHelper = new CheckBindManager((BaseActivity)context);
      accountHelper.setListener(new PageVisibilityListener(this));
      // Guests get a login prompt from UserCenterFragment, with HomeNetworkListener built on this
      // fragment.
      if (!UserCenterFragment.isLoggedIn())
      {
         UserCenterFragment.requireLogin((BaseActivity)context,
            new HomeNetworkListener(this));
      }
   }

   /**
    * Inflates the layout and binds every view field. It restores the extra-grid state from
    * preferences, sets up the banner and the salary and comment sections, and prepares the upgrade
    * and verification dialogs. Cached ads are redrawn at once.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      View homeFragment = inflater.inflate(R.layout.homefragment, container, false);

      previewBlock = homeFragment.findViewById(R.id.preview_block);
      previewTitle = (TextView)homeFragment.findViewById(R.id.pre_title);
      previewMore = (TextView)homeFragment.findViewById(R.id.pre_more);
      previewList = (ListView)homeFragment.findViewById(R.id.preview_list);

      previewAdapter = new PreviewListAdapter(context, previews);
      previewList.setAdapter(previewAdapter);
      previewList.setOnItemClickListener(new PreviewItemClickListener());

      searchArea = homeFragment.findViewById(R.id.llSearchArea_homefragment);
      searchText = (TextView)homeFragment.findViewById(R.id.tvSearchTv_homefragment);

      myFollowGrid = (FullGridView)homeFragment.findViewById(R.id.gvMyFollow_homefragment);
      myFollowGrid.setAdapter(myFollowAdapter);
      myFollowGrid.setOnItemClickListener(myFollowItemClick);

      extraFollowGrid = (FullGridView)homeFragment.findViewById(R.id.follow_grid_extra);
      // Only the expanded state changes visibility here. When the flag is false, the extra grid
      // keeps the visibility set in the layout.
      showMoreFollow = this.settings.getBooleanDefaultFalse("show_more_follow");
      extraFollowGrid.setAdapter(extraGridAdapter);
      extraFollowGrid.setOnItemClickListener(extraFollowItemClick);

      showExtraText = (TextView)homeFragment.findViewById(R.id.show_extra_grid);
      showExtraText.setOnClickListener(new ShowMoreClickListener());
      if (showMoreFollow)
      {
         extraFollowGrid.setVisibility(android.view.View.VISIBLE);
         showExtraText.setText(DateUtil.createImageSpan(context, R.drawable.pack_up,
            "  收起"));
      }
      else
      {
         showExtraText.setText(DateUtil.createImageSpan(context, R.drawable.down_more,
            "  更多"));
      }

      searchText.setOnClickListener(sectionClick);
      advArea = homeFragment.findViewById(R.id.rlAdvArea_homefragment);
      advTitle = (TextView)homeFragment.findViewById(R.id.tvAdvTitle_homefragment_pic_adv);
      advPager = (ViewPager)homeFragment.findViewById(R.id.viewPager_homefragment_pic_adv);
      // Posted so that BannerSizeRunnable runs after the pager has been laid out.
      advPager.post(new BannerSizeRunnable(this));
      advPager.setOnPageChangeListener(new BannerPageChangeListener(this));

      if (homeAdvs != null && !homeAdvs.isEmpty())
      {
         refreshAdvPager();
      }

      salaryLogoBar = (HorizontalScrollView)homeFragment
         .findViewById(R.id.company_salary_logo_bar);
      salaryDetailTable = (TableLayout)homeFragment
         .findViewById(R.id.tabLayoutDetail_company_salary_view);
      salaryDetailTable.setOnClickListener(sectionClick);
      View salaryMore = homeFragment.findViewById(R.id.company_salary_more);
      salaryMore.setOnClickListener(sectionClick);

      commentLogoBar = (HorizontalScrollView)homeFragment
         .findViewById(R.id.company_comment_logo_bar);
      goodNumText = (TextView)homeFragment
         .findViewById(R.id.tvGoodCommentNum_company_comment_view);
      commentDetailLayout = (LinearLayout)homeFragment
         .findViewById(R.id.llCommentDetail_company_coment_view);
      commentDetailLayout.setOnClickListener(sectionClick);
      View commentMore = homeFragment.findViewById(R.id.company_comment_more);
      commentMore.setOnClickListener(sectionClick);

      // Built here and later shown by openTabTarget. Its three buttons get listeners built on this
      // fragment.
      upgradeDialog = new DeliverySuccessDialog((BaseActivity)context);
      upgradeDialog.setTip("定制您关心学校的最新宣讲会是金领会员（2元/月）特权，升级后可永久免费使用");
      upgradeDialog.setTips("了解一下\"宣讲会定制\"");
      upgradeDialog.setKnowText("返回");
      upgradeDialog.showUpgradeText("升级并选择您所关心的学校");
      upgradeDialog.imageView.setImageResource(R.drawable.upgrade_custom);
      upgradeDialog.setKnowClickListener(new DismissClickListener(this));
      upgradeDialog.setUpgradeClickListener(new DismissAndRefreshListener(this));
      upgradeDialog.setTipsClickListener(new MembershipClickListener(this));

      guideDialog = new MemberVerificationView((BaseActivity)context, new PayConfirmCallback(this));

      // The guide screen opens only once, because the flag is saved right after starting it.
      if (!settings.getBooleanDefaultFalse("showedGuide"))
      {
         startActivity(new Intent(context, GuideActivity.class));
         settings.saveBoolean("showedGuide", true);
      }

      return homeFragment;
   }

   /**
    * Rebuilds the follow items, then loads previews. Logged-in users get a background user-info
    * fetch and checkAccountStatus. Guests get a direct recommendation request. Banner, salary and
    * comment data are each redrawn from cache if present, or fetched otherwise.
    */
   @Override
   public final void onResume()
   {
      super.onResume();
      loadFollowItems();
      if (UserCenterFragment.isLoggedIn())
      {
         new Thread(new UserInfoFetcher()).start();
         previewTitle.setText("职位推荐");
         previewMore.setOnClickListener(new CareerClickListener(this));
         checkAccountStatus();
      }
      else
      {
         previewTitle.setText("职位推荐");
         previewMore.setOnClickListener(new HighSalaryClickListener(this));
         RequestSender sender = new RequestSender();
         TimeoutQuery resultObj = new TimeoutQuery(this.context);
         JobRecommandParser.MyRequestBody reqMsg = new JobRecommandParser.MyRequestBody();
         // Both branches set the same preview title and differ only in the "more" listener and in
         // how previews are fetched.
         reqMsg.setParameter(1, 4);
         sender.send("http://203.0.113.20:8088/", reqMsg, resultObj, new JobRecommendCallback(this));
      }

      if (homeAdvs != null && !homeAdvs.isEmpty())
      {
         // The ads are already cached, so only the switch timer that onPause stopped needs
         // restarting.
         scheduleAdvSwitch();
      }
      else
      {
         RequestSender sender = new RequestSender();
         TimeoutQuery rsltObj = new TimeoutQuery(this.context);
         sender.send("http://203.0.113.20:8088/", new HomeAdvParser.MyRequestBody(), rsltObj,
            new HomeAdvCallback(this));
      }

      if (entSalaries != null && !entSalaries.isEmpty())
      {
         showSalaryLogos();
      }
      else
      {
         RequestSender sender = new RequestSender();
         TimeoutQuery rsltObj = new TimeoutQuery(this.context);
         sender.send("http://203.0.113.20:8088/", new EntSalaryListParser.MyRequestBody(), rsltObj,
            new SalaryListCallback(this));
      }

      if (entComments != null && !entComments.isEmpty())
      {
         showCommentLogos();
      }
      else
      {
         RequestSender sender = new RequestSender();
         TimeoutQuery rsltObj = new TimeoutQuery(this.context);
         sender.send("http://203.0.113.20:8088/", new EntCommentListParser.MyRequestBody(), rsltObj,
            new CommentListCallback(this));
      }
   }

   @Override
   public final void onPause()
   {
      // Removing message 2 stops the banner rotating while the fragment is not visible. onResume
      // starts it again.
      super.onPause();
      this.messageHandler.removeMessages(2);
   }

   /**
    * Runs on a worker thread and makes a blocking isw.user.get call for the current user. Success
    * puts the first user record in msg.obj with what and arg1 set to 1; obj stays null when the
    * list is empty. Every failure uses what and arg1 -1 with an error text.
    */
   final class UserInfoFetcher implements Runnable
   {
      private String errorMessage = "";

      public UserInfoFetcher()
      {
         this.errorMessage = "";
      }

      public final void run()
      {
         RequestObject requestobject = new RequestObject();

         requestobject.method = "isw.user.get";

         requestobject.map.put("userid", AppConstants.currentUserId);

         String reqMsg = RequestBuilder.build(requestobject);
         UserInfoParser parser = new UserInfoParser();

         Message msg = HomeFragment.this.messageHandler.obtainMessage();
         try
         {
            ResponseObject result = ResponseParser.fetchXml(reqMsg, parser);
            // When ActivityStack reports the host as unique, the method returns without sending
            // any message.
            if (ActivityStack.getInstance().isUnique((BaseActivity)getActivity()))
               return;
            if (result.code != null)
            {
               if (result.code.equals("1"))
               {
                  msg.arg1 = 1;
                  if (result.dataList != null && result.dataList.size() > 0)
                     msg.obj = result.dataList.get(0);
                  msg.what = 1;
               }
               else
               {
                  msg.what = -1;
                  this.errorMessage = result.msg;
                  msg.arg1 = -1;
                  msg.obj = this.errorMessage;
               }
            }
            else
            {
               msg.what = -1;
               // The network-error text is read only while HomeFragment is the current fragment.
               // Otherwise the message carries the empty string.
               if (HomePageActicvity.isCurrentFragment(HomeFragment.class))
               {
                  this.errorMessage = HomeFragment.this.getResources().getString(R.string.network_error);
               }
               msg.arg1 = -1;
               msg.obj = this.errorMessage;
            }
         }
         catch (Exception e)
         {
            msg.what = -1;
            if (HomePageActicvity.isCurrentFragment(HomeFragment.class))
            {
               this.errorMessage = HomeFragment.this.getResources().getString(R.string.network_error);
            }
            msg.arg1 = -1;
            msg.obj = this.errorMessage;
            e.printStackTrace();
         }
         // The result goes through messageHandler, so it is handled on the handler's thread and
         // not on this worker thread.
         HomeFragment.this.messageHandler.sendMessage(msg);
      }
   }

}
