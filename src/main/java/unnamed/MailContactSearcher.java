/*
 * Collects email contacts that match a keyword from three sources at once (the mail service's
 * contact list, the department directory and the device's contacts provider) and reports one
 * merged list. search hands out an id and registers per-id state in the maps below. Each source's
 * asynchronous completion appends to that id's list and sets its flag in SearchState. Whichever
 * source finishes last triggers finishSearch, which clears the maps and calls the callback with a
 * deduplicated, sorted list. Starting a new search marks every still-running one as stale, which
 * makes their loops stop early, though they still complete and report what they gathered.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.tencent.wework.foundation.callback.ISearchMailContactHeatCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.search.PageIterator;
import com.tencent.wework.foundation.logic.search.SearchUserResult;
import com.tencent.wework.foundation.logic.search.SearchedUser;
import com.tencent.wework.foundation.model.pb.WwMail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class MailContactSearcher {
    /**
     * Source of search ids: they start at 0 and rise by one per search on this instance.
     */
    private int nextId = 0;
    /**
     * These maps are keyed by search id and hold the callback, the accumulated results and the
     * completion flags; finishSearch removes an id from all of them.
     */
    private HashMap<Integer, SearchCallback> callbacks = new HashMap<>();
    private HashMap<Integer, List<ContactEmail>> resultsById = new HashMap<>();
    private HashMap<Integer, SearchState> states = new HashMap<>();
    /**
     * Ids of searches superseded by a later search. The source loops check it between items and
     * stop adding once their id is in here.
     */
    private HashMap<Integer, SearchCallback> staleCallbacks = new HashMap<>();

    /**
     * Returns the id at once; results arrive later through callback.onResult with the same id, so
     * a caller can tell which reply belongs to its latest query.
     */
    public int search(final String key, SearchCallback callback) {
        int searchId = getId();

        // Registration comes before the three source calls because a source that reports back
        // immediately would otherwise find no state or result list for this id.
        registerSearch(searchId, callback);

        searchDepartment(key, searchId);
        searchMailContacts(key, searchId);
        searchSystemAddressBook(key, searchId);

        return searchId;
    }

    private void registerSearch(int searchId, SearchCallback callback) {
        // Earlier searches become stale so their loops stop early
        staleCallbacks.putAll(callbacks);
        callbacks.put(searchId, callback);
        resultsById.put(searchId, new ArrayList<ContactEmail>());
        states.put(searchId, new SearchState());
    }

    /**
     * Takes the callback and results before removing this id from every map, so nothing for the id
     * is still tracked when onResult runs.
     */
    private void finishSearch(int searchId) {
        SearchCallback callback = callbacks.get(searchId);
        List<ContactEmail> results = resultsById.get(searchId);
        callbacks.remove(searchId);
        resultsById.remove(searchId);
        states.remove(searchId);
        staleCallbacks.remove(searchId);

        if (callback != null) {
            callback.onResult(searchId, sortAndDeduplicate(results));
        }
    }

    /**
     * Duplicates are dropped by ContactEmail's own equality. The survivors are ordered by userId
     * descending, then by email ignoring case.
     */
    private List<ContactEmail> sortAndDeduplicate(List<ContactEmail> items) {
        HashSet<ContactEmail> set = new HashSet<>();
        for (ContactEmail item : items) {
            set.add(item);
        }

        ArrayList<ContactEmail> result = new ArrayList<ContactEmail>(set);
        Collections.sort(result, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareByScoreThenEmail((ContactEmail)lhs, (ContactEmail)rhs);
            }

            public int compareByScoreThenEmail(ContactEmail lhs, ContactEmail rhs) {
                // A larger userId sorts first: with lhs 3 and rhs 7 the difference is 4, so 1 is
                // returned and lhs goes after rhs.
                long score = rhs.userId - lhs.userId;
                if (score > 0) {
                    return 1;
                } else if (score < 0) {
                    return -1;
                }

                // Ties fall back to lowercase email order, with a null email treated as the empty
                // string so it sorts ahead of any address.
                String lhsEmail = lhs.email == null ? "" : lhs.email.toLowerCase();
                String rhsEmail = rhs.email == null ? "" : rhs.email.toLowerCase();

                return lhsEmail.compareTo(rhsEmail);
            }
        });

        return result;
    }

    private int getId() {
        return nextId++;
    }

    /**
     * Queries the mail service's contacts for the keyword. The callback adds each entry whose
     * email passes MailUtil.isValidEmail, passing contact.heat as the third ContactEmail argument.
     */
    private void searchMailContacts(String key, final int searchId) {
        Logger.v("SearchContactForMail", "searchInMailAddressBook begin: keyword = " + key);

        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().SearchContacts(
                key, new ISearchMailContactHeatCallback() {
                    @Override
                    public void onResult(int nErrID, WwMail.ContactHeat[] results) {
                        if ((nErrID == 0) && (results != null)) {
                            List<ContactEmail> contacts = resultsById.get(searchId);
                            for (WwMail.ContactHeat contact : results) {
                                String nick = StringUtils2.bytesToStringSafe(contact.nick);
                                String email = StringUtils2.bytesToStringSafe(contact.email);

                                if(MailUtil.isValidEmail(email)) {
                                    contacts.add(new ContactEmail(nick, email, contact.heat));
                                }

                                // Checked after each contact, so a superseded search stops adding
                                // entries but keeps the ones it already has.
                                if (staleCallbacks.containsKey(searchId)) {
                                    break;
                                }
                            }
                        }

                        Logger.v("SearchContactForMail", "searchInMailAddressBook end: keyword = " + key + ", errorcode = " + nErrID);

                        // Marked done even on an error code or null results, so the search can
                        // still finish with whatever the other sources found.
                        SearchState state = states.get(searchId);
                        state.contactsDone = true;
                        if (state.isAllDone()) {
                            finishSearch(searchId);
                        }
                    }
                });
    }

    /**
     * Loads all users into the department service's memory before running its email/nickname
     * search. Only users highlighted on name or email are considered, and their alias is used as
     * the address.
     */
    private void searchDepartment(String key, final int searchId) {
        Logger.v("SearchContactForMail", "searchInDepartment begin: keyword = " + key);

        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().FetchAllUserToMemory();
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().SearchEmailNick(key, new ISearchUserCallback() {
            @Override
            public void onResult(int arg0, SearchUserResult result) {
                if ((arg0 == 0) && (result != null)) {

                    List<ContactEmail> contacts = resultsById.get(searchId);
                    PageIterator localPageIterator = result.iterator();
                    while (localPageIterator.hasNext()) {
                        SearchedUser[] pagedUsers = (SearchedUser[])localPageIterator.nextPage();
                        for (SearchedUser user : pagedUsers) {
                            boolean isMatchNickOrEmail = ((user.getHighlightsOnName() != null) && (user.getHighlightsOnName().length > 0)) ||
                                    ((user.getHighlightsOnEmail() != null) && (user.getHighlightsOnEmail().length > 0));
                            if (isMatchNickOrEmail) {
                                String emailAlias = "";
                                if(user.getUser() != null && user.getUser().getInfo().alias != null) {
                                    emailAlias = user.getUser().getInfo().alias;
                                }

                                // The alias must be non-empty, contain the keyword exactly as
                                // typed and pass the email check. indexOf is case-sensitive, so
                                // key "li" matches an alias containing "li" but not one containing
                                // only "LI".
                                if(!emailAlias.isEmpty() && emailAlias.indexOf(key) != -1 && MailUtil.isValidEmail(emailAlias)) {
                                    String userName = user.getUser().getDisplayName();
                                    contacts.add(new ContactEmail(userName, emailAlias, user.getUser().getRemoteId()));
                                }
                            }

                            if (staleCallbacks.containsKey(searchId)) {
                                break;
                            }
                        }

                        // The inner break only leaves the current page; repeating the test after
                        // the page stops the paging as well.
                        if (staleCallbacks.containsKey(searchId)) {
                            break;
                        }

                    }
                }

                Logger.v("SearchContactForMail", "searchInDepartment end: keyword = " + key + ", errorcode = " + arg0);

                // As with the mail source, the department flag is set on failure too.
                SearchState state = states.get(searchId);
                state.departmentDone = true;
                if (state.isAllDone()) {
                    finishSearch(searchId);
                }
            }
        });
    }

    /**
     * Reads the device contacts provider off the main thread: one filtered query for contacts by
     * name, then one email query per matching contact.
     */
    private void searchSystemAddressBook(final String key, final int searchId) {
        Logger.v("SearchContactForMail", "searchInSystemAddressBook begin: keyword = " + key);

        // A separate list is passed as the task parameter, appended to in doInBackground and
        // merged into the results on the main thread.
        final List<ContactEmail> results = resultsById.get(searchId);
        final List<ContactEmail> found = new ArrayList<ContactEmail>();

        new AsyncTask<List<ContactEmail>, Void, Void>() {
            @Override
            protected Void doInBackground(List<ContactEmail>... param) {
                List<ContactEmail> resultList = param[0];
                Cursor phones = null;
                Cursor emails = null;

                try {
                    // Appending the keyword to CONTENT_FILTER_URI lets the provider do the name
                    // matching.
                    Uri baseUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, key);
                    ContentResolver cr = AppUtils.appContext.getContentResolver();

                    phones = cr.query(baseUri, null, null, null, null);
                    while(phones != null && phones.moveToNext()) {
                        String name = phones.getString(phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                        String Id = phones.getString(phones.getColumnIndex(ContactsContract.Contacts._ID));

                        // Each contact's emails are selected by CONTACT_ID, using the provider's
                        // own _ID value placed into the selection string.
                        emails = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + Id,
                                null,
                                null);

                        while (emails != null && emails.moveToNext()) {
                            String email = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                            if (MailUtil.isValidEmail(email)) {
                                resultList.add(new ContactEmail(name, email));
                            }
                        }

                        // The per-contact cursor is closed and nulled each round, so the finally
                        // block only closes one left open by an exception.
                        emails.close();
                        emails = null;

                        if (staleCallbacks.containsKey(searchId)) {
                            break;
                        }
                    }

                    phones.close();
                    phones = null;
                    return null;
                } catch (Throwable e) {
                    Logger.w("SearchContactForMail", "searchInSystemAddressBook ", e);
                } finally {
                    if (emails != null) {
                        emails.close();
                    }
                    if (phones != null) {
                        phones.close();
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                Logger.v("SearchContactForMail", "searchInSystemAddressBook end: keyword = " + key);

                // The merge happens before the flag is set, so the list holds this source's
                // entries by the time isAllDone can return true.
                results.addAll(found);
                SearchState state = states.get(searchId);
                state.systemDone = true;
                if (state.isAllDone()) {
                    finishSearch(searchId);
                }
            }
        }.execute(found);
    }

    /**
     * Receives the search id together with the merged, deduplicated and sorted contacts.
     */
    public static interface SearchCallback {
        public void onResult(int searchId, List<ContactEmail> results);
    }

    /**
     * Holds one flag per source. The search completes only once all three are set, in whatever
     * order the sources finish.
     */
    final class SearchState {
        public boolean contactsDone = false;
        public boolean departmentDone = false;
        public boolean systemDone = false;
        public SearchState() {
            contactsDone = false;
            departmentDone = false;
            systemDone = false;
        }

        public boolean isAllDone() {
            return departmentDone && contactsDone && systemDone;
        }
    }
}
