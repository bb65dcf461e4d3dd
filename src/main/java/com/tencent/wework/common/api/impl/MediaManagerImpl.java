/*
 * Creates this manager's player and recorder, each bound to the manager. On construction it also
 * empties the icon image cache whenever the version code stored beside it differs from the app's,
 * then records the current version. releaseCallbacks fires onRelease on a softly held callback
 * object if that object is still reachable.
 */
package com.tencent.wework.common.api.impl;

import com.tencent.wework.api.media.MediaCallbacks;
import com.tencent.wework.api.media.MediaManager;
import com.tencent.wework.api.media.MediaPlayer;
import com.tencent.wework.api.media.MediaRecorder;
import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.lang.ref.SoftReference;

import unnamed.AppUtils;
import unnamed.MediaPlayerImpl;
import unnamed.MediaRecorderImpl;

public class MediaManagerImpl implements MediaManager {

	public static enum MediaState {
		IDLE, PLAY, RECORD
	}

	private final MediaPlayer player;
	private final MediaRecorder recorder;

	/**
	 * Public current mode, starting at IDLE.
	 */
	public MediaState state = MediaState.IDLE;

	private static String getIconCacheDir() {
		return FileUtil.getSubDirPath("imagecache/icons");
	}

	public MediaManagerImpl() {
		player = new MediaPlayerImpl(this);
		recorder = new MediaRecorderImpl(this);

		// 版本号到了之后, 就清理全部的icon
		try {
			String confFilePath = getIconCacheDir() + "conf.prop";
			// A stored value that does not match the current version code triggers a full clear,
			// after which the current code is written so later constructions skip the clear.
			boolean needToClear = FileUtil.readFileInt(confFilePath) != AppUtils.getVersionCode();
			if (needToClear) {
				FileUtil.clearDirRecording(new File(getIconCacheDir()), null);
				FileUtil.writeFileInt(confFilePath, AppUtils.getVersionCode());
			}
		} catch (Exception e) {
		}
	}

	@Override
	public int getPriority() {
		return 1;
	}

	/**
	 * Does nothing if the reference is null or its referent has already been cleared.
	 */
	public static void releaseCallbacks(SoftReference<? extends MediaCallbacks> callbacks) {
		if (callbacks == null)
			return;
		MediaCallbacks referent = callbacks.get();
		if (referent == null)
			return;

		referent.onRelease();
	}
}
