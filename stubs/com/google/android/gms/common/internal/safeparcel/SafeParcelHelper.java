// Stand-in for Play services' precondition and SafeParcel reader/writer helpers.
// Own code, written from the callers. Also used as a plain lock object (app.download.DownloadManager).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelHelper {
    /** Header id of a whole object, written by beginObjectHeader() and checked by validateObjectHeader(). */
    private static final int OBJECT = 20293;
    private static final int LONG_HEADER = 0xFFFF0000;

    private SafeParcelHelper() {
    }

    /** Checks a state: throws IllegalStateException carrying the message when it does not hold. */
    public static void checkState(boolean ok, Object message) {
        if (!ok) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    // ---- reading ----

    /** Size of the field whose header was just read (short form in the high 16 bits, or a following int). */
    private static int size(Parcel parcel, int header) {
        if ((header & LONG_HEADER) != LONG_HEADER) {
            return (header >> 16) & 0xFFFF;
        }
        return parcel.readInt();
    }

    /** Reads an object header and returns the position where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT) {
            // Bad input throws IllegalArgumentException in this stub, while Play services'
            // SafeParcelReader throws its own ParseException, a RuntimeException.
            throw new IllegalArgumentException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    /** Fails unless reading ended exactly where the object ends. */
    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }

    /** Skips a field. */
    public static void skipUnknownField(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Checks that the field has the expected size. */
    public static void ensureSize(Parcel parcel, int header, int expected) {
        int size = size(parcel, header);
        if (size != expected) {
            throw new IllegalArgumentException("Expected size " + expected + " got " + size);
        }
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static String createString(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static byte[] createByteArray(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] value = parcel.createByteArray();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static long readLong(Parcel parcel, int header) {
        ensureSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static Long readLongObject(Parcel parcel, int header) {
        int size = size(parcel, header);
        if (size == 0) {
            return null;
        }
        if (size != 8) {
            throw new IllegalArgumentException("Expected size 8 got " + size);
        }
        return parcel.readLong();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        ensureSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    // ---- writing ----

    /** Writes a field header with a size to be filled in by finishObjectHeader(); returns the start of the field's data. */
    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(LONG_HEADER | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Starts an object; returns the position finishObjectHeader() needs. */
    public static int beginObjectHeader(Parcel parcel) {
        return begin(parcel, OBJECT);
    }

    /** Ends an object or field started at start, filling in its size. */
    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private static void empty(Parcel parcel, int id, boolean writeNull) {
        if (writeNull) {
            parcel.writeInt(id);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            empty(parcel, id, writeNull);
            return;
        }
        int start = begin(parcel, id);
        value.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, start);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            empty(parcel, id, writeNull);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeString(value);
        finishObjectHeader(parcel, start);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value, boolean writeNull) {
        if (value == null) {
            empty(parcel, id, writeNull);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeByteArray(value);
        finishObjectHeader(parcel, start);
    }

    public static void writeLongObject(Parcel parcel, int id, Long value, boolean writeNull) {
        if (value == null) {
            empty(parcel, id, writeNull);
            return;
        }
        writeLong(parcel, id, value.longValue());
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        parcel.writeInt((8 << 16) | id);
        parcel.writeLong(value);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt((4 << 16) | id);
        parcel.writeInt(value);
    }

    public static void writeFloat(Parcel parcel, int id, float value) {
        parcel.writeInt((4 << 16) | id);
        parcel.writeFloat(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }
}
