package com.google.protobuf.nano;

import java.io.IOException;

/**
 * Writes into a fixed slice of the given array; position is the next index, limit the exclusive
 * end.
 */
public final class CodedOutputByteBufferNano {
    private final byte[] buffer;
    private final int limit;
    private int position;

    @SuppressWarnings("serial")
    public static class OutOfSpaceException
            extends IOException {

        OutOfSpaceException(int position, int limit) {
            super("CodedOutputStream was writing to a flat byte array and ran out of space (pos " + position
                    + " limit " + limit + ").");
        }
    }

    private CodedOutputByteBufferNano(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        position = offset;
        limit = offset + length;
    }

    public static CodedOutputByteBufferNano newInstance(byte[] flatArray) {
        return newInstance(flatArray, 0, flatArray.length);
    }

    public static CodedOutputByteBufferNano newInstance(byte[] flatArray, int offset, int length) {
        return new CodedOutputByteBufferNano(flatArray, offset, length);
    }

    public void writeInt64(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, 0);
        writeInt64NoTag(value);
    }

    public void writeString(int fieldNumber, String value) throws IOException {
        writeTag(fieldNumber, 2);
        writeStringNoTag(value);
    }

    public void writeInt64NoTag(long value) throws IOException {
        writeRawVarint64(value);
    }

    public void writeStringNoTag(String value) throws IOException {
        // The length prefix is the UTF-8 byte count, not the character count.
        byte[] bytes = value.getBytes("UTF-8");
        writeRawVarint32(bytes.length);
        writeRawBytes(bytes);
    }

    public void writeRawByte(byte value) throws IOException {
        // The buffer never grows; writing past the end throws instead.
        if (position == limit) {
            throw new OutOfSpaceException(position, limit);
        }
        buffer[position++] = value;
    }

    public void writeRawByte(int value) throws IOException {
        writeRawByte((byte) value);
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        writeRawVarint32(WireFormatNano.makeTag(fieldNumber, wireType));
    }

    /**
     * Varint: 7 bits per byte, low bits first, high bit set on all but the last; 300 gives 0xAC
     * 0x02.
     */
    public void writeRawVarint32(int value) throws IOException {
        for ( ; ; ) {
            if ((value & 0xffffff80) == 0) {
                writeRawByte(value);
                return;
            }
            writeRawByte((value & 0x7f) | 0x80);
            // Unsigned shift lets negative values terminate; they take five bytes here, ten in the
            // long form.
            value >>>= 7;
        }
    }

    public void writeRawVarint64(long value) throws IOException {
        for ( ; ; ) {
            if ((value & 0xffffffffffffff80L) == 0) {
                writeRawByte((int) value);
                return;
            }
            writeRawByte(((int) value & 0x7f) | 0x80);
            value >>>= 7;
        }
    }

    public void writeRawBytes(byte[] value) throws IOException {
        writeRawBytes(value, 0, value.length);
    }

    public void writeRawBytes(byte[] value, int offset, int length) throws IOException {
        if (limit - position < length) {
            throw new OutOfSpaceException(position, limit);
        }
        System.arraycopy(value, offset, buffer, position, length);
        position = (position + length);
    }

    public int spaceLeft() {
        return limit - position;
    }
}
