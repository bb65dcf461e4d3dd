/*
 * Holds ellipsis and separator strings read from app resources once, at class load, plus a
 * configurable Joiner. Joiner setters return this, so they can be chained before calling join or
 * joinArray. Each element is skipped when null (after skipNulls) or when its text is blank (after
 * skipNullsAndBlanks); otherwise it is converted by the Stringifier and appended. The separator
 * goes only between appended items.
 */
package unnamed;

import com.tencent.wxg.rdgz.cddev.R;

public final class TextUtil
{
    public static final String ellipsis;
    public static final String commaSeparator;
    public static final String backslashSeparator;

    static {
        ellipsis = AppUtils.getString(R.string.common_lib_ellipsize);
        commaSeparator = AppUtils.getString(R.string.common_lib_separator_zh_comma);
        backslashSeparator = AppUtils.getString(R.string.common_lib_separator_zh_backslash);
    }

    public static class Joiner<T>
    {
        private String separator;
        private boolean skipNull;
        private boolean skipBlank;
        private String nullText;
        private Stringifier<T> stringifier;

        public Joiner() {
            this.separator = ",";
            this.skipNull = false;
            this.skipBlank = false;
            this.nullText = "[null]";
            // The default stringifier reads nullText when it is called, so nulls render as
            // "[null]" unless they are skipped.
            this.stringifier = new Stringifier<T>() {
                @Override
                public String toString(final T t) {
                    return (t == null) ? nullText : t.toString();
                }
            };
        }

        public Joiner setSeparator(final String separator) {
            this.separator = separator;
            return this;
        }

        public Joiner skipNulls() {
            this.skipNull = true;
            return this;
        }

        public Joiner skipNullsAndBlanks() {
            this.skipNull = true;
            this.skipBlank = true;
            return this;
        }

        /**
         * A custom stringifier replaces the null handling too: it receives null elements unless
         * skipNulls was set.
         */
        public Joiner setStringifier(final Stringifier<T> stringifier) {
            this.stringifier = stringifier;
            return this;
        }

        /**
         * An empty or null array gives "". With separator "," the array [a, null, b] gives "a,b"
         * after skipNulls and "a,[null],b" without it.
         */
        public String joinArray(final T[] array) {
            if (array == null || array.length <= 0) {
                return "";
            }
            final StringBuilder sb = new StringBuilder();
            int appended = 0;
            int count = 0;
            for (int length = array.length, i = 0; i < length; ++i) {
                final T t = array[i];
                if (this.skipNull && t == null) {
                    ++count;
                }
                else {
                    final String string = this.stringifier.toString(t);
                    // The blank check runs on the stringified text, so an element whose
                    // Stringifier returns whitespace is dropped as well.
                    if (this.skipBlank && StringUtil3.isBlank(string)) {
                        ++count;
                    }
                    else {
                        // The separator is written only before the second and later appended
                        // items, so skipped leading or trailing elements leave no stray
                        // separators.
                        if (appended == 0) {
                            sb.append(string);
                            appended = 1;
                        }
                        else {
                            sb.append(this.separator).append(string);
                        }
                        ++count;
                    }
                }
            }
            return sb.toString();
        }

        /**
         * Varargs form with the same skipping and separator rules as joinArray. Calling it with no
         * arguments gives "".
         */
        public String join(final T... array) {
            if (array == null || array.length <= 0) {
                return "";
            }
            final StringBuilder sb = new StringBuilder();
            int appended = 0;
            int count = 0;
            for (int length = array.length, i = 0; i < length; ++i) {
                final T t = array[i];
                if (this.skipNull && t == null) {
                    ++count;
                }
                else {
                    final String string = this.stringifier.toString(t);
                    if (this.skipBlank && StringUtil3.isBlank(string)) {
                        ++count;
                    }
                    else {
                        if (appended == 0) {
                            sb.append(string);
                            appended = 1;
                        }
                        else {
                            sb.append(this.separator).append(string);
                        }
                        ++count;
                    }
                }
            }
            return sb.toString();
        }
    }

    /**
     * Converts one element to text for Joiner. The default implementation maps null to the
     * Joiner's null text.
     */
    public interface Stringifier<T>
    {
        String toString(final T p0);
    }
}
