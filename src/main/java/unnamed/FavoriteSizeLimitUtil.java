/*
 * Checks favorites against a 500 MB per-file limit, which is 500 × 1024 × 1024 = 524,288,000
 * bytes. showFileSizeError tests one entity and, when it is too large, shows a confirm dialog with
 * the matching message. filterUnderSizeLimit keeps only the messages within the limit.
 */
package unnamed;

import android.app.Activity;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 收藏大小限制工具
 */
public class FavoriteSizeLimitUtil {
    /**
     * 显示超过单个文件大小时的错误提示
     * @return true 文件过大, false 没有错误
     */
    public static boolean showFileSizeError(CollectionEntity limit,Activity activity){
        String iRet=null;
        // The per-file check comes first. A contentType 6 entity with any single file over the
        // limit gets the chat-file message. Otherwise, an mFileTotalSize over 524,288,000 gets the
        // single-file message.
        if (isChatFileTooLarge(limit))
        {
            iRet = AppUtils.getString(R.string.favorite_chat_file_too_large_fail);
        }
        else if (limit.mFileTotalSize > 500L * 1024 * 1024)
        {
            iRet = AppUtils.getString(R.string.favorite_single_file_too_large_fail);
        }
        boolean success=false;
        if (iRet != null)
        {
            DialogUtil.showConfirmDialog(activity , null, iRet, AppUtils.getString(R.string.common_ok), null);
            // Despite the variable's name, true here means an error was found and the dialog was
            // shown.
            success = true;
        }
        return success;
    }

    private static boolean isChatFileTooLarge(CollectionEntity limit){
        boolean iRet=false;
        // Any entity that is not contentType 6, or has no fileSizeList, counts as not too large.
        // The loop stops at the first oversize entry.
        if (limit.contentType == 6 && limit.fileSizeList!=null)
        {
            for(long size : limit.fileSizeList)
            {
                if (size > 500L * 1024 * 1024)
                {
                    iRet = true;
                    break;
                }
            }
        }
        return iRet;
    }

    /**
     * 文件大小不超过500M
     */
    public static List<MessageItem2> filterUnderSizeLimit(List<MessageItem2> limits){
        List<MessageItem2> froms=new ArrayList<MessageItem2>();
        if(limits!=null){
            Iterator<MessageItem2> iterator=limits.iterator();
            while (iterator.hasNext()) {
                MessageItem2 from=iterator.next();
                // A file of exactly 524,288,000 bytes is kept, because the test is <=. A null
                // input list gives an empty new list.
                if (from.getFileSize() <= 500L * 1024 * 1024) {
                    froms.add(from);
                }
            }
        }
        return froms;
    }
}
