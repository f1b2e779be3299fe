/*
 * Checks the nano protobuf byte-buffer writer: raw varints, a tagged UTF-8 string, and the
 * exception thrown when a write overruns its window.
 */
package com.google.protobuf.nano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.IOException;

public class CodedOutputTest {

    @Test
    public void writesVarintsAndTaggedStrings() throws IOException {
        byte[] buffer = new byte[8];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buffer);
        out.writeRawVarint32(300);
        out.writeString(1, "hé");
        // 300 is 0xAC 0x02 as a varint, and field 1 with the length-delimited wire type gives tag
        // 0x0A. "hé" takes 3 UTF-8 bytes after its length byte, so 7 of the 8 bytes are used and
        // the last stays 0.
        assertArrayEquals(new byte[] {(byte) 0xAC, 0x02, 0x0A, 0x03, 'h', (byte) 0xC3, (byte) 0xA9, 0}, buffer);
        assertEquals(1, out.spaceLeft());
    }

    @Test
    public void negativeIntTakesFiveBytes() throws IOException {
        byte[] buffer = new byte[5];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buffer);
        out.writeRawVarint32(-1);
        // -1 is written as its unsigned 32-bit form: four 0xFF bytes carry 28 bits, and 0x0F
        // carries the top 4.
        assertArrayEquals(new byte[] {-1, -1, -1, -1, 0x0F}, buffer);
    }

    @Test(expected = CodedOutputByteBufferNano.OutOfSpaceException.class)
    public void failsWhenOutOfSpace() throws IOException {
        // A window of 2 bytes starting at offset 1 cannot hold the tag, the length and 3
        // characters, 5 bytes in all.
        CodedOutputByteBufferNano.newInstance(new byte[4], 1, 2).writeString(2, "abc");
    }
}
