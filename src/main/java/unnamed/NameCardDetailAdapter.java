/*
 * Drives a RecyclerView that lays out a name-card detail page: a header with name, position, job
 * and linked user, info rows, comment rows, recommendation tags, a comment entry row and footer
 * buttons. Each Item in mArray carries its view type, which getItemViewType returns, createHolder
 * maps to a layout, the ItemViewHolder constructor uses to cache and wire child views, and bind
 * uses to pick a per-type binder. Clicks on a row or its registered children all report to one
 * shared ItemListener with the view type, position and bound item. Comment rows load author data
 * asynchronously and drop the result if the holder has since been rebound.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

public class NameCardDetailAdapter extends RecyclerView.Adapter{
	/**
	 * Each Item subclass passes one of these to super, and getItemViewType, createHolder and the
	 * holder constructor all switch on the same value, so the values must stay distinct.
	 */
	public static final int DEFAULT_ITEM_VIEWTYPE = 0;
	public static final int LIST_FOOTER_VIEWTYPE = 2;
	public static final int DETAIL_HEADER_VIEWTYPE = 3;
	public static final int DETAIL_BLANK_VIEWTYPE = 4;
	public static final int MY_COMMENT_BODY_VIEWTYPE = 5;
	public static final int COMMENT_HEADER_VIEWTYPE = 7;
	public static final int EXPAND_ALL_VIEWTYPE = 8;
	public static final int COMMENT_ADD_VIEWTYPE = 9;
	public static final int UPLOAD_THIS_CARD_VIEWTYPE = 10;
	public static final int COMMENT_INPUT_VIEWTYPE = 11;
	public static final int RECOMMEND_VIEWTYPE = 12;
	public static final int SHARE_COMMENT_VIEWTYPE = 13;

	/**
	 * One listener serves every row kind: it gets the view type, adapter position, the clicked
	 * view (a registered child or the row itself), the row view and the bound item, so it can
	 * branch on viewType and view id.
	 */
	public interface ItemListener{
		void onItemClick3(int viewType, int pos, View view, View itemView, Item item);

		/**
		 * The holder returns this value straight from onLongClick, so returning true consumes the
		 * long press.
		 */
		boolean onItemLongClick(int viewType, int pos, View view, View itemView, Item item);
	}

	/**
	 * bindData keeps the caller's list by reference, so later edits to that list show only after
	 * another notify call.
	 */
	private List<Item> mArray = new ArrayList<Item>();
	private final LayoutInflater mLayoutInflater;
	/**
	 * Both listeners are handed to holders only inside createHolder; holders created before a
	 * setter call keep the earlier listener.
	 */
	private ItemListener mItemListener = null;
	private TextView.OnEditorActionListener mOnEditorActionListener = null;

	public NameCardDetailAdapter(Context context){
		mLayoutInflater = LayoutInflater.from(context);
	}

	public void setOnEditorActionListener(TextView.OnEditorActionListener listener){
		mOnEditorActionListener = listener;
	}

	public void setItemListener(ItemListener listener){
		this.mItemListener = listener;
	}

	/**
	 * Rebinds every row via notifyDataSetChanged; the list must not be null, since getItemCount
	 * and getItemViewType read it directly.
	 */
	public void bindData(List<Item> array){
		this.mArray = array;
		notifyDataSetChanged();
	}

	/**
	 * Caches the child views its layout needs once at creation, then rebinds them for each item
	 * and forwards clicks and long clicks to the adapter's listener.
	 */
	public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
		/**
		 * Maps a resource id to the child view cached in the constructor; findView reads only from
		 * here, so ids not installed for this view type come back as null.
		 */
		SparseArray<View> mViews = new SparseArray<View>();
		/**
		 * Fixed at creation; bind casts the item according to it, which holds because RecyclerView
		 * only pairs a holder with items of its own type.
		 */
		int mViewType = DEFAULT_ITEM_VIEWTYPE;
		private Item mItem = null;
		private ItemListener mItemListener = null;
		private TextView.OnEditorActionListener mOnEditorActionListener = null;
		/**
		 * Used only for recommend rows: index i holds the TextView for tag i+1 and lines up with
		 * mTags[i], mSelected[i] and the view's tag value.
		 */
		private List<TextView> tagList = new ArrayList<>();

		public ItemViewHolder(View view, int viewType, ItemListener itemListener, TextView.OnEditorActionListener actionListener){
			super(view);
			mViewType = viewType;
			// The row root gets the listeners too, so a tap outside any installed child reports
			// the row view itself as v.
			view.setOnClickListener(this);
			view.setOnLongClickListener(this);
			mOnEditorActionListener = actionListener;
			mItemListener = itemListener;

			switch(mViewType){
				case UPLOAD_THIS_CARD_VIEWTYPE: {
					installClickableView(com.tencent.R.id.text);
					break;
				}
				case DETAIL_HEADER_VIEWTYPE: {
					installClickableView(R.id.card_info_name);
					installClickableView(R.id.position);
					installClickableView(R.id.card_info_job);
					installClickableView(R.id.add_contact_btn);
					installClickableView(R.id.card_info_corp_container);
					// Installed without listeners; these two views are cached only so
					// bindCardInfoItem can fill them.
					installView(R.id.card_info_corp_ava, false);
					((PhotoImageView) findView(R.id.card_info_corp_ava)).setCircularMode(true);
					installView(R.id.card_info_corp_name, false);
					break;
				}

				// Blank and expand-all rows install no children, so only the row root reports
				// clicks.
				case DETAIL_BLANK_VIEWTYPE:
					break;

				case DEFAULT_ITEM_VIEWTYPE: {
					installClickableView(R.id.item_root);
					installClickableView(com.tencent.R.id.item_title);
					installClickableView(R.id.item_content);
					installClickableView(com.tencent.R.id.icon);
					installClickableView(R.id.div);
					break;
				}

				case EXPAND_ALL_VIEWTYPE: {
					break;
				}

				case MY_COMMENT_BODY_VIEWTYPE: {
					installClickableView(com.tencent.R.id.text);
					installClickableView(R.id.tag);
					break;
				}

				case COMMENT_HEADER_VIEWTYPE: {
					installClickableView(R.id.add_comment);
					break;
				}

				case LIST_FOOTER_VIEWTYPE: {
					installClickableView(R.id.button1);
					installClickableView(R.id.button2);
					installClickableView(R.id.button3);
					break;
				}

				case COMMENT_INPUT_VIEWTYPE: {
					installClickableView(R.id.input);
					installClickableView(R.id.add_comment);
					// Both views must exist in the inflated layout, because the switch below calls
					// methods on them without a null check.
					TextView addCommentTv = (TextView)findView(R.id.add_comment);
					EditText inputEt = (EditText)findView(R.id.input);
					// comment mode is fixed: 1 = inline input, 2 = small "add" entry
					switch(2){
						case 1:{
							inputEt.setImeOptions(EditorInfo.IME_ACTION_SEND);
							inputEt.setImeActionLabel(AppUtils.getString(R.string.nc_ime_done), EditorInfo.IME_ACTION_SEND);
							inputEt.setOnEditorActionListener(mOnEditorActionListener);
							inputEt.setVisibility(View.VISIBLE);
							addCommentTv.setVisibility(View.GONE);
							break;
						}

						case 2:{
							addCommentTv.setVisibility(View.VISIBLE);
							inputEt.setClickable(false);
							inputEt.setVisibility(View.GONE);
							break;
						}
						default:
							break;
					}
					// The plus view is installed after the mode switch, whichever mode applies.
					installClickableView(R.id.plus);
					break;
				}
				case SHARE_COMMENT_VIEWTYPE:
					installClickableView(R.id.sender_avatar);
					installClickableView(R.id.name);
					installClickableView(com.tencent.R.id.text);
					break;
				case RECOMMEND_VIEWTYPE:
					installClickableView(com.tencent.R.id.tag_1);
					installClickableView(com.tencent.R.id.tag_2);
					installClickableView(com.tencent.R.id.tag_3);
					installClickableView(R.id.tag_4);
					installClickableView(R.id.tag_5);
					installClickableView(R.id.tag_6);
					installClickableView(R.id.send_btn);
					if (tagList == null){
						tagList = new ArrayList<TextView>();
					} else {
						tagList.clear();
					}
					// The order of these adds fixes the index mapping tag_1..tag_6 to positions
					// 0..5.
					tagList.add((TextView)findView(com.tencent.R.id.tag_1));
					tagList.add((TextView)findView(com.tencent.R.id.tag_2));
					tagList.add((TextView)findView(com.tencent.R.id.tag_3));
					tagList.add((TextView)findView(R.id.tag_4));
					tagList.add((TextView)findView(R.id.tag_5));
					tagList.add((TextView)findView(R.id.tag_6));
					// Stores a boxed Integer position on each tag view; onClick casts it back to
					// int to find the entry to toggle.
					for (int i = 0; i < tagList.size();i++){
						tagList.get(i).setTag(i);
					}
					break;
			}
		}

		@Override
		public void onClick(View v){
			if(this.mItemListener != null){
				// getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout is
				// pending, so listeners must allow for it.
				this.mItemListener.onItemClick3(mViewType, getAdapterPosition(), v, itemView, mItem);
			}

			// Tapping tag_3 with nothing selected: getTag gives 2, mSelected[2] turns true, and
			// bindRecommendTags paints that tag as selected and shows the send button.
			if(this.mViewType == RECOMMEND_VIEWTYPE){
				RecommendTagItem item = (RecommendTagItem) mItem;
				switch(v.getId()){
					case com.tencent.R.id.tag_1:
					case com.tencent.R.id.tag_2:
					case com.tencent.R.id.tag_3:
					case R.id.tag_4:
					case R.id.tag_5:
					case R.id.tag_6: {
						int pos = (int)v.getTag();
						item.setSelected(pos, !item.isSelected(pos));
						bindRecommendTags(item);
						break;
					}
				}
			}
		}

		/**
		 * Repaints all six tag views from the item, so mTags and mSelected need at least six
		 * entries; the send button is visible only when at least one tag is selected.
		 */
		private void bindRecommendTags(RecommendTagItem item){
			boolean flag = false;
			for (int i = 0; i < tagList.size(); i++){
				tagList.get(i).setText(item.mTags[i]);
				if (item.isSelected(i)){
					flag = true;
				    tagList.get(i).setBackgroundResource(R.drawable.name_card_comment_recommend_tag_bg_selected);
				    tagList.get(i).setTextColor(AppUtils.getColor(R.color.nc_blue_4));
				} else {
					tagList.get(i).setBackgroundResource(R.drawable.name_card_comment_recommend_tag_bg_default);
					tagList.get(i).setTextColor(AppUtils.getColor(R.color.nc_gray_18));
				}
			}

			if (flag){
			    findView(R.id.send_btn).setVisibility(View.VISIBLE);
		    } else {
				findView(R.id.send_btn).setVisibility(View.GONE);
			}
		}

		@Override
		public boolean onLongClick(View v){
			if(this.mItemListener != null){
				return this.mItemListener.onItemLongClick(mViewType, getAdapterPosition(), v, itemView, mItem);
			}

			return false;
		}

		private void installClickableView(int id){
			installView(id, true);
		}

		/**
		 * A missing view is logged and still stored as null, so later findView calls for that id
		 * return null; click false caches the view without wiring listeners.
		 */
		private void installView(int id, boolean click){
			View view = itemView.findViewById(id);
			if(view != null){
				if(click == true){
					view.setOnClickListener(this);
					view.setOnLongClickListener(this);
				}
			}else{
				LogUtil.warn("NameCardDetailAdapter", "MapViewHolder.installView view is null");
			}

			mViews.put(id, view);
		}

		/**
		 * Sets the comment text at once from the comment's bytes, then fetches the author by user
		 * id and fills avatar and name when the callback arrives.
		 */
		private void bindSharedComment(SharedCommentItem item){
			TextView commentText = findView(com.tencent.R.id.text);
			commentText.setText(StringUtils2.bytesToStringSafe(item.mComment.content));

			final long userId = item.mComment.userinfo.vid;
			UserManager.getUsersByIdWithScene(new long[] { userId }, 4, 0L, new IGetUserByIdCallback() {
				@Override
				public void onResult(int errCode, User[] users) {
					String username = "";
					String avatarUrl = "";

					// Accepts the result only on error code 0 with a non-empty array whose first
					// user matches the requested id; otherwise an empty name and avatar are shown.
					if (errCode == 0 && users != null && users.length != 0 && userId == users[0].getRemoteId()) {

						avatarUrl = users[0].getHeadUrl();
						// A head URL without an http prefix gets "https:" in front; one that
						// already starts with http, including https, is kept.
						if (!avatarUrl.startsWith("http"))
							avatarUrl = "https:" + avatarUrl;
						username = users[0].getDisplayName();
					}

					// The holder may have been recycled and bound to another item before the
					// callback returns; this identity check keeps stale author data out of the
					// reused row.
					if (mItem != item) {
						return;
					}
					((PhotoImageView) findView(R.id.sender_avatar)).setContact(avatarUrl);
					((TextView) findView(R.id.name)).setText(username);
				}
			});
		}

		/**
		 * The author name arrives asynchronously and is merged with the comment text into a string
		 * template, while the tag strip color is set at once from the item's index.
		 */
		private void bindComment(CommentItem item){
			final long userId = item.mComment.userinfo.vid;
			UserManager.getUsersByIdWithScene(new long[] { userId }, 4, 0L, new IGetUserByIdCallback() {
				@Override
				public void onResult(int errCode, User[] users) {
					String username = "";
					String avatarUrl = "";

					if (errCode == 0 && users != null && users.length != 0 && userId == users[0].getRemoteId()) {

						avatarUrl = users[0].getHeadUrl();
						if (!avatarUrl.startsWith("http"))
							avatarUrl = "https:" + avatarUrl;
						username = users[0].getDisplayName();
					}

					if (mItem != item) {
						return;
					}
					TextView tv = (TextView) findView(com.tencent.R.id.text);
					// On a failed lookup username is an empty string, so the template still shows
					// the comment text.
					tv.setText(AppUtils.getString(R.string.nc_comment_template, username, item.getCommentText()));
				}
			});

			View tagView = findView(R.id.tag);
			// Cycles three grays by index: index 4 gives 4 % 3 = 1 and nc_gray_9; a negative index
			// yields a negative remainder, matches no case and leaves the color unchanged.
			switch(item.mIndex % 3){
				case 0:
					tagView.setBackgroundColor(AppUtils.getColor(R.color.nc_gray_8));
					break;
				case 1:
					tagView.setBackgroundColor(AppUtils.getColor(R.color.nc_gray_9));
					break;
				case 2:
					tagView.setBackgroundColor(AppUtils.getColor(R.color.nc_gray_10));
					break;
			}
		}

		/**
		 * mName defaults to an empty string when setName was never called, so the template still
		 * formats.
		 */
		private void bindUploadCard(UploadCardItem item){
			TextView tv = (TextView) findView(com.tencent.R.id.text);
			tv.setText(AppUtils.getString(R.string.nc_xxx_upload_this_name_card, item.mName));
		}

		/**
		 * Name, position and job are each shown only when non-blank; the add-contact button and
		 * corp row depend on the first linked user.
		 */
		private void bindCardInfoItem(CardInfoItem item){
			final boolean has_job = !StringUtils2.isBlankOrNull(item.mJob);
			final boolean has_position = !StringUtils2.isBlankOrNull(item.mPosition);
			final boolean has_card_info_name = !StringUtils2.isBlankOrNull(item.mName);

			TextView card_info_name = (TextView) findView(R.id.card_info_name);
			if(has_card_info_name){
				card_info_name.setVisibility(View.VISIBLE);
				card_info_name.setText(item.mName);
			}else{
				card_info_name.setVisibility(View.GONE);
			}

			TextView position = (TextView) findView(R.id.position);
			if(has_position){
				position.setVisibility(View.VISIBLE);
				position.setText(item.mPosition);
			}else{
				position.setVisibility(View.GONE);
			}

			TextView card_info_job = (TextView) findView(R.id.card_info_job);
			if(has_job){
				card_info_job.setVisibility(View.VISIBLE);
				card_info_job.setText(item.mJob);
			}else{
				card_info_job.setVisibility(View.GONE);
			}

			if (null != item.mUsers && item.mUsers.length > 0){
				// The add button shows only when the first user's corp is external and the contact
				// is not yet added; otherwise the corp row is tried instead.
				final boolean isExternalContact = ContactModels.ContactItem2.isExternalCorp(item.mUsers[0].getCorpId()) && ! ContactService.getService().IsContactAdded(item.mUsers[0].getRemoteId());
				final boolean isShowAddd = isExternalContact;

				if (isShowAddd) {
					findView(R.id.add_contact_btn).setVisibility(View.VISIBLE);
				}
				else{
					findView(R.id.add_contact_btn).setVisibility(View.GONE);

					if (null != item.mUsers && item.mUsers.length > 0) {
						ContactItem contactItem = new ContactItem(
								1,
								item.mUsers[0],
								false,
								false);

						// The corp row is shown only when hasContactText returns true for a
						// ContactItem built from the first user.
						final boolean showCorp = CardUtils.hasContactText(contactItem);

						if (showCorp) {
							findView(R.id.card_info_corp_container).setVisibility(View.VISIBLE);
							((PhotoImageView) findView(R.id.card_info_corp_ava)).setContact(contactItem.getAvatarUrl());

							final CharSequence corpName = contactItem.getDisplayTextWithFlag(false);
							final CharSequence corpCorpName = contactItem.getSubtitle();

							if (null != corpName && corpName.length() > 0) {
								CommonExternalContactDisplayView textView = ((CommonExternalContactDisplayView) findView(R.id.card_info_corp_name));
								textView.setText(corpName, R.drawable.name_suffix_connector, corpCorpName);
								textView.setVisibility(View.VISIBLE);
							}
						} else {
							findView(R.id.card_info_corp_container).setVisibility(View.GONE);
						}
					} else {
						findView(R.id.card_info_corp_container).setVisibility(View.GONE);
					}
				}
			} else {
				// With no linked users there is nobody to add, so the add button is hidden.
				findView(R.id.add_contact_btn).setVisibility(View.GONE);
			}
		}

		private void bindCommentHeader(CommentHeaderItem item){

		}

		/**
		 * mItem is set before dispatch so pending async callbacks compare against the latest item;
		 * nextItem only affects default rows, and blank, expand-all and comment-add rows bind
		 * nothing.
		 */
		public void bind(Item preItem, Item item, Item nextItem){
			mItem = item;

			switch(mViewType){
				case DEFAULT_ITEM_VIEWTYPE:{
					bindInfoItem((InfoItem) item, nextItem);
					break;
				}
				case UPLOAD_THIS_CARD_VIEWTYPE:{
					bindUploadCard((UploadCardItem) item);
					break;
				}
				case LIST_FOOTER_VIEWTYPE:{
					bindButtons((ButtonsItem) item);
					break;
				}
				case DETAIL_HEADER_VIEWTYPE:{
					bindCardInfoItem((CardInfoItem) item);
					break;
				}
				case MY_COMMENT_BODY_VIEWTYPE:{
					bindComment((CommentItem) item);
					break;
				}
				case COMMENT_HEADER_VIEWTYPE:{
					bindCommentHeader((CommentHeaderItem) item);
					break;
				}
				case COMMENT_INPUT_VIEWTYPE: {
					bindCommentInput((CommentInputItem) item);
					break;
				}
				case RECOMMEND_VIEWTYPE:{
					bindRecommendTags((RecommendTagItem) item);
					break;
				}
				case SHARE_COMMENT_VIEWTYPE:
					bindSharedComment((SharedCommentItem) item);
					break;
			}
		}

		/**
		 * With the mode fixed, this does nothing; the item's editing flag is read only in case 1.
		 */
		private void bindCommentInput(CommentInputItem item){
			// comment mode is fixed to 2, so the inline input branch is never taken
			switch(2){
				case 1:{
					if (item.isEditing()) {
						EditText inputEt = (EditText) findView(R.id.input);
						inputEt.setCursorVisible(true);
						inputEt.setHint(R.string.nc_comment_input_hint);
						inputEt.setHintTextColor(AppUtils.getColor(R.color.nc_gray_6));
						findView(R.id.plus).setVisibility(View.GONE);
					} else {
						EditText inputEt = (EditText) findView(R.id.input);
						inputEt.setText("");
						inputEt.setCursorVisible(false);
						inputEt.setHint(R.string.nc_add_comment);
						inputEt.setHintTextColor(AppUtils.getColor(R.color.nc_blue_1));
						findView(R.id.plus).setVisibility(View.VISIBLE);
					}
					break;
				}
				default:
					break;
			}
		}

		/**
		 * State 1 shows button1 and button2, state 2 shows button3; any other value leaves
		 * visibility as the layout or an earlier bind set it.
		 */
		private void bindButtons(ButtonsItem item){
			switch(item.mButtonState){
				case 1:{
					findView(R.id.button1).setVisibility(View.VISIBLE);
					findView(R.id.button2).setVisibility(View.VISIBLE);
					break;
				}
				case 2:{
					findView(R.id.button3).setVisibility(View.VISIBLE);
					break;
				}
			}
		}

		/**
		 * Fills title and content, sets the divider from the next row, then picks title or icon by
		 * data type.
		 */
		private void bindInfoItem(InfoItem item, Item nextItem){
			TextView item_title = (TextView) findView(com.tencent.R.id.item_title);
			item_title.setText(item.mTitle);
			TextView item_content = (TextView) findView(R.id.item_content);
			item_content.setText(item.mContent);
			ImageView icon = (ImageView) findView(com.tencent.R.id.icon);

			// INVISIBLE keeps the divider's space but hides it when the next row is another view
			// type; the last row, whose nextItem is null, keeps it visible. An info row followed
			// by a comment header hides it.
			if (null != nextItem && nextItem.mType != DEFAULT_ITEM_VIEWTYPE) {
				findView(R.id.div).setVisibility(View.INVISIBLE);
			}
			else{
				findView(R.id.div).setVisibility(View.VISIBLE);
			}

			// Types 4 and 5 show the phone icon, 6 the email icon, 101 the location icon, 103 the
			// net icon, 102 shows the title without an icon, and any other type shows neither;
			// every branch uses the same black text.
			switch(item.getDataType()){
				case 4:
				case 5:
					item_title.setVisibility(View.GONE);
					icon.setVisibility(View.VISIBLE);
					icon.setImageResource(R.drawable.nc_detail_phone);
					item_content.setTextColor(AppUtils.getColor(com.tencent.R.color.common_black_text_color));
					break;
				case 6:
					item_title.setVisibility(View.GONE);
					icon.setVisibility(View.VISIBLE);
					icon.setImageResource(R.drawable.nc_detail_email);
					item_content.setTextColor(AppUtils.getColor(com.tencent.R.color.common_black_text_color));
					break;
				case 101:
					item_title.setVisibility(View.GONE);
					icon.setVisibility(View.VISIBLE);
					icon.setImageResource(R.drawable.nc_detail_loction);
					item_content.setTextColor(AppUtils.getColor(com.tencent.R.color.common_black_text_color));
					break;
				case 102:
					item_title.setVisibility(View.VISIBLE);
					icon.setVisibility(View.GONE);
					item_content.setTextColor(AppUtils.getColor(com.tencent.R.color.common_black_text_color));
					break;
				case 103:
					item_title.setVisibility(View.GONE);
					icon.setVisibility(View.VISIBLE);
					icon.setImageResource(R.drawable.nc_detail_net);
					item_content.setTextColor(AppUtils.getColor(com.tencent.R.color.common_black_text_color));
					break;
				default:
					item_title.setVisibility(View.GONE);
					icon.setVisibility(View.GONE);
					item_content.setTextColor(AppUtils.getColor(com.tencent.R.color.common_black_text_color));
					break;
			}
		}

		/**
		 * Unchecked cast: the caller's target type decides the cast, so a mismatched type throws
		 * ClassCastException at the assignment, and an uninstalled id returns null.
		 */
		private <T extends View> T findView(int id){
			return (T) mViews.get(id);
		}
	}

	@Override
	public int getItemViewType(int pos){
		// Each item's mType must be one createHolder handles, because it is returned unchanged as
		// the view type.
		return mArray.get(pos).mType;
	}

	/**
	 * An unknown viewType leaves view null, and the RecyclerView.ViewHolder constructor rejects a
	 * null itemView with an exception.
	 */
	public ItemViewHolder createHolder(ViewGroup parent, int viewType){
		View view = null;
		switch(viewType){
			case DEFAULT_ITEM_VIEWTYPE:
				view = mLayoutInflater.inflate(R.layout.name_card_detail_default_item, parent, false);
				break;
			case UPLOAD_THIS_CARD_VIEWTYPE:
				// Upload rows share the comment-body layout with comment rows; both install the
				// same text view id.
				view = mLayoutInflater.inflate(R.layout.name_card_detail_comment_body, parent, false);
				break;
			case LIST_FOOTER_VIEWTYPE:
				view = mLayoutInflater.inflate(R.layout.contact_detail_list_footer_view, parent, false);
				break;
			case DETAIL_HEADER_VIEWTYPE:
				view = mLayoutInflater.inflate(R.layout.name_card_detail_header_view, parent, false);
				break;
			case DETAIL_BLANK_VIEWTYPE:
				view = mLayoutInflater.inflate(R.layout.name_card_detail_blank_item, parent, false);
				break;
			case MY_COMMENT_BODY_VIEWTYPE:
				view = mLayoutInflater.inflate(R.layout.name_card_detail_comment_body, parent, false);
				break;
			case COMMENT_HEADER_VIEWTYPE:
				view = mLayoutInflater.inflate(R.layout.name_card_detail_comment_header, parent, false);
				break;
			case EXPAND_ALL_VIEWTYPE:
				view = mLayoutInflater.inflate(R.layout.name_card_detail_comment_expand_all, parent, false);
				break;
			// Comment-add rows have a layout but no case in the holder constructor, so only the
			// row root is clickable.
			case COMMENT_ADD_VIEWTYPE:
				view = mLayoutInflater.inflate(R.layout.name_card_detail_comment_add, parent, false);
				break;
			case COMMENT_INPUT_VIEWTYPE:
				view = mLayoutInflater.inflate(R.layout.name_card_detail_comment_add_little, parent, false);
				break;
			case RECOMMEND_VIEWTYPE:
				view = mLayoutInflater.inflate(R.layout.name_card_detail_comment_recommend, parent, false);
				break;
			case SHARE_COMMENT_VIEWTYPE:
				view = mLayoutInflater.inflate(R.layout.name_card_detail_comment_body_2, parent, false);
				break;
		}

		return new ItemViewHolder(view, viewType, mItemListener, mOnEditorActionListener);
	}

	/**
	 * Passes null for missing neighbors: with three items, position 0 binds (null, a0, a1) and
	 * position 2 binds (a1, a2, null).
	 */
	public void bindHolder(ItemViewHolder holder, int pos){
		holder.bind(pos == 0 ? null : mArray.get(pos - 1), mArray.get(pos),
				pos == mArray.size() - 1 ? null : mArray.get(pos + 1));
	}

	@Override
	public int getItemCount(){
		return mArray.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
		bindHolder((ItemViewHolder) holder, position);
	}

	/**
	 * A row of the detail list; mType is its view type.
	 */
	public static abstract class Item{
		/**
		 * Set once by each subclass constructor and read by getItemViewType and bindInfoItem.
		 */
		int mType = DEFAULT_ITEM_VIEWTYPE;

		protected Item(int type){
			mType = type;
		}
	}

	public static class InfoItem extends Item{
		private String mTitle = "";
		private String mContent = "";
		/**
		 * The constructor's first argument is this data type, not a view type; an InfoItem always
		 * has the default view type.
		 */
		private int mDataType = 7;

		public InfoItem(int type, String title, String content){
			super(DEFAULT_ITEM_VIEWTYPE);
			mTitle = title;
			mContent = content;
			mDataType = type;
		}

		public int getDataType(){
			return mDataType;
		}

		public String getContent(){
			return mContent;
		}
	}

	public static class UploadCardItem extends Item{
		private String mName = "";
		private String mComment = "";

		public UploadCardItem(){
			super(UPLOAD_THIS_CARD_VIEWTYPE);
		}

		public void setName(String name){
			mName = name;
		}

		public void setComment(String comment){
			mComment = comment;
		}
	}

	public static class BlankItem extends Item{
		public BlankItem(){
			super(DETAIL_BLANK_VIEWTYPE);
		}
	}

	/**
	 * 职位 名字 job
	 */
	public static class CardInfoItem extends Item{
		String mName;
		String mJob;
		String mPosition;
		User[] mUsers;

		/**
		 * True only when name, job and position are each null or whitespace-only after trim.
		 */
		public boolean isEmpty(){
			boolean blankName = (mName == null || mName.trim().equals("")) ? true : false;
			boolean blankJob = (mJob == null || mJob.trim().equals("")) ? true : false;
			boolean blankPosition = (mPosition == null || mPosition.trim().equals("")) ? true : false;
			return blankName && blankJob && blankPosition;
		}

		public CardInfoItem(String name, String job, String position, User[] users){
			super(DETAIL_HEADER_VIEWTYPE);
			mName = name;
			mJob = job;
			mPosition = position;
			mUsers = users;
		}

		public String getName(){
			return mName;
		}

		/**
		 * Returns null when there are no linked users, so callers must check before use.
		 */
		public User getFirstUser() {
			return mUsers != null && mUsers.length > 0 ? mUsers[0] : null;
		}
	}

	public static class ButtonsItem extends Item{
		/**
		 * Defaults to 0, which bindButtons treats as no state, leaving all buttons as they are.
		 */
		private int mButtonState;

		protected ButtonsItem(){
			super(LIST_FOOTER_VIEWTYPE);
		}
	}

	@Deprecated
	public static class RecommendTagItem extends Item {
		/**
		 * Parallel arrays indexed by tag position; both must exist before any tag is bound or
		 * toggled.
		 */
		private boolean[] mSelected;
		private String[] mTags;

		public void setSelected(int pos, boolean selected){
			mSelected[pos] = selected;
		}

		public boolean isSelected(int pos){
			return mSelected[pos];
		}

		/**
		 * Appends each selected tag followed by the divider, then deletes the last character and
		 * trims: with divider d and tags a and b selected, "adbd" becomes "adb". At least one tag
		 * must be selected, since deleteCharAt on an empty builder throws
		 * StringIndexOutOfBoundsException.
		 */
		public String joinSelectedTags(){
			StringBuilder builder = new StringBuilder();
			String div = AppUtils.getString(R.string.nc_tag_div);
			for (int i = 0;i < mSelected.length; i++){
				if (mSelected[i]){
					builder.append(mTags[i]).append(div);
				}
			}
			builder.deleteCharAt(builder.length() - 1);

			return builder.toString().trim();
		}

		protected RecommendTagItem(){
			super(RECOMMEND_VIEWTYPE);
		}
	}

	public static class SharedCommentItem extends Item{
		private WwBusinesscard.SharedCardComment mComment;

		protected SharedCommentItem(){
			super(SHARE_COMMENT_VIEWTYPE);
		}
	}

	public static class CommentItem extends Item{
		private WwBusinesscard.SharedCardComment mComment;
		/**
		 * Position of this comment, used by bindComment to cycle the tag strip color.
		 */
		private int mIndex = 0;

		public CommentItem(WwBusinesscard.SharedCardComment comment, int index){
			super(MY_COMMENT_BODY_VIEWTYPE);
			mComment = comment;
			mIndex = index;
		}

		public int getIndex(){
			return mIndex;
		}

		public String getCommentText(){
			// Returns an empty string when there is no comment, so the template never gets null
			// text.
			return mType == MY_COMMENT_BODY_VIEWTYPE && mComment != null ? StringUtils2.bytesToStringSafe(mComment.content) : "";
		}

		public WwBusinesscard.SharedCardComment getComment(){
			return mComment;
		}
	}

	public static class ExpandCommentsItem extends Item{
		public ExpandCommentsItem(){
			super(EXPAND_ALL_VIEWTYPE);
		}
	}

	public static class CommentHeaderItem extends Item{
		public CommentHeaderItem(){
			super(COMMENT_HEADER_VIEWTYPE);
		}
	}

	public static class CommentAddItem extends Item{
		public CommentAddItem(){
			super(COMMENT_ADD_VIEWTYPE);
		}
	}

	public static class CommentInputItem extends Item{
		/**
		 * Read only by bindCommentInput's inline-input branch, to choose between the editing and
		 * idle hint styles.
		 */
		private boolean mEditing = false;
		public CommentInputItem(){
			super(COMMENT_INPUT_VIEWTYPE);
		}

		public void setEditing(boolean flag){
			mEditing = flag;
		}
		
		public boolean isEditing(){
			return this.mEditing;
		}
	}
}
