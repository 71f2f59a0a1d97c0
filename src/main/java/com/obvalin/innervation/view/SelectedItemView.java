/*
 * A vertical view with a clickable header and a hidden container of horizontal lines, which lays
 * out chosen FunctionInfo items as wrapped chips. addFunction measures each new chip and puts it
 * on the last line or a new one, up to maxCount items. removeFunction finds chips by their tag and
 * lowers the count. It then calls removeItemView, which drops emptied lines and pulls chips up
 * from the following line when they now fit. containerWidth is set in needsNewLine and later read
 * by fitsInLine, so wrapping on removal uses the width seen at the last add.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.FunctionInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectedItemView extends LinearLayout implements OnClickListener {

	private LinearLayout headerView;

	/**
	 * Kept in step with the chips. An entry is added with each accepted addFunction and removed in
	 * removeFunction.
	 */
	List<FunctionInfo> selectedItems = new ArrayList<FunctionInfo>();

	/**
	 * This field is only set inside needsNewLine, and only when at least one line exists.
	 */
	private int containerWidth;
	private int sidePadding = 10;
	private int itemMargin;
	LinearLayout linesContainer;

	private Context context;
	private TextView countView;
	/**
	 * This counter moves together with selectedItems. The header text shows it as
	 * "count/maxCount".
	 */
	int selectedCount = 0;
	private int maxCount = 5;
	
	public SelectedItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupViews();
	}

	public SelectedItemView(Context context) {
		super(context);
		this.context = context;
		setupViews();
	}

	private void setupViews() {
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);

		this.setOrientation(VERTICAL);

		// 添加Header View
		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(
				R.layout.selected_function_header, null);

		countView = (TextView) headerView.findViewById(R.id.tv_selected_count);

		linesContainer = new LinearLayout(context);
		linesContainer.setOrientation(VERTICAL);
		params.leftMargin = sidePadding;
		params.rightMargin = sidePadding;
		linesContainer.setLayoutParams(params);
		itemMargin = context.getResources().getDimensionPixelOffset(
				R.dimen.selected_item_margin);

		// Lines start hidden. Header clicks are handled by a ToggleLinesListener that is given
		// this view.
		linesContainer.setVisibility(View.GONE);

		addView(headerView);
		addView(linesContainer);

		headerView.setOnClickListener(new ToggleLinesListener(this));
	}

	/**
	 * @param popuWidth
	 * @return 如果没有行，或最后一行放不下popuWidth宽度的view，返回true：表示需要新行，否则不需要新行
	 */
	private boolean needsNewLine(int popuWidth) {

		// Width check, for example: usable width 500-2*10=480 and margin 8. Existing chips of 100
		// and 120 give 100+16+120+16=252. A new chip of 200 gives 252+200+16=468, which fits,
		// while 220 gives 488 and needs a new line.
		boolean needs = false;
		int childCount = linesContainer.getChildCount();
		int margin = getResources().getDimensionPixelOffset(
				R.dimen.selected_item_margin);
		if (childCount == 0) {
			needs = true;
		} else { // 需要判断上一行的宽度能否放下item
			LinearLayout tempLinear = (LinearLayout) linesContainer
					.getChildAt(childCount - 1);
			int itemCount = tempLinear.getChildCount();
			// getWidth() is 0 until this view is laid out, and then the test below sends every
			// chip to a new line.
			containerWidth = this.getWidth();
			// A chip wider than the usable width always gets its own line.
			if (popuWidth > containerWidth - sidePadding * 2) {
				return true; // 本身太宽，放不下
			}
			int width = 0;
			for (int i = 0; i < itemCount; i++) {
				width += tempLinear.getChildAt(i).getMeasuredWidth() + 2
						* margin;
			}
			if (width + popuWidth + 2 * margin > containerWidth - sidePadding * 2) {
				needs = true;
			} else {
				needs = false;
			}
		}
		return needs;
	}

	/**
	 * This uses the same per-chip cost as needsNewLine, which is the measured width plus both side
	 * margins. It compares against the containerWidth stored by the last needsNewLine call.
	 */
	private boolean fitsInLine(int lineIndex, int viewWidth) {
		LinearLayout tempLinear = (LinearLayout) linesContainer
				.getChildAt(lineIndex); // 当前行
		int width = 0;
		for (int i = 0; i < tempLinear.getChildCount(); i++) {
			width += tempLinear.getChildAt(i).getMeasuredWidth() + 2 * itemMargin;
		}
		if (viewWidth + 2 * itemMargin + width > containerWidth - sidePadding * 2) {
			return false;
		} else {
			return true;
		}
	}

	private LinearLayout getLastLine() {
		return (LinearLayout) linesContainer.getChildAt(linesContainer
				.getChildCount() - 1);
	}

	/**
	 * 添加一行
	 */
	private LinearLayout getNewLine() {
		// The new line is appended last, so getLastLine returns it right after this call.
		LinearLayout line = new LinearLayout(context);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				getMeasuredWidth(), LayoutParams.WRAP_CONTENT);

		params.topMargin = itemMargin;
		params.bottomMargin = itemMargin;
		line.setLayoutParams(params);

		line.setOrientation(LinearLayout.HORIZONTAL);
		linesContainer.addView(line);
		return line;
	}

	/**
	 * 添加一个ItemView
	 * 
	 * @param functionInfo
	 */
	public final boolean addFunction(FunctionInfo functionInfo) {
		// Once maxCount items are selected, further adds show a toast and return false without
		// changing anything.
		if(selectedCount == maxCount){
			Toast.makeText(context, "你最多能选择"+maxCount+"项", Toast.LENGTH_SHORT).show();
			return false;
		}
		LayoutInflater in = LayoutInflater.from(context);
		LinearLayout itemView = (LinearLayout) in.inflate(
				R.layout.selected_function_item_layout, null);

		final TextView textView = (TextView) itemView
				.findViewById(R.id.tvName_selected_item);
		final ImageView deleteIcon = (ImageView) itemView
				.findViewById(R.id.ivDelete_selected_item);

		textView.setText(functionInfo.functionName);

		// 获取itemView的宽度
		itemView.measure(MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED));

		int width = itemView.getMeasuredWidth();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				LayoutParams.WRAP_CONTENT);

		params.width = width;
		params.leftMargin = itemMargin;
		params.rightMargin = itemMargin;
		params.topMargin = itemMargin;
		params.bottomMargin = itemMargin;

		itemView.setLayoutParams(params);

		if (needsNewLine(width)) {
			LinearLayout line = getNewLine();
			line.addView(itemView);
		} else {
			LinearLayout line = getLastLine();
			line.addView(itemView);
		}
		selectedItems.add(functionInfo); //select item data 集合
		selectedCount += 1;
		countView.setText(selectedCount+"/"+maxCount);
		// The tag is the FunctionInfo itself. removeFunction matches chips by comparing tags with
		// equals.
		itemView.setTag(functionInfo);
		deleteIcon.setOnClickListener(new DeleteItemListener(this));
		return true;
	}

	OnDeleteListener deleteListener;

	public void setOnDeleteListener(OnDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public OnDeleteListener getOnDeleteListener() {
		return deleteListener;
	}

	/**
	 * 删除一个ItemView
	 * 
	 * @param itemView
	 */
	private void removeItemView(View itemView) {

		// itemCount is read before the removal, so a value of 1 means the line becomes empty.
		LinearLayout container = (LinearLayout) itemView.getParent();
		int itemCount = container.getChildCount();

		LinearLayout tempLinear = (LinearLayout) itemView.getParent(); // 当前行
		int lineIndex = 0; // 获取当前行索引
		for (int i = 0; i < linesContainer.getChildCount(); i++) {
			LinearLayout line = (LinearLayout) linesContainer.getChildAt(i);
			if (line.equals(tempLinear)) {
				lineIndex = i;
				break;
			}
		}
		container.removeView(itemView);

		// Callers lower selectedCount before calling this, so the header shows the new total.
		countView.setText(selectedCount+"/"+maxCount);
		
		if (itemCount == 1) {
			linesContainer.removeView(container); // 如果删除后当前行为空，则删除当前行
		} else if (lineIndex != (linesContainer.getChildCount() - 1)) {
			// 如果当前行不为最后一行，则需要对后面进行检查
			LinearLayout lineLayout = (LinearLayout) linesContainer
					.getChildAt(lineIndex + 1);
			for (int i = 0; i < lineLayout.getChildCount(); i++) {
				LinearLayout childView = (LinearLayout) lineLayout
						.getChildAt(i);
				// A chip that fits is first taken out of the next line by this same method, which
				// can in turn pull chips up from later lines. It is then added to the current
				// line. i-- makes up for the shifted indexes.
				if (fitsInLine(lineIndex, childView.getWidth())) {
					removeItemView(childView); // 删除item
					container.addView(childView); // 添加到当前行
					i--;
				}
			}
		}
	}

	/**
	 * 删除一个指定相同功能对象的ItemView
	 * 
	 * @param functionInfo
	 */
	public final void removeFunction(FunctionInfo functionInfo) {
		for (int i = 0; i < linesContainer.getChildCount(); i++) {
			LinearLayout lineLayout = (LinearLayout) linesContainer
					.getChildAt(i);
			for (int j = 0; j < lineLayout.getChildCount(); j++) {
				LinearLayout itemView = (LinearLayout) lineLayout
						.getChildAt(j);
				FunctionInfo obj = (FunctionInfo) itemView.getTag();
				// Every chip whose tag equals the argument is removed, together with its first
				// matching list entry.
				if (obj.equals(functionInfo)) {
					selectedCount--;
					selectedItems.remove(obj);
					removeItemView(itemView);
				}
			}
		}
	}

	public interface OnDeleteListener {
		void onDelete();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.ivDelete_selected_item:

			break;

		default:
			break;
		}
	}

	/**
	 * This returns the same list that addFunction and removeFunction change, not a copy.
	 */
	public List<FunctionInfo> getSelectedItems() {
		return selectedItems;
	}
}
