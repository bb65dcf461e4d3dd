/*
 * Creates list row views by view type and reports how many view types the list uses; of and
 * setViewTypes set the type array, and null gives the default array.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.security.InvalidParameterException;

public class CloudDiskViewFactory {

	public static CloudDiskViewFactory of(int[] viewTypes) {
		return new CloudDiskViewFactory().setViewTypes(viewTypes);
	}

	/**
	 * 创建即将显示的View对象.
	 * 
	 * @param position
	 *            视图位置.
	 * @param listViewType
	 *            视图类型.
	 */
	public View createView(int position, int listViewType, ViewGroup parent) {
		View view = null;
		switch (listViewType) {
		case CloudDiskViewTypes.FOLDER:
			// Only the View is returned; the holder stays reachable through the tag that inflate2
			// puts on it.
			view = new CloudDiskFolderViewHolder()
					.inflate2(parent).itemView;
			break;
		case CloudDiskViewTypes.FILE:
			view = new CloudDiskFileViewHolder().inflate2(parent).itemView;
			break;

		// Any other type throws, and the message includes the position.
		default:
			throw new InvalidParameterException(
					"build CloudDiskViewType.UNKOWN, position=" + position);
		}
		return view;
	}

	/**
	 * 设置当前展示的视图类型.
	 * 
	 * @param viewTypes
	 *            new int[]{CloudDiskViewTypes.FOLDER, CloudDiskViewTypes.FILE}
	 */
	public CloudDiskViewFactory setViewTypes(int[] viewTypes) {
		if (viewTypes == null) {
			this.viewTypes = CloudDiskViewTypes.DEFAULT_TYPES;
		} else {
			this.viewTypes = viewTypes;
		}
		return this;
	}

	/**
	 * 获得View Type的总类型数
	 */
	public int getViewTypeCount() {
		// Counts the entries in the array, so the default array gives 1 and ALL_TYPES gives 2.
		return this.viewTypes.length;
	}

	private int[] viewTypes;

}
