package com.obvalin.mobileframe.model;

//响应体: 各解析器的 MyResponseBody 继承它并加上自己的字段
public class ResponseBody
{
}
