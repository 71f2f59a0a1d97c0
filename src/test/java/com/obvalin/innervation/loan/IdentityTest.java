/*
 * Exercises the loan module's identity form: showing and resubmitting data the server holds, the
 * handheld ID photo from album through crop to upload, and the bank-city and phone-book pickers.
 * identity starts the "My information" tabs and the form side by side with the same intent, and
 * tests read the tabs' current tag to see a submit succeed. Child screens are opened by clicks and
 * started from the captured intents. Their results are handed back by returnResult, innermost
 * first. Emergency contacts come from PhoneBook, registered as the contacts provider, and
 * server.store() is read to check what a submit saved.
 */
package com.obvalin.innervation.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.qqxd.p2psmalloan.CityOneListActivity;
import com.android.qqxd.p2psmalloan.CityThreeListActivity;
import com.android.qqxd.p2psmalloan.CityTwoListActivity;
import com.android.qqxd.p2psmalloan.ContactsForMobileListActivity;
import com.android.qqxd.p2psmalloan.ExamplePhoto_qqxd;
import com.android.qqxd.p2psmalloan.IdAuthenActivity_qqxd;
import com.android.qqxd.p2psmalloan.MyInformationTab_qqxd;
import com.android.qqxd.p2psmalloan.util.PhotoPicker;
import com.google.gson.JsonObject;
import com.obvalin.innervation.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class IdentityTest extends LoanAreaTest {

    /**
     * "My information" of the entered user and its first tab, the identity form. (Robolectric can't
     * run activities inside a TabHost, so the tab's activity runs beside it.)
     */
    static MyInformationTab_qqxd tabs;

    /**
     * Both screens get the same intent carrying phone and name. tabs is overwritten on every call,
     * so only the latest form's tabs are checked.
     */
    static IdAuthenActivity_qqxd identity(String phone, String name) {
        Intent intent = new Intent().putExtra("mobilephone", phone).putExtra("name", name);
        tabs = start(MyInformationTab_qqxd.class, intent);
        return start(IdAuthenActivity_qqxd.class, intent);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the row of the module's list dialog (DialogUtil). */
    static void choose(int position) {
        // The list is found on the latest shown dialog. populateItems lays out its rows so
        // getChildAt returns a view for position, which also serves as the item id.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview_dialog_listview);
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(position), position, position);
    }

    static File jpeg(String path) throws Exception {
        File f = new File(path);
        // Parent directories are made first so the stream can open at a nested path such as the
        // crop target.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 60 by 80 bitmap, JPEG-compressed at quality 80, gives a decodable image file.
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return f;
    }

    // G6-8: the form shows what the server holds; a changed contact is submitted and the tabs move on
    @Test
    public void showsAndSubmitsIdentity() {
        enterLoggedIn();
        IdAuthenActivity_qqxd id = identity("13900139000", "李娜");
        // The id-card field fills after loading, so it is waited on before its value and the
        // read-only name field are checked.
        waitUntil(() -> text(id, R.id.edit_firstId_id_card).length() > 0);
        assertEquals("310101199603120028", text(id, R.id.edit_firstId_id_card));
        assertFalse(id.findViewById(R.id.edit_firstId_name).isFocusable());
        assertEquals("父亲", text(id, R.id.edit_firstId_contant_relation_one));
        // Only contact one's relationship changes. After submit the tabs move to tabRefunding, and
        // the stored account's first contact carries the new relationship.
        type(id, R.id.edit_firstId_contant_relation_one, "哥哥");
        id.findViewById(R.id.submit_id_authen).performClick();
        waitUntil(() -> "tabRefunding".equals(tabs.getTabHost().getCurrentTabTag()));
        JsonObject account = server.store().find("loanAccounts", "mobilephone", "13900139000");
        assertEquals("哥哥", account.getAsJsonArray("contacts").get(0).getAsJsonObject().get("relationship").getAsString());
    }

    // G6-12: a first submit needs the handheld ID photo: from the album, through the system crop, uploaded
    @Test
    public void takesTheIdPhoto() throws Exception {
        enter("1001", "13800138000");
        // The form opens only once the module's account has been set.
        waitUntil(() -> com.android.qqxd.p2psmalloan.config.AppState.userAccount.length() > 0);
        IdAuthenActivity_qqxd id = identity("13800138000", "张伟");
        // A filled, non-focusable mobile field shows the form has loaded and locked the number.
        waitUntil(() -> text(id, R.id.edit_firstId_mobile_num).length() > 0 && !id.findViewById(R.id.edit_firstId_mobile_num).isFocusable());
        int[] fields = { R.id.edit_firstId_id_card, R.id.edit_firstId_bank_card_num, R.id.edit_firstId_bank_type, R.id.edit_firstId_bank_card_city,
                R.id.edit_firstId_contact_number_one, R.id.edit_firstId_contact_name_one, R.id.edit_firstId_contant_relation_one,
                R.id.edit_firstId_contact_number_two, R.id.edit_firstId_contact_name_two, R.id.edit_firstId_contant_relation_two,
                R.id.edit_firstId_contact_number_three, R.id.edit_firstId_contact_name_three, R.id.edit_firstId_contant_relation_three };
        for (int f : fields) {
            // % binds before +, so each field gets "1" followed by its id modulo 1000; an id
            // ending in 845 yields "1845".
            type(id, f, "1" + f % 1000);
        }
        id.findViewById(R.id.submit_id_authen).performClick();
        // With every listed field filled, the refusal comes from the missing photo.
        assertEquals("您尚未拍照", lastToast());

        id.findViewById(R.id.btn_take_photo_way).performClick();
        // Row 1 of the list dialog picks from the album. The album request is kept so it can be
        // answered twice.
        choose(1);
        Intent pick = shadowOf(id).getNextStartedActivityForResult().intent;
        // a picked image whose provider gives no file path is refused, not cropped
        shadowOf(id).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://no.such.provider/images/1")));
        assertEquals("添加图片失败，请重试！", lastToast());
        // No crop request was started for the refused image.
        assertNull(shadowOf(id).getNextStartedActivityForResult());
        File album = jpeg(new File(System.getProperty("java.io.tmpdir"), "album_photo.jpg").getPath());
        shadowOf(id).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        Intent crop = shadowOf(id).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The cropped file is written where PhotoPicker reads it before the crop result is
        // delivered. The result intent itself is empty.
        jpeg(PhotoPicker.croppedPhotoPath);
        shadowOf(id).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertNotNull(((android.widget.ImageView) id.findViewById(R.id.imageview_take_photo)).getDrawable());

        id.findViewById(R.id.submit_id_authen).performClick();
        waitUntil(() -> "tabRefunding".equals(tabs.getTabHost().getCurrentTabTag()));
        // The stored citizen photo is the uploaded file's address, checked only by its prefix.
        String photo = server.store().find("loanAccounts", "mobilephone", "13800138000").getAsJsonObject("citizen").get("citizenphoto").getAsString();
        assertTrue(photo, photo.startsWith("https://api.lender.example/loanfiles/citizen_"));
    }

    /** Taps a row of a list screen. */
    static void tapRow(Activity a, int listId, int position) {
        ListView list = a.findViewById(listId);
        shadowOf(list).populateItems();
        // Taps the same way as choose, but on a list in the given screen.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity from, Activity to, Intent request) {
        // request must be the intent with which to started from for a result. from's current
        // result code and intent are passed on as they are.
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    // G6-13: bank city: province → city → district from the module's district database
    @Test
    public void picksTheBankCity() {
        enterLoggedIn();
        IdAuthenActivity_qqxd id = identity("13900139000", "李娜");
        id.findViewById(R.id.edit_firstId_bank_card_city).performClick();
        Intent one = opened(id, CityOneListActivity.class);
        CityOneListActivity provinces = start(CityOneListActivity.class, one);
        // Position 16 is the province that the next screen receives as proName.
        tapRow(provinces, R.id.listView_cityOne, 16);
        Intent two = opened(provinces, CityTwoListActivity.class);
        assertEquals("湖北省", two.getStringExtra("proName"));
        CityTwoListActivity cities = start(CityTwoListActivity.class, two);
        tapRow(cities, R.id.listView_citytwo, 0);
        Intent three = opened(cities, CityThreeListActivity.class);
        CityThreeListActivity districts = start(CityThreeListActivity.class, three);
        // The district row is built straight from the adapter so its label is checked before
        // position 2 is tapped.
        assertEquals("洪山区", ((TextView) ((ListView) districts.findViewById(R.id.listView_cityThree)).getAdapter()
                .getView(2, null, null).findViewById(R.id.textView_city)).getText().toString());
        tapRow(districts, R.id.listView_cityThree, 2);
        // Results go back innermost first, so each screen's result is read only after it has
        // received its child's. The form ends with province, city and district joined with no
        // separator.
        returnResult(districts, cities, three);
        returnResult(cities, provinces, two);
        returnResult(provinces, id, one);
        assertEquals("湖北省武汉市洪山区", text(id, R.id.edit_firstId_bank_card_city));
    }

    /** The phone book the host's contacts provider serves. */
    public static class PhoneBook extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns are the caller's projection. Each row has five values, so a
            // projection of another width makes addRow throw IllegalArgumentException. Selection
            // and sort are ignored, so every query returns both contacts.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[] { 1, "王小明", "13712345678", "0", "3" });
            c.addRow(new Object[] { 2, "周杰", "13687654321", "0", "1" });
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    // G6-14: an emergency contact from the phone book, found by the search box
    @Test
    public void picksAContactFromThePhoneBook() {
        // The provider is registered under the contacts authority before the form starts, so the
        // picker reads these two rows.
        Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
        enterLoggedIn();
        IdAuthenActivity_qqxd id = identity("13900139000", "李娜");
        id.findViewById(R.id.edit_firstId_contact_number_two).performClick();
        Intent request = opened(id, ContactsForMobileListActivity.class);
        ContactsForMobileListActivity book = start(ContactsForMobileListActivity.class, request);
        ListView list = book.findViewById(R.id.listview_contacts);
        assertEquals(2, list.getAdapter().getCount());
        // Typing narrows two rows to one even though the provider never filters, so the search is
        // done by the screen.
        type(book, R.id.edittext_search, "周");
        assertEquals(1, list.getAdapter().getCount());
        tapRow(book, R.id.listview_contacts, 0);
        // Tapping a contact finishes the picker, and its result fills both the number and the name
        // of contact two.
        assertTrue(book.isFinishing());
        returnResult(book, id, request);
        assertEquals("13687654321", text(id, R.id.edit_firstId_contact_number_two));
        assertEquals("周杰", text(id, R.id.edit_firstId_contact_name_two));
    }

    // G6-15: the sample photo opens from the form and closes with its back button
    @Test
    public void showsTheSamplePhoto() {
        enterLoggedIn();
        IdAuthenActivity_qqxd id = identity("13900139000", "李娜");
        id.findViewById(R.id.textview_example_photo).performClick();
        // The sample screen is started from the intent the click produced, and its back button
        // finishes it.
        ExamplePhoto_qqxd sample = start(ExamplePhoto_qqxd.class, opened(id, ExamplePhoto_qqxd.class));
        sample.findViewById(R.id.qqxd_example_photo_return).performClick();
        assertTrue(sample.isFinishing());
    }
}
