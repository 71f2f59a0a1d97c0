/*
 * Checks the loan profile screens against records in the server's store: the family and work form,
 * the attachment list, and the replacement of a rejected attachment photo. The input helpers come
 * from IdentityTest. attachments gives tests a loaded list, and row reads the title a row shows.
 * Results are read back from the store after each screen finishes.
 */
package com.obvalin.innervation.loan;

import static com.obvalin.innervation.loan.IdentityTest.choose;
import static com.obvalin.innervation.loan.IdentityTest.jpeg;
import static com.obvalin.innervation.loan.IdentityTest.tapRow;
import static com.obvalin.innervation.loan.IdentityTest.text;
import static com.obvalin.innervation.loan.IdentityTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.qqxd.p2psmalloan.AttachmentListActivity_qqxd;
import com.android.qqxd.p2psmalloan.FamilyJobInfoActivity_qqxd;
import com.android.qqxd.p2psmalloan.TakeAttachment_qqxd;
import com.google.gson.JsonObject;
import com.obvalin.innervation.R;

import java.io.File;

import org.junit.Test;

public class ProfileTest extends LoanAreaTest {

    // G6-9: family and work information: shown as stored, changed through the list dialog, submitted
    @Test
    public void showsAndSubmitsFamilyAndWork() {
        // Entering logged in comes first, because the form loads the bound account's data.
        enterLoggedIn();
        FamilyJobInfoActivity_qqxd form = start(FamilyJobInfoActivity_qqxd.class, new Intent());
        // The company name filling in marks that the stored data has arrived, so the other fields
        // are checked only after it.
        waitUntil(() -> text(form, R.id.edit_firstId_companyName).length() > 0);
        assertEquals("未婚", text(form, R.id.edit_firstId_familyMarrry));
        assertEquals("方圆20公里内", text(form, R.id.edit_firstId_life_radius));
        assertEquals("湖北省武汉市洪山区", text(form, R.id.edit_firstId_companyCity));
        form.findViewById(R.id.edit_firstId_familyMarrry).performClick();
        // Row 1 of the list dialog is the married choice, as the check below confirms.
        choose(1);
        assertEquals("已婚", text(form, R.id.edit_firstId_familyMarrry));
        type(form, R.id.edit_firstId_spending, "2000");
        form.findViewById(R.id.submit_family_job).performClick();
        waitUntil(form::isFinishing);
        JsonObject family = server.store().find("loanAccounts", "mobilephone", "13900139000").getAsJsonObject("family");
        // Picking row 1 is sent as marriage code 2, while the untouched life-radius text goes back
        // as its number, 20.
        assertEquals("2", family.get("marriage").getAsString());
        assertEquals("2000", family.get("expendmonth").getAsString());
        assertEquals("20", family.get("life_range").getAsString());
    }

    /** The attachment list of the bound account. */
    AttachmentListActivity_qqxd attachments() {
        enterLoggedIn();
        AttachmentListActivity_qqxd list = start(AttachmentListActivity_qqxd.class, new Intent());
        // Waiting for an adapter means getCount and row below never meet a null adapter.
        waitUntil(() -> ((ListView) list.findViewById(R.id.listview_attachment)).getAdapter() != null);
        return list;
    }

    static String row(Activity a, int position) {
        ListView list = a.findViewById(R.id.listview_attachment);
        // Passing null as convertView makes the adapter inflate a fresh row, so the title is read
        // whatever the ListView has laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.textView_title)).getText().toString();
    }

    // G6-10: the attachments with their review state
    @Test
    public void listsTheAttachments() {
        // The store holds two attachments for this account; the second is the rejected one used in
        // the replacement test.
        AttachmentListActivity_qqxd list = attachments();
        assertEquals(2, ((ListView) list.findViewById(R.id.listview_attachment)).getAdapter().getCount());
        assertEquals("身份证正面", row(list, 0));
        assertEquals("工作证明", row(list, 1));
    }

    // G6-11: a rejected attachment shows why; a new album photo replaces it and the list reloads
    @Test
    public void replacesAnAttachmentPhoto() throws Exception {
        AttachmentListActivity_qqxd list = attachments();
        tapRow(list, R.id.listview_attachment, 1);
        Intent request = opened(list, TakeAttachment_qqxd.class);
        TakeAttachment_qqxd take = start(TakeAttachment_qqxd.class, request);
        assertEquals("审核未通过", text(take, R.id.textView_AccessoryPic_state));
        assertEquals("照片模糊，请重新拍摄", text(take, R.id.textView_memo));
        take.findViewById(R.id.btn_take_attachment).performClick();
        // The button opens a source chooser, and entry 1 is the album, which starts a picker for a
        // result.
        choose(1);
        Intent pick = shadowOf(take).getNextStartedActivityForResult().intent;
        // A real JPEG is written to the temporary directory, so a readable file sits behind the
        // returned URI.
        File album = jpeg(new File(System.getProperty("java.io.tmpdir"), "work_proof.jpg").getPath());
        // Delivers the picker's result by hand, with the file's URI as its data.
        shadowOf(take).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        type(take, R.id.edittext_accessoryPic_content, "在职证明");
        take.findViewById(R.id.submit_attachment).performClick();
        waitUntil(take::isFinishing);
        // RESULT_OK goes back to the list, and the store now has attachment 2 at status 0 with the
        // typed title.
        assertEquals(Activity.RESULT_OK, shadowOf(take).getResultCode());
        JsonObject stored = server.store().byId("loanAttachments", "2");
        assertEquals("0", stored.get("status").getAsString());
        assertEquals("在职证明", stored.get("title").getAsString());

        // The list gets the result for the same request intent it started with, which makes it
        // reload; the wait then finds the new title in row 1.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, null);
        waitUntil(() -> "在职证明".equals(row(list, 1)));
    }
}
