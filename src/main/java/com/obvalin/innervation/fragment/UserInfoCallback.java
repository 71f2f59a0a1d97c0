/*
 * androidquery callback that receives the user operation JSON and parses it with
 * UserOperationParser. When respCode is "2000" and a body is present, it stores the body's data in
 * HomeFragment.userOperation and redraws the counts. Otherwise it shows the server's respDesc as a
 * toast, or a network error when that text is empty or no JSON arrived. Each outcome reaches the
 * fragment only while UserCenterFragment is the current page in HomePageActicvity.
 */
package com.obvalin.innervation.fragment;

import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.parser.UserOperationParser;

import org.json.JSONObject;

final class UserInfoCallback extends AjaxCallback<JSONObject>
{
    final UserCenterFragment fragment;

    UserInfoCallback(UserCenterFragment usercenterfragment)
    {
        super();
        fragment = usercenterfragment;
    }

    @Override
    public final void callback(String s, JSONObject jsonobject, AjaxStatus ajaxstatus)
    {
        if(jsonobject != null)
        {
            System.out.println(jsonobject.toString());
            UserOperationParser useroperationparser = new UserOperationParser(jsonobject);
            // When another page is current, even a successful response is dropped and
            // userOperation keeps its old value.
            if(HomePageActicvity.isCurrentFragment(UserCenterFragment.class))
            {
                if("2000".equals(useroperationparser.getResponse().mHeader.respCode) && useroperationparser.getResponse().mBody != null)
                {
                    HomeFragment.userOperation = ((UserOperationParser.MyResponseBody)useroperationparser.getResponse().mBody).data;
                    fragment.showOperationCounts();
                } else
                if(!TextUtils.isEmpty(useroperationparser.getResponse().mHeader.respDesc))
                {
                    if(HomePageActicvity.isCurrentFragment(UserCenterFragment.class))
                        fragment.showToast(useroperationparser.getResponse().mHeader.respDesc);
                } else
                if(HomePageActicvity.isCurrentFragment(UserCenterFragment.class))
                {
                    fragment.showNetworkError();
                }
            }
        } else
        if(HomePageActicvity.isCurrentFragment(UserCenterFragment.class))
        {
            fragment.showNetworkError();
            System.out.println(ajaxstatus.getMessage());
        }
    }
}
