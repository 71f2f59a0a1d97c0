package com.obvalin.innervation.loan;

import static com.obvalin.innervation.loan.IdentityTest.identity;
import static com.obvalin.innervation.loan.IdentityTest.tapRow;
import static com.obvalin.innervation.loan.IdentityTest.text;
import static com.obvalin.innervation.loan.IdentityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.android.qqxd.p2psmalloan.ContactsForMobileListActivity;
import com.android.qqxd.p2psmalloan.FamilyJobInfoActivity_qqxd;
import com.android.qqxd.p2psmalloan.IdAuthenActivity_qqxd;
import com.android.qqxd.p2psmalloan.MainActivity_qqxd;
import com.android.qqxd.p2psmalloan.TakeAttachment_qqxd;
import com.android.qqxd.p2psmalloan.config.AppState;
import com.obvalin.innervation.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The rules the loan module's jobs rest on: the passport, the phone, complete forms, review states. */
public class RulesTest extends LoanAreaTest {

    // G6-1: a passport the server doesn't know (or no bound phone) gives no session; the tiles then say so
    @Test
    public void refusesAnUnknownPassportOrNoPhone() {
        server.store().user("1001").addProperty("passport", "pp1001");
        MainActivity_qqxd main = start(MainActivity_qqxd.class, new Intent().putExtra("passport", "forged").putExtra("mobilephone", "13800138000"));
        waitUntil(() -> "通行证无效，请重新进入".equals(lastToast()));
        main.findViewById(R.id.apply).performClick();
        assertEquals("获取数据异常，请重试", lastToast());
        start(MainActivity_qqxd.class, new Intent().putExtra("passport", "pp1001").putExtra("mobilephone", ""));
        waitUntil(() -> "请先绑定手机号".equals(lastToast()));
        assertEquals("", AppState.userAccount);
    }

    // G6-8: every field is required; nothing is sent when one is empty
    @Test
    public void identityNeedsEveryField() {
        enterLoggedIn();
        IdAuthenActivity_qqxd id = identity("13900139000", "李娜");
        waitUntil(() -> text(id, R.id.edit_firstId_id_card).length() > 0);
        type(id, R.id.edit_firstId_contact_name_three, "");
        id.findViewById(R.id.submit_id_authen).performClick();
        assertEquals("您的信息填写不完整,请检查", lastToast());
        assertFalse(server.calls().contains("loan submit_citizen_info"));
    }

    // G6-9: family and work information waits for the identity: the form is read-only
    @Test
    public void workInfoNeedsTheIdentityFirst() {
        enter("1001", "13800138000");
        waitUntil(() -> AppState.userAccount.length() > 0);
        FamilyJobInfoActivity_qqxd form = start(FamilyJobInfoActivity_qqxd.class, new Intent());
        waitUntil(() -> "请先完成身份信息认证".equals(lastToast()));
        assertFalse(form.findViewById(R.id.submit_family_job).isClickable());
        form.findViewById(R.id.edit_firstId_familyMarrry).performClick();
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.listview_dialog_listview));
    }

    // G6-11: a passed attachment shows its state; its fixed title can't be changed
    @Test
    public void passedAttachmentIsLocked() {
        com.android.qqxd.p2psmalloan.entity.Attachment passed = new com.android.qqxd.p2psmalloan.entity.Attachment();
        passed.id = 1;
        passed.title = "身份证正面";
        passed.is_title_fixed = true;
        passed.status = 1;
        TakeAttachment_qqxd take = start(TakeAttachment_qqxd.class, new Intent().putExtra("Attachment", passed));
        assertEquals("审核已通过", text(take, R.id.textView_AccessoryPic_state));
        assertFalse(take.findViewById(R.id.edittext_accessoryPic_content).isEnabled());
    }

    // G6-14: a search that matches nobody says so; clearing it shows everyone again
    @Test
    public void contactSearchWithoutMatch() {
        Robolectric.setupContentProvider(IdentityTest.PhoneBook.class, "com.android.contacts");
        ContactsForMobileListActivity book = start(ContactsForMobileListActivity.class, new Intent());
        type(book, R.id.edittext_search, "李");
        assertEquals(View.VISIBLE, book.findViewById(R.id.textview_no_result).getVisibility());
        book.findViewById(R.id.btn_clean_search).performClick();
        assertEquals(View.GONE, book.findViewById(R.id.textview_no_result).getVisibility());
        tapRow(book, R.id.listview_contacts, 0);
        assertEquals("13712345678", org.robolectric.Shadows.shadowOf(book).getResultIntent().getStringExtra("NUM"));
    }
}
