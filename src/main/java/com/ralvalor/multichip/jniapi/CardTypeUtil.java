/*
 * Stores each card's type as an int in a private SharedPreferences file keyed by card id.
 * saveCardIdAndType writes asynchronously through apply(), and getCardType returns -1 for an id
 * never saved.
 */
package com.ralvalor.multichip.jniapi;

import android.content.Context;
import android.content.SharedPreferences;

class CardTypeUtil {
    private static final String FILE_NAME_CARDID_TYPE = "safekeyservice_cardid_type";

    public static void saveCardIdAndType(Context context, String cardId, int cardType) {
        SharedPreferences sharePre = context.getSharedPreferences(FILE_NAME_CARDID_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePre.edit();
        editor.putInt(cardId, cardType);
        editor.apply();
    }

    public static int getCardType(Context context, String cardId) {
        SharedPreferences sharePre = context.getSharedPreferences(FILE_NAME_CARDID_TYPE, Context.MODE_PRIVATE);
        return sharePre.getInt(cardId, -1);
    }
}
