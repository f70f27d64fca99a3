package app.util3;

import com.ixrivel.service.im.api.ConversationVO;
import com.ixrivel.service.im.protocol.ImConversationIds;
import text.NumberParser;
import text.StringUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Resolves conversation titles and names. Results are trimmed, and candidates equal to the target
 * id or to the group id count as absent.
 */
public abstract class ConversationNameResolver {
    /**
     * Title order: the conversation's nick name, then str, then the trimmed fallback. str is
     * checked against the ids only when a conversation is given. The fallback must be non-null and
     * may come back empty.
     */
    public static String resolveTitle(ConversationVO conversationVO, String str, String str2) {
        Intrinsics.checkNotNullParameter(str2, "fallback");

        if (conversationVO != null) {
            String nickNameResult = resolveCustomName(conversationVO, conversationVO.getNickName());
            if (nickNameResult != null) {
                return nickNameResult;
            }
        }
        String resolved;
        String trimStr;
        if (conversationVO != null) {
            String result = resolveCustomName(conversationVO, str);
            if (result != null) {
                resolved = result;
            } else {
                resolved = null;
            }
        } else {
            String trimmed = StringUtils.trim(str).toString();
            resolved = trimmed;
        }

        // A string that trims to empty counts as missing, so the fallback is used.
        if (resolved != null && resolved.length() <= 0) {
            resolved = null;
        }

        if (resolved != null) {
            return resolved;
        } else {
            String inStr = str2;
            String fallbackTrimmed = StringUtils.trim(inStr).toString();
            return fallbackTrimmed;
        }
    }

    /**
     * With a conversation the order is: remark, str, nick name, str2, then fallback. Only the nick
     * name and str2 are checked against the ids. Without a conversation the order is str, str2,
     * then fallback, with no id check.
     */
    public static String resolveDisplayName(ConversationVO conversationVO, String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str3, "fallback");
        String resolved;
        String inInt;

        if (conversationVO != null) {
            String remark = conversationVO.getRemark();
            String trimmedRemark;
            if (remark != null) {
                boolean nonEmpty = true;
                trimmedRemark = StringUtils.trim(remark).toString();
                if (trimmedRemark == null || trimmedRemark.length() <= 0) {
                    nonEmpty = false;
                }
                String remarkValue;
                if (nonEmpty) {
                    remarkValue = trimmedRemark;
                } else {
                    remarkValue = null;
                }
                trimmedRemark = remarkValue;
            } else {
                trimmedRemark = null;
            }
            if (trimmedRemark != null) {
                resolved = trimmedRemark;
            } else {
                if (str != null) {
                    String trimmed = StringUtils.trim(str).toString();
                    inInt = trimmed;
                } else {
                    inInt = null;
                }

                if (inInt != null && inInt.length() > 0) {
                    resolved = inInt;
                } else {
                    resolved = null;
                }
            }

            if (resolved != null) {
                return resolved;
            } else {
                String nickName = conversationVO.getNickName();
                String customName = resolveCustomName(conversationVO, nickName);
                String resolvedName;
                if (customName != null) {
                    resolvedName = customName;
                } else {
                    String customName2 = resolveCustomName(conversationVO, str2);
                    if (customName2 != null) {
                        resolvedName = customName2;
                    } else {
                        String fallbackTrimmed = StringUtils.trim(str3).toString();
                        return fallbackTrimmed;
                    }
                }
                return resolvedName;
            }
        } else {
            String trimmed;
            if (str != null) {
                String trimmedAlias = StringUtils.trim(str).toString();
                String aliasValue;
                if (trimmedAlias != null && trimmedAlias.length() > 0) {
                    aliasValue = trimmedAlias;
                } else {
                    aliasValue = null;
                }
                trimmed = aliasValue;
            } else {
                trimmed = null;
            }
            if (trimmed != null) {
                return trimmed;
            }

            if (str2 != null) {
                trimmed = StringUtils.trim(str2).toString();
            } else {
                trimmed = null;
            }
            String nickNameTrimmed = trimmed;
            if (nickNameTrimmed != null) {
                if (nickNameTrimmed.length() <= 0) {
                    nickNameTrimmed = null;
                }
                if (nickNameTrimmed != null) {
                    return nickNameTrimmed;
                }
            }

            String fallbackTrimmed = StringUtils.trim(str3).toString();
            return fallbackTrimmed;
        }
    }

    /**
     * Returns the trimmed str, or null when it is null or blank. It also returns null when str
     * equals the trimmed target id or the group id parsed from the conversation id, so a raw id
     * falls through to the next candidate.
     */
    public static String resolveCustomName(ConversationVO conversationVO, String str) {
        if (str != null) {
            String trimmed = StringUtils.trim(str).toString();
            String trimmedValue;
            if (trimmed != null && trimmed.length() > 0) {
                trimmedValue = trimmed;
            } else {
                trimmedValue = null;
            }

            if (trimmedValue != null) {
                String targetId = StringUtils.trim(conversationVO.getTargetId()).toString();
                if (Intrinsics.areEqual(trimmedValue, targetId)) {
                    return null;
                }

                String conversationId = conversationVO.getConversationId();
                Long groupId = ImConversationIds.INSTANCE.resolveGroupId(conversationId);
                // The group id is compared as a decimal string, so group 1005 matches "1005".
                if (groupId != null && Intrinsics.areEqual(trimmedValue, groupId.toString())) {
                    return null;
                }

                return trimmedValue;
            }
        }

        return null;
    }

    public static String getDisplayName(ConversationVO vo, String selfName, String selfUserId) {
        String result = null;

        Intrinsics.checkNotNullParameter(vo, "vo");
        Intrinsics.checkNotNullParameter(selfUserId, "selfUserId");
        // 判断会话类型
        if (vo.getConversationType() == 0 && selfName != null) {
            String normalized = StringUtils.trim(selfName).toString();

            if (normalized != null) {
                normalized = normalized.length() > 0 ? normalized : null;
                if (normalized != null) {
                    return normalized;
                }
            }
        }

        String nickName = vo.getNickName();
        if (nickName != null) {
            nickName = StringUtils.trim(nickName).toString();
            if (nickName != null) {
                nickName = nickName.length() > 0 ? nickName : null;
                if (nickName != null) {
                    result = nickName;
                }
            }
        }

        return result;
    }

    public static String getRemarkOrNickName(ConversationVO vo, String selfName, String selfUserId) {

        String result = null;
        Intrinsics.checkNotNullParameter(vo, "vo");
        Intrinsics.checkNotNullParameter(selfUserId, "selfUserId");
        if (vo.getConversationType() == 0 && selfName != null) {
            String normalized = StringUtils.trim(selfName).toString();

            if (normalized != null) {
                normalized = normalized.length() > 0 ? normalized : null;
                if (normalized != null) {
                    return normalized;
                }
            }

        }

        String remark = vo.getRemark();
        if (remark != null) {
            remark = StringUtils.trim(remark).toString();
            if (remark != null) {
                remark = remark.length() > 0 ? remark : null;
                if (remark != null) {
                    result = remark;
                }
            }
        }

        return result;
    }

    public static Long getPeerUserId(ConversationVO vo, String prefix) {

        Intrinsics.checkNotNullParameter(vo, "vo");

        if (vo.getConversationType() != 0) {
            return null;
        }
        String targetId = vo.getTargetId();
        targetId = StringUtils.trim(targetId).toString();

        Long result = NumberParser.parseLong(targetId);
        if (result == null) {

            ImConversationIds ids = ImConversationIds.INSTANCE;
            result = ids.resolvePeerUserId(vo.getConversationId(), prefix);
        }
        return result;
    }

    public static String resolveTitle(ConversationVO vo, String preferredRemark, String preferredNickName,
                                      String selfUserId, String fallback) {
        Intrinsics.checkNotNullParameter(selfUserId, "selfUserId");
        Intrinsics.checkNotNullParameter(fallback, "fallback");
        String result = null;
        if (vo != null) {
            result = getRemarkOrNickName(vo, preferredRemark, selfUserId);
            if (result != null) {
                return result;
            }

            String displayName = getDisplayName(vo, preferredNickName, selfUserId);
            if (displayName != null) {
                return displayName;
            }
        } else {

            if (preferredRemark != null) {

                String resultA = StringUtils.trim(preferredRemark).toString();
                if (resultA != null) {

                    if (resultA.length() <= 0) {
                        resultA = null;
                    }
                    if (resultA != null) {
                        return resultA;
                    }
                }
            }

            if (preferredNickName != null) {
                String resultB = StringUtils.trim(preferredNickName).toString();
                if (resultB != null) {
                    if (resultB.length() > 0) {
                        result = resultB;
                    }
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return StringUtils.trim(fallback).toString();
    }
}
