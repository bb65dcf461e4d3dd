/*
 * Provides process-wide lazy access to the emoji database DAO, the custom emoji store and the
 * emoji cache directory, each created on first request. getEmojiDao opens the database helper
 * first; when that fails it hands back a storage built without a helper.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.common.utils.FileUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class EmojiManager {

	private static String emojiDir = null;
	private EmojiManagerImpl customEmojiStore;
	static volatile EmojiManager instance = null;

	/**
	 * Double-checked locking; the volatile field makes the constructed instance visible to other
	 * threads.
	 */
	public static EmojiManager getInstance() {
		if(instance == null){
			synchronized (EmojiManager.class) {
				if(instance == null){
					instance = new EmojiManager();
				}
			}
		}
		return instance;
	}

	private final int initialCapacity = 4;
	private final float loadFactor = (float) 0.75;
	private HashMap<String, SoftReference<Object>> softCache = null;
	private EmojiDbHelper dbHelper = null;
	private EmojiInfoStorage emojiDao = null;
	
	/**
	 * 拿到DAO去操作数据库
	 */
	public static EmojiInfoStorage getEmojiDao() {
		if (getInstance().emojiDao == null) {
			getInstance().initDbHelper();
			// This fallback storage is not stored, so each later call tries to open the database
			// again.
			if (getInstance().dbHelper == null) {
				return new EmojiInfoStorage(null);
			}
			getInstance().emojiDao = new EmojiInfoStorage(getInstance().dbHelper);
		}
		return getInstance().emojiDao;
	}
	
	/**
	 * 初始化数据库
	 */
	public static void initDbHelper(){
		if (getInstance().dbHelper == null) {
			EmojiDbHelper tempDbHelper = null;
			try {
				tempDbHelper = new EmojiDbHelper(AppUtils.context);
			} catch (Exception e) {
				if (tempDbHelper != null) {
					tempDbHelper.close();
				}
				LogUtil.warn("MicroMsg.emoji.SubCoreEmoji","getIndexByPhone ",  e);
				return;
			}
			if(tempDbHelper != null){
				getInstance().dbHelper = tempDbHelper;
			}
		}
	}
	
	/**
	 * 获取缓存“路径emoji”中的文件目录
	 */
	public static String getEmojiDir() {
		// The path is cached once non-empty; an empty result is fetched again on the next call.
		if(TextUtils.isEmpty(emojiDir)){
			emojiDir = FileUtil.getSubDirPath("emoji");
		}
		return emojiDir;
	}
	/**
	 * 拿到自定义表情目录管理
	 */
	public static EmojiManagerImpl getCustomEmojiStore() {
		// Created on first call and reused for the life of the singleton.
		if(getInstance().customEmojiStore== null){
			getInstance().customEmojiStore = new EmojiManagerImpl();
		}
		return getInstance().customEmojiStore;
	}

	/**
	 * Warms the emoji store once the conversation list is laid out: the groups to show are built
	 * from the database and their covers start loading in the background.
	 */
	public void preload() {
		getCustomEmojiStore().getGroupsToShow();
	}
}
