/*
 * Lays out adapter items in two vertical columns inside one ScrollView, with a hidden text header
 * above it for pull-to-refresh. Every adapter change rebuilds both columns from scratch through
 * the registered DataSetObserver. A long enough downward pull released at the top of the scroll
 * shows the header and calls the refresh listener once. Further pulls are ignored until
 * onRefreshComplete hides the header and clears the flag.
 */
package solrifen.mcp.hdzfdx.ui.widget.multi;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import solrifen.mcp.hdzfdx.R;
import solrifen.mcp.hdzfdx.ui.widget.multi.internal.PLA_AdapterView;

/**
 * 两列瀑布流, 在顶部下拉可刷新.
 */
public class WaterfallListView extends PLA_AdapterView<ListAdapter> {

	public interface OnRefreshListener {
		void onRefresh();
	}

	// 下拉超过该距离(dp)松手即刷新
	private static final int PULL_DISTANCE = 60;

	private TextView headerView;
	private ScrollView scrollView;
	private LinearLayout[] columns = new LinearLayout[2];
	private ListAdapter mAdapter;
	private OnRefreshListener mRefreshListener;
	/**
	 * Stops onRefresh from firing again while a refresh runs; only onRefreshComplete resets it.
	 */
	private boolean refreshing = false;
	/**
	 * Y of the last press, compared with the Y at release to measure the pull.
	 */
	private float downY;

	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillColumns();
		}
	};

	public WaterfallListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		headerView = new TextView(context);
		headerView.setText(R.string.photolist_pull);
		headerView.setGravity(android.view.Gravity.CENTER);
		headerView.setVisibility(View.GONE);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		scrollView = new ScrollView(context);
		LinearLayout row = new LinearLayout(context);
		for (int i = 0; i < columns.length; i++) {
			columns[i] = new LinearLayout(context);
			columns[i].setOrientation(VERTICAL);
			// Zero width with weight 1 splits the row into two equal halves.
			row.addView(columns[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		scrollView.addView(row);
		addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(observer);
		}
		mAdapter = adapter;
		// The adapter must not be null; the old one was unregistered first so its changes no
		// longer rebuild this view.
		mAdapter.registerDataSetObserver(observer);
		fillColumns();
	}

	/** 刷新结束, 收起头部 */
	public void onRefreshComplete() {
		refreshing = false;
		// The header keeps the refreshing text, because it is shown again only when the next
		// refresh sets that text.
		headerView.setVisibility(View.GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && !refreshing && scrollView.getScrollY() == 0
				&& ev.getY() - downY > PULL_DISTANCE * getResources().getDisplayMetrics().density) {
			// The pull is measured in pixels: with PULL_DISTANCE 60 at density 2.0 the finger must
			// end more than 120 px below where it pressed, and the ScrollView must be at its top.
			refreshing = true;
			headerView.setText(R.string.photolist_refreshing);
			headerView.setVisibility(View.VISIBLE);
			if (mRefreshListener != null) {
				mRefreshListener.onRefresh();
			}
		}
		// Every event is still passed on, so the ScrollView scrolls and children get clicks as
		// usual.
		return super.dispatchTouchEvent(ev);
	}

	// 条目依次放入条目较少的一列
	private void fillColumns() {
		for (LinearLayout column : columns) {
			column.removeAllViews();
		}
		for (int i = 0; i < mAdapter.getCount(); i++) {
			final int position = i;
			// A null convertView makes the adapter create every view anew, with this view as
			// parent.
			final View child = mAdapter.getView(i, null, this);
			// Ties go to the left column, so items alternate: positions 0, 2, 4 go left and 1, 3,
			// 5 go right, balanced by count rather than height.
			LinearLayout column = columns[0].getChildCount() <= columns[1].getChildCount() ? columns[0] : columns[1];
			column.addView(child);
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Routes taps to PLA_AdapterView's item listener with the position captured
					// when the columns were filled.
					performItemClick(child, position, mAdapter.getItemId(position));
				}
			});
		}
	}
}
