/*
 * Holds one voice message record as a row of the voiceinfo table and converts it to and from
 * database form. convertTo builds ContentValues holding only the columns whose bits are set in the
 * convert flag, so a caller picks a partial update by calling setConvertFlag first. convertFrom
 * fills every row field from a cursor by fixed column positions. The status field drives isRecving
 * and isSending, and the last modify time drives isRecvExpired. The convert flag and the forward
 * flag sit apart from the row fields: neither is written, read or cleared by the conversion and
 * reset methods.
 */
package com.tencent.mm.modelvoice;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.mm.sdk.platformtools.Log;

public class VoiceInfo{
    public static final String TABLE = "voiceinfo";
    public static final String TABLEINDEXNAME = "voiceinfomsgidindex";
    public static final String TABLEUNIQUEINDEXNAME = "voiceinfouniqueindex";
    public static final String TAG = "MicroMsg.VoiceInfo";
    
    public static final String USER_WEBVIEW_JSAPI = "_USER_FOR_WEBVIEW_JSAPI";
    public static final String USER_MEDIANOTE_LOCAL = "_USER_MEDIANOTE_LOCAL_";
    public static final String USER_THROWBOTTLE = "_USER_FOR_THROWBOTTLE_";
    /**
     * Seconds subtracted from the current time in seconds by isRecvExpired: 172800 / 86400 is two
     * days.
     */
    static final int MAX_UNFINISH_RECV_TIME = 172800;
    
    public static final int COL_ID_INVALID_VALUE = -1;

    /**
     * Row fields start as empty strings and zeros rather than null, so getters return non-null
     * strings until a setter or convertFrom stores a null.
     */
    public VoiceInfo() {
	reset();
    }

    /**
     * Current time is taken in whole seconds, so lastModifyTime is treated as seconds too.
     * Example: at now = 1,000,000 the cutoff is 827,200. A lastModifyTime of 827,199 is expired,
     * and 827,200 is not because the comparison is strict. A record whose lastModifyTime is still
     * 0 from reset counts as expired.
     */
    public boolean isRecvExpired() {
	long expireBefore = System.currentTimeMillis()/1000 - MAX_UNFINISH_RECV_TIME;
	Log.d(TAG,"isRecvExpired : last:" + lastModifyTime + " now:" + expireBefore );
	if (expireBefore > lastModifyTime) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Only statuses 5 and 6 count as receiving. STATUS_END_RECV is not included, so a finished
     * receive reads false here.
     */
    public boolean isRecving() {
	if (status == STATUS_BEGIN_RECV || status == STATUS_END_SYNC) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * The range check is exclusive at the bottom, so it matches only statuses 2 and 3, plus 8 from
     * the second test. Status 1, STATUS_BEGIN_RECORD, is not counted as sending.
     */
    public boolean isSending() {
	if ((status > STATUS_BEGIN_RECORD && status <= STATUS_END_RECORD)
		|| status == STATUS_CANCEL) {
	    return true;
	} else {
	    return false;
	}
    }

    public static final int STAT_BLACK = 97;
    public static final int STAT_FAILED = 98;
    public static final int STAT_FINISH_PROC = 99;
    public static final int STATUS_BEGIN_RECORD = 1;
    public static final int STATUS_BEGIN_SEND = 2;
    public static final int STATUS_END_RECORD = 3;
    public static final int STATUS_BEGIN_RECV = 5;
    public static final int STATUS_END_SYNC = 6;
    public static final int STATUS_CANCEL = 8;
    /**
     * STATUS_END_SEND, STATUS_END_RECV and STAT_FINISH_PROC all hold 99, so a status of 99 alone
     * does not say whether the record was sent or received.
     */
    public static final int STATUS_END_SEND = 99;
    public static final int STATUS_END_RECV = 99;
    public static final int FLAG_NULL_ID = -2;
    /**
     * Every FLAG_ value from FLAG_FILENAME up is a single distinct bit that convertTo tests with
     * &. -1 has all bits set, so it selects every column.
     */
    public static final int FLAG_ALL = -1;
    public static final int FLAG_FILENAME = 1;
    public static final int FLAG_USER = 2;
    public static final int FLAG_MSGID = 4;
    public static final int FLAG_OFFSET = 8;
    public static final int FLAG_FILENOWSIZE = 16;
    public static final int FLAG_TOTALLEN = 32;
    public static final int FLAG_STATUS = 64;
    public static final int FLAG_CREATETIME = 128;
    public static final int FLAG_LASTMODIFYTIME = 256;
    public static final int FLAG_CLIENTID = 512;
    public static final int FLAG_VOICELENGTH = 1024;
    public static final int FLAG_MSGLOCALID = 2048;
    public static final int FLAG_HUMAN = 4096;
    public static final int FLAG_NETTIMES = 8192;
    public static final int FLAG_FORMAT = 16384;
    public static final int FLAG_MSGSOURCE = 32768;
    public static final int FLAG_MSGFLAG = 65536;
    public static final int FLAG_MSGSEQ = 131072;
    public static final int FLAG_MASTERBUFID = 262144;
    public static final int FLAG_CHECKSUM = 524288;
    public static final String COL_FILENAME = "FileName";
    public static final String COL_USER = "User";
    public static final String COL_MSGID = "MsgId";
    public static final String COL_OFFSET = "NetOffset";
    public static final String COL_FILENOWSIZE = "FileNowSize";
    public static final String COL_TOTALLEN = "TotalLen";
    public static final String COL_STATUS = "Status";
    public static final String COL_CREATETIME = "CreateTime";
    public static final String COL_LASTMODIFYTIME = "LastModifyTime";
    public static final String COL_CLIENTID = "ClientId";
    public static final String COL_VOICELENGTH = "VoiceLength";
    public static final String COL_MSGLOCALID = "MsgLocalId";
    public static final String COL_HUMAN = "Human";
    public static final String COL_MSGSOURCE = "MsgSource";
    public static final String COL_MSGFLAG = "MsgFlag";
    public static final String COL_MSGSEQ = "MsgSeq";
    public static final String COL_MASTERBUFID = "MasterBufId";
    public static final String COL_CHECKSUM = "checksum";

    /**
     * Net times and voice format have no named columns of their own. convertTo writes them under
     * these two reserved columns, and convertFrom reads them back at positions 13 and 14.
     */
    public static final String COL_RESERVED1 = "reserved1"; // netTimes
    public static final String COL_RESERVED2 = "reserved2"; // VoiceFormat

    /**
     * Positions in the cursor that convertFrom reads. A query must list the columns in exactly
     * this order, from 0 to 19, or values land in the wrong fields.
     */
    public static final int INDEX_FILENAME = 0;
    public static final int INDEX_USER = 1;
    public static final int INDEX_MSGID = 2;
    public static final int INDEX_OFFSET = 3;
    public static final int INDEX_FILENOWSIZE = 4;
    public static final int INDEX_TOTALLEN = 5;
    public static final int INDEX_STATUS = 6;
    public static final int INDEX_CREATETIME = 7;
    public static final int INDEX_LASTMODIFYTIME = 8;
    public static final int INDEX_CLIENTID = 9;
    public static final int INDEX_VOICELENGTH = 10;
    public static final int INDEX_MSGLOCALID = 11;
    public static final int INDEX_HUMAN = 12;
    public static final int INDEX_NETTIMES = 13;
    public static final int INDEX_FORMAT = 14;
    public static final int INDEX_MSGSOURCE = 15;
    public static final int INDEX_MSGFLAG = 16;
    public static final int INDEX_MSGSEQ = 17;
    public static final int INDEX_MASTERBUFID = 18;
    public static final int INDEX_CHECKSUM = 19;

    private String fileName;
    private String user;
    private long msgSvrId;
    private String clientId;
    private int netOffset;
    private int fileNowSize;
    private int totalLen;
    private int status;
    private long createTime;
    private long lastModifyTime;
    private int voiceLength;
    private int msgLocalId;
    private String human;
    private int netTimes;
    private String voiceFormat;
    private String msgSource;
    private int msgFlag;
    private int msgSeq;
    private long masterBufId;
    private int checksum;

    /**
     * Defaults to FLAG_ALL, so a new instance writes every column. A mask set for one partial
     * update stays in force for later convertTo calls until it is set again.
     */
    private int flag = FLAG_ALL;
    /**
     * Not part of convertTo or convertFrom, so it is never stored in or loaded from the table by
     * this class.
     */
    private int forwardflag = 0;

    public void setConvertFlag(int flag) {
	this.flag = flag;
    }

    public int getConvertFlag() {
	return flag;
    }

    /**
     * Each column is put only when its bit is set in the convert flag. Example: a flag of
     * FLAG_STATUS | FLAG_LASTMODIFYTIME = 64 + 256 = 320 yields just Status and LastModifyTime,
     * which suits an update that leaves the other columns untouched. A flag of 0 yields empty
     * values.
     */
    public ContentValues convertTo() {
	ContentValues values = new ContentValues();

	// String fields go in as they are, so a null set through a setter is put as a null value for
	// that column.
	if ((flag & FLAG_FILENAME) != 0)
	    values.put(COL_FILENAME, getFileName());
	if ((flag & FLAG_USER) != 0)
	    values.put(COL_USER, getUser());
	if ((flag & FLAG_MSGID) != 0)
	    values.put(COL_MSGID, Long.valueOf(getMsgSvrId()));
	if ((flag & FLAG_OFFSET) != 0)
	    values.put(COL_OFFSET, Integer.valueOf(getNetOffset()));
	if ((flag & FLAG_FILENOWSIZE) != 0)
	    values.put(COL_FILENOWSIZE,
		    Integer.valueOf(getFileNowSize()));
	if ((flag & FLAG_TOTALLEN) != 0)
	    values.put(COL_TOTALLEN, Integer.valueOf(getTotalLen()));
	if ((flag & FLAG_STATUS) != 0)
	    values.put(COL_STATUS, Integer.valueOf(getStatus()));
	if ((flag & FLAG_CREATETIME) != 0)
	    values
		    .put(COL_CREATETIME, Long.valueOf(getCreateTime()));
	if ((flag & FLAG_LASTMODIFYTIME) != 0)
	    values.put(COL_LASTMODIFYTIME,
		    Long.valueOf(getLastModifyTime()));
	if ((flag & FLAG_CLIENTID) != 0)
	    values.put(COL_CLIENTID, getClientId());
	if ((flag & FLAG_VOICELENGTH) != 0)
	    values.put(COL_VOICELENGTH,
		    Integer.valueOf(getVoiceLength()));
	if ((flag & FLAG_MSGLOCALID) != 0)
	    values.put(COL_MSGLOCALID,
		    Integer.valueOf(getMsgLocalId()));
	if ((flag & FLAG_HUMAN) != 0)
	    values.put(COL_HUMAN, getHuman());
	if ((flag & FLAG_NETTIMES) != 0)
	    values
		    .put(COL_RESERVED1, Integer.valueOf(getNetTimes()));
	if ((flag & FLAG_FORMAT) != 0)
	    values.put(COL_RESERVED2, getVoiceFormat());
	if ((flag & FLAG_MSGSOURCE) != 0)
	    values.put(COL_MSGSOURCE, getMsgSource());
	if ((flag & FLAG_MSGFLAG) != 0)
	    values.put(COL_MSGFLAG, Integer.valueOf(getMsgFlag()));
	if ((flag & FLAG_MSGSEQ) != 0)
	    values.put(COL_MSGSEQ, Integer.valueOf(getMsgSeq()));
	if ((flag & FLAG_MASTERBUFID) != 0)
	    values
		    .put(COL_MASTERBUFID, Long.valueOf(getMasterBufId()));
	if ((flag & FLAG_CHECKSUM) != 0)
	    values.put(COL_CHECKSUM, Integer.valueOf(getCheckSum()));

	return values;
    }

    /**
     * Unlike convertTo, this ignores the convert flag and overwrites all twenty row fields from
     * the current cursor row. The caller must move the cursor onto a row first.
     */
    public void convertFrom(Cursor c) {
	setFileName(c.getString(INDEX_FILENAME));
	setUser(c.getString(INDEX_USER));
	setMsgSvrId(c.getLong(INDEX_MSGID));
	setNetOffset(c.getInt(INDEX_OFFSET));
	setFileNowSize(c.getInt(INDEX_FILENOWSIZE));
	setTotalLen(c.getInt(INDEX_TOTALLEN));
	setStatus(c.getInt(INDEX_STATUS));
	setCreateTime(c.getLong(INDEX_CREATETIME));
	setLastModifyTime(c.getLong(INDEX_LASTMODIFYTIME));
	setClientId(c.getString(INDEX_CLIENTID));
	setVoiceLength(c.getInt(INDEX_VOICELENGTH));
	setMsgLocalId(c.getInt(INDEX_MSGLOCALID));
	setHuman(c.getString(INDEX_HUMAN));
	setNetTimes(c.getInt(INDEX_NETTIMES));
	setVoiceFormat(c.getString(INDEX_FORMAT));
	setMsgSource(c.getString(INDEX_MSGSOURCE));
	setMsgFlag(c.getInt(INDEX_MSGFLAG));
	setMsgSeq(c.getInt(INDEX_MSGSEQ));
	setMasterBufId(c.getLong(INDEX_MASTERBUFID));
	setCheckSum(c.getInt(INDEX_CHECKSUM));
    }

    public int getForwardflag() {
	return this.forwardflag;
    }

    public void setForwardflag(int forwardflag) {
	this.forwardflag = forwardflag;
    }

    /**
     * Clears only the row fields. The convert flag and forward flag keep their values, so an
     * instance reused after reset may still carry a partial mask.
     */
    public void reset() {
	fileName = "";
	user = "";
	clientId = "";
	msgSvrId = 0;
	netOffset = 0;
	fileNowSize = 0;
	totalLen = 0;
	status = 0;
	createTime = 0;
	lastModifyTime = 0;
	voiceLength = 0;
	msgLocalId = 0;
	human = "";
	netTimes = 0;
	voiceFormat = "";
	msgSource = "";
	msgFlag = 0;
	msgSeq = 0;
	masterBufId = 0;
	checksum = 0;
    }

    public String getHuman() {
	return this.human;
    }

    public void setHuman(String human) {
	this.human = human;
    }

    public int getMsgLocalId() {
	return this.msgLocalId;
    }

    public void setMsgLocalId(int msgLocalId) {
	this.msgLocalId = msgLocalId;
    }

    public int getVoiceLength() {
	return this.voiceLength;
    }

    public void setVoiceLength(int voiceLength) {
	this.voiceLength = voiceLength;
    }

    public String getFileName() {
	return this.fileName;
    }

    public void setFileName(String fileName) {
	this.fileName = fileName;
    }

    public String getUser() {
	return this.user;
    }

    public void setUser(String user) {
	this.user = user;
    }

    public String getClientId() {
	return this.clientId;
    }

    public void setClientId(String clientId) {
	this.clientId = clientId;
    }

    public long getMsgSvrId() {
	return this.msgSvrId;
    }

    public void setMsgSvrId(long msgSvrId) {
	this.msgSvrId = msgSvrId;
    }

    public int getNetOffset() {
	return this.netOffset;
    }

    public void setNetOffset(int netOffset) {
	this.netOffset = netOffset;
    }

    public int getFileNowSize() {
	return this.fileNowSize;
    }

    public void setFileNowSize(int fileNowSize) {
	this.fileNowSize = fileNowSize;
    }

    public int getTotalLen() {
	return this.totalLen;
    }

    public void setTotalLen(int totalLen) {
	this.totalLen = totalLen;
    }

    public int getStatus() {
	return this.status;
    }

    /**
     * Setting the status does not add FLAG_STATUS to the convert flag. A caller updating only some
     * columns must include that bit, or convertTo leaves the stored status unchanged.
     */
    public void setStatus(int status) {
	this.status = status;
    }

    public long getCreateTime() {
	return this.createTime;
    }

    public void setCreateTime(long createTime) {
	this.createTime = createTime;
    }

    public long getLastModifyTime() {
	return this.lastModifyTime;
    }

    /**
     * isRecvExpired compares this value against the current time in seconds, so a value stored in
     * milliseconds would never test as expired.
     */
    public void setLastModifyTime(long lastModifyTime) {
	this.lastModifyTime = lastModifyTime;
    }

    public int getNetTimes() {
	return this.netTimes;
    }

    public void setNetTimes(int netTimes) {
	this.netTimes = netTimes;
    }

    public String getVoiceFormat() {
	return this.voiceFormat;
    }

    public void setVoiceFormat(String voiceFormat) {
	this.voiceFormat = voiceFormat;
    }

    public String getMsgSource() {
	return this.msgSource;
    }

    public void setMsgSource(String msgSource) {
	this.msgSource = msgSource;
    }

    public int getMsgFlag() {
	return this.msgFlag;
    }

    public void setMsgFlag(int msgFlag) {
	this.msgFlag = msgFlag;
    }

    public int getMsgSeq() {
	return this.msgSeq;
    }

    public void setMsgSeq(int msgSeq) {
	this.msgSeq = msgSeq;
    }

    public void setMasterBufId(long masterBufId) {
	this.masterBufId = masterBufId;
    }

    public long getMasterBufId() {
	return this.masterBufId;
    }

    /**
     * Stored under the lowercase column checksum at position 19, the last position convertFrom
     * reads.
     */
    public void setCheckSum(int checksum) {
	this.checksum = checksum;
    }

    public int getCheckSum() {
	return this.checksum;
    }

}
