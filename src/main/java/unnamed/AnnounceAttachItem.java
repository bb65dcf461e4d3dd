/*
 * Immutable holder for one announcement attachment: a local file path, a display name and a
 * preformatted size text, set once in the constructor and only read afterwards.
 */
package unnamed;

/**
 * 公告里的一个附件：本地文件路径、显示的名字和大小文字。
 */
public class AnnounceAttachItem {
    private final String filePath;

    private final String name;

    private final String sizeText;

    public AnnounceAttachItem(String filePath, String name, String sizeText) {
        this.filePath = filePath;
        this.name = name;
        this.sizeText = sizeText;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getName() {
        return name;
    }

    public String getSizeText() {
        return sizeText;
    }
}
