package solrifen.mcp.hdzfdx.app.campusmap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * 底部滑出的面板(分享).
 */
public class SemiClosedSlidingDrawer extends LinearLayout {

	public SemiClosedSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 滑出 */
	public void animateOpen() {
		setVisibility(View.VISIBLE);
		startAnimation(slide(1f, 0f));
	}

	/** 收起 */
	public void animateClose() {
		startAnimation(slide(0f, 1f));
		setVisibility(View.GONE);
	}

	private Animation slide(float from, float to) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
		animation.setDuration(300);
		return animation;
	}
}
