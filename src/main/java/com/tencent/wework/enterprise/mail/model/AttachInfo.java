/*
 * Holds the data of one mail attachment: name, paths, size, type, expiry, download URL and key.
 * Every field defaults to an empty string or zero, except the bitmap and the key, which start
 * null. Apart from plain get/set, there is the size text and the thumbnail, which is decoded
 * lazily on first request and cached in the instance.
 */
package com.tencent.wework.enterprise.mail.model;

import android.graphics.Bitmap;

import com.tencent.wework.common.utils.FileUtil;
import com.zhengwu.wuhan.R;

import unnamed.ImageUtils;
import unnamed.WeworkUtil;
import unnamed.AppUtils;

public class AttachInfo {
	
	/**
	 * The target pixel size for decoded thumbnails, read once from the dimension resource when the
	 * class loads.
	 */
	public static final int thumbnailSize = AppUtils.getDimensionPixelSize2(R.dimen.compose_attach_icon_size);

	public static enum FileType {
		FILE, IMAGE, VIDEO, FAVORITE, WWFTN
	}
	
	private String id = "";
	private String mailId = "";
	private String name ="";
	public String extension ="";
	private String filePath ="";
	private long size =0;
	private String fileExtension ="";
	private String thumbnailPath = "";
	private Bitmap thumbnailBitmap = null;
	/**
	 * A raw int type kept separate from fileType; it is only set and read through its accessors.
	 */
	private int type = 0;
	private FileType fileType = FileType.FILE;
	private long expire = 0;
	private String downloadUrl = "";
	private String iconUrl = "";
	private byte[] aesKey = null;
	
    /** The size as the mail page shows it, e.g. 1.5M. */
    public String extensionText() {
        return FileUtil.formatFileSize(size);
    }

    public String getName(){
		return name;
	}
	public void setName(String name){
		this.name = name;
	}
	
	public String getFilePath(){
		return filePath;
	}	
	
	public void setFilePath(String filePath){
		this.filePath = filePath;
	}	
	
	public long getSize(){
		return size;
	}
	
	public void setSize(long size) {
		this.size = size;
	}
	
	public String getThumbnailPath(){
		return thumbnailPath;
	}
	
	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}
	
	public int getType() {
		return type;
	}
	
	public void setType(final int type) {
		this.type = type;
	}
	
	public Bitmap getThumbnailBitmap() {
		// Decoding happens only while no bitmap is cached, so a bitmap passed to
		// setThumbnailBitmap is returned as it is.
		if(thumbnailBitmap == null) {
			// The image is sampled down toward thumbnailSize instead of being decoded at full
			// size.
			this.thumbnailBitmap = ImageUtils.decodeSampledFile(this.thumbnailPath, AttachInfo.thumbnailSize, null);
            // When decoding gives nothing, for example for an empty or missing thumbnailPath, a
            // type icon chosen from the file name is cached instead, so later calls do not retry
            // the decode.
            if(thumbnailBitmap == null){
                thumbnailBitmap = ImageUtils.getBitmapFromResource(WeworkUtil.getFileTypeIcon(getName()));
            }
        }
		return this.thumbnailBitmap;
	}
	
	/**
	 * Passing null clears the cache, so the next getThumbnailBitmap decodes again.
	 */
	public void setThumbnailBitmap(final Bitmap thumbnailBitmap) {
		this.thumbnailBitmap= thumbnailBitmap;
	}
	
	public String getId() {
		return id;
	}
	
	public void setId(final String id) {
		this.id = id;
	}
	
	public String getFileExtension() {
		return fileExtension;
	}
	
	public void setFileExtension(final String fileExtension) {
		this.fileExtension = fileExtension;
	}
	
	public String getMailId() {
		return mailId;
	}
	public void setMailId(final String mailId) {
		this.mailId = mailId;
	}
	
	public FileType getFileType() {
		return this.fileType;
	}
	
	public void setFileType(final FileType fileType) {
		this.fileType = fileType;
	}
	
	public long getExpire() {
		return this.expire;
	}
	
	public void setExpire(final long expire) {
		this.expire = expire;
	}
	
	public String getDownloadUrl() {
		return this.downloadUrl;
	}
	
	public void setDownloadUrl(final String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	
	public void setIconUrl(final String iconUrl) {
		this.iconUrl = iconUrl;
	}
	
	public byte[] getAesKey() {
		return this.aesKey;
	}
	
	public void setAesKey(final byte[] aesKey) {
		this.aesKey = aesKey;
	}
}
