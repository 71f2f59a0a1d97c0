/*
 * Lists six fixed exam topics. TopicAdapter builds each row from three parallel arrays of titles,
 * descriptions and icons read at the same position, and item clicks are handed to
 * ExamTypeClickListener.
 */
package com.obvalin.innervation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalin.innervation.R;

public class JobExamTopicFragment extends BaseFragment {
    /**
     * The three arrays must keep equal lengths and the same order, since getCount uses only the
     * titles' length and getView indexes all three by position.
     */
    private String[] topicTitles = { "职业技能测评", "情商测评", "创造力测评", "职业兴趣测评", "乐观归因测评", "心理抗压测评" };
    private String[] topicDescs = {
                                "职业技能，即指个体将来就业所需的专业技术和能力。",
                                "情商有时其作用甚至要超过智力水平。",
                                "创造力是指产生新思想，发现和创造新事物的能力。",
                                "兴趣是一种重要的心理倾向，或者某种刺激需求的需要。",
                                "本测评指出其性质或推论其原因的过程就是归因。",
                                "面对压力，有的人整天抑郁寡欢，有的人乐观向上。"
    };
    private int[] topicIcons = {R.drawable.icon_skill,
                                            R.drawable.icon_eq,
                                            R.drawable.icon_creativity,
                                            R.drawable.icon_interest,
                                            R.drawable.icon_optimistic,
                                            R.drawable.icon_psychology};

    /**
     * @see com.obvalin.innervation.fragment.BaseFragment#applyTheme()
     */
    @Override
    public final void applyTheme() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        // Inflated with the container for its layout parameters but not attached, because the
        // fragment framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.frag_job_exam_topic, container, false);
        final ListView topicListView = (ListView) rootView.findViewById(R.id.lv_exam_topic);
        topicListView.setAdapter(new TopicAdapter());
        topicListView.setOnItemClickListener(new ExamTypeClickListener(this));
        return rootView;
    }

    /**
     * Adapter showing the exam topics with icon, title and description.
     */
    final class TopicAdapter extends BaseAdapter {
        /**
         * @see android.widget.Adapter#getCount()
         */
        @Override
        public int getCount() {
            // One row per title, so six rows.
            return topicTitles.length;
        }

        /**
         * @see android.widget.Adapter#getItem(int)
         */
        @Override
        public Object getItem(int position) {
            // Rows carry no item objects; getView reads the arrays directly.
            return null;
        }

        /**
         * @see android.widget.Adapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A fresh row is inflated only when no recycled view is offered; its child views are
            // looked up once and kept in a ViewHolder stored as the row's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(
                                        R.layout.layout_exam_topic_item, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_exam_icon);
                holder.title = (TextView) convertView.findViewById(R.id.tv_exam_topic_title);
                holder.desc = (TextView) convertView.findViewById(R.id.tv_exam_topic_desc);
                convertView.setTag(holder);
            } else {
                // A recycled row reuses the holder from its tag, which skips the findViewById
                // lookups.
                holder = (ViewHolder) convertView.getTag();
            }
            // Every field is set on each call, so a recycled row never keeps another position's
            // content.
            holder.icon.setImageResource(topicIcons[position]);
            holder.title.setText(topicTitles[position]);
            holder.desc.setText(topicDescs[position]);
            return convertView;
        }

    }

    /**
     * Holds the views of one topic item.
     */
    private static final class ViewHolder {
        /**
         * Cached child views of one row, filled once when that row is inflated.
         */
        ImageView icon;
        TextView title;
        TextView desc;
    }
}
