/*
 * Defines protobuf-nano message classes for an audit report request, a response with no declared
 * fields, and a result holding an error code and a text message. Each class's constructor calls
 * clear(), which resets fields to their defaults and drops cached state. The request and result
 * classes write only fields that differ from those defaults in writeTo, and count the same bytes
 * in computeSerializedSize. mergeFrom rebuilds fields from wire tags until end of input and hands
 * unrecognized tags to the base class as unknown fields. The static parseFrom methods merge input
 * into a freshly cleared instance.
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

public interface Cgi {
    
    /**
     * Response message with no declared fields: mergeFrom passes every tag other than 0 to
     * storeUnknownField, so any content it receives is held only as unknown-field data and written
     * back by the base class.
     */
    public final static class ReportAuditRsp extends ExtendableMessageNano<ReportAuditRsp> {

        private static volatile ReportAuditRsp[] _emptyArray;
        /**
         * Lazily creates one shared zero-length array under the library-wide init lock; the
         * volatile field and the second null check inside the lock make concurrent callers get the
         * same instance, created once.
         */
        public static ReportAuditRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReportAuditRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

    
        public ReportAuditRsp() {
            clear();
        }

        /**
         * Setting cachedSize to -1 forces the next size query to recompute rather than reuse a
         * stale value.
         */
        public ReportAuditRsp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public ReportAuditRsp mergeFrom(
            CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // readTag returns 0 at end of input, which ends parsing through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // storeUnknownField returns false for a tag that closes a group, which
                        // ends this message; otherwise the field is kept so it is written back out
                        // on serialization.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ReportAuditRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            // Fields absent from data keep the defaults set by clear() in the new instance.
            return MessageNano.mergeFrom(new ReportAuditRsp(), data);
        }

        public static ReportAuditRsp parseFrom(
                CodedInputByteBufferNano input)
            throws IOException {
            return new ReportAuditRsp().mergeFrom(input);
        }
    }


    public final static class ReportAuditReq extends ExtendableMessageNano<ReportAuditReq> {

        private static volatile ReportAuditReq[] _emptyArray;
        public static ReportAuditReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReportAuditReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        /**
         * Accepted values of toType; mergeFrom keeps an incoming toType only if it is one of these
         * five.
         */
        public static final int SEND_TO_USER = 1;
        public static final int SEND_TO_ROOM = 2;
        public static final int SEND_TO_MAIL = 3;
        public static final int SEND_TO_WX = 4;
        public static final int SEND_TO_APP = 5;
        
        /**
         * SEND_FILE and DOWN_FILE are the accepted values of type, and DOWN_FROM_USER is the only
         * accepted value of fromType; SEND_FILE and DOWN_FROM_USER share the value 1, which is
         * also the default clear() gives type, toType and fromType.
         */
        public static final int SEND_FILE = 1;
        public static final int DOWN_FROM_USER = 1;
        public static final int DOWN_FILE = 2;
        
        public byte[] filename;
        public long msgid;
        public int type;
        public int toType;
        public long toId;
        public byte[] toStr;
        public int fromType;
        public long fromId;
        public long fromMsgId;
        	
    
        public ReportAuditReq() {
            clear();
        }

        /**
         * These defaults are exactly what writeTo leaves out, so a field holding its default is
         * never written and a reader gets it back from its own clear(): empty byte arrays, zero
         * ids, and 1 for the three kind fields.
         */
        public ReportAuditReq clear() {
            filename = WireFormatNano.EMPTY_BYTES;
            msgid = 0L;
            type = 1;
            toType = 1;
            toId = 0L;
            toStr = WireFormatNano.EMPTY_BYTES;
            fromType = 1;
            fromId = 0L;
            fromMsgId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Arrays.equals compares contents, so any zero-length array counts as the default and
            // is skipped, not only the shared EMPTY_BYTES instance.
            if (!Arrays.equals(filename, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, filename);
            }
            if (msgid != 0L) {
                output.writeUInt64(2, msgid);
            }
            // Field 3 is written only when type differs from 1; for example type 2 is written,
            // while type 1 is left to the reader's default.
            if (type != 1) {
                output.writeInt32(3, type);
            }
            if (toType != 1) {
                output.writeInt32(11, toType);
            }
            if (toId != 0L) {
                output.writeUInt64(12, toId);
            }
            if (!Arrays.equals(toStr, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, toStr);
            }
            if (fromType != 1) {
                output.writeInt32(21, fromType);
            }
            if (fromId != 0L) {
                output.writeUInt64(22, fromId);
            }
            if (fromMsgId != 0L) {
                output.writeUInt64(23, fromMsgId);
            }
            // Appends the stored unknown fields after the known ones.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(filename, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, filename);
            }
            if (msgid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, msgid);
            }
            if (type != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, type);
            }
            if (toType != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, toType);
            }
            if (toId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(12, toId);
            }
            if (!Arrays.equals(toStr, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, toStr);
            }
            if (fromType != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(21, fromType);
            }
            if (fromId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(22, fromId);
            }
            if (fromMsgId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(23, fromMsgId);
            }
            return size;
        }

        @Override
        public ReportAuditReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // A tag is the field number shifted left by 3 with the wire type in the low
                    // bits: 10 is field 1 length-delimited (1<<3|2), 88 is field 11 as a varint
                    // (11<<3|0), and 106 is field 13 length-delimited (13<<3|2).
                    case 10: {
                        filename = input.readBytes();
                        break;
                    }
                    case 16: {
                        msgid = input.readUInt64();
                        break;
                    }
                    case 24:{
                        // A value other than SEND_FILE or DOWN_FILE is consumed from the input but
                        // discarded, so type keeps its current value (1 after clear()).
                        int value = input.readInt32();
                        switch (value) {
                            case ReportAuditReq.SEND_FILE:
                            case ReportAuditReq.DOWN_FILE:
                                type = value;
                            	break;
                        }
                        break;
                    }
                    case 88: {
                    	// Values outside 1 to 5 are read and dropped; toType keeps its current
                    	// value.
                    	int value = input.readInt32();
                    	switch (value) {
                            case ReportAuditReq.SEND_TO_USER:
                            case ReportAuditReq.SEND_TO_ROOM:
                            case ReportAuditReq.SEND_TO_MAIL:
                            case ReportAuditReq.SEND_TO_WX:
                            case ReportAuditReq.SEND_TO_APP:
                            	toType = value;
                            	break;
                        }
                    	break;
                    }
                    case 96: {
                    	toId = input.readUInt64();
                    	break;
                    }
                    case 106: {
                    	toStr = input.readBytes();
                    	break;
                    }
                    case 168: {
                    	// Only 1 is accepted for fromType; for example an incoming 2 is read and
                    	// dropped, and fromType stays as it was.
                    	int value = input.readInt32();
                    	switch (value) {
                    		case ReportAuditReq.DOWN_FROM_USER:
                    			fromType = value;
                    			break;
                    	}
                    	break;
                    }
                    case 176:
                    {
                    	fromId = input.readUInt64();
                    	break;
                    }
                    case 184: {
                    	fromMsgId = input.readUInt64();
                    	break;
                    }
                }
            }
        }

        public static ReportAuditReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReportAuditReq(), data);
        }

        public static ReportAuditReq parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new ReportAuditReq().mergeFrom(input);
        }
    }


    /**
     * Outcome holding an integer error code as field 1 and a text message as field 2; 0 and the
     * empty string are the defaults and are not written.
     */
    public final static class Result extends ExtendableMessageNano<Result> {

        private static volatile Result[] _emptyArray;
        public static Result[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Result[0];
                    }
                }
            }
            return _emptyArray;
        }

    
        public int errcode;
    	public String message;
    
        public Result() {
            clear();
        }
    
        public Result clear() {
        	errcode = 0;
            message = "";
            unknownFieldData = null;
            cachedSize = -1;
        return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (errcode != 0) {
                output.writeInt32(1, errcode);
            }
            // message must be non-null here because equals is called on it; clear() sets it to the
            // empty string.
            if (!message.equals("")) {
                output.writeString(2, message);
            }
            super.writeTo(output);
        }
    
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (errcode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, errcode);
            }
            if (!message.equals("")) {
                // computeStringSize counts the UTF-8 encoded length plus the tag and length
                // prefix, matching what writeString emits.
                size += CodedOutputByteBufferNano.computeStringSize(2, message);
            }
            return size;
        }
    
        @Override
        public Result mergeFrom(
                CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 as a varint and tag 18 is field 2 length-delimited;
                    // readString decodes the bytes as UTF-8.
                    case 8: {
                        errcode = input.readInt32();
                        break;
                    }
                    case 18: {
                        message = input.readString();
                        break;
                    }
                }
            }
        }
    
        public static Result parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Result(), data);
        }
    
        public static Result parseFrom(
                CodedInputByteBufferNano input)
            throws IOException {
            return new Result().mergeFrom(input);
        }
    }
}
