// Stand-in for the vendor cloud (part of the cloud stand-in): homes, rooms and members, the
// devices in them, scenes, home profiles, messages and hot updates (RoomService, DeviceService's
// device list calls, SceneService, WidgetService, MessageService, HotUpdateApiService).
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import static standin.cloud.CloudStandIn.array;
import static standin.cloud.CloudStandIn.mac;
import static standin.cloud.CloudStandIn.obj;
import static standin.cloud.CloudStandIn.objects;
import static standin.cloud.CloudStandIn.str;
import static standin.cloud.CloudStandIn.strings;

final class HomeApi {
    static final int NAME_EXISTS = 120, SCENE_NOT_EXIST = 152, DEVICE_BOUND = 176, MEMBER_NOT_EXIST = 180,
            JOINED = 181, CODE_NOT_EXIST = 182, CODE_USED = 183, CODE_EXPIRED = 184, GROUP_NOT_EXIST = 185,
            UNREACHABLE = 161;
    static final long INVITE_LIFE = 24 * 3600 * 1000L;
    private static final AtomicLong HOME_IDS = new AtomicLong(1000);

    private HomeApi() {
    }

    static void register(CloudStandIn c) {
        // homes
        c.on("POST /v1/group/getall", call -> {
            String uid = call.uid();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : groupsOf(c, uid)) {
                List<JsonObject> rooms = new ArrayList<>();
                objects(g.get("rooms")).forEach(r -> rooms.add(obj("roomID", str(r, "roomID"), "roomName", str(r, "roomName"))));
                list.add(obj("homeID", g.get("homeID"), "groupID", str(g, "groupID"), "groupName", str(g, "groupName"),
                        "alias", alias(g, uid), "isShared", !uid.equals(str(g, "ownerUserID")), "rooms", array(rooms),
                        "userID", str(g, "ownerUserID"), "ownerUserID", str(g, "ownerUserID"),
                        "ownerUserName", str(g, "ownerUserName"), "members", g.get("members")));
            }
            return obj("groups", array(list));
        });
        c.on("POST /v1/group/getinfo", call -> {
            String uid = call.uid();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : groupsOf(c, uid)) {
                list.add(obj("groupID", str(g, "groupID"), "groupName", str(g, "groupName"), "alias", alias(g, uid),
                        "isShare", !uid.equals(str(g, "ownerUserID")), "groupRoomCount", g.getAsJsonArray("rooms").size(),
                        "groupDeviceCount", devicesIn(c, str(g, "groupID")).size()));
            }
            return obj("groupsInfo", array(list));
        });
        c.on("POST /developStage/devicegroup/v2/group/groupInfo", call -> {
            String uid = call.uid();
            JsonObject g = group(c, call.s("groupID"), uid);
            return obj("deviceList", array(deviceViews(c, str(g, "groupID"))), "groupInfo", groupInfo(c, g, uid),
                    "remoteList", array(c.find("remote", "groupID", str(g, "groupID"))),
                    "sceneList", array(c.find("scene", "groupID", str(g, "groupID"))));
        });
        c.on("POST /developStage/devicegroup/v1/group/create", call -> {
            String uid = call.uid();
            return groupInfo(c, newGroup(c, uid, call.s("groupName"), strings(call.body().get("roomNames"))), uid);
        });
        c.on("POST /developStage/devicegroup/v1/group/update", call -> {
            String uid = call.uid();
            JsonObject g = group(c, call.s("groupID"), uid);
            if (call.body().has("groupName")) {
                g.addProperty("groupName", call.s("groupName"));
                g.addProperty("location", call.s("location"));
            } else {
                g.getAsJsonObject("aliases").addProperty(uid, call.s("alias"));
            }
            return groupInfo(c, g, uid);
        });
        c.on("POST /developStage/devicegroup/v1/group/delete", call -> {
            String uid = call.uid();
            JsonObject g = group(c, call.s("groupID"), uid);
            if (!uid.equals(str(g, "ownerUserID"))) throw new CloudStandIn.Fail(GROUP_NOT_EXIST, "not the owner");
            String gid = str(g, "groupID");
            c.groups.remove(gid);
            devicesIn(c, gid).forEach(d -> c.devices.remove(mac(str(d, "device_mac"))));
            c.remove("scene", s -> gid.equals(str(s, "groupID")));
            c.remove("remote", r -> gid.equals(str(r, "groupID")));
            objects(g.get("members")).forEach(m -> {
                if (!str(m, "userID").isEmpty() && !uid.equals(str(m, "userID"))) notifyShare(c, str(m, "userID"), "deleteGroup", gid, "");
            });
            List<JsonObject> left = groupsOf(c, uid);
            return obj("selectGroupID", left.isEmpty() ? "" : str(left.get(0), "groupID"));
        });

        // members
        c.on("POST /developStage/deviceShare/v1/share/create", call -> {
            String uid = call.uid();
            JsonObject g = group(c, call.s("groupID"), uid);
            String code = c.code();
            g.getAsJsonArray("members").add(obj("itemID", c.id(), "inviteCode", code, "identity", call.s("identity"),
                    "alias", call.s("alias"), "userID", "", "userName", "", "email", "", "groupID", str(g, "groupID"),
                    "inviteTime", System.currentTimeMillis(), "confirmTime", 0L, "status", 0, "permissions", "all"));
            return obj("inviteCode", code);
        });
        c.on("POST /developStage/deviceShare/v1/share/join", call -> {
            JsonObject user = call.user();
            String uid = str(user, "userID");
            for (JsonObject g : c.groups.values()) {
                for (JsonObject m : objects(g.get("members"))) {
                    if (!call.s("inviteCode").equals(str(m, "inviteCode"))) continue;
                    if (m.get("status").getAsInt() == 1) throw new CloudStandIn.Fail(CODE_USED, "invite code used");
                    if (m.get("inviteTime").getAsLong() + INVITE_LIFE < System.currentTimeMillis()) throw new CloudStandIn.Fail(CODE_EXPIRED, "invite code expired");
                    if (member(g, uid) != null) throw new CloudStandIn.Fail(JOINED, "already in this home");
                    m.addProperty("userID", uid);
                    m.addProperty("userName", str(user, "userName"));
                    m.addProperty("email", str(user, "email"));
                    m.addProperty("status", 1);
                    m.addProperty("confirmTime", System.currentTimeMillis());
                    message(c, str(g, "ownerUserID"), g, "share", str(user, "userName") + " joined " + str(g, "groupName"));
                    return groupInfo(c, g, uid);
                }
            }
            throw new CloudStandIn.Fail(CODE_NOT_EXIST, "invite code not found");
        });
        c.on("POST /developStage/deviceShare/v1/share/exit", call -> {
            String uid = call.uid();
            JsonObject g = group(c, call.s("groupID"), uid);
            g.getAsJsonArray("members").remove(member(g, uid));
            return null;
        });
        c.on("POST /developStage/deviceShare/v1/share/moveOut", call -> {
            JsonObject g = group(c, call.s("groupID"), call.uid());
            JsonObject m = member(g, call.s("removeUserID"));
            if (m == null) throw new CloudStandIn.Fail(MEMBER_NOT_EXIST, "member not found");
            g.getAsJsonArray("members").remove(m);
            notifyShare(c, call.s("removeUserID"), "MoveOutSelf", str(g, "groupID"), "");
            message(c, call.s("removeUserID"), g, "share", "removed from " + str(g, "groupName"));
            return null;
        });
        c.on("POST /developStage/deviceShare/v1/share/memberAlias", call -> {
            JsonObject g = group(c, call.s("groupID"), call.uid());
            JsonObject m = call.s("itemID").startsWith("FamilyOwner-") || call.s("itemID").isEmpty()
                    ? member(g, call.s("userID")) : item(g, call.s("itemID"));
            if (m == null) throw new CloudStandIn.Fail(MEMBER_NOT_EXIST, "member not found");
            m.addProperty("alias", call.s("alias"));
            return null;
        });
        c.on("POST /developStage/deviceShare/v1/share/delete /developStage/deviceShare/v1/share/reset", call -> {
            String uid = call.uid();
            for (JsonObject g : groupsOf(c, uid)) {
                JsonObject m = item(g, call.s("itemID"));
                if (m == null) continue;
                if (call.path.endsWith("reset")) {
                    m.addProperty("inviteTime", System.currentTimeMillis());
                    return obj("inviteTime", m.get("inviteTime"));
                }
                g.getAsJsonArray("members").remove(m);
                return null;
            }
            throw new CloudStandIn.Fail(MEMBER_NOT_EXIST, "member not found");
        });

        // rooms
        c.on("POST /developStage/devicegroup/v1/room/create", call -> {
            JsonObject g = group(c, call.s("groupID"), call.uid());
            for (JsonObject r : objects(g.get("rooms"))) {
                if (str(r, "roomName").equals(call.s("roomName"))) throw new CloudStandIn.Fail(NAME_EXISTS, "room name exists");
            }
            JsonObject room = newRoom(c, g, call.s("roomName"));
            return obj("roomID", str(room, "roomID"), "roomName", str(room, "roomName"), "roomIds", g.get("roomIds"));
        });
        c.on("POST /developStage/devicegroup/v1/room/sort", call -> {
            JsonObject g = group(c, call.s("groupID"), call.uid());
            g.add("roomIds", order(strings(call.body().get("sortArray"))));
            return null;
        });
        c.on("POST /developStage/devicegroup/v1/room/delete", call -> {
            JsonObject g = group(c, call.s("groupID"), call.uid());
            JsonObject r = room(g, call.s("roomID"));
            g.getAsJsonArray("rooms").remove(r);
            g.getAsJsonObject("roomIds").getAsJsonArray("sortArray").remove(new com.google.gson.JsonPrimitive(call.s("roomID")));
            return null;
        });
        c.on("POST /developStage/devicegroup/v1/room/movedevices", call -> {
            JsonObject g = group(c, call.s("groupID"), call.uid());
            JsonObject named = room(g, call.s("roomID"));
            if (named != null && !call.s("roomName").isEmpty()) named.addProperty("roomName", call.s("roomName"));
            for (JsonObject move : objects(call.body().get("moveInfo"))) {
                JsonObject target = str(move, "roomID").isEmpty() ? g : room(g, str(move, "roomID"));
                if (target != null) target.add(target == g ? "defaultRoom" : "roomInfo",
                        order(strings(move.getAsJsonObject("roomInfo").get("sortArray"))));
            }
            return null;
        });
        c.on("POST /developStage/devicegroup/v1/device/sortdevice", call -> {
            JsonObject g = group(c, call.s("groupID"), call.uid());
            JsonObject inRoom = call.body().getAsJsonObject("sortRoomDevice");
            if (inRoom != null && room(g, str(inRoom, "roomID")) != null) {
                room(g, str(inRoom, "roomID")).add("roomInfo", order(strings(inRoom.getAsJsonObject("roomInfo").get("sortArray"))));
            }
            JsonObject all = call.body().getAsJsonObject("sortAllDevice");
            if (all != null && all.has("defaultRoom")) g.add("defaultRoom", order(strings(all.getAsJsonObject("defaultRoom").get("sortArray"))));
            return null;
        });
        c.on("POST /developStage/devicegroup/v1/device/changeroom", call -> {
            String uid = call.uid();
            String id = mac(call.s("deviceID"));
            JsonObject out = call.body().getAsJsonObject("moveOut"), in = call.body().getAsJsonObject("moveIn");
            JsonObject from = group(c, str(out, "groupID"), uid), to = group(c, str(in, "groupID"), uid);
            JsonObject device = c.devices.get(id);
            if (device == null) throw new CloudStandIn.Fail(DeviceApi.NOT_FOUND, "device not found");
            JsonObject fromRoom = room(from, str(out, "roomID"));
            if (fromRoom != null) without(fromRoom.getAsJsonObject("roomInfo"), id);
            if (from != to) without(from.getAsJsonObject("defaultRoom"), id);
            JsonObject toRoom = room(to, str(in, "roomID"));
            if (toRoom != null) with(toRoom.getAsJsonObject("roomInfo"), str(device, "device_mac"));
            if (from != to) with(to.getAsJsonObject("defaultRoom"), str(device, "device_mac"));
            device.addProperty("groupID", str(to, "groupID"));
            device.add("homeID", to.get("homeID"));
            return null;
        });
        c.on("POST /v1/profile/getprofile", call -> profile(c, group(c, call.s("groupID"), call.uid())));
        c.on("POST /v1/profile/updateprofile", call -> {
            JsonObject g = group(c, call.s("groupID"), call.uid());
            long version = System.currentTimeMillis();
            String profileId = call.s("profileID").isEmpty() ? c.id() : call.s("profileID");
            g.add("profile", obj("modules", call.body().get("groupProfile"), "quickControls", call.body().get("quickControls"),
                    "profileID", profileId, "profileVersion", version));
            return obj("profileVersion", version, "profileID", profileId);
        });
        c.on("POST /dst/v1/user/group/get", call -> {
            String uid = call.uid();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : groupsOf(c, uid)) {
                list.add(obj("groupID", str(g, "groupID"), "groupName", str(g, "groupName"), "timezoneID", str(g, "timezoneID"),
                        "dstEnable", g.has("dstEnable") && g.get("dstEnable").getAsBoolean()));
            }
            return obj("dstList", array(list));
        });
        c.on("POST /dst/v1/user/group/update", call -> {
            JsonObject g = group(c, call.s("groupID"), call.uid());
            g.add("dstEnable", call.body().get("dstEnable"));
            g.addProperty("timezoneID", call.s("timezoneID"));
            return null;
        });

        // devices
        c.on("POST /developStage/device/v3/postdevice", call -> {
            String uid = call.uid();
            for (JsonObject info : objects(call.json)) {
                String id = mac(str(info, "device_mac"));
                JsonObject old = c.devices.get(id);
                if (old != null && group(c, str(old, "groupID"), null) != null && !canUse(c, uid, str(old, "groupID"))) {
                    throw new CloudStandIn.Fail(DEVICE_BOUND, "device bound to another account");
                }
                JsonObject g = group(c, str(info, "groupID").isEmpty() ? str(groupsOf(c, uid).get(0), "groupID") : str(info, "groupID"), uid);
                nameFree(c, str(g, "groupID"), id, info);
                JsonObject d = old == null ? new JsonObject() : old;
                info.entrySet().forEach(e -> {
                    if (!e.getValue().isJsonNull()) d.add(e.getKey(), e.getValue());
                });
                d.addProperty("groupID", str(g, "groupID"));
                d.add("homeID", g.get("homeID"));
                d.addProperty("ownerUserID", str(g, "ownerUserID"));
                d.addProperty("userID", str(g, "ownerUserID"));
                c.deviceStandIns.attach(d, str(g, "ownerUserID"));
                c.devices.put(id, d);
                if (!strings(g.getAsJsonObject("defaultRoom").get("sortArray")).contains(str(d, "device_mac"))) {
                    with(g.getAsJsonObject("defaultRoom"), str(d, "device_mac"));
                }
            }
            return null;
        });
        c.on("POST /developStage/device/v3/updatedevice /developStage/device/v2/updatedevice", call -> {
            String uid = call.uid();
            List<JsonObject> infos = call.json.isJsonArray() ? objects(call.json) : List.of(call.body());
            for (JsonObject info : infos) {
                JsonObject d = c.devices.get(mac(str(info, "device_mac")));
                if (d == null || !canUse(c, uid, str(d, "groupID"))) throw new CloudStandIn.Fail(DeviceApi.NOT_FOUND, "device not found");
                nameFree(c, str(d, "groupID"), mac(str(info, "device_mac")), info);
                info.entrySet().forEach(e -> {
                    if (!e.getValue().isJsonNull() && !e.getKey().equals("groupID")) d.add(e.getKey(), e.getValue());
                });
                c.deviceStandIns.attach(d, str(d, "ownerUserID"));
            }
            return null;
        });
        c.on("POST /developStage/device/v3/getdevice", call -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject g : groupsOf(c, call.uid())) all.addAll(deviceViews(c, str(g, "groupID")));
            return obj("Count", all.size(), "Items", array(all), "ScannedCount", all.size());
        });
        c.on("POST /v1/device/getall", call -> {
            JsonObject g = group(c, call.s("groupID"), call.uid());
            return obj("devices", array(deviceViews(c, str(g, "groupID"))), "remotes", array(c.find("remote", "groupID", str(g, "groupID"))));
        });
        c.on("DELETE /developStage/sortdevices/v1/devices", call -> {
            String uid = call.uid();
            for (String id : strings(call.body().get("deviceMacList"))) {
                JsonObject d = c.devices.get(mac(id));
                if (d == null || !canUse(c, uid, str(d, "groupID"))) continue;
                c.devices.remove(mac(id));
                JsonObject g = c.groups.get(str(d, "groupID"));
                without(g.getAsJsonObject("defaultRoom"), mac(id));
                objects(g.get("rooms")).forEach(r -> without(r.getAsJsonObject("roomInfo"), mac(id)));
                objects(g.get("members")).forEach(m -> {
                    if (!str(m, "userID").isEmpty() && !uid.equals(str(m, "userID"))) notifyShare(c, str(m, "userID"), "deleteDevice", str(g, "groupID"), str(d, "device_mac"));
                });
            }
            List<String> remotes = strings(call.body().get("remoteIDList")), scenes = strings(call.body().get("sceneIDList"));
            c.remove("remote", r -> remotes.contains(str(r, "remoteID")));
            c.remove("scene", s -> scenes.contains(str(s, "itemID")));
            return null;
        });
        c.on("POST /developStage/devicegroup/v1/device/linkage /developStage/devicegroup/v1/device/unlinkage", call -> {
            String uid = call.uid();
            boolean link = !call.path.endsWith("unlinkage");
            List<String> ids = strings(call.body().get("deviceIDList"));
            for (String id : ids) {
                JsonObject d = c.devices.get(mac(id));
                if (d == null || !canUse(c, uid, str(d, "groupID"))) continue;
                boolean master = mac(id).equals(mac(call.s("masterDeviceID")));
                d.addProperty("isLinkage", link);
                d.addProperty("isGroup", link && master);
                d.addProperty("isMaster", link && master);
                if (link) d.add("deviceLinks", array(ids));
                else d.remove("deviceLinks");
                // the pair's (a lock group's, a bulb group's) name, as the app reads it back
                if (link && !call.s("groupName").isEmpty()) d.addProperty("groupName", call.s("groupName"));
                else if (!link) d.remove("groupName");
            }
            return null;
        });
        c.on("POST /developStage/devicegroup/v2/group/someInfo", call -> {
            JsonObject g = group(c, call.s("groupID"), call.uid());
            if (call.s("queryType").equals("cameraIDList")) {
                return obj("groupID", str(g, "groupID"), "cameraIDList", g.has("cameraIDList") ? g.get("cameraIDList") : new JsonArray());
            }
            return obj("sceneList", array(c.find("scene", "groupID", str(g, "groupID"))), "scenes", g.get("scenes"));
        });
        c.on("POST /developStage/devicegroup/v2/group/updateCamList", call -> {
            group(c, call.s("groupID"), call.uid()).add("cameraIDList", call.body().get("cameraIDList"));
            return null;
        });

        // scenes (linkage) and actions
        c.on("POST /developStage/linkage/v2", call -> {
            String uid = call.uid();
            JsonObject g = group(c, call.s("groupID"), uid);
            // the app names its scenes itself and saves an edited scene (a rename too) under its own itemID
            if (!call.s("itemID").isEmpty() && c.update("scene", "itemID", call.body()) > 0) return obj("itemID", call.s("itemID"));
            JsonObject s = c.add("scene", call.body(), "itemID", uid);
            s.addProperty("updateTime", System.currentTimeMillis());
            with(g.getAsJsonObject("scenes"), "manual".equals(str(s, "type")) ? "manualArray" : "conditionArray", str(s, "itemID"));
            return obj("itemID", str(s, "itemID"));
        });
        c.on("POST /developStage/linkage/v2/update", call -> {
            call.uid();
            if (c.update("scene", "itemID", call.body()) == 0) throw new CloudStandIn.Fail(SCENE_NOT_EXIST, "scene not found");
            return null;
        });
        c.on("POST /developStage/linkage/v2/delete", call -> {
            String uid = call.uid();
            List<String> ids = strings(call.body().get("itemID"));
            for (JsonObject g : groupsOf(c, uid)) {
                JsonObject order = g.getAsJsonObject("scenes");
                ids.forEach(id -> {
                    without(order, "manualArray", id);
                    without(order, "conditionArray", id);
                });
            }
            c.remove("scene", s -> ids.contains(str(s, "itemID")));
            return null;
        });
        c.on("POST /developStage/linkage/v2/sort/group", call -> {
            group(c, call.s("groupID"), call.uid()).add("scenes", call.body().get("scenes"));
            return null;
        });
        c.on("POST /developStage/merger/v2/queueaction", call -> {
            String uid = call.uid();
            JsonObject scene = c.find("scene", "itemID", call.s("itemID")).stream().findFirst().orElse(obj("itemID", call.s("itemID")));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : objects(call.body().get("actions"))) {
                items.add(a.has("value") && a.get("value").isJsonObject() ? a.getAsJsonObject("value") : a);
            }
            return run(c, uid, items, scene);
        });
        c.on("POST /developStage/merger/v2/action", call -> {
            // a scene's trigger (deviceType "group", the scene's id: "run now", a widget's tap) runs the scene's
            // actions; the run is logged as the scene's own record (deviceType "scene") beside its actions'
            String uid = call.uid();
            JsonObject scene = null;
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : objects(call.body().get("items"))) {
                if (!"group".equals(str(a, "deviceType"))) {
                    items.add(a);
                    continue;
                }
                // a scene's NFC tag triggers it by the tag's id, which its NFC condition holds
                JsonObject s = c.records("scene").stream().filter(x -> str(x, "itemID").equals(str(a, "deviceID")) || objects(x.get("conditions"))
                                .stream().anyMatch(k -> "NFC".equals(str(k, "conditionType")) && str(k, "deviceID").equals(str(a, "deviceID")))).findFirst()
                        .orElseThrow(() -> new CloudStandIn.Fail(SCENE_NOT_EXIST, "scene not found"));
                objects(s.get("actions")).forEach(x -> items.add(x.has("value") ? x.getAsJsonObject("value") : x));
                // the run's actions are logged under the run's record (their parentID)
                (scene = s.deepCopy()).addProperty("runID", str(c.add("sceneRecord", obj("deviceID", str(s, "itemID"), "deviceName", str(s, "name"), "deviceType", "scene",
                        "groupID", str(s, "groupID"), "platform", str(a, "platform"), "statusCode", CloudStandIn.OK,
                        "timeStamp", System.currentTimeMillis(), "sceneInfo", obj("sceneID", str(s, "itemID"),
                                "sceneName", str(s, "name"), "sceneType", str(s, "type"))), "itemID", uid), "itemID"));
            }
            // an item that failed is the answer's code, with every item's result in the body
            JsonObject results = run(c, uid, items, scene);
            for (JsonObject r : objects(results.get("items"))) {
                if (r.get("code").getAsInt() != CloudStandIn.OK) return new CloudStandIn.Raw(200, obj("statusCode", r.get("code"),
                        "message", r.get("message"), "body", results).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return results;
        });
        c.on("POST /developStage/executeRecord/getSceneRecords", call -> {
            call.uid();
            long end = call.body().has("endTime") ? call.body().get("endTime").getAsLong() : Long.MAX_VALUE;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : c.find("sceneRecord", "groupID", call.s("groupID"))) {
                if (r.get("timeStamp").getAsLong() <= end) out.add(r);
            }
            return sorted(out);
        });
        c.on("POST /developStage/linkage/v2/uploadgeoevent", call -> {
            String uid = call.uid();
            for (String id : strings(call.body().get("sceneList"))) {
                for (JsonObject s : c.find("scene", "itemID", id)) {
                    List<JsonObject> items = new ArrayList<>();
                    objects(s.get("actions")).forEach(a -> items.add(a.has("value") ? a.getAsJsonObject("value") : a));
                    run(c, uid, items, s);
                }
            }
            return null;
        });
        // scenes of the newer model (scene/v1): listed, ordered, switched, run and deleted
        c.on("POST /scene/v1/scene/getList", call -> {
            call.uid();
            List<JsonObject> list = new ArrayList<>(c.find("scenePro", "groupID", call.s("groupID"), "type", call.s("sceneType")));
            list.sort(Comparator.comparingInt(s -> s.has("order") ? s.get("order").getAsInt() : 0));
            return obj("scenes", array(list));
        });
        c.on("POST /scene/v1/scene/changeEnable", call -> {
            call.uid();
            return obj("isSuccess", c.update("scenePro", "sceneID", obj("sceneID", call.s("sceneID"), "enable", call.body().get("enable"))) > 0);
        });
        c.on("POST /scene/v1/scene/changeOrder", call -> {
            call.uid();
            List<String> ids = strings(call.body().get("sceneIDs"));
            for (int i = 0; i < ids.size(); i++) c.update("scenePro", "sceneID", obj("sceneID", ids.get(i), "order", i));
            return null;
        });
        c.on("POST /scene/v1/scene/delete", call -> {
            call.uid();
            List<String> ids = new ArrayList<>();
            objects(call.body().get("scenes")).forEach(s -> ids.add(str(s, "id")));
            c.remove("scenePro", s -> ids.contains(str(s, "sceneID")));
            c.remove("scene", s -> ids.contains(str(s, "itemID")));
            return null;
        });
        c.on("POST /scene/v1/scene/trigger", call -> {
            String uid = call.uid();
            List<JsonObject> scenes = c.find("scenePro", "sceneID", call.s("sceneID"));
            if (scenes.isEmpty()) throw new CloudStandIn.Fail(SCENE_NOT_EXIST, "scene not found");
            return run(c, uid, objects(scenes.get(0).get("actions")), obj("itemID", call.s("sceneID"), "name", str(scenes.get(0), "name")));
        });
        c.on("POST /scene/v1/event/upload", call -> {
            c.add("sceneEvent", call.body(), null, call.uid());
            return null;
        });
        c.on("POST /scene/v1/suggest/getList", call -> obj("suggest", array(c.find("sceneSuggest", "sceneType", call.s("sceneType")))));
        c.on("POST /scene/v1/sceneOptions/getDurationConfig", call ->
                obj("durationConfig", array(c.find("durationConfig", "deviceType", call.s("deviceType")))));
        c.on("POST /scene/v1/geofencing/get", call -> obj("geofencings", array(c.find("geofence", "userID", call.uid()))));
        c.on("POST /scene/v1/deviceTrigger/get", call -> {
            call.uid();
            List<JsonObject> bound = c.find("deviceTrigger", "deviceID", call.s("deviceID"));
            return bound.isEmpty() ? obj("deviceID", call.s("deviceID"), "scenes", new JsonArray()) : bound.get(0);
        });
        c.on("POST /scene/v1/deviceTrigger/bind", call -> {
            call.uid();
            c.remove("deviceTrigger", t -> str(t, "deviceID").equals(call.s("deviceID")));
            c.add("deviceTrigger", call.body(), null, null);
            return null;
        });
        c.on("POST /scene/v1/deviceTrigger/delete", call -> {
            call.uid();
            c.remove("deviceTrigger", t -> str(t, "deviceID").equals(call.s("deviceID")));
            return null;
        });

        // messages
        c.on("GET /msgcenter/api/v1/msg", call -> {
            List<JsonObject> all = sorted(c.find("msg", "userID", call.uid()));
            int num = Math.max(1, Integer.parseInt(call.query.getOrDefault("pageNum", "1")));
            int size = Math.max(1, Integer.parseInt(call.query.getOrDefault("pageSize", "20")));
            List<JsonObject> page = all.subList(Math.min(all.size(), (num - 1) * size), Math.min(all.size(), num * size));
            return obj("pageNum", num, "pageSize", size, "total", all.size(), "data", array(page));
        });
        c.on("GET /msgcenter/api/v1/msg/hasread", call ->
                obj("hasRead", c.find("msg", "userID", call.uid(), "hasRead", false).isEmpty()));
        c.on("POST /msgcenter/api/v1/msg/setread", call -> {
            long until = call.body().has("readTime") ? call.body().get("readTime").getAsLong() : Long.MAX_VALUE;
            for (JsonObject m : c.find("msg", "userID", call.uid())) {
                if (m.get("timeStamp").getAsLong() <= until) {
                    m.addProperty("hasRead", true);
                    m.addProperty("hasReadFlag", true);
                }
            }
            return null;
        });

        // React Native bundles published on the stand-in (publishPlugin)
        c.on("POST /pro/publishplatform/api/v1/rn/plugin", call -> obj("rnList", array(c.records("rnPlugin"))));
        c.on("POST /pro/publishplatform/api/v1/rn/plugIn/download /pro/publishplatform/api/v1/rn/plugIn/downloadUrl", call -> {
            JsonObject p = plugin(c, call.s("rnPluginName"));
            return obj("downloadUrl", str(p, "downloadUrl"), "rnPluginVersion", str(p, "rnPluginVersion"));
        });
        c.on("POST /pro/publishplatform/api/v1/rn/plugIn/changeLog", call -> obj("changeLog", str(plugin(c, call.s("rnPluginName")), "description")));
    }

    // ---- homes ----

    static JsonObject newGroup(CloudStandIn c, String uid, String name, List<String> roomNames) {
        JsonObject user = c.users.get(uid);
        long now = System.currentTimeMillis();
        String gid = c.id();
        JsonObject g = obj("groupID", gid, "homeID", HOME_IDS.incrementAndGet(), "groupName", name, "location", "",
                "ownerUserID", uid, "userID", uid, "ownerUserName", str(user, "userName"), "createTime", now,
                "rooms", new JsonArray(), "roomIds", order(new ArrayList<>()), "defaultRoom", order(new ArrayList<>()),
                "scenes", obj("conditionArray", new JsonArray(), "manualArray", new JsonArray()), "aliases", new JsonObject(),
                "timezoneID", "", "dstEnable", false);
        g.add("members", array(List.of(obj("itemID", "", "identity", "admin", "userName", str(user, "userName"), "userID", uid,
                "alias", "", "email", str(user, "email"), "groupID", gid, "status", 1, "confirmTime", now, "permissions", "all"))));
        c.groups.put(gid, g);
        roomNames.forEach(r -> newRoom(c, g, r));
        return g;
    }

    private static JsonObject newRoom(CloudStandIn c, JsonObject g, String name) {
        JsonObject room = obj("roomID", c.id(), "roomName", name, "roomInfo", order(new ArrayList<>()));
        g.getAsJsonArray("rooms").add(room);
        with(g.getAsJsonObject("roomIds"), str(room, "roomID"));
        return room;
    }

    /** Homes the user owns or joined. */
    static List<JsonObject> groupsOf(CloudStandIn c, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : c.groups.values()) {
            if (member(g, uid) != null) out.add(g);
        }
        out.sort(Comparator.comparingLong(g -> g.get("createTime").getAsLong()));
        return out;
    }

    /** The home with this id that the user belongs to (uid null: any); otherwise "group not exist". */
    static JsonObject group(CloudStandIn c, String gid, String uid) {
        JsonObject g = c.groups.get(gid);
        if (g == null || uid != null && member(g, uid) == null) {
            if (uid == null) return null;
            throw new CloudStandIn.Fail(GROUP_NOT_EXIST, "home not found");
        }
        return g;
    }

    static boolean canUse(CloudStandIn c, String uid, String gid) {
        JsonObject g = c.groups.get(gid);
        return g != null && member(g, uid) != null;
    }

    static JsonObject member(JsonObject g, String uid) {
        for (JsonObject m : objects(g.get("members"))) {
            if (!uid.isEmpty() && uid.equals(str(m, "userID")) && m.get("status").getAsInt() == 1) return m;
        }
        return null;
    }

    private static JsonObject item(JsonObject g, String itemID) {
        for (JsonObject m : objects(g.get("members"))) {
            if (itemID.equals(str(m, "itemID"))) return m;
        }
        return null;
    }

    private static JsonObject room(JsonObject g, String roomID) {
        for (JsonObject r : objects(g.get("rooms"))) {
            if (roomID.equals(str(r, "roomID"))) return r;
        }
        return null;
    }

    private static String alias(JsonObject g, String uid) {
        return str(g.getAsJsonObject("aliases"), uid);
    }

    /** GroupInfo as this user sees it. */
    private static JsonObject groupInfo(CloudStandIn c, JsonObject g, String uid) {
        JsonObject info = g.deepCopy();
        info.remove("aliases");
        info.remove("profile");
        info.addProperty("alias", alias(g, uid));
        info.addProperty("isShared", !uid.equals(str(g, "ownerUserID")));
        info.addProperty("deviceCount", devicesIn(c, str(g, "groupID")).size());
        info.addProperty("roomCount", g.getAsJsonArray("rooms").size());
        return info;
    }

    /** The home's profile: the one the app saved, or its rooms as modules. */
    private static JsonObject profile(CloudStandIn c, JsonObject g) {
        if (g.has("profile")) return g.getAsJsonObject("profile");
        List<JsonObject> modules = new ArrayList<>();
        // a new home's fixed modules, as the app's default_home_config.json has them
        for (String fixed : new String[]{"Climate", "Lights", "Dynamics", "Scenes", "Favorites", "Cameras"}) {
            modules.add(obj("id", "", "name", "", "type", fixed, "visible", true, "data", new JsonArray(), "extra", obj("dataSource", "")));
        }
        modules.add(obj("id", "", "name", "", "type", "DefaultRoom", "visible", true, "data", g.getAsJsonObject("defaultRoom").get("sortArray"),
                "extra", obj("dataSource", "")));
        for (String roomID : strings(g.getAsJsonObject("roomIds").get("sortArray"))) {
            JsonObject r = room(g, roomID);
            if (r != null) modules.add(obj("id", roomID, "name", str(r, "roomName"), "type", "Room", "visible", true,
                    "data", r.getAsJsonObject("roomInfo").get("sortArray"), "extra", obj("dataSource", "")));
        }
        return obj("modules", array(modules), "quickControls", new JsonObject(), "profileID", "", "profileVersion", 0L);
    }

    private static JsonObject order(List<String> ids) {
        return obj("sortArray", array(ids), "timeStamp", System.currentTimeMillis());
    }

    private static void with(JsonObject order, String id) {
        with(order, "sortArray", id);
    }

    private static void with(JsonObject order, String field, String id) {
        order.getAsJsonArray(field).add(id);
        order.addProperty("timeStamp", System.currentTimeMillis());
    }

    private static void without(JsonObject order, String id) {
        without(order, "sortArray", id);
    }

    private static void without(JsonObject order, String field, String id) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : order.getAsJsonArray(field)) {
            if (!mac(e.getAsString()).equals(mac(id))) kept.add(e);
        }
        order.add(field, kept);
    }

    static void notifyShare(CloudStandIn c, String uid, String action, String gid, String deviceID) {
        c.publish("switchlink/" + uid + "/notify_share_action", obj("action", action, "groupID", gid, "deviceID", deviceID).toString());
    }

    static void message(CloudStandIn c, String uid, JsonObject g, String type, String text) {
        long now = System.currentTimeMillis();
        c.add("msg", obj("itemID", c.id(), "title", text, "content", text, "simpleContent", text, "notifyType", type,
                "groupID", str(g, "groupID"), "groupName", str(g, "groupName"), "timeStamp", now,
                "createTime", String.valueOf(now), "hasRead", false, "hasReadFlag", false, "level", "info"), null, uid);
    }

    // ---- devices ----

    /** A device's name that another device of the home has is refused (120). */
    private static void nameFree(CloudStandIn c, String gid, String id, JsonObject info) {
        for (JsonObject d : devicesIn(c, gid)) {
            if (!str(info, "device_name").isEmpty() && str(info, "device_name").equals(str(d, "device_name")) && !id.equals(mac(str(d, "device_mac"))))
                throw new CloudStandIn.Fail(NAME_EXISTS, "device name exists");
        }
    }

    static List<JsonObject> devicesIn(CloudStandIn c, String gid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : c.devices.values()) {
            if (gid.equals(str(d, "groupID"))) out.add(d);
        }
        return out;
    }

    static List<JsonObject> userDevices(CloudStandIn c, String uid) {
        List<JsonObject> out = new ArrayList<>();
        groupsOf(c, uid).forEach(g -> out.addAll(devicesIn(c, str(g, "groupID"))));
        return out;
    }

    static String type(JsonObject device) {
        return str(device.getAsJsonObject("device_detail"), "device_type");
    }

    /** The home's devices as SeverDevice, each with the room whose order holds it. */
    private static List<JsonObject> deviceViews(CloudStandIn c, String gid) {
        JsonObject g = c.groups.get(gid);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : devicesIn(c, gid)) {
            JsonObject view = d.deepCopy();
            view.addProperty("roomID", "");
            for (JsonObject r : objects(g.get("rooms"))) {
                for (String id : strings(r.getAsJsonObject("roomInfo").get("sortArray"))) {
                    if (mac(id).equals(mac(str(d, "device_mac")))) view.addProperty("roomID", str(r, "roomID"));
                }
            }
            // a lock's remotes: the home's buttons paired with it
            if (type(d).startsWith("WoLock")) view.add("remoteMacList", array(devicesIn(c, gid).stream().filter(b -> type(b).equals("WoButton")
                    && mac(str(b, "lockMac")).equals(mac(str(d, "device_mac")))).map(b -> mac(str(b, "device_mac"))).collect(java.util.stream.Collectors.toList())));
            out.add(view);
        }
        return out;
    }

    /** Runs actions on the devices' stand-ins and records each run; answers ActionResults. */
    private static JsonObject run(CloudStandIn c, String uid, List<JsonObject> actions, JsonObject scene) {
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject a : actions) {
            JsonObject d = c.devices.get(mac(str(a, "deviceID")));
            // an action that names no device (a delay between actions) is not sent to one; a notification goes to the user's messages
            boolean note = "Notification".equals(str(a, "deviceType"));
            if (note) message(c, uid, c.groups.get(str(scene, "groupID")), "scene", str(a, "parameter"));
            boolean done = str(a, "deviceID").isEmpty() || note || d != null && canUse(c, uid, str(d, "groupID")) && c.deviceStandIns.act(d, a);
            int code = done ? CloudStandIn.OK : UNREACHABLE;
            results.add(obj("code", code, "message", done ? "success" : "device not reachable"));
            c.add("sceneRecord", obj("itemID", scene == null ? "" : str(scene, "itemID"), "parentID", str(scene, "runID"), "deviceID", str(a, "deviceID"),
                    "deviceName", d == null ? "" : str(d, "device_name"), "deviceType", str(a, "deviceType"),
                    "groupID", d == null ? str(a, "groupID") : str(d, "groupID"), "platform", str(a, "platform"),
                    "statusCode", code, "timeStamp", System.currentTimeMillis(),
                    "command", obj("deviceCmd", str(a, "deviceCmd"), "cmdType", str(a, "cmdType"), "parameter", str(a, "parameter")),
                    "sceneInfo", obj("sceneID", scene == null ? "" : str(scene, "itemID"), "sceneName", scene == null ? "" : str(scene, "name"),
                            "sceneType", scene == null ? "" : str(scene, "type"), "actionCount", actions.size())), null, uid);
        }
        return obj("items", array(results));
    }

    private static JsonObject plugin(CloudStandIn c, String name) {
        for (JsonObject p : c.records("rnPlugin")) {
            if (name.equals(str(p, "rnPluginName"))) return p;
        }
        throw new CloudStandIn.Fail(DeviceApi.NOT_FOUND, "no such plugin");
    }

    /** Newest first. */
    static List<JsonObject> sorted(List<JsonObject> list) {
        list.sort(Comparator.comparingLong((JsonObject r) -> r.has("timeStamp") ? r.get("timeStamp").getAsLong()
                : r.get("createTime").getAsLong()).reversed());
        return list;
    }
}
