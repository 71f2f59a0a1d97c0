/*
 * Content of a dialog that upgrades a member after phone verification. It holds a phone field, an
 * image verification code, an SMS code field with a countdown button and a confirm button, all
 * shown in a JobUpgradeDialog. reset() clears the fields and shows the dialog. It then fills the
 * phone from the cached user info or asks CheckBindManager for the bound number, and fetches a new
 * picture under a fresh random pickKey. The small listener and callback classes share this
 * object's package-private fields to read the inputs, run the Handler countdown, pass server
 * errors through errorMessage and finally call VerificationListener.onVerified.
 */
package com.obvalin.innervation.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.parser.PictureVerificationCodeParser;
import com.obvalin.innervation.util.CheckBindManager;
import com.obvalin.innervation.util.SignUtil;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

import java.util.UUID;

/**
 * 填写验证码的view视图
 */
public final class MemberVerificationView {
	
    BaseActivity activity;
    private View contentView;
    /**
     * Random key made for each picture request. The same value goes into the upgrade request, so
     * it has to match the picture the user is reading.
     */
    String pickKey;
	TextView imageCodeText;
	EditText smsCodeEdit;
	EditText imageCodeEdit;
	ImageView imageCodeView;
	EditText phoneEdit;
	TextView smsButton;
	TextView confirmButton;
    private TextView cancelText;
    private TextView phoneNumText;
    private JobUpgradeDialog frameDialog;

    VerificationListener callback;

    CheckBindManager phoneHelper;

    /**
     * Static, so one value is shared by every instance. reset sets it to 0 and adds 1 when the
     * phone comes from the cached user info.
     */
    public static int linkPhoneCount = 0;

    @SuppressLint("InflateParams")
    public MemberVerificationView(BaseActivity activity, VerificationListener callback) { 
        this.activity = activity; 
        contentView = LayoutInflater.from(activity).inflate(R.layout.frame_member, null);
        imageCodeText = (TextView)contentView.findViewById(R.id.frame_member_Get_imageCode); 
        phoneEdit = (EditText)contentView.findViewById(R.id.frame_member_phoneEdt); 
        imageCodeEdit = (EditText)contentView.findViewById(R.id.frame_member_image_codeEdt); 
        imageCodeView = (ImageView)contentView.findViewById(R.id.frame_member_image_code);
        smsCodeEdit = (EditText)contentView.findViewById(R.id.frame_member_msgEdt); 
        smsButton = (TextView)contentView.findViewById(R.id.frame_member_msgBtn);
        confirmButton = (TextView)contentView.findViewById(R.id.frame_member_clickTv); 
        cancelText = (TextView)contentView.findViewById(R.id.frame_member_cancelTv);
        phoneNumText = (TextView)contentView.findViewById(R.id.frame_member_phoneNumTv); 
        // Pads the phone label with one space for each byte of a single Chinese character in the
        // default charset, which is three bytes under UTF-8.
        for (int i = 0; i < "文".getBytes().length; i++) {
            phoneNumText.append(" ");
        }
        smsButton.setTextColor(ThemeUtil.createTheme(activity).themeColor);
        imageCodeText.setTextColor(ThemeUtil.createTheme(activity).themeColor);
        frameDialog = new JobUpgradeDialog(activity, contentView);

        View.OnClickListener onClickListener = new PhoneCodeRequestListener(this);
        smsButton.setOnClickListener(onClickListener);
        confirmButton.setOnClickListener(new VerifyCodeClickListener(this)); 
        cancelText.setOnClickListener(new VerificationCancelClickListener(this));
        imageCodeView.setOnClickListener(new PictureCodeRefreshListener(this));
        imageCodeText.setOnClickListener(new PictureCodeImageClickListener(this));
        this.callback = callback;
        phoneHelper = new CheckBindManager(activity);
        // phoneCallback is declared further down, but Java runs all field initializers before the
        // constructor body, so it is already set here.
        phoneHelper.setListener(phoneCallback);
        phoneHelper.setType(CheckBindManager.UPGRADE_TYPE);
    }


    /**
     * Turns the text from SignUtil.decode into bytes and then into a Bitmap. Any exception is
     * printed and leaves the result null, and BitmapFactory also returns null for bytes it cannot
     * decode, so callers must handle null.
     */
    public final Bitmap decodeImage(String baseData)
    {
        Bitmap bitmap = null;
        try
        {
            byte[] buffer = SignUtil.decode(baseData);
            bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (bitmap != null)
        {
            String imageInfo = new StringBuilder(String.valueOf(bitmap.getWidth())).append("   =")
                    .append(bitmap.getHeight()).append("\n").append(imageCodeView.getWidth()).append("==")
                    .append(imageCodeView.getHeight()).toString();
        }
        return bitmap;
    }

    public final void hide() { 
    	frameDialog.dismiss();
    } 

    public final boolean isShowing() { 
        return frameDialog.isShowing();
    } 

    /**
     * Order matters here. The pending countdown ticks are removed before the button text is
     * restored, or a queued tick would write the seconds back. The dialog is shown before the
     * phone lookup and the picture request start.
     */
    public final void reset() { 
        linkPhoneCount = 0;
        phoneEdit.setText("");
        smsCodeEdit.setText("");
        imageCodeEdit.setText("");
        imageCodeView.setImageBitmap(null);
        handler.removeCallbacks(countdownTask);
        smsButton.setText("获取验证码");
        frameDialog.show();
        // HomeFragment.userInfo must not be null. With no cached phone, CheckBindManager looks up
        // the bound number and PhoneNumberCallback fills the field later; with a cached phone, the
        // field is filled at once and the cursor goes to its end.
        if (TextUtils.isEmpty(HomeFragment.userInfo.getLinkPhone())) {
            phoneHelper.checkBind();
        } else {
            linkPhoneCount++;
            phoneEdit.setText(HomeFragment.userInfo.getLinkPhone());
            phoneEdit.setSelection(HomeFragment.userInfo.getLinkPhone().length());
        }
        requestPictureCode();
        
    } 

    /**
     * Each call makes a new pickKey, shows the loading indicator and stops taps on the picture
     * while the request is out. PictureCodeCallback receives the reply with this object.
     */
    final void requestPictureCode()
    {
        pickKey = UUID.randomUUID().toString();
        activity.showLoading();
        ViewUtils.setClickable(imageCodeView, false);
        RequestSender sender = new RequestSender();
        TimeoutQuery query = new TimeoutQuery(activity);
        PictureVerificationCodeParser.MyRequestBody requestBody = new PictureVerificationCodeParser.MyRequestBody();
        requestBody.setParameter(pickKey);
        sender.send("http://203.0.113.40:8088/", requestBody, query, new PictureCodeCallback(this));
    }

    PhoneNumberCallback phoneCallback = new PhoneNumberCallback(this);

    /**
     * Created with no arguments, so it uses the looper of the thread that builds this object.
     * Countdown ticks run on that thread and change views, so the object must be built on the main
     * thread.
     */
    Handler handler = new Handler();
    /**
     * Seconds left on the SMS button. PhoneCodeRequestListener sets it back to 60 before each
     * request, and CountdownRunnable lowers it by one per tick.
     */
    int countdownSeconds = 60;
    Runnable countdownTask = new CountdownRunnable(this);
    /**
     * Error text filled in by SmsCodeCallback or UpgradeMemberCallback, shown once and then set
     * back to null.
     */
    String errorMessage;
    String pictureCodeError = null; 
    
    /**
     * 验证码验证回调
     */
    public interface VerificationListener
    {
        /**
         * Called by UpgradeMemberCallback after a successful upgrade, once the dialog has already
         * been hidden.
         */
        void onVerified();
    }
}
