/*
 * Base for collection list fragments whose click behaviour depends on extras in the host
 * activity's intent. A SelectForResultBundle extra turns on select-for-result mode: a click stores
 * the chosen entity in FavoriteManager, sets RESULT_OK and finishes, after an optional size check
 * and confirmation dialog. A callback topic extra makes the selection go out as an app event, and
 * filter extras build a Filter2 that subclasses apply to their lists. Subclasses call
 * handleSelection first, then notifyCollectionEntitySelected.
 */
package com.tencent.pb.collectionfile.myfile.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.common.controller.SuperFragment;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.CollectionEntity;
import unnamed.CollectionSendDialogUtil;
import unnamed.DialogUtil;
import unnamed.FavoriteManager;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.StringUtil3;

public abstract class FilteredListFragment extends SuperFragment {

	/**
	 * Options for select-for-result mode; sizeLimit 0 means no limit. The Parcel order must match
	 * writeToParcel, with needConfirm as one byte.
	 */
	public static class SelectForResultBundle implements Parcelable {

		public boolean needConfirm = false;
		public String confirmText = "";
		public String cancelText = "";

		public int sizeLimit = 0;
		public String sizeLimitMessage = "";
		public String sizeLimitButton = "";

		public SelectForResultBundle() {
		}

		protected SelectForResultBundle(Parcel in) {
			needConfirm = in.readByte() != 0;
			confirmText = in.readString();
			cancelText = in.readString();

			sizeLimit = in.readInt();
			sizeLimitMessage = in.readString();
			sizeLimitButton = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeByte((byte) (needConfirm ? 1 : 0));
			dest.writeString(confirmText);
			dest.writeString(cancelText);

			dest.writeInt(sizeLimit);
			dest.writeString(sizeLimitMessage);
			dest.writeString(sizeLimitButton);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<SelectForResultBundle> CREATOR = new Creator<SelectForResultBundle>() {
			@Override
			public SelectForResultBundle createFromParcel(Parcel in) {
				return new SelectForResultBundle(in);
			}

			@Override
			public SelectForResultBundle[] newArray(int size) {
				return new SelectForResultBundle[size];
			}
		};
	}

	private MessageItem2.Filter2 filterHelper;

	/**
	 * Non-null only when the intent carried the extra; isSelectForResult depends on it.
	 */
	private SelectForResultBundle selectBundle;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A missing extra leaves selectBundle null, which means normal mode; errors are only
		// logged.
		try {
			Intent startIntent = getActivity().getIntent();
			selectBundle = (SelectForResultBundle) startIntent.getParcelableExtra("extra_select_for_result");
		} catch (Exception e) {
			LogUtil.warn("FilteredListFragment", "onActivityCreated selectForResultBundle init err:", e);
		}
	}

	protected MessageItem2.Filter2 getFilterHelper() {
		try {
			// Cached after the first success. The extension list wins over the message type list
			// when both are present; with neither, null is returned and the intent is read again
			// on the next call.
			if (this.filterHelper != null) {
				return this.filterHelper;
			}
			Intent startIntent = getActivity().getIntent();

			if (filterHelper == null) {

				if (startIntent.hasExtra("extra_filter_type_list")) {
					String od = startIntent.getStringExtra("extra_filter_type_list");
					filterHelper = new MessageItem2.ExtNameFilter(od);

				} else if (startIntent.hasExtra("extra_filter_message_type_list")) {
					int[] od = startIntent.getIntArrayExtra("extra_filter_message_type_list");
					filterHelper = new MessageItem2.ContentTypeFilter(od);
				}
			}
			return this.filterHelper;
		} catch (Exception e) {
			LogUtil.warn("FilteredListFragment", "getFilterHelper err:", e);
		}
		return null;
	}

	protected boolean notifyCollectionEntitySelected(CollectionEntity entity) {
		try {
			Intent intent = getActivity().getIntent();
			// When the caller supplies a topic, the entity is sent as an event with the given
			// message code (0 if absent), and true tells the caller to finish.
			if (intent.hasExtra("extra_callback_event_topic")) {
				String topic = intent.getStringExtra("extra_callback_event_topic");
				int msgCode = intent.getIntExtra("extra_callback_event_msgcode", 0);
				AppUtils.getInstance().sendEvent(topic, msgCode, 0, 0, entity);
				return true;
			}
		} catch (Exception e) {
			LogUtil.warn("FilteredListFragment", "notifyOnCollectionEntitySelect err:", e);
		}
		return false;
	}

	protected boolean handleSelection(final CollectionEntity entity) {
		return handleSelectForResult(entity);
	}

	protected boolean checkSelectMode(final CollectionEntity messageItem) {
		// Ignores its argument; true whenever select-for-result mode is on.
		return isSelectForResult();
	}

	private boolean handleSelectForResult(final CollectionEntity entity) {

		// In select mode every click is consumed, even with a null entity, so callers skip their
		// default behaviour.
		if (isSelectForResult()) {

			if (entity == null) {
				return true;
			}

			// Example: sizeLimit 1000 and a file size of 1500 show the limit dialog and select
			// nothing; sizeLimit 0 skips the check.
			if (selectBundle.sizeLimit > 0 && entity.fileMessage != null
					&& entity.fileMessage.size > selectBundle.sizeLimit) {

				String message = StringUtil3.isEmpty(selectBundle.sizeLimitMessage)
						? AppUtils.getString(R.string.mail_attachment_28m_limit) : selectBundle.sizeLimitMessage;

				String confirmButtonText = StringUtil3.isNullOrEmpty(selectBundle.sizeLimitButton)
						? AppUtils.getString(R.string.common_ok) : selectBundle.sizeLimitButton;

				DialogUtil.showConfirmDialog(getActivity(), null, AppUtils.formatString(message),
						AppUtils.formatString(confirmButtonText), null);

				return true;
			}

			// With needConfirm, the result is set only if the user confirms in the dialog;
			// cancelling leaves the screen open.
			if (selectBundle.needConfirm) {

				CollectionSendDialogUtil.showCollectionSendDialog(getActivity(), entity,
						new CollectionSendDialogUtil.ConfirmListener() {
							@Override
							public void onConfirm(boolean isConfirm) {
								if (isConfirm) {
									FavoriteManager.getInstance().setSelectedEntity(entity);

									getActivity().setResult(Activity.RESULT_OK);
									finish();
								}
							}
						},
						AppUtils.formatString(StringUtil3.isNullOrEmpty(selectBundle.confirmText)
								? AppUtils.getString(R.string.common_ok) : selectBundle.confirmText),
						AppUtils.formatString(StringUtil3.isNullOrEmpty(selectBundle.cancelText)
								? AppUtils.getString(R.string.common_cancel) : selectBundle.cancelText));

			} else {
				FavoriteManager.getInstance().setSelectedEntity(entity);

				getActivity().setResult(Activity.RESULT_OK);
				finish();
			}
			return true;
		}

		return false;
	}

	protected boolean isSelectForResult() {
		return selectBundle != null;
	}

}
