/*
 * Stand-in for the app's backend server, which can't be had (see the class comment below).
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * A stand-in for the app's backend server, which can't be had. It answers every key the app posts
 * (route {@code /<key>}, form fields in, {@code {"recode","msg","result"}} out) and does the work in
 * memory: accounts with SMS codes (the SMS gateway is outside too, so each code is printed on the
 * console), the catalogue from its seed data file, carts, orders, wallet payment, addresses and
 * custom-made requests. It also serves the images and the APK it names, and the colour samples
 * uploaded to it. Pay SDK trades (WeChat/Alipay) are recorded and stay unpaid.
 * Run: {@code java -cp target/test-classes:<fastjson jar> standin.StandInServer [port]}.
 */
public class StandInServer {
    private static final Map<Integer, StandInServer> RUNNING = new HashMap<>();
    private static final int PAGE = 15, HAND = 99999999;
    private static final String[] ROLL_KEYS = {"v_roll_one", "v_roll_two", "v_roll_thr", "v_roll_for", "v_roll_fiv", "v_roll_six", "v_roll_sev", "v_roll_eit"};
    private static final String[] GOODS = {"seqid", "store_id", "store_name", "pro_name", "pro_imgs", "hot_nums", "pro_sort", "custom_fee", "all_fee", "roll_fee", "single_fee", "skill_fee"};

    private final HttpServer http;
    private final String base;
    private final Random random = new SecureRandom();
    private JSONObject seed, cfg;
    private List<JSONObject> stores, fzhis, clothes;
    private final List<JSONObject> users = new ArrayList<>(), carts = new ArrayList<>(), orders = new ArrayList<>(),
            addrs = new ArrayList<>(), wallet = new ArrayList<>(), askbooks = new ArrayList<>(), trades = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>(), inbox = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId;
    private String okMsg;

    /** A business error: answered as HTTP 200 with this recode and msg. */
    private static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    private static Fail err(String msg) { return new Fail("0001", msg); }

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        reset();
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        System.out.println("StandInServer (stand-in for the app's backend server) runs on " + s.base);
    }

    /** Starts the server on 127.0.0.1:port, or returns the one already running there in this JVM. */
    public static synchronized StandInServer start(int port) {
        try {
            StandInServer s = RUNNING.get(port);
            if (s == null) RUNNING.put(port, s = new StandInServer(port));
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        synchronized (StandInServer.class) { RUNNING.values().remove(this); }
        http.stop(0);
    }

    /** Forgets all stored state and reloads the seed data file. */
    public synchronized void reset() {
        try {
            String text = Files.readString(Path.of(System.getProperty("standin.seed", "stubs/server/seed.json")), UTF_8);
            seed = JSON.parseObject(text.replace("{base}", base));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Collection<?> c : List.of(users, carts, orders, addrs, wallet, askbooks, trades)) c.clear();
        codes.clear();
        inbox.clear();
        uploads.clear();
        nextId = 1000;
        cfg = seed.getJSONObject("config");
        stores = objs(seed.getJSONArray("stores"));
        fzhis = objs(seed.getJSONArray("fzhis"));
        clothes = objs(seed.getJSONArray("clothes"));
        for (JSONObject f : fzhis) {
            f.putIfAbsent("skill_fee", f.get("roll_fee"));
            f.put("store_name", store(f.getIntValue("store_id")).getString("store_name"));
        }
        for (JSONObject c : clothes) {
            c.put("store_name", store(c.getIntValue("store_id")).getString("store_name"));
            for (JSONObject cs : objs(c.getJSONArray("colorSizes")))
                for (JSONObject v : objs(cs.getJSONArray("list"))) v.fluentPut("pro_color", cs.get("color")).put("color_pic", cs.get("color_pic"));
        }
    }

    /** The last code "sent" to this phone: the phone's SMS inbox. */
    public synchronized String smsCode(String phone) {
        return inbox.get(phone);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.startsWith("/img/")) { send(ex, 200, "image/png", png(name)); return; }
        if (path.startsWith("/apk/")) { send(ex, 200, "application/vnd.android.package-archive", new byte[]{80, 75, 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}); return; }
        if (path.startsWith("/upload/")) {
            byte[] b;
            synchronized (this) { b = uploads.get(name); }
            if (b == null) send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            else send(ex, 200, "image/jpeg", b);
            return;
        }
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) multipart(body, ct, p, files);
        else form(new String(body, ISO_8859_1), p);
        send(ex, 200, "application/json;charset=utf-8", respond(name, p, files).getBytes(UTF_8));
    }

    private synchronized String respond(String key, Map<String, String> p, Map<String, byte[]> files) {
        JSONObject out;
        try {
            okMsg = "操作成功";
            Object result = call(key, p, files);
            out = obj("recode", "0000", "msg", okMsg, "result", result);
        } catch (Fail f) {
            out = obj("recode", f.code, "msg", f.getMessage(), "result", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = obj("recode", "9999", "msg", "服务器内部错误", "result", null);
        }
        return JSON.toJSONString(out, SerializerFeature.WriteMapNullValue);
    }

    private Object call(String key, Map<String, String> p, Map<String, byte[]> files) {
        return switch (key) {
            case "getcode" -> getcode(p);
            case "regist" -> regist(p);
            case "login" -> login(p);
            case "forget" -> forget(p);
            case "editinfo" -> editinfo(p);
            case "editpaypwd" -> editpaypwd(p);
            case "cancelaccount" -> cancelaccount(p);
            case "fee" -> fee(p);
            case "appversion" -> appversion();
            case "adv" -> seed.getJSONArray("advs");
            case "menu" -> seed.getJSONArray("menus");
            case "lowclassify" -> objs(seed.getJSONArray("fzhiClasses")).stream()
                    .map(c -> pick(c, "seqid", "class_name", "show_app").fluentPut("lv", 2)).collect(Collectors.toList());
            case "lowpros" -> lowpros(p);
            case "appproshow" -> goods(fzhis, f -> f.getIntValue("is_home") == 1);
            case "skill" -> page(goods(fzhis, f -> f.getIntValue("is_seckill") == 1), i(p, "currpage"));
            case "classifys" -> classifys(p);
            case "search" -> search(p);
            case "searchbycolor" -> searchbycolor(p);
            case "pro" -> pro(p);
            case "storepros" -> storepros(p);
            case "cartcount" -> cartRows(user(p), -1, r -> true).size();
            case "addcart" -> addcart(p);
            case "addquickcard" -> addquickcard(p);
            case "cart" -> cart(p);
            case "initorder" -> initorder(p);
            case "getinvfee" -> { user(p); yield invFee(d(p, "fee")); }
            case "createorder" -> createorder(p);
            case "initpay" -> initpay(p);
            case "pay" -> pay(p);
            case "orders" -> orders(p);
            case "orderdetail" -> order(user(p), s(p, "out_trade_no"), i(p, "stype"));
            case "cancel" -> cancel(p);
            case "myaddress" -> myaddress(user(p));
            case "updateaddr" -> updateaddr(p);
            case "wallet" -> { int uid = uid(user(p)); yield page(newest(wallet, w -> w.getIntValue("userid") == uid), i(p, "currpage")); }
            case "initaskbook" -> { user(p); yield stores.stream().filter(st -> st.getIntValue("askbook") == 1)
                    .map(st -> pick(st, "seqid", "login_id", "logo", "store_name", "phone", "address", "createtime")).collect(Collectors.toList()); }
            case "uploadcolor" -> uploadcolor(p, files);
            case "createaskbook" -> createaskbook(p);
            default -> throw new Fail("9999", "未知请求：" + key);
        };
    }

    // ---- accounts ----

    private Object getcode(Map<String, String> p) {
        String phone = s(p, "phone"), t = s(p, "stype");
        if (!phone.matches("\\d{11}")) throw err("手机号格式不正确");
        boolean known = byPhone(phone) != null;
        switch (t) {
            case "0", "3" -> { if (known) throw err("该手机号已注册"); }
            case "1", "4" -> { if (!known) throw err("该手机号未注册"); }
            default -> throw err("验证码类型错误");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone + "|" + t, code);
        inbox.put(phone, code);
        System.out.println("[SMS " + phone + "] 您的验证码是" + code + "（用途" + t + "），请勿告诉他人。");
        okMsg = "短信发送成功";
        return null;
    }

    private void checkCode(String phone, String purpose, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone + "|" + purpose))) throw err("验证码错误");
        codes.remove(phone + "|" + purpose);
    }

    private static void checkPwd(String pwd, String confirm) {
        if (pwd.length() < 6 || pwd.length() > 12) throw err("密码长度为6～12位");
        if (!pwd.equals(confirm)) throw err("两次密码不一致");
    }

    private static void checkPayPwd(String pwd) {
        if (!pwd.matches("\\d{6}")) throw err("支付密码为6位数字");
    }

    private Object regist(Map<String, String> p) {
        String phone = s(p, "phone"), pwd = s(p, "pwd");
        if (!phone.matches("\\d{11}")) throw err("手机号格式不正确");
        if (byPhone(phone) != null) throw err("该手机号已注册");
        checkPwd(pwd, pwd);
        checkPayPwd(s(p, "paypwd"));
        checkCode(phone, "0", s(p, "scode"));
        double gift = cfg.getDoubleValue("gift");
        JSONObject u = obj("seqid", String.valueOf(id()), "phone", phone, "nick_name", s(p, "nickname").isEmpty() ? phone : s(p, "nickname"),
                "head_url", base + "img/avatar.png", "gender", "", "real_name", "", "clear_type", "0", "reg_source", "android", "createtime", now(),
                "email", "", "pwd", pwd, "paypwd", s(p, "paypwd"), "balance", gift);
        users.add(u);
        if (gift > 0) record(u, "", gift, 1, "注册赠送", 0, 0);
        okMsg = "注册成功";
        return account(u);
    }

    private Object login(Map<String, String> p) {
        JSONObject u = byPhone(s(p, "phone"));
        if (u == null) throw err("该手机号未注册");
        if (!u.getString("pwd").equals(s(p, "pwd"))) throw err("账号或密码错误");
        okMsg = "登录成功";
        return account(u);
    }

    private Object forget(Map<String, String> p) {
        JSONObject u = byPhone(s(p, "phone"));
        if (u == null) throw err("该手机号未注册");
        checkPwd(s(p, "new_pwd"), s(p, "confirm_pwd"));
        checkCode(u.getString("phone"), "1", s(p, "scode"));
        u.put("pwd", s(p, "new_pwd"));
        okMsg = "密码重置成功";
        return null;
    }

    private Object editinfo(Map<String, String> p) {
        JSONObject u = user(p);
        switch (s(p, "stype")) {
            case "0" -> {
                if (!u.getString("pwd").equals(s(p, "old_pwd"))) throw err("原密码错误");
                checkPwd(s(p, "new_pwd"), s(p, "confirm_pwd"));
                u.put("pwd", s(p, "new_pwd"));
            }
            case "1" -> {
                String phone = s(p, "newphone");
                if (!phone.matches("\\d{11}")) throw err("手机号格式不正确");
                if (byPhone(phone) != null) throw err("该手机号已注册");
                checkCode(phone, "3", s(p, "scode"));
                u.put("phone", phone);
            }
            case "2" -> {
                if (!s(p, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err("邮箱格式不正确");
                u.put("email", s(p, "email"));
            }
            default -> throw err("修改类型错误");
        }
        okMsg = "修改成功";
        return null;
    }

    private Object editpaypwd(Map<String, String> p) {
        JSONObject u = byPhone(s(p, "phone"));
        if (u == null) throw err("该手机号未注册");
        checkPayPwd(s(p, "pay_pwd"));
        checkCode(u.getString("phone"), "4", s(p, "scode"));
        u.put("paypwd", s(p, "pay_pwd"));
        okMsg = "支付密码设置成功";
        return null;
    }

    private Object cancelaccount(Map<String, String> p) {
        JSONObject u = user(p);
        int uid = uid(u);
        users.remove(u);
        for (List<JSONObject> l : List.of(carts, orders, addrs, wallet, askbooks, trades)) l.removeIf(o -> o.getIntValue("userid") == uid);
        okMsg = "账号已注销";
        return null;
    }

    private Object fee(Map<String, String> p) {
        JSONObject u = user(p);
        if (!s(p, "pwd").equalsIgnoreCase(md5(u.getString("pwd")))) throw err("密码校验失败");
        return money(u.getDoubleValue("balance"));
    }

    private Object appversion() {
        JSONObject v = seed.getJSONObject("appversion");
        return pick(v, "version_code", "version_name").fluentPut("apk_url", base + "apk/" + v.getString("apk")).fluentPut("content", v.get("content"));
    }

    private JSONObject account(JSONObject u) {
        return pick(u, "seqid", "phone", "nick_name", "head_url", "gender", "real_name", "clear_type", "reg_source", "createtime", "email")
                .fluentPut("fee", money(u.getDoubleValue("balance")));
    }

    // ---- catalogue ----

    private Object lowpros(Map<String, String> p) {
        int id = i(p, "clazz_id"), lv = i(p, "lv");
        return page(goods(fzhis, f -> id == 0 || (lv == 3 ? f.getIntValue("third_id") == id : twoOf(f.getIntValue("third_id")) == id)), i(p, "currpage"));
    }

    private Object classifys(Map<String, String> p) {
        JSONObject r = new JSONObject(true);
        switch (s(p, "stype")) {
            case "fzhi" -> {
                JSONArray two = new JSONArray();
                for (JSONObject c : objs(seed.getJSONArray("fzhiClasses"))) {
                    JSONArray three = new JSONArray();
                    for (JSONObject t : objs(c.getJSONArray("threeFzList"))) three.add(obj("pid", c.get("seqid"), "lv", 3, "show_app", 1).fluentPutAll(t));
                    two.add(pick(c, "seqid", "class_name", "show_app", "show_img").fluentPutAll(obj("pid", 0, "lv", 2, "threeFzList", three)));
                }
                r.put("twoFzList", two);
            }
            case "clothes" -> r.put("twoClothesList", seed.getJSONArray("clothClasses"));
            default -> throw err("分类类型错误");
        }
        return r;
    }

    private Object search(Map<String, String> p) {
        int third = i(p, "third_id"), st = i(p, "stype");
        String key = s(p, "skey").toLowerCase(), sfee = s(p, "sfee"), sales = s(p, "sales");
        Predicate<JSONObject> byKey = o -> (o.getString("pro_name") + " " + o.getString(o.containsKey("color_v") ? "color_v" : "sub_title")).toLowerCase().contains(key);
        boolean fz = st == 0 || (st == 2 && fzhis.stream().anyMatch(byKey));
        List<JSONObject> l = (fz ? fzhis : clothes).stream().filter(st == 2 ? byKey : o -> o.getIntValue("third_id") == third).collect(Collectors.toList());
        Comparator<JSONObject> c = !sfee.isEmpty() ? Comparator.comparingDouble(o -> o.getDoubleValue(fz ? "roll_fee" : "hand_fee"))
                : !sales.isEmpty() ? Comparator.comparingInt(o -> o.getIntValue("hot_nums")) : null;
        if (c != null) l.sort("desc".equals(sfee.isEmpty() ? sales : sfee) ? c.reversed() : c);
        return obj("stype", fz ? 1 : 2, fz ? "fzhis" : "clothes", page(l, i(p, "currpage")).stream()
                .map(o -> pick(o, "seqid", "pro_name", "pro_imgs", fz ? "roll_fee" : "hand_fee", "hot_nums", "store_name", "pro_unit", "store_id")).collect(Collectors.toList()));
    }

    private Object searchbycolor(Map<String, String> p) {
        JSONObject f = fzhis.stream().filter(o -> o.getString("color_v").equalsIgnoreCase(s(p, "scolor_v"))).findFirst()
                .orElseThrow(() -> err("未找到该色号的商品"));
        return pick(f, "seqid", "pro_name", "pro_imgs", "color_v", "hot_nums", "custom_fee", "roll_fee", "single_fee", "all_fee", "pro_unit");
    }

    private Object pro(Map<String, String> p) {
        int id = i(p, "pro_id");
        if ("1".equals(s(p, "stype"))) {
            JSONObject c = cloth(id), o = pick(c, "seqid", "store_id", "store_name", "pro_name", "pro_imgs", "base_fee", "sale_fee", "hand_fee", "hot_nums", "sub_title");
            int inv = 0;
            for (JSONObject cs : objs(c.getJSONArray("colorSizes")))
                for (JSONObject v : objs(cs.getJSONArray("list"))) {
                    v.put("state", v.getIntValue("branch_invs") > 0 ? 1 : 0);
                    inv += v.getIntValue("branch_invs");
                }
            return o.fluentPut("inventory", inv).fluentPut("colorSizes", c.get("colorSizes"));
        }
        JSONObject f = fzhi(id), o = pick(f, "seqid", "store_id", "store_name", "pro_imgs", "pro_name", "pro_unit", "roll_fee", "custom_fee", "all_fee",
                "single_fee", "skill_fee", "since_count", "hot_nums", "is_quick", "is_seckill", "freeConfig");
        JSONArray crocks = new JSONArray();
        for (JSONObject cr : objs(f.getJSONArray("crockList"))) {
            JSONObject scroll = new JSONObject(true);
            for (int k = 0; k < 8; k++) scroll.put(ROLL_KEYS[k], cr.getJSONArray("rolls").get(k));
            crocks.add(pick(cr, "seqid", "crock").fluentPut("unit_cost", f.get("roll_fee")).fluentPut("scroll", scroll));
        }
        return o.fluentPut("crockList", crocks);
    }

    private Object storepros(Map<String, String> p) {
        JSONObject st = store(i(p, "store_id"));
        if (i(p, "stype") == 1) return obj("logo", st.get("logo"), "clothos", page(clothes.stream().filter(c -> c.getIntValue("store_id") == st.getIntValue("seqid"))
                .map(c -> pick(c, "seqid", "pro_name", "pro_imgs", "store_name", "hot_nums", "base_fee", "sale_fee", "hand_fee")).collect(Collectors.toList()), i(p, "currpage")));
        return obj("logo", st.get("logo"), "fzhis", page(goods(fzhis, f -> f.getIntValue("store_id") == st.getIntValue("seqid")), i(p, "currpage")));
    }

    // ---- cart ----

    private Object addcart(Map<String, String> p) {
        JSONObject u = user(p);
        if ("1".equals(s(p, "stype"))) {
            JSONObject c = cloth(i(p, "pro_id"));
            int buys = i(p, "buys"), vs = i(p, "vs_id");
            if (buys <= 0) throw err("购买数量必须大于0");
            List<JSONObject> vars = variants(c, vs, s(p, "vc_v"));
            if (vars.isEmpty()) throw err("请先选择颜色尺寸");
            JSONObject r = cartRows(u, 1, x -> x.getIntValue("pro_id") == c.getIntValue("seqid") && x.getIntValue("vs_id") == vs
                    && x.getString("color_v").equals(vars.get(0).getString("pro_color"))).stream().findFirst().orElse(null);
            int per = buys + (r == null ? 0 : r.getIntValue("per"));
            for (JSONObject v : vars) if (v.getIntValue("branch_invs") < per) throw err("库存不足");
            if (r == null) {
                r = row(u, c, 1).fluentPutAll(obj("vs_id", vs, "color_v", vars.get(0).get("pro_color"), "color_pic", vars.get(0).get("color_pic"),
                        "size_v", vs == HAND ? "一手" : vars.get(0).get("pro_size"), "state", 1, "unit_cost", c.get(vs == HAND ? "hand_fee" : "sale_fee")));
                carts.add(r);
            }
            // per: pieces of each size; 一手 takes one of every size of the colour
            r.putAll(obj("per", per, "buy_count", per * vars.size(), "calculate", r2(r.getDoubleValue("unit_cost") * per * vars.size())));
        } else {
            JSONObject f = fzhi(i(p, "pro_id"));
            boolean metre = "米".equals(f.getString("pro_unit"));
            List<JSONObject> cards = objs(JSON.parseArray(s(p, "cards").isEmpty() ? "[]" : s(p, "cards")));
            if (cards.isEmpty()) throw err("请先下单再加入购物车");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject card : cards) {
                JSONObject cr = objs(f.getJSONArray("crockList")).stream().filter(x -> x.getIntValue("seqid") == card.getIntValue("crock_id")).findFirst().orElse(null);
                JSONObject r = row(u, f, 0);
                double raw = card.getDoubleValue("r_length"), len;
                if (card.getIntValue("order_type") == 1) {
                    JSONObject fc = f.getJSONObject("freeConfig");
                    if (fc == null || fc.getDoubleValue("limit_len") == 0 || f.getIntValue("is_seckill") == 1) throw err("该商品不支持自由铺货");
                    len = metre ? raw / 100 : raw;
                    if (len < 1) throw err("下单至少1" + f.getString("pro_unit"));
                    if (raw > fc.getDoubleValue("limit_len")) throw err("下单超过库存" + f.getString("pro_unit") + "数无法下单");
                    r.putAll(obj("unit_cost", tier(f, len), "crock_v", cr == null ? "-" : cr.getString("crock"), "roll_num", 0));
                } else {
                    int n = card.getIntValue("roll_num");
                    if (cr == null || n < 0 || n > 7) throw err("所选卷不存在");
                    len = cr.getJSONArray("rolls").getDoubleValue(n);
                    if (len <= 0) throw err("该卷已售出");
                    if (cartRows(u, 0, x -> x.getIntValue("crock_id") == cr.getIntValue("seqid") && x.getIntValue("order_type") == 0 && x.getIntValue("roll_num") == n).size() > 0)
                        throw err("该卷已在购物车中");
                    r.putAll(obj("unit_cost", f.get("roll_fee"), "crock_v", cr.getString("crock"), "roll_num", n));
                }
                r.putAll(obj("order_type", card.getIntValue("order_type"), "crock_id", card.getIntValue("crock_id"), "r_length", raw));
                fzRow(r, f, len);
                rows.add(r);
            }
            carts.addAll(rows);
        }
        okMsg = "成功加入购物车";
        return null;
    }

    private Object addquickcard(Map<String, String> p) {
        JSONObject u = user(p);
        List<String> ids = list(s(p, "proids")), colors = list(s(p, "color_vs")), lens = list(s(p, "roll_lengths"));
        if (ids.isEmpty() || colors.size() != ids.size() || lens.size() != ids.size()) throw err("没有清单可以提交");
        String no = "Q" + tradeNo();
        List<JSONObject> rows = new ArrayList<>();
        for (int k = 0; k < ids.size(); k++) {
            JSONObject f = fzhi(Integer.parseInt(ids.get(k)));
            if (!f.getString("color_v").equalsIgnoreCase(colors.get(k))) throw err("色号与商品不符：" + colors.get(k));
            double len = Double.parseDouble(lens.get(k));
            if (len < 1) throw err("下单米数至少1米");
            JSONObject r = row(u, f, 0).fluentPutAll(obj("quick_order_no", no, "order_type", 1, "crock_v", "-", "roll_num", 0, "unit_cost", tier(f, len)));
            fzRow(r, f, len);
            rows.add(r);
        }
        carts.addAll(rows);
        return no;
    }

    private Object cart(Map<String, String> p) {
        JSONObject u = user(p);
        return obj("fzCarts", group(cartRows(u, 0, x -> true)), "clothesCarts", group(cartRows(u, 1, x -> true)));
    }

    private JSONObject row(JSONObject u, JSONObject prod, int kind) {
        return obj("seqid", id(), "userid", uid(u), "kind", kind, "quick_order_no", "", "pro_id", prod.get("seqid"), "store_id", prod.get("store_id"),
                "shop_name", prod.get("store_name"), "pro_name", prod.get("pro_name"), "pro_imgs", prod.get("pro_imgs"));
    }

    private static void fzRow(JSONObject r, JSONObject f, double len) {
        double sum = r2(len * r.getDoubleValue("unit_cost"));
        r.putAll(obj("pro_unit", f.get("pro_unit"), "color_v", f.get("color_v"), "v_roll_length", len, "roll_length", len, "calculate", sum, "v_s_calculate", sum));
    }

    /** The tier price for a free quantity: 1-9 custom_fee, 10-99 all_fee, 100 and up single_fee. */
    private static double tier(JSONObject f, double len) {
        double fee = f.getDoubleValue(len < 10 ? "custom_fee" : len < 100 ? "all_fee" : "single_fee");
        if (fee <= 0) throw err("该数量区间价格为0无法下单");
        return fee;
    }

    /** The user's cart rows of a kind (-1 any), quick-order rows left out. */
    private List<JSONObject> cartRows(JSONObject u, int kind, Predicate<JSONObject> f) {
        int uid = uid(u);
        return carts.stream().filter(r -> r.getIntValue("userid") == uid && (kind < 0 || r.getIntValue("kind") == kind)
                && r.getString("quick_order_no").isEmpty() && f.test(r)).collect(Collectors.toList());
    }

    private static JSONArray group(List<JSONObject> rows) {
        Map<Object, JSONObject> m = new LinkedHashMap<>();
        for (JSONObject r : rows) {
            JSONObject g = m.computeIfAbsent(r.get("store_id"), k -> obj("seqid", k, "store_name", r.get("shop_name"), "list", new JSONArray()));
            g.getJSONArray("list").add(r);
            g.put("allFee", r2(g.getDoubleValue("allFee") + r.getDoubleValue("calculate")));
        }
        return new JSONArray(new ArrayList<>(m.values()));
    }

    // ---- orders and payment ----

    /** The rows an order is made of: the quick order's rows, or the user's cart rows named in card_ids. */
    private List<JSONObject> chosen(JSONObject u, Map<String, String> p) {
        int kind = i(p, "stype"), uid = uid(u);
        String q = s(p, "quick_order_no");
        if (!q.isEmpty() && carts.stream().noneMatch(r -> r.getIntValue("userid") == uid && q.equals(r.getString("quick_order_no"))))
            throw err("快速下单不存在");
        if (kind == 0 && "1".equals(s(p, "order_type")))
            return carts.stream().filter(r -> r.getIntValue("userid") == uid && !q.isEmpty() && q.equals(r.getString("quick_order_no"))).collect(Collectors.toList());
        List<String> ids = list(s(p, "card_ids"));
        return cartRows(u, kind, r -> ids.contains(r.getString("seqid")));
    }

    private Object initorder(Map<String, String> p) {
        List<JSONObject> rows = chosen(user(p), p);
        if (rows.isEmpty()) throw err("没有可下单的商品");
        if (i(p, "stype") == 1) return group(rows);
        return obj("expFee", cfg.getDoubleValue("expFee"), "stores", group(rows));
    }

    private double invFee(double fee) {
        if (fee <= 0) throw err("发票金额有误");
        return r2(fee * cfg.getDoubleValue("invRate"));
    }

    private Object createorder(Map<String, String> p) {
        JSONObject u = user(p);
        int kind = i(p, "stype");
        List<JSONObject> rows = chosen(u, p);
        if (rows.isEmpty()) throw err("订单商品不存在或已下单");
        boolean self = "1".equals(s(p, "tpr"));
        JSONObject a = self ? null : byId(myaddress(u), i(p, "addr_id"), "请选择收货地址");
        List<JSONObject> taken = new ArrayList<>();
        try {
            for (JSONObject r : rows) { stock(r, -1); taken.add(r); }
        } catch (Fail f) {
            for (JSONObject r : taken) stock(r, 1);
            throw f;
        }
        carts.removeAll(rows);
        String no = tradeNo(), time = now();
        double goods = r2(rows.stream().mapToDouble(r -> r.getDoubleValue("calculate")).sum());
        double inv = "1".equals(s(p, "is_askinv")) ? invFee(goods) : 0, exp = kind == 0 && !self ? cfg.getDoubleValue("expFee") : 0;
        String addr = self ? "自提" : a.getString("pname") + a.getString("cname") + a.getString("dname") + a.getString("address") + " " + a.getString("get_name") + " " + a.getString("phone");
        JSONArray subs = new JSONArray();
        for (JSONObject r : rows) {
            JSONObject sub = obj("out_trade_no", no, "s_out_trade_no", no + "-" + (subs.size() + 1), "createtime", time, "state", 0);
            r.forEach(sub::putIfAbsent);
            sub.put("seqid", id());
            subs.add(sub);
        }
        // Textile orders keep the goods in total_fee and the sum to pay in v_m_calculate; the clothes screens pay total_fee.
        orders.add(obj("seqid", id(), "userid", uid(u), "kind", kind, "out_trade_no", no, "createtime", time, "updatetime", time,
                "get_name", self ? u.get("nick_name") : a.get("get_name"), "exp_address", addr, "expAddress", addr, "pay_state", 0, "pay_type", 0,
                "clear_type", 0, "sys_state", 0, "to_pay_for", 0, "order_type", kind == 0 && "1".equals(s(p, "order_type")) ? 1 : 0,
                "is_askinv", inv > 0 ? 1 : 0, "tpr", self ? 1 : 0, "remark", s(p, "remark"), "inv_fee", inv, "express_fee", exp,
                "total_fee", kind == 0 ? goods : r2(goods + inv + exp), "v_m_calculate", r2(goods + inv + exp), "transaction_id", null, "ssorders", subs));
        okMsg = "下单成功";
        return no;
    }

    /** Takes (sign -1) or gives back (+1) the stock a cart row or sub-order stands for. */
    private void stock(JSONObject r, int sign) {
        if (r.getIntValue("kind") == 1) {
            List<JSONObject> vars = variants(cloth(r.getIntValue("pro_id")), r.getIntValue("vs_id"), r.getString("color_v"));
            int n = r.getIntValue("per");
            for (JSONObject v : vars) if (sign < 0 && v.getIntValue("branch_invs") < n) throw err("库存不足：" + r.getString("pro_name"));
            for (JSONObject v : vars) v.put("branch_invs", v.getIntValue("branch_invs") + sign * n);
        } else if (!r.getString("quick_order_no").isEmpty()) {
            // quick orders are cut to measure
        } else if (r.getIntValue("order_type") == 0) {
            JSONObject f = fzhi(r.getIntValue("pro_id"));
            JSONArray rolls = byId(objs(f.getJSONArray("crockList")), r.getIntValue("crock_id"), "所选卷不存在").getJSONArray("rolls");
            int n = r.getIntValue("roll_num");
            if (sign < 0 && rolls.getDoubleValue(n) <= 0) throw err("该卷已售出：" + r.getString("pro_name") + " " + r.getString("crock_v"));
            rolls.set(n, sign < 0 ? 0 : r.get("v_roll_length"));
        } else {
            JSONObject fc = fzhi(r.getIntValue("pro_id")).getJSONObject("freeConfig");
            double raw = r.getDoubleValue("r_length");
            if (sign < 0 && fc.getDoubleValue("limit_len") < raw) throw err("下单超过库存：" + r.getString("pro_name"));
            fc.put("limit_len", fc.getDoubleValue("limit_len") + sign * raw);
        }
    }

    private Object initpay(Map<String, String> p) {
        JSONObject u = user(p), o = order(u, s(p, "out_trade_no"), i(p, "stype"));
        return pick(o, "out_trade_no", "inv_fee", "v_m_calculate", "total_fee", "express_fee", "exp_address", "createtime").fluentPut("user_fee", r2(u.getDoubleValue("balance")));
    }

    private Object pay(Map<String, String> p) {
        JSONObject u = user(p);
        String src = s(p, "pay_source");
        if ("1".equals(s(p, "order_type"))) {
            double fee;
            try { fee = r2(Double.parseDouble(s(p, "recharge_fee"))); } catch (NumberFormatException e) { fee = 0; }
            if (fee <= 0) throw err("请输入正确的充值金额");
            if (!src.equals("wx") && !src.equals("ali")) throw err("请选择支付方式");
            return trade(u, "R" + tradeNo(), fee, src, "账户充值");
        }
        JSONObject o = order(u, s(p, "out_trade_no"), -1);
        if (o.getIntValue("pay_state") == 1) throw err("订单已支付");
        if (o.getIntValue("sys_state") > 2) throw err("订单已取消");
        double amount = o.getDoubleValue(o.getIntValue("kind") == 0 ? "v_m_calculate" : "total_fee");
        if (src.equals("wx") || src.equals("ali")) return trade(u, o.getString("out_trade_no"), amount, src, "订单支付");
        if (!src.equals("wf")) throw err("请选择支付方式");
        if (!u.getString("paypwd").equals(s(p, "pay_pwd"))) throw err("支付密码错误");
        if (u.getDoubleValue("balance") < amount) throw err("余额不足");
        u.put("balance", r2(u.getDoubleValue("balance") - amount));
        o.putAll(obj("pay_state", 1, "sys_state", 1, "pay_type", 3, "clear_type", i(p, "clear_type"), "updatetime", now()));
        for (JSONObject sub : objs(o.getJSONArray("ssorders"))) {
            JSONObject prod = sub.getIntValue("kind") == 1 ? cloth(sub.getIntValue("pro_id")) : fzhi(sub.getIntValue("pro_id"));
            prod.put("hot_nums", prod.getIntValue("hot_nums") + Math.max(1, sub.getIntValue("buy_count")));
        }
        record(u, o.getString("out_trade_no"), amount, o.getIntValue("kind") == 0 ? 0 : 3, "订单支付", 1, 3);
        okMsg = "支付成功";
        return null;
    }

    /** Records a WeChat/Alipay trade (it stays unpaid: no pay SDK confirms it here) and returns what the pay SDK takes. */
    private String trade(JSONObject u, String no, double fee, String src, String subject) {
        trades.add(obj("userid", uid(u), "out_trade_no", no, "fee", fee, "pay_source", src, "pay_state", 0, "createtime", now()));
        String nonce = Long.toHexString(random.nextLong()), stamp = String.valueOf(System.currentTimeMillis() / 1000);
        // A real Alipay app-pay order string carries out_trade_no, total_amount and subject inside
        // a biz_content parameter and is signed with the merchant's RSA key over all the sorted
        // parameters; here they are top-level fields and sign is only an MD5 of trade number,
        // amount and nonce.
        if (src.equals("ali"))
            return "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + money(fee) + "&subject=" + subject
                    + "&timestamp=" + stamp + "&sign=" + md5(no + money(fee) + nonce);
        // In WeChat Pay, prepayid comes from WeChat's unified order call and sign is computed over
        // all the sorted parameters with the merchant's API key; here prepayid is the trade number
        // itself and sign is the upper-case MD5 of trade number, amount and nonce.
        return obj("appid", "standin", "partnerid", "standin", "prepayid", no, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", stamp,
                "sign", md5(no + money(fee) + nonce).toUpperCase()).toJSONString();
    }

    private Object orders(Map<String, String> p) {
        int uid = uid(user(p)), kind = i(p, "stype"), t = i(p, "ordertype");
        return page(newest(orders, o -> {
            int ps = o.getIntValue("pay_state"), ss = o.getIntValue("sys_state");
            return o.getIntValue("userid") == uid && o.getIntValue("kind") == kind && (t == 1 ? ps == 0 && ss == 0 : t == 2 ? ps == 1 && ss <= 1
                    : t == 3 ? ss == 2 : t != 4 || o.getIntValue("order_type") == 1);
        }), i(p, "currpage"));
    }

    private JSONObject order(JSONObject u, String no, int kind) {
        return orders.stream().filter(o -> o.getIntValue("userid") == uid(u) && (kind < 0 || o.getIntValue("kind") == kind) && o.getString("out_trade_no").equals(no))
                .findFirst().orElseThrow(() -> err("订单不存在"));
    }

    private Object cancel(Map<String, String> p) {
        JSONObject u = user(p), o = order(u, s(p, "out_trade_no"), i(p, "stype"));
        if (s(p, "apply_reason").isEmpty()) throw err("请填写申请理由");
        if (o.getIntValue("pay_state") != 1 || o.getIntValue("sys_state") > 2) throw err("该订单不能取消");
        o.putAll(obj("sys_state", 5, "apply_reason", s(p, "apply_reason"), "updatetime", now()));
        for (JSONObject sub : objs(o.getJSONArray("ssorders"))) stock(sub, 1);
        if (o.getIntValue("pay_type") == 3) {
            double amount = o.getDoubleValue(o.getIntValue("kind") == 0 ? "v_m_calculate" : "total_fee");
            u.put("balance", r2(u.getDoubleValue("balance") + amount));
            record(u, o.getString("out_trade_no"), amount, o.getIntValue("kind") == 0 ? 0 : 3, "订单取消退款", 0, 3);
        }
        okMsg = "取消成功，款项已退回余额";
        return null;
    }

    private void record(JSONObject u, String no, double fee, int orderType, String desc, int inState, int method) {
        wallet.add(obj("seqid", id(), "userid", uid(u), "out_trade_no", no, "fee", fee, "order_type", orderType, "pay_desc", desc,
                "in_state", inState, "pay_method", method, "pay_state", 1, "createtime", now(), "updatetime", now()));
    }

    // ---- addresses, custom-made ----

    private List<JSONObject> myaddress(JSONObject u) {
        return addrs.stream().filter(a -> a.getIntValue("userid") == uid(u)).collect(Collectors.toList());
    }

    private Object updateaddr(Map<String, String> p) {
        JSONObject u = user(p);
        List<JSONObject> mine = myaddress(u);
        int t = i(p, "stype");
        JSONObject a = mine.stream().filter(x -> x.getIntValue("seqid") == i(p, "add_id")).findFirst().orElse(null);
        if (t == 0) a = obj("seqid", id(), "userid", uid(u), "fixed_tel", "", "stype", mine.isEmpty() ? 1 : 0);
        else if (a == null) throw err("地址不存在");
        if (t <= 1) {
            if (s(p, "get_name").isEmpty()) throw err("请填写收货人");
            if (!s(p, "phone").matches("\\d{11,}")) throw err("手机号格式不正确");
            if (s(p, "address").length() < 5) throw err("详细地址至少5个字");
            JSONObject v = obj("get_name", s(p, "get_name"), "phone", s(p, "phone"), "address", s(p, "address"));
            String[] lv = {"province", "city", "area"}, names = {"pname", "cname", "dname"};
            for (int k = 0; k < 3; k++)
                v.fluentPut(lv[k], i(p, lv[k])).put(names[k], byId(objs(seed.getJSONArray("regions")), i(p, lv[k]), "请选择所在地区").get("name"));
            a.putAll(v);
            if (t == 0) addrs.add(a);
            okMsg = "保存成功";
        } else if (t == 2) {
            for (JSONObject x : mine) x.put("stype", x == a ? 1 : 0);
            okMsg = "设置成功";
        } else if (t == 3) {
            addrs.remove(a);
            mine.remove(a);
            if (a.getIntValue("stype") == 1 && !mine.isEmpty()) mine.get(0).put("stype", 1);
            okMsg = "删除成功";
        } else throw err("操作类型错误");
        return null;
    }

    private Object uploadcolor(Map<String, String> p, Map<String, byte[]> files) {
        JSONObject u = user(p);
        byte[] b = files.get("file");
        if (b == null || b.length == 0) throw err("请选择要上传的图片");
        String name = uid(u) + "_" + id() + ".jpg";
        uploads.put(name, b);
        okMsg = "上传成功";
        return base + "upload/" + name;
    }

    private Object createaskbook(Map<String, String> p) {
        JSONObject u = user(p);
        List<String> ids = list(s(p, "store_ids")), colors = list(s(p, "color_temps")), lens = list(s(p, "roll_lengths")),
                ends = list(s(p, "end_months")), descs = list(s(p, "made_descs"));
        if (ids.isEmpty() || colors.size() != ids.size() || lens.size() != ids.size() || ends.size() != ids.size() || descs.size() != ids.size())
            throw err("没有清单可以提交");
        List<JSONObject> made = new ArrayList<>();
        for (int k = 0; k < ids.size(); k++) {
            JSONObject st = store(Integer.parseInt(ids.get(k)));
            if (st.getIntValue("askbook") != 1) throw err(st.getString("store_name") + "不接受定做");
            String c = colors.get(k);
            if (!c.startsWith(base + "upload/") || !uploads.containsKey(c.substring(c.lastIndexOf('/') + 1))) throw err("请先上传色样");
            if (!lens.get(k).matches("[1-9]\\d*")) throw err("定做米数有误");
            if (!ends.get(k).matches("(1[0-2]|[1-9])\\|([12]\\d|3[01]|[1-9])")) throw err("请选择交货日期");
            if (descs.get(k).isEmpty()) throw err("请填写定做要求");
            made.add(obj("seqid", id(), "userid", uid(u), "store_id", st.get("seqid"), "color_temp", c, "roll_length", Integer.parseInt(lens.get(k)),
                    "end_month", ends.get(k), "made_desc", descs.get(k), "createtime", now()));
        }
        askbooks.addAll(made);
        okMsg = "意向订单提交成功";
        return null;
    }

    // ---- lookups and helpers ----

    private JSONObject user(Map<String, String> p) {
        return users.stream().filter(u -> u.getString("seqid").equals(s(p, "user_id"))).findFirst().orElseThrow(() -> new Fail("1001", "请先登录"));
    }

    private JSONObject byPhone(String phone) {
        return users.stream().filter(u -> u.getString("phone").equals(phone)).findFirst().orElse(null);
    }

    private static JSONObject byId(List<JSONObject> l, int id, String missing) {
        return l.stream().filter(o -> o.getIntValue("seqid") == id).findFirst().orElseThrow(() -> err(missing));
    }

    private JSONObject store(int id) { return byId(stores, id, "店铺不存在"); }

    private JSONObject fzhi(int id) { return byId(fzhis, id, "该商品不存在或已下架"); }

    private JSONObject cloth(int id) { return byId(clothes, id, "该商品不存在或已下架"); }

    private static int uid(JSONObject u) { return u.getIntValue("seqid"); }

    /** The size variant vs of a clothes product, or for 一手 (HAND) every size of the colour. */
    private static List<JSONObject> variants(JSONObject c, int vs, String color) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject cs : objs(c.getJSONArray("colorSizes")))
            for (JSONObject v : objs(cs.getJSONArray("list")))
                if (vs == HAND ? cs.getString("color").equals(color) : v.getIntValue("seqid") == vs) l.add(v);
        return l;
    }

    private int twoOf(int third) {
        for (JSONObject c : objs(seed.getJSONArray("fzhiClasses")))
            for (JSONObject t : objs(c.getJSONArray("threeFzList"))) if (t.getIntValue("seqid") == third) return c.getIntValue("seqid");
        return 0;
    }

    private static List<JSONObject> goods(List<JSONObject> l, Predicate<JSONObject> f) {
        return l.stream().filter(f).map(o -> pick(o, GOODS)).collect(Collectors.toList());
    }

    private static List<JSONObject> newest(List<JSONObject> l, Predicate<JSONObject> f) {
        List<JSONObject> r = l.stream().filter(f).collect(Collectors.toList());
        Collections.reverse(r);
        return r;
    }

    private static <T> List<T> page(List<T> l, int page) {
        int from = Math.max(page - 1, 0) * PAGE;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + PAGE)));
    }

    /** A JSON object of the given key/value pairs, in order. */
    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int k = 0; k < kv.length; k += 2) o.put((String) kv[k], kv[k + 1]);
        return o;
    }

    private static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) if (src.containsKey(k)) o.put(k, src.get(k));
        return o;
    }

    private static List<JSONObject> objs(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : a) l.add((JSONObject) o);
        return l;
    }

    /** A JSON array text ("[3,7]") or a comma list ("3,7") as strings. */
    private static List<String> list(String v) {
        if (v.isEmpty()) return new ArrayList<>();
        if (!v.startsWith("[")) return new ArrayList<>(Arrays.asList(v.split("\\s*,\\s*")));
        return JSON.parseArray(v).stream().map(o -> String.valueOf(o).trim()).collect(Collectors.toList());
    }

    private static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    private static int i(Map<String, String> p, String k) { return (int) d(p, k); }

    private static double d(Map<String, String> p, String k) {
        try { return Double.parseDouble(s(p, k)); } catch (NumberFormatException e) { return 0; }
    }

    private int id() { return ++nextId; }

    private String tradeNo() { return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id(); }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private static double r2(double v) { return Math.round(v * 100) / 100.0; }

    private static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) p.put(URLDecoder.decode(kv.substring(0, e), UTF_8), URLDecoder.decode(kv.substring(e + 1), UTF_8));
        }
    }

    private static void multipart(byte[] body, String ct, Map<String, String> p, Map<String, byte[]> files) {
        String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!m.find()) continue;
            String data = part.substring(h + 4);
            byte[] b = (data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data).getBytes(ISO_8859_1);
            if (part.substring(0, h).contains("filename=")) files.put(m.group(1), b);
            else p.put(m.group(1), new String(b, UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    /** A 64x64 placeholder PNG of one light colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        int c = name.hashCode() & 0x7f7f7f | 0x808080, w = 64, line = 1 + w * 3;
        byte[] raw = new byte[w * line];
        for (int k = 0; k < raw.length; k++) {
            int x = k % line;
            raw[k] = x == 0 ? 0 : (byte) (c >> (8 * (2 - (x - 1) % 3)));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(), z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw); }
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(ISO_8859_1);
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
