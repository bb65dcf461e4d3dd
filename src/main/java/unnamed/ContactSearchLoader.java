/*
 * Searches a given contact list through DialPadT9SearchHelper as a background loader and returns
 * matches wrapped as ContactItem objects. search stores the key and list in one shared request,
 * cancels any running load and forces a new one, whose loadInBackground calls buildResult and then
 * filterContacts. The helper keeps its state between searches and is reset only when a different
 * list object is passed or clearSearch is called.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.contact.model.ContactItem;

import java.util.List;

public class ContactSearchLoader extends BaseLoader implements ContactLoadHost {
    static class SearchRequest {
        public String searchKey;
        public List<ContactData> contacts;

        @Override
        public String toString() {
            return searchKey;
        }
    }

    /**
     * One request object is reused and rewritten by every search call.
     */
    private SearchRequest searchRequest = new SearchRequest();
    private DialPadT9SearchHelper searchIndex = new DialPadT9SearchHelper();

    public ContactSearchLoader(Context context) {
        super(context);
    }

    @Override
    public Object loadInBackground() {
        return buildResult();
    }


    public void search(String searchKey, List<ContactData> contacts) {
        cancelLoad();
        searchRequest.searchKey = searchKey;
        searchRequest.contacts = contacts;
        forceLoad();
    }

    /**
     * Clears only the helper's state; the stored key and list stay in place.
     */
    public void clearSearch() {
        Logger.d("ContactSearchLoader", "clearSearch: ", searchRequest);
        searchIndex.clear();
    }

    /**
     * An empty key gives an empty result whose searchKey stays unset.
     */
    public SearchResult buildResult() {
        if (searchRequest == null) {
            return null;
        }

        SearchResult result = new SearchResult();
        if (!TextUtils.isEmpty(searchRequest.searchKey)) {
            filterContacts(searchIndex, searchRequest.searchKey, searchRequest.contacts, result.result);
            result.searchKey = searchRequest.searchKey;
        }
        return result;
    }


    static void filterContacts(DialPadT9SearchHelper helper, String searchKey, List<ContactData> contacts, List<ContactItem> outContacts) {
        // The list is compared by reference, so changing the contents of the same list object does
        // not reset the helper.
        if (contacts != helper.getContacts()) {
            helper.setContacts(contacts);
            helper.clear();
        }

        if (StringUtil3.isEmpty(searchKey)) {
            outContacts.clear();
        } else {
            // The key is lowercased before the helper search; candidates without a contact are
            // skipped.
            String clippedSearchKey = searchKey.toLowerCase();
            List<MatchCandidate> filterResult = helper.search(clippedSearchKey);
            outContacts.clear();

            for (MatchCandidate item : filterResult) {
                if (item.contact != null) {
                    outContacts.add(new ContactItem(5, new PhoneContactProxy(item.contact, 0), false));
                }
            }
        }
    }


}
