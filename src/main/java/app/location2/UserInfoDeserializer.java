/*
 * Turns Gson JSON trees into one of three results chosen by kind: a boolean, a region node DTO, or
 * a UserInfo profile. The UserInfo path reads each field from a JSON object by key through
 * JsonHelper conversions. Empty strings become null, some fields accept alternative key spellings,
 * and tags and cover images may come as a list or as a single string. Input that is not a JSON
 * object yields a default UserInfo instead of an error. No state is kept beyond kind, so one
 * instance can serve many calls.
 */
package app.location2;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrivel.core.model.DisplayTagParser;
import com.ixrivel.core.model.UserInfo;
import com.ixrivel.core.model.UserRegionNodeDto;
import com.ixrivel.core.region.UserRegionMapper;

import kotlin.jvm.internal.Intrinsics;

import runtime.ListUtils;

import collections.CollectionUtils2;

import kotlin.collections.EmptyList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Gson calls deserialize for each value of the registered type. The fixed kind picks the branch,
 * and the declared type and context are at most null-checked, never read.
 */
public final class UserInfoDeserializer implements JsonDeserializer {
    // 0: boolean, 1: UserRegionNodeDto, otherwise UserInfo
    public final int kind;

    public UserInfoDeserializer(int kind) {
        this.kind = kind;
    }

    @Override // com.google.gson.JsonDeserializer
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) {
        List displayTags;
        switch (this.kind) {
            case 0:
                // Boolean conversion is left wholly to JsonHelper, and this branch makes no null
                // checks on the arguments.
                return JsonHelper.toBoolean(json);
            case 1:
                Intrinsics.checkNotNullParameter(json, "json");
                Intrinsics.checkNotNullParameter(type, "<anonymous parameter 1>");
                Intrinsics.checkNotNullParameter(jsonDeserializationContext, "<anonymous parameter 2>");
                UserRegionNodeDto parseNode = UserRegionMapper.INSTANCE.parseNode(json);
                // If the mapper returns null, an empty DTO is returned instead, so this branch
                // never returns null.
                return parseNode == null ? new UserRegionNodeDto() : parseNode;
            default:
                Intrinsics.checkNotNullParameter(json, "json");
                Intrinsics.checkNotNullParameter(type, "<anonymous parameter 1>");
                Intrinsics.checkNotNullParameter(jsonDeserializationContext, "<anonymous parameter 2>");
                // A JSON array, primitive or null gives an empty UserInfo rather than an
                // exception.
                if (!json.isJsonObject()) {
                    return new UserInfo();
                }
                JsonObject asJsonObject = json.getAsJsonObject();
                Gson gson = JsonHelper.gson;
                JsonElement tagsElement = asJsonObject.get("displayTags");
                // A missing or JSON-null displayTags leaves an empty list and skips
                // DisplayTagParser. Every other shape is first turned into a list of non-empty
                // strings.
                if (tagsElement == null || tagsElement.isJsonNull()) {
                    displayTags = EmptyList.INSTANCE;
                } else {
                    // Example: ["a", "", "b"] gives ["a", "b"]; blank entries are dropped rather
                    // than kept as null.
                    if (tagsElement.isJsonArray()) {
                        JsonArray tagArray = tagsElement.getAsJsonArray();
                        Intrinsics.checkNotNullExpressionValue(tagArray, "getAsJsonArray(...)");
                        ArrayList tagList = new ArrayList();
                        Iterator<JsonElement> it = tagArray.iterator();
                        while (it.hasNext()) {
                            String tag = JsonHelper.toText(it.next());
                            if (tag.length() <= 0) {
                                tag = null;
                            }
                            if (tag != null) {
                                tagList.add(tag);
                            }
                        }
                        displayTags = tagList;
                    } else {
                        // A lone string such as "vip" becomes the one-element list ["vip"], and an
                        // empty string gives an empty list.
                        String tag = JsonHelper.toText(tagsElement);
                        if (!(tag.length() > 0)) {
                            tag = null;
                        }
                        displayTags = tag != null ? ListUtils.listOf(tag) : EmptyList.INSTANCE;
                    }
                    // UserInfo receives the parser's output, not the raw strings.
                    displayTags = DisplayTagParser.INSTANCE.parse(displayTags);
                }
                // Numeric fields are read as long; how a missing or non-numeric value converts is
                // left to JsonHelper.toLong.
                long userId = JsonHelper.toLong(asJsonObject.get("userId"));
                // Text fields follow one rule: an empty result from toText is stored as null, so
                // these UserInfo fields never hold an empty string.
                String phone = JsonHelper.toText(asJsonObject.get("phone"));
                if (phone.length() <= 0) {
                    phone = null;
                }
                String areaCode = JsonHelper.toText(asJsonObject.get("areaCode"));
                if (areaCode.length() <= 0) {
                    areaCode = null;
                }
                String registerTime = JsonHelper.toText(asJsonObject.get("registerTime"));
                if (registerTime.length() <= 0) {
                    registerTime = null;
                }
                String nickname = JsonHelper.toText(asJsonObject.get("nickname"));
                if (nickname.length() <= 0) {
                    nickname = null;
                }
                String avatar = JsonHelper.toText(asJsonObject.get("avatar"));
                if (avatar.length() <= 0) {
                    avatar = null;
                }
                String signature = JsonHelper.toText(asJsonObject.get("signature"));
                if (signature.length() <= 0) {
                    signature = null;
                }
                // The int cast keeps only the low 32 bits. For example, a JSON value of 4294967297
                // becomes gender 1.
                int gender = (int) JsonHelper.toLong(asJsonObject.get("gender"));
                String birthday = JsonHelper.toText(asJsonObject.get("birthday"));
                if (birthday.length() <= 0) {
                    birthday = null;
                }
                String constellation = JsonHelper.toText(asJsonObject.get("constellation"));
                if (constellation.length() <= 0) {
                    constellation = null;
                }
                int age = (int) JsonHelper.toLong(asJsonObject.get("age"));
                String occupation = JsonHelper.toText(asJsonObject.get("occupation"));
                if (occupation.length() <= 0) {
                    occupation = null;
                }
                String hobbies = JsonHelper.toText(asJsonObject.get("hobbies"));
                if (hobbies.length() <= 0) {
                    hobbies = null;
                }
                int height = (int) JsonHelper.toLong(asJsonObject.get("height"));
                int weight = (int) JsonHelper.toLong(asJsonObject.get("weight"));
                String styleTag = JsonHelper.toText(asJsonObject.get("styleTag"));
                if (styleTag.length() <= 0) {
                    styleTag = null;
                }
                int education = (int) JsonHelper.toLong(asJsonObject.get("education"));
                String teaWineTagIds = JsonHelper.toText(asJsonObject.get("teaWineTagIds"));
                if (teaWineTagIds.length() <= 0) {
                    teaWineTagIds = null;
                }
                String teaWineCustom = JsonHelper.toText(asJsonObject.get("teaWineCustom"));
                if (teaWineCustom.length() <= 0) {
                    teaWineCustom = null;
                }
                String hobbyTagIds = JsonHelper.toText(asJsonObject.get("hobbyTagIds"));
                if (hobbyTagIds.length() <= 0) {
                    hobbyTagIds = null;
                }
                String hobbyCustom = JsonHelper.toText(asJsonObject.get("hobbyCustom"));
                if (hobbyCustom.length() <= 0) {
                    hobbyCustom = null;
                }
                String careerTagIds = JsonHelper.toText(asJsonObject.get("careerTagIds"));
                if (careerTagIds.length() <= 0) {
                    careerTagIds = null;
                }
                String careerCustom = JsonHelper.toText(asJsonObject.get("careerCustom"));
                if (careerCustom.length() <= 0) {
                    careerCustom = null;
                }
                String drinkingCapacity = JsonHelper.toText(asJsonObject.get("drinkingCapacity"));
                if (drinkingCapacity.length() <= 0) {
                    drinkingCapacity = null;
                }
                String vipLevel = JsonHelper.toText(asJsonObject.get("vipLevel"));
                if (vipLevel.length() <= 0) {
                    vipLevel = null;
                }
                String vipType = JsonHelper.toText(asJsonObject.get("vipType"));
                if (vipType.length() <= 0) {
                    vipType = null;
                }
                int followCount = (int) JsonHelper.toLong(asJsonObject.get("followCount"));
                int fansCount = (int) JsonHelper.toLong(asJsonObject.get("fansCount"));
                int likeCount = (int) JsonHelper.toLong(asJsonObject.get("likeCount"));
                // Both spellings are tried in order. Example: {"follow_status": 2} gives 2, while
                // {"followStatus": null, "follow_status": 2} gives null. Unlike the int counters,
                // the result stays null when neither key exists.
                String[] followStatusKeys = {"followStatus", "follow_status"};
                Integer followStatus = null;
                int keyIndex = 0;
                // first present key decides; an explicit JSON null yields null
                while (true) {
                    if (keyIndex >= 2) {
                        break;
                    }
                    JsonElement followElement = asJsonObject.get(followStatusKeys[keyIndex]);
                    if (followElement != null) {
                        if (!followElement.isJsonNull()) {
                            followStatus = Integer.valueOf((int) JsonHelper.toLong(followElement));
                        }
                        break;
                    } else {
                        keyIndex++;
                    }
                }
                // Both camelCase and snake_case spellings are passed to JsonHelper.getBoolean, and
                // the result is a boxed Boolean rather than a primitive.
                Boolean isFriend = JsonHelper.getBoolean(asJsonObject, "isFriend", "is_friend");
                Boolean isFollowed = JsonHelper.getBoolean(asJsonObject, "isFollowed", "is_followed");
                long topVideoId = JsonHelper.toLong(asJsonObject.get("topVideoId"));
                int topVideoStatus = (int) JsonHelper.toLong(asJsonObject.get("topVideoStatus"));
                String province = JsonHelper.toText(asJsonObject.get("province"));
                if (province.length() <= 0) {
                    province = null;
                }
                String city = JsonHelper.toText(asJsonObject.get("city"));
                if (city.length() <= 0) {
                    city = null;
                }
                String district = JsonHelper.toText(asJsonObject.get("district"));
                if (district.length() <= 0) {
                    district = null;
                }
                // coverBackground may be an array or a single value, and it always ends as one
                // string or null.
                JsonElement coverElement = asJsonObject.get("coverBackground");
                String coverBackground;
                if (coverElement == null || coverElement.isJsonNull()) {
                    coverBackground = null;
                } else if (coverElement.isJsonArray()) {
                    JsonArray coverArray = coverElement.getAsJsonArray();
                    Intrinsics.checkNotNullExpressionValue(coverArray, "getAsJsonArray(...)");
                    ArrayList coverList = new ArrayList();
                    // Example: ["a.jpg", "", "b.jpg"] joins to "a.jpg,b.jpg". An array with no
                    // non-empty items joins to "", which then becomes null.
                    for (JsonElement coverItem : coverArray) {
                        String cover = JsonHelper.toText(coverItem);
                        if (cover.length() <= 0) {
                            cover = null;
                        }
                        if (cover != null) {
                            coverList.add(cover);
                        }
                    }
                    coverBackground = CollectionUtils2.joinToString(coverList, ",", null, null, null, 62);
                    if (coverBackground.length() <= 0) {
                        coverBackground = null;
                    }
                } else {
                    // A single value is taken as its text, and an empty text becomes null as for
                    // the other strings.
                    coverBackground = JsonHelper.toText(coverElement);
                    if (coverBackground.length() <= 0) {
                        coverBackground = null;
                    }
                }
                String showVideoUrl = JsonHelper.toText(asJsonObject.get("showVideoUrl"));
                if (showVideoUrl.length() <= 0) {
                    showVideoUrl = null;
                }
                // Only values above zero are kept: 0, a negative number, JSON null or a missing
                // key all leave yopuCode null.
                String[] yopuCodeKeys = {"yopuCode"};
                Long yopuCode = null;
                int codeIndex = 0;
                while (true) {
                    if (codeIndex >= 1) {
                        break;
                    }
                    JsonElement codeElement = asJsonObject.get(yopuCodeKeys[codeIndex]);
                    if (codeElement != null) {
                        if (!codeElement.isJsonNull()) {
                            long codeValue = JsonHelper.toLong(codeElement);
                            Long boxedCode = Long.valueOf(codeValue);
                            if (codeValue > 0) {
                                yopuCode = boxedCode;
                            }
                        }
                        break;
                    } else {
                        codeIndex++;
                        yopuCode = null;
                    }
                }
                // Argument order must match the UserInfo constructor exactly. The trailing lookups
                // each pass several alternative key names, for example balance, totalBalance and
                // walletBalance, to the JsonHelper getters.
                return new UserInfo(userId, phone, areaCode, registerTime, nickname, avatar, signature, gender, birthday, constellation, age, occupation, hobbies, height, weight, styleTag, education, teaWineTagIds, teaWineCustom, hobbyTagIds, hobbyCustom, careerTagIds, careerCustom, drinkingCapacity, vipLevel, vipType, followCount, fansCount, likeCount, followStatus, isFriend, isFollowed, topVideoId, topVideoStatus, province, city, district, coverBackground, showVideoUrl, null, yopuCode, JsonHelper.toBoolean(asJsonObject.get("isSpiritVerified")), JsonHelper.toBoolean(asJsonObject.get("isMerchant")), JsonHelper.getInt(asJsonObject, "realnameStatus", "realname_status"), JsonHelper.getInt(asJsonObject, "merchantApplyStatus", "merchant_apply_status", "shopApplyStatus"), displayTags, JsonHelper.getBoolean(asJsonObject, "hasPassword", "has_password"), JsonHelper.getBoolean(asJsonObject, "hasPayPassword", "has_pay_password"), JsonHelper.getDouble(asJsonObject, "balance", "totalBalance", "walletBalance"), JsonHelper.getDouble(asJsonObject, "points", "currentPoints", "integral"), JsonHelper.getInt(asJsonObject, "couponCount", "availableCouponCount", "couponNum"));
        }
    }
}
