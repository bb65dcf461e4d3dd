/*
 * Four protobuf-nano message classes whose fields are all int32 values, except that QosReport also
 * carries a repeated list of embedded VideoRecvReport messages. Each class follows the same cycle.
 * clear() resets every field to zero and drops the cached size. computeSerializedSize() and
 * writeTo() visit the non-zero fields in field-number order, so the predicted size always matches
 * the bytes written. mergeFrom() reads tags until the input ends and maps each known tag back to
 * its field. Each class keeps a shared, lazily created zero-length array in a static field,
 * guarded by the library's lazy-init lock.
 */
package com.tencent.mm.plugin.talkroom.component.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The interface declares no methods of its own and serves only as a container for the nested
 * message classes.
 */
public abstract interface EngineJniProtocals
{
  /**
   * Message with four int32 fields numbered 1 to 4; any field left at zero is absent from the
   * encoded bytes.
   */
  public static final class FullEncodeParams
    extends MessageNano
  {
    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed array once
     * another thread has published it.
     */
    private static volatile FullEncodeParams[] _emptyArray;
    public int fullfps;
    public int fullheight;
    public int fullnetkpbs;
    public int fullwidth;
    
    public FullEncodeParams()
    {
      clear();
    }
    
    /**
     * Double-checked locking: the unlocked null test keeps later calls lock-free, and the second
     * test inside the lock stops two racing threads from each creating an array.
     */
    public static FullEncodeParams[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new FullEncodeParams[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static FullEncodeParams parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      // Parses a complete byte array into a new instance; truncated or malformed data raises
      // InvalidProtocolBufferNanoException instead of returning a partial message.
      return MessageNano.mergeFrom(new FullEncodeParams(), data);
    }
    
    public static FullEncodeParams parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      // Reads from the stream's current position until a zero tag or an end-group tag stops
      // mergeFrom.
      return new FullEncodeParams().mergeFrom(input);
    }
    
    public FullEncodeParams clear()
    {
      this.fullwidth = 0;
      this.fullheight = 0;
      this.fullfps = 0;
      this.fullnetkpbs = 0;
      // A cached size of -1 marks the size as not yet computed, so the next size query recomputes
      // it rather than reusing a stale value.
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Adds up only the fields that writeTo will emit. For example, fullwidth = 640 costs one tag
     * byte plus two varint bytes (640 exceeds 127), which is 3 bytes. A negative value costs 10
     * varint bytes, because int32 is sign-extended on the wire.
     */
    protected int computeSerializedSize()
    {
      // i and j take turns holding the running total; each step adds a field's size to whichever
      // one holds the current sum.
      int j = super.computeSerializedSize();
      int i = j;
      if (this.fullwidth != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(1, this.fullwidth);
      }
      j = i;
      if (this.fullheight != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(2, this.fullheight);
      }
      i = j;
      if (this.fullfps != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(3, this.fullfps);
      }
      j = i;
      if (this.fullnetkpbs != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(4, this.fullnetkpbs);
      }
      return j;
    }
    
    public FullEncodeParams mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      int i;
      for (;;)
      {
        // readTag returns 0 once the input, or the limit of an enclosing embedded message, is
        // exhausted.
        i = input.readTag();
        switch (i)
        {
        // parseUnknownField skips an unrecognised field and returns true, so the loop continues;
        // when it returns false (an end-group tag), control falls through to case 0 and parsing
        // stops.
        default: 
          if (WireFormatNano.parseUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        // Each tag is the field number shifted left by 3 with wire type 0 (varint): 8 is field 1,
        // 16 is field 2, and so on. A repeated field simply overwrites the earlier value.
        case 8: 
          this.fullwidth = input.readInt32();
          break;
        case 16: 
          this.fullheight = input.readInt32();
          break;
        case 24: 
          this.fullfps = input.readInt32();
          break;
        case 32: 
          // The last case has no break, but it reaches the end of the switch, so the loop still
          // continues to the next tag.
          this.fullnetkpbs = input.readInt32();
        }
      }
    }
    
    /**
     * Writes fields in the same order and under the same non-zero tests as computeSerializedSize,
     * so the byte count matches the size reported for this message.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.fullwidth != 0) {
        output.writeInt32(1, this.fullwidth);
      }
      if (this.fullheight != 0) {
        output.writeInt32(2, this.fullheight);
      }
      if (this.fullfps != 0) {
        output.writeInt32(3, this.fullfps);
      }
      if (this.fullnetkpbs != 0) {
        output.writeInt32(4, this.fullnetkpbs);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Message with seven int32 fields plus field 4, a repeated list of embedded VideoRecvReport
   * messages that mergeFrom accumulates rather than replaces.
   */
  public static final class QosReport
    extends MessageNano
  {
    private static volatile QosReport[] _emptyArray;
    public int connType;
    public int downLoss;
    public int rtt;
    public int sendBr;
    public int sendFps;
    public int upLoss;
    /**
     * Never null after clear(); null elements are allowed and are skipped by both the size count
     * and writeTo.
     */
    public EngineJniProtocals.VideoRecvReport[] videoReport;
    public int videoType;
    
    public QosReport()
    {
      clear();
    }
    
    public static QosReport[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new QosReport[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static QosReport parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new QosReport(), data);
    }
    
    public static QosReport parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new QosReport().mergeFrom(input);
    }
    
    public QosReport clear()
    {
      this.rtt = 0;
      this.upLoss = 0;
      this.downLoss = 0;
      // Shares the single zero-length array, so no element is ever stored into it; mergeFrom
      // always builds a new array when reports arrive.
      this.videoReport = EngineJniProtocals.VideoRecvReport.emptyArray();
      this.sendBr = 0;
      this.sendFps = 0;
      this.videoType = 0;
      this.connType = 0;
      this.cachedSize = -1;
      return this;
    }
    
    protected int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if (this.rtt != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(1, this.rtt);
      }
      i = j;
      if (this.upLoss != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(2, this.upLoss);
      }
      j = i;
      if (this.downLoss != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(3, this.downLoss);
      }
      i = j;
      // Each non-null report adds its own tag, length prefix and body size; null slots contribute
      // nothing, which keeps the total equal to what writeTo emits.
      if (this.videoReport != null)
      {
        i = j;
        if (this.videoReport.length > 0)
        {
          int k = 0;
          for (;;)
          {
            i = j;
            if (k >= this.videoReport.length) {
              break;
            }
            VideoRecvReport report = this.videoReport[k];
            i = j;
            if (report != null) {
              // computeMessageSize asks the nested report for its serialized size, which also
              // refreshes that report's cached size before writeTo uses it.
              i = j + CodedOutputByteBufferNano.computeMessageSize(4, report);
            }
            k += 1;
            j = i;
          }
        }
      }
      j = i;
      if (this.sendBr != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(5, this.sendBr);
      }
      i = j;
      if (this.sendFps != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(6, this.sendFps);
      }
      j = i;
      if (this.videoType != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(7, this.videoType);
      }
      i = j;
      if (this.connType != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(8, this.connType);
      }
      return i;
    }
    
    public QosReport mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      int i;
      for (;;)
      {
        i = input.readTag();
        switch (i)
        {
        default: 
          if (WireFormatNano.parseUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.rtt = input.readInt32();
          break;
        case 16: 
          this.upLoss = input.readInt32();
          break;
        case 24: 
          this.downLoss = input.readInt32();
          break;
        // Tag 34 is field 4 with wire type 2 (length-delimited). The library counts this tag plus
        // any identical tags that immediately follow it, then rewinds, so j is the length of this
        // consecutive run.
        case 34: 
          int j = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          int k;
          if (this.videoReport == null) {
            k = 0;
          } else {
            k = this.videoReport.length;
          }
          // The existing reports are extended, not replaced. Example: with 2 reports already held
          // and a run of 3 tags, the array gets 5 slots; indices 0–1 are copied, and indices 2–4
          // are parsed.
          EngineJniProtocals.VideoRecvReport[] reports = new EngineJniProtocals.VideoRecvReport[j + k];
          if (k != 0) {
            System.arraycopy(this.videoReport, 0, reports, 0, k);
          }
          // every element but the last is followed by the tag of the next one
          while (k < reports.length - 1)
          {
            reports[k] = new EngineJniProtocals.VideoRecvReport();
            input.readMessage(reports[k]);
            // Consumes the tag of the next element in the run, leaving the stream positioned at
            // that element's length prefix.
            input.readTag();
            k += 1;
          }
          // The final element is read without consuming a following tag, so the main loop's
          // readTag sees whatever field comes next.
          reports[k] = new EngineJniProtocals.VideoRecvReport();
          input.readMessage(reports[k]);
          this.videoReport = reports;
          break;
        case 40: 
          this.sendBr = input.readInt32();
          break;
        case 48: 
          this.sendFps = input.readInt32();
          break;
        case 56: 
          this.videoType = input.readInt32();
          break;
        case 64: 
          this.connType = input.readInt32();
        }
      }
    }
    
    /**
     * Field 4 is written as one separate tagged entry per non-null report, in array order, so
     * parsing restores the same order without the null slots.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.rtt != 0) {
        output.writeInt32(1, this.rtt);
      }
      if (this.upLoss != 0) {
        output.writeInt32(2, this.upLoss);
      }
      if (this.downLoss != 0) {
        output.writeInt32(3, this.downLoss);
      }
      if ((this.videoReport != null) && (this.videoReport.length > 0))
      {
        int i = 0;
        while (i < this.videoReport.length)
        {
          EngineJniProtocals.VideoRecvReport report = this.videoReport[i];
          if (report != null) {
            output.writeMessage(4, report);
          }
          i += 1;
        }
      }
      if (this.sendBr != 0) {
        output.writeInt32(5, this.sendBr);
      }
      if (this.sendFps != 0) {
        output.writeInt32(6, this.sendFps);
      }
      if (this.videoType != 0) {
        output.writeInt32(7, this.videoType);
      }
      if (this.connType != 0) {
        output.writeInt32(8, this.connType);
      }
      // Runs after all of this class's own fields have been written.
      super.writeTo(output);
    }
  }
  
  /**
   * Message with seven int32 fields numbered 1 to 7, encoded and parsed like the other int32-only
   * messages here.
   */
  public static final class SvrQosData
    extends MessageNano
  {
    private static volatile SvrQosData[] _emptyArray;
    public int bitrate;
    public int bwnotify;
    public int enhanceRs;
    public int fps;
    public int gop;
    public int pauseVideoTime;
    public int useTcp;
    
    public SvrQosData()
    {
      clear();
    }
    
    public static SvrQosData[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new SvrQosData[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static SvrQosData parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new SvrQosData(), data);
    }
    
    public static SvrQosData parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new SvrQosData().mergeFrom(input);
    }
    
    public SvrQosData clear()
    {
      this.bitrate = 0;
      this.fps = 0;
      this.gop = 0;
      this.enhanceRs = 0;
      this.useTcp = 0;
      this.bwnotify = 0;
      this.pauseVideoTime = 0;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * A zero field costs nothing; for example, bitrate = 0 with fps = 15 yields just 2 bytes (one
     * tag byte and one value byte).
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.bitrate != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(1, this.bitrate);
      }
      j = i;
      if (this.fps != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(2, this.fps);
      }
      i = j;
      if (this.gop != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(3, this.gop);
      }
      j = i;
      if (this.enhanceRs != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(4, this.enhanceRs);
      }
      i = j;
      if (this.useTcp != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(5, this.useTcp);
      }
      j = i;
      if (this.bwnotify != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(6, this.bwnotify);
      }
      i = j;
      if (this.pauseVideoTime != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(7, this.pauseVideoTime);
      }
      return i;
    }
    
    /**
     * Tags 8 through 56 in steps of 8 correspond to fields 1 through 7, all using the varint wire
     * type.
     */
    public SvrQosData mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      int i;
      for (;;)
      {
        i = input.readTag();
        switch (i)
        {
        default: 
          if (WireFormatNano.parseUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.bitrate = input.readInt32();
          break;
        case 16: 
          this.fps = input.readInt32();
          break;
        case 24: 
          this.gop = input.readInt32();
          break;
        case 32: 
          this.enhanceRs = input.readInt32();
          break;
        case 40: 
          this.useTcp = input.readInt32();
          break;
        case 48: 
          this.bwnotify = input.readInt32();
          break;
        case 56: 
          this.pauseVideoTime = input.readInt32();
        }
      }
    }
    
    /**
     * Emission order and zero tests mirror computeSerializedSize field for field.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.bitrate != 0) {
        output.writeInt32(1, this.bitrate);
      }
      if (this.fps != 0) {
        output.writeInt32(2, this.fps);
      }
      if (this.gop != 0) {
        output.writeInt32(3, this.gop);
      }
      if (this.enhanceRs != 0) {
        output.writeInt32(4, this.enhanceRs);
      }
      if (this.useTcp != 0) {
        output.writeInt32(5, this.useTcp);
      }
      if (this.bwnotify != 0) {
        output.writeInt32(6, this.bwnotify);
      }
      if (this.pauseVideoTime != 0) {
        output.writeInt32(7, this.pauseVideoTime);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Message with five int32 fields; besides standing alone, it is embedded as each element of
   * QosReport.videoReport.
   */
  public static final class VideoRecvReport
    extends MessageNano
  {
    private static volatile VideoRecvReport[] _emptyArray;
    public int bandwidth;
    public int bitRate;
    public int fps;
    public int loss;
    public int memberId;
    
    public VideoRecvReport()
    {
      clear();
    }
    
    public static VideoRecvReport[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new VideoRecvReport[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static VideoRecvReport parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new VideoRecvReport(), data);
    }
    
    public static VideoRecvReport parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new VideoRecvReport().mergeFrom(input);
    }
    
    public VideoRecvReport clear()
    {
      this.memberId = 0;
      this.loss = 0;
      this.fps = 0;
      this.bitRate = 0;
      this.bandwidth = 0;
      this.cachedSize = -1;
      return this;
    }
    
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.memberId != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(1, this.memberId);
      }
      j = i;
      if (this.loss != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(2, this.loss);
      }
      i = j;
      if (this.fps != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(3, this.fps);
      }
      j = i;
      if (this.bitRate != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(4, this.bitRate);
      }
      i = j;
      if (this.bandwidth != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(5, this.bandwidth);
      }
      return i;
    }
    
    /**
     * When called through QosReport's readMessage, the input is limited to this embedded message's
     * length, so readTag returns 0 at its end rather than reading into the parent's fields.
     */
    public VideoRecvReport mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      int i;
      for (;;)
      {
        i = input.readTag();
        switch (i)
        {
        default: 
          if (WireFormatNano.parseUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.memberId = input.readInt32();
          break;
        case 16: 
          this.loss = input.readInt32();
          break;
        case 24: 
          this.fps = input.readInt32();
          break;
        case 32: 
          this.bitRate = input.readInt32();
          break;
        case 40: 
          this.bandwidth = input.readInt32();
        }
      }
    }
    
    /**
     * The byte count must equal computeSerializedSize, because the parent message writes that size
     * as the length prefix before these bytes.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.memberId != 0) {
        output.writeInt32(1, this.memberId);
      }
      if (this.loss != 0) {
        output.writeInt32(2, this.loss);
      }
      if (this.fps != 0) {
        output.writeInt32(3, this.fps);
      }
      if (this.bitRate != 0) {
        output.writeInt32(4, this.bitRate);
      }
      if (this.bandwidth != 0) {
        output.writeInt32(5, this.bandwidth);
      }
      super.writeTo(output);
    }
  }
}
