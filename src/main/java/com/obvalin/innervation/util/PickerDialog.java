/*
 * Shows a list dialog over a caller-supplied list, with static factory methods that build the
 * lists for cities, majors, universities or plain strings from LocalDataRepository. Each row's
 * text comes by reflection from the field named displayField, while String items are shown
 * directly. When cityMode is set, onCreate looks up a fixed set of hot cities and moves them to
 * the top of items between two label rows, and the adapter styles those label rows apart. The list
 * is edited in onCreate and read by the adapter built there, so items and listeners must be set
 * before show(). Back dismisses and then calls the CancelListener.
 */
package com.obvalin.innervation.util;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.CityInfo;
import com.obvalin.innervation.model.MajorInfo;
import com.obvalin.innervation.model.UniversityInfo;
import com.obvalin.innervation.view.TitleBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表选择对话框，用于选择城市、专业、学校或字符串等数据
 */
public final class PickerDialog<T> extends Dialog
{
    /**
     * Built once in onCreate. Its constructor pre-marks entries matching filterList into
     * selectedItems, using equals for Strings and the keyField value read by reflection otherwise.
     * It also records in otherIndex the position of an entry whose display name is one of two
     * fixed names. With filterList null the loop body does nothing.
     */
    private final class ItemAdapter extends BaseAdapter
    {
        public ItemAdapter()
        {
            for (int i = 0; i < items.size(); i++)
            {
                T item = items.get(i);
                if (filterList != null)
                {
                    if (item instanceof String)
                    {
                        for (T each : filterList)
                        {
                            if (each.equals(item))
                            {
                                selectedItems.add(item);
                            }
                        }
                        // String items are matched and then skipped, since they have no fields to
                        // read by reflection.
                        continue;
                    }

                    try
                    {
                        // Both fields must be declared on the item's own class, since
                        // getDeclaredField ignores inherited fields, and they must be readable and
                        // hold Strings. Any reflection failure, or a null itemKey, is caught and
                        // dismisses the dialog.
                        String itemKey = (String) item.getClass().getDeclaredField(keyField).get(item);
                        String itemName = (String) item.getClass().getDeclaredField(displayField).get(item);
                        if ("其他".equals(itemName) || "其他语种".equals(itemName))
                        {
                            otherIndex = i;
                        }
                        for (T each : filterList)
                        {
                            String eachKey = (String) each.getClass().getDeclaredField(keyField).get(each);
                            // Keys are compared rather than objects, so a separate filter instance
                            // with the same key still marks the item; when that filter entry has
                            // one of the two fixed names, its label field is copied onto the item
                            // too.
                            if (itemKey.equals(eachKey))
                            {
                                String eachName = (String) each.getClass().getDeclaredField(displayField).get(each);
                                if ("其他".equals(eachName) || "其他语种".equals(eachName))
                                {
                                    Object eachLabel = each.getClass().getDeclaredField("label").get(each);
                                    item.getClass().getDeclaredField("label").set(item, eachLabel);
                                }
                                selectedItems.add(item);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        dismiss();
                    }
                }
            }
        }

        @Override
        public final int getCount()
        {
            return items.size();
        }

        @Override
        public final Object getItem(final int position)
        {
            // getItem returns null and getItemId returns 0 for every row, so nothing can read a
            // row's data through the adapter.
            return null;
        }

        @Override
        public final long getItemId(final int position)
        {
            return 0;
        }

        @Override
        public final View getView(final int position, final View convertView, final ViewGroup parent)
        {
            View v = convertView;
            // The row at otherIndex always gets the same cached view, never a recycled one, so
            // whatever state that view holds stays with that row while the list scrolls.
            if (position == otherIndex)
            {
                if (cachedOtherView == null)
                {
                    cachedOtherView = LayoutInflater.from(activity).inflate(itemLayoutId, null);
                }
                v = cachedOtherView;
            }
            else
            {
                if (v == null)
                {
                    v = LayoutInflater.from(activity).inflate(itemLayoutId, null);
                }
                // With forceInflate set (showCityPickerWithAll passes true), every call inflates a
                // fresh view, so the header styling below is never carried into a recycled row.
                if (forceInflate)
                {
                    v = LayoutInflater.from(activity).inflate(itemLayoutId, null);
                }
            }

            TextView nameView = (TextView) v.findViewById(R.id.tv_dialog_item);
            ImageView checkView = (ImageView) v.findViewById(R.id.iv_dialog_item);
            EditText label = (EditText) v.findViewById(R.id.et_dialog_item);
            // Header rows sit at position 0 and hotCities.size() + 1; with three hot cities found,
            // rows 0 and 4 are the labels and rows 1 to 3 the hot cities, matching the order
            // onCreate builds.
            if (cityMode)
            {
                if (checkView != null)
                {
                    // 分组标题行（热门城市、省份城市）
                    if (hotCities != null && hotCities.size() != 0
                        && (position == 0 || position == hotCities.size() + 1))
                    {
                        v.setBackgroundResource(R.color.common_bg_color);
                        v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                            AbsListView.LayoutParams.WRAP_CONTENT));
                        nameView.setTextColor(Color.BLACK);
                        nameView.setTextSize(14);
                        checkView.setVisibility(View.GONE);
                        int padding = activity.getResources().getDimensionPixelSize(R.dimen.px10);
                        v.setPadding(v.getPaddingLeft(), padding, v.getPaddingRight(), padding);
                    }
                }
            }
            if (label != null)
            {
                // The label field is hidden on every row, including the one at otherIndex, but
                // keeps its space in the layout.
                label.setVisibility(View.INVISIBLE);
            }

            T item = items.get(position);
            // String items are shown as they are; for other types the displayField value is shown
            // only when it is a String, otherwise the text is left unchanged.
            if (item instanceof String && nameView != null)
            {
                nameView.setText((String) item);
            }
            else
            {
                try
                {
                    Object value = item.getClass().getDeclaredField(displayField).get(item);
                    if (value instanceof String)
                    {
                        nameView.setText((String) value);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    dismiss();
                }
            }
            return v;
        }
    }

    public interface CancelListener
    {
        void onCancel();
    }

    public interface ItemFilter<T>
    {
    }

    public interface SelectListener<T>
    {
        void onSelect(T item);
    }

    /**
     * Loads top-level cities, gives the entry with code "-1" a fixed name and drops four fixed
     * codes. The dialog runs with forceInflate off, and the caller's listener is set as its select
     * listener directly.
     */
    public static void showCityPicker(final Activity activity, final SelectListener<CityInfo> callback)
    {
        LocalDataRepository localData = new LocalDataRepository(activity);
        List<CityInfo> cities = localData.getTopCities();

        List<CityInfo> cityToRemoveList = new ArrayList<CityInfo>();
        for (int i = 0; i < cities.size(); i++)
        {
            CityInfo cityInfo = cities.get(i);
            // Entries with a null or empty code stay in the list untouched.
            if (cityInfo.code == null || "".equals(cityInfo.code))
            {
                continue;
            }
            else if ("-1".equals(cityInfo.code))
            {
                cityInfo.name = "全国";
            }
            else if ("9000000000".equals(cityInfo.code) || "7100000000".equals(cityInfo.code)
                || "8100000000".equals(cityInfo.code) || "8200000000".equals(cityInfo.code))
            {
                cityToRemoveList.add(cityInfo);
            }
        }
        // Entries are collected during the loop and removed afterwards, so indices stay valid
        // while iterating.
        cities.removeAll(cityToRemoveList);

        PickerDialog<CityInfo> dialog = new PickerDialog<CityInfo>(activity, cities, "name", "请选择城市", false);
        dialog.setSelectListener(callback);
        dialog.show();
    }

    /**
     * Differs from showCityPicker in dropping the "-1" entry as well and in wrapping the callback
     * in CitySelectCallback, which also receives this dialog, the repository and the activity.
     */
    public static void showCityPickerWithAll(final Activity activity, final SelectListener<CityInfo> callback)
    {
        LocalDataRepository localData = new LocalDataRepository(activity);
        List<CityInfo> cities = localData.getTopCities();

        List<CityInfo> cityToRemoveList = new ArrayList<CityInfo>();
        for (int i = 0; i < cities.size(); i++)
        {
            CityInfo cityInfo = cities.get(i);
            if (cityInfo.code == null || "".equals(cityInfo.code))
            {
               continue;
            }
            else if ("-1".equals(cityInfo.code) || "9000000000".equals(cityInfo.code)
                || "7100000000".equals(cityInfo.code) || "8100000000".equals(cityInfo.code)
                || "8200000000".equals(cityInfo.code))
            {
                cityToRemoveList.add(cityInfo);
            }
        }
        cities.removeAll(cityToRemoveList);

        PickerDialog<CityInfo> dialog = new PickerDialog<CityInfo>(activity, cities, "name", "请选择城市", true);
        dialog.setSelectListener(new CitySelectCallback(callback, dialog, localData, activity));
        dialog.show();
    }

    /**
     * Shows a caller-supplied university list; among these factories only this one sets a
     * CancelListener, which onKeyDown calls after Back dismisses the dialog.
     */
    public static void showUniversityPicker(final Activity activity, final List<UniversityInfo> universities,
            final SelectListener<UniversityInfo> selectListener, final CancelListener cancelListener)
    {
        PickerDialog<UniversityInfo> dialog =
            new PickerDialog<UniversityInfo>(activity, universities, "universityName", "请选择学校", false);
        dialog.setSelectListener(selectListener);
        dialog.setCancelListener(cancelListener);
        dialog.show();
    }

    /**
     * Starts at top-level majors; MajorSelectCallback receives the repository, this first dialog,
     * the caller's callback and the activity for handling the selection.
     */
    public static void showMajorPicker(final Activity activity, final SelectListener<MajorInfo> callback)
    {
        final LocalDataRepository localData = new LocalDataRepository(activity);
        List<MajorInfo> top = localData.getMajorsTopLevel();

        PickerDialog<MajorInfo> firstLevelDialog =
            new PickerDialog<MajorInfo>(activity, top, "name", "请选择专业", false);
        firstLevelDialog.setSelectListener(new MajorSelectCallback(localData, firstLevelDialog, callback, activity));
        firstLevelDialog.show();
    }

    public static void showStringPicker(final Activity activity, final List<String> list,
            final SelectListener<String> selectListener, final String title)
    {
        // displayField is null because String items are shown directly and skip both reflection
        // paths in the adapter.
        PickerDialog<String> dialog = new PickerDialog<String>(activity, list, null, title, false);
        dialog.setSelectListener(selectListener);
        dialog.show();
    }

    protected Activity activity;
    List<CityInfo> hotCities;
    boolean cityMode;
    CancelListener cancelListener;
    SelectListener<T> selectListener;

    /**
     * Kept by reference, so in city mode onCreate edits the caller's own list, which gains the
     * label rows and loses the hot cities.
     */
    List<T> items;
    private int itemLayoutId;
    List<T> selectedItems;
    /**
     * -1 means no row uses the cached view; the adapter constructor sets it.
     */
    int otherIndex = -1;
    View cachedOtherView;
    private String title;
    private String displayField;
    private String keyField;
    ItemFilter<T> filter;
    private boolean searchable;
    private List<T> filterList;
    private TitleBar titleBar;
    private String hotCityTitle;
    int maxSelection = -1;

    /**
     * Each name becomes one bound parameter of the hot-city query in onCreate.
     */
    private String[] hotCityNames = new String[]{ "北京市", "重庆市", "武汉市", "广州市", "杭州市" };
    private boolean forceInflate = false;

    /**
     * The window animation is set before onCreate runs, and setRightAnimation can replace it;
     * items is stored as given, not copied.
     */
    public PickerDialog(Activity activity, List<T> items, String displayField, String title, boolean forceInflate)
    {
        super(activity, R.style.dialog);
        this.forceInflate = forceInflate;

        this.activity = activity;
        this.items = items;
        this.title = title;
        this.displayField = displayField;
        itemLayoutId = R.layout.dialogutil_item;
        getWindow().setWindowAnimations(R.style.dialog_leftanim);
    }

    public final void setRightAnimation()
    {
        getWindow().setWindowAnimations(R.style.dialog_rightanim);
    }

    public final void setCancelListener(CancelListener cancelListener)
    {
        this.cancelListener = cancelListener;
    }

    public final void setSelectListener(SelectListener<T> selectListener)
    {
        this.selectListener = selectListener;
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogutil);

        // The hot-city query is one equality test plus one "or name = ?" per extra name, so five
        // names give five placeholders bound to the names array. Results come in the table's
        // order, not necessarily the order of hotCityNames.
        if (cityMode)
        {
            LocalDataRepository localData = new LocalDataRepository(activity);
            String[] names = hotCityNames;
            List<CityInfo> found;
            if (names != null && names.length != 0)
            {
                // Sets the repository's public database field directly to reuse dbManager's
                // database, then closes it once the cursor has been read.
                localData.database = localData.dbManager.getDatabase();
                // 每个热门城市名对应一个查询条件
                String sql = "select * from city where name = ?";
                for (int i = 0; i < names.length - 1; i++)
                {
                    sql = sql + " or name = ?";
                }
                Cursor cursor = localData.database.rawQuery(sql, names);
                found = new ArrayList<CityInfo>();
                while (cursor.moveToNext())
                {
                    CityInfo item = new CityInfo();
                    item.code = cursor.getString(cursor.getColumnIndex("code"));
                    item.pcode = cursor.getString(cursor.getColumnIndex("pcode"));
                    item.name = cursor.getString(cursor.getColumnIndex("name"));
                    item.level = cursor.getString(cursor.getColumnIndex("level"));
                    item.cityUpdateTime = cursor.getLong(cursor.getColumnIndex("cityUpdateTime"));
                    found.add(item);
                }
                if (cursor != null)
                {
                    cursor.close();
                }
                if (localData.database != null)
                {
                    localData.database.close();
                }
            }
            else
            {
                found = null;
            }
            hotCities = found;

            if (hotCities != null && hotCities.size() != 0)
            {
                // Each item sharing a name with a hot city is removed, and i steps back so the
                // element shifted into slot i is not skipped.
                for (int i = 0; i < items.size(); i++)
                {
                    T data = items.get(i);
                    if (data instanceof CityInfo)
                    {
                        CityInfo city = (CityInfo) data;

                        for (CityInfo hotCity : hotCities)
                        {
                            if (hotCity.name.equals(city.name))
                            {
                                items.remove(i);
                                i--;
                                break;
                            }
                        }
                    }
                }

                // The first label uses hotCityTitle when it is non-empty, otherwise a fixed
                // default.
                CityInfo hotCityLabel = new CityInfo();
                hotCityLabel.name = "热门城市";
                if (hotCityTitle != null && !"".equals(hotCityTitle))
                {
                    hotCityLabel.name = hotCityTitle;
                }
                // Final order is label at 0, hot cities at 1..n, the second label at n+1, then the
                // remaining cities; for example, five hot cities put the second label at index 6.
                // The unchecked casts hold only when T is CityInfo.
                items.add(0, (T) hotCityLabel);

                CityInfo provinceCityLabel = new CityInfo();
                provinceCityLabel.name = "省份城市";
                items.addAll(1, (Collection<? extends T>) hotCities);
                items.add(hotCities.size() + 1, (T) provinceCityLabel);
            }
        }

        // The back button, item clicks and the optional confirm button each receive this dialog
        // instance.
        titleBar = new TitleBar(activity, findViewById(R.id.title_bar), title, true);
        titleBar.setLeftClickListener(new BackClickListener(this));
        titleBar.applyTheme();

        ListView listView = (ListView) findViewById(R.id.lv_dialogutil);
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener(new DialogItemClickListener(this));

        // searchable adds a confirm button on the title bar's right side, with a fixed label and
        // background.
        if (searchable)
        {
            TextView confirmButton = titleBar.setRightLabel("", new DialogConfirmClickListener(this));
            confirmButton.setBackgroundResource(R.drawable.btnsearch);
            confirmButton.setText("确定");
        }
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        boolean handled;
        // Back dismisses first, then notifies cancelListener, and returns true so the dialog's
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            dismiss();
            if (cancelListener != null)
            {
                cancelListener.onCancel();
            }
            handled = true;
        }
        else
        {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
