package com.google.b.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.IOException;

public class CodedOutputTest {

    @Test
    public void writesVarintsAndTaggedStrings() throws IOException {
        byte[] buffer = new byte[8];
        a out = a.a(buffer);
        out.b(300);
        out.a(1, "hé");
        assertArrayEquals(new byte[] {(byte) 0xAC, 0x02, 0x0A, 0x03, 'h', (byte) 0xC3, (byte) 0xA9, 0}, buffer);
        assertEquals(1, out.a());
    }

    @Test
    public void negativeIntTakesFiveBytes() throws IOException {
        byte[] buffer = new byte[5];
        a out = a.a(buffer);
        out.b(-1);
        assertArrayEquals(new byte[] {-1, -1, -1, -1, 0x0F}, buffer);
    }

    @Test(expected = a.a_2.class)
    public void failsWhenOutOfSpace() throws IOException {
        a.a(new byte[4], 1, 2).a(2, "abc");
    }
}
