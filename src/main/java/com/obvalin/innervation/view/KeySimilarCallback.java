/*
 * Handles the reply to a similar-keyword request sent by KeyConnectPopup and feeds it back into
 * the popup's cache and list. It goes on only when ActivityStack reports isUnique as false for the
 * popup's activity and the JSON is present. It then parses the JSON with
 * JobSearchKeySimilarParser, and acts only on a header code of "2000".
 */
package com.obvalin.innervation.view;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.parser.JobSearchKeySimilarParser;
import com.obvalin.innervation.util.ActivityStack;

import org.json.JSONObject;

final class KeySimilarCallback extends AjaxCallback<JSONObject> {
    final KeyConnectPopup owner;

    KeySimilarCallback(KeyConnectPopup popup) {
        owner = popup;
    }

    @Override
    public final void callback(String url, JSONObject json, AjaxStatus status) {
        if (!ActivityStack.getInstance().isUnique(owner.activity)) {
            if (json != null) {
                System.out.println(json.toString());

                String response = ("zwzre===" + json
                        .toString());
                JobSearchKeySimilarParser parser = new JobSearchKeySimilarParser(json);
                if ("2000".equals(parser.getResponse().mHeader.respCode)) {

                    // 已经获取了类似关键词列表
                    if (((JobSearchKeySimilarParser.MyResponseBody) parser.getResponse().mBody).total != 0) {
                        // A non-zero total passes the reply's key and groups to onKeysLoaded,
                        // which updates the cache and shows the groups if the key is still
                        // current.
                        String detail = ("key=" + ((JobSearchKeySimilarParser.MyResponseBody) parser.getResponse().mBody).key + "list="
                                + ((JobSearchKeySimilarParser.MyResponseBody) parser.getResponse().mBody).jobgroups.size());
                        owner.onKeysLoaded(((JobSearchKeySimilarParser.MyResponseBody) parser.getResponse().mBody).key,
                                ((JobSearchKeySimilarParser.MyResponseBody) parser.getResponse().mBody).jobgroups);
                    }
                    // 类似关键词列表为空
                    else {
                        // With no groups, the entry is still marked loaded, so a later loadKeys
                        // for the same key closes the popup instead of requesting again.
                        int i = owner.indexOfKey(((JobSearchKeySimilarParser.MyResponseBody) parser.getResponse().mBody).key);
                        if (i != -1) {
                            owner.entries.get(i).loaded = true;

                        }

                        // 返回的关键词与当前关键词一致时，清空并关闭列表
                        if (owner.currentKey.equals(((JobSearchKeySimilarParser.MyResponseBody) parser.getResponse().mBody).key)) {
                            // Reached only when the user has not typed something else in the
                            // meantime; otherwise the empty result just stays in the cache.
                            owner.groupList.clear();
                            owner.groupAdapter.notifyDataSetChanged();
                            owner.dismiss();
                        }

                    }
                }
            }
        }

    }
}
