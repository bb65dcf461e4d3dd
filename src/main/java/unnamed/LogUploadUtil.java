/*
 * Gathers the app's diagnostic logs into zip archives, prunes old log files, and writes plain-text
 * debug, profile and timeline records. collectLogs checks and sets the static uploading flag, then
 * zips the java log directory on a background thread. On a worker thread it has the native layer
 * dump its clog file, zips it, and hands both zip paths to the callback. Both zips share one name
 * from buildLogFileName, prefixed java- and c-, under PathProvider.getLogZipDir. ANR traces are
 * copied into the java log directory only while zipping, then removed, and most failures surface
 * as empty-string paths.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.WwNetworkUtils;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwAllconfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogUploadUtil {
	public interface LogCallback {
		void onLogCollected(String javaLogPath, String clogPath);
	}
	
	/**
	 * Set by collectLogs and cleared only in the background task's finally block, so a request
	 * made while a collection is running is dropped rather than queued.
	 */
	private static boolean uploading = false;
	
	/**
	 * 删除三天前的log数据
	 */
	public static void deleteOutTimeFiles(){
		LogUtil.log(Log.INFO, "LogUploadUtil", "deleteOutTimeFile");
		
		long curTime = System.currentTimeMillis();
		// Three MMdd stamps for today, yesterday and the day before, since 86400000 ms is one day.
		// For example, if today formats as 0315 the stamps are 0315, 0314 and 0313, and any java
		// log file whose name contains none of them is deleted.
		String prefix0 = DateUtils3.formatDateOrDefault(curTime, "MMdd");
		String prefix1 = DateUtils3.formatDateOrDefault(curTime - 86400000L, "MMdd");
		String prefix2 = DateUtils3.formatDateOrDefault(curTime - 172800000L, "MMdd");

		try {
			//分别将java/clog下的过期文件删除
			deleteExpiredFiles("src_log/java", prefix0, prefix1, prefix2);
			// The clog directory is not pruned by date; it is instead passed to limitFileCount
			// with a cap of 5.
			FileUtil.limitFileCount(FileUtil.getSubDirPath("src_log/clog"), 5);
		} catch (Throwable t) {
			// Any failure is only logged, so a cleanup call never throws to its caller.
			LogUtil.logWithThrowable(Log.WARN, "LogUploadUtil", "deleteOutTimeFile", t);
		}
	}
	
	/**
	 * 开启线程生成zip文件并回调
	 */
	public static synchronized void collectLogs(final LogCallback callback) {
		// Only this check-and-set is synchronized; the flag is reset later on the background
		// thread once the job ends.
		if (uploading) {
			return;
		}

		uploading = true;

		ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // Log writing is suspended while files are read and zipped and resumed
                    // afterwards; collectLogFile catches its own exceptions, so resume is reached
                    // in the normal flow.
                    LogUtil.suspend();
                    collectLogFile(callback);
                    LogUtil.resume();
                } catch (Exception e) {
                    // ignored...
                } finally {
                    uploading = false;
                }
            }
        });
	}
	
	/**
	 * Deletes through File.delete and then also runs an rm command on the same path via
	 * AppUtils.execCommand. The result is true whenever neither step throws, even if nothing
	 * existed to delete.
	 */
	public static boolean deleteFile(String sPath) {
		boolean flag = false;
		try {
			File file = new File(sPath);
			if (file.exists()) { // 判断文件是否存在
				file.delete(); // 删除文件
			}
			AppUtils.execCommand("rm " + sPath);
			flag = true;
		} catch (Throwable e) {
			// ignored.
		}
		return flag;
	}
	
	/**
	 * The java zip is built on the calling background thread, while the clog dump and its zip run
	 * through ThreadUtil.runOnWorker. The callback fires on that worker with both zip paths,
	 * either of which is empty when missing or failed. With a null callback only the java zip is
	 * made.
	 */
	private static void collectLogFile(final LogCallback callback) {
		try {
			// One name is computed up front so both archives share it, e.g. java-<name>.zip and
			// c-<name>.zip.
			final String logName = buildLogFileName();
			final String javaZipPath = collectJavaLogZip(logName);
			
			if(callback != null) {
				ThreadUtil.runOnWorker(new Runnable() {
					
					@Override
					public void run() {
						String filePath = "";
						try {
							filePath = collectClogFile();
							filePath = packZipFile(filePath, logName);
						} catch (Exception e) {
							LogUtil.logWithThrowable(Log.WARN, "LogUploadUtil", "collectClogFile", e);
							// A partly collected clog file is removed, and the callback still runs
							// with an empty clog path.
							deleteFile(filePath);
							filePath = "";
						}

						callback.onLogCollected(javaZipPath, filePath);
					}
				});
			}
		} catch (Exception e) {
			LogUtil.logWithThrowable(Log.WARN, "LogUploadUtil", "collectLogFile", e);
		}
	}
	/**
	 * Returns empty for an empty source path. Otherwise it zips the source to c-<name>.zip,
	 * deletes the source, and reports the zip path only if the archive file exists.
	 */
	private static String packZipFile(String path, String name) throws Exception{
		
		String savePath = "";

		if(path == null || path.equals("")){
			return savePath;
		}
		
		savePath = getZipPath("c-" + name);
		ZipUtil.zipFile(path, savePath, false);
		deleteFile(path);

		if (new File(savePath).exists()) {
			return savePath;
		} else {
			return "";
		}
	}
	/**
	 * Asks the native Application layer to write its logs to clog.txt in the clog directory.
	 * Returns that path, or empty if the call reports failure or no file appears.
	 */
	public static String collectClogFile() throws IOException{
		String path = getClogDirPath();
		FileUtil.createFileIfAbsent(new File(path));
		boolean success = Application.getInstance().CollectLogs(path);
		if (!success || !FileUtil.isFileExist(path)) {
			return "";
		}
		return path;
	}
	private static String getClogDirPath() throws IOException {
		final String path = FileUtil.getSubDirPath("src_log/clog");
		FileUtil.createFileIfAbsent(new File(path));
		// The file name is appended without a separator, as with every other getSubDirPath result
		// in this class.
		return path + getClogFileName();
	}
	private static String getClogFileName() {
		return "clog.txt";
	}
	/**
	 * Unlike collectJavaLogZip, zips the whole src_log tree, and a zip failure is only logged; the
	 * result then depends on whether the archive file exists.
	 */
	public static String collectLog(String name) throws Exception {
		String logPath = FileUtil.getSubDirPath("src_log");
		
		// hasFiles is false for a missing or empty directory, so no archive is attempted.
		if(!hasFiles(new File(logPath))){
			return "";
		}
		
		String savePath = getZipPath(name);
		// ANR traces are copied into the java log directory so they land inside the zip, and are
		// deleted after zipping.
		String anrPath = copyAnrTraces();
		try {
			ZipUtil.zipFile(logPath, savePath, false);
		} catch (Throwable t) {
			LogUtil.logWithThrowable(Log.WARN, "LogUploadUtil", "collectLog", t);
		}
		// 删除anr文件
		FileUtil.deleteRecursively(new File(anrPath));
		// 删除clog_bin文件
		final String clogBinPath = FileUtil.getSubDirPath("src_log/clog") + "log.bin";
		// Any log.bin in the clog directory is removed after every collection attempt, whether or
		// not zipping succeeded.
		if (FileUtil.isFileExist(clogBinPath)) {
			deleteFile(clogBinPath);
		}
		if (new File(savePath).exists()) {
			return savePath;
		} else {
			return "";
		}
	}
	
	/**
	 * Rebuilds the anr subdirectory of the java logs from /data/anr. It first tries the whole
	 * directory; if that copy reports failure it tries the app-specific traces file, then the
	 * generic traces.txt. The directory path is returned even when every copy fails; only a throw
	 * yields empty.
	 */
	public static String copyAnrTraces() {
		String aftPath = "";
		try {
			aftPath = FileUtil.getSubDirPath("src_log/java") + "anr";
			FileUtil.deleteRecursively(new File(aftPath));

			boolean result = FileUtil.copyDir("/data/anr", aftPath);
			if (!result) {
				String outPath = aftPath + "/" + "traces_com.tencent.wework.txt";
				result = FileUtil.copyFile("/data/anr/" + "traces_com.tencent.wework.txt", outPath);
				if (!result) {
					outPath = aftPath + "/" + "traces.txt";
					FileUtil.copyFile("/data/anr/" + "traces.txt", outPath);
				}
			}
		} catch (Throwable e) {
			aftPath = "";
		}
		return aftPath;
	}
	
	public static String collectJavaLogZip(String name) throws Exception {
		String logPath = FileUtil.getSubDirPath("src_log/java");
		
		if(!hasFiles(new File(logPath))){
			return "";
		}
		
		String savePath = getZipPath("java-" + name);
		if(savePath == null){
			return "";
		}
		
		String anrPath = copyAnrTraces();
		
		// Exceptions from zipping propagate to the caller here, unlike in collectLog.
		ZipUtil.zipFile(logPath, savePath, false);

		// 删除anr文件
		FileUtil.deleteRecursively(new File(anrPath));

		if (new File(savePath).exists()) {
			return savePath;
		} else {
			return "";
		}
	}

	public static boolean hasFiles(File file){
		if (file != null && file.exists()) {
            // listFiles returns null for a plain file or an unreadable directory, which counts as
            // no files.
            File[] files = file.listFiles();
            return files != null && files.length != 0;
		}
		return false;
	}

	/**
	 * The zip path is only checked for the java- marker; the directory is then emptied of every
	 * entry, not just the ones in that zip. Subdirectories are removed only when already empty,
	 * since File.delete does not recurse. Returns false only for a null or non-java zip path.
	 */
	public static boolean deleteUploadedJavaLogs(String zipPath) {
		if (zipPath == null || zipPath.indexOf("java-") < 0) {
			return false;
		}
		String path = FileUtil.getSubDirPath("src_log/java");
		File file = new File(path);
		if (!file.exists()) {
			return true;
		}

		String[] pathes = file.list();
		if (pathes == null || pathes.length == 0) {
			return true;
		}

		StringBuilder sbPath = new StringBuilder();
		for (String name : pathes) {
			if (name == null) {
				continue;
			}
			sbPath.setLength(0);
			sbPath.append(FileUtil.getSubDirPath("src_log/java"));
			sbPath.append(name);

			File temp = new File(sbPath.toString());
			if (temp.exists()) {
				boolean result = temp.delete();
				Log.d("logUpload", "delete " + sbPath.toString() + " " + result);
			}
		}
		return true;
	}

	/**
	 * Produces android-<yyyy.MM.dd-HH:mm:ss>-<Build.BRAND>-<AppUtils.lastStartTime>, so the colons
	 * of the time format end up in the zip file names.
	 */
	public static String buildLogFileName(){
		StringBuilder name  = new StringBuilder("android-");
		CharSequence time = DateFormat.format("yyyy.MM.dd-HH:mm:ss", System.currentTimeMillis());
		name.append(time);
		name.append("-");
		name.append(Build.BRAND);
		name.append("-");
		name.append(AppUtils.lastStartTime);
		return name.toString();
	}
	
	private static String getZipPath(String name){
		StringBuilder savePath = new StringBuilder();
		savePath.append(PathProvider.getLogZipDir());
		savePath.append("/");
		savePath.append(name);
		savePath.append(".zip");
		return savePath.toString();
	}
	
	/**
	 * 删除目录path下, 文件名不包含任一给定字符串的所有文件
	 */
	private static void deleteExpiredFiles(String path, String keepStamp0, String keepStamp1, String keepStamp2){
		String logPath = FileUtil.getSubDirPath(path);
		File file = new File(logPath);
		if(!file.exists()){
			return;
		}
		
		String[] filenames = file.list();
		if(filenames == null || filenames.length == 0){
			return;
		}
		
		StringBuilder sbPath = new StringBuilder();
		for(String name : filenames){
			// Matching is by substring anywhere in the name, so a file is kept if any one stamp
			// appears in it.
			if(name.contains(keepStamp0) || name.contains(keepStamp1) || name.contains(keepStamp2)){
				continue;
			}
			
			sbPath.setLength(0);
			sbPath.append(FileUtil.getSubDirPath(path));
			sbPath.append(name);
			
			File temp = new File(sbPath.toString());
			if(temp.exists()){
				boolean result = temp.delete();
				Log.d("logUpload", "delete " + sbPath.toString() + " " + result);
			}
		}
	}

	/**
	 * Overwrites the debug info file with one entry per line. The entries are app debug info,
	 * storage, memory, root and accessibility state, system properties, ROM name and the corp
	 * inner domain list.
	 */
	public static void writeDebugInfo() {
		File debugFile = new File(PathProvider.getDebugInfoFilePath());
		List<String> lines = new ArrayList<String>();
		lines.add(WeworkUtil.getDebugInfo());
		lines.add("sdcard->");
		lines.add(DeviceUtil.getSdcardInfo());
		lines.add("devicemem->");
		lines.add(DeviceUtil.getDeviceMemInfo());
		{
			final StringBuilder sb = new StringBuilder();
			final boolean isRooted = DeviceUtil.isRooted();
			sb.append("root->").append(isRooted);
			lines.add(sb.toString());

            // [0]: 辅助功能是否开启, [1]: 触摸浏览是否开启
            final boolean[] accessibilityState = DeviceUtil.getAccessibilityState();
            lines.add("isAccessibilityEnabled:" + accessibilityState[0]);
            lines.add("isExploreByTouchEnabled:" + accessibilityState[1]);
		}

		{
			lines.add(DeviceUtil.getSystemProperties().toString());
		}

		{
			lines.add("ROM: " + BrandUtil.getRomName());
		}


		{
			final StringBuilder sb = new StringBuilder();
			final WwAllconfig.systemconfig sc = SettingEngine.getSystemConfig();
			if (sc != null && sc.corpinnerdomainlist != null) {
				for (WwAllconfig.CorpInnerDomainItem item : sc.corpinnerdomainlist) {
					// Items are appended back to back with no separator.
					sb.append(item);
				}
			}
			lines.add("\n\ncorp inner domainlist->\n" + sb);
		}

		writeLines(debugFile, lines);
	}

	/**
	 * Truncates the file before writing; null or empty entries are skipped rather than written as
	 * blank lines.
	 */
	private static void writeLines(File fileToWrite, List<String> lines) {
		if (lines == null || lines.size() == 0 || fileToWrite == null) {
			LogUtil.log(Log.WARN, "LogUploadUtil", "writeLogFileClear. invalid param");
			return;
		}

		BufferedWriter bw = null;

		try {
			bw = new BufferedWriter(new FileWriter(fileToWrite));

			for (final String line : lines) {
				if (!TextUtils.isEmpty(line)) {
					bw.write(line);
					bw.newLine();
				}
			}
		} catch (Exception e) {
			LogUtil.logWithThrowable(Log.ERROR, "LogUploadUtil", "writeLogFile failed: " + fileToWrite, e);
		} finally {
			try {
				bw.close();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Replaces the file's contents with the text in one write; empty text leaves the file
	 * untouched.
	 */
	private static void writeText(File fileToWrite, String text) {
		if (TextUtils.isEmpty(text) || fileToWrite == null) {
			LogUtil.log(Log.WARN, "LogUploadUtil", "writeLogFileClear. invalid param");
			return;
		}

		BufferedWriter bw = null;

		try {
			bw = new BufferedWriter(new FileWriter(fileToWrite));

			bw.write(text);
		} catch (Exception e) {
			LogUtil.logWithThrowable(Log.ERROR, "LogUploadUtil", "writeLogFile failed: " + fileToWrite, e);
		} finally {
			try {
				bw.close();
			} catch (Exception ignored) {
			}
		}
	}
	
	/**
	 * The timestamp is taken at call time, but the line is built and appended one second later via
	 * runDelayed. The network, foreground, activity and fragment fields therefore reflect the
	 * state at write time.
	 */
	public static void appendTimeLine(final String event, final String log) {
		final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		ThreadUtil.runDelayed(new Runnable() {
            @Override
            public void run() {
                File file = new File(PathProvider.getTimeLineFilePath());
                // Fields are tab-separated in a fixed order and end with a newline, so each call
                // adds exactly one record line.
                StringBuilder builder = new StringBuilder(128);
                builder.append(event);
                builder.append("\t").append(timestamp);
                builder.append("\t").append(log);
                builder.append("\t").append(WwNetworkUtils.getNetworkTypeName());
                builder.append("\t").append(AppForegroundUtils.isForeground() ? "foreground" : "background");

                Activity topActivity = ActivityTracker.getInstance().getTopActivity();
                builder.append("\t").append(topActivity == null ? "null" : topActivity.getClass().getSimpleName());

                List<Fragment> fragmentList = ActivityTracker.getInstance().getAllFragments();
                int size = fragmentList.size();
                builder.append("\t").append("[");
                for(int i = 0; i < size; i++) {
                    if(i != 0) {
                        builder.append(", ");
                    }
                    builder.append(fragmentList.get(i).getClass().getSimpleName());
                }
                builder.append("]");

                builder.append("\t").append(AppUtils.lastStartTime);
                builder.append("\t").append(AppUtils.lastActiveTime);

                builder.append("\t").append(AppUtils.getFullVersion());
                builder.append("\t").append("07c4be4");
                builder.append("\t").append("78178");
                builder.append("\t").append("4");
                builder.append("\t").append(AppUtils.appType);
                builder.append("\t").append(AppUtils.userName);
                builder.append("\n");

                BufferedWriter bw = null;

                try {
                    // Opened in append mode, so the timeline grows across calls.
                    bw = new BufferedWriter(new FileWriter(file, true));
                    bw.write(builder.toString());
                } catch (Exception e) {
                    LogUtil.log(Log.ERROR, "LogUploadUtil", "timeLineIt. write log err: " + e + ". " + log);
                } finally {
                    if (bw != null) {
                        try {
                            bw.close();
                        } catch (IOException e) {
                            // ignored.
                        }
                    }
                }
            }
        }, 1000L);
	}

	/**
	 * Writes the current profile under one heading, then every profile from GetAllProfiles under
	 * another, replacing the file's previous contents.
	 */
	public static void writeProfileInfo() {
		File debugFile = new File(PathProvider.getProfileInfoFilePath());
		StringBuilder sb = new StringBuilder();
		Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();

		sb.append("[Current Profile]").append("\n");
		appendProfile(sb, profile);

		sb.append("[All Profiles]").append("\n");

		for (Profile p : Application.getInstance().GetProfileManager().GetAllProfiles()) {
			appendProfile(sb, p);
		}

		writeText(debugFile, sb.toString());
	}

	/**
	 * A null profile writes nothing, and missing corp or user info is printed as null. acctid
	 * bytes are decoded with the platform default charset.
	 */
	private static void appendProfile(StringBuilder builder, Profile profile) {
		if (profile != null) {
			final GrandLogin.CorpBriefInfo corpBriefInfo = profile.GetCorpBriefInfo();
			final Common.UserInfo userInfo = profile.getUserInfo();
			builder.append("vid: ").append(profile.vid()).append("\t");
			builder.append("corpid: ").append(corpBriefInfo != null ? corpBriefInfo.corpid : null).append("\t");
			builder.append("gid: ").append(userInfo != null ? userInfo.gid : null).append("\t");
			builder.append("acctid: ").append(userInfo != null ? new String(userInfo.acctid) : null).append("\n");
		}
	}
}
