/*
 * Holds one record of optional values (strings, ints, longs, booleans and two nested messages,
 * FavDataProtoItem and FavDataStreamVideo) and converts it to and from a tagged binary encoding
 * through the BaseProtoBuf machinery. Each value has a public hasSet flag beside it; each setter
 * raises its flag, and the single op method tests either the value or the flag to decide what to
 * write and count. Writing (mode 0) and sizing (mode 1) walk field numbers 1 to 47 in the same
 * order under the same tests, so a size computed first agrees with the bytes written afterwards.
 * Parsing (mode 2) loops over the field numbers found in a byte array and hands each to
 * populateBuilderWithField, and mode 3 stores one decoded field into a target object.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

/**
 * Field numbers 1 to 47 are fixed only by where they appear in op. Changing a number in mode 0
 * without making the same change in modes 1 and 3 would break the match between written, counted
 * and parsed data.
 */
public class FavDataItem extends BaseProtoBuf {
    /**
     * Each value field is followed by a public hasSet flag. For the int, long and boolean fields
     * the flag alone decides whether op writes them, so a 0 or false stored through a setter still
     * goes into the output. For String and message fields op tests the value against null instead
     * and never reads the flag.
     */
    private String title;
    public boolean hasSetTitle;
    private String desc;
    public boolean hasSetDesc;
    private String cdnThumbUrl;
    public boolean hasSetCdnThumbUrl;
    private String cdnThumbKey;
    public boolean hasSetCdnThumbKey;
    /**
     * An unset int holds Java's default 0, which getThumbWidth returns exactly as it would an
     * explicit 0; only hasSetThumbWidth tells the two cases apart.
     */
    private int thumbWidth;
    public boolean hasSetThumbWidth;
    private int thumbHeight;
    public boolean hasSetThumbHeight;
    private String cdnDataUrl;
    public boolean hasSetCdnDataUrl;
    private String cdnDataKey;
    public boolean hasSetCdnDataKey;
    private int cdnEncryVer;
    public boolean hasSetCdnEncryVer;
    private int duration;
    public boolean hasSetDuration;
    private String streamWebUrl;
    public boolean hasSetStreamWebUrl;
    private String streamDataUrl;
    public boolean hasSetStreamDataUrl;
    private String streamLowBandUrl;
    public boolean hasSetStreamLowBandUrl;
    private String ext;
    public boolean hasSetExt;
    private int dataType;
    public boolean hasSetDataType;
    private String datafmt;
    public boolean hasSetDatafmt;
    private String fullmd5;
    public boolean hasSetFullmd5;
    private String head256md5;
    public boolean hasSetHead256md5;
    /**
     * One of the three long fields, at numbers 19, 25 and 39. Each is sized with computeLongSize,
     * written with writeLong and read back with readLong.
     */
    private long fullsize;
    public boolean hasSetFullsize;
    private String dataId;
    public boolean hasSetDataId;
    private String orgnPath;
    public boolean hasSetOrgnPath;
    private String orgnThumbPath;
    public boolean hasSetOrgnThumbPath;
    private String thumbMd5;
    public boolean hasSetThumbMd5;
    private String thumbHead256Md5;
    public boolean hasSetThumbHead256Md5;
    private long thumbFullSize;
    public boolean hasSetThumbFullSize;
    private String dataSourceId;
    public boolean hasSetDataSourceId;
    private String videoStreamId;
    public boolean hasSetVideoStreamId;
    /**
     * The two boolean fields, numbers 28 and 29, are flag-gated like the ints. A value of false is
     * written whenever its flag is set.
     */
    private boolean notCheckData;
    public boolean hasSetNotCheckData;
    private boolean notCheckThumb;
    public boolean hasSetNotCheckThumb;
    private int svrDataStatus;
    public boolean hasSetSvrDataStatus;
    private String datasrctitle;
    public boolean hasSetDatasrctitle;
    /**
     * Nested message at field number 32. Mode 0 writes it as a header followed by the child's own
     * fields. Mode 3 builds a new object from bytes and replaces this reference rather than
     * merging into the existing child.
     */
    private FavDataProtoItem dataProtoItem;
    public boolean hasSetDataProtoItem;
    private String datasrcname;
    public boolean hasSetDatasrcname;
    private String datasrctime;
    public boolean hasSetDatasrctime;
    /**
     * Nested message at field number 35, handled the same way as dataProtoItem: header plus child
     * fields on write, and replacement by a newly parsed FavDataStreamVideo on read.
     */
    private FavDataStreamVideo streamVideo;
    public boolean hasSetStreamVideo;
    private String htmlid;
    public boolean hasSetHtmlid;
    private String statextstr;
    public boolean hasSetStatextstr;
    private String canvasPageXml;
    public boolean hasSetCanvasPageXml;
    private long sourceMsgId;
    public boolean hasSetSourceMsgId;
    private int dataillegaltype;
    public boolean hasSetDataillegaltype;
    private String recordInfo;
    public boolean hasSetRecordInfo;
    private int resendStatus;
    public boolean hasSetResendStatus;
    private String tpthumburl;
    public boolean hasSetTpthumburl;
    private String tpaeskey;
    public boolean hasSetTpaeskey;
    private String tpauthkey;
    public boolean hasSetTpauthkey;
    private String tpdataurl;
    public boolean hasSetTpdataurl;
    private String tpthumbaeskey;
    public boolean hasSetTpthumbaeskey;

    /**
     * Every presence flag starts false and every reference starts null. A fresh item therefore
     * writes no fields in mode 0 and reports a size of 0 in mode 1.
     */
    public FavDataItem()
    {
        this.hasSetTitle = false;
        this.hasSetDesc = false;
        this.hasSetCdnThumbUrl = false;
        this.hasSetCdnThumbKey = false;
        this.hasSetThumbWidth = false;
        this.hasSetThumbHeight = false;
        this.hasSetCdnDataUrl = false;
        this.hasSetCdnDataKey = false;
        this.hasSetCdnEncryVer = false;
        this.hasSetDuration = false;
        this.hasSetStreamWebUrl = false;
        this.hasSetStreamDataUrl = false;
        this.hasSetStreamLowBandUrl = false;
        this.hasSetExt = false;
        this.hasSetDataType = false;
        this.hasSetDatafmt = false;
        this.hasSetFullmd5 = false;
        this.hasSetHead256md5 = false;
        this.hasSetFullsize = false;
        this.hasSetDataId = false;
        this.hasSetOrgnPath = false;
        this.hasSetOrgnThumbPath = false;
        this.hasSetThumbMd5 = false;
        this.hasSetThumbHead256Md5 = false;
        this.hasSetThumbFullSize = false;
        this.hasSetDataSourceId = false;
        this.hasSetVideoStreamId = false;
        this.hasSetNotCheckData = false;
        this.hasSetNotCheckThumb = false;
        this.hasSetSvrDataStatus = false;
        this.hasSetDatasrctitle = false;
        this.hasSetDataProtoItem = false;
        this.hasSetDatasrcname = false;
        this.hasSetDatasrctime = false;
        this.hasSetStreamVideo = false;
        this.hasSetHtmlid = false;
        this.hasSetStatextstr = false;
        this.hasSetCanvasPageXml = false;
        this.hasSetSourceMsgId = false;
        this.hasSetDataillegaltype = false;
        this.hasSetRecordInfo = false;
        this.hasSetResendStatus = false;
        this.hasSetTpthumburl = false;
        this.hasSetTpaeskey = false;
        this.hasSetTpauthkey = false;
        this.hasSetTpdataurl = false;
        this.hasSetTpthumbaeskey = false;
    }

    /**
     * Each setter stores the value, raises the matching flag and returns this so calls can be
     * chained, as in new FavDataItem().setTitle(t).setThumbWidth(0). Passing null still raises
     * hasSetTitle, but op tests title itself against null, so nothing is written for field 1 in
     * that case.
     */
    public final FavDataItem setTitle(String title)
        {
            this.title = title;
            this.hasSetTitle = true;
            return this;
        }

    /**
     * Getters return the raw field whatever its flag. For String fields a null result means op
     * will not encode the field. For numeric fields the flag must be checked to tell an unset
     * value from a stored default.
     */
    public final String getTitle()
        {
            return this.title;
        }

    public final FavDataItem setDesc(String desc)
        {
            this.desc = desc;
            this.hasSetDesc = true;
            return this;
        }

    public final String getDesc()
        {
            return this.desc;
        }

    public final FavDataItem setCdnThumbUrl(String cdnThumbUrl)
        {
            this.cdnThumbUrl = cdnThumbUrl;
            this.hasSetCdnThumbUrl = true;
            return this;
        }

    public final String getCdnThumbUrl()
        {
            return this.cdnThumbUrl;
        }

    public final FavDataItem setCdnThumbKey(String cdnThumbKey)
        {
            this.cdnThumbKey = cdnThumbKey;
            this.hasSetCdnThumbKey = true;
            return this;
        }

    public final String getCdnThumbKey()
        {
            return this.cdnThumbKey;
        }

    /**
     * Unlike the String setters, this call changes what is encoded. After setThumbWidth(0), mode 0
     * writes field 5 with value 0 and mode 1 adds computeIntSize(5, 0) to its total; without the
     * call neither happens.
     */
    public final FavDataItem setThumbWidth(int thumbWidth)
        {
            this.thumbWidth = thumbWidth;
            this.hasSetThumbWidth = true;
            return this;
        }

    public final int getThumbWidth()
        {
            return this.thumbWidth;
        }

    public final FavDataItem setThumbHeight(int thumbHeight)
        {
            this.thumbHeight = thumbHeight;
            this.hasSetThumbHeight = true;
            return this;
        }

    public final int getThumbHeight()
        {
            return this.thumbHeight;
        }

    public final FavDataItem setCdnDataUrl(String cdnDataUrl)
        {
            this.cdnDataUrl = cdnDataUrl;
            this.hasSetCdnDataUrl = true;
            return this;
        }

    public final String getCdnDataUrl()
        {
            return this.cdnDataUrl;
        }

    public final FavDataItem setCdnDataKey(String cdnDataKey)
        {
            this.cdnDataKey = cdnDataKey;
            this.hasSetCdnDataKey = true;
            return this;
        }

    public final String getCdnDataKey()
        {
            return this.cdnDataKey;
        }

    public final FavDataItem setCdnEncryVer(int cdnEncryVer)
        {
            this.cdnEncryVer = cdnEncryVer;
            this.hasSetCdnEncryVer = true;
            return this;
        }

    public final int getCdnEncryVer()
        {
            return this.cdnEncryVer;
        }

    public final FavDataItem setDuration(int duration)
        {
            this.duration = duration;
            this.hasSetDuration = true;
            return this;
        }

    public final int getDuration()
        {
            return this.duration;
        }

    public final FavDataItem setStreamWebUrl(String streamWebUrl)
        {
            this.streamWebUrl = streamWebUrl;
            this.hasSetStreamWebUrl = true;
            return this;
        }

    public final String getStreamWebUrl()
        {
            return this.streamWebUrl;
        }

    public final FavDataItem setStreamDataUrl(String streamDataUrl)
        {
            this.streamDataUrl = streamDataUrl;
            this.hasSetStreamDataUrl = true;
            return this;
        }

    public final String getStreamDataUrl()
        {
            return this.streamDataUrl;
        }

    public final FavDataItem setStreamLowBandUrl(String streamLowBandUrl)
        {
            this.streamLowBandUrl = streamLowBandUrl;
            this.hasSetStreamLowBandUrl = true;
            return this;
        }

    public final String getStreamLowBandUrl()
        {
            return this.streamLowBandUrl;
        }

    public final FavDataItem setExt(String ext)
        {
            this.ext = ext;
            this.hasSetExt = true;
            return this;
        }

    public final String getExt()
        {
            return this.ext;
        }

    public final FavDataItem setDataType(int dataType)
        {
            this.dataType = dataType;
            this.hasSetDataType = true;
            return this;
        }

    public final int getDataType()
        {
            return this.dataType;
        }

    public final FavDataItem setDatafmt(String datafmt)
        {
            this.datafmt = datafmt;
            this.hasSetDatafmt = true;
            return this;
        }

    public final String getDatafmt()
        {
            return this.datafmt;
        }

    public final FavDataItem setFullmd5(String fullmd5)
        {
            this.fullmd5 = fullmd5;
            this.hasSetFullmd5 = true;
            return this;
        }

    public final String getFullmd5()
        {
            return this.fullmd5;
        }

    public final FavDataItem setHead256md5(String head256md5)
        {
            this.head256md5 = head256md5;
            this.hasSetHead256md5 = true;
            return this;
        }

    public final String getHead256md5()
        {
            return this.head256md5;
        }

    /**
     * Takes a long, so it is encoded at field 19 through the long variants of the writer, size
     * calculator and reader.
     */
    public final FavDataItem setFullsize(long fullsize)
        {
            this.fullsize = fullsize;
            this.hasSetFullsize = true;
            return this;
        }

    public final long getFullsize()
        {
            return this.fullsize;
        }

    public final FavDataItem setDataId(String dataId)
        {
            this.dataId = dataId;
            this.hasSetDataId = true;
            return this;
        }

    public final String getDataId()
        {
            return this.dataId;
        }

    public final FavDataItem setOrgnPath(String orgnPath)
        {
            this.orgnPath = orgnPath;
            this.hasSetOrgnPath = true;
            return this;
        }

    public final String getOrgnPath()
        {
            return this.orgnPath;
        }

    public final FavDataItem setOrgnThumbPath(String orgnThumbPath)
        {
            this.orgnThumbPath = orgnThumbPath;
            this.hasSetOrgnThumbPath = true;
            return this;
        }

    public final String getOrgnThumbPath()
        {
            return this.orgnThumbPath;
        }

    public final FavDataItem setThumbMd5(String thumbMd5)
        {
            this.thumbMd5 = thumbMd5;
            this.hasSetThumbMd5 = true;
            return this;
        }

    public final String getThumbMd5()
        {
            return this.thumbMd5;
        }

    public final FavDataItem setThumbHead256Md5(String thumbHead256Md5)
        {
            this.thumbHead256Md5 = thumbHead256Md5;
            this.hasSetThumbHead256Md5 = true;
            return this;
        }

    public final String getThumbHead256Md5()
        {
            return this.thumbHead256Md5;
        }

    public final FavDataItem setThumbFullSize(long thumbFullSize)
        {
            this.thumbFullSize = thumbFullSize;
            this.hasSetThumbFullSize = true;
            return this;
        }

    public final long getThumbFullSize()
        {
            return this.thumbFullSize;
        }

    public final FavDataItem setDataSourceId(String dataSourceId)
        {
            this.dataSourceId = dataSourceId;
            this.hasSetDataSourceId = true;
            return this;
        }

    public final String getDataSourceId()
        {
            return this.dataSourceId;
        }

    public final FavDataItem setVideoStreamId(String videoStreamId)
        {
            this.videoStreamId = videoStreamId;
            this.hasSetVideoStreamId = true;
            return this;
        }

    public final String getVideoStreamId()
        {
            return this.videoStreamId;
        }

    /**
     * Storing false is still recorded: hasSetNotCheckData becomes true, and mode 0 then writes
     * field 28 with the value false.
     */
    public final FavDataItem setNotCheckData(boolean notCheckData)
        {
            this.notCheckData = notCheckData;
            this.hasSetNotCheckData = true;
            return this;
        }

    /**
     * Returns false both when the value was never set and when false was set explicitly;
     * hasSetNotCheckData separates the two.
     */
    public final boolean getNotCheckData()
        {
            return this.notCheckData;
        }

    public final FavDataItem setNotCheckThumb(boolean notCheckThumb)
        {
            this.notCheckThumb = notCheckThumb;
            this.hasSetNotCheckThumb = true;
            return this;
        }

    public final boolean getNotCheckThumb()
        {
            return this.notCheckThumb;
        }

    public final FavDataItem setSvrDataStatus(int svrDataStatus)
        {
            this.svrDataStatus = svrDataStatus;
            this.hasSetSvrDataStatus = true;
            return this;
        }

    public final int getSvrDataStatus()
        {
            return this.svrDataStatus;
        }

    public final FavDataItem setDatasrctitle(String datasrctitle)
        {
            this.datasrctitle = datasrctitle;
            this.hasSetDatasrctitle = true;
            return this;
        }

    public final String getDatasrctitle()
        {
            return this.datasrctitle;
        }

    /**
     * Keeps the caller's object itself through plain assignment, so later changes to that object
     * show up in this item's computed size and written bytes. A null argument raises the flag, but
     * op then skips field 32.
     */
    public final FavDataItem setDataProtoItem(FavDataProtoItem dataProtoItem)
        {
            this.dataProtoItem = dataProtoItem;
            this.hasSetDataProtoItem = true;
            return this;
        }

    /**
     * Returns the stored child itself rather than a copy. Mutating it changes what a later mode 0
     * or mode 1 call produces for field 32.
     */
    public final FavDataProtoItem getDataProtoItem()
        {
            return this.dataProtoItem;
        }

    public final FavDataItem setDatasrcname(String datasrcname)
        {
            this.datasrcname = datasrcname;
            this.hasSetDatasrcname = true;
            return this;
        }

    public final String getDatasrcname()
        {
            return this.datasrcname;
        }

    public final FavDataItem setDatasrctime(String datasrctime)
        {
            this.datasrctime = datasrctime;
            this.hasSetDatasrctime = true;
            return this;
        }

    public final String getDatasrctime()
        {
            return this.datasrctime;
        }

    /**
     * Same storage rule as setDataProtoItem. The object is kept by reference, and null raises the
     * flag while field 35 is left out of the output.
     */
    public final FavDataItem setStreamVideo(FavDataStreamVideo streamVideo)
        {
            this.streamVideo = streamVideo;
            this.hasSetStreamVideo = true;
            return this;
        }

    public final FavDataStreamVideo getStreamVideo()
        {
            return this.streamVideo;
        }

    public final FavDataItem setHtmlid(String htmlid)
        {
            this.htmlid = htmlid;
            this.hasSetHtmlid = true;
            return this;
        }

    public final String getHtmlid()
        {
            return this.htmlid;
        }

    public final FavDataItem setStatextstr(String statextstr)
        {
            this.statextstr = statextstr;
            this.hasSetStatextstr = true;
            return this;
        }

    public final String getStatextstr()
        {
            return this.statextstr;
        }

    public final FavDataItem setCanvasPageXml(String canvasPageXml)
        {
            this.canvasPageXml = canvasPageXml;
            this.hasSetCanvasPageXml = true;
            return this;
        }

    public final String getCanvasPageXml()
        {
            return this.canvasPageXml;
        }

    /**
     * Third long field, number 39. Any long value, including 0, is written once this setter has
     * run.
     */
    public final FavDataItem setSourceMsgId(long sourceMsgId)
        {
            this.sourceMsgId = sourceMsgId;
            this.hasSetSourceMsgId = true;
            return this;
        }

    /**
     * Returns 0 when unset, the same as an explicit 0; hasSetSourceMsgId is the only difference.
     */
    public final long getSourceMsgId()
        {
            return this.sourceMsgId;
        }

    public final FavDataItem setDataillegaltype(int dataillegaltype)
        {
            this.dataillegaltype = dataillegaltype;
            this.hasSetDataillegaltype = true;
            return this;
        }

    public final int getDataillegaltype()
        {
            return this.dataillegaltype;
        }

    public final FavDataItem setRecordInfo(String recordInfo)
        {
            this.recordInfo = recordInfo;
            this.hasSetRecordInfo = true;
            return this;
        }

    public final String getRecordInfo()
        {
            return this.recordInfo;
        }

    public final FavDataItem setResendStatus(int resendStatus)
        {
            this.resendStatus = resendStatus;
            this.hasSetResendStatus = true;
            return this;
        }

    public final int getResendStatus()
        {
            return this.resendStatus;
        }

    public final FavDataItem setTpthumburl(String tpthumburl)
        {
            this.tpthumburl = tpthumburl;
            this.hasSetTpthumburl = true;
            return this;
        }

    public final String getTpthumburl()
        {
            return this.tpthumburl;
        }

    public final FavDataItem setTpaeskey(String tpaeskey)
        {
            this.tpaeskey = tpaeskey;
            this.hasSetTpaeskey = true;
            return this;
        }

    public final String getTpaeskey()
        {
            return this.tpaeskey;
        }

    public final FavDataItem setTpauthkey(String tpauthkey)
        {
            this.tpauthkey = tpauthkey;
            this.hasSetTpauthkey = true;
            return this;
        }

    public final String getTpauthkey()
        {
            return this.tpauthkey;
        }

    public final FavDataItem setTpdataurl(String tpdataurl)
        {
            this.tpdataurl = tpdataurl;
            this.hasSetTpdataurl = true;
            return this;
        }

    public final String getTpdataurl()
        {
            return this.tpdataurl;
        }

    public final FavDataItem setTpthumbaeskey(String tpthumbaeskey)
        {
            this.tpthumbaeskey = tpthumbaeskey;
            this.hasSetTpthumbaeskey = true;
            return this;
        }

    public final String getTpthumbaeskey()
        {
            return this.tpthumbaeskey;
        }

    // Mode 0 writes the fields, 1 computes the serialized size,
    // 2 parses a byte array into this object, 3 reads a single field.
    @Override
    protected final int op(int mode, Object... args)
        throws IOException
        {
            // i is the single return value for every mode. It holds the running byte total in mode
            // 1, stays 0 for modes 0 and 2 and for each field mode 3 handles, and becomes -1 for
            // an unrecognised field number or mode.
            int i=0;

            // Mode 0 expects args[0] to be a CodedWriter and emits the present fields in ascending
            // field-number order. Each test here must mirror the one in mode 1. A field written
            // here but not counted there, or the reverse, makes any size taken from mode 1
            // disagree with the bytes actually produced.
            if (mode == 0) {
                CodedWriter wtr = (CodedWriter)args[0];
                // String fields are written whenever they are non-null, regardless of hasSetTitle.
                // An empty string is non-null, so it is still written.
                if (this.title != null) {
                    wtr.writeString(1, this.title);
                }
                if (this.desc != null) {
                    wtr.writeString(2, this.desc);
                }
                if (this.cdnThumbUrl != null) {
                    wtr.writeString(3, this.cdnThumbUrl);
                }
                if (this.cdnThumbKey != null) {
                    wtr.writeString(4, this.cdnThumbKey);
                }
                // Int fields cannot be null, so the flag is the presence test. This is why
                // setThumbWidth(0) produces output while a width left at its default 0 does not.
                if (this.hasSetThumbWidth) {
                    wtr.writeInt(5, this.thumbWidth);
                }
                if (this.hasSetThumbHeight) {
                    wtr.writeInt(6, this.thumbHeight);
                }
                if (this.cdnDataUrl != null) {
                    wtr.writeString(7, this.cdnDataUrl);
                }
                if (this.cdnDataKey != null) {
                    wtr.writeString(8, this.cdnDataKey);
                }
                if (this.hasSetCdnEncryVer) {
                    wtr.writeInt(9, this.cdnEncryVer);
                }
                if (this.hasSetDuration) {
                    wtr.writeInt(10, this.duration);
                }
                if (this.streamWebUrl != null) {
                    wtr.writeString(11, this.streamWebUrl);
                }
                if (this.streamDataUrl != null) {
                    wtr.writeString(12, this.streamDataUrl);
                }
                if (this.streamLowBandUrl != null) {
                    wtr.writeString(13, this.streamLowBandUrl);
                }
                if (this.ext != null) {
                    wtr.writeString(14, this.ext);
                }
                if (this.hasSetDataType) {
                    wtr.writeInt(15, this.dataType);
                }
                if (this.datafmt != null) {
                    wtr.writeString(16, this.datafmt);
                }
                if (this.fullmd5 != null) {
                    wtr.writeString(17, this.fullmd5);
                }
                if (this.head256md5 != null) {
                    wtr.writeString(18, this.head256md5);
                }
                // Long field 19 is gated by its flag and written with writeLong to match
                // computeLongSize in mode 1 and readLong in mode 3.
                if (this.hasSetFullsize) {
                    wtr.writeLong(19, this.fullsize);
                }
                if (this.dataId != null) {
                    wtr.writeString(20, this.dataId);
                }
                if (this.orgnPath != null) {
                    wtr.writeString(21, this.orgnPath);
                }
                if (this.orgnThumbPath != null) {
                    wtr.writeString(22, this.orgnThumbPath);
                }
                if (this.thumbMd5 != null) {
                    wtr.writeString(23, this.thumbMd5);
                }
                if (this.thumbHead256Md5 != null) {
                    wtr.writeString(24, this.thumbHead256Md5);
                }
                if (this.hasSetThumbFullSize) {
                    wtr.writeLong(25, this.thumbFullSize);
                }
                if (this.dataSourceId != null) {
                    wtr.writeString(26, this.dataSourceId);
                }
                if (this.videoStreamId != null) {
                    wtr.writeString(27, this.videoStreamId);
                }
                // Boolean fields are flag-gated too, so an explicit false is written.
                if (this.hasSetNotCheckData) {
                    wtr.writeBoolean(28, this.notCheckData);
                }
                if (this.hasSetNotCheckThumb) {
                    wtr.writeBoolean(29, this.notCheckThumb);
                }
                if (this.hasSetSvrDataStatus) {
                    wtr.writeInt(30, this.svrDataStatus);
                }
                if (this.datasrctitle != null) {
                    wtr.writeString(31, this.datasrctitle);
                }
                // The child is written as a header built from field number 32 and the child's
                // computeSize(), followed directly by the child's fields. computeSize is evaluated
                // here and again in mode 1, so the child must not change between sizing this item
                // and writing it.
                if (this.dataProtoItem != null) {
                    wtr.writeMessageHeader(32, this.dataProtoItem.computeSize());
                    this.dataProtoItem.writeFields(wtr);
                }
                if (this.datasrcname != null) {
                    wtr.writeString(33, this.datasrcname);
                }
                if (this.datasrctime != null) {
                    wtr.writeString(34, this.datasrctime);
                }
                // Same header-then-fields layout as field 32, using the FavDataStreamVideo child's
                // own size.
                if (this.streamVideo != null) {
                    wtr.writeMessageHeader(35, this.streamVideo.computeSize());
                    this.streamVideo.writeFields(wtr);
                }
                if (this.htmlid != null) {
                    wtr.writeString(36, this.htmlid);
                }
                if (this.statextstr != null) {
                    wtr.writeString(37, this.statextstr);
                }
                if (this.canvasPageXml != null) {
                    wtr.writeString(38, this.canvasPageXml);
                }
                if (this.hasSetSourceMsgId) {
                    wtr.writeLong(39, this.sourceMsgId);
                }
                if (this.hasSetDataillegaltype) {
                    wtr.writeInt(40, this.dataillegaltype);
                }
                if (this.recordInfo != null) {
                    wtr.writeString(41, this.recordInfo);
                }
                if (this.hasSetResendStatus) {
                    wtr.writeInt(42, this.resendStatus);
                }
                if (this.tpthumburl != null) {
                    wtr.writeString(43, this.tpthumburl);
                }
                if (this.tpaeskey != null) {
                    wtr.writeString(44, this.tpaeskey);
                }
                if (this.tpauthkey != null) {
                    wtr.writeString(45, this.tpauthkey);
                }
                if (this.tpdataurl != null) {
                    wtr.writeString(46, this.tpdataurl);
                }
                // Field 47 is the highest number written. A new field would need a matching entry
                // in mode 1 and a case in mode 3.
                if (this.tpthumbaeskey != null) {
                    wtr.writeString(47, this.tpthumbaeskey);
                }
            } else if (mode == 1) {
                // Mode 1 adds up each present field's size, computed from its field number and
                // value, under the same conditions and in the same order as mode 0. For example,
                // an item on which only setThumbWidth(0) was called returns computeIntSize(5, 0)
                // and nothing more.
                if (this.title != null) {
                    i += ProtoSizeCalculator.computeStringSize(1, this.title);
                }
                if (this.desc != null) {
                    i += ProtoSizeCalculator.computeStringSize(2, this.desc);
                }
                if (this.cdnThumbUrl != null) {
                    i += ProtoSizeCalculator.computeStringSize(3, this.cdnThumbUrl);
                }
                if (this.cdnThumbKey != null) {
                    i += ProtoSizeCalculator.computeStringSize(4, this.cdnThumbKey);
                }
                // Int sizes depend on the stored value, so 0 and a large width can contribute
                // different amounts. The flag, not the value, decides whether anything is added.
                if (this.hasSetThumbWidth) {
                    i += ProtoSizeCalculator.computeIntSize(5, this.thumbWidth);
                }
                if (this.hasSetThumbHeight) {
                    i += ProtoSizeCalculator.computeIntSize(6, this.thumbHeight);
                }
                if (this.cdnDataUrl != null) {
                    i += ProtoSizeCalculator.computeStringSize(7, this.cdnDataUrl);
                }
                if (this.cdnDataKey != null) {
                    i += ProtoSizeCalculator.computeStringSize(8, this.cdnDataKey);
                }
                if (this.hasSetCdnEncryVer) {
                    i += ProtoSizeCalculator.computeIntSize(9, this.cdnEncryVer);
                }
                if (this.hasSetDuration) {
                    i += ProtoSizeCalculator.computeIntSize(10, this.duration);
                }
                if (this.streamWebUrl != null) {
                    i += ProtoSizeCalculator.computeStringSize(11, this.streamWebUrl);
                }
                if (this.streamDataUrl != null) {
                    i += ProtoSizeCalculator.computeStringSize(12, this.streamDataUrl);
                }
                if (this.streamLowBandUrl != null) {
                    i += ProtoSizeCalculator.computeStringSize(13, this.streamLowBandUrl);
                }
                if (this.ext != null) {
                    i += ProtoSizeCalculator.computeStringSize(14, this.ext);
                }
                if (this.hasSetDataType) {
                    i += ProtoSizeCalculator.computeIntSize(15, this.dataType);
                }
                if (this.datafmt != null) {
                    i += ProtoSizeCalculator.computeStringSize(16, this.datafmt);
                }
                if (this.fullmd5 != null) {
                    i += ProtoSizeCalculator.computeStringSize(17, this.fullmd5);
                }
                if (this.head256md5 != null) {
                    i += ProtoSizeCalculator.computeStringSize(18, this.head256md5);
                }
                // Long field 19 is counted with computeLongSize, matching the writeLong call in
                // mode 0.
                if (this.hasSetFullsize) {
                    i += ProtoSizeCalculator.computeLongSize(19, this.fullsize);
                }
                if (this.dataId != null) {
                    i += ProtoSizeCalculator.computeStringSize(20, this.dataId);
                }
                if (this.orgnPath != null) {
                    i += ProtoSizeCalculator.computeStringSize(21, this.orgnPath);
                }
                if (this.orgnThumbPath != null) {
                    i += ProtoSizeCalculator.computeStringSize(22, this.orgnThumbPath);
                }
                if (this.thumbMd5 != null) {
                    i += ProtoSizeCalculator.computeStringSize(23, this.thumbMd5);
                }
                if (this.thumbHead256Md5 != null) {
                    i += ProtoSizeCalculator.computeStringSize(24, this.thumbHead256Md5);
                }
                if (this.hasSetThumbFullSize) {
                    i += ProtoSizeCalculator.computeLongSize(25, this.thumbFullSize);
                }
                if (this.dataSourceId != null) {
                    i += ProtoSizeCalculator.computeStringSize(26, this.dataSourceId);
                }
                if (this.videoStreamId != null) {
                    i += ProtoSizeCalculator.computeStringSize(27, this.videoStreamId);
                }
                if (this.hasSetNotCheckData) {
                    i += ProtoSizeCalculator.computeBooleanSize(28, this.notCheckData);
                }
                if (this.hasSetNotCheckThumb) {
                    i += ProtoSizeCalculator.computeBooleanSize(29, this.notCheckThumb);
                }
                if (this.hasSetSvrDataStatus) {
                    i += ProtoSizeCalculator.computeIntSize(30, this.svrDataStatus);
                }
                if (this.datasrctitle != null) {
                    i += ProtoSizeCalculator.computeStringSize(31, this.datasrctitle);
                }
                // computeMessageSize receives the child's computed size rather than the child,
                // matching the header mode 0 writes from the same computeSize() value.
                if (this.dataProtoItem != null) {
                    i += ProtoSizeCalculator.computeMessageSize(32, this.dataProtoItem.computeSize());
                }
                if (this.datasrcname != null) {
                    i += ProtoSizeCalculator.computeStringSize(33, this.datasrcname);
                }
                if (this.datasrctime != null) {
                    i += ProtoSizeCalculator.computeStringSize(34, this.datasrctime);
                }
                if (this.streamVideo != null) {
                    // Field 35 is counted the same way as field 32, through the FavDataStreamVideo
                    // child's computeSize().
                    i += ProtoSizeCalculator.computeMessageSize(35, this.streamVideo.computeSize());
                }
                if (this.htmlid != null) {
                    i += ProtoSizeCalculator.computeStringSize(36, this.htmlid);
                }
                if (this.statextstr != null) {
                    i += ProtoSizeCalculator.computeStringSize(37, this.statextstr);
                }
                if (this.canvasPageXml != null) {
                    i += ProtoSizeCalculator.computeStringSize(38, this.canvasPageXml);
                }
                if (this.hasSetSourceMsgId) {
                    i += ProtoSizeCalculator.computeLongSize(39, this.sourceMsgId);
                }
                if (this.hasSetDataillegaltype) {
                    i += ProtoSizeCalculator.computeIntSize(40, this.dataillegaltype);
                }
                if (this.recordInfo != null) {
                    i += ProtoSizeCalculator.computeStringSize(41, this.recordInfo);
                }
                if (this.hasSetResendStatus) {
                    i += ProtoSizeCalculator.computeIntSize(42, this.resendStatus);
                }
                if (this.tpthumburl != null) {
                    i += ProtoSizeCalculator.computeStringSize(43, this.tpthumburl);
                }
                if (this.tpaeskey != null) {
                    i += ProtoSizeCalculator.computeStringSize(44, this.tpaeskey);
                }
                if (this.tpauthkey != null) {
                    i += ProtoSizeCalculator.computeStringSize(45, this.tpauthkey);
                }
                if (this.tpdataurl != null) {
                    i += ProtoSizeCalculator.computeStringSize(46, this.tpdataurl);
                }
                if (this.tpthumbaeskey != null) {
                    i += ProtoSizeCalculator.computeStringSize(47, this.tpthumbaeskey);
                }
            } else if (mode == 2) {
                // Mode 2 parses args[0], a byte array, into this object. unknownTagHandler is an
                // inherited field passed to every reader created in this method. Mode 2 itself
                // clears nothing first.
                byte[] data = (byte[])args[0];
				// The reader covers the whole array. Nested messages are later parsed with
				// separate readers over their own byte slices.
				CodedReader rdr = new CodedReader(data, unknownTagHandler);
				// The loop runs only while the returned field number is positive, so a
				// non-positive number ends parsing. For data carrying fields 1 and 5, the loop
				// handles 1, then 5, and stops at the next non-positive number.
				int nextField = BaseProtoBuf.getNextFieldNumber(rdr);
				while (nextField > 0) {
					// When populateBuilderWithField returns false, skipUnknownField moves the
					// reader past that field, so the next getNextFieldNumber call starts at the
					// following field.
					if (!super.populateBuilderWithField(rdr, this, nextField))
						rdr.skipUnknownField();

					nextField = BaseProtoBuf.getNextFieldNumber(rdr);
				}
            } else if (mode == 3) {
                // Mode 3 decodes one field. args[0] is the reader positioned at it, args[1] the
                // object to fill, and args[2] the field number as an Integer. Every assignment
                // below targets item, which need not be this, and never touches this object's
                // fields.
                CodedReader reader = (CodedReader)args[0];
                FavDataItem item = (FavDataItem)args[1];
                LinkedList messages;
                int count;
                // The cast unboxes args[2] for the switch, so a null field number throws
                // NullPointerException. Any number outside 1 to 47 falls to default, which sets i
                // to -1 and reads nothing, leaving the reader where it was.
                switch ((Integer)args[2]) {
                default:
                    i = -1;
                    break;
                case 1:
                    // Each scalar case reads with the type used for that field in modes 0 and 1
                    // (readString for writeString, readInt for writeInt, and so on) and then
                    // raises the flag. If the same field number appears twice in the data, the
                    // later value overwrites the earlier one.
                    item.title = reader.readString((Integer)args[2]);
                    item.hasSetTitle = true;
                    break;
                case 2:
                    item.desc = reader.readString((Integer)args[2]);
                    item.hasSetDesc = true;
                    break;
                case 3:
                    item.cdnThumbUrl = reader.readString((Integer)args[2]);
                    item.hasSetCdnThumbUrl = true;
                    break;
                case 4:
                    item.cdnThumbKey = reader.readString((Integer)args[2]);
                    item.hasSetCdnThumbKey = true;
                    break;
                case 5:
                    // Flag and value are set together, so a decoded 0 is treated as present and is
                    // written again by a later mode 0 call.
                    item.thumbWidth = reader.readInt((Integer)args[2]);
                    item.hasSetThumbWidth = true;
                    break;
                case 6:
                    item.thumbHeight = reader.readInt((Integer)args[2]);
                    item.hasSetThumbHeight = true;
                    break;
                case 7:
                    item.cdnDataUrl = reader.readString((Integer)args[2]);
                    item.hasSetCdnDataUrl = true;
                    break;
                case 8:
                    item.cdnDataKey = reader.readString((Integer)args[2]);
                    item.hasSetCdnDataKey = true;
                    break;
                case 9:
                    item.cdnEncryVer = reader.readInt((Integer)args[2]);
                    item.hasSetCdnEncryVer = true;
                    break;
                case 10:
                    item.duration = reader.readInt((Integer)args[2]);
                    item.hasSetDuration = true;
                    break;
                case 11:
                    item.streamWebUrl = reader.readString((Integer)args[2]);
                    item.hasSetStreamWebUrl = true;
                    break;
                case 12:
                    item.streamDataUrl = reader.readString((Integer)args[2]);
                    item.hasSetStreamDataUrl = true;
                    break;
                case 13:
                    item.streamLowBandUrl = reader.readString((Integer)args[2]);
                    item.hasSetStreamLowBandUrl = true;
                    break;
                case 14:
                    item.ext = reader.readString((Integer)args[2]);
                    item.hasSetExt = true;
                    break;
                case 15:
                    item.dataType = reader.readInt((Integer)args[2]);
                    item.hasSetDataType = true;
                    break;
                case 16:
                    item.datafmt = reader.readString((Integer)args[2]);
                    item.hasSetDatafmt = true;
                    break;
                case 17:
                    item.fullmd5 = reader.readString((Integer)args[2]);
                    item.hasSetFullmd5 = true;
                    break;
                case 18:
                    item.head256md5 = reader.readString((Integer)args[2]);
                    item.hasSetHead256md5 = true;
                    break;
                case 19:
                    // Field 19 is read with readLong, the counterpart of writeLong in mode 0.
                    item.fullsize = reader.readLong((Integer)args[2]);
                    item.hasSetFullsize = true;
                    break;
                case 20:
                    item.dataId = reader.readString((Integer)args[2]);
                    item.hasSetDataId = true;
                    break;
                case 21:
                    item.orgnPath = reader.readString((Integer)args[2]);
                    item.hasSetOrgnPath = true;
                    break;
                case 22:
                    item.orgnThumbPath = reader.readString((Integer)args[2]);
                    item.hasSetOrgnThumbPath = true;
                    break;
                case 23:
                    item.thumbMd5 = reader.readString((Integer)args[2]);
                    item.hasSetThumbMd5 = true;
                    break;
                case 24:
                    item.thumbHead256Md5 = reader.readString((Integer)args[2]);
                    item.hasSetThumbHead256Md5 = true;
                    break;
                case 25:
                    item.thumbFullSize = reader.readLong((Integer)args[2]);
                    item.hasSetThumbFullSize = true;
                    break;
                case 26:
                    item.dataSourceId = reader.readString((Integer)args[2]);
                    item.hasSetDataSourceId = true;
                    break;
                case 27:
                    item.videoStreamId = reader.readString((Integer)args[2]);
                    item.hasSetVideoStreamId = true;
                    break;
                case 28:
                    // A decoded false still raises hasSetNotCheckData, so the field survives a
                    // decode-then-encode round trip.
                    item.notCheckData = reader.readBoolean((Integer)args[2]);
                    item.hasSetNotCheckData = true;
                    break;
                case 29:
                    item.notCheckThumb = reader.readBoolean((Integer)args[2]);
                    item.hasSetNotCheckThumb = true;
                    break;
                case 30:
                    item.svrDataStatus = reader.readInt((Integer)args[2]);
                    item.hasSetSvrDataStatus = true;
                    break;
                case 31:
                    item.datasrctitle = reader.readString((Integer)args[2]);
                    item.hasSetDatasrctitle = true;
                    break;
                case 32:
					// Field 32 is read as a raw list whose entries are cast to byte arrays. Each
					// entry is parsed into a new FavDataProtoItem with its own reader and assigned
					// to item.dataProtoItem in turn, so with two entries the second replaces the
					// first and only the last is kept.
					messages = reader.readMessageList((Integer)args[2]);
					count = messages.size();
					for (int index = 0; index < count; index++) {
						byte[] messageBytes = (byte[])messages.get(index);
						FavDataProtoItem protoItem = new FavDataProtoItem();
						CodedReader itemReader = new CodedReader(messageBytes, unknownTagHandler);
						// The empty-bodied loop keeps asking the child to take its next field and
						// stops at the first call that returns false. That call also ends parsing
						// of this entry, because no skipUnknownField call follows as it does in
						// mode 2.
						for (boolean more = true; more; more = protoItem.populateBuilderWithField(itemReader, protoItem, BaseProtoBuf.getNextFieldNumber(itemReader))) {}
						item.dataProtoItem = protoItem;
					}
					// The flag is raised even when the list is empty. In that case dataProtoItem
					// keeps its previous value, which is null on a fresh item.
					item.hasSetDataProtoItem = true;
					break;
                case 33:
                    item.datasrcname = reader.readString((Integer)args[2]);
                    item.hasSetDatasrcname = true;
                    break;
                case 34:
                    item.datasrctime = reader.readString((Integer)args[2]);
                    item.hasSetDatasrctime = true;
                    break;
                case 35:
                    // Same pattern as field 32, using FavDataStreamVideo: one new object per
                    // entry, with the last entry parsed being the one stored.
                    messages = reader.readMessageList((Integer)args[2]);
                    count = messages.size();
                    for (int index = 0; index < count; index++) {
                        byte[] messageBytes = (byte[])messages.get(index);
                        FavDataStreamVideo video = new FavDataStreamVideo();
                        // this.unknownTagHandler is the same inherited handler the field-32 branch
                        // uses without the qualifier.
                        CodedReader videoReader = new CodedReader(messageBytes, this.unknownTagHandler);
                        for (boolean more = true; more; more = video.populateBuilderWithField(videoReader, video, BaseProtoBuf.getNextFieldNumber(videoReader))) {}
                        item.streamVideo = video;
                    }
                    // As with field 32, the flag is raised even if the list had no entries and
                    // streamVideo was left unchanged.
                    item.hasSetStreamVideo = true;
                    break;
                case 36:
                    item.htmlid = reader.readString((Integer)args[2]);
                    item.hasSetHtmlid = true;
                    break;
                case 37:
                    item.statextstr = reader.readString((Integer)args[2]);
                    item.hasSetStatextstr = true;
                    break;
                case 38:
                    item.canvasPageXml = reader.readString((Integer)args[2]);
                    item.hasSetCanvasPageXml = true;
                    break;
                case 39:
                    // Long field 39 is read with readLong, matching its writeLong and
                    // computeLongSize counterparts.
                    item.sourceMsgId = reader.readLong((Integer)args[2]);
                    item.hasSetSourceMsgId = true;
                    break;
                case 40:
                    item.dataillegaltype = reader.readInt((Integer)args[2]);
                    item.hasSetDataillegaltype = true;
                    break;
                case 41:
                    item.recordInfo = reader.readString((Integer)args[2]);
                    item.hasSetRecordInfo = true;
                    break;
                case 42:
                    item.resendStatus = reader.readInt((Integer)args[2]);
                    item.hasSetResendStatus = true;
                    break;
                case 43:
                    item.tpthumburl = reader.readString((Integer)args[2]);
                    item.hasSetTpthumburl = true;
                    break;
                case 44:
                    item.tpaeskey = reader.readString((Integer)args[2]);
                    item.hasSetTpaeskey = true;
                    break;
                case 45:
                    item.tpauthkey = reader.readString((Integer)args[2]);
                    item.hasSetTpauthkey = true;
                    break;
                case 46:
                    item.tpdataurl = reader.readString((Integer)args[2]);
                    item.hasSetTpdataurl = true;
                    break;
                case 47:
                    // The last case needs no break. Control leaves the switch with i still 0,
                    // which marks the field as handled.
                    item.tpthumbaeskey = reader.readString((Integer)args[2]);
                    item.hasSetTpthumbaeskey = true;
                }
            }
            else {
                // Any mode other than 0 to 3 does nothing and reports -1.
                i = -1;
            }
            // In mode 1 this is the byte count. In mode 3, -1 is the only sign in the result that
            // the field number was not recognised.
            return i;


        }
}
