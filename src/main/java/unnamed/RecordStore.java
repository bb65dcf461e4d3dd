/*
 * Persists CSGroupRecord objects as encrypted, compressed files in the app's private directory and
 * reads them back grouped by request type. save serializes, compresses and encrypts a record into
 * a file named from subId, appUseScene and the current time, then trims the oldest file of that
 * name group. getGroups decrypts every file in the directory, leaves out unreadable ones, and
 * merges the records of request types 0, 1 and 2 into one record each, paired with the paths they
 * came from. init must run before save or getGroups, since both reach mContext.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.riskscanner.turingmm.core.protocol.CSGroupRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordStore
{
    private Context mContext;
    private boolean mInit = false;

    private static final LazyHolder<RecordStore> instance = new LazyHolder<RecordStore>()
    {
        @Override
        protected RecordStore create()
        {
            return new RecordStore();
        }
    };

    public static RecordStore getInstance()
    {
        return instance.get();
    }

    public void init(Context context)
    {
        this.mContext = context;
        mInit = true;
    }

    public boolean isInit()
    {
        return mInit;
    }

    public void save(int subId, int appUseScene, CSGroupRecord csGroupRecord)
    {
        // Order is serialize, compress, encrypt; readRecord undoes it in reverse, so the two must
        // change together.
        byte[] datas = CompressUtil.compress(csGroupRecord.toByteArray());
        byte[] encDatas = CipherUtil.encrypt(datas, CipherUtil.getKey());
        if (encDatas != null) {
            String path = newFilePath(subId, appUseScene);
            if (!TextUtils.isEmpty(path)) {
                FileUtil.writeFile(path, encDatas);
                // Trimming runs after the write, so the new file is counted: with two files of
                // this prefix present, a third save makes three and the oldest is deleted, leaving
                // two.
                String deletePath = findOldestPath(subId, appUseScene);
                if (!TextUtils.isEmpty(deletePath)) {
                    File file = new File(deletePath);
                    file.delete();
                }
            }
        }
    }

    private String findOldestPath(int subId, int appUseScene)
    {
        String result = "";
        String prefix = filePrefix(subId, appUseScene);
        File rootDir = mContext.getDir("turingmm", Context.MODE_PRIVATE);
        if (rootDir == null) {
            return result;
        }
        File[] files = rootDir.listFiles();
        if (files == null) {
            return result;
        }
        List<File> targetFiles = new ArrayList<>();
        for (File file : files) {
            if (file.getName().startsWith(prefix)) {
                targetFiles.add(file);
            }
        }
        // This first count uses startsWith, so prefix 12003 also counts files of prefix 120031;
        // the exact check below filters those out.
        if (targetFiles.size() <= 2) {
            return result;
        }
        List<Long> targetLongNums = new ArrayList<>();
        for (File file : targetFiles) {
            String[] tmpSplices = file.getName().split("_");
            // Only names of exactly prefix_number are kept; names with extra underscores or
            // another prefix are skipped.
            if ((tmpSplices.length == 2) && (tmpSplices[0].equals(prefix))) {
                targetLongNums.add(Long.parseLong(tmpSplices[1]));
            }
        }
        if (targetLongNums.size() <= 2) {
            return result;
        }
        // Ascending sort puts the smallest timestamp, the oldest file, first; its path is rebuilt
        // from that number.
        Collections.sort(targetLongNums);
        return rootDir.getAbsolutePath() + File.separator + prefix + "_" + targetLongNums.get(0);
    }

    private Map<String, CSGroupRecord> loadAll()
    {
        Map<String, CSGroupRecord> result = new HashMap<>();
        File rootDir = mContext.getDir("turingmm", Context.MODE_PRIVATE);
        if (rootDir == null) {
            return result;
        }
        File[] files = rootDir.listFiles();
        if (files == null) {
            return result;
        }
        // Every file in the directory is read regardless of prefix; any failure, a null from
        // readRecord or an exception while decoding, marks that file for deletion when the VM
        // exits instead of failing the whole load.
        for (File item : files) {
            try {
                CSGroupRecord csGroupRecord = readRecord(item.getAbsolutePath());
                if (csGroupRecord == null) {
                    throw new NullPointerException("csGroupRecord is null.");
                }
                result.put(item.getAbsolutePath(), csGroupRecord);
            } catch (Throwable throwable) {
                item.deleteOnExit();
            }
        }
        return result;
    }

    public Map<CSGroupRecord, List<String>> getGroups()
    {
        Map<String, CSGroupRecord> allGroupRecords = loadAll();
        Map<CSGroupRecord, List<String>> results = new HashMap<>();
        if (allGroupRecords.size() == 0) {
            return results;
        }
        // Only request types 0, 1 and 2 are grouped; records of any other type are loaded but left
        // out of the result.
        RecordBundle bundle = merge(allGroupRecords, 0);
        if (bundle != null) {
            results.put(bundle.record, bundle.files);
        }
        bundle = merge(allGroupRecords, 1);
        if (bundle != null) {
            results.put(bundle.record, bundle.files);
        }
        bundle = merge(allGroupRecords, 2);
        if (bundle != null) {
            results.put(bundle.record, bundle.files);
        }
        return results;
    }

    /**
     * Merges by mutation: the first matching record met in HashMap iteration order becomes the
     * base and the scenesUnits of each later match are appended to it, so which file's other
     * fields survive is not tied to file age; returns null when no record has this type.
     */
    private RecordBundle merge(Map<String, CSGroupRecord> allGroupRecords, int type)
    {
        if (allGroupRecords == null) {
            return null;
        }
        List<String> mappingFiles = new ArrayList<>();
        CSGroupRecord target = null;
        for (String key : allGroupRecords.keySet()) {
            CSGroupRecord value = allGroupRecords.get(key);
            if ((value == null) || (value.requestType != type)) {
                continue;
            }
            mappingFiles.add(key);
            if (target == null) {
                target = value;
                continue;
            }
            target.scenesUnits.addAll(value.scenesUnits);
        }
        if (target != null) {
            RecordBundle bundle = new RecordBundle();
            bundle.record = target;
            bundle.files = mappingFiles;
            return bundle;
        }
        return null;
    }

    private CSGroupRecord readRecord(String path)
    {
        // Returns null if decryption or decompression yields null; exceptions from reading or
        // decoding pass to the caller, where loadAll catches them.
        byte[] datas = CipherUtil.decrypt(FileUtil.readFile(path), CipherUtil.getKey());
        if (datas != null) {
            datas = CompressUtil.decompress(datas);
            if (datas != null) {
                CSGroupRecord csGroupRecord = new CSGroupRecord();
                csGroupRecord.readFrom(new JceInputStream(datas));
                return csGroupRecord;
            }
        }
        return null;
    }

    private String newFilePath(int subId, int appUseScene)
    {
        File rootDir = mContext.getDir("turingmm", Context.MODE_PRIVATE);
        // Files are named prefix_millis, so two saves with the same prefix in the same millisecond
        // get the same path.
        return (rootDir == null) ? ""
                : rootDir.getAbsolutePath() + File.separator + filePrefix(subId, appUseScene) + "_"
                + System.currentTimeMillis();
    }

    private String filePrefix(int subId, int appUseScene)
    {
        // For example subId 12 and appUseScene 3 give 12003.
        return subId + "00" + appUseScene;
    }

    /**
     * Pairs a merged record with the paths of every file folded into it; only merge creates it.
     */
    static class RecordBundle
    {
        public CSGroupRecord record;
        public List<String> files;

        private RecordBundle()
        {
        }
    }
}
