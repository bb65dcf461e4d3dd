/*
 * Integer view-type codes for folder and file rows, plus the arrays the view factory uses.
 */
package unnamed;

public final class CloudDiskViewTypes {
	public static final int FOLDER = 0;
	public static final int FILE = 1;

	/** 默认值 */
	public static final int[] DEFAULT_TYPES = new int[] { -1 };
	/** 全部类型 */
	public static final int[] ALL_TYPES = new int[] { FOLDER, FILE };
}
