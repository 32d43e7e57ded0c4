// Stand-in for the maps client library: writes objects as numbered fields into a Parcel.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes the numbered-field format. Each field starts with a header int: the field id in the low
 * 16 bits and the size in bytes in the high 16 bits, or all ones there and the size in the next
 * int. An object is a field with id {@link #OBJECT_ID} that holds all its fields.
 */
public final class bs {

    /**
     * Field id of an object's own header.
     */
    static final int OBJECT_ID = 0x7FFF;

    /**
     * High 16 bits of a header whose size follows in the next int.
     */
    static final int EXTENDED_SIZE = 0xFFFF0000;

    /**
     * Starts an object.
     *
     * @return the position to hand to {@link #a(Parcel, int)} when the object's fields are written
     */
    public static int a(Parcel out) {
        return begin(out, OBJECT_ID);
    }

    /**
     * Ends the object or field started at start, filling in its size.
     */
    public static void a(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    /**
     * Writes an int field.
     */
    public static void a(Parcel out, int id, int value) {
        out.writeInt((4 << 16) | id);
        out.writeInt(value);
    }

    /**
     * Writes a byte field (stored in an int).
     */
    public static void a(Parcel out, int id, byte value) {
        a(out, id, (int) value);
    }

    /**
     * Writes a parcelable field; a null value writes nothing.
     */
    public static void a(Parcel out, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = begin(out, id);
        value.writeToParcel(out, flags);
        a(out, start);
    }

    /**
     * Writes a header with an extended size still to be filled in.
     *
     * @return the position after the header
     */
    private static int begin(Parcel out, int id) {
        out.writeInt(EXTENDED_SIZE | id);
        out.writeInt(0);
        return out.dataPosition();
    }
}
