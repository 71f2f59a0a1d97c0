/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * PaidArea: the paid things, which stay paid. The stand-in takes no payment, so a gold upgrade
 * (/campusTalk/upgradeGold), a member-type upgrade (isw.user.upgrade), a paid product order
 * (/campusTalk/productSub) and a newspaper subscription (isw.user.subscribe) are refused as
 * unpaid and the user's vip stays what the store holds (only a test's Store.setVip changes it).
 * The picture code and the SMS code that come before the gold upgrade are real: the code a user
 * reads is Store.picCode(picKey) / Store.lastSmsCode(phone).
 */
package com.obvalin.innervation.stub.area;

import com.google.gson.JsonObject;
import com.obvalin.innervation.stub.Call;
import com.obvalin.innervation.stub.Pictures;
import com.obvalin.innervation.stub.Registry;
import com.obvalin.innervation.stub.Reply;
import com.obvalin.innervation.stub.Store;

import java.util.Base64;

import static com.obvalin.innervation.stub.Store.i;
import static com.obvalin.innervation.stub.Store.s;

public final class PaidArea implements Registry.Area {
    static final String UNPAID = "4020";

    @Override
    public void register(Registry r) {
        r.gateway("/getPicValidateCode", PaidArea::picValidateCode);
        r.gateway("/user/sendsms", PaidArea::sendSms);
        r.gateway("/campusTalk/upgradeGold", PaidArea::upgradeGold);
        r.gateway("/campusTalk/productSub", PaidArea::productSub);
        r.isw("isw.user.upgrade", PaidArea::upgrade);
        r.isw("isw.user.subscribe", PaidArea::subscribe);
    }

    /** Gateway /getPicValidateCode(picKey): a new 4-digit code for the key, drawn as a base64 PNG in data.pic. */
    static Reply picValidateCode(Call c) {
        String picKey = c.param("picKey", "");
        if (picKey.length() == 0) {
            return Reply.fail("缺少 picKey");
        }
        String code = c.store.newPicCode(picKey);
        JsonObject data = new JsonObject();
        data.addProperty("pic", Base64.getEncoder().encodeToString(Pictures.code(code)));
        return Reply.ok(data);
    }

    /** Gateway /user/sendsms(phoneNo, reqType): sends a new 6-digit code to the phone (kept in the store and in table smsLog). */
    static Reply sendSms(Call c) {
        String phone = c.param("phoneNo", "");
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail("手机号码格式不正确");
        }
        String code = c.store.newSmsCode(phone);
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("reqType", c.param("reqType", ""));
        row.addProperty("code", code);
        row.addProperty("createtime", Store.now());
        c.store.insert("smsLog", row);
        return Reply.ok();
    }

    /** Gateway /campusTalk/upgradeGold(userId, veriCode, picCode, picKey, phone): checks the codes, then refuses: unpaid. */
    static Reply upgradeGold(Call c) {
        JsonObject user = c.store.user(c.param("userId"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String picCode = c.store.picCode(c.param("picKey", ""));
        if (picCode == null || !picCode.equals(c.param("picCode", "").trim())) {
            return Reply.fail("图片验证码错误");
        }
        String sms = c.store.lastSmsCode(c.param("phone", ""));
        if (sms == null || !sms.equals(c.param("veriCode", "").trim())) {
            return Reply.fail("短信验证码错误");
        }
        if ("2".equals(s(user, "vip"))) {
            return Reply.fail("您已是金领会员");
        }
        return Reply.fail(UNPAID, "金领会员需付费开通，未完成支付，会员等级未变");
    }

    /** Gateway /campusTalk/productSub(userId, productCode, source): a paid product: refused, unpaid. */
    static Reply productSub(Call c) {
        if (c.store.user(c.param("userId")) == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.fail(UNPAID, "该产品需付费订购，未完成支付");
    }

    /** isw.user.upgrade(userid, type): raising the member type is paid: refused; a type not above the current one changes nothing. */
    static Reply upgrade(Call c) {
        JsonObject user = c.store.user(c.param("userid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (c.intParam("type", 0) <= i(user, "vip")) {
            return Reply.ok();
        }
        return Reply.fail(UNPAID, "会员升级需付费，未完成支付，会员等级未变");
    }

    /** isw.user.subscribe(userid, productcode, source): a newspaper subscription is paid: refused, unpaid. */
    static Reply subscribe(Call c) {
        if (c.store.user(c.param("userid")) == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.fail(UNPAID, "报刊订阅需付费，未完成支付");
    }
}
