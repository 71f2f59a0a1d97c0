/*
 * Shows one row per title, each with five star checkboxes and a label for the chosen value, and
 * keeps each row's rating (0 for none) in selectStates. A tap on a star goes to
 * RatingClickListener, which rechecks the row's stars, stores the rating and updates the label;
 * getSelectionState turns the stored ratings into flags and strings for the caller.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ThemeUtil;

/**
 五个星星评分列表的adapter
 */

public final class RatingBarAdapter extends BaseAdapter {

    private Context context;
    /** 配置界面文字 */
    private String[] titles;
    /** 星星具体数值 */
    private String[] values;
    /** 记录选择状态 */
    private int[] selectStates = new int[4];
    private LayoutInflater inflater;

    public RatingBarAdapter(Context context, String[] titles, String[] values) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.titles = titles;
        this.values = values;

    }

    /** 获取选择状态：[是否有部分项未评分, 是否全部未评分, 各项评分值(未评分为空串)] */
    public Object[] getSelectionState() {
        // Ratings are joined as e.g. ",3,0,2,5" and the leading comma is then stripped to give
        // "3,0,2,5".
        String state = "";
        boolean forbiddenRating;
        String[] selectedValues = new String[selectStates.length];
        for (int i = 0; i < selectStates.length; i++) {
            state = state + "," + selectStates[i];
            selectedValues[i] = selectStates[i] == 0 ? "" : selectStates[i] + "";
        }
        state = state.replaceFirst(",", "");

        // All-unrated means exactly "0,0,0,0", matching the four slots of selectStates; the first
        // flag is true when some but not all rows are unrated, e.g. "3,0,2,5" gives [true, false,
        // {"3", "", "2", "5"}].
        forbiddenRating = state.equals("0,0,0,0");
        return new Object[] { !state.equals("0,0,0,0") && state.contains("0"), forbiddenRating, selectedValues };
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated layout; the title, label text and star listeners are
        // set again for the new position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ratingbar_item, null);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tvtitle_ratingbar_item);
        title.setText(titles[position]);
        TextView key = (TextView) convertView.findViewById(R.id.tvkey_ratingbar_item);
        key.setTextColor(ThemeUtil.createTheme(context).themeColor);
        // values[0] is the label for an unrated row, so values needs at least one more entry than
        // the highest rating a row can hold.
        key.setText(values[selectStates[position]]); // 初始值写的是values[0]
        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.llratinglayout_ratingbar_item);
        CheckBox cb1 = (CheckBox) convertView.findViewById(R.id.cbvalue1_ratingbar_item);
        cb1.setButtonDrawable(ThemeUtil.createTheme(context).ratingSelector);
        // Each star gets its own listener bound to this row's position, star container and value
        // label.
        cb1.setOnClickListener(new RatingClickListener(position, layout, key));
        CheckBox cb2 = (CheckBox) convertView.findViewById(R.id.cbvalue2_ratingbar_item);
        cb2.setButtonDrawable(ThemeUtil.createTheme(context).ratingSelector);
        cb2.setOnClickListener(new RatingClickListener(position, layout, key));
        CheckBox cb3 = (CheckBox) convertView.findViewById(R.id.cbvalue3_ratingbar_item);
        cb3.setOnClickListener(new RatingClickListener(position, layout, key));
        cb3.setButtonDrawable(ThemeUtil.createTheme(context).ratingSelector);
        CheckBox cb4 = (CheckBox) convertView.findViewById(R.id.cbvalue4_ratingbar_item);
        cb4.setOnClickListener(new RatingClickListener(position, layout, key));
        cb4.setButtonDrawable(ThemeUtil.createTheme(context).ratingSelector);
        CheckBox cb5 = (CheckBox) convertView.findViewById(R.id.cbvalue5_ratingbar_item);
        cb5.setOnClickListener(new RatingClickListener(position, layout, key));
        cb5.setButtonDrawable(ThemeUtil.createTheme(context).ratingSelector);

        return convertView;
    }

    /**
     * Turns a tap on any star into a rating for the row: stars before the new rating are checked
     * and the rest cleared.
     */
    final class RatingClickListener implements android.view.View.OnClickListener {
        private LinearLayout layout;
        private int position;
        private TextView key;

        public RatingClickListener(int position, LinearLayout layout, TextView key) {
            this.layout = layout;
            this.position = position;
            this.key = key;
        }

        @Override
        public void onClick(View v) {
            // 星星个数，当第一个点击的checkbox被选中时，值为1，写为
            // index,即index+1等于点击的checkbox的tag值(被选中)，等于index(被取消)
            int currentClickWhichInTheSameRating = 0;
            CheckBox cb = (CheckBox) v;
            boolean state = cb.isChecked();
            // The tag holds the star's number; by the time onClick runs the checkbox has already
            // toggled, so an unchecked state means the tap cleared that star and the rating drops
            // by one.
            currentClickWhichInTheSameRating = Integer.valueOf(cb.getTag().toString());
            if (!state) {
                currentClickWhichInTheSameRating--;
            }
            // E.g. with rating 3, tapping star 3 unchecks it, giving 2 and checking only the first
            // two children; tapping star 5 gives 5 and checks children 0 to 4.
            for (int i = 0; i < layout.getChildCount(); i++) {
                CheckBox childView = (CheckBox) layout.getChildAt(i);
                childView.setChecked(i < currentClickWhichInTheSameRating);
            }
            selectStates[position] = currentClickWhichInTheSameRating;
            key.setText(values[currentClickWhichInTheSameRating]);
        }
    }

}
