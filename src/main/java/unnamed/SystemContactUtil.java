/*
 * Opens the system contacts app to create or edit an entry from app user data, and drives the
 * action sheet that offers those choices. The static helpers build INSERT, INSERT_OR_EDIT or EDIT
 * intents and start them from AppUtils.appContext. When an avatar URL exists, the intent is built
 * only after GlideImageLoader returns a bitmap or fails. ContactDialogBuilder turns numeric action
 * types into menu items. When an item is picked, it resolves name, phones and email from its own
 * fields, then UserInfo, then ContactData, and calls the matching helper. Action types 4 and 6
 * read the Activity stored by setActivity, so one of the show methods must run first.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.tencent.pb.pstn.controller.PstnOutCallActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.model.UserSceneType;
import com.zhengwu.wuhan.R;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SystemContactUtil {
   private static String TAG = "SysContactUtil";

   public static void showContactActionSheet(Activity activity, ContactDialogBuilder builder) {
      // The Activity is stored only after the dialog is shown, whereas
      // showContactActionSheetForResult stores it first.
      DialogUtil.showItemListWithCancel(activity, builder.getTitle(), builder.build(), builder, null);
      builder.setActivity(activity);
   }

   public static BaseDialog showContactActionSheetForResult(Activity activity, ContactDialogBuilder builder) {
      builder.setActivity(activity);
      return DialogUtil.showItemListWithCancel(activity, builder.getTitle(), builder.build(), builder, null);
   }

   public static void addContact(UserInfo contactInfo) {
      if (contactInfo != null) {
         // An empty or null avatarUrl skips the image load and starts the insert intent at once.
         if (TextUtils.isEmpty(contactInfo.avatarUrl)) {
            addNewContactIntent(contactInfo.mName, contactInfo.mobile, contactInfo.phone, contactInfo.email);
         } else {
            addNewContactWithAvatar(contactInfo.mName, contactInfo.mobile, contactInfo.phone, contactInfo.email, contactInfo.avatarUrl);
         }
      }
   }

   public static void addOrEditContact(UserInfo contactInfo) {
      if (contactInfo != null) {
         if (TextUtils.isEmpty(contactInfo.avatarUrl)) {
            addOrEditContactIntent(contactInfo.mName, contactInfo.mobile, contactInfo.phone, contactInfo.email);
         } else {
            // With an avatar the intent starts only from the load callback, which may run later.
            addExistingContactWithAvatar(contactInfo.mName, contactInfo.mobile, contactInfo.phone, contactInfo.email, contactInfo.avatarUrl);
         }
      }
   }

   public static void editCurrentContact(Uri targetUri, UserInfo contactInfo) {
      LogUtil.d(TAG, "editCurrentContact", contactInfo);

      try {
         // A last path segment that is not a number throws NumberFormatException, and a null
         // contactInfo throws on the next line; the catch below logs both and no editor opens.
         long contactId = Long.valueOf(targetUri.getLastPathSegment()).longValue();
         String name = contactInfo.mName;
         String phone;
         // A non-null mobile wins even when it is an empty string, in which case no phone reaches
         // the editor.
         if (contactInfo.mobile != null) {
            phone = contactInfo.mobile;
         } else {
            phone = contactInfo.phone;
         }

         String email = contactInfo.email;
         // The chosen number goes to addToExistingContact as its tertiaryPhone argument.
         addToExistingContact(contactId, name, phone, email);
      } catch (Exception e) {
         LogUtil.w(TAG, "addContact: ", e);
      }
   }

   public static void addNewContactIntent(String name, String phone, String tertiaryPhone, String email) {
      try {
         Intent intent = new Intent("android.intent.action.INSERT");
         intent.setType("vnd.android.cursor.dir/raw_contact");
         if (!TextUtils.isEmpty(name)) {
            intent.putExtra("name", name);
         }

         // This extra is set on every call, even when no phone is supplied.
         intent.putExtra("phone_type", 2);
         if (!TextUtils.isEmpty(phone)) {
            intent.putExtra("phone", phone);
         }

         // Skips a second number identical to the first; for example, phone "123" with
         // tertiaryPhone "123" yields only the "phone" extra.
         if (!TextUtils.isEmpty(tertiaryPhone) && !StringUtil3.isEqual(phone, tertiaryPhone)) {
            intent.putExtra("tertiary_phone", tertiaryPhone);
         }

         if (!TextUtils.isEmpty(email)) {
            intent.putExtra("email", email);
         }

         // NEW_TASK is needed because the intent is started from the application context rather
         // than from an Activity.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         AppUtils.appContext.startActivity(intent);
      } catch (Exception e) {
         LogUtil.w(TAG, "addContact: ", e);
      }
   }

   /**
    * Same extras as addNewContactIntent, but the INSERT_OR_EDIT action lets the user choose
    * between creating a contact and picking an existing one.
    */
   public static void addOrEditContactIntent(String name, String phone, String tertiaryPhone, String email) {
      try {
         Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
         intent.setType("vnd.android.cursor.item/contact");
         if (!TextUtils.isEmpty(name)) {
            intent.putExtra("name", name);
         }

         intent.putExtra("phone_type", 2);
         if (!TextUtils.isEmpty(phone)) {
            intent.putExtra("phone", phone);
         }

         if (!TextUtils.isEmpty(tertiaryPhone) && !StringUtil3.isEqual(phone, tertiaryPhone)) {
            intent.putExtra("tertiary_phone", tertiaryPhone);
         }

         if (!TextUtils.isEmpty(email)) {
            intent.putExtra("email", email);
         }

         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         AppUtils.appContext.startActivity(intent);
      } catch (Exception e) {
         LogUtil.w(TAG, "addContact: ", e);
      }
   }

   public static void addToExistingContact(long contactId, String name, String tertiaryPhone, String email) {
      // The permission result arrives through a callback, so the editor opens later or not at all.
      // A denial only shows a toast.
      PermissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
         @Override
         public void onResult(boolean isAllow) {
            if (isAllow) {
               SystemContactUtil.editContactIntent(contactId, name, tertiaryPhone, email);
            } else {
               ToastUtil.show(R.string.running_permission_contact, 1);
            }
         }
      });
   }

   private static void editContactIntent(long contactId, String name, String tertiaryPhone, String email) {
      try {
         Intent intent = new Intent("android.intent.action.EDIT");
         intent.setType("vnd.android.cursor.item/contact");
         List<ContactData> contactDatas = null;

         try {
            // Collects data from every raw contact behind the aggregate id, so phones and emails
            // stored in separate accounts are all compared below.
            long[] contactIds = ContactDao.queryRawContactIdsById(AppUtils.appContext, contactId);
            contactDatas = ContactDao.getContactsByIds(AppUtils.appContext, contactIds);
         } catch (Exception e) {
            // Fall back to putting every field into the intent.
         }

         if (contactDatas != null && !contactDatas.isEmpty()) {
            Set phones = new HashSet();
            Set emails = new HashSet();
            Iterator iterator = contactDatas.iterator();

            while (iterator.hasNext()) {
               ContactData contactData = (ContactData) iterator.next();
               phones.addAll(contactData.getPhoneList());
               emails.addAll(contactData.getEmailList());
            }

            if (!TextUtils.isEmpty(name)) {
               intent.putExtra("name", name);
            }

            if (!TextUtils.isEmpty(tertiaryPhone)) {
               // Only values the contact does not already have are offered. Example: if the
               // contact holds "555" and tertiaryPhone is "555", the phone extra is dropped, while
               // the name is always offered.
               if (!phones.contains(tertiaryPhone)) {
                  intent.putExtra("tertiary_phone", tertiaryPhone);
               }
            }

            if (!TextUtils.isEmpty(email)) {
               if (!emails.contains(email)) {
                  intent.putExtra("email", email);
               }
            }
         } else {
            if (!TextUtils.isEmpty(name)) {
               intent.putExtra("name", name);
            }

            if (!TextUtils.isEmpty(tertiaryPhone)) {
               intent.putExtra("tertiary_phone", tertiaryPhone);
            }

            if (!TextUtils.isEmpty(email)) {
               intent.putExtra("email", email);
            }
         }

         // The EDIT target is the aggregate contact URI with contactId as its last segment, for
         // example CONTENT_URI/42.
         intent.setData(
               Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(String.valueOf(contactId))));
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         AppUtils.appContext.startActivity(intent);
      } catch (Exception e) {
         LogUtil.w(TAG, "addContact: ", e);
      }
   }

   public static void addNewContactWithAvatar(final String name, final String phone, final String tertiaryPhone, final String email, String avatarUrl) {
      try {
         // Both callbacks start an INSERT intent with the same extras; only the ready path adds
         // the photo, so a failed avatar load still opens the editor without one.
         ImageLoadListener listener = new ImageLoadListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
                  boolean isFirstResource) {
               // The resource is cast to Bitmap, which assumes preloadBitmap delivers bitmaps.
               return onBitmapReady((Bitmap) resource, model, target, dataSource, isFirstResource);
            }

            public boolean onBitmapReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource,
                  boolean isFirstResource) {
               Intent intent = new Intent("android.intent.action.INSERT", ContactsContract.Contacts.CONTENT_URI);
               intent.putExtra("name", name);
               if (!TextUtils.isEmpty(phone)) {
                  intent.putExtra("phone", phone);
               }

               if (!TextUtils.isEmpty(tertiaryPhone)) {
                  if (!StringUtil3.isEqual(phone, tertiaryPhone)) {
                     intent.putExtra("tertiary_phone", tertiaryPhone);
                  }
               }

               if (!TextUtils.isEmpty(email)) {
                  intent.putExtra("email", email);
               }

               if (bitmap != null) {
                  // The photo is passed as one data row: a ContentValues with the photo mimetype
                  // and the PNG bytes under data15, wrapped in the "data" parcelable list.
                  ArrayList values = new ArrayList();
                  ContentValues bytes = new ContentValues();
                  bytes.put("mimetype", "vnd.android.cursor.item/photo");
                  byte[] bytes1 = SystemContactUtil.compressBitmapToPng(bitmap);
                  bytes.put("data15", bytes1);
                  values.add(bytes);
                  intent.putParcelableArrayListExtra("data", values);
               }

               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               AppUtils.appContext.startActivity(intent);
               return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
               Intent intent = new Intent("android.intent.action.INSERT", ContactsContract.Contacts.CONTENT_URI);
               intent.putExtra("name", name);
               if (!TextUtils.isEmpty(phone)) {
                  intent.putExtra("phone", phone);
               }

               if (!TextUtils.isEmpty(tertiaryPhone)) {
                  if (!StringUtil3.isEqual(phone, tertiaryPhone)) {
                     intent.putExtra("tertiary_phone", tertiaryPhone);
                  }
               }

               if (!TextUtils.isEmpty(email)) {
                  intent.putExtra("email", email);
               }

               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               AppUtils.appContext.startActivity(intent);
               return false;
            }
         };
         // The try only guards building the listener and starting the load; exceptions thrown
         // later inside the callbacks are not caught here.
         GlideImageLoader.preloadBitmap(AppUtils.appContext, avatarUrl, listener);
      } catch (Throwable e) {
         LogUtil.log(Log.WARN, TAG, "addNewContactWithAvatar: ", e);
      }

   }

   /**
    * Returns null for a null or recycled bitmap, so the data15 value is then null. PNG is
    * lossless, so the quality argument of 100 has no effect.
    */
   private static byte[] compressBitmapToPng(Bitmap bitmap) {
      byte[] bytes = null;
      if (bitmap != null) {
         if (!bitmap.isRecycled()) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            bytes = baos.toByteArray();
         }
      }

      return bytes;
   }

   /**
    * Same two-callback flow as addNewContactWithAvatar, but each intent uses INSERT_OR_EDIT with
    * the contact item type instead of INSERT on the contacts URI.
    */
   public static void addExistingContactWithAvatar(final String name, final String phone, final String tertiaryPhone, final String email, String avatarUrl) {
      try {
         ImageLoadListener listener = new ImageLoadListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
                  boolean isFirstResource) {
               return onBitmapReady((Bitmap) resource, model, target, dataSource, isFirstResource);
            }

            public boolean onBitmapReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource,
                  boolean isFirstResource) {
               Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
               intent.setType("vnd.android.cursor.item/contact");
               intent.putExtra("name", name);
               if (!TextUtils.isEmpty(phone)) {
                  intent.putExtra("phone", phone);
               }

               if (!TextUtils.isEmpty(tertiaryPhone)) {
                  if (!StringUtil3.isEqual(phone, tertiaryPhone)) {
                     intent.putExtra("tertiary_phone", tertiaryPhone);
                  }
               }

               if (!TextUtils.isEmpty(email)) {
                  intent.putExtra("email", email);
               }

               if (bitmap != null) {
                  ArrayList values = new ArrayList();
                  ContentValues bytes = new ContentValues();
                  bytes.put("mimetype", "vnd.android.cursor.item/photo");
                  byte[] bytes1 = SystemContactUtil.compressBitmapToPng(bitmap);
                  bytes.put("data15", bytes1);
                  values.add(bytes);
                  intent.putParcelableArrayListExtra("data", values);
               }

               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               AppUtils.appContext.startActivity(intent);
               return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
               Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
               intent.setType("vnd.android.cursor.item/contact");
               intent.putExtra("name", name);
               if (!TextUtils.isEmpty(phone)) {
                  intent.putExtra("phone", phone);
               }

               if (!TextUtils.isEmpty(tertiaryPhone)) {
                  if (!StringUtil3.isEqual(phone, tertiaryPhone)) {
                     intent.putExtra("tertiary_phone", tertiaryPhone);
                  }
               }

               if (!TextUtils.isEmpty(email)) {
                  intent.putExtra("email", email);
               }

               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               AppUtils.appContext.startActivity(intent);
               return false;
            }

         };
         GlideImageLoader.preloadBitmap(AppUtils.appContext, avatarUrl, listener);
      } catch (Throwable e) {
         LogUtil.log(Log.WARN, TAG, "addExistContactWithAvatar: ", e);
      }

   }

   /**
    * Serves as both the list source for the dialog (build) and its selection listener
    * (onItemSelected). The getters resolve each field in a fixed order: explicitly set value, then
    * contactInfo, then contactData, then the original field value.
    */
   public static class ContactDialogBuilder implements CustomListDialog.ItemSelectionListener {
      /**
       * A weak reference, so the builder does not keep a finished Activity from being
       * garbage-collected; get() may return null afterwards.
       */
      private WeakReference<Activity> activityRef;
      private CustomListDialog.ItemSelectionListener actionListener;
      private List<MenuItem2> actions;
      private int[] actionTypes;
      private UserInfo contactInfo;
      private ContactData contactData;
      private String mTitle = null;
      /**
       * Set only by setContactData and used by action 3 to locate the contact to edit; 0 when no
       * ContactData is given.
       */
      private long contactId = 0L;
      private String mDisplayName = "";
      private String phoneNumber = "";
      private String tertiaryPhone = "";
      private String email = "";
      /**
       * Only the value 2 changes behaviour: it adds one extra statistics report on action 6.
       */
      private int mScene = 1;
      private UserSceneType sceneType;

      public ContactDialogBuilder(UserSceneType sceneType) {
         this.sceneType = sceneType;
      }

      public ContactDialogBuilder() {
         this(new UserSceneType(11, 0L));
      }

      public ContactDialogBuilder setTitle(String title) {
         this.mTitle = title;
         return this;
      }

      public String getTitle() {
         return this.mTitle;
      }

      public ContactDialogBuilder setActionTypes(int[] actions) {
         this.actionTypes = actions;
         return this;
      }

      public List<MenuItem2> build() {
         // A non-null action list takes precedence over actionTypes.
         if (this.actions != null) {
            return this.actions;
         } else if (this.actionTypes != null) {
            ArrayList<MenuItem2> actions = new ArrayList<>(this.actionTypes.length);
            // A PSTN call entry next to the plain call entry labels the latter as the system call
            boolean showCallText = false;
            int i = 0;

            int[] types;
            int count;
            int type;
            // The first pass only checks whether type 6 is present anywhere. Example: {5, 6}
            // labels type 5 system_phone_call, while {5} alone labels it phone_call.
            for (types = this.actionTypes; i < types.length; ++i) {
               type = types[i];
               if (6 == type) {
                  showCallText = true;
                  break;
               }
            }

            types = this.actionTypes;
            count = types.length;

            for (i = 0; i < count; ++i) {
               type = types[i];
               // Unknown types are skipped, so the result can be shorter than the array. Types 7
               // and 8 get the same label.
               switch (type) {
                  case -1:
                     actions.add(new MenuItem2(AppUtils.getString(R.string.common_cancel), type));
                     break;
                  case 1:
                     actions.add(new MenuItem2(AppUtils.getString(R.string.add_new_contact), type));
                     break;
                  case 2:
                     actions.add(new MenuItem2(AppUtils.getString(R.string.add_to_exist_contact), type));
                     break;
                  case 3:
                     actions.add(new MenuItem2(AppUtils.getString(R.string.edit_current_contact), type));
                     break;
                  case 4:
                     actions.add(new MenuItem2(AppUtils.getString(R.string.add_contact), type));
                     break;
                  case 5:
                     actions.add(new MenuItem2(
                           AppUtils.getString(showCallText ? R.string.system_phone_call : R.string.phone_call), type));
                     break;
                  case 6:
                     actions.add(new MenuItem2(AppUtils.getString(R.string.pstn_call), type));
                     break;
                  case 7:
                     actions.add(new MenuItem2(AppUtils.getString(R.string.copy_phone_number), type));
                     break;
                  case 8:
                     actions.add(new MenuItem2(AppUtils.getString(R.string.copy_phone_number), type));
               }
            }

            return actions;
         } else {
            // With neither list set the sheet shows no items, and a new list is returned each
            // time.
            return new ArrayList<>(0);
         }
      }

      public ContactDialogBuilder setPhoneNumber(String phoneNumber) {
         this.phoneNumber = phoneNumber;
         return this;
      }

      public ContactDialogBuilder setContactInfo(UserInfo contactInfo) {
         this.contactInfo = contactInfo;
         return this;
      }

      public ContactDialogBuilder setContactData(ContactData contactData) {
         this.contactData = contactData;
         // A null contactData also resets the contact id to 0.
         this.contactId = contactData != null ? contactData.getContactId() : 0L;
         return this;
      }

      public String getDisplayName() {
         return this.getDisplayName(true);
      }

      public String getDisplayName(boolean showJob) {
         // The contactInfo check uses the name without job, but the returned value uses showJob.
         // When every source is empty, the result is mDisplayName itself, which starts as "".
         return !StringUtil3.isNullOrEmpty(this.mDisplayName) ? this.mDisplayName
               : (this.contactInfo != null && !StringUtil3.isNullOrEmpty(this.contactInfo.getDisplayName(false))
                  ? this.contactInfo.getDisplayName(showJob)
                  : (this.contactData != null && !StringUtil3.isEmpty(this.contactData.displayName)
                     ? this.contactData.displayName
                     : this.mDisplayName));
      }

      /**
       * Tries the explicit phoneNumber, then the explicit tertiaryPhone, then the resolved mobile,
       * and finally the resolved tertiary phone when the mobile is empty.
       */
      public String getPhoneNumber() {
         String result;
         if (!StringUtil3.isNullOrEmpty(this.phoneNumber)) {
            result = this.phoneNumber;
         } else if (!StringUtil3.isNullOrEmpty(this.tertiaryPhone)) {
            result = this.tertiaryPhone;
         } else {
            result = this.getMobileNumber();
            String tertiary = this.getTertiaryPhone();
            if (StringUtil3.isNullOrEmpty(result) && !StringUtil3.isNullOrEmpty(tertiary)) {
               result = tertiary;
            }
         }

         return result;
      }

      public String getMobileNumber() {
         String result;
         if (!StringUtil3.isNullOrEmpty(this.phoneNumber)) {
            result = this.phoneNumber;
         } else if (this.contactInfo != null && !StringUtil3.isNullOrEmpty(this.contactInfo.mobile)) {
            result = this.contactInfo.mobile;
         } else {
            if (this.contactData != null) {
               // The ContactData mobile is returned only when non-empty; otherwise the result
               // falls back to the phoneNumber field.
               result = this.contactData.getMobile();
               if (!StringUtil3.isEmpty(result)) {
                  return result;
               }
            }

            result = this.phoneNumber;
         }

         return result;
      }

      public String getTertiaryPhone() {
         String result;
         if (!StringUtil3.isNullOrEmpty(this.tertiaryPhone)) {
            result = this.tertiaryPhone;
         } else if (this.contactInfo != null && !StringUtil3.isNullOrEmpty(this.contactInfo.phone)) {
            result = this.contactInfo.phone;
         } else {
            if (this.contactData != null) {
               // Excludes the contact's mobile so this does not repeat the number getMobileNumber
               // returns.
               result = this.contactData.getPhoneExcluding(this.contactData.getMobile());
               if (!StringUtil3.isNullOrEmpty(result)) {
                  return result;
               }
            }

            result = this.tertiaryPhone;
         }

         return result;
      }

      public String getEmail() {
         String result;
         if (!StringUtil3.isNullOrEmpty(this.email)) {
            result = this.email;
         } else if (this.contactInfo != null && !StringUtil3.isNullOrEmpty(this.contactInfo.email)) {
            result = this.contactInfo.email;
         } else {
            if (this.contactData != null) {
               result = this.contactData.getEmail();
               if (!StringUtil3.isNullOrEmpty(result)) {
                  return result;
               }
            }

            result = this.email;
         }

         return result;
      }

      public void setScene(int scene) {
         this.mScene = scene;
      }

      @Override
      public void onItemSelected(MenuItem2 item) {
         if (item.type == 3) {
            // Action 3 passes this.contactId, which is 0 unless setContactData supplied a contact,
            // together with getPhoneNumber as the single number.
            SystemContactUtil.addToExistingContact(this.contactId, this.getDisplayName(), this.getPhoneNumber(),
                  this.getEmail());
         } else if (item.type == 2) {
            SystemContactUtil.addOrEditContactIntent(this.getDisplayName(), this.getMobileNumber(),
                  this.getTertiaryPhone(), this.getEmail());
         } else if (item.type == 1) {
            SystemContactUtil.addNewContactIntent(this.getDisplayName(), this.getMobileNumber(), this.getTertiaryPhone(),
                  this.getEmail());
         } else if (item.type == 4) {
            Activity activity = this.activityRef.get();
            if (activity != null) {
               // Action 4 reuses this builder: replacing actionTypes makes the next build() offer
               // only new contact and add to existing.
               this.setActionTypes(new int[] { 1, 2 });
               SystemContactUtil.showContactActionSheet(activity, this);
            }
         } else if (item.type == 5) {
            if (PstnCallManager.isPstnEnabledAny()) {
               // The click is counted only when PSTN calling is enabled, but the dial happens
               // either way.
               StatisticsUtil.report(StatisticsUtil.EmCountReportItem.PHONE_NUM_SYSTEM_CALL_CLICK, 1);
            }

            // Dials the raw phoneNumber field, not getPhoneNumber, so nothing is resolved from
            // contactInfo or contactData.
            WeworkUtil.dialPhone(this.phoneNumber);
         } else if (item.type == 6) {
            if (2 == this.mScene) {
               StatisticsUtil.report(StatisticsUtil.EmCountReportItem.PSTN_SINGLE_OUT_PROFILE, 1);
            }

            StatisticsUtil.report(StatisticsUtil.EmCountReportItem.PSTN_SESSIONNUM_DEFINE, 1);
            StatisticsUtil.report(StatisticsUtil.EmCountReportItem.PSTN_NUM_CALL_CLICK, 1);
            // activityRef.get() is passed as is, so the call activity receives null once the
            // Activity has been collected.
            PstnOutCallActivity.openCallActivity(this.activityRef.get(), this.getDisplayName(false), this.getHeadUrl(),
                  this.phoneNumber, this.getDisplayLabel(), this.getContactId(), this.getUserAttr(), 3, this.sceneType);
         } else if (item.type == 7) {
            StringUtil3.copyToClipboard(this.getPhoneNumber());
            ToastUtil.show(R.string.copy_phone_number_toast, 0);
         } else if (item.type == 8) {
            // Copies the name without job title, and unlike action 7 shows no toast.
            StringUtil3.copyToClipboard(this.getDisplayName(false));
         } else if (this.actionListener != null) {
            this.actionListener.onItemSelected(item);
         }

      }

      void setActivity(Activity activity) {
         this.activityRef = new WeakReference<>(activity);
      }

      private String getHeadUrl() {
         // A non-null contactInfo returns its avatarUrl even when that is empty. Only when both
         // contactInfo and contactData are null is the photo looked up by contactId, and "" is
         // returned when that id is 0.
         return this.contactInfo != null ? this.contactInfo.avatarUrl
               : (this.contactData != null ? this.contactData.getPhotoUri() : 0L != this.contactId
                  ? ContactData.getPhotoUriById(this.contactId) : "");
      }

      private String getDisplayLabel() {
         return this.contactInfo != null ? this.contactInfo.getJobByDept(-1L) : "";
      }

      private long getContactId() {
         // Returns the UserInfo id, which is separate from the contactId field that action 3 uses.
         return this.contactInfo != null ? this.contactInfo.mId : 0L;
      }

      private long getUserAttr() {
         return this.contactInfo != null && this.contactInfo.mUser != null
               ? this.contactInfo.mUser.getInfo().attr
               : 0L;
      }
   }
}
