/*
 * Minimal base for multi-column lists: a LinearLayout that takes an adapter in the way each
 * subclass defines and forwards item taps to one registered listener. Subclasses call
 * performItemClick when a child is tapped; with no listener set, the tap is dropped.
 */
package solrifen.mcp.hdzfdx.ui.widget.multi.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * 多列列表的基类: 适配器与条目点击.
 */
public abstract class PLA_AdapterView<T extends Adapter> extends LinearLayout {

	public interface OnItemClickListener {
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}

	private OnItemClickListener mOnItemClickListener;

	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each subclass decides how the adapter's items are laid out.
	 */
	public abstract void setAdapter(T adapter);

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	protected void performItemClick(View view, int position, long id) {
		if (mOnItemClickListener != null) {
			mOnItemClickListener.onItemClick(this, view, position, id);
		}
	}
}
