// Stand-in for the vendor cloud (part of the cloud stand-in): accounts, sign-in tokens, the user's
// settings and devices signed in, region endpoints, support tickets and the shop binding
// (ApiService, UserService, GeneralApiService, ZendeskService).
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static standin.cloud.CloudStandIn.array;
import static standin.cloud.CloudStandIn.obj;
import static standin.cloud.CloudStandIn.str;

/**
 * Registers request handlers on the CloudStandIn for accounts, tokens, user settings, signed-in
 * phones, account cancellation, shop binding and support tickets, and keeps all of their state as
 * Gson objects in the CloudStandIn's maps and records. Verification codes go into c.codes, or into
 * c.mailCodes for the inactive route until mailed moves them across, and checkCode takes a code
 * out when it matches. A user object holds nested objects (profile, equipment, privacy, gray,
 * notify) that settings creates the first time they are used. Errors are thrown as
 * CloudStandIn.Fail with the numeric status the app reads.
 */
final class AccountApi {
    // status codes the app's AccountViewModel and TokenManager read
    static final int NOT_REGISTERED = 2010, USER_EXISTS = 2012, WRONG_PASSWORD = 2020, WRONG_CODE = 2031,
            REFRESH_INVALID = 2005, NOT_CONFIRMED = 2011, NOT_SENT = 1511, EMAIL_WRONG_CODE = 1503;

    private AccountApi() {
    }

    static void register(CloudStandIn c) {
        c.on("POST /account/api/v1/verify/code /account/api/v1/verify/code/inactive", call -> {
            String email = call.s("sendParam").toLowerCase();
            boolean exists = c.emails.containsKey(email);
            String type = call.s("verifyType");
            if (type.equals("register") && exists) throw new CloudStandIn.Fail(USER_EXISTS, "user exists");
            if (!type.equals("register") && !type.equals("bindShopify") && !exists) throw new CloudStandIn.Fail(NOT_REGISTERED, "user not registered");
            String code = c.code();
            // an e-mail page's code is good once a mail from the user's address comes in (mailed)
            (call.path.endsWith("inactive") ? c.mailCodes : c.codes).put(email, code);
            String region = str(call.body().getAsJsonObject("property"), "region");
            // The region is stored under the key "email#region" so that register can set the new
            // user's botRegion from it. When no region was stored, register uses "us".
            if (!region.isEmpty()) c.codes.put(email + "#region", region);
            // The code is only printed to standard output, and nothing in this handler mails it. A
            // tester reads it from the console and enters it in the app.
            System.out.println("cloud stand-in: " + type + " code for " + email + " is " + code);
            return call.path.endsWith("inactive") ? obj("verifyCode", code) : null;
        });
        c.on("POST /account/api/v1/verify/code/inactive/status", call ->
                obj("enable", !call.s("verifyCode").isEmpty() && call.s("verifyCode").equals(c.codes.get(call.s("sendParam").toLowerCase()))));
        c.on("POST /account/api/v1/user/register /account/api/v2/user/register", call -> {
            String email = call.s("username").toLowerCase();
            if (c.emails.containsKey(email)) throw new CloudStandIn.Fail(USER_EXISTS, "user exists");
            checkCode(c, email, call.s("verifyCode"));
            String uid = c.id();
            JsonObject user = obj("userID", uid, "userName", email, "email", email, "password", call.s("password"),
                    "nickName", email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')),
                    "locale", "", "subscribe", "true".equals(call.s("subscribe")), "isVerified", true, "state", 1,
                    "source", 0, "botRegion", c.codes.getOrDefault(email + "#region", "us"),
                    "createTime", System.currentTimeMillis());
            user.add("profile", obj("userName", email, "userData", new JsonObject(), "temperatureUnitC", true));
            c.users.put(uid, user);
            c.emails.put(email, uid);
            HomeApi.newGroup(c, uid, "default", new ArrayList<>());
            return tokens(c, uid);
        });
        c.on("POST /account/api/v1/user/login /account/api/v2/user/login", call -> {
            JsonObject user = user(c, call.s("username"));
            if (user == null) throw new CloudStandIn.Fail(NOT_REGISTERED, "user not registered");
            if (!str(user, "password").equals(call.s("password"))) throw new CloudStandIn.Fail(WRONG_PASSWORD, "wrong password");
            if (!user.get("isVerified").getAsBoolean()) throw new CloudStandIn.Fail(NOT_CONFIRMED, "e-mail not verified");
            signedIn(c, user, call.body().getAsJsonObject("deviceInfo"));
            return tokens(c, str(user, "userID"));
        });
        c.on("POST /account/api/v1/user/exist", call -> {
            JsonObject user = user(c, call.s("username"));
            if (user != null && !user.get("isVerified").getAsBoolean()) throw new CloudStandIn.Fail(NOT_CONFIRMED, "e-mail not verified");
            if (user != null) throw new CloudStandIn.Fail(USER_EXISTS, "user exists");
            return null;
        });
        c.on("POST /account/api/v1/user/confirm", call -> {
            JsonObject user = user(c, call.s("username"));
            if (user == null) throw new CloudStandIn.Fail(NOT_REGISTERED, "user not registered");
            checkCode(c, call.s("username"), call.s("verifyCode"));
            user.addProperty("isVerified", true);
            return tokens(c, str(user, "userID"));
        });
        c.on("POST /account/api/v1/user/password/change /account/api/v2/user/password/reset", call -> {
            JsonObject user = user(c, call.s("username"));
            if (user == null) throw new CloudStandIn.Fail(NOT_REGISTERED, "user not registered");
            if (call.s("verifyType").equals("password")) {
                if (!str(user, "password").equals(call.s("oldPassword"))) throw new CloudStandIn.Fail(WRONG_PASSWORD, "wrong password");
            } else {
                checkCode(c, call.s("username"), call.s("verifyCode"));
            }
            user.addProperty("password", call.s("newPassword"));
            return tokens(c, str(user, "userID"));
        });
        c.on("POST /account/api/v1/user/token/refresh /account/api/v1/user/cognito/token/refresh", call -> {
            // A refresh makes a new pair through tokens, drops the new refresh token and returns
            // the caller's own refresh token instead. So the refresh token stays the same from one
            // refresh to the next, and only the access token changes.
            String uid = c.refreshTokens.get(call.s("refreshToken"));
            if (uid == null || !c.users.containsKey(uid)) throw new CloudStandIn.Fail(REFRESH_INVALID, "refresh token invalid");
            JsonObject t = tokens(c, uid);
            c.refreshTokens.remove(t.get("refresh_token").getAsString());
            t.addProperty("refresh_token", call.s("refreshToken"));
            return t;
        });
        c.on("POST /account/api/v1/user/userinfo", call -> {
            JsonObject user = call.user();
            JsonObject info = new JsonObject();
            for (String k : new String[]{"userID", "nickName", "userName", "locale", "subscribe", "isVerified", "state", "source", "email", "botRegion"}) {
                info.add(k, user.get(k));
            }
            return info;
        });
        c.on("POST /account/api/v1/user/userinfo/update", call -> {
            JsonObject user = call.user();
            if (!call.s("nickname").isEmpty()) user.addProperty("nickName", call.s("nickname"));
            if (!call.s("locale").isEmpty()) user.addProperty("locale", call.s("locale"));
            if (!call.s("subscribe").isEmpty()) user.addProperty("subscribe", Boolean.parseBoolean(call.s("subscribe")));
            return null;
        });
        c.on("POST /account/api/v1/user/devices/quit", call -> {
            settings(call.user(), "equipment").remove(call.s("deviceId"));
            return null;
        });
        // Third-party sign-in (Google, Apple, Amazon) is not rebuilt: the cloud can verify no
        // identity token, so no account is found for one.
        c.on("POST /account/api/v1/user/third/login /account/api/v2/user/social/login", call -> {
            throw new CloudStandIn.Fail(NOT_REGISTERED, "third-party sign-in is not available");
        });

        // shop (Shopify) binding: a site per user, bound after an e-mail code
        c.on("POST /shopify/api/v1/stores", call -> {
            // the shop's sites by region (GLOBAL for every region without its own)
            JsonObject stores = new JsonObject();
            for (String region : new String[]{"GLOBAL", "US", "EU"}) {
                stores.add(region, obj("url", c.base + "/shop/" + region, "name", region));
            }
            return stores;
        });
        c.on("POST /shopify/api/v1/info", call -> {
            List<JsonObject> b = c.find("shopBinding", "userID", call.uid());
            return b.isEmpty() ? obj("state", 0, "loginUrl", "", "region", "", "multipassToken", "")
                    : obj("state", 1, "loginUrl", str(b.get(0), "loginUrl"), "region", str(b.get(0), "region"), "multipassToken", c.id());
        });
        c.on("POST /shopify/api/v1/bind", call -> {
            String uid = call.uid();
            // a new shop account is made for the user's e-mail: only binding an existing one takes its code
            if (!call.s("bindType").equals("2")) checkCode(c, call.s("email"), call.s("verifyCode"));
            c.remove("shopBinding", b -> uid.equals(str(b, "userID")));
            String url = c.base + "/shop/" + call.s("region");
            c.add("shopBinding", obj("region", call.s("region"), "email", call.s("email"), "loginUrl", url), null, uid);
            return obj("loginUrl", url);
        });
        c.on("POST /scene/v1/suggest/getDeviceUrl", call ->
                obj("url", c.base + "/shop/" + call.s("shopify") + "/" + call.s("deviceType")));

        // region endpoints: every service, and the broker, on this stand-in
        c.on("POST /admin/api/v1/botregion/endpoint", call -> {
            call.uid();
            List<JsonObject> list = new ArrayList<>();
            for (String name : new String[]{"WonderLabsAPI", "account", "userCore", "msgCenter", "publish", "scene", "camKvsApi",
                    "generalServer", "payServer", "command", "userGroup", "sweeperOriginApi", "limitUserOperation", "staticFileServer"}) {
                list.add(obj("name", name, "host", c.base, "hostWithStage", c.base));
            }
            String mqtt = c.mqttHost + ":" + c.mqtt.port();
            list.add(obj("name", "mqtt", "host", mqtt, "hostWithStage", mqtt));
            return list;
        });

        // the user's settings
        c.on("GET /developStage/user/v1", call -> {
            JsonObject profile = call.user().getAsJsonObject("profile");
            synchronized (profile) { return profile.deepCopy(); }
        });
        c.on("POST /developStage/user/v1", call -> {
            JsonObject profile = call.user().getAsJsonObject("profile");
            // the app posts twice at once (with and without its push token): one at a time, each answered with a copy
            synchronized (profile) {
                call.body().entrySet().forEach(e -> {
                    if (e.getValue().isJsonNull()) return;
                    profile.add(e.getKey(), e.getValue());
                    profile.getAsJsonObject("userData").add(e.getKey(), e.getValue());
                });
                // the app reads its synced settings, flags, open API token and the firmware versions released from the answer
                profile.add("targetVersion", c.targetVersions);
                return profile.deepCopy();
            }
        });
        c.on("GET /developStage/token/openapi/v1/create", call -> {
            long now = System.currentTimeMillis() / 1000;
            JsonObject token = obj("token", c.id() + c.id(), "iat", now, "exp", now + 30L * 24 * 3600, "version", 1);
            JsonObject profile = call.user().getAsJsonObject("profile");
            synchronized (profile) { profile.add("openApiToken", token); }
            return obj("openApiToken", token);
        });
        c.on("POST /developStage/openapi/openUser/token", call -> {
            JsonObject user = call.user();
            if (!user.has("openApi") || call.s("operation").equals("reset")) {
                user.add("openApi", obj("token", sealed(c.id() + c.id()), "secretKey", sealed(c.id())));
            }
            return user.get("openApi");
        });
        c.on("POST /developStage/userdata/v1/mailchimp", call -> {
            call.user().add("mailchimp", call.body().get("body"));
            return null;
        });
        c.on("POST /developStage/userdata/v1/inviteScoreText", call -> {
            JsonObject texts = call.user().getAsJsonObject("scorePrompt");
            return obj("customScore", texts == null ? new JsonObject() : texts, "darkModeScore", new JsonObject(), "manualSceneScore", new JsonObject());
        });
        c.on("POST /developStage/userdata/v1/inviteScore", call -> {
            JsonObject data = call.user().getAsJsonObject("profile").getAsJsonObject("userData");
            data.addProperty("hasScore", call.body().has("hasScore") && call.body().get("hasScore").getAsBoolean());
            if (call.body().has("score") && !call.body().get("score").isJsonNull()) data.add("score", call.body().get("score"));
            if (!data.has("notScoreArray")) data.add("notScoreArray", new JsonArray());
            data.getAsJsonArray("notScoreArray").add(obj("notScoreType", call.s("scoreType"), "notScoreTime", System.currentTimeMillis()));
            return data;
        });
        c.on("POST /developStage/message/notifyenable", call -> {
            JsonObject user = call.user();
            if (!user.has("notify")) user.add("notify", new JsonObject());
            user.getAsJsonObject("notify").add(call.s("notifyType"), call.body());
            return null;
        });
        c.on("GET /developStage/user/privacypolicy/get", call -> settings(call.user(), "privacy"));
        c.on("POST /developStage/user/privacypolicy/post", call -> {
            call.body().entrySet().forEach(e -> settings(call.user(), "privacy").add(e.getKey(), e.getValue()));
            return null;
        });
        c.on("GET /v1/gray/status", call -> settings(call.user(), "gray"));
        c.on("POST /developStage/user/faqLink", call -> obj("faqLink", c.base + "/faq/" + call.s("type") + "?lang=" + call.s("lang"),
                "feedback", array(c.records("faqSection")), "callAbout", array(c.records("supportLine"))));
        // the vendor's lists, from the start (the features named as the app's strings name them: the app matches
        // the product and scenes entries with its own)
        c.feedbackOptions("applicationAttribute", "Product issue", "Home", "Scenes", "Widget", "Profile");
        c.feedbackOptions("orderTrackType", "Where is my order", "Change the address", "Cancel the order", "Missing parts");
        c.feedbackOptions("purchaseChannel", "Amazon", "Official store", "Other retailer");
        c.on("POST /developStage/user/feedback", call -> {
            String uid = call.uid();
            List<JsonObject> owned = new ArrayList<>();
            // the products to ask about: the types of the user's devices, then "Other" (no type)
            TreeSet<String> types = new TreeSet<>();
            for (JsonObject d : HomeApi.userDevices(c, uid)) {
                owned.add(obj("deviceName", str(d, "device_name"), "deviceType", HomeApi.type(d), "deviceID", str(d, "device_mac"),
                        "deviceBleVersion", str(d, "ble_version"), "deviceWifiVersion", str(d, "wifi_version")));
                if (!HomeApi.type(d).isEmpty()) types.add(HomeApi.type(d));
            }
            List<JsonObject> products = new ArrayList<>();
            for (String type : types) products.add(obj("deviceName", type, "deviceType", type));
            products.add(obj("deviceName", "Other", "deviceType", ""));
            JsonObject lists = obj("questionType", new JsonArray(), "defaultDeviceList", array(products), "ownerDeviceList", array(owned));
            for (String list : new String[]{"purchaseChannel", "orderTrackType", "applicationAttribute"}) {
                JsonArray options = new JsonArray();
                for (JsonObject o : c.find("feedbackOption", "list", list)) options.add(str(o, "name"));
                lists.add(list, options);
            }
            return lists;
        });
        c.on("POST /developStage/user/v1/deleteprofile", call -> {
            call.user().add("profile", obj("userName", str(call.user(), "userName"), "userData", new JsonObject(), "temperatureUnitC", true));
            return null;
        });

        // devices signed in to the account
        c.on("POST /developStage/userdata/v1/updateUserAccountEquipment /v2/mobile/management/login", call -> {
            // outside CN the one updateUserAccountEquipment call also lists the phones and reads this phone's status
            if (call.s("action").equals("getAllEquipment")) return equipmentList(call.user());
            JsonObject e = equipment(call.user(), call.s("uuid"));
            if (call.s("action").equals("getEquipmentStatus"))
                return obj("status", e.has("status") && e.get("status").getAsBoolean(), "logoutReason", str(e, "logoutReason"));
            for (String k : new String[]{"phoneName", "phoneBranch", "phoneMode", "phoneToken"}) e.add(k, call.body().get(k));
            // Any action whose lower-cased name contains "out" marks the phone as signed out
            // (status true), and every other action marks it signed in and sets lastLoginTime. So
            // a status of true means signed out, which is why equipmentList skips those entries.
            boolean out = call.s("action").toLowerCase().contains("out");
            e.addProperty("status", out);
            e.addProperty("logoutReason", out ? call.s("logoutReason") : "");
            if (!out) e.addProperty("lastLoginTime", System.currentTimeMillis());
            return obj("uuid", call.s("uuid"), "action", call.s("action"));
        });
        c.on("POST /v2/mobile/management/logout", call -> {
            JsonObject e = equipment(call.user(), call.s("uuid"));
            e.addProperty("status", true);
            e.addProperty("logoutReason", call.s("logoutReason"));
            return null;
        });
        c.on("POST /v2/mobile/management/resetPwd", call -> {
            settings(call.user(), "equipment").entrySet().forEach(e -> {
                if (!e.getKey().equals(call.s("uuid"))) {
                    e.getValue().getAsJsonObject().addProperty("status", true);
                    e.getValue().getAsJsonObject().addProperty("logoutReason", "resetPwd");
                }
            });
            return null;
        });
        c.on("POST /v2/mobile/management/getStatus", call -> {
            JsonObject e = equipment(call.user(), call.s("uuid"));
            return obj("status", e.has("status") && e.get("status").getAsBoolean(), "logoutReason", str(e, "logoutReason"));
        });
        c.on("POST /v2/mobile/management/list", call -> equipmentList(call.user()));

        // account cancellation: a code by e-mail, confirmed, revocable until it is carried out
        c.on("GET /developStage/user/usercancellation", call -> {
            List<JsonObject> r = c.find("cancellation", "userID", call.uid());
            return r.isEmpty() ? new JsonObject() : r.get(0);
        });
        c.on("POST /developStage/user/usercancellation", call -> {
            JsonObject user = call.user();
            String code = c.code();
            c.codes.put(str(user, "email"), code);
            System.out.println("cloud stand-in: cancellation code for " + str(user, "email") + " is " + code);
            c.remove("cancellation", r -> str(user, "userID").equals(str(r, "userID")));
            long now = System.currentTimeMillis();
            c.add("cancellation", obj("lastSendVerifyCodeTime", now, "userEmail", str(user, "email"), "verifyTime", 0L,
                    "userName", str(user, "userName"), "createTime", now, "expiredTime", now + 7L * 24 * 3600 * 1000,
                    "verifyCode", "", "verifyStatus", false), null, str(user, "userID"));
            return obj("userEmail", str(user, "email"));
        });
        c.on("POST /developStage/user/usercancellation/checkverify", call -> {
            JsonObject user = call.user();
            checkCode(c, str(user, "email"), call.s("verifyCode"), EMAIL_WRONG_CODE);
            c.find("cancellation", "userID", str(user, "userID")).forEach(r -> {
                r.addProperty("verifyStatus", true);
                r.addProperty("verifyTime", System.currentTimeMillis());
            });
            return null;
        });
        c.on("DELETE /developStage/user/usercancellation", call -> {
            String uid = call.uid();
            c.remove("cancellation", r -> uid.equals(str(r, "userID")));
            return null;
        });
        c.on("POST /developStage/user/signup/getEmailResetStatus", call -> {
            JsonObject user = user(c, call.s("email"));
            boolean confirmed = user != null && c.find("cancellation", "userID", str(user, "userID"), "verifyStatus", true).size() > 0;
            if (!confirmed) throw new CloudStandIn.Fail(NOT_SENT, "e-mail not confirmed yet");
            return obj("status", call.s("queryType"));
        });

        // support tickets (Zendesk through the cloud)
        c.on("POST /developStage/zendesk/ticket", call -> {
            String uid = call.uid();
            JsonObject body = call.body();
            // the ticket is filed on the help desk, whose id it keeps
            body.addProperty("ticketID", zendesk.support.Support.fileRequest(call.s("email"), call.s("subject"), call.s("description")));
            JsonObject t = c.add("ticket", body, "ticketID", uid);
            t.addProperty("isRead", true);
            t.addProperty("commentNumber", 0);
            return obj("ticketID", str(t, "ticketID"));
        });
        c.on("POST /developStage/zendesk/getTicketState", call -> obj("ticketList", array(tickets(c, call)), "busy", false));
        c.on("POST /developStage/zendesk/updateTicketState", call -> {
            tickets(c, call).forEach(t -> CloudStandIn.objects(call.body().get("ticketList")).forEach(u -> {
                if (str(u, "ticketID").equals(str(t, "ticketID"))) t.add("isRead", u.get("isRead"));
            }));
            return null;
        });
        c.on("POST /developStage/zendesk/deleteTicket", call -> {
            List<String> ids = CloudStandIn.strings(call.body().get("deleteTicketIDs"));
            tickets(c, call).forEach(t -> {
                if (ids.contains(str(t, "ticketID"))) t.addProperty("deleted", true);
            });
            return obj("deleteTickets", array(ids));
        });
        c.on("POST /developStage/zendesk/getDeleteTickets", call -> {
            List<String> ids = new ArrayList<>();
            c.find("ticket", "userID", call.uid(), "deleted", true).forEach(t -> ids.add(str(t, "ticketID")));
            return obj("deleteTickets", array(ids));
        });
        c.on("POST /developStage/zendesk/updateTicketAttachment", call -> {
            c.find("ticket", "ticketID", call.s("ticketID")).forEach(t -> t.add("attachments", call.body().get("attachments")));
            return null;
        });
        c.on("POST /v1/debug/collect", call -> {
            String file = "/files/log/" + call.uid() + "/" + c.id() + ".zip";
            c.add("debugLog", obj("url", c.base + file), null, call.uid());
            return obj("url", c.base + file);
        });
    }

    /**
     * A mail came in to the cloud's mail host (MailHost): one from an address whose e-mail page waits makes
     * that page's code good; one from an account whose cancellation waits confirms it.
     */
    static void mailed(CloudStandIn c, String from) {
        String email = from.toLowerCase(), code = c.mailCodes.remove(email);
        if (code != null) c.codes.put(email, code);
        JsonObject user = user(c, email);
        if (user != null) c.find("cancellation", "userID", str(user, "userID")).forEach(r -> r.addProperty("verifyStatus", true));
    }

    static JsonObject user(CloudStandIn c, String email) {
        String uid = c.emails.get(email.toLowerCase());
        return uid == null ? null : c.users.get(uid);
    }

    private static void checkCode(CloudStandIn c, String email, String code) {
        checkCode(c, email, code, WRONG_CODE);
    }

    /** The cancellation checks the code as the e-mail family of calls does (15xx codes). */
    private static void checkCode(CloudStandIn c, String email, String code, int wrong) {
        // An empty code is always rejected. On a match the stored code is removed, so it cannot be
        // used a second time. On a mismatch it stays, so the user can try again.
        if (code.isEmpty() || !code.equals(c.codes.get(email.toLowerCase()))) throw new CloudStandIn.Fail(wrong, "verify code error");
        c.codes.remove(email.toLowerCase());
    }

    /** A new access token (valid tokenLifeMillis) and refresh token, as LoginResp. */
    static JsonObject tokens(CloudStandIn c, String uid) {
        String access = c.id(), refresh = c.id();
        long expires = System.currentTimeMillis() + c.tokenLifeMillis;
        // Each access token maps to {uid, expiry in milliseconds as text}. The expires_in value in
        // the answer is that same absolute time, while refresh_expires_in is a fixed span of 30
        // days in seconds (2592000).
        c.tokens.put(access, new String[]{uid, String.valueOf(expires)});
        c.refreshTokens.put(refresh, uid);
        return obj("access_token", access, "expires_in", expires, "refresh_expires_in", 30 * 24 * 3600,
                "refresh_token", refresh, "token_type", "Bearer", "botRegion", str(c.users.get(uid), "botRegion"));
    }

    private static void signedIn(CloudStandIn c, JsonObject user, JsonObject deviceInfo) {
        if (deviceInfo == null) return;
        JsonObject e = equipment(user, str(deviceInfo, "deviceId"));
        e.addProperty("phoneName", str(deviceInfo, "deviceName"));
        e.addProperty("phoneBranch", str(deviceInfo, "model"));
        e.addProperty("status", false);
        e.addProperty("lastLoginTime", System.currentTimeMillis());
    }

    private static JsonObject equipmentList(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, com.google.gson.JsonElement> e : settings(user, "equipment").entrySet()) {
            JsonObject d = e.getValue().getAsJsonObject();
            if (d.has("status") && d.get("status").getAsBoolean()) continue;
            list.add(obj("uuid", e.getKey(), "lastLoginTime", d.has("lastLoginTime") ? d.get("lastLoginTime").getAsLong() : 0L,
                    "phoneName", str(d, "phoneName"), "phoneBranch", str(d, "phoneBranch"), "equipmentType", "android"));
        }
        return obj("equipmentList", array(list));
    }

    private static JsonObject equipment(JsonObject user, String uuid) {
        JsonObject all = settings(user, "equipment");
        if (!all.has(uuid)) all.add(uuid, new JsonObject());
        return all.getAsJsonObject(uuid);
    }

    private static JsonObject settings(JsonObject user, String name) {
        if (!user.has(name)) user.add(name, new JsonObject());
        return user.getAsJsonObject(name);
    }

    private static List<JsonObject> tickets(CloudStandIn c, CloudStandIn.Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : c.find("ticket", "userID", call.uid())) {
            if (!t.has("deleted")) out.add(t);
        }
        return out;
    }

    /** The open API token and secret travel AES/CBC sealed, hex coded, under the app's key and IV (OpenApiActivity). */
    static String sealed(String hex) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES"),
                    new javax.crypto.spec.IvParameterSpec("YOUR_AES_IV_HERE".getBytes()));
            // parseHex expects an even-length hex string and throws on anything else. The catch
            // below rethrows that as an IllegalStateException.
            byte[] raw = java.util.HexFormat.of().parseHex(hex);
            StringBuilder out = new StringBuilder();
            for (byte b : cipher.doFinal(raw)) out.append(String.format("%02x", b));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
