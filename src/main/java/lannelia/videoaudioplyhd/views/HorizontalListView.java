/*
 * An AdapterView whose only child is a HorizontalScrollView wrapping a LinearLayout row. Every
 * adapter change rebuilds the row from scratch, creating each item view anew with no recycling.
 * Item clicks and long clicks are mapped back to adapter positions by the child's index in the
 * row, and no selection is kept.
 */
package lannelia.videoaudioplyhd.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Shows its adapter's views in one horizontally scrolling row.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private final LinearLayout row;

	/**
	 * Both a change and an invalidation rebuild the whole row.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillRow();
		}

		@Override
		public void onInvalidated() {
			fillRow();
		}
	};

	private final View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The index in the row equals the adapter position, because fillRow adds children in
			// adapter order.
			int position = row.indexOfChild(v);
			performItemClick(v, position, adapter.getItemId(position));
		}
	};

	private final View.OnLongClickListener itemLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			int position = row.indexOfChild(v);
			// Returns false when no long-click listener is set, so the press is not consumed.
			return getOnItemLongClickListener() != null && getOnItemLongClickListener()
					.onItemLongClick(HorizontalListView.this, v, position, adapter.getItemId(position));
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		HorizontalScrollView scroller = new HorizontalScrollView(context);
		scroller.addView(row);
		// AdapterView.addView throws UnsupportedOperationException, so the scroller is added with
		// addViewInLayout, which also skips a layout request.
		addViewInLayout(scroller, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregisters from the old adapter so its changes no longer rebuild this row.
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		if (adapter != null)
			adapter.registerDataSetObserver(observer);
		fillRow();
	}

	private void fillRow() {
		// Empties the row first, and with no adapter it stays empty. Each view is requested with a
		// null convertView, so the adapter always builds a fresh one.
		row.removeAllViews();
		if (adapter == null)
			return;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, row);
			item.setOnClickListener(itemClickListener);
			item.setOnLongClickListener(itemLongClickListener);
			row.addView(item);
		}
	}

	@Override
	public View getSelectedView() {
		// Selection is not supported, so this is always null and setSelection does nothing.
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		View scroller = getChildAt(0);
		scroller.measure(widthMeasureSpec, heightMeasureSpec);
		// Takes the scroller's measured size, clamped by the parent's measure specs.
		setMeasuredDimension(resolveSize(scroller.getMeasuredWidth(), widthMeasureSpec),
				resolveSize(scroller.getMeasuredHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The scroller fills this view's own bounds from its origin, whatever the left and top
		// offsets are.
		getChildAt(0).layout(0, 0, right - left, bottom - top);
	}
}
