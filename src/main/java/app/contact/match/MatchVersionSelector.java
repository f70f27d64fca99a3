/*
 * Picks, from the server's version-to-hash pairs, the highest version this client supports that
 * also has a non-empty hash. It returns null when no pair qualifies.
 */
package app.contact.match;

import app.common.unit.Pair2;
import app.util3.AndroidUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 客户端只选自己支持里的最大 version。
 */
public abstract class MatchVersionSelector {
    public static final int[] supportedVersions = {1};

    /**
     * @param serverVersions 服务端返回的 versions 列表 (version to hash)
     * @return 选中的 (version, hash)，若没有交集则 null
     */
    public static Pair2 selectLatestVersion(List serverVersions) {
        // Built only from the first entry of supportedVersions, which with the current one-element
        // array covers all of them.
        Set supportedSet = AndroidUtils.singletonSet(supportedVersions[0]);
        ArrayList candidates = new ArrayList();
        for (Object obj : serverVersions) {
            Pair2 pair = (Pair2) obj;
            int version = ((Number) pair.first).intValue();
            String hash = (String) pair.second;
            // A pair with an empty hash is discarded even when its version is supported.
            if (supportedSet.contains(version) && hash.length() > 0) {
                candidates.add(obj);
            }
        }
        // 取 version 最大的一项
        Iterator iterator = candidates.iterator();
        Object best;
        // An empty candidate list yields null.
        if (!iterator.hasNext()) {
            best = null;
        } else {
            best = iterator.next();
            if (iterator.hasNext()) {
                int bestVersion = ((Number) ((Pair2) best).first).intValue();
                do {
                    Object next = iterator.next();
                    int version = ((Number) ((Pair2) next).first).intValue();
                    // The strict less-than keeps the earliest pair on ties, so [(1,"a"),(1,"b")]
                    // selects (1,"a").
                    if (bestVersion < version) {
                        best = next;
                        bestVersion = version;
                    }
                } while (iterator.hasNext());
            }
        }
        return (Pair2) best;
    }

    public static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
}
