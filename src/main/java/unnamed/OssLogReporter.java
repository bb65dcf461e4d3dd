/*
 * Buffers comma-separated statistics lines into on-disk log stores and periodically uploads them
 * as one JSON POST. Callers go through report or reportItem, which add a ",$" terminator and route
 * each line by ReportType either to the persistent store or to the instant store, which also
 * schedules an upload. An UploadTask flushes and rotates the stores, then passes the collected
 * files through mergeFiles, which sums mergeable 7851/7856 item lines per day. It then reads the
 * resulting merge files into one body, posts it on the IO scheduler, and deletes or keeps the
 * files depending on the parsed reply. The singleton shares the cached annotation map, the cached
 * base info and the pendingUpload slot across these runs.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Joiner;
import com.zhengwu.wuhan.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import moai.oss.KvDefine;
import moai.oss.OssDefine;
import moai.oss.ReportType;
import moai.oss.WwDataSubmitBroadCast;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class OssLogReporter {

    /**
     * Sent as the "os" field of the base info; it joins brand, model, release and the ROM name
     * with fixed separators.
     */
    public static final String OS = Build.BRAND + "_" + Build.MODEL + "__" + Build.VERSION.RELEASE + "&&" + BrandUtil.getRomName();
    public static final String VERSION = String.valueOf(AppUtils.getFullVersion());
    /**
     * Appends the platform's default "http.agent" property to the app version and is sent as the
     * User-Agent header on every upload.
     */
    private static final String USER_AGENT = "WeworkLocal/" + VERSION + " " + System.getProperty("http.agent");

    /**
     * Created eagerly when the class loads, so the constructor reads AppUtils.appContext at that
     * moment, and the context must already be set by then.
     */
    private static OssLogReporter instance = new OssLogReporter();
    private String mFilePath = PathProvider.getFilePath();
    private LogFileStore persistentLog = new LogFileStore(mFilePath);
    /**
     * Immediate-upload lines go to a separate store whose base path has an "_instant" suffix,
     * apart from the persistent lines.
     */
    private LogFileStore instantLog = new LogFileStore(mFilePath + "_instant");
    private OkHttpClient httpClient = new OkHttpClient();
    /**
     * Built once by buildBaseInfo; the same object is reused and only its clitime and vid are
     * overwritten on each upload.
     */
    private JSONObject baseInfo;
    /**
     * Filled lazily by loadAnnotations and kept for the life of the process; keys are KvReport
     * item names and OssReport task ids.
     */
    private Map<String, Object> annotationMap;
    private UploadTask uploadTask = new UploadTask(false);
    private UploadTask instantUploadTask = new UploadTask(true);
    /**
     * Holds a task that ran while the persistent store had no files; the upload pipeline reposts
     * it after the next request finishes.
     */
    private UploadTask pendingUpload;

    /**
     * Copy of one KvReport annotation; mergeFiles reads only the merge flag, which decides whether
     * matching lines are summed per day or written unchanged.
     */
    class KvItem {
        int logId;
        String itemName;
        boolean fixed;
        boolean merge;

        KvItem(int logId, String itemName, boolean fixed, boolean merge) {
            this.logId = logId;
            this.itemName = itemName;
            this.fixed = fixed;
            this.merge = merge;
        }
    }

    class OssLogItem {
        int logId;
        String taskId;
        boolean fixed;

        OssLogItem(int logId, String taskId, boolean fixed) {
            this.logId = logId;
            this.taskId = taskId;
            this.fixed = fixed;
        }
    }

    /**
     * Clears old files once whenever the stored "version" marker differs from the constant, so a
     * fresh install, which reads the default 0, also clears them. In debug mode it also logs full
     * request and response bodies.
     */
    private OssLogReporter() {
        SharedPreferences prefs = AppUtils.appContext.getSharedPreferences("osslog_info", Context.MODE_PRIVATE);
        //to clear old osslog files.
        int saveVersion = prefs.getInt("version", 0);
        if (saveVersion != 20170714) {
            persistentLog.clearOldFiles();
            prefs.edit().putInt("version", 20170714).apply();
            LogUtil.log(Log.INFO, "WwOssClient", "clear old files, version: 20170714");
        }

        OkHttpClient.Builder hcb = new OkHttpClient.Builder();
        if (AppUtils.debugMode) {
            hcb.addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(final String message) {
                    LogUtil.log(Log.DEBUG, "WwOssClient", message);
                }
            }).setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        // Replaces the plain client from the field initializer, so the logging interceptor applies
        // only to the client used for uploads.
        httpClient = hcb.build();
    }

    public static OssLogReporter getInstance() {
        return instance;
    }


    /**
     * 保存上报内容至日志文件
     *
     * @param content 逗号分割的日志内容
     * @param type    是否即时上报
     */
    public void report(String content, ReportType type) {
        // The ",$" terminator is required, because isKvLine and isOssLine both reject a line whose
        // last field is not "$".
        enqueue(content + ",$", type);
    }

    /**
     * 上报数据项
     *
     * @param logId     写入日志第三项的id
     * @param itemName  数据项名称，非法字符替换为_
     * @param itemValue 数据项的值
     * @param type      是否即时上报
     */
    public void reportItem(int logId, String itemName, double itemValue, ReportType type) {
        boolean isStandardName = Pattern.compile("[A-Za-z0-9_|$-]+").matcher(itemName).matches();
        // Only flags the problem: a name that is 64 characters or longer but uses only allowed
        // characters is still sent unchanged.
        ErrorReporter.check("invalid itemName: " + itemName, isStandardName && itemName.length() < 64);
        if (!isStandardName) {
            // Each run of disallowed characters becomes a single underscore, so "cpu load%"
            // becomes "cpu_load_".
            itemName = Pattern.compile("[^A-Za-z0-9_|$-]+").matcher(itemName).replaceAll("_");
        }
        // Produces seven fields with "$" last, which is what isKvLine expects. Field 3 is the item
        // name used for the annotation lookup, and field 4 is the value that gets summed.
        enqueue("7851," + nowSeconds() + "," + logId + "," + itemName + "," + itemValue + "," + AccountManager.getVid() + ",$", type);
    }

    /**
     * 将上报日志保存: 即时{@link #instantLog} 非即时{@link #persistentLog}
     *
     * @param content 数据逗号分割的日志
     * @param type    即时or非即时
     */
    private void enqueue(String content, ReportType type) {
        ReportType realType = type;
        // NORMAL writes to the persistent store without merge or flush. Any other type except
        // IMMEDIATELY_UPLOAD writes there with both flags set.
        boolean needMerge = realType != ReportType.NORMAL;
        boolean needFlush = realType != ReportType.NORMAL;
        boolean instantUpload = realType == ReportType.IMMEDIATELY_UPLOAD;
        if (instantUpload) {
            // Instant lines are always merged and flushed before scheduling, so the upload task
            // can rotate them right away.
            instantLog.write(content, true, true);
            scheduleInstantUpload();
        } else {
            persistentLog.write(content, needMerge, needFlush);
        }
    }

    public void flush() {
        persistentLog.flush();
        instantLog.flush();
    }

    public void scheduleUpload() {
        // A regular upload replaces any queued instant upload; scheduleInstantUpload likewise
        // skips posting while the regular task is scheduled, so at most one of the two is normally
        // waiting.
        ThreadUtil.remove(instantUploadTask);
        ThreadUtil.postDelayed(uploadTask, 1 * 1000);
    }

    private void scheduleInstantUpload() {
        if (!ThreadUtil.isScheduled(uploadTask)) {
            ThreadUtil.postDelayed(instantUploadTask, 1 * 1000);
        }
    }

    /**
     * 合并日志文件：将逗号分割的kv日志按天聚合后写入merge文件，其余日志原样写入
     *
     * @param files 数据日志
     */
    private void mergeFiles(List<File> files) {
        // Returning here creates no destination file, so the caller's later listFiles("merge")
        // sees only older merge files.
        if (files == null || files.size() == 0) {
            return;
        }
        // The name carries the current epoch second, so merges in different seconds never
        // overwrite each other's output.
        File destFile = new File(mFilePath + "_" + nowSeconds() + "_merge");
        BufferedWriter writer = null;
        StringBuilder mergeLog = new StringBuilder();
        mergeLog.append("merge: {");
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(destFile)));
            Map<String, Double> kvMap = new HashMap<String, Double>();
            // May throw NoSuchFieldException in debug mode; the outer catch then deletes the
            // destination and rethrows.
            Map<String, Object> annotations = loadAnnotations();
            int fileIndex = 0;
            int totalLength = 0;
            String line;
            //遍历所有文件生成kvMap，不需聚合的日志直接写入destFile
            for (File file : files) {
                fileIndex++;
                totalLength += file.length();
                if (fileIndex > 1) {
                    mergeLog.append(", ");
                }
                mergeLog.append(file.getName()).append(" : ").append(file.length()).append("bytes");
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                    //读取单文件的每一项
                    while ((line = reader.readLine()) != null) {
                        // A trimmed line such as "7851,ts,id,name,1.0,vid,$" splits into seven
                        // fields, while an empty line splits into [""] and matches neither check.
                        String[] items = line.split(",");
                        if (isKvLine(items)) {
                            // Looks up by field 3. If that name maps to an OssLogItem or to
                            // nothing, the loop below searches the KvItems by name, and an unknown
                            // name defaults to being merged.
                            Object value = annotations.get(items[3]);
                            boolean needMerge;
                            if (!(value instanceof KvItem)) {
                                needMerge = true;
                                for (Object item : annotations.values()) {
                                    if (item instanceof KvItem) {
                                        KvItem kvItem = (KvItem) item;
                                        if (kvItem.itemName.equals(items[3])) {
                                            needMerge = kvItem.merge;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                needMerge = ((KvItem) value).merge;
                            }
                            if (needMerge) {
                                aggregateKv(items, kvMap);
                            } else {
                                writer.write(line);
                                writer.newLine();
                            }
                        } else if (isOssLine(items)) {
                            writer.write(line);
                            writer.newLine();
                        } else if (!TextUtils.isEmpty(line)) {
                            String errMsg = "merge illegal kv/osslog: " + line;
                            LogUtil.log(Log.WARN, "WwOssClient", errMsg);
                            // Malformed non-empty lines are reported and dropped; they are not
                            // copied into the destination.
                            ErrorReporter.check(errMsg, false);
                        }
                    }
                } finally {
                    try {
                        // Closing here per file keeps one reader open at a time, even though the
                        // outer loop goes through many files.
                        reader.close();
                    } catch (Exception e) {
                    }
                }
            }
            mergeLog.append(", total: ").append(totalLength).append("bytes}");
            //将kv按天聚合的数据写入destFile
            for (String kv : kvMap.keySet()) {
                double value = kvMap.get(kv);
                // The key holds five fields (field 0, day of year, field 2, item name, field 5),
                // and restoreKv re-inserts the summed value as field 4.
                String kvLine = restoreKv(kv.split(","), value);
                if (value <= 0) {
                    LogUtil.log(Log.WARN, "WwOssClient", "make sure value is expected: " + kvLine);
                }
                if (!TextUtils.isEmpty(kvLine)) {
                    String[] items = kvLine.split(",");
                    double doubleVal = Double.parseDouble(items[4]);
                    //保存为7856
                    if (doubleVal - (int) doubleVal == 0.0 && doubleVal < 500) {
                        items[0] = "7856";
                        items[4] = (int) doubleVal + "";
                        writer.write(Joiner.on(",").join(items) + ",$");
                    } else {
                        writer.write(kvLine + ",$");
                    }
                    writer.newLine();
                }
            }
        } catch (Exception e) {
            LogUtil.logWithThrowable(Log.WARN, "WwOssClient", "merge file error!!", e);
            ErrorReporter.checkWithThrowable("merge file error!!", false, e);
            // The writer is closed before the delete so the partial file can be removed. The
            // caller relies on the rethrown exception to keep its source files for the next run.
            try {
                writer.close();
            } catch (Exception ignored) {
            }
            destFile.delete();
            throw new RuntimeException(e);
        } finally {
            try {
                writer.close();
            } catch (Exception e) {
            }
            // This runs after the catch as well, so a failed merge logs a destination length of 0
            // for the deleted file.
            mergeLog.append(", to: {").append(destFile.getName()).append(" : ").append(destFile.length()).append("bytes}");
            LogUtil.log(Log.INFO, "WwOssClient", mergeLog.toString());
        }
    }


    /**
     * 聚合数据（kvMap）
     *
     * @param kv    日志item项
     * @param kvMap 聚合数据容器
     */
    private void aggregateKv(String[] kv, Map<String, Double> kvMap) {
        // Any parse or index failure is reported and the line is skipped, so one bad line does not
        // stop the whole merge.
        try {
            String logId = kv[0];
            String timeStamp = kv[1];
            String userId = kv[2];
            String itemName = kv[3];
            String value = kv[4];
            String ci = kv[5];
            long ts = Long.parseLong(timeStamp);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(ts * 1000);
            // Grouping uses the local calendar's day of year from the seconds timestamp, so
            // entries from the same day with identical other fields collapse into one key.
            String key = logId + "," + calendar.get(Calendar.DAY_OF_YEAR) + "," + userId + "," + itemName + "," + ci;
            double doubleVal = Double.parseDouble(value);
            ErrorReporter.check("value is less than 0: " + doubleVal, doubleVal >= 0);
            double sum;
            if (kvMap.containsKey(key)) {
                sum = kvMap.get(key) + doubleVal;
            } else {
                sum = doubleVal;
            }
            // Rounds each running sum to two decimals, so 0.1 + 0.2 is stored as 0.3 instead of
            // 0.30000000000000004.
            sum = Math.round(sum * 100) / 100.0;
            kvMap.put(key, sum);
        } catch (Exception e) {
            String errMsg = "trasform kv failed: " + Arrays.toString(kv);
            LogUtil.logWithThrowable(Log.WARN, "WwOssClient", errMsg, e);
            ErrorReporter.checkWithThrowable(errMsg, false, e);
        }
    }

    /**
     * 从{@link #aggregateKv} 的聚合数据kv中提取
     *
     * @param kv    聚合数据Key
     * @param value 聚合数据Value
     * @return 日志数据
     */
    private String restoreKv(String[] kv, double value) {
        // Returns null when the key cannot be parsed, and mergeFiles skips such entries through
        // its isEmpty check.
        String line = null;
        try {
            String logId = kv[0];
            String days = kv[1];
            String userId = kv[2];
            String itemName = kv[3];
            String ci = kv[4];
            Calendar calendar = Calendar.getInstance();
            // The other calendar fields keep the current date, so the year is the current one and
            // the time is fixed at 12:00:00.000 local.
            calendar.set(Calendar.DAY_OF_YEAR, Integer.parseInt(days));
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long timestamp = calendar.getTimeInMillis() / 1000;
            line = logId + "," + timestamp + "," + userId + "," + itemName + "," + value + "," + ci;
        } catch (Exception e) {
            String errMsg = "restore kv failed: " + Arrays.toString(kv);
            LogUtil.logWithThrowable(Log.WARN, "WwOssClient", errMsg, e);
            ErrorReporter.checkWithThrowable(errMsg, false, e);
        }
        return line;
    }

    /**
     * Requires exactly seven fields with "$" last and tag 7851 or 7856, which matches the layout
     * written by reportItem.
     */
    private boolean isKvLine(String[] kv) {
        return kv.length == 7
                && "$".equals(kv[6])
                && ("7851".equals(kv[0]) || "7856".equals(kv[0]));
    }

    /**
     * Checks only the final field, so any line ending in ",$" qualifies, including kv lines with
     * the wrong field count.
     */
    private boolean isOssLine(String[] osslog) {
        return "$".equals(osslog[osslog.length - 1]);
    }

    /**
     * 构建base数据
     *
     * @return base数据
     */
    private JSONObject buildBaseInfo() {
        // The fields that do not change are built once. The IMEI is read twice, once for
        // "deviceid" and once for "imei".
        if (baseInfo == null) {
            JSONObject tmp = new JSONObject();
            tmp.put("appid", 19);
            tmp.put("appversion", VERSION);
            tmp.put("authtype", 1);
            tmp.put("channelid", 0);
            tmp.put("device", Build.BRAND + "_" + Build.MODEL);
            tmp.put("deviceid", AppUtils.getImei());
            tmp.put("imei", AppUtils.getImei());
            tmp.put("os", OS);
            tmp.put("platform", 1);
            tmp.put("svrversion", AppUtils.getServerVersion());
            baseInfo = tmp;
        }
        // Refreshed on every call, so each upload carries its own send time and the current vid.
        baseInfo.put("clitime", nowSeconds());
        baseInfo.put("vid", AccountManager.getVid());
        return baseInfo;
    }

    private Headers buildHeaders() {
        Headers.Builder hb = new Headers.Builder();
        hb.add("osver", Build.VERSION.RELEASE);
        hb.add("appver", VERSION);
        hb.add("beta", "0");
        hb.add("channelId", String.valueOf(AppUtils.CHANNEL_ID));
        hb.add("User-Agent", USER_AGENT);
        hb.add("Accept-Encoding", "deflate");
        hb.add("Content-Type", "application/json; charset=UTF-8");
        return hb.build();
    }


    /**
     * 记录所有 added in moai.oss.KvDefine 及 moai.oss.OssDefine 中添加的上报item
     *
     * @return 所有利用反射拿到的Annotation（added in moai.oss.KvDefine 及 moai.oss.OssDefine）
     * @throws NoSuchFieldException
     */
    private Map<String, Object> loadAnnotations() throws NoSuchFieldException {
        // The cached map is returned even if an earlier load failed partway, because a failure
        // outside debug mode still leaves annotationMap set.
        if (annotationMap != null) {
            return annotationMap;
        }
        annotationMap = new HashMap<String, Object>();
        try {
            //反射拿到所有 added in moai.oss.KvDefine 中添加的上报item
            for (KvDefine item : KvDefine.values()) {
                // Reads the annotation from the enum constant's public field, since enum constants
                // are fields of their enum class.
                KvReport ann = KvDefine.class.getField(item.name()).getAnnotation(KvReport.class);
                if (ann != null) {
                    annotationMap.put(ann.itemName(), new KvItem(ann.logId(), ann.itemName(), ann.fixed(), ann.merge()));
                }
            }
            //所有 added in moai.oss.OssDefine 中添加的上报item
            for (OssDefine item : OssDefine.values()) {
                OssReport ann = OssDefine.class.getField(item.name()).getAnnotation(OssReport.class);
                if (ann != null) {
                    annotationMap.put(ann.taskId(), new OssLogItem(ann.logId(), ann.taskId(), ann.fixed()));
                }
            }
        } catch (Exception e) {
            if (AppUtils.debugMode) {
                // In debug mode a reflection failure surfaces as an exception; otherwise it is
                // only logged and merging falls back to treating unknown names as mergeable.
                throw e;
            }
            LogUtil.logWithThrowable(Log.WARN, "WwOssClient", "get kv/osslog annotation failed", e);
        }
        return annotationMap;
    }

    private long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 构建上报任务，并执行上报
     * 1., 处理持久化数据：merge-》转换成uploadable数据=-》rotate+merge
     * 2., 上报数据：1，异常时重试；2，上报成功清除缓存；3，还有重试的，继续上传
     */
    class UploadTask implements Runnable {
        /**
         * Tells this run whether to rotate the persistent store; instant runs rotate only the
         * instant store.
         */
        boolean instant;

        UploadTask(boolean instant) {
            this.instant = instant;
        }

        @Override
        public void run() {
            if (!persistentLog.hasFiles()) {
                // With no persistent files, the run parks itself instead of uploading. A parked
                // non-instant task is not replaced by an instant one.
                if (pendingUpload == null || pendingUpload.instant) {
                    // a pending non-instant task is kept in preference to an instant one
                    pendingUpload = this;
                }
                return;
            }

            final long taskStart = SystemClock.elapsedRealtime();
            LogUtil.log(Log.INFO, "WwOssClient", "start to upload kvlog, instant: " + instant);

            // Flushes first so that buffered lines reach the files that rotate and listFiles then
            // pick up.
            persistentLog.flush();
            instantLog.rotate("tmp"); //暂存log

            if (!instant) { //非即时上传=》上传时暂存log
                persistentLog.rotate("tmp");
            }
            // Picks up "tmp" files from this and earlier runs, plus "merge" files left behind by
            // failed uploads, so they are all merged again into one new file.
            List<File> files = persistentLog.listFiles("merge", "tmp");
            if (files.size() == 0) {
                LogUtil.log(Log.WARN, "WwOssClient", "no files to upload!");
                persistentLog.clearUploaded();
                return;
            }
            try {
                mergeFiles(files);
            } catch (RuntimeException e) {
                // mergeFiles has already deleted its partial output, and returning before
                // deleteFiles keeps the source files for a later run.
                return;
            }
            LogFileStore.deleteFiles(files);    // delete merged files

            // After the sources are deleted, only merge output remains, including older merge
            // files whose upload returned -1.
            final List<File> mergedFiles = persistentLog.listFiles("merge");
            if (mergedFiles.size() == 0) {
                LogUtil.log(Log.ERROR, "WwOssClient", "no merge files to upload!");
                persistentLog.clearUploaded();
                return;
            }
            final StringBuilder contentBuilder = new StringBuilder(1024);
            BufferedReader reader = null;
            for (File file : mergedFiles) {//读取merge文件每一个item
                try {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));

                    String line;
                    while ((line = reader.readLine()) != null) {
                        String[] items = line.split(",");
                        if (isKvLine(items) || isOssLine(items)) {
                            // Drops the trailing ",$" and joins the lines with CRLF, so "a,b,$"
                            // becomes "a,b\r\n" in logcontent.
                            contentBuilder.append(line.substring(0, line.lastIndexOf(","))).append("\r\n");
                        } else if (!TextUtils.isEmpty(line)) {
                            String errMsg = "upload illegal kv/osslog: " + line;
                            LogUtil.log(Log.WARN, "WwOssClient", errMsg);
                            ErrorReporter.check(errMsg, false);
                        }
                    }
                } catch (IOException e) {
                    // ignore
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            // ignore
                        }
                    }
                }
            }
            // Measures file preparation separately from the network request for the final timing
            // log line.
            final long prepareSpent = SystemClock.elapsedRealtime() - taskStart;

            final JSONObject payload = new JSONObject();
            payload.put("baseinfo", buildBaseInfo());
            // logsize is the character count of the content, not its encoded byte count.
            payload.put("logsize", contentBuilder.length());
            payload.put("logcontent", contentBuilder.toString());
            LogUtil.log(Log.VERBOSE, "WwOssClient", "upload kv/osslog:\n" + contentBuilder);

            final long requestStart = SystemClock.elapsedRealtime();
            // The request runs on the IO scheduler, while the result handling below runs on the
            // main scheduler.
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;" +
                            " charset=UTF-8"), payload.toJSONString().getBytes());
                    Request request = new Request.Builder().
                            url("https://oss.example/cgi-bin/oss_log?inputf=json&func=OssLog&inputc=utf-8&outputc=utf-8").
                            headers(buildHeaders()).
                            post(requestBody).
                            build();
                    try {
                        // A failure here is passed to onError, and onErrorReturn turns it into a
                        // null reply.
                        String resp = httpClient.newCall(request).execute().body().string();
                        subscriber.onNext(resp);
                    } catch (Exception e) {
                        LogUtil.logWithThrowable(Log.WARN, "WwOssClient", "upload kv/osslog failed", e);
                        subscriber.onError(e);
                    }
                }
            }).

                    subscribeOn(ThreadPools.getIoScheduler()).

                    onErrorReturn(new Func1<Throwable, String>() {
                        @Override
                        public String call(Throwable throwable) {
                            // Returning null lets the chain continue, and the first map then
                            // returns -1 for it, which keeps the files.
                            LogUtil.logWithThrowable(Log.WARN, "WwOssClient", "upload kv/osslog failed", throwable);
                            return null;
                        }
                    }).

                    observeOn(ThreadPools.getMainScheduler()).

                    map(new
                                Func1<String, Integer>() {
                        @Override
                        public Integer call(String s) {
                            // Returns 0 when errCode is 0, and 1 for a server error or a body
                            // without a result object. An empty, null or unparseable response returns -1.
                            if (!TextUtils.isEmpty(s)) {
                                Object parsed;
                                try {
                                    parsed = JSON.parse(s);
                                } catch (Exception e) {
                                    LogUtil.logWithThrowable(Log.WARN, "WwOssClient", "parse kv/osslog response failed", e);
                                    return -1;
                                }
                                // A reply that parses to a JSON array or a scalar is treated like
                                // a reply without a result and gives 1.
                                JSONObject json = parsed instanceof JSONObject ? (JSONObject) parsed : null;
                                if (json != null) {
                                    JSONObject r = json.getJSONObject("result");
                                    if (r != null) {
                                        int errCode = r.getIntValue("errCode");
                                        final String msg = r.getString("message");
                                        if (errCode == 0) {
                                            return 0;
                                        } else {
                                            String errMsg = "upload kv/osslog response error, errCode: " + errCode + ", msg: " + msg;
                                            LogUtil.log(Log.WARN, "WwOssClient", errMsg);
                                            ErrorReporter.check(errMsg, false);
                                            return 1;
                                        }
                                    }
                                }
                                return 1;
                            }
                            return -1;
                        }
                    }).

                    map(new
                                Func1<Integer, Void>() {
                        @Override
                        public Void call(Integer ret) {
                            // Codes 0 and 1 fall through into the -1 case after deleting the
                            // uploaded files. Only -1 and unknown codes keep them for the next
                            // run.
                            switch (ret) {
                                case 0:
                                case 1:
                                    // remove upload files
                                    LogFileStore.deleteFiles(mergedFiles);
                                case -1:
                                default:
                                    // do nothing, files will upload in next time
                                    break;
                            }

                            // Runs on every outcome, including -1.
                            persistentLog.clearUploaded();

                            long now = SystemClock.elapsedRealtime();
                            LogUtil.log(Log.INFO, "WwOssClient", "finish upload request, ret: " + ret + ", instant: " +
                                    instant + ", prepare: " + prepareSpent + "ms, request: " +
                                    (now - requestStart) + "ms, total: " + (now - taskStart) + "ms");

                            // Reposts the parked task only after this request finishes, so a
                            // parked run does not start while this one is in progress.
                            if (pendingUpload != null) {
                                ThreadUtil.postDelayed(pendingUpload, 1 * 1000);
                                pendingUpload = null;
                            }

                            return null;
                        }
                    }).

                    subscribe();
        }
    }

    public void showNotification() {
        NotificationManager manager = (NotificationManager) AppUtils.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "channel_sumbitlog";
        String channelName = "数据项上报";
        int importance = NotificationManager.IMPORTANCE_LOW;
        // Creates the channel before the notification that posts to it; IMPORTANCE_LOW governs how
        // the notification is presented.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(channelName);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.enableVibration(true);
        channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        manager.createNotificationChannel(channel);
        // Tapping the notification sends a broadcast to WwDataSubmitBroadCast. FLAG_CANCEL_CURRENT
        // replaces any earlier pending intent for the same request code.
        Notification nt = new NotificationCompat.Builder(AppUtils.appContext)
                .setContentTitle(AppUtils.userName + channelName)
                .setContentText("触摸上报统计数据")
                .setSmallIcon(R.drawable.icon_notification)
                .setContentIntent(PendingIntent.getBroadcast(AppUtils.appContext, 0, new Intent(AppUtils.appContext,
                        WwDataSubmitBroadCast.class).setAction("com.tencent.moai.DATA_LOG_SUBMIT"), PendingIntent.FLAG_CANCEL_CURRENT))
                .setChannelId(channelId)
                .setAutoCancel(true)
                .build();
        // cancelNotification removes it with the same id.
        AppUtils.getNotificationManager().notify(10086, nt);
    }

    public void cancelNotification() {
        AppUtils.getNotificationManager().cancel(10086);
    }
}
