package com.google.b.a;

/**
 * Wire-format helpers: a field's tag is its number shifted left by three, or'ed with its wire type.
 */
public final class b {

    private b() {
    }

    public static int a(int fieldNumber, int wireType) {
        return (fieldNumber << 3) | wireType;
    }
}
