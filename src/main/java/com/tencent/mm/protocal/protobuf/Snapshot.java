/*
 * Maps a snapshot message to and from its coded wire form through one op method that switches on a
 * mode code. The message has seven numbered fields: two int counts, two repeated nested lists, two
 * optional nested messages and an optional string. Mode 0 writes fields 1 to 7 in number order,
 * and mode 1 sums their encoded sizes under the same null tests. Mode 2 walks an input byte array
 * field by field, passing each field number to the inherited populateBuilderWithField with this
 * object as the target. Mode 3 decodes one field from a given reader into the Snapshot in args[1],
 * which need not be this object. Each nested message is decoded with its own CodedReader over its
 * bytes, and all of these readers share this object's unknownTagHandler.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class Snapshot extends BaseProtoBuf {
    /**
     * Optional nested message for field 4; when null it is neither written in mode 0 nor counted
     * in mode 1.
     */
    public Address Address;
    public Express Express;
    /**
     * Field 7, written only when non-null, so an empty string is still written while null writes
     * nothing.
     */
    public String LockId;
    /**
     * Fields 1 and 6 are plain ints that every call to mode 0 writes, even when they are 0;
     * nothing here ties them to the lengths of the two lists.
     */
    public int ProductCount;
    public int ReceiptCount;
    /**
     * Repeated fields 2 and 5 start out as empty lists so modes 0 and 1 can pass them without null
     * checks; mode 2 clears both before it parses.
     */
    public LinkedList<Production> Productions = new LinkedList<>();
    public LinkedList<Receipt> Receipt = new LinkedList<>();

    // Modes: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field.
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        // Loop index for the nested-message loops of mode 3; each call takes only one branch, so
        // it always starts at 0 there.
        int i2 = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            writer.writeInt(1, this.ProductCount);
            // Fields 2 and 5 both pass 8 as the list argument, and mode 1 passes the same value so
            // the computed size matches the bytes written.
            writer.writeList(2, 8, this.Productions);
            if (this.Express != null) {
                // A nested message goes out as a header with field number 3 and the nested
                // message's computed size, then its own fields, so that size must be known before
                // its fields are written.
                writer.writeMessageHeader(3, this.Express.computeSize());
                this.Express.writeFields(writer);
            }
            if (this.Address != null) {
                writer.writeMessageHeader(4, this.Address.computeSize());
                this.Address.writeFields(writer);
            }
            writer.writeList(5, 8, this.Receipt);
            writer.writeInt(6, this.ReceiptCount);
            if (this.LockId != null) {
                writer.writeString(7, this.LockId);
            }
            return 0;
        } else if (opCode == 1) {
            // Must count exactly the fields mode 0 writes, under the same null tests, or the size
            // would disagree with the bytes produced; for example, with Express, Address and
            // LockId all null, the total is the two int fields plus the two list sizes.
            int size = ProtoSizeCalculator.computeIntSize(1, this.ProductCount) + 0 + ProtoSizeCalculator.computeListSize(2, 8, this.Productions);
            if (this.Express != null) {
                size += ProtoSizeCalculator.computeMessageSize(3, this.Express.computeSize());
            }
            if (this.Address != null) {
                size += ProtoSizeCalculator.computeMessageSize(4, this.Address.computeSize());
            }
            int total = (size + ProtoSizeCalculator.computeListSize(5, 8, this.Receipt)) + ProtoSizeCalculator.computeIntSize(6, this.ReceiptCount);
            if (this.LockId != null) {
                total += ProtoSizeCalculator.computeStringSize(7, this.LockId);
            }
            return total;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            // Only the two lists are reset, so parsing a second byte array does not append to the
            // old items; the other fields keep earlier values unless the input carries them.
            this.Productions.clear();
            this.Receipt.clear();
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            // Reads until getNextFieldNumber yields 0 or less; a field that
            // populateBuilderWithField reports as not handled is skipped so parsing can go on past
            // it.
            for (int nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            // Args are the reader, the target Snapshot and the boxed field number; the result is 0
            // when the number is 1 to 7 and -1 otherwise.
            CodedReader reader = (CodedReader) args[0];
            Snapshot snapshot = (Snapshot) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    snapshot.ProductCount = reader.readInt(intValue);
                    return 0;
                case 2:
                    // readMessages gives a list of byte arrays for field 2; each becomes a new
                    // Production appended in order, so repeated occurrences grow the list rather
                    // than replace it.
                    LinkedList productItems = reader.readMessages(intValue);
                    int size = productItems.size();
                    while (i2 < size) {
                        byte[] productData = (byte[]) productItems.get(i2);
                        Production production = new Production();
                        CodedReader productReader = new CodedReader(productData, this.unknownTagHandler);
                        boolean productHasMore = true;
                        // Feeds the nested reader's field numbers into the Production until
                        // populateBuilderWithField returns false, which ends that item.
                        while (productHasMore) {
                            productHasMore = production.populateBuilderWithField(productReader, production, getNextFieldNumber(productReader));
                        }
                        snapshot.Productions.add(production);
                        i2++;
                    }
                    return 0;
                case 3:
                    LinkedList expressItems = reader.readMessages(intValue);
                    int size2 = expressItems.size();
                    while (i2 < size2) {
                        byte[] expressData = (byte[]) expressItems.get(i2);
                        Express express = new Express();
                        CodedReader expressReader = new CodedReader(expressData, this.unknownTagHandler);
                        boolean expressHasMore = true;
                        while (expressHasMore) {
                            expressHasMore = express.populateBuilderWithField(expressReader, express, getNextFieldNumber(expressReader));
                        }
                        // Field 3 holds a single message, so when several entries arrive each one
                        // overwrites the last and the final one is kept.
                        snapshot.Express = express;
                        i2++;
                    }
                    return 0;
                case 4:
                    LinkedList addressItems = reader.readMessages(intValue);
                    int size3 = addressItems.size();
                    while (i2 < size3) {
                        byte[] addressData = (byte[]) addressItems.get(i2);
                        Address address = new Address();
                        CodedReader addressReader = new CodedReader(addressData, this.unknownTagHandler);
                        boolean addressHasMore = true;
                        while (addressHasMore) {
                            addressHasMore = address.populateBuilderWithField(addressReader, address, getNextFieldNumber(addressReader));
                        }
                        snapshot.Address = address;
                        i2++;
                    }
                    return 0;
                case 5:
                    LinkedList receiptItems = reader.readMessages(intValue);
                    int size4 = receiptItems.size();
                    while (i2 < size4) {
                        byte[] receiptData = (byte[]) receiptItems.get(i2);
                        Receipt receipt = new Receipt();
                        CodedReader receiptReader = new CodedReader(receiptData, this.unknownTagHandler);
                        boolean receiptHasMore = true;
                        while (receiptHasMore) {
                            receiptHasMore = receipt.populateBuilderWithField(receiptReader, receipt, getNextFieldNumber(receiptReader));
                        }
                        snapshot.Receipt.add(receipt);
                        i2++;
                    }
                    return 0;
                case 6:
                    snapshot.ReceiptCount = reader.readInt(intValue);
                    return 0;
                case 7:
                    snapshot.LockId = reader.readString(intValue);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
