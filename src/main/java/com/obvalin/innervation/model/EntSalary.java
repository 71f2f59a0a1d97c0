/*
 * Plain holder for a company's salary overview: company id, name and image, plus a list of average
 * salaries for each position.
 */
package com.obvalin.innervation.model;

import java.util.List;

/**
 * 公司薪资信息
 */
public class EntSalary {
    public String entId;
    public String entName;
    public String entImage;
    public List<Salary> salarys;

    public static final class Salary {
        /**
         * 职位名称
         */
        public String position;

        /**
         * 平均薪资
         */
        public int avgSalary;
    }
}
