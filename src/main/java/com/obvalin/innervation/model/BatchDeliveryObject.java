/*
 * Job posting holder whose string fields are read as they are, except the salary pair, which
 * getSalary turns into display text.
 */
package com.obvalin.innervation.model;

import android.text.TextUtils;

public class BatchDeliveryObject {
    /** 岗位ID */
    public String id;

    /** 岗位名称 */
    public String name;

    /** 最低工资 */
    public String minSalary;

    /** 最高工资 */
    public String maxSalary;

    /** 发布时间 */
    public String publishTime;

    /** 是否是导师岗位 */
    public String isTutor;

    /** 地址 */
    public String address;

    
    /** 工作方式 */
    public String workMode;
    
    /** 企业名称 */
    public String entName;

    /** 企业联系地址 */
    public String entContactAddress;

    /** 是否已投递简历 */
    public String applied;

    /** 企业ID */
    public String entId;

    /**
     * 获取薪资信息
     * @return 薪资信息
     */
    public String getSalary()
    {
        // Empty and "0" both count as unset. Only max set gives "max 以下元/月", only min set gives
        // "min 以上元/月", both set gives "min-max 元/月", and neither set keeps "面谈". For example, min
        // "3000" with max "0" yields "3000 以上元/月".
        String result = "面谈";

        if (!TextUtils.isEmpty(maxSalary)
                && !"0".equals(maxSalary)
                && (TextUtils.isEmpty(minSalary) || "0"
                        .equals(minSalary)))
        {
            result = maxSalary + " 以下元/月";
        }
        else if (!TextUtils.isEmpty(minSalary)
                && !"0".equals(minSalary)
                && (TextUtils.isEmpty(maxSalary) || "0"
                        .equals(maxSalary)))
        {
            result = minSalary + " 以上元/月";
        }
        else if (!TextUtils.isEmpty(minSalary)
                && !"0".equals(minSalary)
                && !TextUtils.isEmpty(maxSalary)
                && !"0".equals(maxSalary))
        {
            result = minSalary + "-" + maxSalary + " 元/月";
        }

        return result;
    }
}
