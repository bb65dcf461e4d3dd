/*
 * Carries a response made of a return code, three version numbers each paired with a list of
 * StrategyInterval entries, three further integer values and an optional HeavyUserRespInfo, and
 * converts it to and from the protobuf wire format through the single op dispatcher. Chained
 * setters and getters expose every field. In op, operation 0 writes tags 1 to 11, operation 1 sums
 * their encoded sizes, operation 2 parses a byte array by pulling field numbers and passing each
 * one back through populateBuilderWithField, and operation 3 decodes one numbered field into a
 * target object. The three lists are shared by the accessors and the parser, and the parser
 * empties them before each parse.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protocal.mars.protobuf.StrategyInterval;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CliReportKVResp extends BaseProtoBuf implements SimpleResponseProtoBuf
{
	public int AskSvrStrategyInterval;
	public int BanReportTime;
	public int GeneralVersion;
	/**
	 * Created non-null so the add methods and the clear calls in parsing work on a fresh object;
	 * the getter hands out this same list, not a copy.
	 */
	public LinkedList<StrategyInterval> GeneralStrategies = new LinkedList();
	/**
	 * Optional: when null, tag 11 is left out of both the written bytes and the computed size.
	 */
	public HeavyUserRespInfo HeavyUserInfo;
	public int MaxValidDataTime;
	public int Ret;
	public int SpecialVersion;
	public LinkedList<StrategyInterval> SpecialStrategies = new LinkedList();
	public int WhiteOrBlackUinVersion;
	public LinkedList<StrategyInterval> WhiteOrBlackUinStrategies = new LinkedList();

	public final CliReportKVResp setRet(int value)
	{
		this.Ret = value;
		return this;
	}

	@Override
	public final int getRet()
	{
		return this.Ret;
	}

	public final CliReportKVResp setGeneralVersion(int value)
	{
		this.GeneralVersion = value;
		return this;
	}

	public final int getGeneralVersion()
	{
		return this.GeneralVersion;
	}

	public final CliReportKVResp setSpecialVersion(int value)
	{
		this.SpecialVersion = value;
		return this;
	}

	public final int getSpecialVersion()
	{
		return this.SpecialVersion;
	}

	public final CliReportKVResp setWhiteOrBlackUinVersion(int value)
	{
		this.WhiteOrBlackUinVersion = value;
		return this;
	}

	public final int getWhiteOrBlackUinVersion()
	{
		return this.WhiteOrBlackUinVersion;
	}

	/**
	 * Replaces the list object itself, so later add calls and any later parse operate on the
	 * caller's list.
	 */
	public final CliReportKVResp setGeneralStrategies(LinkedList<StrategyInterval> list)
	{
		this.GeneralStrategies = list;
		return this;
	}

	/**
	 * Appends to whichever list is currently held, including one handed in through
	 * setGeneralStrategies.
	 */
	public CliReportKVResp addElementGeneralStrategies(StrategyInterval interval)
	{
		this.GeneralStrategies.add(interval);
		return this;
	}

	public final LinkedList<StrategyInterval> getGeneralStrategies()
	{
		return this.GeneralStrategies;
	}

	public final CliReportKVResp setSpecialStrategies(LinkedList<StrategyInterval> list)
	{
		this.SpecialStrategies = list;
		return this;
	}

	public CliReportKVResp addElementSpecialStrategies(StrategyInterval interval)
	{
		this.SpecialStrategies.add(interval);
		return this;
	}

	public final LinkedList<StrategyInterval> getSpecialStrategies()
	{
		return this.SpecialStrategies;
	}

	public final CliReportKVResp setWhiteOrBlackUinStrategies(LinkedList<StrategyInterval> list)
	{
		this.WhiteOrBlackUinStrategies = list;
		return this;
	}

	public CliReportKVResp addElementWhiteOrBlackUinStrategies(StrategyInterval interval)
	{
		this.WhiteOrBlackUinStrategies.add(interval);
		return this;
	}

	public final LinkedList<StrategyInterval> getWhiteOrBlackUinStrategies()
	{
		return this.WhiteOrBlackUinStrategies;
	}

	public final CliReportKVResp setMaxValidDataTime(int value)
	{
		this.MaxValidDataTime = value;
		return this;
	}

	public final int getMaxValidDataTime()
	{
		return this.MaxValidDataTime;
	}

	public final CliReportKVResp setBanReportTime(int value)
	{
		this.BanReportTime = value;
		return this;
	}

	public final int getBanReportTime()
	{
		return this.BanReportTime;
	}

	public final CliReportKVResp setAskSvrStrategyInterval(int value)
	{
		this.AskSvrStrategyInterval = value;
		return this;
	}

	public final int getAskSvrStrategyInterval()
	{
		return this.AskSvrStrategyInterval;
	}

	public final CliReportKVResp setHeavyUserInfo(HeavyUserRespInfo info)
	{
		this.HeavyUserInfo = info;
		return this;
	}

	public final HeavyUserRespInfo getHeavyUserInfo()
	{
		return this.HeavyUserInfo;
	}

	/**
	 * Dispatches on operation: 0 writes to the CodedWriter in args[0], 1 returns the encoded byte
	 * count, 2 parses the byte array in args[0], and 3 reads one field given reader, target and
	 * field number in args[0..2]; any other operation returns -1.
	 */
	@Override
	protected final int op(int operation, Object... args)
			throws IOException
	{
		int fieldNumber;
		Iterator iterator;
		int size;
		if (operation == 0)
		{
			CodedWriter writer = (CodedWriter) args[0];
			// Fields go out in ascending tag order, 1 to 11; only HeavyUserInfo has a null guard.
			writer.writeInt(1, this.Ret);
			writer.writeInt(2, this.GeneralVersion);
			writer.writeInt(3, this.SpecialVersion);
			writer.writeInt(4, this.WhiteOrBlackUinVersion);
			writer.writeList(5, 8, this.GeneralStrategies);
			writer.writeList(6, 8, this.SpecialStrategies);
			writer.writeList(7, 8, this.WhiteOrBlackUinStrategies);
			writer.writeInt(8, this.MaxValidDataTime);
			writer.writeInt(9, this.BanReportTime);
			writer.writeInt(10, this.AskSvrStrategyInterval);
			if (this.HeavyUserInfo != null)
			{
				// The nested message is framed by its tag and its computed length before its own
				// fields are written, so computeSize has to agree with what writeFields emits.
				writer.writeMessageLength(11, this.HeavyUserInfo.computeSize());
				this.HeavyUserInfo.writeFields(writer);
			}
			return 0;
		}
		if (operation == 1)
		{
			// Must count exactly the fields and the null guard used in the write branch, tag by
			// tag, or the size will not match the bytes written.
			size = ProtoSizeCalculator.computeIntSize(1, this.Ret) + 0 + ProtoSizeCalculator.computeIntSize(2, this.GeneralVersion) + ProtoSizeCalculator.computeIntSize(3, this.SpecialVersion)
					+ ProtoSizeCalculator.computeIntSize(4, this.WhiteOrBlackUinVersion) + ProtoSizeCalculator.computeListSize(5, 8, this.GeneralStrategies)
					+ ProtoSizeCalculator.computeListSize(6, 8, this.SpecialStrategies) + ProtoSizeCalculator.computeListSize(7, 8, this.WhiteOrBlackUinStrategies)
					+ ProtoSizeCalculator.computeIntSize(8, this.MaxValidDataTime) + ProtoSizeCalculator.computeIntSize(9, this.BanReportTime)
					+ ProtoSizeCalculator.computeIntSize(10, this.AskSvrStrategyInterval);
			if (this.HeavyUserInfo != null)
				size += ProtoSizeCalculator.computeMessageSize(11, this.HeavyUserInfo.computeSize());
			return size;
		}
		if (operation == 2)
		{
			byte[] data = (byte[]) args[0];
			// Only the lists are emptied, so entries from an earlier parse are dropped, while
			// scalar fields and HeavyUserInfo are not reset and keep prior values when their tags
			// are absent from the data.
			this.GeneralStrategies.clear();
			this.SpecialStrategies.clear();
			this.WhiteOrBlackUinStrategies.clear();
			CodedReader reader = new CodedReader(data, this.unknownTagHandler);
			// Loops until the next field number is zero or negative; any field that
			// populateBuilderWithField does not accept goes to the reader's handleUnknownField
			// instead.
			for (fieldNumber = getNextFieldNumber(reader); ; fieldNumber = getNextFieldNumber(reader))
			{
				if (fieldNumber <= 0)
					return 0;
				if (!super.populateBuilderWithField(reader, this, fieldNumber))
					reader.handleUnknownField();
			}
		}
		if (operation == 3)
		{
			CodedReader reader = (CodedReader) args[0];
			CliReportKVResp resp = (CliReportKVResp) args[1];
			fieldNumber = ((Integer) args[2]).intValue();
			// Maps each tag to its field; a tag outside 1 to 11 returns -1 to mark it as not
			// handled here.
			switch (fieldNumber)
			{
			case 1:
				resp.Ret = reader.readInt(fieldNumber);
				return 0;
			case 2:
				resp.GeneralVersion = reader.readInt(fieldNumber);
				return 0;
			case 3:
				resp.SpecialVersion = reader.readInt(fieldNumber);
				return 0;
			case 4:
				resp.WhiteOrBlackUinVersion = reader.readInt(fieldNumber);
				return 0;
			case 5:
				// Each byte array returned for tag 5 becomes a fresh StrategyInterval appended in
				// order, so three arrays add three intervals after any already present.
				LinkedList<byte[]> generalEntries = reader.readByteArrays(fieldNumber);
				size = generalEntries.size();
				for (int index = 0; index < size; index++)
				{
					byte[] entry = generalEntries.get(index);
					StrategyInterval interval = new StrategyInterval();
					CodedReader entryReader = new CodedReader(entry, this.unknownTagHandler);
					boolean more = true;
					while (more)
					{
						// Field numbers are fed to the interval until its populateBuilderWithField
						// returns false, which ends decoding of this entry.
						int nextField = getNextFieldNumber(entryReader);
						more = interval.populateBuilderWithField(entryReader, interval, nextField);
					}
					resp.GeneralStrategies.add(interval);
				}
				return 0;
			case 6:
				// Same per-entry decoding as tag 5, appended to SpecialStrategies.
				LinkedList<byte[]> specialEntries = reader.readByteArrays(fieldNumber);
				size = specialEntries.size();
				for (int index = 0; index < size; index++)
				{
					byte[] entry = specialEntries.get(index);
					StrategyInterval interval = new StrategyInterval();
					CodedReader entryReader = new CodedReader(entry, this.unknownTagHandler);
					boolean more = true;
					while (more)
					{
						int nextField = getNextFieldNumber(entryReader);
						more = interval.populateBuilderWithField(entryReader, interval, nextField);
					}
					resp.SpecialStrategies.add(interval);
				}
				return 0;
			case 7:
				// Same per-entry decoding again, appended to WhiteOrBlackUinStrategies.
				LinkedList<byte[]> uinEntries = reader.readByteArrays(fieldNumber);
				size = uinEntries.size();
				for (int index = 0; index < size; index++)
				{
					byte[] entry = uinEntries.get(index);
					StrategyInterval interval = new StrategyInterval();
					CodedReader entryReader = new CodedReader(entry, this.unknownTagHandler);
					boolean more = true;
					while (more)
					{
						int nextField = getNextFieldNumber(entryReader);
						more = interval.populateBuilderWithField(entryReader, interval, nextField);
					}
					resp.WhiteOrBlackUinStrategies.add(interval);
				}
				return 0;
			case 8:
				resp.MaxValidDataTime = reader.readInt(fieldNumber);
				return 0;
			case 9:
				resp.BanReportTime = reader.readInt(fieldNumber);
				return 0;
			case 10:
				resp.AskSvrStrategyInterval = reader.readInt(fieldNumber);
				return 0;
			case 11:
				// Every array is decoded, but each one overwrites HeavyUserInfo, so with two
				// arrays only the second survives.
				iterator = reader.readByteArrays(fieldNumber).iterator();
				while (iterator.hasNext())
				{
					byte[] entry = (byte[]) iterator.next();
					HeavyUserRespInfo info = new HeavyUserRespInfo();
					CodedReader entryReader = new CodedReader(entry, this.unknownTagHandler);
					boolean more = true;
					while (more)
					{
						int nextField = getNextFieldNumber(entryReader);
						more = info.populateBuilderWithField(entryReader, info, nextField);
					}
					resp.HeavyUserInfo = info;
				}
				return 0;
			default:
				return -1;
			}
		}
		return -1;
	}
}
