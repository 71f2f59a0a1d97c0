/*
 * Animates the removal of list rows. animateDeleteItem starts a per-row animator, records the
 * row's position and view, and keeps pending positions sorted from highest to lowest.
 * startBatchDelete then walks those positions: runs of adjacent positions share one batch height
 * animator, and single rows get their own collapse animator. All of these play one after another,
 * and the whole set gets a reset listener. Per-frame updates and end handling are handed to
 * listener classes that receive this view. While locked is set, animateDeleteItem ignores
 * requests.
 */
package com.obvalin.innervation.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.obvalin.innervation.adapter.FunctionArrayAdapter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FunctionsDeleteListView extends ListView {

	/**
	 * Cast from whatever is passed to setAdapter, so the adapter must be a FunctionArrayAdapter.
	 */
	FunctionArrayAdapter adapter;

	/**
	 * Base duration in ms for one row's collapse. The first per-row animator runs twice this long,
	 * and a batch runs this long times its row count.
	 */
	protected long animationTime = 150;
	public boolean animating = false;

	/**
	 * Maps each per-row animator started by animateDeleteItem to the position it was started for.
	 */
	HashMap<Animator, Integer> animatorPositions;
	/**
	 * Positions waiting for startBatchDelete, kept in descending order by animateDeleteItem.
	 */
	ArrayList<Integer> pendingPositions;
	int lastDeletedPosition = 0;
	/**
	 * The row view captured when its delete was requested, looked up by position when the collapse
	 * animators are built.
	 */
	HashMap<Integer, View> positionViews;

	boolean locked = false;

	/**
	 * A snapshot of one row taken when a batch animator is built: the view, its layout params and
	 * its height at that moment.
	 */
	public final class DeleteItem {
		public View view;
		public ViewGroup.LayoutParams layoutParams;
		public int height;
	}

	public FunctionsDeleteListView(Context context) {
		this(context, null);
		// this(...) has already led to initCollections, so this call makes the collections again,
		// still empty.
		initCollections();
	}

	public FunctionsDeleteListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		initCollections();
	}

	public FunctionsDeleteListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initCollections();
	}

	private ValueAnimator createHeightAnimator(View item) {

		// height animation
		ViewGroup.LayoutParams originalLayoutParams = item.getLayoutParams();
		// Collapses from the current on-screen height to 0 over animationTime. The original height
		// is passed to the end listener.
		int originalHeight = item.getHeight();

		ValueAnimator heightAnim = ValueAnimator.ofInt(new int[]{originalHeight, 0});
		heightAnim.setDuration(animationTime);
		heightAnim.setInterpolator(new LinearInterpolator());

		final LayoutHeightUpdateListener heightUpdate = new LayoutHeightUpdateListener(
				this, originalLayoutParams, item);
		heightAnim.addUpdateListener(heightUpdate);

		final RemoveItemAnimatorListener heightHandler = new RemoveItemAnimatorListener(
				this, originalHeight);
		heightAnim.addListener(heightHandler);

		return heightAnim;
	}

	private ValueAnimator createBatchAnimator(List<View> items) {

		List<DeleteItem> deleteItems = new ArrayList<DeleteItem>();

		// Each run of rows uses its tallest height. The value passed below scales with the run: 3
		// rows take three times the duration of a single row.
		int maxHeight = 0;
		for (int i = 0; i < items.size(); i++) {
			DeleteItem item = new DeleteItem();
			item.view = items.get(i);
			item.layoutParams = items.get(i).getLayoutParams();
			item.height = items.get(i).getHeight();
			if (maxHeight < item.height)
				maxHeight = item.height;
			deleteItems.add(item);
		}

		// One animator drives every row in the run, starting from the tallest height; the update
		// listener receives the whole list of DeleteItems.
		ValueAnimator heightAnim = ValueAnimator.ofInt(new int[]{maxHeight, 0});
		heightAnim.setDuration(items.size() * animationTime);
		heightAnim.setInterpolator(new LinearInterpolator());
		DeleteHeightUpdateListener heightUpdatelistener = new DeleteHeightUpdateListener(
				this, deleteItems);

		heightAnim.addUpdateListener(heightUpdatelistener);
		DeleteAnimatorEndListener endLsitener = new DeleteAnimatorEndListener(
				this, deleteItems);

		heightAnim.addListener(endLsitener);

		return heightAnim;
	}

	@SuppressLint("UseSparseArrays")
	private void initCollections() {
		animatorPositions = new HashMap<Animator, Integer>();
		pendingPositions = new ArrayList<Integer>();
		positionViews = new HashMap<Integer, View>();
	}

	public final void startBatchDelete() {

		AnimatorSet animatorSet = new AnimatorSet();
		List<Animator> animatorsSet = new ArrayList<Animator>();
		List<View> items = new ArrayList<View>();
		boolean isInBatch = false;

		// pendingPositions is in descending order, so adjacent rows show up as current - 1 ==
		// next. Example [7,6,5,2]: 7 and 6 start a batch, 5 closes it as [7,6,5], and 2, as the
		// last element, gets its own animator.
		for (int j = 0; j < pendingPositions.size(); j++) {

			// last element
			if (j == pendingPositions.size() - 1) {
				if (isInBatch) {
					// the last element is in batch
					items.add(positionViews.get(pendingPositions.get(j)));
					animatorsSet.add(createBatchAnimator(items));
					isInBatch = false;
				} else {
					// the last element is independent
					animatorsSet.add(createHeightAnimator(positionViews
							.get(pendingPositions.get(j))));
				}
			}// not last element
			else {

				int current = pendingPositions.get(j);
				int next = pendingPositions.get(j + 1);

				if (current - 1 == next) {
					if (!isInBatch) {
						isInBatch = true;
						// A new list for each batch means lists already handed to
						// createBatchAnimator are not changed later.
						items = new ArrayList<View>();
					}
					items.add(positionViews.get(pendingPositions.get(j)));
				}// cur not equal next
				else {
					// cur is in batch
					if (isInBatch) {
						items.add(positionViews.get(pendingPositions.get(j)));
						animatorsSet.add(createBatchAnimator(items));
						isInBatch = false;
					}
					// cur is independent
					else {
						animatorsSet.add(createHeightAnimator(positionViews
								.get(pendingPositions.get(j))));
					}
				}
			}
		}

		// Sequential play collapses batches and single rows one at a time, from higher positions
		// to lower.
		animatorSet.playSequentially(animatorsSet);

		// This listener receives the view when the whole sequence ends.
		DeleteAnimatorResetListener resetListener = new DeleteAnimatorResetListener(
				FunctionsDeleteListView.this);
		animatorSet.addListener(resetListener);

		animatorSet.start();
	}

	public final void animateDeleteItem(int position) {
		// Ignored while locked or for an invalid position.
		if (locked || position == AdapterView.INVALID_POSITION) {
			return;
		}

		// Turns the adapter position into a child index. The row must be visible, because
		// getChildAt only covers on-screen children.
		View item = this.getChildAt(position - this.getFirstVisiblePosition());

		final int originalWidth = item.getWidth();

		// Public flag, raised when a row's first animation starts.
		animating = true;

		// Values run from the row's width down to 0 over twice animationTime. They go to
		// AlphaUpdateListener together with the original width.
		ValueAnimator alphaAnim = ValueAnimator.ofInt(new int[]{originalWidth, 0});
		alphaAnim.setDuration(animationTime * 2);

		AlphaUpdateListener listener = new AlphaUpdateListener(this, item,
				originalWidth);
		alphaAnim.addUpdateListener(listener);

		DeleteAnimatorStartListener handler = new DeleteAnimatorStartListener(
				this);
		alphaAnim.addListener(handler);

		animatorPositions.put(alphaAnim, position);

		lastDeletedPosition = position;
		positionViews.put(position, item);

		// 当pendingPositions为空时 直接添加到该数组 不判断下面的逻辑
		if (pendingPositions.size() == 0) {

			pendingPositions.add(position);
		} else {
			boolean isAdded = false;
			// Inserts before the first smaller entry, which keeps the list descending: adding 5 to
			// [8,3] gives [8,5,3]. A value equal to an entry goes after it, so [8,3] plus 3
			// becomes [8,3,3].
			for (int i = 0; i < pendingPositions.size(); i++) {
				if (position > pendingPositions.get(i)) {
					pendingPositions.add(i, position);
					isAdded = true;
					break;
				}
			}
			if (!isAdded) {
				pendingPositions.add(position);
			}
		}
		alphaAnim.start();
	}

	// 设置数据
	@Override
	public void setAdapter(ListAdapter adapter) {
		// Any other adapter type throws ClassCastException; a null adapter casts to null.
		this.adapter = (FunctionArrayAdapter) adapter;
		super.setAdapter(adapter);
	}

	// 设置动画时间
	public void setmAnimationTime(long animationTime) {
		this.animationTime = animationTime;
	}

}
