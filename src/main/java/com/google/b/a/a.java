package com.google.b.a;

import java.io.IOException;

/**
 * Writes into a fixed slice of the given array; c is the next index, b_3 the exclusive end.
 */
public final class a {
    private final byte[] a;
    private final int b_3;
    private int c;

    @SuppressWarnings("serial")
    public static class a_2
            extends IOException {

        a_2(int position, int limit) {
            super("CodedOutputStream was writing to a flat byte array and ran out of space (pos " + position
                    + " limit " + limit + ").");
        }
    }

    private a(byte[] buffer, int offset, int length) {
        a = buffer;
        c = offset;
        b_3 = offset + length;
    }

    public static a a(byte[] flatArray) {
        return a(flatArray, 0, flatArray.length);
    }

    public static a a(byte[] flatArray, int offset, int length) {
        return new a(flatArray, offset, length);
    }

    public void a(int fieldNumber, long value) throws IOException {
        a(fieldNumber, 0);
        a(value);
    }

    public void a(int fieldNumber, String value) throws IOException {
        a(fieldNumber, 2);
        a(value);
    }

    public void a(long value) throws IOException {
        b(value);
    }

    public void a(String value) throws IOException {
        // The length prefix is the UTF-8 byte count, not the character count.
        byte[] bytes = value.getBytes("UTF-8");
        b(bytes.length);
        b(bytes);
    }

    public void a(byte value) throws IOException {
        // The buffer never grows; writing past the end throws instead.
        if (c == b_3) {
            throw new a_2(c, b_3);
        }
        a[c++] = value;
    }

    public void a(int value) throws IOException {
        a((byte) value);
    }

    public void a(int fieldNumber, int wireType) throws IOException {
        b(b.a(fieldNumber, wireType));
    }

    /**
     * Varint: 7 bits per byte, low bits first, high bit set on all but the last; 300 gives 0xAC
     * 0x02.
     */
    public void b(int value) throws IOException {
        for ( ; ; ) {
            if ((value & 0xffffff80) == 0) {
                a(value);
                return;
            }
            a((value & 0x7f) | 0x80);
            // Unsigned shift lets negative values terminate; they take five bytes here, ten in the
            // long form.
            value >>>= 7;
        }
    }

    public void b(long value) throws IOException {
        for ( ; ; ) {
            if ((value & 0xffffffffffffff80L) == 0) {
                a((int) value);
                return;
            }
            a(((int) value & 0x7f) | 0x80);
            value >>>= 7;
        }
    }

    public void b(byte[] value) throws IOException {
        b(value, 0, value.length);
    }

    public void b(byte[] value, int offset, int length) throws IOException {
        if (b_3 - c < length) {
            throw new a_2(c, b_3);
        }
        System.arraycopy(value, offset, a, c, length);
        c = (c + length);
    }

    public int a() {
        return b_3 - c;
    }
}
