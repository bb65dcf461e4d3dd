/*
 * Searches a contact list by keyword, trying the display name first, then the first organization,
 * then the photo-url value as a phone number, and returns sorted copies of the matches. Results
 * narrow incrementally: a keyword that extends the previous one rechecks only the previous
 * candidates, and any other keyword scans the whole searchable list. setContacts drops the cached
 * searchable items and the incremental state, so a changed contact list must go through it.
 */
package unnamed;

import com.tencent.tccsync.PinYinMatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DialPadT9SearchHelper {
    private List<ContactData> contacts = new ArrayList<ContactData>();
    /**
     * Flattened searchable items built from contacts on first use; null means the list must be
     * rebuilt.
     */
    private List<ContactView> cachedSearchItems = null;

    /**
     * Keyword of the last search; clear sets it and prevResults to null, so the next search
     * rebuilds prevResults empty and scans everything.
     */
    private String lastKeyword = "";
    /**
     * Candidates kept from the last search for narrowing; they include number matches that were
     * kept out of the returned results.
     */
    private List<MatchCandidate> prevResults = new ArrayList<MatchCandidate>();
    private List<MatchCandidate> searchResults = new ArrayList<MatchCandidate>();

    public List<ContactData> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactData> contacts) {
        this.contacts = contacts != null ? contacts : new ArrayList<ContactData>();
        this.cachedSearchItems = null;
        clear();
    }

    public void clear() {
        lastKeyword = null;
        prevResults = null;
    }


    public List<MatchCandidate> search(String keyword) {
        if(keyword == null || keyword.length() <= 0) {
            clear();
            return new ArrayList<MatchCandidate>();
        }

        // Repeating the previous keyword returns a copy of the stored results without matching
        // again.
        if(lastKeyword == null || !lastKeyword.equals(keyword)) {
            if(searchResults != null && searchResults.size() > 0) {
                searchResults.clear();
            }
            if(searchResults == null) {
                searchResults = new ArrayList<MatchCandidate>();
            }

            // A keyword that does not start with the previous one, such as "45" after "43", cannot
            // be narrowed from the old candidates, so they are emptied and doSearch falls back to
            // a full scan.
            if(lastKeyword != null
                    && lastKeyword.length() > 0
                    && !keyword.startsWith(lastKeyword)) {
                if(prevResults != null && prevResults.size() > 0) {
                    prevResults.clear();
                }
            }
            if(prevResults == null) {
                prevResults = new ArrayList<MatchCandidate>();
            }

            lastKeyword = keyword;
            doSearch(lastKeyword);

            if(searchResults != null && searchResults.size() > 0) {
                // A copy is returned so callers cannot change the list that later repeated
                // searches return.
                return new ArrayList<MatchCandidate>(searchResults);
            } else {
                return new ArrayList<MatchCandidate>();
            }
        } else {
            if(searchResults != null && searchResults.size() > 0) {
                return new ArrayList<MatchCandidate>(searchResults);
            } else {
                return new ArrayList<MatchCandidate>();
            }
        }
    }

    private List<ContactView> getSearchableItems() {
        if (null != this.cachedSearchItems)
            return this.cachedSearchItems;

        this.cachedSearchItems = new ArrayList<ContactView>();
        for (ContactData contact : contacts) {
            // Contacts with no details are skipped. A contact without views is searched as itself;
            // otherwise each view with a non-empty photo-url value is searched, and a blank
            // display name is replaced by a single space.
            if (null != contact && !contact.details.isEmpty()) {
                ContactView[] views = contact.getContactViews();
                if (null == views) {
                    this.cachedSearchItems.add(contact);
                } else {
                    for (ContactView view : views) {
                        if (null != view && !StringUtil3.isEmpty(view.getPhotoUrl())) {
                            if (StringUtil3.isBlank(view.getDisplayName())) {
                                view.setDisplayName(" ");
                            }
                            this.cachedSearchItems.add(view);
                        }
                    }
                }
            }
        }
        return this.cachedSearchItems;
    }

    private void doSearch(String keyword) {
        if(keyword == null || keyword.length() <= 0) {
            return;
        }

        List<MatchCandidate> results = new ArrayList<MatchCandidate>(200);
        // This local list shadows the field; it collects candidates for the next narrowing and
        // replaces the field once matching ends.
        List<MatchCandidate> prevResults = new ArrayList<MatchCandidate>(200);

        // An empty candidate list also results from a previous search that matched nothing, so
        // extending such a keyword scans every item again.
        if(this.prevResults.size() <= 0) { // 首次搜索,遍历全部
            for (ContactView contact : getSearchableItems()) {
                matchContact(keyword, true, contact, results, prevResults);
            }
        } else { // 基于前一次搜索结果继续搜索
            for (MatchCandidate prevMatchCandidate : this.prevResults) {
                matchContact(keyword, true, prevMatchCandidate.contact, results, prevResults);
            }
        }

        this.searchResults = results;
        this.prevResults = prevResults;
        sortResults();
    }

    private void sortResults() {
        try{
            Collections.sort(searchResults, new MatchCandidateComparator());
        }catch (Throwable tr){
            Logger.w("DialPadT9SearchHelper", "sortSearchResult", tr);
        }
    }

    private long computeSortKey(final String keyword) {
        // Returns 0 for every keyword, so all candidates get the same timestamp.
        return 0L;
    }

    /**
     * Adds at most one candidate per item, from the first field that matches: a name match sets
     * contactId 3, an organization match 2, and a number match 1, each with mSourceType 3 and the
     * match position from the holders.
     */
    private void matchContact(String keyword, boolean forceMatch, ContactView item, List<MatchCandidate> out_results, List<MatchCandidate> out_prevResults)
    {
        if(item == null || out_results == null) {
            return;
        }

        AtomicInteger startIndexHolder = new AtomicInteger();
        AtomicInteger matchedLenHolder = new AtomicInteger();

        final String photoUrl = item.getPhotoUrl();

        //首先查看名称
        String name = item.getDisplayName();
        if(name != null && name.length() >= 0 && PinYinMatch.pinyinMatch(name, keyword, startIndexHolder, matchedLenHolder)) {
            MatchCandidate matchCandidate = new MatchCandidate();
            matchCandidate.contactId = 3;
            matchCandidate.contact = item;
            matchCandidate.mSourceType = 3;
            matchCandidate.mMatchBegin = startIndexHolder.intValue();
            matchCandidate.matchLength = matchedLenHolder.intValue();
            matchCandidate.matchText = name;
            matchCandidate.timestamp = computeSortKey(photoUrl);
            out_prevResults.add(matchCandidate);
            out_results.add(matchCandidate);
        }

        //然后查看职务
        else {
            List<ContactProtos.ContactOrganization> organizations = item.getOrganizations();

            String organization = "";
            // Only the first organization is tried; an empty list leaves an empty string, which
            // skips the organization match.
            if (!organizations.isEmpty()) {
                organization = organizations.get(0).organization;
            }

            if(organization != null && organization.length() > 0 && PinYinMatch.pinyinMatch(organization, keyword, startIndexHolder, matchedLenHolder)) {
                MatchCandidate matchCandidate = new MatchCandidate();
                matchCandidate.contactId = 2;
                matchCandidate.contact = item;
                matchCandidate.mSourceType = 3;
                matchCandidate.mMatchBegin = startIndexHolder.intValue();
                matchCandidate.matchLength = matchedLenHolder.intValue();
                matchCandidate.matchText = organization;
                matchCandidate.timestamp = computeSortKey(photoUrl);

                out_results.add(matchCandidate);
                out_prevResults.add(matchCandidate);
            } else {
                //最后查看号码
                String number = item.getPhotoUrl();
                if(number != null && number.length() > 0 && PinYinMatch.telNumStrMatch(number, keyword, startIndexHolder, matchedLenHolder)) {
                    MatchCandidate matchCandidate = new MatchCandidate();
                    matchCandidate.contactId = 1;
                    matchCandidate.contact = item;
                    matchCandidate.mSourceType = 3;
                    matchCandidate.mMatchBegin = startIndexHolder.intValue();
                    matchCandidate.matchLength = matchedLenHolder.intValue();
                    matchCandidate.matchText = number;

                    //包含号码的匹配只用来拨号
                    //如果匹配长度大于keyword就不作为可拨打联系人
                    if(matchCandidate.matchLength <= keyword.length()) {
                        // A number match longer than the keyword is stored in neither list. With
                        // forceMatch false it would be kept for narrowing only; both calls in this
                        // class pass true.
                        if(forceMatch) {
                            matchCandidate.timestamp = computeSortKey(photoUrl);
                            out_results.add(matchCandidate);
                        }
                        out_prevResults.add(matchCandidate);
                    }
                }
            }
        }
    }
}
