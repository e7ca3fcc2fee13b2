/*
 * Part of the stand-in for the app's server: delivery addresses of the signed-in user (list, add, edit,
 * set default, delete) and the region tree the address editor picks from (Store.regions).
 * One address per user is the default: the first one added, or the one last set with is_default "1";
 * is_default "0" on an edit leaves it as it is (the app's editor always sends "0").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import stubserver.StubServer.Refused;

final class AddressRoutes {
    private static final String[] FIELDS = {"consignee", "mobile", "address", "province", "city", "district"};

    private AddressRoutes() {
    }

    static void register(StubServer s) {
        s.route("/user/address", r -> StubServer.paged(r, "address_list", r.store.addressesOf(r.uid())));
        s.route("/address/add", AddressRoutes::save);
        s.route("/address/delete", AddressRoutes::delete);
        s.route("/address/list", AddressRoutes::regions);
    }

    /** address{address_id ("0" or none: new), consignee, mobile, address, province, city, district, is_default}. */
    static JsonObject save(Req r) {
        Store st = r.store;
        List<JsonObject> list = st.addressesOf(r.uid());
        JsonObject in = r.obj("address") != null ? r.obj("address") : r.params;
        String id = str(in, "address_id");
        boolean isNew = id.isEmpty() || "0".equals(id);
        JsonObject old = isNew ? null : find(list, id);
        JsonObject a = isNew ? new JsonObject() : old.deepCopy();
        for (String f : FIELDS) {
            if (in.has(f) && !in.get(f).isJsonNull()) a.addProperty(f, in.get(f).getAsString().trim());
        }
        check(st, a);
        if (isNew) {
            a.addProperty("address_id", st.nextAddressId());
            a.addProperty("is_default", list.isEmpty() ? "1" : "0");
            list.add(a);
        } else {
            for (Map.Entry<String, JsonElement> e : a.entrySet()) old.add(e.getKey(), e.getValue());
            a = old;
        }
        if ("1".equals(str(in, "is_default"))) {
            for (JsonObject o : list) o.addProperty("is_default", "0");
            a.addProperty("is_default", "1");
        }
        JsonObject d = new JsonObject();
        d.add("address", a.deepCopy());
        return StubServer.ok(d);
    }

    /** address_id of one of the user's addresses; when it was the default, the first left takes over. */
    static JsonObject delete(Req r) {
        List<JsonObject> list = r.store.addressesOf(r.uid());
        JsonObject a = find(list, r.str("address_id", r.str("address.address_id", "")));
        list.remove(a);
        if ("1".equals(str(a, "is_default")) && !list.isEmpty()) list.get(0).addProperty("is_default", "1");
        JsonObject d = new JsonObject();
        d.addProperty("address_id", str(a, "address_id"));
        return StubServer.ok(d);
    }

    /** parent_id: "1" for provinces, then a province's or a city's region_id; data is the array of children. */
    static JsonObject regions(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject o : r.store.regionsUnder(r.str("parent_id", "1"))) out.add(o.deepCopy());
        return StubServer.ok(out);
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject o : list) if (str(o, "address_id").equals(id)) return o;
        throw new Refused(2, "地址不存在");
    }

    /** The fields the app's editor requires, and a province > city > district chain; fills the names. */
    private static void check(Store st, JsonObject a) {
        if (str(a, "consignee").isEmpty()) throw new Refused(1, "收货人不能为空");
        if (str(a, "mobile").isEmpty()) throw new Refused(1, "手机号不能为空");
        if (!str(a, "mobile").matches("1\\d{10}")) throw new Refused(1, "请输入正确的手机号");
        String[] ids = {str(a, "province"), str(a, "city"), str(a, "district")};
        String[] names = {"province_name", "city_name", "district_name"};
        if (ids[0].isEmpty()) throw new Refused(1, "请选择所在城市");
        String parent = "1";
        for (int i = 0; i < 3; i++) {
            JsonObject region = ids[i].isEmpty() ? null : st.region(ids[i]);
            if (!ids[i].isEmpty() && (region == null || !parent.equals(str(region, "parent_id"))
                    || (i > 0 && ids[i - 1].isEmpty()))) {
                throw new Refused(1, "所在地区有误，请重新选择");
            }
            a.addProperty(names[i], region == null ? "" : str(region, "region_name"));
            parent = ids[i];
        }
        if (str(a, "address").isEmpty()) throw new Refused(1, "请输入详细地址");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }
}
