/*
 * Stand-in for the obfuscated support class z0.y_2 of the libraries the app carried: argument and
 * state checks, and the reader of the tagged-field parcel format (a field header holds the field id
 * in its low 16 bits and the field's size in bytes in its high 16 bits; an object starts with such a
 * header whose size covers all its fields).
 */
package z0;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class y_2 {
    private y_2() {
    }

    /** Fails with NullPointerException when the reference is null. */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** Fails with NullPointerException, carrying the message, when the reference is null. */
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** Fails with IllegalArgumentException when the expression is false. */
    public static void a(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Fails with IllegalStateException when the expression is false. */
    public static void d(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Reads an object's header and returns the position where the object ends. */
    public static int b(Parcel parcel) {
        int size = l(parcel, parcel.readInt());
        int start = parcel.dataPosition();
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    /** The size in bytes of the field that the header starts. */
    public static int l(Parcel parcel, int header) {
        return header >>> 16;
    }

    /** Skips the field that the header starts. */
    public static void m(Parcel parcel, int header) {
        parcel.setDataPosition(parcel.dataPosition() + l(parcel, header));
    }

    /** Fails unless reading stopped exactly at the object's end. */
    public static void f(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    public static String c(Parcel parcel, int header) {
        int size = l(parcel, header);
        if (size == 0) {
            return null;
        }
        int position = parcel.dataPosition();
        String value = parcel.readString();
        parcel.setDataPosition(position + size);
        return value;
    }

    public static int j(Parcel parcel, int header) {
        expectSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long k(Parcel parcel, int header) {
        expectSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static <T extends Parcelable> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = l(parcel, header);
        if (size == 0) {
            return null;
        }
        int position = parcel.dataPosition();
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(position + size);
        return value;
    }

    private static void expectSize(Parcel parcel, int header, int size) {
        int actual = l(parcel, header);
        if (actual != size) {
            throw new BadParcelableException("Expected size " + size + " got " + actual + " (0x" + Integer.toHexString(actual) + ")");
        }
    }
}
