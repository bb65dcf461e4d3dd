/*
 * Describes one captured region: the cache id of its source image, the region's corner points, the
 * chosen filter and rotation, and cache keys for each filtered version and its small copy. The
 * public constructor derives every key from the source id by adding a fixed suffix. getFilterId
 * and getCurrentFilterId map a filter to its key, and removeAllCache uses these keys to delete the
 * cached images. The object is Parcelable so it can travel in an Intent; the Parcel constructor
 * must read fields in exactly the order writeToParcel writes them.
 */
package moai.ocr.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Arrays;

import moai.ocr.activity.imageedit.BitmapEditActivity;

import unnamed.ImageCache2;

public class RoiBitmap implements Parcelable {

    private String bmpId;
    private Point[] points;

    /**
     * New regions start with the SHARPEN filter; after a round trip through a Parcel the filter
     * can be null.
     */
    private BitmapEditActivity.BitmapFilter filter = BitmapEditActivity.BitmapFilter.SHARPEN;
    /**
     * Rotation value carried through the Parcel; nothing shown here changes it.
     */
    private int degree;
    private String uprightId;
    private String sharpenId;
    private String binaryId;

    private String brightId;
    private String grayId;
    private String uprightSmallId;
    private String sharpenSmallId;
    private String binarySmallId;

    private String brightSmallId;
    private String graySmallId;

    public static final Parcelable.Creator<RoiBitmap> CREATOR = new Parcelable.Creator<RoiBitmap>() {
        public RoiBitmap createFromParcel(Parcel in) {
            return new RoiBitmap(in);
        }

        public RoiBitmap[] newArray(int size) {
            return new RoiBitmap[size];
        }
    };

    /**
     * Reads fields in the same order writeToParcel writes them. The filter comes back as an
     * ordinal, so both ends need the same BitmapFilter constant order; -1 stands for null.
     */
    protected RoiBitmap(Parcel in) {
        this.points = in.createTypedArray(Point.CREATOR);
        this.bmpId = in.readString();
        int filterIndex = in.readInt();
        this.filter = filterIndex == -1 ? null : BitmapEditActivity.BitmapFilter.values()[filterIndex];
        this.degree = in.readInt();
        this.uprightId = in.readString();
        this.sharpenId = in.readString();
        this.binaryId = in.readString();
        this.brightId = in.readString();
        this.grayId = in.readString();
        this.uprightSmallId = in.readString();
        this.sharpenSmallId = in.readString();
        this.binarySmallId = in.readString();
        this.brightSmallId = in.readString();
        this.graySmallId = in.readString();
    }

    /**
     * Every key extends bmpId. Example: for "s_roi_process_image_0" the sharpen key is
     * "s_roi_process_image_0_upright_sharpen" and its small copy
     * "s_roi_process_image_0_upright_sharpen_small".
     */
    public RoiBitmap(String bmpId, Point[] points) {
        this.bmpId = bmpId;
        this.points = points;
        this.uprightId = bmpId + "_upright";
        this.uprightSmallId = bmpId + "_upright_small";

        this.sharpenId = bmpId + "_upright_sharpen";
        this.sharpenSmallId = bmpId + "_upright_sharpen_small";

        this.binaryId = bmpId + "_upright_bintray";
        this.binarySmallId = bmpId + "_upright_bintray_small";

        this.brightId = bmpId + "_upright_bright";
        this.brightSmallId = bmpId + "_upright_bright_small";

        this.grayId = bmpId + "_upright_gray";
        this.graySmallId = bmpId + "_upright_gray_small";
    }

    @Override
    public String toString() {
        return "RoiBitmap{" +
                "bmpId='" + bmpId + '\'' +
                ", points=" + Arrays.toString(points) +
                ", filter=" + filter +
                ", degree=" + degree +
                ", bmpUprightId='" + uprightId + '\'' +
                ", bmpUpright_filter_sharpen_id='" + sharpenId + '\'' +
                ", bmpUpright_filter_bintray_id='" + binaryId + '\'' +
                ", bmpUpright_filter_bright_id='" + brightId + '\'' +
                ", bmpUpright_filter_gray_id='" + grayId + '\'' +
                ", bmpUpright_small_Id='" + uprightSmallId + '\'' +
                ", bmpUpright_filter_sharpen_small_id='" + sharpenSmallId + '\'' +
                ", bmpUpright_filter_bintray_small_id='" + binarySmallId + '\'' +
                ", bmpUpright_filter_bright_small_id='" + brightSmallId + '\'' +
                ", bmpUpright_filter_gray_small_id='" + graySmallId + '\'' +
                '}';
    }

    public String getBmpId() {
        return bmpId;
    }

    public Point[] getPoints() {
        return points;
    }

    /**
     * Stores the given array itself, so later changes to it show up here; use copyPoints for a
     * separate copy.
     */
    public void setPoints(Point[] points) {
        this.points = points;
    }

    public String getUprightId() {
        return uprightId;
    }

    public String getBinaryId() {
        return binaryId;
    }

    public String getBrightId() {
        return brightId;
    }

    public String getGrayId() {
        return grayId;
    }

    public String getSharpenId() {
        return sharpenId;
    }

    public BitmapEditActivity.BitmapFilter getFilter() {
        return filter;
    }

    /**
     * A null filter makes the enum switch throw NullPointerException. A filter with no case here
     * returns an empty key.
     */
    public String getFilterId(BitmapEditActivity.BitmapFilter filter) {
        String imageId;
        switch (filter) {
            case SHARPEN:
                imageId = getSharpenId();
                break;
            case ORIGIN:
                imageId = getUprightId();
                break;
            case BINARY:
                imageId = getBinaryId();
                break;
            case GRAY:
                imageId = getGrayId();
                break;
            case BRIGHT:
                imageId = getBrightId();
                break;
            default:
                imageId = "";
        }
        return imageId;
    }

    /**
     * Uses the stored filter, so after unparcelling a null filter this call throws.
     */
    public String getCurrentFilterId() {
        return getFilterId(filter);
    }

    /**
     * Removes the upright key and the four filter keys, each with its small copy except upright,
     * then flushes so the removals take effect.
     */
    public void removeAllCache(ImageCache2 imageCache) {
        Log.i("RoiBitmap", "BEGIN removeAllCache");
        imageCache.remove(this.binaryId);
        imageCache.remove(this.brightId);
        imageCache.remove(this.grayId);
        imageCache.remove(this.sharpenId);
        imageCache.remove(this.binarySmallId);
        imageCache.remove(this.brightSmallId);
        imageCache.remove(this.graySmallId);
        imageCache.remove(this.sharpenSmallId);
        imageCache.remove(this.getUprightId());
        imageCache.flush();
        Log.i("RoiBitmap", "END removeAllCache");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(this.points, flags);
        dest.writeString(this.bmpId);
        // The filter is written as its ordinal, with -1 marking null, to match the read in the
        // Parcel constructor.
        dest.writeInt(this.filter == null ? -1 : this.filter.ordinal());
        dest.writeInt(this.degree);
        dest.writeString(this.uprightId);
        dest.writeString(this.sharpenId);
        dest.writeString(this.binaryId);
        dest.writeString(this.brightId);
        dest.writeString(this.grayId);
        dest.writeString(this.uprightSmallId);
        dest.writeString(this.sharpenSmallId);
        dest.writeString(this.binarySmallId);
        dest.writeString(this.brightSmallId);
        dest.writeString(this.graySmallId);
    }

    /**
     * Makes new Point objects, so changing the copy leaves the stored points alone. Throws if
     * points is null.
     */
    public Point[] copyPoints() {
        Point[] newPoints = new Point[points.length];

        for (int index = 0, len = points.length; index < len; index++) {
            newPoints[index] = new Point(points[index].x, points[index].y);
        }
        return newPoints;
    }
}
