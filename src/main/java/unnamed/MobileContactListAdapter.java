/*
 * Binds a copied list of ContactItem rows into friend-add cells, pairing each item with a phone
 * contact looked up by mobile number. The caller has to set the mobile contact map before rows are
 * bound, because bindView reads it directly. updateData then copies the list and redraws. Each row
 * shows the phone contact's display name, a detail line built from the item's default display
 * name, and a right button whose label and click action depend on the extras attribute.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.model.ContactItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobileContactListAdapter extends BaseListAdapter {
	
	private int mCount = 0;
	private List<ContactItem> contactList = null;
	private Map<String, ContactData> mobileContactMap = null;
	private OnAddClickListener listener = null;

	public MobileContactListAdapter(Context context) {
		super(context);
	}
	
	public void setMobileContactMap(Map<String, ContactData> mobileContactMap) {
		this.mobileContactMap = mobileContactMap;
	}
	
	public void updateData(List<ContactItem> contactList) {
		
		// Copies the caller's list, so later changes to it do not show until the next call; a null
		// argument throws from the ArrayList constructor.
		this.contactList = new ArrayList<ContactItem>(contactList);
		
		notifyDataSetChanged();
	}
	
	public void setOnAddClickListener(OnAddClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected View newView(int position, ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(this.mContext).inflate(R.layout.friends_add_cell, null);
		view.setTag(new MobileContactViewHolder(view));
		
		return view;
	}

	@Override
	protected void bindView(View view, int position, int viewType) {
		Object tag = view.getTag();
		if (!(tag instanceof MobileContactViewHolder)) {
			Logger.w("MobileContactListAdapter", "bindView", "invalid view Tag");
		}
		
		MobileContactViewHolder holder = (MobileContactViewHolder) view.getTag();
		
		// Because the reset happens before the null checks, a row whose item or phone contact is
		// missing shows blank rather than keeping a recycled row's content.
		holder.reset();
		
		final ContactItem contactItem = getContactItem(position);
		
		if (null == contactItem) {
			return;
		}

		// Rows whose mobile number has no entry in the map stay blank and return here.
		final ContactData mobileContact = mobileContactMap.get(contactItem.getMobile());
		
		if (null == mobileContact) {
			return;
		}
		
		holder.avatarView.setContact(contactItem.getAvatarUrl());
		
		final String name = mobileContact.displayName;
		
		final String detailTxt = AppUtils.getString(R.string.friend_name_for_wework, contactItem.getDefaultDisplayName());
		
		holder.nameTextView.setText(name);
		holder.detailTextView.setText(detailTxt);
		
		// 可以添加
		if (1 == contactItem.getExtrasAttribute()) {
			// Attributes 1 and 2 give clickable add and invite buttons that report action 1 or 2;
			// attribute 4 shows a non-clickable added label; any other attribute leaves the button
			// hidden by reset.
			holder.setRightText(AppUtils.getString(R.string.friends_attribute_add));
			holder.rightButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemAction(position, 1, contactItem);
					}
				}
			});
			
		}
		// 可以邀请的
		else if (2 == contactItem.getExtrasAttribute()) {
			holder.setRightText(AppUtils.getString(R.string.friends_attribute_invite));
				holder.rightButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onItemAction(position, 2, contactItem);
						}
					}
				});
			
		}
		// 已添加
		else if(4 == contactItem.getExtrasAttribute()) {
			holder.setRightText(AppUtils.getString(R.string.friends_attribute_added));
			holder.rightButton.setOnClickListener(null);
		} 
		
	}
	
	@Override
	public int getCount() {
		
		// A null list, before the first updateData, counts as empty.
		return this.contactList == null? 0 : this.contactList.size();
	}
	
	public ContactItem getContactItem(int position) {
		
		return this.contactList == null? null : this.contactList.get(position);
	}

	@Override
	public Object getItem(int position) {
		
		return getContactItem(position);
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}
	
	/**
	 * Caches the avatar, name, detail and button views of the cell layout that
	 * FriendsAddListAdapter also inflates.
	 */
	class MobileContactViewHolder {

		public PhotoImageView avatarView = null;
		public ConfigurableTextView nameTextView = null;
		public ConfigurableTextView detailTextView = null;
		public TextView rightButton = null;
		
		public MobileContactViewHolder(View v) {
			avatarView = (PhotoImageView) v.findViewById(R.id.PhotoView);
			nameTextView = (ConfigurableTextView) v.findViewById(R.id.tv_main);
			detailTextView = (ConfigurableTextView) v.findViewById(R.id.tv_detail);
			rightButton = (TextView) v.findViewById(R.id.info_add);
		}
		
		/**
		 * Clears every view this adapter binds, including the button's listener, so a recycled
		 * cell keeps nothing from its previous row.
		 */
		public void reset() {
			
			avatarView.setContact(null);
			nameTextView.setText(null);
			detailTextView.setText(null);
			
			rightButton.setText(null);
			rightButton.setVisibility(View.GONE);
			rightButton.setOnClickListener(null);
		}

		public void setRightText(String value) {
			if (!StringUtils2.isBlankOrNull(value)) {
				rightButton.setText(value);
				rightButton.setVisibility(View.VISIBLE);
			} else {
				rightButton.setVisibility(View.GONE);
			}
		}
		
	}
	
	/**
	 * Receives the row position captured at bind time, action code 1 or 2, and the bound item.
	 */
	public static interface OnAddClickListener {
		
		public void onItemAction(int postion, int action, ContactItem contact);
	}
}
