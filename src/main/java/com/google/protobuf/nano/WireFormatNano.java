package com.google.protobuf.nano;

/**
 * Wire-format helpers: a field's tag is its number shifted left by three, or'ed with its wire type.
 */
public final class WireFormatNano {

    private WireFormatNano() {
    }

    public static int makeTag(int fieldNumber, int wireType) {
        return (fieldNumber << 3) | wireType;
    }
}
