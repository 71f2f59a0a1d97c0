package com.obvalin.mobileframe.model;

//响应头: 由 BasicResponseHeader 继承并加上 respCode, respDesc, lastVerInfo
public class ResponseHeader
{
}
