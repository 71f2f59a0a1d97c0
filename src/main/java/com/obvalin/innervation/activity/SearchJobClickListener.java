/*
 * Click handler on the evaluation result that opens JobSearchActivity for a fixed keyword. It
 * builds a SearchInfo with the keyword and, when a current city is stored in "sh_innervation",
 * with that city's name and code. The intent carries the keyword as "keywords" and this listener's
 * class name as "classname".
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obvalin.innervation.model.SearchInfo;
import com.obvalin.innervation.util.LocalDataRepository;
import com.obvalin.innervation.util.PreferenceStore;

/**
 * 进入职位列表页面
 */
final class SearchJobClickListener implements View.OnClickListener
{
    final EvaluateResultActivity activity;
    private final String keyword;

    SearchJobClickListener(EvaluateResultActivity activity, String keyword)
    {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View v)
    {
        // 开始做查询职位的动作, 要带上查询条件, 并且跳转到职位列表显示结果
        SearchInfo searchInfo = new SearchInfo();
        searchInfo.keyWord = keyword;
        PreferenceStore store = new PreferenceStore(activity.currentActivity, "sh_innervation");
        // 读取用户的当前城市
        String currentCityStr = store.getString("current_city");
        // With no stored city, the city name and code stay unset.
        if (!TextUtils.isEmpty(currentCityStr)) {
            searchInfo.cityName = currentCityStr;
            // 用城市名称找对应的城市code
            LocalDataRepository localDataRepository = new LocalDataRepository(activity.currentActivity);
            // The code is looked up by city name in local data.
            String cityCode = localDataRepository.getCityCodeByName(currentCityStr);
            searchInfo.cityCode = cityCode;
        }
        Intent intent = new Intent(activity.currentActivity, JobSearchActivity.class);
        intent.putExtra("keywords", searchInfo.keyWord);
        // classname holds this listener's full class name, not the activity's.
        intent.putExtra("classname", getClass().getName());
        activity.startActivity(intent);
    }
}
