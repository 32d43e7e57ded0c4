// Stand-in for the maps client library: reads objects written as numbered fields by bs.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the numbered-field format that {@link bs} writes.
 */
public final class ah {

    /**
     * Reads an object's header.
     *
     * @return the position where the object's fields end
     */
    public static int b(Parcel in) {
        int header = a(in);
        int size = size(in, header);
        int start = in.dataPosition();
        if (a(header) != bs.OBJECT_ID) {
            throw new ai("Expected object header, got 0x" + Integer.toHexString(header), in);
        }
        int end = start + size;
        if (end < start || end > in.dataSize()) {
            throw new ai("Size read is invalid start=" + start + " end=" + end, in);
        }
        return end;
    }

    /**
     * @return the next field's header
     */
    public static int a(Parcel in) {
        return in.readInt();
    }

    /**
     * @return the field id of header
     */
    public static int a(int header) {
        return header & 0xFFFF;
    }

    /**
     * Skips the field of header.
     */
    public static void b(Parcel in, int header) {
        int size = size(in, header);
        in.setDataPosition(in.dataPosition() + size);
    }

    /**
     * @return the int field of header
     */
    public static int e(Parcel in, int header) {
        expectSize(in, header, 4);
        return in.readInt();
    }

    /**
     * @return the byte field of header
     */
    public static byte d(Parcel in, int header) {
        expectSize(in, header, 4);
        return (byte) in.readInt();
    }

    /**
     * @return the parcelable field of header, read with creator
     */
    public static <T> T a(Parcel in, int header, Parcelable.Creator<T> creator) {
        int size = size(in, header);
        int start = in.dataPosition();
        T value = creator.createFromParcel(in);
        in.setDataPosition(start + size);
        return value;
    }

    /**
     * @return the size of the field of header, reading it from the parcel when extended
     */
    private static int size(Parcel in, int header) {
        if ((header & bs.EXTENDED_SIZE) == bs.EXTENDED_SIZE) {
            return in.readInt();
        }
        return header >>> 16;
    }

    /**
     * Reads the size of the field of header and fails unless it is expected.
     */
    private static void expectSize(Parcel in, int header, int expected) {
        int size = size(in, header);
        if (size != expected) {
            throw new ai("Expected size " + expected + " got " + size, in);
        }
    }
}
