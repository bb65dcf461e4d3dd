/*
 * Provides static helpers that compress and decompress byte arrays in zlib format through Deflater
 * and Inflater, and that write a file or directory tree into a zip archive. The array methods log
 * and return null on failure. zipFile creates the target, walks the source with addToZip, and
 * closes the streams even when copying throws. decompress relies on the caller to supply the
 * uncompressed length.
 */
package unnamed;

import com.tencent.wework.common.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 压缩解压缩工具类
 */
public class ZipUtil {

    /** 压缩数组
     */
    public static byte[] compress(byte[] datas){
        // Deflates the whole input, collecting as many bytes as the stream needs.
        // Returns null on exception.
        byte[] output = null;
        try {
            // end() in the finally frees the native memory the Deflater holds, even when deflating
            // throws.
            Deflater compresser = new Deflater();
            try {
                compresser.setInput(datas);
                compresser.finish();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] temp = new byte[1024 * 4];
                // Since finish() marked the input complete, the loop drains output in 4 KB pieces
                // until the end of the stream has been written.
                while (!compresser.finished()) {
                    int len = compresser.deflate(temp);
                    bos.write(temp, 0, len);
                }
                output = bos.toByteArray();
            } finally {
                compresser.end();
            }
        } catch (Exception e) {
            Logger2.warn("ZipUtil","zipArray"+e.getMessage());
        }
        return output;
    }

    /** 解压数组
     * @param datas 待解压的数组
     * @param dataLength 解压后的数组长度
     * @return 解压后的数组
     */
    public static byte[] decompress(byte[] datas, int dataLength){
        byte[] output = null;

        try {
            Inflater decompresser = new Inflater();
            try {
                decompresser.setInput(datas, 0, datas.length);
                // dataLength must be the exact uncompressed size; a single inflate call fills at
                // most that many bytes.
                byte[] result = new byte[dataLength];
                decompresser.inflate(result);
                output = result;
            } finally {
                // Frees the Inflater's native memory on both success and failure.
                decompresser.end();
            }
        } catch (Exception e) {
            Logger2.warn("ZipUtil","unZipArray"+e.getMessage());
        }
        return output;
    }

    /**
     * 压缩文件
     * @param resFileName 需要压缩的文件/文件夹
     * @param zipFileName 压缩后的文件路径
     * @param recursive   是否将根目录下的相对路径全部压缩
     */
    public static void zipFile(String resFileName, String zipFileName, boolean recursive) throws Exception {
        FileOutputStream out = null;
        ZipOutputStream zipOut = null;
        try {
            File zipFile = new File(zipFileName);
            FileUtil.createFileIfAbsent(zipFile);
            out = new FileOutputStream(zipFileName);
            zipOut = new ZipOutputStream(out);
            File file = new File(resFileName);
            // The parent path plus a separator becomes the fixed base, so entry names start at the
            // source's own name. Example: with recursive true, /a/b/docs holding x.txt yields the
            // entry docs/x.txt.
            addToZip(file.getParent() + File.separator, file.getName(), recursive, zipOut);
        } finally {
            // finish() writes the archive's central directory before close; closing zipOut also
            // closes out, so the second close has no effect.
            if (zipOut != null) {
                zipOut.finish();
                zipOut.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * 将文件添加到压缩包
     * @param baseDir   需要压缩的文件/文件夹所在目录
     * @param entryName 需要压缩的文件/文件夹名称
     * @param recursive    是否将根目录下的相对路径全部压缩
     * @param out    zip文件输出流
     */
    private static void addToZip(String baseDir, String entryName, boolean recursive, ZipOutputStream out) throws Exception {
        if (out == null) {
            return;
        }

        FileInputStream in = null;
        ZipEntry entry = null;
        // baseDir stays fixed through the recursion while entryName grows by one path segment per
        // level, so together they always form the real path.
        File file = new File(baseDir + entryName);
        if (file.isFile()) {
            try {
                // With recursive true the relative path is kept as the entry name; otherwise
                // FileUtil.getFileName decides it.
                String fileName = recursive ? entryName : FileUtil.getFileName(entryName);
                entry = new ZipEntry(fileName);
                in = new FileInputStream(file);
                out.putNextEntry(entry);
                int count;
                byte data[] = new byte[1024 * 4];
                while ((count = in.read(data)) != -1) {
                    out.write(data, 0, count);
                }
            } finally {
                if (out != null) {
                    try {
                        // closeEntry runs even after a failed copy, and its own error is ignored
                        // so the input stream still gets closed.
                        out.closeEntry();
                    } catch (Exception ex) {

                    }
                }
                if (in != null) {
                    in.close();
                }
            }
        } else {
            String list[] = file.list();
            // An empty directory still gets an entry whose name ends in the separator, so it
            // appears in the archive.
            if (list.length <= 0) {
                // 空文件夹的处理
                out.putNextEntry(new ZipEntry(entryName + File.separator));
                out.closeEntry();
            }
            // Each child recurses with the same baseDir, adding files and subdirectories depth
            // first.
            for (int i = 0; i < list.length; i++) {
                addToZip(baseDir, entryName + File.separator + list[i], recursive, out);
            }
        }
    }

    @Override
    public void finalize() throws Throwable {

    }
}
