/*
 * Collects the fields of a career talk announcement, a cropped screenshot, and a date and time,
 * then uploads them in one multipart request. Each text row opens EditCareerTalkActivity for a
 * result keyed by its request code, and onActivityResult writes the returned "edit" text into the
 * row's TextView and, for most rows, into formValues. The city, school, date and time rows open
 * picker dialogs whose callbacks live in separate listener classes. The screenshot flow has three
 * results: a camera or gallery result is passed to startCrop, and the crop result is written to
 * the per-user file at imagePath, which sets hasScreenshot. Submission needs every row filled and
 * hasScreenshot true, and sends formValues together with imageFile.
 */
package com.obvalin.innervation.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.CityInfo;
import com.obvalin.innervation.parser.CareerTalkPublishParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.BitmapUtils;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.LocalDataRepository;
import com.obvalin.innervation.util.PickerDialog;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.DatePickerDialog;
import com.obvalin.innervation.view.DatePickerDialogHolder;
import com.obvalin.innervation.view.PhotoChooser;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.innervation.view.datepicker.DatePicker;
import com.obvalin.mobileframe.util.TimeoutQuery;
import com.obvalin.mobileframe.request.RequestSender;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 宣讲会信息发布
 */
@SuppressLint("SimpleDateFormat")
public class CareerTalkPublishActivity extends BaseActivity {
    private TitleBar titleBar;
    private LinearLayout enterpriseLayout, cityLayout, placeLayout, schoolLayout, dateLayout, timeLayout,
            sourceLinkLayout, screenshotLayout;
    private ImageView screenshotView;
    private TextView enterpriseText, placeText, sourceLinkText;

    TextView cityText, schoolText, submitView, dateText, timeText;
    /**
     * Set only after a crop result has been written to imageFile, and cleared by onResume if that
     * file vanished while the activity was paused; submission is refused while this is false.
     */
    private boolean hasScreenshot = false;

    /**
     * Points at imagePath; it is recreated by the screenshot row and by the crop result, and it is
     * attached as the "files" part on submit.
     */
    private File imageFile;

    // 用来接收传递回来的值
    String[] formValues = new String[7];
    /**
     * Request code of the edit screen opened last; it is also sent to that screen as the "code"
     * extra.
     */
    private int editCode;
    /**
     * Request codes for the three EditCareerTalkActivity rows and for the school row's value; the
     * photo flow uses 5633, 5634 and 5635, so these must stay distinct from those.
     */
    private final int enterpriseRequestCode = 0, placeRequestCode = 1, schoolRequestCode = 2, sourceRequestCode = 3;
    /**
     * File URI the crop activity is asked to write to; the screenshot row sets it before the
     * picker opens, so startCrop depends on that having run first.
     */
    private Uri cropUri = null;
    /**
     * 1 after onPause; onActivityResult resets it to 0.
     */
    private int pauseState = 0;

    /**
     * Source of the top-city list shown by the school row's picker.
     */
    LocalDataRepository cityManager;
    private String imagePath;
    /**
     * Set by showTime from the am/pm marker, and read by the time row to preset the picker's half
     * of the day.
     */
    boolean isAm;

    @Override
    public final void onLoadData() {
        titleBar.applyTheme();
        // 标题栏右边的提交按钮
        ButtonStyleUtil.applyStyle(currentActivity, submitView, ButtonStyleUtil.Style.FOUR);
    }

    /**
     * Launches the system crop action for a 1:1 square scaled to 300x300 pixels, asking both for
     * output at cropUri and for the bitmap in the "data" extra; the result returns as request code
     * 5635, whose handler reads only the "data" extra.
     */
    private void startCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 5635);
    }

    // 把"am"/"pm"换成"上午"/"下午"后显示时间
    static void showTime(CareerTalkPublishActivity activity, String time) {
        // "am" is tested before "pm". Text with neither marker is shown unchanged and leaves isAm
        // as it was; for example, "9:30pm" shows as "9:30下午" and sets isAm false.
        if (time.contains("am")) {
            time = time.replace("am", "上午");
            activity.isAm = true;
        } else if (time.contains("pm")) {
            time = time.replace("pm", "下午");
            activity.isAm = false;
        }
        activity.timeText.setText(time);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The platform calls this before onResume, so the reset makes the coming resume skip its
        // missing-file check when returning from any screen this activity started.
        pauseState = 0;
        // Cancelled results change nothing, so every row keeps its previous text.
        if (resultCode == RESULT_OK) {
            Bitmap photo = null;
            String edit = "";
            if (data != null) {
                // The text returned by the edit screen; it stays empty when no intent comes back
                // and is null if the extra is absent.
                edit = data.getStringExtra("edit");
            }
            switch (requestCode) {
            case enterpriseRequestCode:
                enterpriseText.setText(edit);
                // Slots written in this class are 0 for place, 3 for enterprise, 4 for source link
                // and 2 for the date at submit time; the school row updates only its TextView.
                formValues[3] = edit;
                break;
            case placeRequestCode:
                placeText.setText(edit);
                formValues[0] = edit;
                break;
            case schoolRequestCode:
                schoolText.setText(edit);
                break;
            case sourceRequestCode:
                sourceLinkText.setText(edit);
                formValues[4] = edit;
                break;
            // 拍照后启动截图
            case 5633:
                // Copies the photo at imagePath into a new timestamped file through
                // BitmapUtils.saveRotatedImage, and makes sure that file exists before its URI
                // goes to the crop step.
                String tempImagePath = BitmapUtils.saveRotatedImage(imagePath, "CAREERTALK_" + new Date().getTime()
                        + ".jpg");
                File tempFile = new File(tempImagePath);
                try {
                    if (!tempFile.exists())
                        tempFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                startCrop(Uri.fromFile(tempFile));
                break;
            // 从相册选取图片后进的行截图处理
            case 5634:
                // A gallery result without a data URI is ignored and no crop starts.
                if (data != null && data.getData() != null) {
                    startCrop(data.getData());
                }
                break;
            // The bitmap from the "data" extra is written as PNG at quality 100 into the file at
            // imagePath, replacing anything the crop step wrote there; only a successful compress
            // shows the preview and sets hasScreenshot.
            case 5635:
                if (data != null && data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    photo = extras.getParcelable("data");

                    imageFile = new File(imagePath);

                    FileOutputStream outputStream = null;
                    try {
                        outputStream = new FileOutputStream(imageFile);
                        if (photo.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                            screenshotView.setImageBitmap(photo);
                            hasScreenshot = true;
                            outputStream.flush();
                            outputStream.close();
                        }
                        // Breaking out from inside the try still runs the finally block, which
                        // closes the stream again; closing an already closed FileOutputStream has
                        // no effect.
                        break;
                    } catch (Exception e) {
                        // Any failure while writing, including a missing bitmap, is only printed,
                        // and hasScreenshot keeps its previous value.
                        e.printStackTrace();
                    } finally {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            default:
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.career_talk_publish_activity);
        titleBar = new TitleBar(this,
                findViewById(R.id.career_talk_publish_title), "宣讲会信息发布", true);
        // The title bar's right label becomes the submit view; its first click handler is replaced
        // below by SubmitListener.
        submitView = titleBar.setRightLabel("提交", new CareerTalkPublishNoopClick(this));
        enterpriseLayout = (LinearLayout) findViewById(R.id.host_enterpriseLy_career_publish);
        enterpriseText = (TextView) findViewById(R.id.edit_enterpriseTv);
        cityLayout = (LinearLayout) findViewById(R.id.host_cityLy_career_publish);
        cityText = (TextView) findViewById(R.id.host_cityTv_content);
        placeLayout = (LinearLayout) findViewById(R.id.host_placeLy_career_publish);
        placeText = (TextView) findViewById(R.id.host_place_contentTv);
        schoolLayout = (LinearLayout) findViewById(R.id.host_schoolLy_career_publish);
        schoolText = (TextView) findViewById(R.id.host_schoolTv_content);
        dateLayout = (LinearLayout) findViewById(R.id.host_dataLy_career_publish);
        dateText = (TextView) findViewById(R.id.host_date_career_talk);
        timeText = (TextView) findViewById(R.id.host_timeTv_content);
        timeLayout = (LinearLayout) findViewById(R.id.host_timeLy_career_publish);
        sourceLinkLayout = (LinearLayout) findViewById(R.id.source_linkLy_career_publish);
        sourceLinkText = (TextView) findViewById(R.id.source_link_contentTv);
        screenshotLayout = (LinearLayout) findViewById(R.id.screenshotLy_career_publish);
        screenshotView = (ImageView) findViewById(R.id.screenshotIv_content);

        enterpriseLayout.setOnClickListener(new EnterpriseListener());
        cityLayout.setOnClickListener(new AreaPickListener());
        placeLayout.setOnClickListener(new PlaceListener());
        // The school row opens the filtered top-city list built by CityPickListener, while the
        // city row uses PickerDialog.showCityPickerWithAll.
        schoolLayout.setOnClickListener(new CityPickListener());
        dateLayout.setOnClickListener(new DatePickListener());
        timeLayout.setOnClickListener(new TimePickListener());
        screenshotLayout.setOnClickListener(new ScreenshotListener());
        sourceLinkLayout.setOnClickListener(new SourceLinkListener());
        submitView.setOnClickListener(new SubmitListener());
        // Per-user path inside AppConstants.imageDirectory; every screenshot taken by this user
        // reuses the same path.
        imagePath = new StringBuilder(AppConstants.imageDirectory).append("CAREERTALK_").append(
                AppConstants.currentUserId).append(".jpg").toString();
        imageFile = new File(imagePath);
        // Removes a file left at this path by an earlier visit; hasScreenshot starts false either
        // way.
        if (imageFile.exists())
            imageFile.delete();
        cityManager = new LocalDataRepository(currentActivity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseState = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the image file disappeared while the activity was away, the preview and hasScreenshot
        // are cleared, so submitting requires a new screenshot.
        if (pauseState == 1 && !imageFile.exists()) {
            screenshotView.setImageBitmap(null);
            hasScreenshot = false;
        }
    }

    /**
     * Handles the city row by showing PickerDialog.showCityPickerWithAll; the choice goes to
     * CityPickedListener, which gets this listener and, through it, the activity.
     */
    final class AreaPickListener implements OnClickListener {
        final CareerTalkPublishActivity activity = CareerTalkPublishActivity.this;

        private AreaPickListener() {
        }

        @Override
        public final void onClick(View arg0) {
            PickerDialog.showCityPickerWithAll(currentActivity, new CityPickedListener(this));
        }
    }

    /**
     * Handles the school row: shows the repository's top cities in a PickerDialog labelled by each
     * item's "name" field, skipping entries whose code is "-1" or "9000000000".
     */
    final class CityPickListener implements OnClickListener {
        final CareerTalkPublishActivity outer = CareerTalkPublishActivity.this;

        private CityPickListener() {
        }

        @Override
        public final void onClick(View arg0) {
            List<CityInfo> list = cityManager.getTopCities();
            // A null or empty list is passed to the dialog as null.
            if (list != null && list.size() != 0) {
                List<CityInfo> newsInfos = new ArrayList<CityInfo>();
                for (CityInfo cityInfo : list) {
                    if (!"-1".equals(cityInfo.code)) {
                        if (!"9000000000".equals(cityInfo.code)) {
                            newsInfos.add(cityInfo);
                        }
                    }
                }
                list = newsInfos;
            } else {
                list = null;
            }
            PickerDialog cityPicker = new PickerDialog<CityInfo>(currentActivity, list, "name", "请选择城市", false);
            cityPicker.setSelectListener(new CityListSelectListener(this, cityPicker));
            cityPicker.show();
        }
    }

    /**
     * Handles the date row. The dialog opens on the date already shown, or on today when the row
     * is empty, and CareerTalkDateListener receives the choice.
     */
    final class DatePickListener implements OnClickListener {
        final CareerTalkPublishActivity outer = CareerTalkPublishActivity.this;

        private DatePickListener() {
        }

        @Override
        public final void onClick(View arg0) {
            DatePickerDialog pickerDialog = new DatePickerDialog(currentActivity,
                    new CareerTalkDateListener(this));
            String dateValue = dateText.getText().toString();
            if (!TextUtils.isEmpty(dateValue)) {
                DatePicker datePicker = pickerDialog.picker;
                String[] dateArray = new String[3];

                // The first three digit runs of the shown text are taken as year, month and day,
                // so the text must hold at least three runs; a month run of "07" becomes 6 for the
                // picker.
                Pattern p = Pattern.compile("\\d+");
                Matcher m = p.matcher(dateValue);
                for (int i = 0; i < 3; i++) {
                    m.find();
                    dateArray[i] = m.group();
                }
                // 注意Android的控件DatePicker month 取值为0到11这点
                datePicker.setYear(Integer.parseInt(dateArray[0]));
                datePicker.setMonth(Integer.parseInt(dateArray[1]) - 1);
                datePicker.setDay(Integer.parseInt(dateArray[2]));
            } else {
                // Today's date is formatted as yyyy-MM-dd and split on "-" to get its numbers,
                // with the month shifted to 0-based as above.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String date = sdf.format(new Date());
                String[] dateArray = date.split("-");
                pickerDialog.setDate(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]) - 1,
                        Integer.parseInt(dateArray[2]));
            }
            pickerDialog.dialog.show();
        }
    }

    /**
     * Opens EditCareerTalkActivity for the enterprise row with its current text; the edited text
     * comes back under enterpriseRequestCode.
     */
    private final class EnterpriseListener implements OnClickListener {
        private EnterpriseListener() {
        }

        @Override
        public final void onClick(View arg0) {
            editCode = enterpriseRequestCode;
            Intent intent = new Intent();
            intent.putExtra("code", editCode);
            intent.putExtra("name", "举办企业");
            intent.putExtra("content", enterpriseText.getText().toString());
            intent.setClass(CareerTalkPublishActivity.this, EditCareerTalkActivity.class);
            startActivityForResult(intent, editCode);
        }
    }

    /**
     * Same flow as the enterprise row, for the place; the result lands in placeText and formValues
     * slot 0.
     */
    private final class PlaceListener implements OnClickListener {
        private PlaceListener() {
        }

        @Override
        public final void onClick(View arg0) {
            editCode = placeRequestCode;
            Intent intent = new Intent();
            intent.putExtra("code", editCode);
            intent.putExtra("name", "举办地点");
            intent.putExtra("content", placeText.getText().toString());
            intent.setClass(CareerTalkPublishActivity.this, EditCareerTalkActivity.class);
            startActivityForResult(intent, editCode);
        }
    }

    /**
     * Handles the time row: presets the time dialog from the shown time and from isAm, and passes
     * itself to TimeSelectListener.
     */
    final class TimePickListener implements OnClickListener {
        final CareerTalkPublishActivity outer = CareerTalkPublishActivity.this;
        /**
         * Starts true; onClick only ever clears it, when no date is chosen or when the chosen date
         * is today.
         */
        boolean dateUnset = true;

        private TimePickListener() {
        }

        @Override
        public final void onClick(View arg0) {
            String dateString = dateText.getText().toString().trim();
            if (TextUtils.isEmpty(dateString)) {
                dateUnset = false;
            } else {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String date = df.format(new Date());
                // Compares the date text, minus its last three characters, with today's date
                // formatted as yyyy-MM-dd.
                if(dateString.substring(0, dateString.length()-3).equals(date)) {
                    dateUnset = false;
                } 
            }

            DatePickerDialogHolder timePickerDialog = new DatePickerDialogHolder(currentActivity, 
                    new TimeSelectListener(this));
            String stringTime = timeText.getText().toString();
            if (!TextUtils.isEmpty(stringTime)) {
                String[] dateArray = new String[2];
                // Reads the first two digit runs as hour and minute, so "上午9:30" gives 9 and 30;
                // group(0) and group(1) hold the same text because the whole pattern is one group.
                Pattern p = Pattern.compile("(\\d+)");
                Matcher m = p.matcher(stringTime);
                for (int i = 0; i <= 1; i++) {
                    m.find();
                    dateArray[i] = m.group(i);
                }

                timePickerDialog.picker.getHourPicker().setValue(Integer.parseInt(dateArray[0]));
                timePickerDialog.picker.getMinPicker().setValue(Integer.parseInt(dateArray[1]));
                if (isAm) {
                    timePickerDialog.picker.setAm(true);
                } else {
                    timePickerDialog.picker.setAm(false);
                }
            }

            timePickerDialog.dialog.show();
        }
    }

    /**
     * Prepares the destination before the photo picker opens: creates the image directory and the
     * file if needed, then points cropUri at that file for startCrop to use as its output.
     */
    private final class ScreenshotListener implements OnClickListener {
        private ScreenshotListener() {
        }

        @Override
        public final void onClick(View v) {
            File fileDir = new File(AppConstants.imageDirectory);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            imageFile = new File(imagePath);
            if (!imageFile.exists()) {
                try {
                    imageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            cropUri = Uri.fromFile(imageFile);

            new PhotoChooser(currentActivity, "CAREERTALK_").showPickerDialog();
        }
    }

    private final class SubmitListener implements OnClickListener {
        private SubmitListener() {
        }

        @Override
        public final void onClick(View v) {
            // All seven rows must hold non-blank text and a screenshot must have been cropped; any
            // gap shows a single message and sends nothing.
            boolean empty = TextUtils.isEmpty(enterpriseText.getText().toString().trim())
                    || TextUtils.isEmpty(cityText.getText().toString().trim())
                    || TextUtils.isEmpty(placeText.getText().toString().trim())
                    || TextUtils.isEmpty(schoolText.getText().toString().trim())
                    || TextUtils.isEmpty(dateText.getText().toString().trim())
                    || TextUtils.isEmpty(timeText.getText().toString().trim())
                    || TextUtils.isEmpty(sourceLinkText.getText().toString().trim()) || !hasScreenshot;

            if (empty) {
                CareerTalkPublishActivity.this.showMessage("每项必填");
            }

            if (!empty) {
                String dateString = dateText.getText().toString().trim();
                // The date stored for upload is the shown date text without its last two
                // characters, so a 12-character text keeps its first 10.
                formValues[2] = dateString.substring(0, dateString.length()-2);

                showProgress(getResources().getString(R.string.load_data));
                // Disabling the submit view stops a second tap from sending a duplicate request
                // while this one runs.
                ViewUtils.setClickable(submitView, false);

                requestService();
            }
        }

        /**
         * Builds a multipart upload: formValues and the current user id go into the request body,
         * imageFile is attached under the "files" key, and CareerTalkPublishCallback receives the
         * outcome.
         */
        private void requestService() {
            RequestSender mRequestSender = new RequestSender();

            TimeoutQuery timeoutQuery = new TimeoutQuery(CareerTalkPublishActivity.this);
            CareerTalkPublishParser.MyRequestBody body = new CareerTalkPublishParser.MyRequestBody();
            Map<String, File> fileParameters = new HashMap<String, File>();

            String urlPro = "http://203.0.113.10:8088/";
            if (imageFile != null) {
                fileParameters.put("files", imageFile);
                String tglimgname = "tglimgname=" + imageFile.getName();
            }

            // formValues has seven slots; slots not written before submission are sent as null.
            body.setParameter(formValues, AppConstants.currentUserId);

            mRequestSender.sendWithFiles(urlPro, body, fileParameters, timeoutQuery,
                    new CareerTalkPublishCallback(CareerTalkPublishActivity.this));
        }
    }

    /**
     * Same flow as the enterprise row, for the source link; the result lands in sourceLinkText and
     * formValues slot 4.
     */
    private final class SourceLinkListener implements OnClickListener {
        private SourceLinkListener() {
        }

        @Override
        public final void onClick(View arg0) {
            editCode = sourceRequestCode;
            Intent intent = new Intent();
            intent.putExtra("code", editCode);
            intent.putExtra("name", "来源链接");
            intent.putExtra("content", sourceLinkText.getText().toString());
            intent.setClass(CareerTalkPublishActivity.this, EditCareerTalkActivity.class);
            startActivityForResult(intent, editCode);
        }
    }
}
