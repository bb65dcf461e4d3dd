package com.tencent.wework.common.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An album folder of the phone, or a merged list of all images or all videos: its name, its
 * kind (1 images, 2 videos) and its items, newest first.
 */
public class AlbumBucket {

    public String mBucketName;
    public int type;
    public int count;
    public List<AlbumContentItem> mContentList = new ArrayList<AlbumContentItem>();

    public void setBucketName(String name) {
        this.mBucketName = name;
    }

    public List<AlbumContentItem> getImageList() {
        return mContentList;
    }

    /**
     * Also sets count.
     */
    public void setImageList(List<AlbumContentItem> list) {
        this.mContentList = list == null ? new ArrayList<AlbumContentItem>() : list;
        this.count = this.mContentList.size();
    }
}
