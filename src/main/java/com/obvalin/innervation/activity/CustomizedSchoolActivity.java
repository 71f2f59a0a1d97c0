/*
 * Presents a two-pane school picker: the left list holds cities from
 * LocalDataRepository.getTopCities after a code filter, and tapping one fills the right list with
 * that city's universities. The current selection is localList, and the same instance is handed to
 * SchoolAdapter so the adapter always sees edits to it. onCreate either requests the user's
 * already-chosen schools from the server (showtype "1", answered by CustomizedSchoolCallback) or
 * seeds localList from the "locallist" extra and enters local mode. originalList snapshots the
 * selection so isSelectionUnchanged can detect edits, and mergeSelection folds networkList into
 * localList. The title-bar confirm either forwards both lists to CustomizedActivity or returns
 * localList as the activity result.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.CityAdapter;
import com.obvalin.innervation.adapter.SchoolAdapter;
import com.obvalin.innervation.model.CityInfo;
import com.obvalin.innervation.model.CityItemObject;
import com.obvalin.innervation.model.CustomUniversityInfo;
import com.obvalin.innervation.model.UniversityInfo;
import com.obvalin.innervation.parser.CustomizedSchoolParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.LocalDataRepository;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.util.TimeoutQuery;
import com.obvalin.mobileframe.request.RequestSender;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学校
 */
public class CustomizedSchoolActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private TitleBar titleBar;

    private ListView leftListView;
    private ListView rightListView;

    /**
     * onCreate overwrites this default with the "showtype" extra, which may be null, so later
     * checks use "1".equals(showType) to tolerate that.
     */
    private String showType = "0"; // 为"1"时从服务器获取已选学校
    private String checkedCode;
    /**
     * Set true only in onCreate's non-server branch here; while false, the confirm button does
     * nothing and back simply finishes.
     */
    boolean isLocalMode = false;

    /**
     * Snapshot of the selection as first loaded or merged; isSelectionUnchanged compares localList
     * against it.
     */
    private ArrayList<CustomUniversityInfo> originalList;
    ArrayList<CustomUniversityInfo> localList;
    /**
     * Must be non-null before mergeSelection runs, since that method iterates it in both branches.
     */
    ArrayList<CustomUniversityInfo> networkList;

    SchoolAdapter universityAdapter;
    private CityItemObject selectedCity;
    TextView sureButton;

    @Override
    public void onLoadData() {
        ButtonStyleUtil.applyStyle(this, sureButton, ButtonStyleUtil.Style.FOUR);
        titleBar.applyTheme();
    }

    /**
     * Removes only the first entry whose universityId matches, then stops; if nothing matches the
     * list is left unchanged. universityId must be non-null because equals is called on it.
     */
    public final void removeUniversity(String universityId) {
        int i = 0;
        while (true) {
            if (i < localList.size()) {
                if (universityId.equals(localList.get(i).universityId)) {
                    localList.remove(i);
                    break;
                } else {
                    i++;
                }
            } else {
                break;
            }
        }
    }

    /**
     * 本地列表与原始列表所含学校是否一致
     */
    public final boolean isSelectionUnchanged() {
        boolean b = false;
        if (originalList.size() != localList.size()) {
            b = false;
        } else {
            // Multiset check: each original id consumes one matching copy from tmp, and since the
            // sizes are equal an empty tmp means every entry matched. Original [A,B] against local
            // [B,A] empties tmp and gives true; against local [A,A], B finds no match and one A
            // remains, so the result is false.
            ArrayList<CustomUniversityInfo> tmp = new ArrayList<CustomUniversityInfo>();
            tmp.addAll(localList);
            for (int i = 0; i < originalList.size(); i++) {
                for (int j = 0; j < tmp.size(); j++) {
                    if (originalList.get(i).universityId.equals(tmp.get(j).universityId)) {
                        tmp.remove(j);
                        break;
                    }
                }

            }
            if (tmp.size() == 0) {
                b = true;
            }
        }
        return b;
    }

    public final void gotoCustomized() {
        // Reuses the incoming intent, so its own extras such as checkedcode and showtype travel on
        // together with the "whostart" marker and both lists.
        Intent intent = getIntent();
        intent.setClass(currentActivity, CustomizedActivity.class);
        intent.putExtra("whostart", "CustomizedSchoolActivity");
        intent.putExtra("locallist", localList);
        intent.putExtra("networklist", networkList);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customized_career_aera_choosedialog);

        titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), "请选择学校", true);
        sureButton = titleBar.setRightLabel(R.string.sure_customized_school, new SureClickListener());

        leftListView = (ListView) findViewById(R.id.lvLeft_aeraChooseDailog);
        rightListView = (ListView) findViewById(R.id.lvRight_aeraChooseDailog);

        universityAdapter = new SchoolAdapter(this);

        titleBar.setLeftClickListener(new BackClickListener());

        this.leftListView.setOnItemClickListener(this);
        this.rightListView.setOnItemClickListener(new CustomizedSchoolItemClickListener(this));

        // The right pane is revealed only by onItemClick, once a city is tapped.
        sureButton.setVisibility(View.GONE);
        rightListView.setVisibility(View.GONE);
        rightListView.setAdapter(universityAdapter);

        LocalDataRepository localDataRepository = new LocalDataRepository(currentActivity);
        List<CityInfo> topCityObjects = localDataRepository.getTopCities();
        List<CityItemObject> topCityList = new ArrayList<CityItemObject>();

        // Cities whose code is null, empty, "-1" or one of the listed fixed codes are skipped;
        // only the rest become CityItemObject rows in the left pane.
        for (int i = 0; i < topCityObjects.size(); i++) {
            CityInfo tempCityObject = topCityObjects.get(i);
            if (tempCityObject.code == null || "".equals(tempCityObject.code)
                    || "9000000000".equals(tempCityObject.code)
                    || "7100000000".equals(tempCityObject.code)
                    || "8100000000".equals(tempCityObject.code)
                    || "8200000000".equals(tempCityObject.code)
                    || "-1".equals(tempCityObject.code)) {
                continue;
            }
            CityItemObject cityObject = new CityItemObject();

            cityObject.code = tempCityObject.code;
            cityObject.name = tempCityObject.name;

            topCityList.add(cityObject);
        }
        originalList = new ArrayList<CustomUniversityInfo>();
        localList = new ArrayList<CustomUniversityInfo>();

        CityAdapter cityAdapter = new CityAdapter(currentActivity, topCityList);
        leftListView.setAdapter(cityAdapter);
        // getExtras() is dereferenced directly, so this activity must be started with extras or it
        // throws here.
        checkedCode = getIntent().getExtras().getString("checkedcode");
        showType = getIntent().getExtras().getString("showtype");
        // The adapter keeps this exact list instance, which is why later code uses clear and
        // addAll on localList instead of assigning a new list.
        universityAdapter.setSelected(localList);
        // A null showtype counts as the local path.
        boolean isPullFromServer = showType != null && showType.equals("1");
        if (isPullFromServer) {
            showLoading();
            RequestSender requestSender = new RequestSender();
            TimeoutQuery timeoutQuery = new TimeoutQuery(this);
            CustomizedSchoolParser.MyRequestBody myRequestBody = new CustomizedSchoolParser.MyRequestBody();

            // 设置user_id
            String userid = AppConstants.currentUserId;
            // Only the current user id is sent; isLocalMode stays false on this path, so confirm
            // is inert until other code changes that state.
            myRequestBody.setParameter(userid);
            RequestSender.send("http://203.0.113.40:8088/", myRequestBody, timeoutQuery, new CustomizedSchoolCallback(
                this));
        } else {
            isLocalMode = true;

            ArrayList<CustomUniversityInfo> parcelableArrayList = getIntent().getExtras()
                .getParcelableArrayList("locallist");
            // Without the extra both lists stay empty, but local mode is still entered.
            if (parcelableArrayList != null) {
                localList.clear();
                localList.addAll(parcelableArrayList);
                // A separate copy, so later edits to localList can be detected against it.
                originalList.addAll(localList);
                universityAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 合并操作
     */
    public final void mergeSelection() {
        // 合并
        if (localList.size() != 0) {
            // temp keeps the local picks that the server list lacks; the i-- after remove makes
            // the loop revisit the element that shifted into slot i.
            ArrayList<CustomUniversityInfo> temp = new ArrayList<CustomUniversityInfo>();
            temp.addAll(localList);
            localList.clear();
            for (int i = 0; i < temp.size(); i++) {
                for (int j = 0; j < networkList.size(); j++) {
                    if (temp.get(i).universityId.equals(networkList.get(j).universityId)) {
                        temp.remove(i);
                        i--;
                        break;
                    }
                }
            }
            // Server entries go first, then local-only ones. For example, local [A,C] with network
            // [A,B] yields [A,B,C], and originalList becomes the same.
            localList.addAll(networkList);
            localList.addAll(temp);
            originalList.clear();
            originalList.addAll(localList);
            // If a city is showing, its rows are rebuilt so the right pane reflects the merged
            // selection.
            if (selectedCity != null) {
                universityAdapter.setUniversities(loadUniversities(selectedCity.code));
            }
        } else {
            // With nothing picked locally, the server list is copied as is.
            localList.addAll(networkList);
            originalList.addAll(localList);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In onCreate only leftListView is wired to this listener, so the adapter here is the
        // CityAdapter.
        CityAdapter cityAdapter = (CityAdapter) parent.getAdapter();
        cityAdapter.setSelectedPosition(position);
        selectedCity = cityAdapter.getCity(position);
        if (parent.getId() == R.id.lvLeft_aeraChooseDailog) {
            universityAdapter.setUniversities(loadUniversities(selectedCity.code));
        }
        rightListView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds new CustomUniversityInfo objects carrying only id and name for each university of the
     * city; the result is an empty list when the city has none.
     */
    private ArrayList<CustomUniversityInfo> loadUniversities(final String cityCode) {
        LocalDataRepository localDataRepository = new LocalDataRepository(currentActivity);
        List<UniversityInfo> universityInfos = localDataRepository.getUniversitiesByCity(cityCode);
        ArrayList<CustomUniversityInfo> universities = new ArrayList<CustomUniversityInfo>();
        for (int i = 0; i < universityInfos.size(); i++) {
            CustomUniversityInfo universityInfo = new CustomUniversityInfo();
            universityInfo.universityId = universityInfos.get(i).universityId;
            universityInfo.universityName = universityInfos.get(i).universityName;
            universities.add(universityInfo);
        }
        return universities;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors BackClickListener: in local mode without showtype "1" the result is
        // RESULT_CANCELED. Returning true consumes the key so the default back handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isLocalMode) {
                finish();
            } else {

                if (!"1".equals(showType)) {
                    setResult(RESULT_CANCELED);
                }

                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final class SureClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            if (isLocalMode) {
                // Showtype "1" hands off to CustomizedActivity; otherwise localList goes back
                // under "locallist" with RESULT_OK. The activity finishes in both cases.
                if ("1".equals(showType)) {
                    gotoCustomized();
				} else {
					Intent data = new Intent();
					data.putExtra("locallist", CustomizedSchoolActivity.this.localList);
					setResult(RESULT_OK, data);	
				}
                finish();

            }
        }
    }

    final class BackClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            if (!isLocalMode) {
                finish();
            } else {

                if (!"1".equals(showType)) {
                    setResult(RESULT_CANCELED);
                }

                finish();
            }

        }
    }

}
