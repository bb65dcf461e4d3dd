/*
 * Message pairing an int type with optional nested PicInfo and VideoInfo messages, encoded and
 * decoded through op (0 write, 1 size, 2 parse buffer, 3 read one tag). Each nested message is
 * written as a length-prefixed field whose length comes from its own computeSize, and read back by
 * parsing its bytes in a new CodedReader on the same unknownTagHandler. Nothing is required, so
 * both nested fields may be null and the type is written even when 0.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class RichMediaInfo
	extends BaseProtoBuf
{

	public int type;
	public PicInfo pic_info;
	public VideoInfo video_info;

	public RichMediaInfo()
	{
	}

	@Override
	@SuppressWarnings("unchecked")
	protected final int op(int op, Object... os) throws IOException
	{
		int size = 0;

		if (op == 0)
		{
			CodedWriter writer = (CodedWriter) os[0];

			writer.writeInt32(1, this.type);
			if (this.pic_info != null)
			{
				// The prefix must equal what writeFields then emits; op 1 adds the same
				// computeSize value through computeMessageSize so the outer size agrees.
				writer.writeMessageSize(2, this.pic_info.computeSize());
				this.pic_info.writeFields(writer);
			}
			if (this.video_info != null)
			{
				writer.writeMessageSize(3, this.video_info.computeSize());
				this.video_info.writeFields(writer);
			}
		}
		else if (op == 1)
		{
			size += ProtoSizeCalculator.computeInt32Size(1, this.type);
			if (this.pic_info != null)
			{
				size += ProtoSizeCalculator.computeMessageSize(2,
						this.pic_info.computeSize());
			}
			if (this.video_info != null)
			{
				size += ProtoSizeCalculator.computeMessageSize(3,
						this.video_info.computeSize());
			}
		}
		else if (op == 2)
		{
			byte[] buffer = (byte[]) os[0];
			CodedReader codedreader = new CodedReader(buffer,
					super.unknownTagHandler);
			for (int fieldNumber = super.getNextFieldNumber(codedreader); fieldNumber > 0; fieldNumber = super.getNextFieldNumber(codedreader))
			{
				if (!super.populateBuilderWithField(codedreader, this,
						fieldNumber))
				{
					codedreader.skipUnknownField();
				}
			}
		}
		else if (op == 3)
		{
			CodedReader codedreader = (CodedReader) os[0];
			RichMediaInfo richmediainfo = (RichMediaInfo) os[1];
			int tag = ((Integer) os[2]).intValue();
			switch (tag)
			{
				case 1:
					richmediainfo.type = codedreader.readInt32(tag);
					break;

				case 2:
					// Every occurrence of field 2 is decoded and assigned in turn; with two
					// PicInfo entries in the buffer only the second is kept.
					LinkedList list = codedreader.readBytesList(tag);
					int listsize = list.size();
					for (int i = 0; i < listsize; i++)
					{
						byte[] stackbuffer = (byte[]) list.get(i);
						PicInfo picinfo = new PicInfo();
						CodedReader codedreader1 = new CodedReader(stackbuffer,
								super.unknownTagHandler);

						// Feeds field numbers from the nested reader to PicInfo until
						// populateBuilderWithField returns false.
						for (boolean filed = true; filed; filed = picinfo.populateBuilderWithField(codedreader1, picinfo, super.getNextFieldNumber(codedreader1)));
						richmediainfo.pic_info = picinfo;
					}

					break;

				case 3:
					LinkedList list1 = codedreader.readBytesList(tag);
					int list1size = list1.size();
					for (int i = 0; i < list1size; i++)
					{
						byte[] stackbuffer = (byte[]) list1.get(i);
						VideoInfo videoinfo = new VideoInfo();
						CodedReader codedreader1 = new CodedReader(stackbuffer,
								super.unknownTagHandler);

						// Same loop as for PicInfo, filling the VideoInfo from its own reader.
						for (boolean filed = true; filed; filed = videoinfo.populateBuilderWithField(codedreader1, videoinfo, super.getNextFieldNumber(codedreader1)));

						richmediainfo.video_info = videoinfo;
					}

					break;
				case 0:
				default:
					size = -1;
					break;
			}
		}
		else
		{
			size = -1;
		}

		return size;
	}

}
