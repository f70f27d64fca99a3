package app.util3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * One creator shared by the util3 safe-parcelable types; {@code kind} selects the type. It reads
 * the fields that each type's writeToParcel writes, skipping any field id it does not know.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads fields by id: the character at a field's id in {@code types} says how it was written
     * ('i' int, 'l' long, 'b' boolean, 'd' double, 's' string, 'a' string array, 'p' a StateParcel); any other id is skipped.
     */
    private static Object[] readFields(Parcel parcel, String types) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Object[] values = new Object[types.length()];
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            switch (id < types.length() ? types.charAt(id) : '-') {
                case 'i': values[id] = SafeParcelReader.readInt(parcel, header); break;
                case 'l': values[id] = SafeParcelReader.readLong(parcel, header); break;
                case 'b': values[id] = SafeParcelReader.readBoolean(parcel, header); break;
                case 'd': values[id] = SafeParcelReader.readDouble(parcel, header); break;
                case 's': values[id] = SafeParcelReader.createString(parcel, header); break;
                case 'a': values[id] = SafeParcelReader.createStringArray(parcel, header); break;
                case 'p': values[id] = SafeParcelReader.createParcelable(parcel, header, StateParcel.CREATOR); break;
                default: SafeParcelReader.skipUnknownField(parcel, header); break;
            }
        }
        return values;
    }

    private static int intAt(Object[] values, int id) {
        return values[id] == null ? 0 : (Integer) values[id];
    }

    private static double doubleAt(Object[] values, int id) {
        return values[id] == null ? 0.0d : (Double) values[id];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                Object[] v = readFields(parcel, "-is");
                return new CodeMessage(intAt(v, 1), (String) v[2]);
            }
            case 1: {
                Object[] v = readFields(parcel, "-ss");
                return new NamePair((String) v[1], (String) v[2]);
            }
            case 2: {
                Object[] v = readFields(parcel, "-ss");
                return new StringPairParcel((String) v[1], (String) v[2]);
            }
            case 3: {
                Object[] v = readFields(parcel, "-ssi");
                return new ParcelItem((String) v[1], (String) v[2], intAt(v, 3));
            }
            case 4: {
                Object[] v = readFields(parcel, "-iiiil");
                return new ParcelableTimestampedValues(intAt(v, 1), intAt(v, 2), intAt(v, 3), v[5] == null ? 0L : (Long) v[5], intAt(v, 4));
            }
            case 5: {
                Object[] v = readFields(parcel, "--ssssssssssssss");
                ShareInfoParcelable info = new ShareInfoParcelable();
                info.tradeNo = (String) v[2];
                info.outTradeNo = (String) v[3];
                info.subject = (String) v[4];
                info.totalAmount = (String) v[5];
                info.sellerId = (String) v[6];
                info.payTime = (String) v[7];
                info.status = (String) v[8];
                info.memo = (String) v[9];
                info.body = (String) v[10];
                info.signType = (String) v[11];
                info.sign = (String) v[12];
                info.notifyUrl = (String) v[13];
                info.returnUrl = (String) v[14];
                info.extra = (String) v[15];
                return info;
            }
            case 6: {
                Object[] v = readFields(parcel, "--isss");
                ParcelableRecord2 record = new ParcelableRecord2();
                record.typeCode = intAt(v, 2);
                record.first = (String) v[3];
                record.second = (String) v[4];
                record.third = (String) v[5];
                return record;
            }
            case 7: {
                Object[] v = readFields(parcel, "--dd");
                LatLngParcel point = new LatLngParcel();
                point.latitude = doubleAt(v, 2);
                point.longitude = doubleAt(v, 3);
                return point;
            }
            case 8: {
                Object[] v = readFields(parcel, "--sssssss");
                ParcelableProfile profile = new ParcelableProfile();
                profile.value1 = (String) v[2];
                profile.value2 = (String) v[3];
                profile.value3 = (String) v[4];
                profile.value4 = (String) v[5];
                profile.value5 = (String) v[6];
                profile.value6 = (String) v[7];
                profile.value7 = (String) v[8];
                return profile;
            }
            case 11: {
                Object[] v = readFields(parcel, "--ss");
                ParcelableStrings strings = new ParcelableStrings();
                strings.key = (String) v[2];
                strings.value = (String) v[3];
                return strings;
            }
            case 12: {
                Object[] v = readFields(parcel, "--ssi");
                KeyValueParcel keyValue = new KeyValueParcel();
                keyValue.key = (String) v[2];
                keyValue.value = (String) v[3];
                keyValue.version = intAt(v, 4);
                return keyValue;
            }
            case 15: {
                Object[] v = readFields(parcel, "--ia");
                ParcelableCounts counts = new ParcelableCounts();
                counts.count = intAt(v, 2);
                counts.values = (String[]) v[3];
                return counts;
            }
            case 17: {
                Object[] v = readFields(parcel, "--iiiiiibs");
                StateParcel state = new StateParcel();
                state.mode = intAt(v, 2);
                state.level = intAt(v, 3);
                state.index = intAt(v, 4);
                state.limit = intAt(v, 5);
                state.offset = intAt(v, 6);
                state.size = intAt(v, 7);
                state.enabled = v[8] != null && (Boolean) v[8];
                state.label = (String) v[9];
                return state;
            }
            case 18: {
                Object[] v = readFields(parcel, "--ssssspp");
                ParcelableSessionInfo info = new ParcelableSessionInfo();
                info.conversationId = (String) v[2];
                info.senderNick = (String) v[3];
                info.senderAvatar = (String) v[4];
                info.title = (String) v[5];
                info.content = (String) v[6];
                info.sourceImage = (StateParcel) v[7];
                info.targetImage = (StateParcel) v[8];
                return info;
            }
            case 19: {
                Object[] v = readFields(parcel, "-ia");
                return new ConversationIdsParcel(intAt(v, 1), (String[]) v[2]);
            }
            case 22: {
                Object[] v = readFields(parcel, "-ib");
                return new ParcelableFlag(intAt(v, 1), v[2] != null && (Boolean) v[2]);
            }
            case 27: {
                Object[] v = readFields(parcel, "-isss");
                return new ImMessageParcel(intAt(v, 1), (String) v[2], (String) v[3], (String) v[4]);
            }
            case 28: {
                Object[] v = readFields(parcel, "-dd");
                return new ImGeoPoint(doubleAt(v, 1), doubleAt(v, 2));
            }
            default:
                throw new IllegalArgumentException("Unknown parcel kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0: return new CodeMessage[size];
            case 1: return new NamePair[size];
            case 2: return new StringPairParcel[size];
            case 3: return new ParcelItem[size];
            case 4: return new ParcelableTimestampedValues[size];
            case 5: return new ShareInfoParcelable[size];
            case 6: return new ParcelableRecord2[size];
            case 7: return new LatLngParcel[size];
            case 8: return new ParcelableProfile[size];
            case 11: return new ParcelableStrings[size];
            case 12: return new KeyValueParcel[size];
            case 15: return new ParcelableCounts[size];
            case 17: return new StateParcel[size];
            case 18: return new ParcelableSessionInfo[size];
            case 19: return new ConversationIdsParcel[size];
            case 22: return new ParcelableFlag[size];
            case 27: return new ImMessageParcel[size];
            case 28: return new ImGeoPoint[size];
            default:
                throw new IllegalArgumentException("Unknown parcel kind " + kind);
        }
    }
}
