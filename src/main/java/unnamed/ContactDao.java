/*
 * Reads and writes the Android system address book through ContactsContract, turning Data rows
 * into ContactData objects and back. Lookups run in two steps. First a query resolves phone
 * numbers or contact ids to a set of raw contact ids. Then queryDataByIds fetches the Data rows of
 * those raw contacts, and parseContacts groups them into one ContactData per raw contact, holding
 * its name, phones and emails. Writes build ContentProviderOperation batches: insertContact
 * creates a raw contact with its name and phones, and updateContact renames one and adds phones.
 * Photo helpers read either a blob column or the stream behind a content URI, and each cursor is
 * closed by the method that reads it.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.tencent.wework.common.utils.FileUtil;

import unnamed.ContactProtos.ContactDetail;
import android.util.LongSparseArray;

public class ContactDao {

	private static String TAG = "ContactDao";

	/**
	 * Columns for Contacts queries. Only NAME_RAW_CONTACT_ID is read, which is the raw contact
	 * supplying the contact's name, so each contact row yields exactly one raw contact id.
	 */
	private static String[] contactProjection = new String[] { Contacts._ID, Contacts.NAME_RAW_CONTACT_ID };

	/**
	 * Columns for the full Data scan in getContactsByIds. They cover every column parseContacts
	 * looks up: DATA1 to DATA3 hold value, type and label for phone and email rows, and the name
	 * for name rows.
	 */
	private static String[] dataProjection = new String[] { Data.MIMETYPE,
													 Data.CONTACT_ID,
													 Data.RAW_CONTACT_ID,
													 Data.DATA1,
													 Data.DATA2,
													 Data.DATA3};
	
	
	/** query rawContactIds of all contacts */
	public static long[] queryRawContactIds(Context context) {
		// Every branch assigns a non-null array, so callers get an empty array rather than null on
		// a missing cursor, no rows or a read error.
		long[] ret = null;
		
		// query all rawContactIds
		SafeCursor cursor = new ContentResolverWrapper(context).query(
				Contacts.CONTENT_URI, 
				contactProjection, 
				null,
				null, 
				null);
		
		if (cursor == null) {
			ret = new long[0];
			Logger.w(TAG, "queryRawContactIds null cursor");
		} else {
			// This branch closes the cursor itself, because the finally below only covers the
			// non-empty path.
			if (cursor.getCount() <= 0) {
				ret = new long[0];
				cursor.close();
				Logger.w(TAG, "queryRawContactIds query none");
			} else {
				try {
					if(!cursor.moveToFirst()){
						ret = new long[0];
						Logger.w(TAG, "queryRawContactIds cursor.moveToFirst() fail");
					}else{

						// Sized from the row count, so the loop fills exactly one slot per row.
						// With 3 contact rows the result is three raw contact ids in cursor order,
						// with any duplicates kept.
						long[] rawContactIds = new long[cursor.getCount()];

						int rawContactId_index = cursor
								.getColumnIndex(Contacts.NAME_RAW_CONTACT_ID);
						
						int i = 0;
						// A do-while is used because moveToFirst already placed the cursor on the
						// first row; a plain while(moveToNext) would skip that row.
						do {
							rawContactIds[i++] = cursor.getLong(rawContactId_index);
						} while (cursor.moveToNext());
						
						Logger.v(TAG, "queryRawContactIds count: ", cursor.getCount(), i);
						
						ret = rawContactIds;
					}
					
					
				} catch (Exception e) {
					Logger.w(TAG, "queryRawContactIds err: ", e);
					ret = new long[0];
				} finally {
					cursor.close();
				}
			}
		}

		return ret;
	}
	
	/**
	 * query rawContactIds by contactId
	 */
	public static long[] queryRawContactIdsById(Context context, long contactId) {
		// Same flow as queryRawContactIds, but limited to the contact whose _ID is given, so the
		// result normally has zero or one element.
		long[] ret = null;
		
		// query rawContactIds of the contact
		SafeCursor cursor = new ContentResolverWrapper(context).query(
				Contacts.CONTENT_URI, 
				contactProjection, 
				Contacts._ID + "=?",
				new String [] {String.valueOf(contactId)}, 
				null);
		
		if (cursor == null) {
			ret = new long[0];
			Logger.w(TAG, "queryRawContactIds null cursor");
		} else {
			if (cursor.getCount() <= 0) {
				ret = new long[0];
				cursor.close();
				Logger.w(TAG, "queryRawContactIds query none");
			} else {
				try {
					if(!cursor.moveToFirst()){
						ret = new long[0];
						Logger.w(TAG, "queryRawContactIds cursor.moveToFirst() fail");
					}else{

						long[] rawContactIds = new long[cursor.getCount()];

						int rawContactId_index = cursor
								.getColumnIndex(Contacts.NAME_RAW_CONTACT_ID);
						
						int i = 0;
						do {
							rawContactIds[i++] = cursor.getLong(rawContactId_index);
						} while (cursor.moveToNext());
						
						Logger.v(TAG, "queryRawContactIds count: ", cursor.getCount(), i);
						
						ret = rawContactIds;
					}
					
					
				} catch (Exception e) {
					Logger.w(TAG, "queryRawContactIds err: ", e);
					ret = new long[0];
				} finally {
					cursor.close();
				}
			}
		}

		return ret;
	}
	
	
	/**
	 * The given id goes to getContactsByIds, which matches it against each Data row's raw contact
	 * id. The result is null when no row matches.
	 */
	public static ContactData getContactById(Context context, long contactId) {
		// find contact from Db
		
		ContactData contact = null;
		
		List<ContactData> contacts = getContactsByIds(context, new long [] { contactId });
		
		if (!contacts.isEmpty()) {
			contact = contacts.get(0);
		}
		
		return contact;
	}
	
	/**
	 * Same as queryContactsByPhones with no filter, so every raw contact holding one of the
	 * numbers is returned.
	 */
	public static List<ContactData> findContactsByPhones(Context context, String [] phones) {
		
		return queryContactsByPhones(context, phones, null);
		
	}
	
	/**
	 * Phone rows whose number equals one of the strings exactly supply raw contact ids, collected
	 * in a set so a raw contact with two matching numbers is fetched once; then all Data rows of
	 * those ids are parsed. A non-null validContactIds is checked against those raw contact ids,
	 * and null means no filtering. Null or empty phones, a null cursor or no matches give an empty
	 * list.
	 */
	public static List<ContactData> queryContactsByPhones(Context context, String [] phones, Set<Long> validContactIds) {
		long [] contactIds;
		
		List<ContactData> ret = new ArrayList<ContactData>(0);
		
		// query contactIds by phones
		if (phones != null && phones.length != 0) {
			SafeCursor cursor = queryDataByPhones(context, Data.CONTENT_URI, phones);
			if (cursor == null) {
				// do nothing
			} else {
				try {
					if(!cursor.moveToFirst()){
						// do nothing
					}else{
						// The column read is RAW_CONTACT_ID, so the ids, the filter and the later
						// Data query all work on raw contact ids.
						int contactId_index = cursor.getColumnIndex(Data.RAW_CONTACT_ID);
						Set<Long> ids = new HashSet<Long>();
						
						do {
							
							long id = cursor.getLong(contactId_index);
							
							// filter validContactIds
							// 如果hashset为空的话 就不过滤
							if (validContactIds != null) {
								if (validContactIds.contains(id)) {
									ids.add(id);
								}
							} else {
								ids.add(id);
							}
							
							
						} while ( cursor.moveToNext() );
						
						contactIds = new long[ids.size()];
						int i = 0;
						
						for (long id : ids) {
							contactIds[i++]=id;
						}

						
						try {
							// An empty id set must not reach queryDataByIds, which reads the first
							// element unconditionally.
							if (contactIds.length < 1) {
								ret = new ArrayList<ContactData>(0);
							} else {
								SafeCursor dataCursor = queryDataByIds(context,
												Data.CONTENT_URI,
												Data.RAW_CONTACT_ID,
												contactIds);
								
								// parseContacts closes dataCursor. A null result from it, caused
								// by an unreadable row, is passed straight back to the caller.
								ret = parseContacts(dataCursor, null);
							}
						} catch (Exception e) {
							Logger.w(TAG, "getContactByPhone err: ", e);
							
							ret = new ArrayList<ContactData>(0);
						}

					}
				} finally {cursor.close();}
			}
			
			
		}

		return ret;
	}
	
	
	/**
	 * Builds a literal IN selection instead of selection arguments; with phones {"123", "4'5"} the
	 * clause becomes number IN ('123','4''5') AND mimetype='<phone item type>'. phones must have
	 * at least one element, since phones[0] is read unconditionally. String.valueOf turns a null
	 * element into the text "null". The null projection returns all Data columns, including the
	 * RAW_CONTACT_ID the caller reads.
	 */
	private static SafeCursor queryDataByPhones(Context context, Uri uri, String [] phones){
		
		StringBuilder sb = new StringBuilder(phones.length * 6);
		
		// quotes inside a phone are doubled so they stay inside the SQL literal
		sb.append(Phone.NUMBER).append(" IN ('").append(String.valueOf(phones[0]).replace("'", "''"));
		for (int i=1; i<phones.length; i++) {
			sb.append("','").append(String.valueOf(phones[i]).replace("'", "''"));
		}
		
		// Phone.NUMBER is the generic DATA1 column, so this restriction keeps rows of other kinds
		// whose DATA1 equals a number from matching.
		sb.append("') AND ").append(Data.MIMETYPE).append("='").append(Phone.CONTENT_ITEM_TYPE).append("'");
		
		String where = sb.toString();
		
		return new ContentResolverWrapper(context)
		        .query(
						uri, 
						null,
						where, 
						null, 
						null);
	}
	
	
	
	/**
	 * Mirrors queryContactsByPhones, but the first step selects Contacts rows by _ID and takes
	 * each row's NAME_RAW_CONTACT_ID, so only the name-providing raw contact of each contact is
	 * fetched. A non-null validRawIds is compared with those raw contact ids.
	 */
	public static List<ContactData> queryContactsByIds(Context context, 
			long [] contactIds, Set<Long> validRawIds) {
		List<ContactData> ret = new ArrayList<ContactData>(0);
		
		// query rawContactIds by contactIds
		if (contactIds != null && contactIds.length != 0) {
			// This yields a selection of the form _id IN (…) over Contacts; contactIds is known to
			// be non-empty here.
			SafeCursor cursor = queryDataByIds(context, Contacts.CONTENT_URI, Contacts._ID, contactIds);
			if (cursor == null) {
				// do nothing
			} else {
				try {
					if(!cursor.moveToFirst()){
						// do nothing
					}else{
						int contactId_index = cursor.getColumnIndex(Contacts.NAME_RAW_CONTACT_ID);
						Set<Long> ids = new HashSet<Long>();
						
						do {
							
							long id = cursor.getLong(contactId_index);
							
							// filter validRawIds
							// 如果hashset为空的话 就不过滤
							if (validRawIds != null) {
								if (validRawIds.contains(id)) {
									ids.add(id);
								}
							} else {
								ids.add(id);
							}
							
							
						} while ( cursor.moveToNext() );
						
						// Set iteration order is unspecified, so the order of the returned
						// contacts follows the Data cursor, not the input ids.
						long [] rawContactIds = new long[ids.size()];
						int i = 0;
						
						for (long id : ids) {
							rawContactIds[i++]=id;
						}

						
						try {
							if (rawContactIds.length < 1) {
								ret = new ArrayList<ContactData>(0);
							} else {
								SafeCursor dataCursor = queryDataByIds(context,
												Data.CONTENT_URI,
												Data.RAW_CONTACT_ID,
												rawContactIds);
								
								ret = parseContacts(dataCursor, null);
							}
						} catch (Exception e) {
							Logger.w(TAG, "getContactByPhone err: ", e);
							
							ret = new ArrayList<ContactData>(0);
						}

					}
				} finally {cursor.close();}
			}
			
			
		}
	
		return ret;
	}
	
	/**
	 * 通过PhoneLookup.CONTENT_FILTER_URI的方式查询一组电话号码匹配的所有联系人,
	 * 返回List中的联系人,有可能超过输入的phones个数,具体请参考PhoneLookup.CONTENT_FILTER_URI的处理方法.
	 */
	public static List<ContactData> findContactsByPhoneLookup(Context context, String [] phones, Set<Long> validContactIds) {
		// Each phone is looked up separately through PhoneLookup's filter URI. The contact ids
		// from all lookups are merged in a set, so a contact found by several numbers is queried
		// once. The merged ids then go to queryContactsByIds, where validContactIds filters the
		// resulting raw contact ids.
		List<ContactData> ret = null;
		if (null != phones && 0 != phones.length) {
			// The lookups use the application context from AppUtils, while the final Data query
			// uses the context passed in.
			ContentResolverWrapper wrapper = new ContentResolverWrapper(AppUtils.appContext);
			
			Set<Long> contactIds = new HashSet<Long>();
			for (String phone : phones) {

				SafeCursor cursor = wrapper.query(
						Uri.withAppendedPath(
								PhoneLookup.CONTENT_FILTER_URI,
						        Uri.encode(phone)), 
						new String[] {PhoneLookup._ID}, 
						null, 
						null, null);
				
				if (null != cursor) {
					try {
						// The first row is read before the loop. On an empty cursor nothing is
						// added and moveToNext then returns false.
						boolean moved = cursor.moveToFirst();
						
						if (moved) {
							contactIds.add(cursor.getLong(0));
						}
						while(cursor.moveToNext()) {
							contactIds.add(cursor.getLong(0));
						}
					} finally {
						cursor.close();
					}
				}
			}
			
			// Copies the set into the primitive array that queryContactsByIds expects. An empty
			// set gives an empty array and so an empty list.
			long [] ids = new long[contactIds.size()];
			int index = 0;
			Iterator<Long> id_iter = contactIds.iterator();
			while(id_iter.hasNext()) {
				ids[index++] = id_iter.next();
			}
			ret = queryContactsByIds(context, ids, validContactIds);
		} else {
			ret = new ArrayList<ContactData>(0);
		}
		return ret;
		
	}
	
	

	/**
	 * The result reports only that no exception escaped. applyContactUpdate catches batch errors
	 * and returns null for input it skips, and that null is not inspected here.
	 */
	public static boolean updateContact(Context context, long raw_contact_id, ContactData data) {
		
		boolean ret = false;
		
		try {
			applyContactUpdate(context, raw_contact_id, data);
			
			ret = true;
			
		} catch (Exception e) {}
		
		return ret;
		
	}
	
	/**
	 * Requires a nonzero raw contact id, non-null data, a non-empty display name and at least one
	 * detail. Otherwise nothing is written and null is returned.
	 */
	private static ContentProviderResult [] applyContactUpdate(Context context, 
			long raw_contact_id, ContactData data) {
		
		ContentProviderResult [] ret = null;
		
		if (0 == raw_contact_id) {
			
			
		} else if (null == data) {
			// do nothing
			
		} else if (StringUtil3.isEmpty(data.displayName) || data.details == null || data.details.isEmpty()) {
			
		} else {
			try {
				// All changes go in one batch: first an update of the raw contact's StructuredName
				// row, then one insert per detail. Existing phone rows are left in place, so the
				// details are added next to them.
				ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
				
				// update contact name
				operations.add(ContentProviderOperation.newUpdate(Data.CONTENT_URI)
						.withSelection(Data.RAW_CONTACT_ID + "=?" + " AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "'", 
								new String[]{String.valueOf(raw_contact_id)})
						.withValue(StructuredName.DISPLAY_NAME, data.displayName).build());
				
				// update contact details
				for (int i=0; i<data.details.size(); i++) {
					// Each detail is stored as a phone row whatever its mimeType field holds, with
					// value as the number and the label in DATA3.
					ContactDetail detail = data.details.get(i);
					
					operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
						.withValue(Data.RAW_CONTACT_ID, raw_contact_id)
						.withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
						.withValue(Phone.NUMBER, detail.value)
						.withValue(Phone.TYPE, detail.type)
						.withValue(Data.DATA3, detail.label).build());
				}
				
				// The batch goes to the contacts provider as a whole. Its results are returned, or
				// null if it throws, which is logged below.
				ret = new ContentResolverWrapper(context).applyBatch(ContactsContract.AUTHORITY, operations);
				
			} catch (Exception e) {
				Logger.w(TAG, "updateContact err: ", e);
			}
		}

		return ret;
	}
	
	/**
	 * Returns the new raw contact id, or 0 when contactData is null or the batch fails.
	 */
	public static long insertContact(Context context, ContactData contactData) {
		
		long ret = 0;
		
		if (null != contactData) {
			// Name and phone inserts are collected first, and the raw contact insert is placed at
			// index 0 afterwards. Their back reference to result 0 depends on that position;
			// moving it would give the data rows the wrong raw contact id.
			ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		    
			// insert contact details
			try {
				// An empty display name writes no name row. A non-empty name goes into GIVEN_NAME,
				// not DISPLAY_NAME.
				if (!StringUtil3.isEmpty(contactData.displayName)) {
					operations.add(ContentProviderOperation.newInsert(
										ContactsContract.Data.CONTENT_URI)
										.withValueBackReference(Data.RAW_CONTACT_ID, 0)	// refer to insert for the rawContactId
										.withValue(Data.MIMETYPE,
											StructuredName.CONTENT_ITEM_TYPE)
										.withValue(StructuredName.GIVEN_NAME, contactData.displayName).build());
				}

				if (contactData.details != null && !contactData.details.isEmpty()) {
					for (ContactDetail detail : contactData.details) {
						operations.add(ContentProviderOperation.newInsert(
										ContactsContract.Data.CONTENT_URI)
										.withValueBackReference(Data.RAW_CONTACT_ID, 0)	// refer to insert for the rawContactId
										.withValue(Data.MIMETYPE,
											ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
										.withValue(Phone.NUMBER, detail.value)
										.withValue(Phone.TYPE, detail.type)
										.withValue(Data.DATA3, detail.label).build());
					}
				}

			} catch (Exception e) {
				// A failure while building data operations is logged, and the raw contact is still
				// inserted along with the operations built before the failure.
				Logger.w(TAG, "getAddOperationFromContact",  e);
			}
			
			
			// insert raw_contact
			try {
				// DIRTY marks the raw contact as changed for sync. AGGREGATION_MODE_DISABLED keeps
				// the provider from joining it with existing contacts.
				operations.add(
		        0, 
		        ContentProviderOperation.newInsert(
		            ContactsContract.RawContacts.CONTENT_URI)
		            .withValue(ContactsContract.RawContacts.DIRTY, "1")
		            .withValue(ContactsContract.RawContacts.AGGREGATION_MODE, 
		                ContactsContract.RawContacts.AGGREGATION_MODE_DISABLED)
		            .build());

		    	
                // This call uses the wrapper's ContentResolver directly, rather than the wrapper's
                // own applyBatch used by applyContactUpdate.
                ContentProviderResult [] results = new ContentResolverWrapper(context).getContentResolver()
                        .applyBatch(ContactsContract.AUTHORITY, operations);
		    	
		    	
		        if (null != results && results.length > 0) {
		        	// results[0] belongs to the raw contact insert at index 0, so the trailing
		        	// number of its URI is the new raw contact id.
		        	ret = ContentUris.parseId(results[0].uri);
		        }
			} catch (Exception e) {
				Logger.w(TAG, "ContactLocalEdit add", e);
			}
		}
		
		
		return ret;
	}
	
	/**
	 * Scans every Data row with dataProjection and no selection; parseContacts then keeps only
	 * rows whose raw contact id is in the array. Null or empty ids give an empty list without
	 * querying.
	 */
	public static List<ContactData> getContactsByIds(Context context, long [] rawContactIds) {
		List<ContactData> contacts;
		
		if (rawContactIds == null || rawContactIds.length == 0) {
			contacts = new ArrayList<ContactData>(0);
		} else {
			// query all contact data
			SafeCursor cursor = new ContentResolverWrapper(context).query(
					Data.CONTENT_URI, 
					dataProjection, 
					null,
					null, 
					null);
			
			if (cursor == null) {
				contacts = new ArrayList<ContactData>(0);
				Logger.w(TAG, "loadContactDataByIds null cursor");
			} else {
				// The cursor is closed here; on the other path parseContacts closes it.
				if (cursor.getCount() <= 0) {
					cursor.close();
					contacts = new ArrayList<ContactData>(0);
					Logger.w(TAG, "loadContactDataByIds query none");
				} else {
					// The set gives a constant-time membership test per row, and duplicate ids in
					// the array collapse.
					Set<Long> rawContactIdsSet = new HashSet<Long>();
					for (int i=0; i !=rawContactIds.length; ++i) {
						rawContactIdsSet.add(rawContactIds[i]);
					}
					
					contacts = parseContacts(cursor, rawContactIdsSet);
				}
			}
			
		}
			
		return contacts;
		
	}
	
	/**
	 * Any exception, from parsing the string or from the query, is swallowed and gives null.
	 */
	public static byte [] getPhotoBlob(Context context, String uri) {
		byte [] ret = null;
		
		try {
			ret = queryPhotoBlob(context, Uri.parse(uri));
		} catch (Exception e) {
			
		}
		
		return ret;
	}
	
	/* 
	 * query photo bytes from uri 
	 */
	public static byte [] queryPhotoBlob(Context context, Uri uri) {
		// Reads the Photo.PHOTO column of the first row at uri. No row or a null blob gives null.
		byte [] ret = null;
		
		SafeCursor cursor = new ContentResolverWrapper(context)
		        .query(
						uri, 
						new String [] {ContactsContract.CommonDataKinds.Photo.PHOTO},
						null,
						null, 
						null);
	
		if (cursor != null) {
			try {
				if (!cursor.moveToFirst()) {
					ret = null;
				} else {
					byte [] data = cursor.getBlob(0);
					
					if (data == null) {
						ret = null;
					} else {
						ret = data;
					}
				}
				
			} finally {
				cursor.close();
			}
		}
		
		return ret;
		
	}
	
	/**
	 * Like getPhotoBlob, but reads the stream behind the URI; any exception gives null.
	 */
	public static byte [] readPhotoBytes(Context context, String uri) {
		byte [] ret = null;
		
		try {
			ret = readUriBytes(context, Uri.parse(uri));
		} catch (Exception e) {
			
		}
		
		return ret;
		
	}
	
	/**
	 * Opens the URI read-only as an AssetFileDescriptor and returns its whole content. It returns
	 * null when the content is empty or an IOException occurs; other exceptions reach the caller.
	 */
	public static byte [] readUriBytes(Context context, Uri uri) {
		byte [] ret = null;
		BufferedInputStream buffereedStream = null;
		
		
		try {
			AssetFileDescriptor fd = new ContentResolverWrapper(context).openAssetFileDescriptor(uri, "r");
			buffereedStream = new BufferedInputStream(fd.createInputStream());
			
			// The stream is read to its end: a pipe or a chunked source has only part of it buffered.
			ret = FileUtil.readAll(buffereedStream);
			// An empty read is reported as null, the same as a failure, so callers need not check
			// the length.
			if (ret.length > 0) {
				
			} else {
				ret = null;
			}
			
		} catch (IOException e) {
		
			ret = null;
			
		} finally{
			try {
				// Closing the buffered stream also closes the descriptor's input stream. Any close
				// error, including one from a stream that was never opened, is ignored.
				buffereedStream.close();
			} catch (Exception e) {}
		}
		
		return ret;
		
	}
	
	
	// query contactDataValues
	private static SafeCursor queryDataByIds(Context context, Uri uri, String idName, long [] localIds){
		// Puts the numbers straight into the text, e.g. ids {3,7} with Data.RAW_CONTACT_ID give
		// raw_contact_id IN (3,7). localIds must hold at least one element, which callers check.
		// The null projection returns all columns.
		StringBuilder sb = new StringBuilder(localIds.length * 6);
		
		sb.append(idName).append(" IN (").append(localIds[0]);
		for (int i=1; i<localIds.length; i++) {
			sb.append(",").append(localIds[i]);
		}
		sb.append(")");
		
		return new ContentResolverWrapper(context).query(
				uri, 
				null, 
				sb.toString(), 
				null, 
				null);
	}
	
	
	/** 
	 * parse contact list
	 */
	public static List<ContactData> parseContacts(SafeCursor cursor, Set<Long> rawContactIds) {
		// Builds one ContactData per raw contact id, in first-seen order: name rows set the
		// display name, phone rows add to details, email rows add to emails, and other kinds are
		// ignored. A non-null rawContactIds keeps only its ids. The cursor is closed on every
		// non-null path. Returns null if a row's MIME type can't be read or handled, otherwise a
		// list that is empty on no rows or a cursor error.
		List<ContactData> ret;
		if (cursor == null) {
			ret = new ArrayList<ContactData>(0);
			Logger.w(TAG, "loadContactData null cursor");
		} else {
			if (cursor.getCount() <= 0) {
				cursor.close();
				ret = new ArrayList<ContactData>(0);
				Logger.w(TAG, "loadContactData query none");
			} else {
				try {
					if(!cursor.moveToFirst()){
						ret = new ArrayList<ContactData>(0);
						Logger.w(TAG, "loadContactData cursor.moveToFirst() fail");
					}else{
						int mimeType_index = cursor.getColumnIndex(Data.MIMETYPE);
						int data_contactId_index = cursor.getColumnIndex(Data.CONTACT_ID);
						int data_rawContactId_index = cursor.getColumnIndex(Data.RAW_CONTACT_ID);
						// DATA1 to DATA3 mean different things per kind, so the same indexes are
						// named once per use.
						int data1_index = cursor.getColumnIndex(Data.DATA1); // user_name
						int phone_index = cursor.getColumnIndex(Data.DATA1);
						int phone_type_index = cursor.getColumnIndex(Data.DATA2);
						int phone_label_index = cursor.getColumnIndex(Data.DATA3);
						int email_index = cursor.getColumnIndex(Data.DATA1);
						int email_type_index = cursor.getColumnIndex(Data.DATA2);
						int email_label_index = cursor.getColumnIndex(Data.DATA3);
						
						String mimeType;
						
						long contactId;	
						long rawContactId;

						// 加快收集传入的联系人信息
						LongSparseArray<ContactData> rawContactDataMap = new LongSparseArray<ContactData>(); 

						// 用于返回的结果
						ArrayList<ContactData> dataList = new ArrayList<ContactData>(); 
						
						do {
							
							// refer to sysContact.contactId not rawContactId
							contactId = cursor.getLong(data_contactId_index);
							rawContactId = cursor.getLong(data_rawContactId_index);
							
							// 如果hashset为空的话 就不过滤 否则过滤
							if (rawContactIds != null) {
								// continue inside a do-while jumps to the moveToNext condition, so
								// a filtered row still advances the cursor.
								if (!rawContactIds.contains(rawContactId)) {
									// 如果不包含在rawContactIds中,就跳过这次循环
									continue;
								}
							}
							
							// if not exists, create new one and put it in map
							ContactData contact = rawContactDataMap.get(rawContactId);
							// The map finds an existing ContactData in constant time while
							// dataList keeps first-seen order. Rows for raw ids 5, 8, 5 yield two
							// contacts, 5 then 8, with 5 holding the data from both of its rows.
							if (null == contact) {
								// refer to rawContactId
								contact = new ContactData();
								contact.setContactId(contactId);
								contact.rawContactId = rawContactId;
								
								// use rawContactId to find 
								rawContactDataMap.put(rawContactId, contact);
								dataList.add(contact);
							}
							
							// load data
							try {
								mimeType = cursor.getString(mimeType_index);
								
								// A null MIME type makes equals throw, which lands in the catch
								// below.
								if (mimeType.equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)) {
									readNameData(cursor, contact, data1_index);
									
								} else if (mimeType.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
									readPhoneData(cursor, contact, phone_index, phone_type_index, phone_label_index);
									
								} else if (mimeType.equals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)) {
									readEmailData(cursor, contact, email_index, email_type_index, email_label_index);
									
								}
								
								
							} catch (Exception e) {
								Logger.w(TAG, "loadContactData err, contactId: ", rawContactId, e);
								// Returning here still runs the finally that closes the cursor,
								// and it discards the contacts already parsed.
								return null;
							}
							
						} while ( cursor.moveToNext() );
						
						ret = dataList;
					}
					
					
				} catch (Exception e) {
					Logger.w(TAG, "loadContactData err:",  e);
					ret = new ArrayList<ContactData>(0);
				} finally {
					cursor.close();
				}
			}
		}
		
		return ret;
	}

	
	private static void readNameData(SafeCursor cursor, ContactData contact, int data1_index) {
		
		// Later name rows for the same raw contact overwrite earlier ones, and a null name is
		// stored as an empty string.
		String name = getStringOrEmpty(cursor, data1_index);
		contact.setDisplayName(name);
		
	}
	
	
	private static void readPhoneData(SafeCursor cursor, ContactData contact, int phone_index, int phone_type_index, int phone_label_index){
		ContactDetail detail = new ContactDetail();
		// 1 marks a phone detail, and readEmailData uses 2 for an email detail.
		detail.mimeType = 1;

		detail.type = cursor.getInt(phone_type_index);					// type
		detail.label = getStringOrEmpty(cursor, phone_label_index);		// label
		detail.value = getStringOrEmpty(cursor, phone_index);			// value
		
	    // The number is stored only after passing through PhoneNumberNormalizer.filterPhoneChars,
	    // so stored values can differ from the provider's text.
	    detail.value =  PhoneNumberNormalizer.filterPhoneChars(detail.value);
	    
		contact.details.add(detail);
	}
	
	private static void readEmailData(SafeCursor cursor, ContactData contact, int email_index, int email_type_index, int email_label_index){
		ContactDetail detail = new ContactDetail();
		detail.mimeType = 2;
		
		detail.type = cursor.getInt(email_type_index);					// type
		detail.label = getStringOrEmpty(cursor, email_label_index);		// label
		detail.value = getStringOrEmpty(cursor, email_index);			// value
		
		contact.emails.add(detail);
	}
	
	/**
	 * Turns SQL NULL into an empty string, so names, labels and values are never null.
	 */
	private static String getStringOrEmpty(Cursor cursor, int index) {
		String raw = cursor.getString(index);
		return raw == null ? "" : raw;
	}


}
