package com.obvalin.innervation.model;

/**
 * 订阅状态: body 中 int32 的值, "0" 为未订阅
 */
public class SubscribeInfo extends ResponseData {

    private static final long serialVersionUID = 1L;

    public String data;

    public String getData() {
        return data;
    }

}
