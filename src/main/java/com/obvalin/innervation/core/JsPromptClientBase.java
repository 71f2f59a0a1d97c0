/*
 * Lets page script call into the app through prompt(). Subclasses put callable names in
 * methodNames and implement handleJsPrompt, and onJsPrompt parses the argument and routes matching
 * calls there.
 */
package com.obvalin.innervation.core;

import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页通过prompt(方法名, JSON参数)调用客户端：方法名在methodNames中时交给handleJsPrompt处理，
 * 由其调用result.confirm(..)或result.cancel()；其他prompt照常弹出。
 */
public abstract class JsPromptClientBase extends WebChromeClient {
    /** 网页可调用的方法名 */
    protected List<String> methodNames = new ArrayList<String>();

    /**
     * 处理网页的调用
     * 
     * @param method 方法名
     * @param params 参数
     * @param result prompt的结果
     */
    public abstract void handleJsPrompt(String method, JSONObject params, JsPromptResult result);

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // The message is matched exactly against the list, and unlisted names get
        // WebChromeClient's default handling.
        if (!methodNames.contains(message)) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        try {
            // A null or empty default value becomes an empty JSON object, so prompt("x") and
            // prompt("x", "") both give {}.
            JSONObject params = TextUtils.isEmpty(defaultValue) ? new JSONObject() : new JSONObject(defaultValue);
            handleJsPrompt(message, params, result);
        } catch (JSONException e) {
            e.printStackTrace();
            // Invalid JSON cancels the prompt, so the page's prompt call returns null.
            result.cancel();
        }
        // Returning true tells the WebView that this client has handled the prompt.
        return true;
    }
}
