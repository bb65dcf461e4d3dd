package unnamed;

import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * The payload of a message item that the list views read through a MessageItem: its file and
 * the keys that download it, the mail tips and the failed outgoing file notice.
 */
public interface IMessageItem {

    WwRichmessage.FileMessage getFileMessage();

    WwRichmessage.FileMessage getFileContent();

    boolean isComplex();

    /** The file type icon. */
    int getDisplayType();

    long getEncryptFileSize();

    byte[] getAesKey();

    byte[] getEncryptKey();

    byte[] getRandomKey();

    byte[] getSessionId();

    byte[] getKeyA();

    byte[] getKeyB();

    byte[] getKeyC();

    /** The thumbnail ids that the file's cache keys use. */
    String getFileNameRaw();

    String getFileExtRaw();

    /** The size to download: the encrypted size when there is one. */
    long getFileSize2();

    WwMail.NewMailTips getNewMailTips();

    WwRichmessage.OutFileSendFailMsg getOutFileSendFailMsg();
}
