/*
 * Holds one user's profile as public string fields and turns some of them into display values.
 * getUserBackground(Context) decodes the resource chosen by getUserBackground(), which in turn
 * uses the number from getBackground(), so all three share the same fallback when background is
 * not a number. getUserHead and getUserHeadName both take a local file name from the last
 * "/"-separated segment of headimage. getUserName falls back from userName to a masked linkPhone
 * to showName, and getVip gives "-1" when no VIP code is stored.
 */
package com.obvalin.innervation.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import com.obvalin.innervation.activity.BackgroundListActivity;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.BitmapUtils;

import java.io.Serializable;

public class UserInfo extends ResponseData implements Serializable
{
    /** Serial Version UID */
    private static final long serialVersionUID = 1L;
    public String id;

    public String userName = "";// 用户名
    public String showName = "";// 名称
    public String universityid;// 大学id
    public String universityname;// 大学名称
    public String majorcode;// 专业代号
    public String majorname;// 专业名称
    public String edubackground;// 学历代号
    public String edubackgroundname;// 学历名称
    public String begintime;// 进校时间
    public String endtime;// 毕业时间
    public String sex;// 性别
    public String identity;// 角色
    public String isdefault;// 是否同系统推荐
    public String birthday;// 生日
    public String headimage;// 头像
    public String eduid;// 教育经历的id
    public String email;// 邮箱
    public String linkPhone;// 电话号码
    public String intentJob;// 意向工作
    public String workProperty;// 职务名称
    public String workPropertyCode;// 职务编码
    public String author;// 自我评价
    public String account;
    public String isautoregister;// 是否为自动注册用户
    public String isupdatepwd;// 是否已更新密码
    public String invitecode;// 邀请码
    public String citycode;// 目标城市代号
    public String cityname;// 目标城市名称
    /**
     * Expected to hold one of the codes below; getVip returns "-1" instead of null or empty, which
     * is distinct from NOT_VIP "0".
     */
    public String vip;
    public static final String NOT_VIP = "0";
    public static final String SILVER_VIP = "1";
    public static final String GOLDEN_VIP = "2";
    public String background;// 背景图片ID


    /**
     * Parses background as an int, e.g. "3" gives 3; null, empty or non-numeric text makes
     * parseInt throw, the exception is ignored, and the default 1 is returned.
     */
    public int getBackground()
    {
        int result = 1;
        try
        {
            result = Integer.parseInt(background);
        }
        catch (Exception e)
        {

        }
        return result;
    }

    public String getLinkPhone()
    {
    
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone)
    {
    
        this.linkPhone = linkPhone;
    }


    public UserInfo()
    {

    }

    /**
     * Looks up BackgroundListActivity.resourceIds with the value from getBackground(), so a
     * missing or invalid background selects the entry for 1.
     */
    public int getUserBackground()
    {
        return BackgroundListActivity.resourceIds.get(getBackground());
    }

    public Bitmap getUserBackground(Context mContext)
    {
        return BitmapFactory.decodeResource(mContext.getResources(), getUserBackground());
    }

    public Bitmap getUserHead()
    {
        // The first choice is a file named after AppConstants.currentUserId plus ".jpg" in the
        // image directory; the headimage fallback below runs only when that decode returns null.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(AppConstants.imageDirectory
            + AppConstants.currentUserId + ".jpg");
        if (bitmap == null)
        {
            // 使用头像地址最后一段作为本地文件名
            try
            {
                String headPicName = "";
                if (TextUtils.isEmpty(headimage))
                {
                    return null;
                }
                // Takes the last path segment as the file name, e.g. "img/u/p12.png" gives
                // "p12.png"; a value made only of slashes splits to an empty array, indexing
                // throws, and the catch returns null.
                String[] temp = headimage.split("/");
                headPicName = temp[temp.length - 1];
                bitmap =
                    BitmapUtils.decodeSampledBitmap(AppConstants.imageDirectory + headPicName);

                // Only the fallback image is cut to a 180 by 180 thumbnail; the first-choice
                // bitmap is returned at its decoded size.
                bitmap =
                    ThumbnailUtils.extractThumbnail(bitmap, 180, 180);
            }
            catch (Exception e)
            {
                return null;
            }
            return bitmap;
        }
        return bitmap;

    }


    /**
     * Uses the same last-segment rule as getUserHead, e.g. "a/b/7.jpg" gives "7.jpg"; an empty
     * headimage or any exception gives null.
     */
    public String getUserHeadName()
    {
        try
        {

            String headPicName = "";
            if (TextUtils.isEmpty(headimage))
            {
                return null;
            }
            String[] temp = headimage.split("/");
            headPicName = temp[temp.length - 1];

            return headPicName;
        }
        catch (Exception e)
        {

        }
        return null;
    }


    
    @Override
    public String toString()
    {

        return "UserInfo [id=" + id + ", userName=" + userName + ", showName=" + showName
            + ", universityid=" + universityid + ", universityname=" + universityname
            + ", majorcode=" + majorcode + ", majorname=" + majorname + ", edubackground="
            + edubackground + ", edubackgroundname=" + edubackgroundname + ", begintime="
            + begintime + ", endtime=" + endtime + ", sex=" + sex + ", isdefault=" + isdefault
            + ", birthday=" + birthday + ", headimage=" + headimage + ", eduid=" + eduid
            + ", email=" + email + ", linkPhone=" + linkPhone + ", intentJob=" + intentJob
            + ", workProperty=" + workProperty + ", workPropertyCode=" + workPropertyCode
            + ", author=" + author + ", account=" + account + ", isautoregister="
            + isautoregister + ", isupdatepwd=" + isupdatepwd + ", identity=" + identity
            + ", invitecode=" + invitecode + ", citycode=" + citycode + ", cityname=" + cityname
            + ", vip=" + vip + "]";
    }

    /**
     * 获取用户名称，如果用户电话不为空那么就把电话号码进行处理，
     * 处理方法为将第四到七位用*代替
     */
    public String getUserName()
    {

        // Priority is userName, then linkPhone masked by confusePhone, then showName, which may
        // itself be null or empty.
        if (!TextUtils.isEmpty(userName))
        {
            return userName;
        }
        else if (!TextUtils.isEmpty(linkPhone))
        {
            return confusePhone(linkPhone);
        }
        return showName;
    }

    /**
     * 电话号码混淆处理
     * 
     * @param phone
     *            电话号码
     */
    private String confusePhone(String phone)
    {
    
        if (TextUtils.isEmpty(phone))
        {
            return "";
        }
        else if (phone.length() == 11)
        {
            String start = phone.substring(0, 3);
            String end = phone.substring(7);
            phone = start + "****" + end;
        }
        return phone;
    }

    public boolean isEmpty()
    {

        // True only when all thirteen listed fields are null or empty; fields such as id,
        // showName, headimage, identity and vip are not checked, so a user with only those set
        // still counts as empty.
        if ((null == userName || "".equals(userName))
            && (null == this.universityname || "".equals(this.universityname))
            && (null == this.majorname || "".equals(this.majorname))
            && (null == this.edubackgroundname || "".equals(this.edubackgroundname))
            && (null == this.begintime || "".equals(this.begintime))
            && (null == this.endtime || "".equals(this.endtime))
            && (null == this.sex || "".equals(this.sex)) && // 性别
            (null == this.birthday || "".equals(this.birthday)) && // 生日
            (null == this.email || "".equals(this.email)) && // 邮箱
            (null == this.linkPhone || "".equals(this.linkPhone)) && // 电话号码
            (null == this.intentJob || "".equals(this.intentJob)) && // 意向工作
            (null == this.workProperty || "".equals(this.workProperty)) && // 职务名称
            (null == this.author || "".equals(this.author)))
        {
            return true;
        }
        return false;
    }

    public String getVip()
    {
    return TextUtils.isEmpty(vip) ? "-1" : vip;
    }
}
