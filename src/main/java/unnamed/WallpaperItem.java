package unnamed;

import com.tencent.wework.foundation.model.pb.WwAllconfig;

/**
 * One chat background of the picker: a bundled picture (builtIn, by resource) or one the server
 * offers (pic), with its state: 1 not downloaded, 2 downloading, 3 downloaded, 4 in use.
 */
public class WallpaperItem {

    public final boolean builtIn;
    public final boolean isBuiltIn;
    /** The bundled "none" item: a plain background without a picture. */
    public final boolean noPreviewImage;
    public final int resId;
    public final WwAllconfig.WallPaperPic pic;
    public final WwAllconfig.WallPaperPic wallpaper;
    public int status;
    /** Download progress, 0 to 1. */
    public float progress;

    private WallpaperItem(boolean builtIn, boolean noPreviewImage, int resId, WwAllconfig.WallPaperPic pic, int status, float progress) {
        this.builtIn = builtIn;
        this.isBuiltIn = builtIn;
        this.noPreviewImage = noPreviewImage;
        this.resId = resId;
        this.pic = pic;
        this.wallpaper = pic;
        this.status = status;
        this.progress = progress;
    }

    public static WallpaperItem createDefault() {
        return new WallpaperItem(true, true, 0, null, 3, 1f);
    }

    public static WallpaperItem createFromResource(int resId) {
        return new WallpaperItem(true, false, resId, null, 3, 1f);
    }

    public static WallpaperItem create(WwAllconfig.WallPaperPic pic, int status, float progress) {
        return new WallpaperItem(false, false, 0, pic, status, progress);
    }

    @Override
    public String toString() {
        return "WallpaperItem{builtIn=" + builtIn + ", resId=" + resId + ", status=" + status + ", progress=" + progress + "}";
    }
}
