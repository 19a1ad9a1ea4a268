/*
 * Holds a single public static final string constant, version_time.
 */
package appUtil;

public class Constant {
	public static final String version_time = "20180312";
}
