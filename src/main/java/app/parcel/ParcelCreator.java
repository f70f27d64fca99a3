/*
 * Rebuilds parcelled objects of three types from one creator, picking the type by kind: 0 for
 * WbFaceWillContent, 1 for d_2 and any other value for o_2. createFromParcel reads fields by
 * position, so each branch must read in exactly the order the writer wrote them. newArray returns
 * a typed array for the same kind.
 */
package app.parcel;

import Y6.d_2;
import Y6.o_2;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.cloud.huiyansdkface.facelight.net.model.WbFaceWillContent;

import java.util.Arrays;

/**
 * One creator shared by several parcelable types; {@code kind} selects the type.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction; createFromParcel and newArray switch on this same value, so the
     * objects and the arrays always agree in type.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                // Reading is delegated to WbFaceWillContent's own Parcel constructor.
                return new WbFaceWillContent(parcel);
            case 1:
                // Thirteen strings are read into fields a through n, skipping j; any change in
                // this sequence shifts every later read.
                d_2 textPayload = new d_2();
                textPayload.a = parcel.readString();
                textPayload.b = parcel.readString();
                textPayload.c = parcel.readString();
                textPayload.d = parcel.readString();
                textPayload.e = parcel.readString();
                textPayload.f = parcel.readString();
                textPayload.g = parcel.readString();
                textPayload.h = parcel.readString();
                textPayload.i = parcel.readString();
                textPayload.k = parcel.readString();
                textPayload.l = parcel.readString();
                textPayload.m = parcel.readString();
                textPayload.n = parcel.readString();
                return textPayload;
            default:
                // Kinds other than 0 and 1, such as 2 or -1, land here.
                o_2 faceConfig = new o_2();
                faceConfig.a = parcel.readInt();
                faceConfig.b = parcel.readInt();
                faceConfig.c = parcel.readInt();
                faceConfig.d = parcel.readInt();
                faceConfig.e = parcel.readInt();
                faceConfig.f = parcel.readFloat();
                faceConfig.g = parcel.readFloat();
                faceConfig.h = parcel.readFloat();
                faceConfig.i = parcel.readFloat();
                // Each boolean is stored as one byte: 0 reads as false, any other value as true.
                faceConfig.j = (parcel.readByte() != 0);
                faceConfig.k = (parcel.readByte() != 0);
                faceConfig.l = (parcel.readByte() != 0);
                faceConfig.m = (parcel.readByte() != 0);
                faceConfig.n = parcel.readFloat();
                faceConfig.o = parcel.readFloat();
                faceConfig.p = parcel.readFloat();
                faceConfig.q = parcel.readDouble();
                faceConfig.r = parcel.readLong();
                faceConfig.s = parcel.readLong();
                faceConfig.t = parcel.readLong();
                faceConfig.u = parcel.readFloat();
                faceConfig.v = parcel.readInt();
                faceConfig.w = parcel.readInt();
                faceConfig.x = parcel.readInt();
                faceConfig.y = parcel.readInt();
                faceConfig.z = parcel.readInt();
                faceConfig.A = parcel.readInt();
                faceConfig.B = parcel.readFloat();
                faceConfig.C = parcel.readInt();
                faceConfig.D = parcel.readString();
                faceConfig.E = parcel.readString();
                faceConfig.F = parcel.readString();
                faceConfig.G = parcel.readString();
                // readArray always yields an Object[], so copy it into a typed array
                Object[] willContents = parcel.readArray(WbFaceWillContent.class.getClassLoader());
                // A null array leaves H null; a non-null one is copied element by element into a
                // WbFaceWillContent[], and copyOf throws ArrayStoreException if an element has
                // another type.
                faceConfig.H = willContents == null ? null
                        : Arrays.copyOf(willContents, willContents.length, WbFaceWillContent[].class);
                faceConfig.I = parcel.readLong();
                faceConfig.J = parcel.readInt();
                return faceConfig;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Uses the same kind mapping as createFromParcel; for example, kind 1 with size 3 gives a
        // d_2[3] filled with nulls.
        switch (kind) {
            case 0:
                return new WbFaceWillContent[size];
            case 1:
                return new d_2[size];
            default:
                return new o_2[size];
        }
    }
}
