/*
 * Declares nano-protobuf message classes and plain int constants, all nested in one interface, for
 * turning request and response objects into wire bytes and back. Each message class keeps its
 * fields public and runs the same cycle. The constructor calls clear to set defaults, and
 * computeSerializedSize totals the encoded length. writeTo emits only fields that differ from
 * their defaults, and mergeFrom reads tags until end of input, appending repeated fields and
 * keeping unrecognised fields through the ExtendableMessageNano base. Some classes nest others:
 * JSOperateWwDataResponse holds ScopeInfo entries, XCXGetDebugPackResp holds XCXInfoKeyValue
 * entries, and BatchGetWxaAttrRsp holds WxaAttr entries, each of which may carry a WxaShareStatus
 * and a WxaThirdInfo. Field numbers and wire types live only in the case labels and write calls,
 * so a sender and a receiver stay compatible only while both keep those numbers unchanged.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Interface fields are implicitly public static final, and these are compile-time int constants.
 * Java copies their values into every class that reads them, so a changed value here reaches those
 * classes only after they are recompiled as well.
 */
public interface WwWeapp {
    public static final int MMFUNC_MMBizWxaApp_CheckDemoInfo = 1124;
    public static final int MMFunc_MMBizWxaApp_CloseWXAInRoom = 1152;
    public static final int MMFunc_MMBizWxaApp_EnterWXAInRoom = 1028;
    public static final int MMFunc_MMBizWxaApp_SendVerifyCode = 1024;
    public static final int MMFunc_MMBizWxaApp_CheckVerifyCode = 1010;
    public static final int MMFunc_MMBizWxaApp_GetWxaAppNearby = 1056;
    public static final int MMFunc_MMBizWxaApp_GetWxaAppSessionData = 1167;
    public static final int MMFunc_MMBizWxaApp_ReportTemplateMsg = 1129;
    public static final int MMFunc_MMBizWxaApp_GetPublicLibInfo = 1168;
    public static final int MMFunc_MMBizWxaApp_GetShareInfo = 1118;
    public static final int MMFunc_MMBizWxaApp_GetAuthInfo = 1115;
    public static final int MMFunc_MMBizWxaApp_UploadUserLocationInfo = 1154;
    public static final int MMFunc_MMBizWxaApp_WeAppSearch = 1162;
    public static final int MMFunc_MMBizWxaApp_WeAppSearchTitle = 1170;
    public static final int MMFunc_MMBizWxaApp_GetAutoFillInfo = 1191;
    public static final int MMFunc_MMBizWxaApp_DeleteAutoFillInfo = 1194;
    public static final int MMFunc_MMBizWxaApp_SaveAutoFillInfo = 1180;
    public static final int MMFunc_MMBizWxaApp_AuthUserAutoFillInfo = 1183;
    public static final int MMFunc_MMBizWxaApp_ModAuthInfo = 1188;
    public static final int MMFunc_MMBizWxaApp_WeAppGetSuggestion = 1173;
    public static final int MMFunc_MMBizWxaApp_GetWxaAppCDNDownloadUrl = 1139;
    public static final int MMFunc_MMBizWxaApp_GetDynamicData = 1193;
    public static final int MMFunc_MMBizWxaAttr_LaunchWxaApp = 1122;
    public static final int MMFunc_MMBizWxaAttr_WxaAttrSync = 1151;
    public static final int MMFunc_MMBizWxaAttr_BatchWxaAttrSync = 1192;
    public static final int MMFunc_MMBizWxaAttr_LaunchWxaWidget = 1181;
    public static final int MMFunc_MMBizWxaBusiness_ReportWxaAppExpose = 1345;
    public static final int MMFunc_Biz_WxaAppIDKeyBatchReport = 1009;
    public static final int MMFunc_LBSLifePostPoiFeed = 1001;
    public static final int MMFunc_LBSLifeGetPOIDetail = 1002;
    public static final int MMFunc_LBSLifeGetPoiList = 1003;
    public static final int MMFunc_LBSLifeGetCheckInList = 1004;
    public static final int MMFunc_LBSLifeGetCheckInStatus = 1005;
    public static final int MMFunc_LBSLifeAddComment = 1006;
    public static final int MMFunc_LBSLifeFeedOp = 1007;
    public static final int MMFunc_LBSLifeGetFeedDetail = 1008;
    public static final int MMFunc_LBSLifeGetUserCheckInTimeline = 1010;
    public static final int MMFunc_StoreProduct_BatchGet = 1011;
    public static final int MMFunc_StoreProduct_Add = 1012;
    public static final int MMFunc_StoreProduct_Update = 1013;
    public static final int MMFunc_StoreProduct_BatchDel = 1014;
    public static final int MMFunc_StoreProduct_BatchGetTimeLine = 1015;
    public static final int MMFunc_StoreProduct_GetGroupMember = 1016;
    public static final int MMFunc_StoreProduct_ModGroupMember = 1017;
    public static final int MMFunc_StoreProduct_AddComment = 1018;
    public static final int MMFunc_StoreProduct_BatchDelComment = 1019;
    public static final int MMFunc_StoreProduct_GetTotalCount = 1020;
    public static final int MMFunc_StoreProduct_Get = 1021;
    public static final int MMFunc_StoreProduct_GetTimeLine = 1022;
    public static final int MMFunc_LBSLifeGetCheckInTimeline = 1080;
    public static final int MMFunc_LBSLifeYo = 1081;
    public static final int MMFunc_LBSLifeGetNearbyEntranceList = 1086;
    public static final int MMFunc_LBSLifeGetNearbyRecommendPoi = 1087;
    public static final int MMFunc_MMBiz_JsLogin = 1029;
    public static final int MMFunc_MMBiz_JsLogin_Confirm = 1117;
    public static final int MMFunc_MMBiz_JsUserAuth = 1116;
    public static final int MMFunc_MMBiz_JsUserSetAuth = 1027;
    public static final int MMFunc_MMBiz_PrivateAuth = 1092;
    public static final int MMFunc_MMBiz_JSAPIPreVerify = 1093;
    public static final int MMFunc_MMBiz_JSAPIRealtimeVerify = 1094;
    public static final int MMFunc_MMBiz_JSAPIOAuth = 1095;
    public static final int MMFunc_MMBiz_JSAPISetOAuth = 1096;
    public static final int MMFunc_MMBiz_GetAppTicket = 1097;
    public static final int MMFunc_MMBiz_JsAuthorize = 1157;
    public static final int MMFunc_MMBiz_JsAuthorize_Confirm = 1158;
    public static final int MMFunc_MMBiz_JsGetUserWxPhone = 1141;
    public static final int MMFunc_MMBiz_CheckJSApiInfo = 1187;
    public static final int MMFunc_MMBiz_JSAPICheckLaunchApp = 1125;
    public static final int MMFunc_MMBiz_TransId = 1142;
    public static final int MMFunc_MMBiz_WxPageData = 1143;
    public static final int MMFunc_MMBiz_JsOperateWxData = 1133;
    public static final int MMFunc_MMBiz_JsRefreshSession = 1196;
    public static final int MMFunc_MMBiz_GetUserAuthList = 1146;
    public static final int MMFunc_MMBiz_ModUserAuth = 1144;
    public static final int MMFunc_MMBiz_DelUserAuth = 1127;
    public static final int MMFunc_MMBiz_SearchUserAuth = 1169;
    public static final int MMFunc_MMBiz_TranslateLink = 1200;
    public static final int MMFunc_Biz_BatchSwitchServiceNotifyOption = 1176;
    public static final int MMFunc_FollowBiz = 1036;
    public static final int MMFunc_UnfollowBiz = 1037;
    public static final int MMFunc_CheckAppCanAddCard = 1039;
    public static final int MMFunc_CheckSmsCanAddCard = 1038;
    public static final int MMFunc_CommApiGetServiceAppList = 1060;
    public static final int MMFunc_BizCommApiCheckCanSubscribeBiz = 1065;
    public static final int MMFunc_Biz_BizAttrSync = 1075;
    public static final int MMFunc_Biz_BatchBizAttrSync = 1166;
    public static final int MMFunc_Biz_ReportLocation = 1253;
    public static final int MMFunc_JsApiUploadMedia = 1032;
    public static final int MMFunc_JsApiDownloadMedia = 1033;
    public static final int MMFunc_GetAllRecvTmpMsgOption = 1031;
    public static final int MMFunc_JsApiUploadCdnInfo = 1034;
    public static final int MMFunc_JsApiDownloadCdnInfo = 1035;
    public static final int MMFunc_SetRecvTmpMsgOption = 1030;
    public static final int MMFunc_Biz_DelShareCard = 1078;
    public static final int MMFunc_Biz_GetAppConfig = 1138;
    public static final int MMFunc_Biz_GetWxaUsageRecord = 1148;
    public static final int MMFunc_Biz_UpdateWxaUsageRecord = 1149;
    public static final int MMFunc_Biz_WxaTmplComplaint = 1198;
    public static final int MMFunc_Biz_GetShareCardConsumedInfo = 1050;
    /**
     * These error constants are negative. Should one be carried in an int32 field such as errcode
     * or errorCode below, protobuf sign-extends it to a 10-byte varint. For example, -12000 costs
     * 1 tag byte plus 10 value bytes, so 11 bytes on the wire.
     */
    public static final int MM_ERR_BIZ_NeedConfirm = -12000;
    public static final int MM_ERR_BIZ_InvalidScope = -12001;
    public static final int MM_ERR_BIZ_InvalidData = -12002;
    public static final int MM_ERR_BIZ_Invalid_ApiName = -12003;
    public static final int MM_ERR_BIZ_NeedLogin = -12004;
    public static final int MM_ERR_BIZ_NoPermission = -12005;
    public static final int MM_ERR_BIZ_MAX_AND_DO_NOT_OVER_WRITE = -19999;
    public static final int MM_ERR_BIZ_Exist_Item = -10007;
    public static final int MM_ERR_BIZ_No_Exist_Item = -10008;
    public static final int MM_ERR_BIZ_Invalid_UserName = -10005;
    public static final int MM_ERR_BIZ_Invalid_Mediaid = -10004;
    public static final int MM_ERR_BIZ_Invalid_Openid = -10003;
    public static final int MM_ERR_BIZ_Invalid_Appid = -10002;
    public static final int MM_ERR_BIZ_Invalid_Request = -10001;
    public static final int MM_ERR_SESSION_EXPIRED = -13001;
    public static final int MM_ERR_Frequency_Limit = -13000;
    public static final int MM_ERR_BIZ_SYS_ERR = -10000;
    public static final int MM_ERR_BIZ_Invalid_Json = -10006;
    public static final int MM_ERR_BIZ_Need_Friend = -10009;
    /**
     * Plain int values with no link in this file to a field number. WxaAttr happens to use field
     * numbers 2 and 3 for its nested messages, but nothing here ties these constants to them.
     */
    public static final int WXA_THIRD_INFO = 2;
    public static final int SHARE_STATUS = 1;
    /**
     * A WxaShareStatus whose status holds 0, the value of WXA_SHARE_STATUS_ALLOW, encodes to zero
     * bytes because writeTo skips zero. After parsing, the reader gets back 0 from clear's
     * default, so the value still round-trips.
     */
    public static final int WXA_SHARE_STATUS_ALLOW = 0;
    public static final int WXA_SHARE_STATUS_FORBID_OUT = 1;
    public static final int MMFunc_BizScanBarCode = 1061;
    public static final int MMFunc_BizScanImg = 1062;
    public static final int MMFunc_BizScanGetProductInfo = 1063;
    public static final int MMFunc_BizScanProductReport = 1064;
    public static final int MMFunc_BizSearchHomePage = 1070;
    public static final int MMFunc_BizSearchDetailPage = 1071;
    public static final int MMFunc_Biz_ShakeCard = 1250;
    public static final int MMFunc_Biz_GetLbsCard = 1251;
    public static final int MMFunc_Biz_CancelShakeCard = 1252;
    public static final int MMFunc_Biz_GetServiceNotifyOptions = 1145;
    public static final int MMFunc_BizCommApiDelTempSession = 1067;
    public static final int MMFunc_BizCommApiEnterTempSession = 1066;
    public static final int MMFunc_BizCommApiGetVideoInfo = 1069;
    public static final int MMFunc_BizScanLicense = 1160;
    public static final int MMFunc_Biz_UploadSoterAuthkey = 1185;
    public static final int MMFunc_BizScanGetActionInfo = 1068;

    /**
     * Message with five fields: appid as string field 1, data as bytes field 2, grantScope as
     * repeated string field 3, opt as uint32 field 4 and versionType as uint32 field 5. It extends
     * ExtendableMessageNano, so unknown fields and extensions are kept and re-emitted.
     */
    public static final class JSOperateWwDataRequest extends ExtendableMessageNano<JSOperateWwDataRequest>{

        /**
         * Shared zero-length array, created on first request. It is volatile so that a thread
         * seeing a non-null value outside the lock also sees the finished array.
         */
        private static volatile JSOperateWwDataRequest[] _emptyArray;

        /**
         * Double-checked lazy initialisation. The outer null check skips locking once the array
         * exists, and the inner check under the lock stops two racing threads from each creating
         * one. The lock object comes from InternalNano and is shared by every message class in the
         * library.
         */
        public static JSOperateWwDataRequest[] emptyArray(){

            if(_emptyArray == null){

                synchronized (InternalNano.LAZY_INIT_LOCK){

                    if(_emptyArray == null){

                        _emptyArray = new JSOperateWwDataRequest[0];
                    }
                }
            }
            return  _emptyArray;
        }

        /**
         * String fields must stay non-null: writeTo and computeSerializedSize call equals on them
         * and would throw a NullPointerException on null.
         */
        public String appid;

        public byte[] data;

        /**
         * Repeated field 3. Null elements are skipped both when writing and when sizing. Parsed
         * values are appended to whatever the array already holds rather than replacing it.
         */
        public String[] grantScope;

        public int opt;

        public int versionType;

        /**
         * Running clear in the constructor means no string or array field starts as null, which
         * the equals and length checks in writeTo rely on.
         */
        public JSOperateWwDataRequest(){
            clear();
        }

        /**
         * Resets every field to its protobuf default and returns this, so calls can be chained, as
         * in new JSOperateWwDataRequest().clear().
         */
        public JSOperateWwDataRequest clear(){

            appid = "";
            data = WireFormatNano.EMPTY_BYTES;
            grantScope = WireFormatNano.EMPTY_STRING_ARRAY;
            opt = 0;
            versionType = 0;
            // Dropping unknownFieldData discards any unrecognised fields kept from an earlier
            // parse, so they are not re-emitted by the next writeTo.
            unknownFieldData = null;
            // -1 marks that no serialized size is cached, so the next size query recomputes it
            // from the current field values.
            cachedSize = -1;
            return  this;
        }

        /**
         * Fields are written in ascending field-number order, and each is skipped when it equals
         * its default. A freshly cleared message with no stored unknown fields therefore writes
         * zero bytes. super.writeTo comes last and appends any preserved unknown fields and
         * extensions.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException{

            if(!this.appid.equals("")){

                output.writeString(1,this.appid);
            }

            // Arrays.equals compares contents, so any zero-length array counts as empty and is
            // omitted, not only the shared EMPTY_BYTES instance.
            if(!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)){

                output.writeBytes(2,this.data);
            }

            // The strings are written unpacked, each as its own field-3 entry with its own tag.
            // For example, {"ab", null, "c"} writes two entries, and the null is dropped without a
            // gap marker.
            if(this.grantScope != null && this.grantScope.length > 0){

                for (int i = 0; i < this.grantScope.length;i++){

                    String element = this.grantScope[i];

                    if(element != null){

                        output.writeString(3,element);
                    }
                }
            }

            // writeUInt32 writes the int's bits as an unsigned varint. For example, 300 takes a
            // 1-byte tag plus 2 varint bytes, so 3 bytes. A value of 0 is not written, so a
            // receiver cannot tell an explicit 0 from an absent field.
            if(this.opt != 0){

                output.writeUInt32(4,this.opt);
            }

            if(this.versionType != 0){

                output.writeUInt32(5,this.versionType);
            }

            // The base class writes preserved unknown fields after the known ones. It must run
            // after them so that the output still lists known fields first.
            super.writeTo(output);
        }

        /**
         * Must mirror writeTo exactly, with the same fields, skip tests and encodings. The
         * returned length is what becomes the length prefix when this message is nested in
         * another, so any mismatch corrupts the framing of the outer message.
         */
        protected int computeSerializedSize(){

            // Starts from the base size, which covers preserved unknown fields and extensions,
            // then adds each known field.
            int size = super.computeSerializedSize();

            if(!this.appid.equals("")){

                // For example, appid "wx1" costs 1 tag byte, 1 length byte and 3 content bytes, so
                // 5 in all.
                size += CodedOutputByteBufferNano.computeStringSize(1,this.appid);
            }
            
            if(!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)){
                
                size += CodedOutputByteBufferNano.computeBytesSize(2,this.data);
            }

            // Worked example: for grantScope {"ab", null, "c"}, dataCount is 2 and dataSize is
            // (1+2)+(1+1) = 5. Adding one tag byte per element gives 7, which matches the 7 bytes
            // writeTo emits.
            if(this.grantScope != null && this.grantScope.length > 0){

                int dataCount = 0;
                int dataSize = 0;

                for (int i = 0; i < this.grantScope.length;i++){

                    String element = this.grantScope[i];

                    if(element != null){

                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }

                size += dataSize;
                // Byte.SIZE / Byte.SIZE is just 1: one tag byte per written element. That holds
                // because field 3 with wire type 2 gives tag 26, which fits in a single varint
                // byte.
                size += dataCount * (Byte.SIZE / Byte.SIZE);
            }

            if(this.opt != 0){

                size += CodedOutputByteBufferNano.computeUInt32Size(4,this.opt);
            }

            if(this.versionType != 0){

                size += CodedOutputByteBufferNano.computeUInt32Size(5,this.versionType);
            }

            return size;
        }

        /**
         * Reads tags until the input ends. Each tag is the field number shifted left by three, OR
         * the wire type. The method does not call clear first, so merging into an already filled
         * instance replaces scalar fields that appear in the input and appends to repeated ones,
         * leaving the rest as they were.
         */
        @Override
        public JSOperateWwDataRequest mergeFrom(CodedInputByteBufferNano input) throws IOException{

            // The loop exits only through a return: on tag 0, or when storeUnknownField reports an
            // end-group tag.
            while (true){

                int tag = input.readTag();

                switch (tag){

                    // readTag yields 0 at the end of the buffer or at a pushed limit. The limit
                    // case is how a nested mergeFrom stops at the end of its own length-delimited
                    // bytes.
                    case 0:

                        return this;

                    // 10 is field 1 shifted left by three, OR wire type 2 (length-delimited),
                    // holding appid.
                    case 10:

                        this.appid = input.readString();
                        break;

                    // 18 is field 2 with wire type 2, holding the data bytes.
                    case 18:

                        this.data = input.readBytes();
                        break;

                    // 26 is field 3 with wire type 2. Each grantScope string arrives under its own
                    // copy of this tag.
                    case 26:

                        // Counts how many field-3 tags follow back to back, including the one just
                        // read, then rewinds the input so the values can be read in order. The
                        // result is at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,26);

                        // Appends rather than replaces. Trace: with 2 strings already present and
                        // 3 consecutive field-3 entries in the input, newArray has length 5 and
                        // filling starts at index 2.
                        int i = this.grantScope == null ? 0 : this.grantScope.length;

                        String[] newArray = new String[i + arrayLength];

                        if(i != 0){

                            System.arraycopy(this.grantScope,0,newArray,0,i);
                        }

                        // Fills every slot but the last. After each value, readTag consumes the
                        // next field-3 tag so the following readString starts at its value. In the
                        // trace, indices 2 and 3 are read here.
                        while (i < newArray.length - 1){

                            newArray[i] = input.readString();
                            input.readTag();

                            i++;
                        }

                        // The last value is read without consuming the tag after it, so the outer
                        // loop's readTag sees whatever field comes next. In the trace, this fills
                        // index 4.
                        newArray[i] = input.readString();

                        // Field-3 entries split by other fields form separate runs, and each run
                        // passes through this case again, growing the array once more.
                        this.grantScope = newArray;
                        break;

                    // 32 is field 4 with wire type 0 (varint). 40, below, is field 5 with the same
                    // wire type.
                    case 32:

                        this.opt = input.readUInt32();
                        break;

                    case 40:

                        this.versionType = input.readUInt32();
                        break;

                    // Covers unrecognised field numbers, and also known numbers sent with an
                    // unexpected wire type. For example, opt arriving as tag 34 would land here
                    // rather than in case 32.
                    default:

                        // storeUnknownField keeps the field's bytes in unknownFieldData for
                        // re-emission by writeTo. It returns false only on an end-group tag, which
                        // ends this message.
                        if(!super.storeUnknownField(input, tag)){

                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance. Malformed input surfaces as
         * InvalidProtocolBufferNanoException, not as a bare IOException.
         */
        public static JSOperateWwDataRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{

            return MessageNano.mergeFrom(new JSOperateWwDataRequest(),data);
        }

        /**
         * Reads from the stream's current position until end of input, a pushed limit or an
         * end-group tag. The stream belongs to the caller, who sets any limits.
         */
        public static JSOperateWwDataRequest parseFrom(CodedInputByteBufferNano input) throws IOException{

            return new JSOperateWwDataRequest().mergeFrom(input);
        }
    }

    /**
     * Response with six fields: errcode as int32 field 1, errmsg field 2, data as bytes field 3,
     * scope as repeated ScopeInfo field 4, appname field 5 and appiconUrl field 6.
     */
    public static final class JSOperateWwDataResponse extends ExtendableMessageNano<JSOperateWwDataResponse>{

        private static volatile JSOperateWwDataResponse[] _emptyArray;

        public static JSOperateWwDataResponse[] emptyArray(){

            if(_emptyArray == null){

                synchronized (InternalNano.LAZY_INIT_LOCK){

                    if(_emptyArray == null){

                        _emptyArray = new JSOperateWwDataResponse[0];
                    }
                }
            }
            return  _emptyArray;
        }

        /**
         * Written with the int32 encoding, so a negative value takes 10 varint bytes on the wire.
         */
        public int errcode;

        public String errmsg;

        public byte[] data;

        /**
         * Element type ScopeInfo is declared later in this interface. Null slots are skipped when
         * writing and sizing.
         */
        public ScopeInfo[] scope;

        public String appname;

        public String appiconUrl;

        /**
         * Going through clear means scope starts as ScopeInfo's shared empty array instead of
         * null.
         */
        public JSOperateWwDataResponse(){
            clear();
        }

        public JSOperateWwDataResponse clear(){

            errcode = 0;
            errmsg = "";
            data = WireFormatNano.EMPTY_BYTES;
            // The shared zero-length ScopeInfo array can be handed out to every instance because
            // it has no slots that could be changed. Parsing replaces it with a new array rather
            // than writing into it.
            scope = ScopeInfo.emptyArray();
            appname = "";
            appiconUrl = "";
            unknownFieldData = null;
            cachedSize = -1;
            return  this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException{

            // Example: errcode -1 costs 1 tag byte plus 10 sign-extended varint bytes, so 11
            // bytes. computeInt32Size below reports the same 11.
            if(this.errcode != 0){

                output.writeInt32(1,this.errcode);
            }

            if(!this.errmsg.equals("")){

                output.writeString(2,this.errmsg);
            }

            if(!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)){

                output.writeBytes(3,this.data);
            }

            // Each non-null ScopeInfo is written as its own field-4 entry: tag, a length prefix
            // taken from the nested message's serialized size, then its bytes.
            if(this.scope != null && this.scope.length > 0){

                for (int i = 0; i < this.scope.length;i++){

                    ScopeInfo element = this.scope[i];

                    // A null entry is dropped outright. Parsing back therefore yields a shorter
                    // array whose indices shift past the gap.
                    if(element != null){

                        output.writeMessage(4,element);
                    }
                }
            }

           // appname and appiconUrl come after the repeated entries, so the output keeps ascending
           // field-number order.
           if(!this.appname.equals("")){

               output.writeString(5,this.appname);
           }

           if(!this.appiconUrl.equals("")){

               output.writeString(6,this.appiconUrl);
           }

            super.writeTo(output);
        }

        /**
         * Each addition must match the condition and encoding of the corresponding writeTo step.
         */
        protected int computeSerializedSize(){

            int size = super.computeSerializedSize();

            if(this.errcode != 0){

                // computeInt32Size counts 10 value bytes for any negative errcode, matching
                // writeInt32.
                size += CodedOutputByteBufferNano.computeInt32Size(1,this.errcode);
            }

            if(!this.errmsg.equals("")){

                size += CodedOutputByteBufferNano.computeStringSize(2,this.errmsg);
            }

            if(!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)){

                size += CodedOutputByteBufferNano.computeBytesSize(3,this.data);
            }

            // Unlike the repeated strings in the request, nested messages cannot share a fixed
            // tag-byte count. Each entry's size already includes its own tag and length prefix.
            if(this.scope != null && this.scope.length > 0){

                for (int i = 0; i < this.scope.length;i++){

                    ScopeInfo element = this.scope[i];

                    if(element != null){

                        // computeMessageSize adds the tag, the length varint and the nested size.
                        // Example: a ScopeInfo holding only scope "a" is 3 bytes inside (tag 10,
                        // length 1, 'a'), so it contributes 1 + 1 + 3 = 5 here.
                        size += CodedOutputByteBufferNano.computeMessageSize(4,element);
                    }
                }
            }
            
            if(!this.appname.equals("")){
                
                size += CodedOutputByteBufferNano.computeStringSize(5,this.appname);
            }
            
            if(!this.appiconUrl.equals("")){
                
                size += CodedOutputByteBufferNano.computeStringSize(6,this.appiconUrl);
            }

            return size;
        }

        @Override
        public JSOperateWwDataResponse mergeFrom(CodedInputByteBufferNano input) throws IOException{

            while (true){

                int tag = input.readTag();

                switch (tag){

                    case 0:

                        return this;

                    // 8 is field 1 with wire type 0. readInt32 reads the 10-byte form of a
                    // negative value back into the same int.
                    case 8:

                        this.errcode = input.readInt32();
                        break;

                    case 18:

                        this.errmsg = input.readString();
                        break;

                    case 26:

                        this.data = input.readBytes();
                        break;

                    // 34 is field 4 with wire type 2. Each occurrence carries one length-delimited
                    // ScopeInfo.
                    case 34:

                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);

                        int i = this.scope == null ? 0 : this.scope.length;

                        // Grows the array by the number of consecutive field-4 entries, copying
                        // existing entries first so earlier ones are kept.
                        ScopeInfo[] newArray = new ScopeInfo[i + arrayLength];

                        if (i != 0) {

                            System.arraycopy(this.scope, 0, newArray, 0, i);
                        }

                        while (i < newArray.length - 1){

                            // Each slot gets a fresh ScopeInfo, so the nested merge starts from
                            // cleared defaults.
                            newArray[i] = new ScopeInfo();
                            // readMessage reads the length prefix, limits input to that many
                            // bytes, and runs the nested mergeFrom, which stops at tag 0 when the
                            // limit is reached. The old limit is restored afterwards.
                            input.readMessage(newArray[i]);
                            input.readTag();

                            i++;
                        }

                        // Last element, read without consuming the following tag, which is left
                        // for the outer loop.
                        newArray[i] = new ScopeInfo();
                        input.readMessage(newArray[i]);

                        this.scope = newArray;
                        break;

                    case 42:

                        this.appname = input.readString();
                        break;

                    case 50:

                        this.appiconUrl = input.readString();
                        break;

                    // Unknown or mistyped fields are kept for re-emission. An end-group tag ends
                    // this message.
                    default:

                        if (!super.storeUnknownField(input, tag)) {

                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a new response. Malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static JSOperateWwDataResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{

            return MessageNano.mergeFrom(new JSOperateWwDataResponse(),data);
        }

        public static JSOperateWwDataResponse parseFrom(CodedInputByteBufferNano input) throws IOException{

            return new JSOperateWwDataResponse().mergeFrom(input);
        }
    }

    /**
     * Message with four fields: scope as string field 1, desc field 2, authState as uint32 field 3
     * and extDesc field 4. JSOperateWwDataResponse.scope holds these as nested entries.
     */
    public static final class ScopeInfo extends ExtendableMessageNano<ScopeInfo>{

        private static volatile ScopeInfo[] _emptyArray;

        public static ScopeInfo[] emptyArray(){

            if(_emptyArray == null){

                synchronized (InternalNano.LAZY_INIT_LOCK){

                    if(_emptyArray == null){

                        _emptyArray = new ScopeInfo[0];
                    }
                }
            }
            return  _emptyArray;
        }

        /**
         * The field shares its name with JSOperateWwDataResponse.scope, but here it is a single
         * string, not an array.
         */
        public String scope;

        public String desc;

        /**
         * Written as uint32 only when non-zero. A parsed 0 therefore means either an explicit 0 or
         * no value on the wire.
         */
        public int authState;

        public String extDesc;

        public ScopeInfo(){
            clear();
        }

        public ScopeInfo clear(){

            scope = "";
            desc = "";
            authState = 0;
            extDesc = "";
            unknownFieldData = null;
            cachedSize = -1;
            return  this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException{

            if(!this.scope.equals("")){

                output.writeString(1,this.scope);
            }

            if(!this.desc.equals("")){

                output.writeString(2,this.desc);
            }

            // Encoding follows the pattern used above: non-zero check, then an unsigned varint
            // under field 3.
            if(this.authState != 0){

                output.writeUInt32(3,this.authState);
            }

            if(!this.extDesc.equals("")){

                output.writeString(4,this.extDesc);
            }

            super.writeTo(output);
        }

        /**
         * This value is what the enclosing response uses as the length prefix of each ScopeInfo
         * entry, so it must agree byte for byte with writeTo.
         */
        protected int computeSerializedSize(){

            int size = super.computeSerializedSize();

            if(!this.scope.equals("")){

                size += CodedOutputByteBufferNano.computeStringSize(1,this.scope);
            }

            if(!this.desc.equals("")){

                size += CodedOutputByteBufferNano.computeStringSize(2,this.desc);
            }

            if(this.authState != 0){

                size += CodedOutputByteBufferNano.computeUInt32Size(3,this.authState);
            }

            if(!this.extDesc.equals("")){

                size += CodedOutputByteBufferNano.computeStringSize(4,this.extDesc);
            }

            return size;
        }

        @Override
        public ScopeInfo mergeFrom(CodedInputByteBufferNano input) throws IOException{

            while (true){

                int tag = input.readTag();

                switch (tag){

                    case 0:

                        return this;

                    case 10:

                        this.scope = input.readString();
                        break;

                    case 18:

                        this.desc = input.readString();
                        break;

                    // 24 is field 3 with wire type 0 (varint), read into authState.
                    case 24:

                        this.authState = input.readUInt32();
                        break;

                    // 34 here is field 4 of ScopeInfo, holding extDesc. Tag values are local to
                    // each message class, so the same number means scope entries inside
                    // JSOperateWwDataResponse.
                    case 34:

                        this.extDesc = input.readString();
                        break;

                    default:

                        if(!super.storeUnknownField(input, tag)){

                            return this;
                        }
                        break;
                }
            }
        }

        public static ScopeInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{

            return MessageNano.mergeFrom(new ScopeInfo(),data);
        }

        /**
         * Reads one ScopeInfo from a caller-owned stream until end of input or a limit.
         */
        public static ScopeInfo parseFrom(CodedInputByteBufferNano input) throws IOException{

            return new ScopeInfo().mergeFrom(input);
        }
    }

    /**
     * Request with a single uint32 field, scene, as field 1 (tag 8), plus int constants numbered 0
     * to 4 in the class.
     */
    public static final class XCXGetRuntimeCodeReq extends ExtendableMessageNano<XCXGetRuntimeCodeReq>{

        /**
         * 0, the value of UNKNOWN, is also the default that clear sets for scene and the value
         * writeTo leaves out.
         */
        public static final int UNKNOWN = 0;

        public static final int SILENCE = 1;

        public static final int USER_CLICK = 2;

        public static final int LOGIN_FAIL = 3;

        public static final int GET_A8KEY = 4;

        private static volatile XCXGetRuntimeCodeReq[] _emptyArray;

        public static XCXGetRuntimeCodeReq[] emptyArray(){

            if(_emptyArray == null){

                synchronized (InternalNano.LAZY_INIT_LOCK){

                    if(_emptyArray == null){

                        _emptyArray = new XCXGetRuntimeCodeReq[0];
                    }
                }
            }
            return  _emptyArray;
        }

        /**
         * Any int can be stored. Values above Integer.MAX_VALUE on the wire come back negative,
         * since readUInt32 returns a signed Java int.
         */
        public int scene;

        public XCXGetRuntimeCodeReq(){
            clear();
        }

        public XCXGetRuntimeCodeReq clear(){

            scene = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return  this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException{

            // When scene is 0 the message encodes to zero bytes, apart from any preserved unknown
            // fields.
            if(this.scene != 0){

                output.writeUInt32(1,this.scene);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize(){

            int size = super.computeSerializedSize();

            if(this.scene != 0){

                size += CodedOutputByteBufferNano.computeUInt32Size(1,this.scene);
            }

            return size;
        }

        @Override
        public XCXGetRuntimeCodeReq mergeFrom(CodedInputByteBufferNano input) throws IOException{

            while (true){

                int tag = input.readTag();

                switch (tag){

                    case 0:

                        return this;

                    // 8 is field 1 with wire type 0.
                    case 8:

                        this.scene = input.readUInt32();
                        break;

                    default:

                        if(!super.storeUnknownField(input,tag)){

                            return this;
                        }
                        break;
                }
            }
        }

        public static XCXGetRuntimeCodeReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{

            return MessageNano.mergeFrom(new XCXGetRuntimeCodeReq(),data);
        }

        public static XCXGetRuntimeCodeReq parseFrom(CodedInputByteBufferNano input) throws IOException{

            return new XCXGetRuntimeCodeReq().mergeFrom(input);
        }
    }

    /**
     * Response with one string field, code, as field 1 (tag 10).
     */
    public static final class XCXGetRuntimeCodeRsp extends ExtendableMessageNano<XCXGetRuntimeCodeRsp>{

        private static volatile XCXGetRuntimeCodeRsp[] _emptyArray;

        public static XCXGetRuntimeCodeRsp[] emptyArray(){

            if(_emptyArray == null){

                synchronized (InternalNano.LAZY_INIT_LOCK){

                    if(_emptyArray == null){

                        _emptyArray = new XCXGetRuntimeCodeRsp[0];
                    }
                }
            }
            return  _emptyArray;
        }

        /**
         * A string here, while XCXGetDebugPackReq.code below is a byte array. The two are not
         * interchangeable without an explicit conversion.
         */
        public String code;

        public XCXGetRuntimeCodeRsp(){
            clear();
        }

        public XCXGetRuntimeCodeRsp clear(){

            code = "";
            unknownFieldData = null;
            cachedSize = -1;
            return  this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException{

            // An empty code is not sent, so the receiver cannot tell an empty string from an
            // absent field.
            if(!this.code.equals("")){

                output.writeString(1,this.code);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize(){

            int size = super.computeSerializedSize();

            if(!this.code.equals("")){

                size += CodedOutputByteBufferNano.computeStringSize(1,this.code);
            }

            return size;
        }

        @Override
        public XCXGetRuntimeCodeRsp mergeFrom(CodedInputByteBufferNano input) throws IOException{

            while (true){

                int tag = input.readTag();

                switch (tag){

                    case 0:

                        return this;

                    // 10 is field 1 with wire type 2. A repeated occurrence overwrites the earlier
                    // value.
                    case 10:

                        this.code = input.readString();
                        break;

                    default:

                        if(!super.storeUnknownField(input,tag)){

                            return this;
                        }
                        break;
                }
            }
        }

        public static XCXGetRuntimeCodeRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{

            return MessageNano.mergeFrom(new XCXGetRuntimeCodeRsp(),data);
        }

        public static XCXGetRuntimeCodeRsp parseFrom(CodedInputByteBufferNano input) throws IOException{

            return new XCXGetRuntimeCodeRsp().mergeFrom(input);
        }
    }

    /**
     * Request with a single bytes field, code, as field 1 (tag 10).
     */
    public static final class XCXGetDebugPackReq extends ExtendableMessageNano<XCXGetDebugPackReq>{

        private static volatile XCXGetDebugPackReq[] _emptyArray;

        public static XCXGetDebugPackReq[] emptyArray(){

            if(_emptyArray == null){

                synchronized (InternalNano.LAZY_INIT_LOCK){

                    if(_emptyArray == null){

                        _emptyArray = new XCXGetDebugPackReq[0];
                    }
                }
            }
            return  _emptyArray;
        }

        /**
         * Must stay non-null for writing, because writeTo passes it to writeBytes whenever it
         * differs from the empty array.
         */
        public byte[] code;

        public XCXGetDebugPackReq(){
            clear();
        }

        public XCXGetDebugPackReq clear(){

            // Defaults to the shared empty byte array, so a cleared message writes no field at
            // all.
            this.code = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return  this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException{

            // Content comparison: a zero-length array the caller allocated is also treated as
            // empty and omitted.
            if(!Arrays.equals(this.code, WireFormatNano.EMPTY_BYTES)){

                output.writeBytes(1,this.code);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize(){

            int size = super.computeSerializedSize();

            if(!Arrays.equals(this.code,WireFormatNano.EMPTY_BYTES)){

                size += CodedOutputByteBufferNano.computeBytesSize(1,this.code);
            }

            return size;
        }

        @Override
        public XCXGetDebugPackReq mergeFrom(CodedInputByteBufferNano input) throws IOException{

            while (true){

                int tag = input.readTag();

                switch (tag){

                    case 0:

                        return this;

                    // 10 is field 1 with wire type 2, read as raw bytes with no character
                    // decoding.
                    case 10:

                        this.code = input.readBytes();
                        break;

                    default:

                        if(!super.storeUnknownField(input,tag)){

                            return this;
                        }
                        break;
                }
            }
        }

        public static XCXGetDebugPackReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{

            return MessageNano.mergeFrom(new XCXGetDebugPackReq(),data);
        }

        public static XCXGetDebugPackReq parseFrom(CodedInputByteBufferNano input) throws IOException{

            return new XCXGetDebugPackReq().mergeFrom(input);
        }
    }

    /**
     * Key and value pair with string fields 1 and 2. XCXGetDebugPackResp.infoList holds these as
     * entries.
     */
    public static final class XCXInfoKeyValue extends ExtendableMessageNano<XCXInfoKeyValue>{

        private static volatile XCXInfoKeyValue[] _emptyArray;

        public static XCXInfoKeyValue[] emptyArray(){

            if(_emptyArray == null){

                synchronized (InternalNano.LAZY_INIT_LOCK){

                    if(_emptyArray == null){

                        _emptyArray = new XCXInfoKeyValue[0];
                    }
                }
            }
            return  _emptyArray;
        }

        /**
         * Nothing enforces unique keys. Entries in infoList keep their wire order, duplicates
         * included.
         */
        public String key;

        public String value;

        public XCXInfoKeyValue(){
            clear();
        }

        public XCXInfoKeyValue clear(){

            key = "";
            value = "";
            unknownFieldData = null;
            cachedSize = -1;
            return  this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException{

            if(!this.key.equals("")){

                output.writeString(1,this.key);
            }

            if(!this.value.equals("")){

                output.writeString(2,this.value);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize(){

            int size = super.computeSerializedSize();

            // Example: key "k" and value "v1" give (1+1+1) + (1+1+2) = 7 bytes.
            if(!this.key.equals("")){

                size += CodedOutputByteBufferNano.computeStringSize(1,this.key);
            }

            if(!this.value.equals("")){

                size += CodedOutputByteBufferNano.computeStringSize(2,this.value);
            }

            return size;
        }

        @Override
        public XCXInfoKeyValue mergeFrom(CodedInputByteBufferNano input) throws IOException{

            while (true){

                int tag = input.readTag();

                switch (tag){

                    case 0:

                        return this;

                    // 10 and 18 are fields 1 and 2, both length-delimited strings.
                    case 10:

                        this.key = input.readString();
                        break;

                    case 18:

                        this.value = input.readString();
                        break;

                    default:

                        if(!super.storeUnknownField(input,tag)){

                            return this;
                        }
                        break;
                }
            }
        }

        public static XCXInfoKeyValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{

            return MessageNano.mergeFrom(new XCXInfoKeyValue(),data);
        }

        public static XCXInfoKeyValue parseFrom(CodedInputByteBufferNano input) throws IOException{

            return new XCXInfoKeyValue().mergeFrom(input);
        }
    }

    /**
     * Response with errorCode as int32 field 1, errorMsg field 2, infoList as repeated
     * XCXInfoKeyValue field 3, cdnDownloadUrl field 4 and cdnMd5 field 5.
     */
    public static final class XCXGetDebugPackResp extends ExtendableMessageNano<XCXGetDebugPackResp>{

        private static volatile XCXGetDebugPackResp[] _emptyArray;

        public static XCXGetDebugPackResp[] emptyArray(){

            if(_emptyArray == null){

                synchronized (InternalNano.LAZY_INIT_LOCK){

                    if(_emptyArray == null){

                        _emptyArray = new XCXGetDebugPackResp[0];
                    }
                }
            }
            return  _emptyArray;
        }

        /**
         * int32 encoding, so a negative code costs 10 varint bytes.
         */
        public int errorCode;

        public String errorMsg;

        /**
         * Defaults to XCXInfoKeyValue's shared empty array. Parsing builds a new array and never
         * writes into the shared one.
         */
        public XCXInfoKeyValue[] infoList;

        public String cdnDownloadUrl;

        public String cdnMd5;

        public XCXGetDebugPackResp(){
            clear();
        }

        /**
         * Resets every field. The nested entries in infoList are dropped along with the array, not
         * cleared one by one.
         */
        public XCXGetDebugPackResp clear(){

            errorCode = 0;
            errorMsg = "";
            infoList = XCXInfoKeyValue.emptyArray();
            cdnDownloadUrl = "";
            cdnMd5 = "";
            unknownFieldData = null;
            cachedSize = -1;
            return  this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException{

            // Fields are emitted in order 1 through 5, each only when it differs from its default.
            if(this.errorCode != 0){

                output.writeInt32(1,this.errorCode);
            }

            if(!this.errorMsg.equals("")){

                output.writeString(2,this.errorMsg);
            }

            // Each non-null pair becomes its own field-3 entry carrying its own length prefix.
            if(this.infoList != null && this.infoList.length > 0){

                for (int i = 0; i < this.infoList.length;i++){

                    XCXInfoKeyValue element = this.infoList[i];

                    if(element != null){

                        output.writeMessage(3,element);
                    }
                }
            }

            if(!this.cdnDownloadUrl.equals("")){

                output.writeString(4,this.cdnDownloadUrl);
            }

            if(!this.cdnMd5.equals("")){

                output.writeString(5,this.cdnMd5);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize(){

            int size = super.computeSerializedSize();

            if(this.errorCode != 0){

                size += CodedOutputByteBufferNano.computeInt32Size(1,this.errorCode);
            }

            if(!this.errorMsg.equals("")){

                size += CodedOutputByteBufferNano.computeStringSize(2,this.errorMsg);
            }

            if(this.infoList != null && this.infoList.length > 0){

                for (int i = 0; i < this.infoList.length;i++){

                    XCXInfoKeyValue element = this.infoList[i];

                    if(element != null){

                        // Adds the tag, length varint and nested size for each entry. Example: a
                        // pair with key "k" and value "v1" is 7 bytes inside, so 9 bytes here.
                        size += CodedOutputByteBufferNano.computeMessageSize(3,element);
                    }
                }
            }

            if(!this.cdnDownloadUrl.equals("")){

                size += CodedOutputByteBufferNano.computeStringSize(4,this.cdnDownloadUrl);
            }

            if(!this.cdnMd5.equals("")){

                size += CodedOutputByteBufferNano.computeStringSize(5,this.cdnMd5);
            }

            return size;
        }

        @Override
        public XCXGetDebugPackResp mergeFrom(CodedInputByteBufferNano input) throws IOException{

            while (true){

                int tag = input.readTag();

                switch (tag){

                    case 0:

                        return this;

                    // 8 is field 1 with wire type 0, holding errorCode.
                    case 8:

                        this.errorCode = input.readInt32();
                        break;

                    case 18:

                        this.errorMsg = input.readString();
                        break;

                    case 26:

                        // 26 is field 3 with wire type 2. This counts consecutive key-value
                        // entries so the array grows once per run rather than once per entry.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,26);

                        int i = this.infoList == null ? 0 : this.infoList.length;

                        XCXInfoKeyValue[] newArray = new XCXInfoKeyValue[i + arrayLength];

                        if(i != 0){

                            System.arraycopy(this.infoList,0,newArray,0,i);
                        }

                        // Each entry but the last is read, and then readTag consumes the next
                        // field-3 tag so the following readMessage starts at a length prefix.
                        while (i < newArray.length - 1){

                            // A fresh instance per slot, so a pair never inherits values from
                            // another entry.
                            newArray[i] = new XCXInfoKeyValue();
                            input.readMessage(newArray[i]);
                            input.readTag();

                            i++;
                        }

                        // The final entry of the run is read without consuming the following tag,
                        // which the outer loop then reads.
                        newArray[i] = new XCXInfoKeyValue();
                        input.readMessage(newArray[i]);

                        this.infoList = newArray;
                        break;

                    case 34:

                        this.cdnDownloadUrl = input.readString();
                        break;

                    case 42:

                        this.cdnMd5 = input.readString();
                        break;

                    // Anything else is kept as unknown data. An end-group tag ends this message.
                    default:

                        if(!super.storeUnknownField(input,tag)){

                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete byte array into a new response, including its nested entries.
         */
        public static XCXGetDebugPackResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{

            return MessageNano.mergeFrom(new XCXGetDebugPackResp(),data);
        }

        public static XCXGetDebugPackResp parseFrom(CodedInputByteBufferNano input) throws IOException{

            return new XCXGetDebugPackResp().mergeFrom(input);
        }
    }

    /**
     * Request with cgi as int32 field 1 and data as bytes field 2.
     */
    public static final class XCXTransReq extends ExtendableMessageNano<XCXTransReq>{

        private static volatile XCXTransReq[] _emptyArray;

        public static XCXTransReq[] emptyArray(){

            if(_emptyArray == null){

                synchronized (InternalNano.LAZY_INIT_LOCK){

                    if(_emptyArray == null){

                        _emptyArray = new XCXTransReq[0];
                    }
                }
            }
            return  _emptyArray;
        }

        /**
         * Written with the int32 encoding. A negative value would take 10 varint bytes, and 0 is
         * omitted.
         */
        public int cgi;

        public byte[] data;

        public XCXTransReq(){
            clear();
        }

        public XCXTransReq clear(){

            cgi = 0;
            data = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return  this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException{

            // Example: cgi 1124 needs 2 varint bytes because it lies between 128 and 16383, plus 1
            // tag byte, so 3 bytes.
            if(this.cgi != 0){

                output.writeInt32(1,this.cgi);
            }

            // The payload is copied onto the wire as it stands, behind a length prefix. No
            // interpretation of its contents happens here.
            if(!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)){

                output.writeBytes(2,this.data);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize(){

            int size = super.computeSerializedSize();

            if(this.cgi != 0){

                // Must match the Int32 encoding used in writeTo, including the 10-byte count for
                // negatives.
                size += CodedOutputByteBufferNano.computeInt32Size(1,this.cgi);
            }

            if(!Arrays.equals(this.data,WireFormatNano.EMPTY_BYTES)){

                size += CodedOutputByteBufferNano.computeBytesSize(2,this.data);
            }

            return size;
        }

        /**
         * Reads cgi and data. A second occurrence of either field replaces the first.
         */
        @Override
        public XCXTransReq mergeFrom(CodedInputByteBufferNano input) throws IOException{

            while (true){

                int tag = input.readTag();

                switch (tag){

                    case 0:

                        return this;

                    // 8 is field 1 with wire type 0, holding cgi. 18, below, is field 2 with wire
                    // type 2, holding data.
                    case 8:

                        this.cgi = input.readInt32();
                        break;

                    case 18:

                        this.data = input.readBytes();
                        break;

                    default:

                        if(!super.storeUnknownField(input,tag)){

                            return this;
                        }
                        break;
                }
            }
        }

        public static XCXTransReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{

            return MessageNano.mergeFrom(new XCXTransReq(),data);
        }

        /**
         * Reads from the caller's stream until end of input, a pushed limit or an end-group tag.
         */
        public static XCXTransReq parseFrom(CodedInputByteBufferNano input) throws IOException{

            return new XCXTransReq().mergeFrom(input);
        }
    }

    /**
     * Response with errorcode as int32 field 1, errormsg field 2 and data as bytes field 3.
     */
    public static final class XCXTransResp extends ExtendableMessageNano<XCXTransResp>{

        private static volatile XCXTransResp[] _emptyArray;

        public static XCXTransResp[] emptyArray(){

            if(_emptyArray == null){

                synchronized (InternalNano.LAZY_INIT_LOCK){

                    if(_emptyArray == null){

                        _emptyArray = new XCXTransResp[0];
                    }
                }
            }
            return  _emptyArray;
        }

        /**
         * The lowercase names errorcode and errormsg here differ from errorCode and errorMsg in
         * XCXGetDebugPackResp. Both sets use field numbers 1 and 2.
         */
        public int errorcode;

        public String errormsg;

        public byte[] data;

        public XCXTransResp(){
            clear();
        }

        public XCXTransResp clear(){

            errorcode = 0;
            errormsg = "";
            data = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return  this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException{

            // A zero errorcode is not written, so a parsed 0 means either an explicit 0 or an
            // absent field.
            if(this.errorcode != 0){

                output.writeInt32(1,this.errorcode);
            }

            if(!this.errormsg.equals("")){

                output.writeString(2,this.errormsg);
            }

            // Omitted when the array is empty by content, so an empty payload and a missing one
            // parse the same way.
            if(!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)){

                output.writeBytes(3,this.data);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize(){

            int size = super.computeSerializedSize();

            if(this.errorcode != 0){

                size += CodedOutputByteBufferNano.computeInt32Size(1,this.errorcode);
            }

            if(!this.errormsg.equals("")){

                size += CodedOutputByteBufferNano.computeStringSize(2,this.errormsg);
            }

            if(!Arrays.equals(this.data,WireFormatNano.EMPTY_BYTES)){

                size += CodedOutputByteBufferNano.computeBytesSize(3,this.data);
            }

            return size;
        }

        @Override
        public XCXTransResp mergeFrom(CodedInputByteBufferNano input) throws IOException{

            while (true){

                int tag = input.readTag();

                switch (tag){

                    case 0:

                        return this;

                    // 8 is field 1 with wire type 0, holding errorcode.
                    case 8:

                        this.errorcode = input.readInt32();
                        break;

                    case 18:

                        this.errormsg = input.readString();
                        break;

                    // 26 is field 3 with wire type 2, read as raw bytes into data.
                    case 26:

                        this.data = input.readBytes();
                        break;

                    default:

                        if(!super.storeUnknownField(input,tag)){

                            return this;
                        }
                        break;
                }
            }
        }

        public static XCXTransResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{

            return MessageNano.mergeFrom(new XCXTransResp(),data);
        }

        public static XCXTransResp parseFrom(CodedInputByteBufferNano input) throws IOException{

            return new XCXTransResp().mergeFrom(input);
        }
    }

    /**
     * Message with a single uint32 field, status, as field 1. WxaAttr.shareStatus holds it as a
     * nested message.
     */
    public static final class WxaShareStatus extends ExtendableMessageNano<WxaShareStatus>{

        private static volatile WxaShareStatus[] _emptyArray;

        public static WxaShareStatus[] emptyArray(){

            if(_emptyArray == null){

                synchronized (InternalNano.LAZY_INIT_LOCK){

                    if(_emptyArray == null){

                        _emptyArray = new WxaShareStatus[0];
                    }
                }
            }
            return  _emptyArray;
        }

        /**
         * Default 0 is omitted on write, so a status of 0 encodes as an empty message body.
         */
        public int status;

        public WxaShareStatus(){
            clear();
        }

        public WxaShareStatus clear(){

            status = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return  this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException{

            // Example: status 1 gives 1 tag byte plus 1 varint byte, so 2 bytes.
            if(this.status != 0){

                output.writeUInt32(1,this.status);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize(){

            int size = super.computeSerializedSize();

            if(this.status != 0){

                size += CodedOutputByteBufferNano.computeUInt32Size(1,this.status);
            }

            return size;
        }

        @Override
        public WxaShareStatus mergeFrom(CodedInputByteBufferNano input) throws IOException{

            while (true){

                int tag = input.readTag();

                switch (tag){

                    case 0:

                        return this;

                    // 8 is field 1 with wire type 0, holding status.
                    case 8:

                        this.status = input.readUInt32();
                        break;

                    default:

                        if(!super.storeUnknownField(input,tag)){

                            return this;
                        }
                        break;
                }
            }
        }

        public static WxaShareStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{

            return MessageNano.mergeFrom(new WxaShareStatus(),data);
        }

        public static WxaShareStatus parseFrom(CodedInputByteBufferNano input) throws IOException{

            return new WxaShareStatus().mergeFrom(input);
        }
    }

    /**
     * Message with isThird as bool field 1, canInstalled as bool field 2, thirdappId as string
     * field 3 and serviceTelephone as string field 4. WxaAttr.thirdInfo holds it as a nested
     * message.
     */
    public static final class WxaThirdInfo extends ExtendableMessageNano<WxaThirdInfo>{

        private static volatile WxaThirdInfo[] _emptyArray;

        public static WxaThirdInfo[] emptyArray(){

            if(_emptyArray == null){

                synchronized (InternalNano.LAZY_INIT_LOCK){

                    if(_emptyArray == null){

                        _emptyArray = new WxaThirdInfo[0];
                    }
                }
            }
            return  _emptyArray;
        }

        /**
         * Booleans are written only when true, so false and absent parse the same way.
         */
        public boolean isThird;

        public boolean canInstalled;

        public String thirdappId;

        public String serviceTelephone;

        public WxaThirdInfo(){
            clear();
        }

        public WxaThirdInfo clear(){

            isThird = false;
            canInstalled = false;
            thirdappId = "";
            serviceTelephone = "";
            unknownFieldData = null;
            cachedSize = -1;
            return  this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException{

            // writeBool stores true as a one-byte varint 1 after the tag.
            if(this.isThird){

                output.writeBool(1,this.isThird);
            }

            if(this.canInstalled){

                output.writeBool(2,this.canInstalled);
            }

            if(!this.thirdappId.equals("")){

                output.writeString(3,this.thirdappId);
            }

            if(!this.serviceTelephone.equals("")){

                output.writeString(4,this.serviceTelephone);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize(){

            int size = super.computeSerializedSize();

            if(this.isThird){

                // Each true flag costs 2 bytes: tag and value. With both flags true and both
                // strings empty, the message is 4 bytes.
                size += CodedOutputByteBufferNano.computeBoolSize(1,this.isThird);
            }

            if(this.canInstalled){

                size += CodedOutputByteBufferNano.computeBoolSize(2,this.canInstalled);
            }

            if(!this.thirdappId.equals("")){

                size += CodedOutputByteBufferNano.computeStringSize(3,this.thirdappId);
            }

            if(!this.serviceTelephone.equals("")){

                size += CodedOutputByteBufferNano.computeStringSize(4,this.serviceTelephone);
            }

            return size;
        }

        @Override
        public WxaThirdInfo mergeFrom(CodedInputByteBufferNano input) throws IOException{

            while (true){

                int tag = input.readTag();

                switch (tag){

                    case 0:

                        return this;

                    case 8:

                        this.isThird = input.readBool();
                        break;

                    // 16 is field 2 with wire type 0, holding canInstalled. 26 and 34 are fields 3
                    // and 4 with wire type 2.
                    case 16:

                        this.canInstalled = input.readBool();
                        break;

                    case 26:

                        this.thirdappId = input.readString();
                        break;

                    case 34:

                        this.serviceTelephone = input.readString();
                        break;

                    default:

                        if(!super.storeUnknownField(input,tag)){

                            return this;
                        }
                        break;
                }
            }
        }

        public static WxaThirdInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{

            return MessageNano.mergeFrom(new WxaThirdInfo(),data);
        }

        public static WxaThirdInfo parseFrom(CodedInputByteBufferNano input) throws IOException{

            return new WxaThirdInfo().mergeFrom(input);
        }
    }

    /**
     * Message with appid as string field 1, shareStatus as nested WxaShareStatus field 2 and
     * thirdInfo as nested WxaThirdInfo field 3. BatchGetWxaAttrRsp holds these as entries.
     */
    public static final class WxaAttr extends ExtendableMessageNano<WxaAttr>{

        private static volatile WxaAttr[] _emptyArray;

        public static WxaAttr[] emptyArray(){

            if(_emptyArray == null){

                synchronized (InternalNano.LAZY_INIT_LOCK){

                    if(_emptyArray == null){

                        _emptyArray = new WxaAttr[0];
                    }
                }
            }
            return  _emptyArray;
        }

        public String appid;

        /**
         * Null means absent. Unlike string and array fields, a null here is allowed on write.
         */
        public WxaShareStatus shareStatus;

        public WxaThirdInfo thirdInfo;

        public WxaAttr(){
            clear();
        }

        public WxaAttr clear(){

            appid = "";
            // Nested fields reset to null rather than to empty instances, so presence can be told
            // apart from default content.
            shareStatus = null;
            thirdInfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return  this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException{

            if(!this.appid.equals("")){

                output.writeString(1,this.appid);
            }

            // A non-null nested message is written even when all its fields are defaults. For
            // example, a shareStatus with status 0 produces 2 bytes: tag 18 and a length of 0.
            if(this.shareStatus != null){

                output.writeMessage(2,this.shareStatus);
            }

            if(this.thirdInfo != null){

                output.writeMessage(3,this.thirdInfo);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize(){

            int size = super.computeSerializedSize();

            if(!this.appid.equals("")){

                size += CodedOutputByteBufferNano.computeStringSize(1,this.appid);
            }

            if(this.shareStatus != null){

                // Uses the nested message's own computed size, so any size mismatch inside
                // WxaShareStatus would misframe this message too.
                size += CodedOutputByteBufferNano.computeMessageSize(2,this.shareStatus);
            }

            if(this.thirdInfo != null){

                size += CodedOutputByteBufferNano.computeMessageSize(3,this.thirdInfo);
            }

            return size;
        }

        @Override
        public WxaAttr mergeFrom(CodedInputByteBufferNano input) throws IOException{

            while (true){

                int tag = input.readTag();

                switch (tag){

                    case 0:

                        return this;

                    case 10:

                        this.appid = input.readString();
                        break;

                    // 18 is field 2 with wire type 2, holding shareStatus.
                    case 18:

                        // The nested object is created only on first sight. Later occurrences of
                        // field 2 merge into the same instance.
                        if(this.shareStatus == null){

                            this.shareStatus = new WxaShareStatus();
                        }

                        // Merging means a second field-2 occurrence with status 1 overwrites
                        // status, but fields absent from that occurrence keep their earlier
                        // values.
                        input.readMessage(this.shareStatus);
                        break;

                    // 26 is field 3 with wire type 2, holding thirdInfo, which merges the same way
                    // as shareStatus.
                    case 26:

                        if(this.thirdInfo == null){

                            this.thirdInfo = new WxaThirdInfo();
                        }

                        input.readMessage(this.thirdInfo);
                        break;

                    default:

                        if(!super.storeUnknownField(input,tag)){

                            return this;
                        }
                        break;
                }
            }
        }

        public static WxaAttr parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{

            return MessageNano.mergeFrom(new WxaAttr(),data);
        }

        public static WxaAttr parseFrom(CodedInputByteBufferNano input) throws IOException{

            return new WxaAttr().mergeFrom(input);
        }
    }

    /**
     * Request with requiredAttr as uint32 field 1 and appid as repeated string field 2.
     */
    public static final class BatchGetWxaAttrReq extends ExtendableMessageNano<BatchGetWxaAttrReq>{

        private static volatile BatchGetWxaAttrReq[] _emptyArray;

        public static BatchGetWxaAttrReq[] emptyArray(){

            if(_emptyArray == null){

                synchronized (InternalNano.LAZY_INIT_LOCK){

                    if(_emptyArray == null){

                        _emptyArray = new BatchGetWxaAttrReq[0];
                    }
                }
            }
            return  _emptyArray;
        }

        /**
         * Sent as a single unsigned varint. This class does not interpret the value.
         */
        public int requiredAttr;

        /**
         * Here appid is an array of strings, while WxaAttr.appid is a single string, field 1 of
         * that message.
         */
        public String[] appid;

        public BatchGetWxaAttrReq(){
            clear();
        }

        public BatchGetWxaAttrReq clear(){

            requiredAttr = 0;
            appid = WireFormatNano.EMPTY_STRING_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return  this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException{

            if(this.requiredAttr != 0){

                output.writeUInt32(1,this.requiredAttr);
            }

            // Each non-null id is its own field-2 entry, and null slots are dropped.
            if(this.appid != null && this.appid.length > 0){

                for (int i = 0; i < this.appid.length;i++){

                    String element = this.appid[i];

                    if(element != null){

                        output.writeString(2,element);
                    }
                }
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize(){

            int size = super.computeSerializedSize();

            if(this.requiredAttr != 0){

                size += CodedOutputByteBufferNano.computeUInt32Size(1,this.requiredAttr);
            }

            // Worked example: appid {"wx1", "wx2"} gives dataSize 4 + 4 = 8 and dataCount 2, so 10
            // bytes for this field.
            if(this.appid != null && this.appid.length > 0){

                int dataCount = 0;
                int dataSize = 0;

                for (int i = 0; i < this.appid.length;i++){

                    String element = this.appid[i];

                    if(element != null){

                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }

                size += dataSize;
                // One tag byte per entry, because field 2 with wire type 2 gives tag 18, which
                // fits in one varint byte.
                size += (dataCount) * (Byte.SIZE / Byte.SIZE);
            }

            return size;
        }

        @Override
        public BatchGetWxaAttrReq mergeFrom(CodedInputByteBufferNano input) throws IOException{

            while (true){

                int tag = input.readTag();

                switch (tag){

                    case 0:

                        return this;

                    case 8:

                        this.requiredAttr = input.readUInt32();
                        break;

                    // 18 is field 2 with wire type 2. Consecutive ids are read as one run and
                    // appended to any ids already present.
                    case 18:

                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,18);

                        int i = this.appid == null ? 0 : this.appid.length;

                        String[] newArray = new String[i + arrayLength];

                        if(i != 0){

                            System.arraycopy(this.appid,0,newArray,0,i);
                        }

                        // readTag after each id consumes the next field-2 tag, and the last id is
                        // left for the statement after the loop.
                        while (i < newArray.length - 1){

                            newArray[i] = input.readString();
                            input.readTag();

                            i++;
                        }

                        // The final id of the run is read without consuming the next tag, which
                        // returns to the outer loop.
                        newArray[i] = input.readString();

                        this.appid = newArray;
                        break;

                    default:

                        if(!super.storeUnknownField(input,tag)){

                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete byte array into a new request.
         */
        public static BatchGetWxaAttrReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{

            return MessageNano.mergeFrom(new BatchGetWxaAttrReq(),data);
        }

        public static BatchGetWxaAttrReq parseFrom(CodedInputByteBufferNano input) throws IOException{

            return new BatchGetWxaAttrReq().mergeFrom(input);
        }

    }

    /**
     * Response with one repeated field: WxaAttr entries as field 1 (tag 10).
     */
    public static final class BatchGetWxaAttrRsp extends ExtendableMessageNano<BatchGetWxaAttrRsp>{

        private static volatile BatchGetWxaAttrRsp[] _emptyArray;

        public static BatchGetWxaAttrRsp[] emptyArray(){

            if(_emptyArray == null){

                synchronized (InternalNano.LAZY_INIT_LOCK){

                    if(_emptyArray == null){

                        _emptyArray = new BatchGetWxaAttrRsp[0];
                    }
                }
            }
            return  _emptyArray;
        }

        /**
         * Defaults to WxaAttr's shared empty array. Null slots are skipped when writing and
         * sizing.
         */
        public WxaAttr[] wxaAttr;

        public BatchGetWxaAttrRsp(){
            clear();
        }

        public BatchGetWxaAttrRsp clear(){

            // After clear, a message with no preserved unknown fields serializes to zero bytes.
            wxaAttr = WxaAttr.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return  this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException{

            // Each non-null WxaAttr becomes its own field-1 entry with a length prefix.
            if(this.wxaAttr != null && this.wxaAttr.length > 0){

                for (int i = 0; i < this.wxaAttr.length;i++){

                    WxaAttr element = this.wxaAttr[i];

                    if(element != null){

                        output.writeMessage(1,element);
                    }
                }
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize(){

            int size = super.computeSerializedSize();

            if(this.wxaAttr != null && this.wxaAttr.length > 0){

                for (int i = 0; i < this.wxaAttr.length;i++){

                    WxaAttr element = this.wxaAttr[i];

                    if(element != null){

                        // Example: a WxaAttr holding only appid "wx1" is 5 bytes inside, so this
                        // adds 1 + 1 + 5 = 7.
                        size += CodedOutputByteBufferNano.computeMessageSize(1,element);
                    }
                }
            }

            return size;
        }

        @Override
        public BatchGetWxaAttrRsp mergeFrom(CodedInputByteBufferNano input) throws IOException{

            while (true){

                int tag = input.readTag();

                switch (tag){

                    case 0:

                        return this;

                    case 10:

                        // 10 here is field 1 with wire type 2, holding nested WxaAttr entries. In
                        // WxaAttr itself the same tag means the appid string.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,10);

                        int i = this.wxaAttr == null ? 0 : this.wxaAttr.length;

                        WxaAttr[] newArray = new WxaAttr[i + arrayLength];

                        if(i != 0){

                            System.arraycopy(this.wxaAttr,0,newArray,0,i);
                        }

                        // Each entry is read into a fresh WxaAttr within a limit taken from its
                        // length prefix, and then the next field-1 tag is consumed.
                        while (i < newArray.length - 1){

                            newArray[i] = new WxaAttr();
                            input.readMessage(newArray[i]);
                            input.readTag();

                            i++;
                        }

                        newArray[i] = new WxaAttr();
                        // The last entry of the run is read without consuming the following tag,
                        // which the outer loop then reads.
                        input.readMessage(newArray[i]);

                        // Replaces the field with the grown array, so entries from earlier runs
                        // stay in front, in wire order.
                        this.wxaAttr = newArray;
                        break;

                    default:

                        if(!super.storeUnknownField(input,tag)){

                            return this;
                        }
                        break;
                }
            }
        }

        public static BatchGetWxaAttrRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{

            return MessageNano.mergeFrom(new BatchGetWxaAttrRsp(),data);
        }

        /**
         * Reads from the caller's stream until end of input, a pushed limit or an end-group tag.
         */
        public static BatchGetWxaAttrRsp parseFrom(CodedInputByteBufferNano input) throws IOException{

            return new BatchGetWxaAttrRsp().mergeFrom(input);
        }
    }
}
