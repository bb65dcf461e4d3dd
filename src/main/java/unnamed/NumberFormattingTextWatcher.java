package unnamed;

import android.telephony.PhoneNumberFormattingTextWatcher;

import java.util.Locale;

/**
 * Formats a phone number as it is typed, after the custom of the device's country.
 */
public class NumberFormattingTextWatcher extends PhoneNumberFormattingTextWatcher {
    public NumberFormattingTextWatcher(int mode) {
        super(Locale.getDefault().getCountry());
    }
}
