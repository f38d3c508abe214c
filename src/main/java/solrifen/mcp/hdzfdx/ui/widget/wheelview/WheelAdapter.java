package solrifen.mcp.hdzfdx.ui.widget.wheelview;

/**
 * Adapter interface for wheel view.
 */
public interface WheelAdapter { 
    
	/**
     * Gets items count.
     * 获得条数
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets a wheel item by index.
     * 获得item
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);
    
    /**
     * Gets maximum item length. It is used to determine the wheel width.
     * If -1 is returned there will be used the default wheel width.
     * 获得item最大长度
     * @return the maximum item length or -1
     */
    public int getMaximumLength();
}
