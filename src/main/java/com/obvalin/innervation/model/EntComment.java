/*
 * Plain holder for a company's comment summary: id, name, image, good and bad counts as strings,
 * and a list of individual Comment entries.
 */
package com.obvalin.innervation.model;

import java.util.List;

/**
 * 公司评论信息
 */
public class EntComment {
    public String entId;
    public String entName;
    public String entImage;
    public String badNum;
    public String goodNum;
    public List<Comment> comments;

    /**
     * The class is static nested, so Comment instances can be created without an enclosing
     * EntComment.
     */
    public static final class Comment {

        /**
         * 职位
         */
        public String position;

        /**
         * 赞同内容
         */
        public String goodPost;

        /**
         * 反对内容
         */
        public String badPost;

        /**
         * "在职 | 本科 | 5-10年"
         */
        public String userStatusText;

    }
}
