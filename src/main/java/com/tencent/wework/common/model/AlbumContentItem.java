package com.tencent.wework.common.model;

/**
 * One picture or video of the phone's albums: its media id and paths, size, duration and the
 * kind of bucket it belongs to (1 images, 2 videos). The newest item sorts first.
 */
public class AlbumContentItem implements Comparable<AlbumContentItem> {

    private final int imageId;
    private final String imagePath;
    private final String videoPath;
    private final long size;
    private final long duration;
    private final int bucketType;
    private final long dateModified;
    /**
     * A new item is unselected; the album screen keeps the selection in its own items.
     */
    private boolean selected = false;

    public AlbumContentItem(int imageId, String imagePath, String videoPath, long size, long duration,
                            int bucketType, long dateModified) {
        this.imageId = imageId;
        this.imagePath = imagePath;
        this.videoPath = videoPath;
        this.size = size;
        this.duration = duration;
        this.bucketType = bucketType;
        this.dateModified = dateModified;
    }

    public int getImageId() {
        return imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public int getBucketType() {
        return bucketType;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int compareTo(AlbumContentItem other) {
        if (dateModified != other.dateModified) {
            return dateModified > other.dateModified ? -1 : 1;
        }
        return Integer.compare(other.imageId, imageId);
    }
}
