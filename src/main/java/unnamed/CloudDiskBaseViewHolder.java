/*
 * Base for cloud-disk list row holders: inflate2 builds the row through the subclass's createView
 * and tags the view with its holder, bind and bindItem pass the data to the subclass's bindData,
 * and the notify methods turn row gestures into listener callbacks that carry the row's position
 * and view type. inflate2 must run before anything that uses itemView. The selection, enable and
 * list-mode hooks do nothing here, and subclasses override the ones they need.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.clouddisk.model.CloudDiskAdapter;

public abstract class CloudDiskBaseViewHolder extends CloudDiskViewHolders.ViewHolderBase {

	public View itemView;
	public OnRadioClickListener radioClickListener;
	public OnItemClickListener itemClickListener;
	public OnItemLongClickListener itemLongClickListener;
	public final int viewType;
	/**
	 * Nothing in this class assigns position, so callers must keep it current; callbacks report 0
	 * until they do.
	 */
	public int position;

	public CloudDiskBaseViewHolder(int viewType) {
		this.viewType = viewType;

	}
	
	@Override
	public void bind(Object object) {
		bindItem((CloudDiskEntry) object);
	}

	public CloudDiskBaseViewHolder inflate2(ViewGroup root) {
		this.itemView = createView(root);
		// Tagging the view with its holder lets code that keeps only the View, such as the view
		// factory, get the holder back through getTag.
		this.itemView.setTag(this);

		return this;
	}

	/**
	 * 创建视图.
	 * 
	 * @param root
	 *            视图父节点
	 * @return View
	 */
	abstract protected View createView(final ViewGroup root);

	/**
	 * 设置选中.
	 * 
	 * @param isSelected
	 *            动作:选中或取消选中
	 */
	public void setSelected(boolean isSelected) {

	}

	/**
	 * 设置是否可用.
	 * 
	 * @param enabled
	 *            是否能用
	 */
	public void setEnabled(boolean enabled) {

	}

	/**
	 * 设置列表模式.
	 */
	public void setListMode(
			CloudDiskAdapter.EmListAdapterMode listMode) {

	}

	/**
	 * 绑定数据(--item)
	 */
	public void bindItem(CloudDiskEntry item) {
		 bindData(item);
	}

	/**
	 * 绑定数据与当前视图显示.
	 */
	abstract public void bindData(CloudDiskEntry item);

	/**
	 * 绑定事件监听过程.
	 */
	abstract public void bindListeners();

	protected void notifyClick() {
		if (this.itemClickListener != null) {
			this.itemClickListener.onOperateSecond(position, viewType);
		}
	}

	protected void notifyLongClick() {
		if (this.itemLongClickListener != null) {
			this.itemLongClickListener.onOperateThird(position, viewType);
		}
	}

	protected void notifyRadioClick() {
		if (this.radioClickListener != null) {
			this.radioClickListener.onOperateFirst(position, viewType);
		}
	}

	public interface OnRadioClickListener {
		void onOperateFirst(int position, int viewType);
	}

	public interface OnItemClickListener {
		void onOperateSecond(int position, int viewType);
	}

	public interface OnItemLongClickListener {
		void onOperateThird(int position, int viewType);
	}
}
