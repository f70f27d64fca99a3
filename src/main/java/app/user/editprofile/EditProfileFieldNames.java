package app.user.editprofile;

import kotlin.jvm.internal.Intrinsics;

/**
 * The edit-profile screens' mapping from a local field type to the field name the profile update
 * API takes (moved out of the R8 merge app.util3.CommonUtil, whose other members are library
 * helpers).
 */
public final class EditProfileFieldNames {
    private EditProfileFieldNames() {
    }

    /**
     * Maps a local profile field key to its remote name. Any other key returns null.
     */
    public static String mapFieldName(String field) {
        Intrinsics.checkParameterIsNotNull(field, "localFieldType");
        // Every case still checks equals, because different strings can share a hash code.
        switch (field.hashCode()) {
            case -1367603330:
                if (field.equals("career")) {
                    return "occupation";
                }
                break;
            case -1221029593:
                if (field.equals("height")) {
                    return "height";
                }
                break;
            case -791592328:
                if (field.equals("weight")) {
                    return "weight";
                }
                break;
            case -696616932:
                if (field.equals("zodiac")) {
                    return "constellation";
                }
                break;
            case 1980063779:
                if (field.equals("ixrivel_id")) {
                    return "yopuCode";
                }
                break;
            case 70690926:
                if (field.equals("nickname")) {
                    return "nickname";
                }
                break;
            case 1073584312:
                if (field.equals("signature")) {
                    return "signature";
                }
                break;
            default:
        }
        return null;
    }
}
