package solrifen.mcp.hdzfdx.ui.widget.wheelview;

/**
 * Wheel scrolling listener interface.
 * <p>The onScrollingStarted() method is called when scrolling started.
 * The onScrollingFinished() method is called when scrolling finished.
 * <p>Scrolling begins when wheel view is started to be scrolled with:
 * <li> touch gestures
 * <li> scrolling to an desired item with scrollTo() method
 * <li> scrolling to an desired item with setCurrentItem() method with animation
 * <p>Scrolling ends when wheel view was settled on a concrete item.
 */
public interface OnWheelScrollListener { 

	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose state has changed
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling finished.
	 * @param wheel the wheel view whose state has changed
	 */
	void onScrollingFinished(WheelView wheel);
}
