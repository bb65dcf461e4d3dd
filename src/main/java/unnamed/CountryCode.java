/*
 * Holds one country or region's calling code, its display name, its sort key and the phone-number
 * lengths it allows. Instances come from resource entries through parse, from the code table
 * through fromCode, or back from a picker's result Intent through fromIntent. putToIntent writes
 * the same four extras that fromIntent reads. The constructor turns null into empty values, so
 * every getter and matches work on non-null fields.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wework.common.controller.InternationalCodeEngine;

/**
 * 一个国家或地区的电话区号，以及该地号码允许的位数。
 * 资源 country_number_list 的每一项写作 "名称|区号|排序键|位数,位数"，例如 "中国|86|zhongguo|11"。
 */
public class CountryCode {
    /**
     * These keys are shared by putToIntent and fromIntent; fromIntent takes the presence of the
     * code extra alone as the sign that a result was set.
     */
    private static final String EXTRA_NAME = "extra_country_name";
    private static final String EXTRA_CODE = "extra_country_code";
    private static final String EXTRA_SORT_KEY = "extra_country_sort_key";
    private static final String EXTRA_LENGTHS = "extra_country_number_lengths";

    private final String name;
    private final String code;
    private final String sortKey;
    private final int[] numberLengths;

    /**
     * Null name and code become "", a null sort key falls back to the name, and null lengths
     * become an empty array, which stands for no length limit.
     */
    public CountryCode(String name, String code, String sortKey, int[] numberLengths) {
        this.name = name == null ? "" : name;
        this.code = code == null ? "" : code;
        this.sortKey = sortKey == null ? this.name : sortKey;
        this.numberLengths = numberLengths == null ? new int[0] : numberLengths;
    }

    /** 解析一项 "名称|区号|排序键|位数,位数"；缺排序键时用名称，缺位数时不限位数。 */
    public static CountryCode parse(String entry) {
        // The -1 limit keeps trailing empty fields. For example, "A|1|a|10,11" gives four parts
        // and lengths {10, 11}. A null entry throws, and a non-numeric length throws
        // NumberFormatException from parseInt.
        String[] parts = entry.split("\\|", -1);
        String name = parts[0].trim();
        String code = parts.length > 1 ? parts[1].trim() : "";
        String sortKey = parts.length > 2 && parts[2].trim().length() > 0 ? parts[2].trim() : name;
        int[] lengths = new int[0];
        if (parts.length > 3 && parts[3].trim().length() > 0) {
            String[] items = parts[3].split(",");
            lengths = new int[items.length];
            for (int i = 0; i < items.length; i++) {
                lengths[i] = Integer.parseInt(items[i].trim());
            }
        }
        return new CountryCode(name, code, sortKey, lengths);
    }

    /** 表里有这个区号就取表里的，否则只带区号。 */
    public static CountryCode fromCode(String code) {
        // The code is normalised first so that the table lookup and the fallback use the same
        // form. The table is loaded before get is called on it.
        code = InternationalCodeEngine.getValidInternationalCode(code);
        InternationalCodeEngine.INSTANCE.initData(AppUtils.appContext);
        CountryCode known = InternationalCodeEngine.INSTANCE.get(code);
        // The fallback has an empty name, so toString shows only "+code".
        return known != null ? known : new CountryCode("", code, "", null);
    }

    public static CountryCode getDefaultCode() {
        return fromCode(InternationalCodeEngine.DEFAULT_INTERNATIONAL_CODE);
    }

    /**
     * Same result as getDefaultCode, under another name.
     */
    public static CountryCode getDefault() {
        return getDefaultCode();
    }

    public static CountryCode getDefaultCountryCode() {
        return getDefaultCode();
    }

    /** 选区号页放进结果 Intent 的那一项；没有时为 null。 */
    public static CountryCode fromIntent(Intent intent) {
        // Only a missing code extra gives null. Other missing extras arrive as null and take the
        // constructor's defaults.
        if (intent == null || !intent.hasExtra(EXTRA_CODE)) {
            return null;
        }
        return new CountryCode(intent.getStringExtra(EXTRA_NAME), intent.getStringExtra(EXTRA_CODE),
                intent.getStringExtra(EXTRA_SORT_KEY), intent.getIntArrayExtra(EXTRA_LENGTHS));
    }

    public void putToIntent(Intent intent) {
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_SORT_KEY, sortKey);
        intent.putExtra(EXTRA_LENGTHS, numberLengths);
    }

    /** 名称、区号或排序键有一个整体匹配 regex。 */
    public boolean matches(String regex) {
        // String.matches must match the whole string, so "8.*" matches code "86" but "8" does not.
        // A malformed regex throws.
        return name.matches(regex) || code.matches(regex) || sortKey.matches(regex);
    }

    public String getName() {
        return name;
    }

    /** 不带 "+" 的区号，例如 "86"。 */
    public String getCode() {
        return code;
    }

    public String getSortKey() {
        return sortKey;
    }

    /**
     * This is the object's own array, not a copy.
     */
    public int[] getNumberLengths() {
        return numberLengths;
    }

    @Override
    public String toString() {
        // For example, "中国" with "86" gives "中国 +86", and an empty name gives "+86".
        return TextUtils.isEmpty(name) ? "+" + code : name + " +" + code;
    }
}
