/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * WebPages: the pages the app's WebViews load from the web hosts the code names (every http URL
 * is pointed at the stand-in's port). Each is a minimal HTML page titled after its path.
 */
package com.obvalin.innervation.stub.area;

import com.obvalin.innervation.stub.Registry;

public final class WebPages implements Registry.Area {

    @Override
    public void register(Registry r) {
        r.page("/touch/teach/index", "家教频道");
        r.page("/touch/teach/login", "家教登录");
        r.page("/touch/teach/appdetail", "家教需求详情");
        r.page("/touch/teach/mytutorintent", "我的家教意向");
        r.page("/user/refeshsession", "登录状态");
        r.page("/user/logout", "退出登录");
        r.page("/touch/zt/jltq/tq", "金领会员特权");
        r.page("/touch/zt/jltq/upgrade", "升级金领会员");
        r.page("/touch/zt/sxsxh/detail", "实习双选会");
        r.page("/touch/zt/video/index", "视频宣讲");
        r.page("/touch/zt/wxyj", "微信专题");
        r.page("/touch/zt/sppx/index", "视频培训");
        r.page("/touch/zt/zdlm", "职场联盟");
        r.page("/touch/mjobcampus/postsaid", "职说");
        r.page("/salary/salaryIndex", "企业薪资");
        r.page("/salary/commentIndex", "企业点评");
        r.page("/salary/SalaryDetail", "薪资详情");
        r.page("/salary/CommentsDetail", "点评详情");
        // FindFragment's golden-blue quiz (GoldenBlueHandler, GoldenBlueAnswerActivity)
        r.page("/uhweb", "金蓝问答");
        // the top-up payment page (WebViewAcitivity posts the order here); the stand-in takes no payment
        r.page("/eorder/payment/recharge.action", "话费充值");
    }
}
