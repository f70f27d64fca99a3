/*
 * Part of the backend stand-in (see BackendServer): invitations under /v1/user/invitation/, in memory. Each user has an
 * invite code (made on first ask; one change to a code of their own, 6-8 letters or digits, unique); binding a code makes
 * its owner the user's inviter (once, never oneself); a user's invitees are direct (DIRECT, or by role) or their
 * invitees (TEAM), ALL both; each invitation keeps the invitee's remark on the inviter and the
 * inviter's remark on the invitee. Shapes: InvitationCodeDataDto, InvitationUserPageDto, InvitationBindDataDto.
 */
package stubserver;

import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD.Response;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class InvitationRoutes {
    final BackendServer s;
    final Map<Long, String> codeByUser = new ConcurrentHashMap<>();
    final Map<Long, Boolean> codeChanged = new ConcurrentHashMap<>();
    /** Invitations by invitee (each user has at most one inviter). */
    final Map<Long, Invitation> byInvitee = new ConcurrentHashMap<>();

    static final class Invitation {
        long id, inviter, invitee;
        String joinTime, remark, inviteeRemark;
    }

    InvitationRoutes(BackendServer s) {
        this.s = s;
    }

    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) {
        switch (path) {
            case "/v1/user/invitation/code": {
                long me = s.authenticate(headers);
                if ("PUT".equals(headers.get("x-stub-method"))) setCode(me, BackendServer.require(body, "inviteCode").trim());
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("inviteCode", codeOf(me));
                data.put("editable", !codeChanged.containsKey(me));
                return BackendServer.ok(data);
            }
            case "/v1/user/invitation/inviter/bind": {
                long me = s.authenticate(headers);
                Long owner = ownerOf(BackendServer.require(body, "inviteCode").trim());
                if (owner == null) throw new BackendServer.ApiError(400, "邀请码不存在");
                if (owner == me) throw new BackendServer.ApiError(400, "不能绑定自己的邀请码");
                Invitation inv = new Invitation();
                inv.id = s.ids.incrementAndGet();
                inv.inviter = owner;
                inv.invitee = me;
                inv.joinTime = LocalDateTime.now().format(BackendServer.TIME);
                if (byInvitee.putIfAbsent(me, inv) != null) throw new BackendServer.ApiError(400, "已绑定邀请人");
                return BackendServer.ok(Map.of("bound", true, "inviter", user(inv, inv.inviter, inv.remark)));
            }
            case "/v1/user/invitation/inviter": {
                // PUT: replaces the bound inviter by the owner of another code; remarks start afresh.
                long me = s.authenticate(headers);
                Long owner = ownerOf(BackendServer.require(body, "inviteCode").trim());
                if (owner == null) throw new BackendServer.ApiError(400, "邀请码不存在");
                if (owner == me) throw new BackendServer.ApiError(400, "不能绑定自己的邀请码");
                Invitation inv = byInvitee.get(me);
                if (inv == null) throw new BackendServer.ApiError(400, "尚未绑定邀请人");
                inv.inviter = owner;
                inv.remark = null;
                inv.inviteeRemark = null;
                return BackendServer.ok(Map.of("bound", true, "inviter", user(inv, inv.inviter, inv.remark)));
            }
            case "/v1/user/invitation/inviters": {
                Invitation inv = byInvitee.get(s.authenticate(headers));
                List<Map<String, Object>> items = new ArrayList<>();
                if (inv != null) items.add(user(inv, inv.inviter, inv.remark));
                return page(items, q);
            }
            case "/v1/user/invitation/invitees": {
                long me = s.authenticate(headers);
                String role = q.getOrDefault("roleType", "ALL");
                List<Map<String, Object>> items = new ArrayList<>();
                for (Invitation inv : byInvitee.values()) {
                    Invitation up = byInvitee.get(inv.inviter);
                    boolean direct = inv.inviter == me, team = up != null && up.inviter == me;
                    if (!direct && !team) continue;
                    Map<String, Object> u = user(inv, inv.invitee, direct ? inv.inviteeRemark : null);
                    boolean keep = switch (role) {
                        case "ALL" -> true;
                        case "DIRECT" -> direct;
                        case "TEAM" -> team;
                        default -> direct && ((List<?>) u.get("roleTypes")).contains(role);
                    };
                    if (keep) items.add(u);
                }
                items.sort((a, b) -> Long.compare((Long) b.get("invitationId"), (Long) a.get("invitationId")));
                return page(items, q);
            }
            case "/v1/user/invitation/remark": {
                long me = s.authenticate(headers);
                long id = Long.parseLong(BackendServer.require(body, "invitationId"));
                Invitation inv = byInvitee.values().stream().filter(i -> i.id == id).findFirst().orElse(null);
                if (inv == null || (inv.inviter != me && inv.invitee != me)) throw new BackendServer.ApiError(404, "邀请记录不存在");
                if (inv.invitee == me && body.has("remark")) inv.remark = BackendServer.str(body, "remark");
                if (inv.inviter == me && body.has("inviteeRemark")) inv.inviteeRemark = BackendServer.str(body, "inviteeRemark");
                return BackendServer.ok(null);
            }
            default:
                return null;
        }
    }

    String codeOf(long userId) {
        return codeByUser.computeIfAbsent(userId, id -> String.format("%6s", Long.toString(id, 36)).replace(' ', '0').toUpperCase());
    }

    Long ownerOf(String code) {
        for (Map.Entry<Long, String> e : codeByUser.entrySet()) if (e.getValue().equalsIgnoreCase(code)) return e.getKey();
        for (long id : s.users.keySet()) if (codeOf(id).equalsIgnoreCase(code)) return id;
        return null;
    }

    void setCode(long me, String code) {
        if (!code.matches("[A-Za-z0-9]{6,8}")) throw new BackendServer.ApiError(400, "邀请码需为6-8位字母或数字");
        if (codeChanged.containsKey(me)) throw new BackendServer.ApiError(400, "邀请码只能修改一次");
        Long owner = ownerOf(code);
        if (owner != null && owner != me) throw new BackendServer.ApiError(400, "邀请码已被使用");
        codeByUser.put(me, code);
        codeChanged.put(me, true);
    }

    Map<String, Object> user(Invitation inv, long userId, String remark) {
        Map<String, Object> u = s.users.get(userId);
        String phone = String.valueOf(u.get("phone"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("invitationId", inv.id);
        m.put("userId", userId);
        m.put("nickname", u.get("nickname"));
        m.put("avatar", u.get("avatar"));
        m.put("maskedPhone", phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone);
        m.put("roleTypes", List.of(s.spirit.spirits.containsKey(userId) ? "SPIRIT" : "ORDINARY"));
        m.put("joinTime", inv.joinTime);
        m.put("remark", remark);
        return m;
    }

    static Response page(List<Map<String, Object>> items, Map<String, String> q) {
        int num = Integer.parseInt(q.getOrDefault("pageNum", "1")), size = Integer.parseInt(q.getOrDefault("pageSize", "20"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageNum", num);
        data.put("pageSize", size);
        data.put("total", items.size());
        data.put("items", BackendServer.page(items, num, size));
        return BackendServer.ok(data);
    }
}
