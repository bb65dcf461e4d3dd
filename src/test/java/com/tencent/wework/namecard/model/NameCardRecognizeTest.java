/*
 * Checks that a NameCardRecognize survives the parcel hand-off through its CREATOR. roundTrip
 * writes a card and reads it back from the same parcel. One test shows that a null image path
 * comes back as an empty string. The other hand-writes a parcel whose card bytes do not parse, and
 * expects no card but the path kept.
 */
package com.tencent.wework.namecard.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A recognized card is handed from the upload screen to the editor in a parcel. */
@RunWith(RobolectricTestRunner.class)
public class NameCardRecognizeTest {

    private static NameCardRecognize roundTrip(NameCardRecognize in) {
        Parcel parcel = Parcel.obtain();
        in.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so without the rewind
        // createFromParcel would read nothing that was written.
        parcel.setDataPosition(0);
        NameCardRecognize out = NameCardRecognize.CREATOR.createFromParcel(parcel);
        // The read is finished by now, so the parcel can go back to the pool before the copy is
        // returned.
        parcel.recycle();
        return out;
    }

    @Test
    public void aMissingPathComesBackEmpty() {
        NameCardRecognize in = new NameCardRecognize();
        in.localImagePath = null;
        // The round trip turns the null path into an empty string, not null.
        assertEquals("", roundTrip(in).localImagePath);
    }

    @Test
    public void bytesThatAreNoCardGiveNoCard() {
        Parcel parcel = Parcel.obtain();
        byte[] junk = {(byte) 0xff, (byte) 0xff, (byte) 0xff};
        // The int count, the byte array and then the path are laid out in the order
        // createFromParcel reads them.
        parcel.writeInt(junk.length);
        parcel.writeByteArray(junk);
        parcel.writeString("/sdcard/card.jpg");
        parcel.setDataPosition(0);
        NameCardRecognize out = NameCardRecognize.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The unreadable card bytes leave nameCard null without failing the read, and the path
        // after them is still read in place.
        assertNull(out.nameCard);
        assertEquals("/sdcard/card.jpg", out.localImagePath);
    }
}
