/*
 * Loads country dialing codes once from an Android string array resource and keeps them in a map
 * keyed by code and in a list sorted case-insensitively by sort key. It then answers lookups,
 * subsequence searches and phone-number length checks against that data. The single enum instance
 * holds this shared state, so initData must run before get, getList, search or verifyLength, which
 * read the fields directly.
 */
package com.tencent.wework.common.controller;

import android.content.Context;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.regex.Pattern;

import unnamed.CountryCode;

public enum InternationalCodeEngine {
    INSTANCE;

    private static final String LOG_TAG_KROSS = "InternationalCodeEngine:kross";
    public static final String DEFAULT_INTERNATIONAL_CODE = "86";

    private HashMap<String, CountryCode> mCountryNumberMap = null;
    private ArrayList<CountryCode> mCountryNumberList = null;

    public void initData(Context context) {
        // Later calls skip loading once both collections exist, so the first load is kept.
        if (mCountryNumberList == null || mCountryNumberMap == null) {
            mCountryNumberMap = new HashMap<>();
            mCountryNumberList = new ArrayList<>();
            String[] countryCodeArray = context.getResources().getStringArray(R.array.country_number_list);
            for (String countryNumberStr : countryCodeArray) {
                CountryCode countryNumber = CountryCode.parse(countryNumberStr);
                // A duplicate code keeps only its last entry in the map but every entry in the
                // list.
                mCountryNumberMap.put(countryNumber.getCode(), countryNumber);
                mCountryNumberList.add(countryNumber);
            }

            Collections.sort(mCountryNumberList, new Comparator() {
                public int compare(Object o1, Object o2) {
                    return compareByName((CountryCode)o1, (CountryCode)o2);
                }

                public int compareByName(CountryCode lhs, CountryCode rhs) {
                    return lhs.getSortKey().compareToIgnoreCase(rhs.getSortKey());
                }
            });
        }
    }

    public CountryCode get(String code) {
        return mCountryNumberMap.get(code);
    }

    public ArrayList<CountryCode> getList() {
        return mCountryNumberList;
    }

    public ArrayList<CountryCode> search(String key) {
        ArrayList<CountryCode> searchResult = new ArrayList<>();

        // The key "ab" becomes ".*\Qa\E.*\Qb\E.*", which finds entries holding those characters in
        // order with anything between them; an empty key gives ".*".
        StringBuilder searchPattern = new StringBuilder();
        searchPattern.append(".*");
        for (int i = 0; i < key.length(); i++) {
            searchPattern.append(Pattern.quote(key.substring(i, i + 1)));
            searchPattern.append(".*");
        }
        for (CountryCode countryNumber : mCountryNumberList) {
            if (countryNumber.matches(searchPattern.toString())) {
                searchResult.add(countryNumber);
            }
        }

        return searchResult;
    }

    public boolean verifyLength(String internationalCode, String phoneNumber) {
        CountryCode countryNumber = mCountryNumberMap.get(internationalCode);

        // The check passes when the number's length equals any of the lengths listed for this
        // code.
        for (int number : countryNumber.getNumberLengths()) {
            if (phoneNumber.length() == number) {
                return true;
            }
        }

        return false;
    }

    /**
     * A null or whitespace-only code becomes "86"; any other value is returned as given,
     * untrimmed.
     */
    public static String getValidInternationalCode(String code) {
        if (code == null) {
           code = DEFAULT_INTERNATIONAL_CODE;
        }
        else if ( code.trim().equals("") ) {
            code = DEFAULT_INTERNATIONAL_CODE;
        }
        return code;
    }
}
