package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The mail settings of the member. */
public interface MailSettingInfo {

    /** How mail is fetched and shown. */
    public static final class MailSetting extends ExtendableMessageNano<MailSetting> {
        private static volatile MailSetting[] _emptyArray;
        public int fetchPicMode;
        public boolean saveCalendar;
        public int syncInterval;

        public static MailSetting[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MailSetting[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MailSetting() {
            clear();
        }

        public MailSetting clear() {
            this.syncInterval = 0;
            this.fetchPicMode = 0;
            this.saveCalendar = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.syncInterval != 0) {
                output.writeInt32(1, this.syncInterval);
            }
            if (this.fetchPicMode != 0) {
                output.writeInt32(2, this.fetchPicMode);
            }
            if (this.saveCalendar) {
                output.writeBool(3, this.saveCalendar);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.syncInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.syncInterval);
            }
            if (this.fetchPicMode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.fetchPicMode);
            }
            if (this.saveCalendar) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.saveCalendar);
            }
            return size;
        }

        public MailSetting mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.syncInterval = input.readInt32();
                } else if (tag == 16) {
                    this.fetchPicMode = input.readInt32();
                } else if (tag == 24) {
                    this.saveCalendar = input.readBool();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static MailSetting parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MailSetting(), data);
        }

        public static MailSetting parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MailSetting().mergeFrom(input);
        }
    }
}
