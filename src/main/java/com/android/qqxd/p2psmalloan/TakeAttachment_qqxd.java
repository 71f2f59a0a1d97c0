/*
 * Screen for adding or replacing one attachment photo. onCreate fills the form from an optional
 * "Attachment" extra, showing its image, title and review status (1 passed and locked, 0 waiting,
 * -1 rejected with a memo), and wires listeners for back, picking and submit. onActivityResult
 * takes a camera or gallery result, and saveAndShowImage downsamples it, writes a JPEG under
 * StoragePaths.cameraDir and stores that path in imagePath. SubmitAttachmentTask uploads imagePath
 * with title and attachmentId, publishing itself and the loading dialog in GlobalTasks and
 * starting a Countdown whose tryAcquire decides whether the response is acted on.
 */
package com.android.qqxd.p2psmalloan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.qqxd.p2psmalloan.api.IdentityPhotoApi;
import com.android.qqxd.p2psmalloan.config.StoragePaths;
import com.android.qqxd.p2psmalloan.entity.Attachment;
import com.android.qqxd.p2psmalloan.common.GlobalTasks;
import com.android.qqxd.p2psmalloan.util.Countdown;
import com.android.qqxd.p2psmalloan.util.FileUtil;
import com.android.qqxd.p2psmalloan.util.ImageLoader;
import com.android.qqxd.p2psmalloan.util.LoadingDialog;
import com.android.qqxd.p2psmalloan.util.PhotoPicker;
import com.android.qqxd.p2psmalloan.util.ResourceUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 拍录页面
 */
@SuppressWarnings("unused")
public class TakeAttachment_qqxd extends Activity{

	EditText contentEdit=null;//照片描述
	private Button takeButton=null;//选择图片按钮
	private Button submitButton=null;//提交拍录按钮
	ImageView picView=null;//待拍摄照片显示
	private ImageView stateIcon=null;//拍录审核状态图标
	private TextView stateText=null;//拍录审核状态
	private RelativeLayout memoLayout=null;//拍摄原因layout
	private TextView memoText=null;//拍摄的原因
	private LinearLayout stateMessageLayout=null;
	/**
	 * Built on GlobalTasks.handler; started in onPreExecute and checked with tryAcquire in
	 * onPostExecute.
	 */
	private Countdown progressController=null;//超时处理定时器
	private PhotoPicker imagePicker=null;//图片选择器
	private ImageLoader imageLoader=null;//Bitmap显示控制器
	private Attachment attachment=null;//审核信息
	/**
	 * Sent to the upload as the attachment ID; stays "0" when no Attachment extra was given.
	 */
	private String attachmentId="0";//拍录ID
	/**
	 * Path handed to the upload: the server fileurl for an existing attachment, briefly a camera
	 * path while a result is handled, and finally the compressed file written by saveAndShowImage.
	 */
	String imagePath=null;//图片路径
	/**
	 * Set to 1 after a usable camera result; no other value is assigned in this class.
	 */
	private int pickState=0;
	protected String title=null;
	/**
	 * onPreExecute publishes this field as GlobalTasks.currentTask, so it must point at the task
	 * before execute() is called.
	 */
	protected SubmitAttachmentTask submitTask=null;//提交拍录task
	private LoadingDialog loadingDialog=new LoadingDialog();
	private TextView returnText=null;//标题返回按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResId(this.getApplication(), "layout", "qqxd_activity_take_attachment"));
		// Keeps the keyboard hidden on entry even though contentEdit can take focus.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		contentEdit=(EditText)this.findViewById(ResourceUtil.getResId(this.getApplication(), "id", "edittext_accessoryPic_content"));
		picView=(ImageView)this.findViewById(ResourceUtil.getResId(this.getApplication(), "id", "imageView_takeAccessory_Pic"));
		takeButton=(Button)this.findViewById(ResourceUtil.getResId(this.getApplication(), "id", "btn_take_attachment"));
		submitButton=(Button)this.findViewById(ResourceUtil.getResId(this.getApplication(), "id", "submit_attachment"));
		
		stateIcon=(ImageView)this.findViewById(ResourceUtil.getResId(this.getApplication(), "id", "imageView_pic_isAuthentication"));
		stateText=(TextView)this.findViewById(ResourceUtil.getResId(this.getApplication(), "id", "textView_AccessoryPic_state"));
		memoLayout=(RelativeLayout)findViewById(ResourceUtil.getResId(TakeAttachment_qqxd.this.getApplication(), "id", "relative_memo"));
		memoText=(TextView)this.findViewById(ResourceUtil.getResId(this.getApplication(), "id", "textView_memo"));//原因
		stateMessageLayout=(LinearLayout)this.findViewById(ResourceUtil.getResId(this.getApplication(), "id", "linear_makeAccessoryPic_stateMessage"));//拍录状态
		returnText=(TextView)this.findViewById(ResourceUtil.getResId(this.getApplication(), "id", "qqxd_take_attachment_index_return"));//标题返回
		
		//初始化控制器
		imageLoader=new ImageLoader(this);
		progressController=new Countdown(GlobalTasks.handler);
		imagePicker=new PhotoPicker(this);
		//获取上一页面数据
		this.attachment=(Attachment)this.getIntent().getSerializableExtra("Attachment");
		
		//状态
		if (attachment!=null) {
			attachmentId=String.valueOf(attachment.id);
			contentEdit.setText(this.attachment.title);
			// A fixed title locks the description field so it can't be edited.
			if (attachment.is_title_fixed) {
				contentEdit.setEnabled(false);
			}
			if (attachment.fileurl!=null&&!attachment.fileurl.equals("")) {
				// Unless a new image is picked, this URL is what the upload receives as the image
				// path.
				imagePath=attachment.fileurl;
				//照片加载
				Bitmap image=imageLoader.loadBitmapAsync(attachment.fileurl, new AttachmentBitmapCallback(this));
				// A bitmap returned at once is shown directly; on null the view keeps its current
				// drawable and the callback passed above is left to deliver the image.
				if (image!=null) {
					picView.setImageDrawable(new BitmapDrawable(image));
				}
			} else {
				picView.setImageResource(ResourceUtil.getResId(this.getApplication(), "drawable", "qqxd_img_add_take_accessory"));
			}
			// Status 1 disables both picking and submitting; 0 and -1 leave them enabled, and -1
			// also shows the rejection memo. Any other value sets no status text or icon.
			if (attachment.status==1) {
				stateIcon.setBackgroundResource(ResourceUtil.getResId(this.getApplication(), "drawable", "qqxd_img_right"));
				stateText.setText("审核已通过");
				stateText.setTextColor(Color.parseColor("#40bfbf"));
				takeButton.setEnabled(false);
				submitButton.setEnabled(false);
			}else if (attachment.status==0) {
				stateIcon.setBackgroundResource(ResourceUtil.getResId(this.getApplication(), "drawable", "qqxd_img_ask"));
				stateText.setText("等待审核中");
				stateText.setTextColor(Color.parseColor("#ff8685"));
			} else if (attachment.status==-1) {
				memoLayout.setVisibility(View.VISIBLE);
				memoText.setText(attachment.memo);
				stateIcon.setBackgroundResource(ResourceUtil.getResId(this.getApplication(), "drawable", "qqxd_img_notice"));
				stateText.setText("审核未通过");
				stateText.setTextColor(Color.parseColor("#fdb03a"));
			}
		}else{//没有拍录信息时隐藏状态
			// Without an extra the placeholder image is shown, the status row is hidden and
			// attachmentId stays "0".
			picView.setImageResource(ResourceUtil.getResId(this.getApplication(), "drawable", "qqxd_img_add_take_accessory"));
			stateMessageLayout.setVisibility(View.GONE);
		}
		
		//标题返回
		returnText.setOnClickListener(new TakeAttachmentBackListener(this));
		//图片选择
		takeButton.setOnClickListener(new TakeAttachmentPickListener(this));
		//拍录
		submitButton.setOnClickListener(new TakeAttachmentSubmitListener(this));
	}
	//保存并显示
	@SuppressWarnings("deprecation")
	private void saveAndShowImage(String path) {
		//压缩图片
		BitmapFactory.Options opts = new BitmapFactory.Options(); 
		// First pass reads only the image size, without allocating pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int nowHeight=opts.outHeight;
		int nowWidth=opts.outWidth;
		int sampleSize=1;
		// The image is shrunk when it exceeds 800 high or 480 wide, using the smaller rounded
		// ratio so neither side shrinks more than needed. Example: 3264 high by 2448 wide gives
		// round(4.08)=4 and round(5.1)=5, so sampleSize is 4. For 900 by 200, round(1.125)=1 and
		// round(0.4)=0 give 0, which BitmapFactory treats as 1; the decoder also applies the
		// sample as a power of two.
		if(nowHeight>800||nowWidth>480){
			int heightSize=Math.round(nowHeight/800f);
			int widthSize=Math.round(nowWidth/480F);
			if(heightSize<widthSize){
				sampleSize=heightSize;
			}else{
				sampleSize=widthSize;
			}
		}
		opts.inSampleSize = sampleSize;
		opts.inJustDecodeBounds = false;
		// Second pass decodes the pixels at the chosen sample size; null means the file could not
		// be decoded.
		Bitmap bitmap=BitmapFactory.decodeFile(path, opts);
		if (bitmap==null) {
			Toast.makeText(this, "添加图片失败", Toast.LENGTH_SHORT).show();
			return;
		}
		
		//创建文件
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMddHHmmss");//日期
        Date now=new Date(System.currentTimeMillis());
    	// The name is the local time in yyyyMMddHHmmss plus .jpg, so a second save within the same
    	// second reuses the name and replaces the file.
    	String fileName=StoragePaths.cameraDir+dateFormat.format(now)+".jpg";
    	File dirPicFile=new File(StoragePaths.cameraDir);
    	if (!dirPicFile.exists()) {
			// mkdirs also creates missing parent directories; its result isn't checked, so a
			// failure surfaces as FileNotFoundException below.
			dirPicFile.mkdirs();
		}
    	File postfile=new File(fileName);
		//字节流
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(postfile));
			// JPEG quality 40 keeps the upload small; imagePath moves to the new file only once
			// the stream has opened.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
			imagePath=fileName;
			picView.setImageResource(ResourceUtil.getResId(this.getApplication(), "drawable", "qqxd_img_add_take_accessory"));
			picView.setImageBitmap(bitmap);
		} catch (FileNotFoundException e) {
			// If the file can't be opened, imagePath and the preview stay unchanged and no toast
			// is shown.
			e.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					// Flushing pushes the buffered JPEG bytes to the file before the stream is
					// closed.
					bos.flush();
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//判断请求码
		switch (requestCode) {
		// 100 is the camera result. On RESULT_OK the photo path comes from the picker and a
		// missing file falls through to the failure toast; any other result code returns silently.
		case 100:
			if (resultCode==Activity.RESULT_OK) {
				imagePath=imagePicker.getCurrentPhotoPath();
				if (imagePath!=null&&FileUtil.exists(imagePath)) {
					// pickState marks a camera image; saveAndShowImage then replaces imagePath
					// with the compressed copy.
					pickState=1;
					saveAndShowImage(imagePath);
					return;
				}
			}else{
				return;
			}
			break;
		// 200 is the gallery result; resultCode isn't checked, so whenever the picker yields no
		// path the failure toast is shown.
		case 200:
			String pickedPath=imagePicker.getPathFromIntent(data);
			if(pickedPath!=null){
				saveAndShowImage(pickedPath);
				return;
			}
			break;
		// Other request codes are ignored without a toast.
		default:
			return;
		}
		// Reached only through the break statements, that is when no usable image was found.
		Toast.makeText(this, "添加图片失败", Toast.LENGTH_SHORT).show();
	}
		
	/**
	 * 提交拍照
	 */
	final class SubmitAttachmentTask extends AsyncTask<Object, Object, Object>{
		//接口返回的JSON
		String resultJson=null;
		String retCode=null;
		String retMessage=null;
		//子线程
		@Override
		protected final Object doInBackground(Object... params) {
			//调用接口
			IdentityPhotoApi identityPhotoApi=new IdentityPhotoApi();
			// Runs on the worker thread and reads imagePath, title and attachmentId as they are at
			// this moment.
			resultJson=identityPhotoApi.uploadIdentityPhoto("attachment_submit", imagePath, title,attachmentId);
			// Success here only means a non-null response string; the server's own verdict is
			// judged in onPostExecute.
			return resultJson!=null;
		}
		//UI线程
		@Override
		protected final void onPostExecute(Object result) {
			//返回参数
			Boolean isSuccess=(Boolean) result;
			super.onPostExecute(isSuccess);
			//关闭提示
			loadingDialog.dismiss();
            // Shared slots are cleared before the countdown check, so the task and dialog are
            // released even when the response is dropped.
            GlobalTasks.currentTask=null;
            GlobalTasks.callback=null;
            // When tryAcquire returns false the response is dropped with no toast and no result
            // set.
            if (!progressController.tryAcquire()) {
             	return;
            }
            //判断是否成功
            if (isSuccess) {
            	//将json字符串转换为json对象
        		JSONTokener jsonTokener=new JSONTokener(resultJson);
        		try {
        			// The response must be a JSON object with a string field "ret"; a missing
        			// field throws JSONException and ends in the no-response toast.
        			JSONObject jsonObject=(JSONObject) jsonTokener.nextValue();
        			// ret must have the form code::message, e.g. "OK::done" gives retCode "OK" and
        			// retMessage "done".
        			retCode=jsonObject.getString("ret").split("::")[0];
        			retMessage=jsonObject.getString("ret").split("::")[1];
        			// Only OK sets RESULT_OK and closes the screen for the one that started it;
        			// every other code, TOKEN_ERROR included, just shows the server message and
        			// stays here.
        			if (retCode.equals("OK")) {
						Toast.makeText(TakeAttachment_qqxd.this, retMessage, Toast.LENGTH_SHORT).show();
						//返回列表
						setResult(Activity.RESULT_OK);
						finish();
					}else{
						if (retCode.equals("TOKEN_ERROR")) {
							Toast.makeText(TakeAttachment_qqxd.this, retMessage, Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(TakeAttachment_qqxd.this, retMessage, Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(TakeAttachment_qqxd.this, "服务器无响应，稍后重试", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(TakeAttachment_qqxd.this, "服务器无响应，稍后重试", Toast.LENGTH_SHORT).show();
			}
		}
		//UI线程
		@Override
		protected final void onPreExecute(){
			super.onPreExecute();
			//超时控制信号
			GlobalTasks.currentTask=submitTask;
			GlobalTasks.callback=loadingDialog;
			
			// The countdown starts together with the dialog; onPostExecute must acquire it before
			// acting on the response.
			progressController.start();
			loadingDialog.show(TakeAttachment_qqxd.this);
		}
	}
}
