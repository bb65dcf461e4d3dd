/*
 * Runs contact searches for adding friends and routes the results to callbacks or screens. In the
 * combined mode (-2), searchContact2 starts three local searches (types 1, 2 and 3) through
 * searchInnerByType, and each finished search sets its own flag in shared instance state. The full
 * merge runs only once all three flags are set. Static helpers run a node search, open contact
 * detail or result screens, parse the cached node buffer, and request a node refresh at most once
 * every 30 minutes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetContactNodeCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.friends.controller.FriendsAddSearchActivity;
import com.tencent.wework.friends.controller.FriendsAddSearchResultsActivity;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.zhengwu.wuhan.R;

import unnamed.FriendDataHelper.ContactListCallback;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchHelper
{
	/**
	 * Starts at 0, so the first refreshContactNodes call always sends a request.
	 */
	private static long lastRefreshTime = 0;

	/**
	 * An empty key reports an empty list with error 0. When not logged in, the method returns
	 * without calling the callback. Type -1 runs a network search. Type -2 clears shared state and
	 * runs the three local searches. Any other type runs a single local search.
	 */
	public void searchContact2(final int type, final String key, final ContactListCallback callback) {
		LogUtil.debug("FriendsAddSearchActivity", "searchContact contact_type", Integer.valueOf(type), " key: ", key);
		if (TextUtils.isEmpty(key))
		{
			if (callback != null)
				callback.onContactListResult(0, new ArrayList(), type, key, false);
			return;
		}

		if (!AccountManager.isLoggedIn()){
			return;
		}
		if (type == -1) {
			//网络查找，结果由SearchResultCallback进行回调
			ContactService.getService().SearchContact(key, new SearchResultCallback(type, key, callback));
			return;
		}

		if (type == -2) {
			// This clears the flags and lists left by the last combined search before its three
			// sub-searches start to fill them.
			this.reset();
			searchInnerByType(1, key, callback);
			searchInnerByType(2, key, callback);
			searchInnerByType(3, key, callback);
		} else {
			ContactService.getService().SearchLocalContact(type, key, new SearchResultCallback(type, key, callback));
		}
	}


	/**
	 * Every sub-search shares this instance's flags and lists, so only one combined search should
	 * run at a time per instance.
	 */
	private void searchInnerByType(int type, String key, ContactListCallback callback){
		searchContact2(type, key, new ContactListCallback() {

			@Override
			public void onContactListResult(int error_code, List<ContactItem> contacts, int contact_type, final String searchKey, boolean fromMobilePlainText) {
				if (contact_type == 1) {
					mIsWxSearchFinish =true;
					if(contacts != null && contacts.size() > 0){
						wxResults.addAll(contacts);
					}
				} else if (contact_type == 2) {
					mIsPhoneSearchFinish =true;
					if(contacts != null && contacts.size() > 0){
						phoneResults.addAll(contacts);
					}
				} else if (contact_type == 3) {
					mIsEmailSearchFinish = true;
					if(contacts != null && contacts.size() > 0){
						emailResults.addAll(contacts);
					}
				}
				// Sub-searches can finish in any order, so the merge waits for all three flags.
				// The merged order is: police-related items, then type 1, then type 2, then type
				// 3. For example, with the feature on, no cached items, and 2, 1 and 0 hits, the
				// list holds 1+2+1+0 = 4 items and the last flag is true.
				if (mIsWxSearchFinish && mIsPhoneSearchFinish && mIsEmailSearchFinish) {
					boolean isPhoneInput=StringUtils2.isPhoneLike(searchKey);
					boolean isEmailInput=StringUtils2.isEmail(searchKey);

					if (EnterpriseManager.isGongAnEnabled()) {
						//公安号请求及处理
						if (cachedContactItems.size()>1){
							mergedResults.addAll(cachedContactItems);
						}else{
							//公安号查找时添加搜索项
							ContactItem searchItem = new ContactItem(-200008, 1, AppUtils.getString(isPhoneInput?R.string.friends_search_prefix_phone:isEmailInput?R.string.friends_search_prefix_mail:R.string.friends_search_prefix_name,searchKey));
							mergedResults.add(searchItem);
							if(cachedContactItems.size()==1){
								ContactItem gonganItem=cachedContactItems.get(0);
								searchItem.setGongAnAppNode(gonganItem.getGongAnAppNode());
								searchItem.setContactNode(gonganItem.getContactNode());
							}
						}
					}

					if(wxResults.size()>0){
						mergedResults.addAll(wxResults);
					}
					if(phoneResults.size()>0){
						mergedResults.addAll(phoneResults);
					}
					if(emailResults.size()>0){
						mergedResults.addAll(emailResults);
					}
					if (callback != null)
						callback.onContactListResult(error_code, mergedResults, -2, searchKey, phoneResults.size()>0);
				}
				LogUtil.debug("FriendsAddSearchActivity", "searchInnerByAll type:", contact_type," mIsWxSearchFinish: ",mIsWxSearchFinish,wxResults.size()," mIsPhoneSearchFinish: ",mIsPhoneSearchFinish,phoneResults.size()," mIsEmailSearchFinish: ",mIsEmailSearchFinish,emailResults.size()," totalSize: ",mergedResults.size());
			}
		});
	}

	/**
	 * Turns User results into ContactItems tagged with the search type, then passes them on with
	 * that type and key. It serves both single local searches and network searches.
	 */
	class SearchResultCallback implements IGetUserByIdCallback {
		private int type;
		private String key;
		private ContactListCallback callback;

		public SearchResultCallback(int type,String key, ContactListCallback callback) {
			this.type=type;
			this.key=key;
			this.callback=callback;
		}

		public void onResult(int error_code, User[] users) {
			LogUtil.debug("FriendsAddSearchActivity", "searchContact()->onResult():", Integer.valueOf(error_code), users == null ? "null" : Integer.valueOf(users.length), " contact_type: ", Integer.valueOf(type));
			List<ContactItem> contacts = new ArrayList(5);
			// On failure the empty list is still delivered, so the combined search can set its
			// flag and finish.
			if (error_code != 0)
			{
				if (callback != null)
					callback.onContactListResult(error_code, contacts, type,key, false);
				return;
			}

			if ((users != null) && (users.length > 0))
			{
				for (int i = 0; i < users.length; i++)
				{
					User user = users[i];
					ContactItem contact = new ContactItem(1, user,false);
					contact.setSortType(type);
					// Only the first item of each typed result gets a section title. Type -1
					// results get no title.
					if (i == 0)
					{
						if(type == 1){
							contact.setTitle(AppUtils.getString(R.string.friends_wx_add));
						}else if(type == 2){
							contact.setTitle(AppUtils.getString(R.string.friends_mobile_add));
						}
						else if(type == 3){
							contact.setTitle(AppUtils.getString(R.string.friends_mail_add));
						}
					}
					contacts.add(contact);
				}
			}

			if (callback != null)
				callback.onContactListResult(error_code, contacts, type, key, (type==2) && contacts.size()>0);
		}
	}

	private boolean mIsWxSearchFinish;
	private boolean mIsPhoneSearchFinish;
	private boolean mIsEmailSearchFinish;

	private List<ContactItem>wxResults=new ArrayList<ContactItem>();
	private List<ContactItem>phoneResults=new ArrayList<ContactItem>();
	private List<ContactItem>emailResults=new ArrayList<ContactItem>();
	private List<ContactItem>mergedResults=new ArrayList<ContactItem>();
	/**
	 * Clears the completion flags and every result list, including the list handed to the last
	 * callback.
	 */
	private void reset() {
		mIsWxSearchFinish=false;
		mIsPhoneSearchFinish=false;
		mIsEmailSearchFinish=false;
		wxResults.clear();
		phoneResults.clear();
		emailResults.clear();
		mergedResults.clear();
	}
	public static void startContactSearchActivity(Activity activity, String searchKey,int contact_type) {
		LogUtil.debug("FriendsAddSearchActivity"," startContactSearchActity: ",searchKey,contact_type);
		try{
			Intent intent = new Intent();
			intent.setClass(activity, FriendsAddSearchActivity.class);
			intent.putExtra("extra_key_friend_type", contact_type);
			intent.putExtra("extra_key_search_key", searchKey);
			intent.putExtra("popupAnimation", true);
			activity.startActivity(intent);
		}catch (Exception e){
			LogUtil.warn("FriendsAddSearchActivity","startContactSearchActity searchKey: ",searchKey);
		}
	}

	public static void startContactSearch(SuperActivity activity, String searchKey) {
		// Uses a local list and not the instance cache. With one cached node, the search is
		// narrowed to that node's id. With any other non-null list, including an empty one, the
		// search screen opens in combined mode (-2).
		List<ContactItem> cachedContactItems=loadCachedContactItems();
		if(cachedContactItems==null){
			searchNodeContact(activity,searchKey,"");
		}else if(cachedContactItems.size()==1){
			ContactItem node=cachedContactItems.get(0);
			searchNodeContact(activity,searchKey,node.getNodeId());
		}else{
			ContactSearchHelper.startContactSearchActivity(activity, searchKey,-2);
		}
	}

	public static void searchNodeContact(final SuperActivity activity, final String key, String nodeId){
		activity.showProgress(AppUtils.getString(R.string.friends_search_starting));
		ContactService.getService().SearchNodeContact(nodeId,key,new IGetUserByIdCallback() {
			@Override
			public void onResult(int error_code, User[] users) {
				// The progress shown before the request is dismissed before any branch runs.
				activity.dismissProgress();
				// One user opens that contact's detail directly, and several open the results
				// list. Error 0 with no users falls into the generic failure dialog.
				if (users != null&& users.length>0 && error_code == 0){
					if(users.length==1){
						ContactSearchHelper.showSearchedContact(users[0],key, activity);
					}else {
						FriendsAddSearchResultsActivity.launch(activity, users, key);
					}
				}
				else {
					// Error code 1 means no match and gets its own dialog.
					if (error_code == 1) {
						// 未搜索到结果
						DialogUtil.showSimpleDialog(activity, null, AppUtils
								.getString(R.string.friends_search_result_fail_tip),
								activity.getString(R.string.common_ok), null);
					} else {
						DialogUtil.showSimpleDialog(activity,
								AppUtils.getString(R.string.friend_add_search_fail),
								AppUtils.getString(R.string.friend_add_search_fail_please_check),
								AppUtils.getString(R.string.common_ok), null);
					}
				}
			}
		});
	}

	/**
	 * Filled only by refreshCachedContacts, so the merge in searchInnerByType sees an empty list
	 * until that method is called.
	 */
	private List<ContactItem> cachedContactItems=new ArrayList<>();
	public void refreshCachedContacts(){
		cachedContactItems=loadCachedContactItems();
	}

	public static void showSearchedContact(User user, String key, SuperActivity activity){
		long mCorpId = UserInfo.getCorpIdOf(user);
		UserSceneType sceneType = null;
		// A positive corp id equal to the current account's gives scene 4. Otherwise scene 11 is
		// used when the user is in the same corp, and the scene is null if not.
		if ((mCorpId > 0L) && (mCorpId == AccountManager.getCorpId())) {
			sceneType = new UserSceneType(4, 0L);
		} else {
			if (FriendsAddManager.isUserInSameCorp(user)) {
				sceneType = new UserSceneType(11, 0L);
			}
		}
		LogUtil.debug("FriendsAddSearchActivity","searchNetWorkContact","userCorpId",mCorpId,"userSceneType",sceneType);
		// The key's form picks the detail launch mode: email, then an 11-digit phone number, then
		// any other key.
		if (StringUtils2.isEmail(key)) {
			ContactDetailActivity.launch(activity, user, 4, 2, sceneType);
		} else if (StringUtils2.isPhoneNumber11(key)) {
			ContactDetailActivity.launch(activity, user, 4, 1, sceneType);
		} else {
			ContactDetailActivity.launch(activity, -1, user, -1L, false, sceneType);
		}
	}

	/**
	 * Only police-related nodes count here. A parse failure returns false.
	 */
	public static boolean hasCachedContactNodes(){
		boolean result=false;
		//只需判断公安号即可
		byte[] result_buff = ContactService.getService().GetCachedContactNodes();
		try {
			Contact.NodeList node_list = Contact.NodeList.parseFrom(result_buff);
			if (node_list != null) {
				if(node_list.gongAnNodes.length>0){
					result=true;
				}
			}
		} catch (Exception e) {
		}
		return result;
	}
	/**
	 * Lists police-related nodes first, then contact nodes. On any exception, whatever was added
	 * so far is returned, so the result is never null.
	 */
	private static List<ContactItem> loadCachedContactItems(){
		ArrayList<ContactItem> contatcList=new ArrayList<ContactItem>();
		byte[] result_buff = ContactService.getService().GetCachedContactNodes();
		try {
			Contact.NodeList node_list = Contact.NodeList.parseFrom(result_buff);
			if (node_list != null) {
				Contact.GongAnAppNode[] arr2 = node_list.gongAnNodes;
				for (Contact.GongAnAppNode a : arr2) {
					ContactItem item = new ContactItem(-10007, 2);
					item.setGongAnAppNode(a);
					contatcList.add(item);
				}
				Contact.ContactNode[] arr = node_list.contatNodes;
				for (Contact.ContactNode a : arr) {
					ContactItem item = new ContactItem(-10008, 2);
					item.setContactNode(a);
					contatcList.add(item);
				}
			}
		} catch (Exception e) {
		}
		return contatcList;
	}

	// 刷新联系人数据
	public static void refreshContactNodes(){
		// The threshold is 30*60*1000 = 1,800,000 ms, or 30 minutes. abs() keeps the gap
		// non-negative if the clock moves back.
		long offset=Math.abs(System.currentTimeMillis() - lastRefreshTime);
		if(offset>=30*60*1000L){
			// The timestamp is set before the request, so a failed request also waits 30 minutes
			// before a retry.
			lastRefreshTime=System.currentTimeMillis();
			ContactService.getService().GetContactNode(new IGetContactNodeCallback() {

				@Override
				public void onResult(int error_code, byte[] contacts, byte[] gongan) {
					if (error_code == 0) {
						LogUtil.log(Log.INFO, "FriendsAddSearchActivity", "refreshContactNodes success");
					} else {
						LogUtil.log(Log.INFO, "FriendsAddSearchActivity", "refreshContactNodes err: " + error_code);
					}
				}
			});
		}
	}
}
