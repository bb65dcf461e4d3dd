/*
 * Shows attendance check-in records in a RecyclerView, grouped by day. setData stores the list,
 * getItemViewType reads each item's type, createRecordViewHolder inflates a layout for that type,
 * and bindViewHolder passes each item with its previous and next neighbours to RecordViewHolder.
 * The neighbours decide whether a date header appears above a record and whether a divider links
 * it to the next record.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.zhengwu.wuhan.R;

import java.util.List;

/**
 * @desc 考勤记录适配器
 *
 */
public class AttendanceRecordAdapter extends BaseRecordAdapter {

	/**
	 * Held by reference; setData replaces it and triggers no refresh.
	 */
	private List<Item> mData = null;
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		this.bindViewHolder((BaseRecordViewHolder)viewHolder, i);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return this.createRecordViewHolder(viewGroup, i);
	}
	
	public void setData(List<Item> mData) {
		this.mData = mData;
	}
	
	public static abstract class Item {
		/**
		 * The type is returned as the view type: 0 picks the header layout and 1 the record
		 * layout.
		 */
		public int type = 1;
	}
	
	public static class CheckinItem extends Item {
		public WwAttendance.CheckinData checkinData = null;
		public CheckinItem(WwAttendance.CheckinData data) {
			this.type = 1;
			this.checkinData = data;
		}
	}

	@Override
	public int getItemViewType(int position) {
		return this.mData.get(position).type;
	}
	
	public BaseRecordViewHolder createRecordViewHolder(ViewGroup parent, int viewType) {
		
		View view = null;
		
		switch (viewType) {
		case 0:
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.att_other_record_list_item_view_header, parent, false);
			break;
		case 1:
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.att_other_record_list_item_view_record, parent, false);
			break;
		}
		
		// The view stays null for any type other than 0 or 1.
		BaseRecordViewHolder result = new RecordViewHolder(view, viewType, this);
		
		return result;
	}

    public void bindViewHolder(BaseRecordViewHolder holder, int position) {
        RecordViewHolder recordViewHolder = (RecordViewHolder)holder;
        // The first and last positions get a null neighbour, which the binder treats as a day
        // boundary.
        Item last = (position == 0 ? null : this.mData.get(position - 1));
        Item current = mData.get(position);
        Item next = (position == this.mData.size() - 1 ? null : this.mData.get(position + 1));

        recordViewHolder.bind(last, current, next);
    }

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return this.mData == null ? 0 : this.mData.size();
	}
	
	static class RecordViewHolder extends BaseRecordViewHolder {
		
		private Item item = null;

		public RecordViewHolder(View view, int itemType, BaseRecordAdapter adapter) {
			super(view, adapter);
			
			switch (itemType) {
			case 1:
				// Child views are registered only for type 1; these are the ids that bindCheckin
				// looks up.
				this.registerChildView(R.id.header, false);
				this.registerChildView(com.tencent.R.id.time, false);
				this.registerChildView(com.tencent.R.id.title, false);
				this.registerChildView(R.id.address, false);
				this.registerChildView(R.id.div, false);
				this.registerChildView(com.tencent.R.id.image, false);
				break;
			}
		}

		public void bind(Item last, Item current, Item next) {
			this.item = current;
			switch (this.item.type) {
			case 1:
                // Casting a null neighbour is allowed, so first and last items pass through
                // unchanged.
                bindCheckin((CheckinItem) last, (CheckinItem) current, (CheckinItem) next);
                break;
            default:
                break;
			}
		}

		public void bindCheckin(CheckinItem last, CheckinItem current, CheckinItem next) {
			// checkinTime holds seconds; 1000L makes the product a long, so 1,700,000,000 s
			// becomes 1,700,000,000,000 ms without overflow.
			long timeInMillis = current.checkinData.checkinTime * 1000L;
			
			TextView headerTs = (TextView) this.findView(R.id.header);
			// The header shows at the start of the list or at the start of a new day. For example,
			// a record at 00:10 after one at 23:50 the day before gets a header.
			if (last == null) {
				headerTs.setVisibility(View.VISIBLE);
			} else {
				if (DateUtils3.isSameDay(last.checkinData.checkinTime * 1000L, current.checkinData.checkinTime * 1000L)) {
					headerTs.setVisibility(View.GONE);
					
				} else {
					headerTs.setVisibility(View.VISIBLE);
				}
			}
			// The text is set even when the header is hidden, so a recycled view never keeps an
			// old date.
			headerTs.setText(StringUtils2.formatDate(AppUtils.getString(R.string.attendance_template_year_month), timeInMillis));

			((TextView) this.findView(com.tencent.R.id.time)).setText(StringUtils2.formatDate("HH:mm", timeInMillis));
			((TextView) this.findView(com.tencent.R.id.title)).setText(StringUtils2.toDisplayText(current.checkinData.location.locationTitle));
			((TextView) this.findView(R.id.address)).setText(StringUtils2.toDisplayText(current.checkinData.location.locationDetail));
			
			// The divider appears only between two records on the same day, so the last record of
			// each day has none.
			if (next == null) {
				this.findView(R.id.div).setVisibility(View.INVISIBLE);
			} else {
				if (DateUtils3.isSameDay(next.checkinData.checkinTime * 1000L, current.checkinData.checkinTime * 1000L)) {
					this.findView(R.id.div).setVisibility(View.VISIBLE);
				} else {
					this.findView(R.id.div).setVisibility(View.INVISIBLE);
				}
			}
			
			String[] photos = CheckinUtils.getImageUrls(current.checkinData);
			
			PhotoImageView imageIv = (PhotoImageView) this.findView(com.tencent.R.id.image);

			// Only the first image URL is shown.
			if (photos == null || photos.length == 0) {
                imageIv.setVisibility(View.GONE);
			} else {
				imageIv.setVisibility(View.VISIBLE);
                imageIv.setImage(photos[0]);
			}
		}
	}

}
