/*
 * Mutable pair of a label and a float score, both set together by the one constructor.
 */
package com.obvalin.innervation.model;

/**
 * 测评结果雷达图的一项: 维度名称(title)与得分(value)
 */
public class TitleValueEntity {

    public String title;
    public float value;

    public TitleValueEntity(String title, float value) {
        this.title = title;
        this.value = value;
    }

}
