/*
 * Feeds a ListView with attendance history rows of five kinds: a record item, a titled header, a
 * blank header, an empty-data view and a record item with user, detail, comment and photo. Each
 * row's kind is the item's type field, which also selects the view class on creation and the
 * binding on reuse. Record rows receive the previous and next items as well, with null at either
 * end of the list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.enterprise.attendance.view.AttendanceRecordEmptyDataView;
import com.tencent.wework.enterprise.attendance.view.AttendanceRecordItemView2;
import com.tencent.wework.enterprise.attendance.view.AttendanceRecordItemView3;
import com.tencent.wework.enterprise.attendance.view.AttendanceRecordTitleItemView;
import com.zhengwu.wuhan.R;

import java.util.List;

/**
 * @desc 考勤历史记录list的adapter
 *
 */
public class OutsideRecordListAdapter extends BaseAdapter {
	
	private Context mContext = null;
	/**
	 * Null until setData; getCount then reports 0 so the list asks for no rows.
	 */
	private List<CheckinItem> mData = null;
	
	public OutsideRecordListAdapter(Context context) {
		this.mContext = context;
	}
	
	public void setData(List<CheckinItem> value) {
		this.mData = value;
	}
	
	
	@Override
	public int getCount() {
		return this.mData == null ? 0 : this.mData.size();
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every type value used in the data, 0 to 4, so the ListView keeps a separate
		// recycle pool per kind and a reused convertView matches the row's type.
		return 5;
	}
	
	@Override
	public int getItemViewType(int position) {
		return this.mData.get(position).type;
	}

	/**
	 * No item objects or stable ids are exposed; rows are bound straight from mData by position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A recycled view comes from the same type's pool, so it already has the class that this
		// position's type needs.
		View view = convertView;
		
		if (view == null) {
			// Types 1 and 2 share the title view class; they differ only in how it is bound below.
			switch (this.getItemViewType(position)) {
			case 0:
				view = new AttendanceRecordItemView3(this.mContext);
				break;
			case 1:
				view = new AttendanceRecordTitleItemView(this.mContext);
				break;
			case 2:
				view = new AttendanceRecordTitleItemView(this.mContext);
				break;
			case 3:
				view = new AttendanceRecordEmptyDataView(this.mContext);
				break;
			case 4:
				view = new AttendanceRecordItemView2(this.mContext);
				break;
			}
		}
		
		// Type 3, the empty-data view, has nothing to bind; an unknown type leaves the view null.
		switch (this.getItemViewType(position)) {
		case 0:
			AttendanceRecordItemView3 itemView3 = (AttendanceRecordItemView3) view;
			itemView3.setData((position == 0 ? null : this.mData.get(position - 1)), this.mData.get(position), (position == this.getCount() - 1 ? null : this.mData.get(position + 1)));
			break;
		case 1:
			((AttendanceRecordTitleItemView)view).setText(this.mContext.getString(R.string.attendance_outside_attendance_label));
			break;
		case 2:
			((AttendanceRecordTitleItemView)view).setVisibility(View.INVISIBLE);
			break;
		case 4:
			this.bindItemView((AttendanceRecordItemView2) view, (position == 0 ? null : this.mData.get(position - 1)), this.mData.get(position), (position == this.getCount() - 1 ? null : this.mData.get(position + 1)));
			break;
		}
		
		return view;
	}
	
	private void bindItemView(AttendanceRecordItemView2 view, CheckinItem last, CheckinItem current, CheckinItem next) {
		// checkinTime is in seconds, so it is scaled to milliseconds before formatting, e.g. 60 s
		// becomes 60000 ms.
		view.setTimeText(StringUtils2.formatDate("HH:mm", current.checkinData.checkinTime * 1000L));
		view.setTitleText(StringUtils2.toDisplayText(current.checkinData.username));
		view.setDetailText(StringUtils2.toDisplayText(current.checkinData.location.locationDetail));
		view.setCommentText(StringUtils2.toDisplayText(current.checkinData.notes));
		
		String[] photos = CheckinUtils.getImageUrls(current.checkinData);
		
		// An empty string is passed when there are no photos, and only the first URL is shown
		// otherwise.
		if (photos == null || photos.length <= 0) {
			view.setPhoto("");
		} else {
			view.setPhoto(photos[0]);
		}
	}

}
