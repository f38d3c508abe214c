/*
 * Formats the current local time as 17 digits, from year down to milliseconds, without separators.
 */
package solrifen.mcp.hdzfdx.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串工具.
 */
public class StringUtil {

	/** 当前时间, 用作文件名 */
	public static String getCurrentDateString() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
	}
}
