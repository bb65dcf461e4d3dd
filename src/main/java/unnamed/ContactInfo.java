package unnamed;

import java.util.Arrays;

/**
 * Names an image to load: a plain url or local path, or a file on the CDN given by its id, size
 * and up to four key blobs (AES key, checksums or auth data, as the message type carries them).
 * fileKey names the size variant to fetch (original, mid or thumb). It is the model that the
 * image loader is given, so two infos that name the same file are equal.
 */
public class ContactInfo {
    public String fileIdStr;
    public long fileSize;
    public byte[] key1;
    public byte[] key2;
    public byte[] key3;
    public byte[] key4;
    public String fileKey;

    public ContactInfo() {
    }

    /** A url or local path. */
    public ContactInfo(String url) {
        this.fileIdStr = url;
        this.fileKey = url;
    }

    public ContactInfo(String fileIdStr, long fileSize, byte[] key1, byte[] key2, byte[] key3, byte[] key4) {
        this.fileIdStr = fileIdStr;
        this.fileSize = fileSize;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
    }

    /** A CDN file whose AES key is given as text. */
    public ContactInfo(String fileIdStr, String aesKey, long fileSize, byte[] key2, byte[] key3, byte[] key4) {
        this(fileIdStr, fileSize, aesKey == null ? null : aesKey.getBytes(), key2, key3, key4);
    }

    public ContactInfo copy() {
        ContactInfo info = new ContactInfo(fileIdStr, fileSize, key1, key2, key3, key4);
        info.fileKey = fileKey;
        return info;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactInfo)) {
            return false;
        }
        ContactInfo other = (ContactInfo) o;
        return fileSize == other.fileSize && StringUtils2.equalsNullSafe(fileIdStr, other.fileIdStr)
                && StringUtils2.equalsNullSafe(fileKey, other.fileKey) && Arrays.equals(key1, other.key1)
                && Arrays.equals(key2, other.key2) && Arrays.equals(key3, other.key3) && Arrays.equals(key4, other.key4);
    }

    @Override
    public int hashCode() {
        int h = fileIdStr == null ? 0 : fileIdStr.hashCode();
        h = 31 * h + (fileKey == null ? 0 : fileKey.hashCode());
        h = 31 * h + (int) (fileSize ^ (fileSize >>> 32));
        return 31 * h + Arrays.hashCode(key1);
    }

    /** The url or file id (with its size suffix) that it names, as the loader's listeners compare it with a view's url. */
    @Override
    public String toString() {
        return StringUtils2.isEmpty(fileKey) ? fileIdStr : fileKey;
    }
}
