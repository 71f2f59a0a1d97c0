/*
 * Base adapter that inflates every row from one fixed layout, other_maybe_job, and leaves filling
 * it to subclasses through bindView. getView creates a ViewHolder for a new row, and the holder
 * stores itself as that row's tag. For a recycled row, getView reads the holder back from the tag,
 * so any convertView must be one this adapter created. ViewHolder.findView caches child lookups by
 * id, so repeated binds avoid repeated tree searches.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obvalin.innervation.R;

import java.util.List;

public abstract class GenericListAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> items;
    private final int layoutId;

    public GenericListAdapter(final Context mContext, final List<T> items) {
        this.context = mContext;
        this.items = items;
        this.layoutId = R.layout.other_maybe_job;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final Context mContext = context;
        final int mLayoutId = layoutId;
        ViewHolder viewHolder;
        if (convertView == null) {
            // The holder inflates against parent with attachToRoot false, so the row gets the
            // parent's layout params without being added to it.
            viewHolder = new ViewHolder(mContext, parent, mLayoutId, position);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindView(viewHolder, getItem(position));
        return viewHolder.itemView;
    }

    public abstract void bindView(ViewHolder viewHolder, T t);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(final int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    public static final class ViewHolder {
        View itemView;
        private int position;
        private final SparseArray<View> views;

        ViewHolder(final Context mContext, final ViewGroup parent, final int layoutId, final int position) {
            this.position = position;
            views = new SparseArray<View>();
            this.itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            this.itemView.setTag(this);
        }

        /**
         * The cast is unchecked, so asking for the wrong view type throws ClassCastException at
         * the caller. An id the layout lacks yields null; null is stored, but get cannot tell it
         * from an absent key, so the id is searched again on each call.
         */
        public final <T extends View> T findView(final int viewId) {
            T view = (T) views.get(viewId);
            if (view == null) {
                view = (T) this.itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }
    }
}
