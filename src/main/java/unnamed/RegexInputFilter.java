/*
 * Lets an edit through only when the text it would produce contains a match for the regex, or,
 * when expectMatch is false, contains none. Otherwise it calls interruptFilter.
 */
package unnamed;

import android.text.Spanned;

import com.tencent.wework.common.utils.InterruptedFilterException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RegexInputFilter extends TextInputFilter {
	public boolean expectMatch;
	public Pattern pattern;

	public RegexInputFilter(String pattern, boolean expectMatch) {
		this.pattern = Pattern.compile(pattern);
		this.expectMatch = expectMatch;
	}

	@Override
	protected int getFilterType() {
		return 4;
	}

	@Override
	protected CharSequence doFilter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
			throws InterruptedFilterException {
		String input = getResultText(source, start, end, dest, dstart, dend);

		Matcher matcher = this.pattern.matcher(input);
		// find() accepts a match anywhere in the text, so anchor the pattern with ^ and $ to test
		// the whole input.
		boolean isMatch = matcher.find() == expectMatch;

		if (!isMatch) {
			interruptFilter();
		}

		return source;
	}

}
