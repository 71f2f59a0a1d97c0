/*
 * Lists resume-view records. Each row is the inflated resume_edit_listitem wrapped in a SlideView
 * that exposes a delete button. The adapter registers itself as every row's slide listener and
 * remembers one row, so sliding a different row closes the one remembered before. Delete taps
 * reach the OnDeleteListener given to setListener through ResumeDeleteClickListener, which uses
 * the row position stored in the button's tag.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ReadMyResumeActivity.ResumeItem;
import com.obvalin.innervation.util.ImageViewLoader;
import com.obvalin.innervation.view.SlideView;

import java.util.List;

public final class ResumeListAdapter extends BaseAdapter implements SlideView.OnSlideListener{
    public ResumeListAdapter(Context context, List<ResumeItem> resumeItems) {
        super();
        this.context = context;
        items = resumeItems;
        inflater = LayoutInflater.from(ResumeListAdapter.this.context);
    }

    public final int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return items == null ? 0 : items.size();
    }

    public final ResumeItem getResume(int position) {
        return items.get(position);
    }

    public final Object getItem(int position) {
        return getResume(position);
    }

    public final long getItemId(int id) {
        return id;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        // Any convertView must be a SlideView made here; another view type fails this cast.
        SlideView convertView = (SlideView)view;
        ResumeViewHolder resumeViewHolder;
        if (convertView == null) {
            View view1 = inflater.inflate(R.layout.resume_edit_listitem, null);
            SlideView slideView = new SlideView(context);
            slideView.setContentView(view1);
            // The holder finds its child views through the SlideView, which contains the inflated
            // content.
            resumeViewHolder = new ResumeViewHolder(slideView);
            slideView.setOnSlideListener(this);
            slideView.setTag(resumeViewHolder);
            convertView = slideView;
        } else {
            resumeViewHolder = (ResumeViewHolder)convertView.getTag();
        }
        ResumeItem resumeItem = getResume(i);
        // The item keeps a link to its current row view. Closing that view on every bind stops a
        // recycled row from showing as slid open.
        resumeItem.itemView = convertView;
        resumeItem.itemView.close();
        ImageViewLoader.loadImage(resumeViewHolder.iconImage, "ReadMyResumeActivity", resumeItem.resume.entheadImages);
        resumeViewHolder.companyText.setText(resumeItem.resume.entName);
        resumeViewHolder.timeText.setText("查看时间：" + resumeItem.resume.createTime);
        // ResumeDeleteClickListener parses this tag back into the row index, so it must stay the
        // position.
        resumeViewHolder.deleteView.setTag(i);
        // A new listener is created on each bind; it reads the position from the tag at click
        // time, not from this call.
        resumeViewHolder.deleteView.setOnClickListener(new ResumeDeleteClickListener(this));
        return ((View) (convertView));
    }

    /**
     * i is the slide state that SlideView reports. Any slide of a different view first closes the
     * remembered one, and only a state of 2 makes this view the remembered one.
     */
    public final void onSlide(View view, int i) {
        if (slideView != null && slideView != view) {
            slideView.close();
        }
        if (i == 2) {
            slideView = (SlideView)view;
        }
    }

    public final void setListener(OnDeleteListener onDeleteListener) {
        listener = onDeleteListener;
    }

    private List<ResumeItem> items;
    private Context context;
    private LayoutInflater inflater;
    private SlideView slideView;
    OnDeleteListener listener;

    public static interface OnDeleteListener {

        public abstract void onDelete(int i);
    }

    private static final class ResumeViewHolder {

        public TextView companyText;
        public TextView timeText;
        public ImageView iconImage;
        public ImageView deleteView;

        ResumeViewHolder(View view) {
            companyText = (TextView) view.findViewById(R.id.tvRead_my_resume_company);
            timeText = (TextView) view.findViewById(R.id.tvRead_my_resume_time);
            iconImage = (ImageView) view.findViewById(R.id.ivRead_myResume_company_icon);
            deleteView = (ImageView) view.findViewById(R.id.delete_slide_view_merge);
        }


    }
}
