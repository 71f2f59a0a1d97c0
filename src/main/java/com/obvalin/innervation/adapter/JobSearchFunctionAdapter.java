/*
 * Lists functions by name with an icon whose role depends on mode: 1 shows a plain arrow, 2 a
 * circle that toggles selection of up to five functions into selectedFunctions, and 3 a delete
 * icon that removes the row. In modes 2 and 3 getView fills viewToPosition and positionToView for
 * each bound icon and attaches the shared FunctionSelectClickListener, which uses both maps to
 * find the row and then calls toggleSelection or removes the entry from functions. toggleSelection
 * changes the icon through positionToView, so that position must have been bound first.
 */
package com.obvalin.innervation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.FunctionInfo;
import com.obvalin.innervation.util.ThemeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class JobSearchFunctionAdapter extends BaseAdapter {
    List<FunctionInfo> functions;
    int mode = 1;
    public int arrowIcon = R.drawable.arrow_rightgrey;
    public int circleIcon = R.drawable.circle_icon;
    public int deleteIcon = R.drawable.circle_delete;
    public int currentIcon;
    public int selectedIcon;
    public View.OnClickListener clickListener = new FunctionSelectClickListener(this);
    HashMap<ImageView, Integer> viewToPosition;
    HashMap<Integer, ImageView> positionToView;
    private Context context;
    /**
     * Created in mode 2 or supplied by setSelectedFunctions; toggleSelection and mode-2 binding
     * read it, so it must not be null there.
     */
    private ArrayList<FunctionInfo> selectedFunctions;

    public JobSearchFunctionAdapter(Context context, List<FunctionInfo> functions, int mode) {
        this.context = context;
        this.mode = mode;
        this.functions = functions;
        // A mode outside 1 to 3 leaves currentIcon at 0 and selectedFunctions null.
        switch (this.mode) {
            case 1:
                this.currentIcon = this.arrowIcon;
                break;
            case 2:
                this.currentIcon = this.circleIcon;
                // The selected circle comes from the current theme, unlike the fixed drawables
                // above.
                this.selectedIcon = ThemeUtil.createTheme(this.context).circleYesIcon;
                this.selectedFunctions = new ArrayList();
                break;
            case 3:
                this.currentIcon = this.deleteIcon;
                break;
        }
        this.viewToPosition = new HashMap();
        this.positionToView = new HashMap();
    }

    /**
     * Entries are matched by functionId, so a selection is recognised even when its FunctionInfo
     * is a different object.
     */
    public final void toggleSelection(int position) {
        boolean contain = false;
        for (int i = 0; i < this.selectedFunctions.size(); ++i) {
            if (this.selectedFunctions.get(i).functionId.equals(this.functions.get(position).functionId)) {
                contain = true;
                break;
            }
        }
        // Already selected: restore the unselected icon and remove the first entry with the same
        // functionId.
        if (contain) {
            this.positionToView.get(position).setImageResource(this.currentIcon);
            ArrayList list = this.selectedFunctions;
            String functionId = this.functions.get(position).functionId;
            int i = 0;
            while (i != list.size()) {
                if (functionId.equals(((FunctionInfo)list.get(i)).functionId)) {
                    list.remove(i);
                    return;
                }
                ++i;
            }
            return;
        }
        // With five already chosen, a sixth is refused with a toast and nothing changes;
        // deselecting happens before this check, so it is never blocked.
        if (this.selectedFunctions.size() >= 5) {
            Toast.makeText(context, "最多选择5项职能", Toast.LENGTH_SHORT).show(); 
            return;
        }
        positionToView.get(position).setImageResource(selectedIcon);
        selectedFunctions.add(FunctionInfo.CopyThat(functions.get(position)));
    }

    /**
     * Replaces the list by reference; set it before rows are bound so mode-2 icons show these
     * selections.
     */
    public final void setSelectedFunctions(ArrayList<FunctionInfo> selectedFunctions) {
        this.selectedFunctions = selectedFunctions;
    }

    @Override
    public final int getCount() {
        return this.functions.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the boxed position, not the FunctionInfo.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SelectableFunctionHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SelectableFunctionHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.jobsearchfunctionitem, null);
            viewHolder.nameView = (TextView)convertView.findViewById(R.id.jobsearchfunctionitem_text_name);
            viewHolder.iconView = (ImageView)convertView.findViewById(R.id.jobsearchfunctionitem_img_show);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SelectableFunctionHolder)convertView.getTag();
        }
        viewHolder.nameView.setText(this.functions.get(position).functionName);
        // Local flag, 1 once the function is found among the selections; the field of the same
        // name holds the unselected icon.
        int currentIcon = 0;
        // Mode 1 registers no maps and no listener, so its arrow does nothing on tap.
        if (this.mode == 1) {
            viewHolder.iconView.setImageResource(this.arrowIcon);
        } else {
            this.viewToPosition.put(viewHolder.iconView, position);
            this.positionToView.put(position, viewHolder.iconView);
            viewHolder.iconView.setOnClickListener(this.clickListener);
            if (this.mode == 3) {
                viewHolder.iconView.setImageResource(this.deleteIcon);
            } else if (this.mode == 2) {
                int i = 0;
                while (i < this.selectedFunctions.size()) {
                    if (this.selectedFunctions.get(i).functionId.equals(this.functions.get(position).functionId)) {
                        viewHolder.iconView.setImageResource(this.selectedIcon);
                        currentIcon = 1;
                        break;
                    }
                    ++i;
                }
                if (currentIcon == 0) {
                    viewHolder.iconView.setImageResource(this.currentIcon);
                }
            }
        }
        return convertView;
    }

    public final class SelectableFunctionHolder {
        public TextView nameView;
        public ImageView iconView;

        SelectableFunctionHolder() {
        }
    }
}
