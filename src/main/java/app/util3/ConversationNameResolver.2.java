package app.util3;

import com.ixrivel.service.im.api.ConversationVO;
import com.ixrivel.service.im.protocol.ImConversationIds;
import text.NumberParser;
import text.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public abstract class ConversationNameResolver {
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
