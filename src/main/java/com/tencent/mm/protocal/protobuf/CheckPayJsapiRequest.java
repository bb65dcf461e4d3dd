/*
 * Encodes and decodes a request with an optional BaseRequest at field 1, optional strings at
 * fields 2 to 8, 11 to 13 and 16, an optional ActionLocation at field 10, and int fields 9, 14 and
 * 15. The op code picks the action: 0 writes to a CodedWriter, 1 returns the encoded size, 2
 * parses a whole byte array, and 3 decodes one field from a reader, a target instance and a field
 * number. Unlike the response classes, no field is required, so nothing here throws for missing
 * values.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CheckPayJsapiRequest extends RequestProtoBuf {
    public String AppId;
    public ActionLocation ActionLocation;
    public int ChannelType;
    public String CommandWord;
    public int JsApiScene;
    public String NonceStr;
    public String Package;
    public String Path;
    public String Sign;
    public String SignType;
    public int SourceType;
    public String Timestamp;
    public String UserName;
    public String UuidForBindCard;
    public String WebViewUrl;
    
    @Override
	 protected final int op(int op, Object... objects) throws IOException {
	     // Fields are written in ascending number order, and null strings and null messages are
	     // left out.
	     if (op == 0) {
	         CodedWriter writer = (CodedWriter) objects[0];
	         if (this.BaseRequest != null) {
	 			writer.writeMessageHeader(1, this.BaseRequest.computeSize());
	 			this.BaseRequest.writeFields(writer);
	 		}
	 		if (this.AppId != null) {
	 			writer.writeString(2, this.AppId);
	 		}
	 		if (this.NonceStr != null) {
	 			writer.writeString(3, this.NonceStr);
	 		}
	 		if (this.Timestamp != null) {
	 			writer.writeString(4, this.Timestamp);
	 		}
	 		if (this.Package != null) {
	 			writer.writeString(5, this.Package);
	 		}
	 		if (this.Sign != null) {
	 			writer.writeString(6, this.Sign);
	 		}
	 		if (this.SignType != null) {
	 			writer.writeString(7, this.SignType);
	 		}
	 		if (this.WebViewUrl != null) {
	 			writer.writeString(8, this.WebViewUrl);
	 		}
	 		// Int fields are written unconditionally, so a value of 0 still takes space on the
	 		// wire.
	 		writer.writeInt(9, this.JsApiScene);
	 		if (this.ActionLocation != null) {
	 			writer.writeMessageHeader(10, this.ActionLocation.computeSize());
	 			this.ActionLocation.writeFields(writer);
	 		}
	 		if (this.UuidForBindCard != null) {
	 			writer.writeString(11, this.UuidForBindCard);
	 		}
	 		if (this.UserName != null) {
	 			writer.writeString(12, this.UserName);
	 		}
	 		if (this.Path != null) {
	 			writer.writeString(13, this.Path);
	 		}
	 		writer.writeInt(14, this.SourceType);
	 		writer.writeInt(15, this.ChannelType);
	 		if (this.CommandWord != null) {
	 			writer.writeString(16, this.CommandWord);
	 			return 0;
	 		}
	         return 0;
	     } else if (op == 1) {
	         int size = 0;
	 		if (this.BaseRequest != null) {
	 			// Each branch mirrors a write branch with the same null check, which keeps the
	 			// returned size equal to the bytes op 0 produces.
	 			size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
	 		}
	 		if (this.AppId != null) {
	 			size += ProtoSizeCalculator.computeStringSize(2, this.AppId);
	 		}
	 		if (this.NonceStr != null) {
	 			size += ProtoSizeCalculator.computeStringSize(3, this.NonceStr);
	 		}
	 		if (this.Timestamp != null) {
	 			size += ProtoSizeCalculator.computeStringSize(4, this.Timestamp);
	 		}
	 		if (this.Package != null) {
	 			size += ProtoSizeCalculator.computeStringSize(5, this.Package);
	 		}
	 		if (this.Sign != null) {
	 			size += ProtoSizeCalculator.computeStringSize(6, this.Sign);
	 		}
	 		if (this.SignType != null) {
	 			size += ProtoSizeCalculator.computeStringSize(7, this.SignType);
	 		}
	 		if (this.WebViewUrl != null) {
	 			size += ProtoSizeCalculator.computeStringSize(8, this.WebViewUrl);
	 		}
	 		size += ProtoSizeCalculator.computeIntSize(9, this.JsApiScene);
	 		if (this.ActionLocation != null) {
	 			size += ProtoSizeCalculator.computeMessageSize(10, this.ActionLocation.computeSize());
	 		}
	 		if (this.UuidForBindCard != null) {
	 			size += ProtoSizeCalculator.computeStringSize(11, this.UuidForBindCard);
	 		}
	 		if (this.UserName != null) {
	 			size += ProtoSizeCalculator.computeStringSize(12, this.UserName);
	 		}
	 		if (this.Path != null) {
	 			size += ProtoSizeCalculator.computeStringSize(13, this.Path);
	 		}
	 		// SourceType and ChannelType are always counted, matching their unconditional writes.
	 		size = (size + ProtoSizeCalculator.computeIntSize(14, this.SourceType)) + ProtoSizeCalculator.computeIntSize(15, this.ChannelType);
	 		if (this.CommandWord != null) {
	 			size += ProtoSizeCalculator.computeStringSize(16, this.CommandWord);
	 		}
	 		return size;
	     } else if (op == 2) {
	         // Nothing is reset before parsing, so a field missing from the new bytes keeps the
	         // value it already had on this instance.
	         CodedReader reader = new CodedReader((byte[]) objects[0], unknownTagHandler);
	         int tag = RequestProtoBuf.getNextFieldNumber(reader);
	         while (tag > 0) {
	             // A field number the dispatch does not take is skipped so reading continues with
	             // the next field.
	             if (!super.populateBuilderWithField(reader, this, tag)) {
	                 reader.skipUnknownField();
	             }
	             tag = RequestProtoBuf.getNextFieldNumber(reader);
	         }
	     } else if (op == 3) {
	         CodedReader reader = (CodedReader) objects[0];
	         CheckPayJsapiRequest request = (CheckPayJsapiRequest) objects[1];
	         int tag = ((Integer) objects[2]).intValue();
	         switch (tag) {
	         case 1:
	             // Each embedded BaseRequest is decoded into a new object and assigned, so when
	             // field 1 occurs twice the later one is kept.
	             LinkedList<byte[]> lst = reader.readMessages(tag);
	             int size = lst.size();
	             for (int i = 0; i < size; i++) {
	                 byte[] buf = lst.get(i);
	                 BaseRequest baseRequest = new BaseRequest();
	                 CodedReader reader2 = new CodedReader(buf, unknownTagHandler);
	                 boolean x = true;
	                 // The embedded reader keeps being fed its next field number until
	                 // populateBuilderWithField returns false.
	                 while (x) {
	                     x = baseRequest.populateBuilderWithField(reader2, baseRequest, RequestProtoBuf.getNextFieldNumber(reader2));
	                 }
	                 request.BaseRequest = baseRequest;
	             }
	             break;
	         case 2:
	             request.AppId = reader.readString(tag);
	             break;
	         case 3:
	             request.NonceStr = reader.readString(tag);
	             break;
	         case 4:
	             request.Timestamp = reader.readString(tag);
	             break;
	         case 5:
	             request.Package = reader.readString(tag);
	             break;
	         case 6:
	             request.Sign = reader.readString(tag);
	             break;
	         case 7:
	             request.SignType = reader.readString(tag);
	             break;
	         case 8:
	             request.WebViewUrl = reader.readString(tag);
	             break;
	         case 9:
	             // A repeated scalar field number also overwrites, so the last value read wins.
	             request.JsApiScene = reader.readInt(tag);
	             break;
	         case 10:
	             // ActionLocation follows the same decode-and-assign pattern as BaseRequest, with
	             // the last occurrence kept.
	             LinkedList<byte[]> lst2 = reader.readMessages(tag);
	             int size2 = lst2.size();
	             for (int i2 = 0; i2 < size2; i2++) {
	                 byte[] buf2 = lst2.get(i2);
	                 ActionLocation actionLocation = new ActionLocation();
	                 CodedReader reader3 = new CodedReader(buf2, unknownTagHandler);
	                 boolean hasMore = true;
	                 while (hasMore) {
	                     hasMore = actionLocation.populateBuilderWithField(reader3, actionLocation, RequestProtoBuf.getNextFieldNumber(reader3));
	                 }
	                 request.ActionLocation = actionLocation;
	             }
	             break;
	         case 11:
	             request.UuidForBindCard = reader.readString(tag);
	             break;
	         case 12:
	             request.UserName = reader.readString(tag);
	             break;
	         case 13:
	             request.Path = reader.readString(tag);
	             break;
	         case 14:
	             request.SourceType = reader.readInt(tag);
	             break;
	         case 15:
	             request.ChannelType = reader.readInt(tag);
	             break;
	         case 16:
	             request.CommandWord = reader.readString(tag);
	             break;
	         default:
	             // -1 marks a field number outside 1 to 16.
	             return -1;
	         }
	     } else {
	         return -1;
	     }
	     return 0;
	 }
}
