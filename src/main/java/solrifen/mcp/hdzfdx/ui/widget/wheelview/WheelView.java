/*
 * A View subclass with only the context constructor, adding no behaviour of its own.
 */
package solrifen.mcp.hdzfdx.ui.widget.wheelview;

import android.content.Context;
import android.view.View;

/**
 * 滚轮控件.
 */
public class WheelView extends View {

	public WheelView(Context context) {
		super(context);
	}
}
