// Stand-in for the app's trading server (not part of this project): the JSON endpoints. Each path
// of com.fenvolin.operate.constant.NetConstantValue maps to a handler that computes its answer
// from the request and the server's state; the answer is wrapped as {ret, response:{message,
// data}, benchmark}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.State.Account;
import stubserver.State.Fail;
import stubserver.State.Hang;
import stubserver.State.Order;
import stubserver.State.Ticket;
import stubserver.State.User;

import static stubserver.State.m;
import static stubserver.State.r2;

final class Api {

    interface H {
        JsonElement run(Call c);
    }

    final class Call {
        final JsonObject p;
        final String base, token;
        final long now = System.currentTimeMillis();
        User u;
        String msg = "success";
        int ret;

        Call(JsonObject p, String base) {
            this.p = p;
            this.base = base;
            token = s("token");
        }

        String s(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                throw new Fail(-1, "参数错误: " + k);
            }
        }

        int i(String k, int def) {
            return s(k).isEmpty() ? def : (int) d(k);
        }

        Market.App app() {
            Market.App a = market.apps.get(s("app_id").isEmpty() ? "5" : s("app_id"));
            need(a != null, "没有这个商城");
            return a;
        }

        Account acct() {
            return state.account(u, app().id, now);
        }

        String img(String name) {
            return base + "web/img/" + name + ".png";
        }

        /** Answers data null with the given message. */
        JsonElement ok(String message) {
            msg = message;
            return null;
        }
    }

    private final Market market;
    private final State state;
    private final Map<String, H> publicRoutes = new HashMap<>(), userRoutes = new HashMap<>();
    private final Map<String, String> payinfo = new HashMap<>();
    private final Map<String, int[]> votes = new HashMap<>();

    Api(Market market, State state) {
        this.market = market;
        this.state = state;
        users();
        bank();
        money();
        content();
        goods();
        trading();
        rewards();
        delivery();
        follow();
    }

    /** The answer to a call, or null for an unknown path. */
    JsonObject call(String path, JsonObject p, String base) {
        long start = System.nanoTime();
        Call c = new Call(p, base);
        if (path.equals("api/token"))
            return o("ret", 0, "response", o("token", state.token(), "uid", "0", "validtime", c.now / 1000 + 7200), "benchmark", 0);
        H h = userRoutes.get(path);
        boolean needsUser = h != null;
        if (h == null) h = publicRoutes.get(path);
        if (h == null) return null;
        c.u = state.sessions.get(c.token);
        if (needsUser && c.u == null) return TradeServer.envelope(-100, "请先登录", null, 0);
        try {
            JsonElement data = h.run(c);
            return TradeServer.envelope(c.ret, c.msg, data, (System.nanoTime() - start) / 1_000_000);
        } catch (Fail f) {
            return TradeServer.envelope(f.ret, f.getMessage(), null, (System.nanoTime() - start) / 1_000_000);
        }
    }

    private void pub(String path, H h) {
        publicRoutes.put("api/" + path, h);
    }

    private void user(String path, H h) {
        userRoutes.put("api/" + path, h);
    }

    static void need(boolean ok, String message) {
        if (!ok) throw new Fail(-1, message);
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (!(v instanceof Collection)) return new JsonPrimitive(v.toString());
        JsonArray a = new JsonArray();
        for (Object x : (Collection<?>) v) a.add(json(x));
        return a;
    }

    static JsonObject list(Collection<?> items) {
        return o("list", items);
    }

    static <T> List<Object> map(Collection<T> items, Predicate<? super T> keep, Function<? super T, ?> f) {
        return items.stream().filter(keep).map(f).collect(Collectors.toList());
    }

    /** A page of `all` (keys page / page_count); data is null for an empty page after the first. */
    static JsonObject paged(Call c, List<?> all, String sizeKey) {
        int page = Math.max(1, c.i("page", 1)), size = Math.max(1, c.i(sizeKey, 20));
        List<?> items = State.page(all, page, size);
        return page > 1 && items.isEmpty() ? null : o("list", items, "page", page, "page_count", size);
    }

    static String whole(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : m(v);
    }

    /** True if version a is after b, comparing the dotted numbers in turn ("1.10" after "1.9"). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d > 0;
        }
        return false;
    }

    private static int part(String[] v, int i) {
        String digits = i < v.length ? v[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    static String str(long v) {
        return String.valueOf(v);
    }

    // ---- lookups ----

    private Market.Goods goods(Call c) {
        Market.Goods g = market.goods.get(c.s("goods_id"));
        need(g != null, "商品不存在");
        return g;
    }

    private Market.Product product(Call c) {
        Market.Product p = market.products.get(c.s("pro_code"));
        need(p != null, "产品不存在");
        return p;
    }

    private Order myOrder(Call c) {
        for (Order o : state.orders) if (str(o.id).equals(c.s("order_id")) && o.u == c.u) return o;
        throw new Fail(-1, "订单不存在");
    }

    private Hang myHang(Call c) {
        for (Hang h : state.hangs) if (str(h.id).equals(c.s("id")) && h.u == c.u && h.status == 0) return h;
        throw new Fail(-1, "挂单不存在或已结束");
    }

    /** Orders of an app (of one user when u != null), newest first. */
    private List<Order> orders(String appId, User u, boolean open) {
        List<Order> out = state.orders.stream().filter(o -> o.g.p.app.id.equals(appId) && (u == null || o.u == u) && o.open == open)
                .collect(Collectors.toList());
        Collections.reverse(out);
        return out;
    }

    // ---- views of state ----

    private JsonObject ticket(Ticket t, Call c) {
        Market.Goods g = t.goods.get(0);
        List<Object> ids = map(t.goods, x -> true, x -> x.id), codes = map(t.goods, x -> true, x -> x.p.code);
        return o("id", str(t.id), "app_id", g.p.app.id, "ticket_name", t.name, "sum", whole(t.money), "money", (int) t.money,
                "type", status(t, c.now), "ticket_type", t.novice ? "1" : "2",
                "add_date", State.date(t.added), "end_date", State.date(t.expires), "time_limit", State.date(t.expires),
                "goods_id", Integer.parseInt(g.id), "pro_code", g.p.code, "goods_id_list", ids,
                "pro_code_list", new ArrayList<>(new java.util.LinkedHashSet<>(codes)),
                "target_profit", str(g.noviceTp), "stop_loss", str(g.maxSl), "is_fixed", "1",
                "title_name", whole(t.money) + "元" + t.name, "des", "可买" + g.p.name + "等" + whole(t.money) + "元一手的商品",
                "title_info", "有效期至" + State.date(t.expires), "title_type", "1", "count_down", "0");
    }

    /** 1 usable, 2 used, 3 expired. */
    private static String status(Ticket t, long now) {
        return t.used ? "2" : t.expires <= now ? "3" : "1";
    }

    private JsonObject hold(Order o) {
        Market.Product p = o.g.p;
        return o("order_id", str(o.id), "goods_id", o.g.id, "pro_code", p.code, "pro_name", p.name,
                "pro_amount", o.g.lot, "pro_unit", p.unit, "amount", o.amount, "build_price", o.buildPrice,
                "build_datetime", State.time(o.buildTime), "k_amount", o.g.k, "trade_type", o.tradeType, "buy_type", o.buyType,
                "use_ticket", o.useTicket, "trade_deposit", o.deposit, "trade_fee", o.fee, "target_profit", str(o.tp),
                "stop_loss", str(o.sl), "target_profit_money", m(State.tpMoney(o)), "stop_loss_money", m(State.slMoney(o)),
                "deferred", o.deferred, "price_end_lastday", p.lastClose, "latest_price", p.price, "app_id", p.app.id,
                "max_target_profit", o.g.maxTp, "max_stop_loss", o.g.maxSl);
    }

    private JsonObject history(Order o) {
        return o("order_id", str(o.id), "product_name", o.g.p.name, "product_weight", o.g.lot + o.g.p.unit,
                "amount", o.amount, "build_price", o.buildPrice, "build_time", State.time(o.buildTime), "liqui_price", o.closePrice,
                "liqui_time", State.time(o.closeTime), "liqui_type", o.liquiType, "buy_type", o.buyType, "trade_type", o.tradeType,
                "use_ticket", o.useTicket, "trade_deposit", m(o.deposit), "trade_fee", m(o.fee), "deferred_money", m(o.deferredMoney),
                "pro_loss", m(o.pl), "actual_pro_loss", m(o.pl - o.fee - o.deferredMoney),
                "target_profit_money", m(State.tpMoney(o)), "stop_loss_money", m(State.slMoney(o)));
    }

    private JsonObject hang(Hang h) {
        return o("id", str(h.id), "add_time", State.time(h.added), "amount", h.amount, "buy_type", 0,
                "float_point", "0.0", "latest_price", h.g.p.price, "price", h.price, "pro_code", h.g.p.code,
                "pro_name", h.g.p.name, "pro_amount", h.g.lot, "pro_unit", h.g.p.unit, "trade_deposit", r2(h.g.unitPrice * h.amount),
                "trade_fee", r2(h.g.fee * h.amount), "trade_type", h.tradeType, "goods_id", h.g.id, "use_ticket", h.useTicket,
                "stop_profit", str(h.tp), "stop_loss", str(h.sl), "max_target_profit", h.g.maxTp, "max_stop_loss", h.g.maxSl,
                "deferred", h.deferred, "app_id", h.g.p.app.id, "status", h.status, "status_desc", h.statusDesc);
    }

    /** A trader's figures in an app from closed orders: profit, deposit, last-7-days profit, win streak, profit %. */
    private double[] stats(User u, String appId, long now) {
        double pl = 0, deposit = 0, week = 0, streak = 0;
        boolean streakOpen = true;
        for (Order o : orders(appId, u, false)) {
            pl = r2(pl + o.pl); // in whole cents, whatever the order
            deposit += o.deposit;
            if (o.closeTime > now - 7 * State.DAY) week += o.pl;
            streakOpen &= o.pl > 0;
            if (streakOpen) streak++;
        }
        return new double[]{pl, deposit, week, streak, deposit > 0 ? r2(pl / deposit * 100) : 0};
    }

    /** Users whose figure `which` (0 profit, 1 deposit) is positive, best profit % first. */
    private Map<User, double[]> traders(String appId, long now, int which) {
        Map<User, double[]> all = new HashMap<>(), out = new LinkedHashMap<>();
        for (User u : state.users.values()) all.put(u, stats(u, appId, now));
        all.entrySet().stream().filter(e -> e.getValue()[which] > 0).sorted(Comparator.comparingDouble(e -> -e.getValue()[4]))
                .forEach(e -> out.put(e.getKey(), e.getValue()));
        return out;
    }

    /** A new session for the user: LoginData with the token and the usable novice ticket. */
    private JsonObject login(Call c, User u) {
        String token = state.token();
        state.sessions.put(token, u);
        List<Ticket> novice = state.usable(state.account(u, c.app().id, c.now), null, true, c.now);
        c.msg = "登录成功";
        return o("token", token, "user_id", str(u.id), "mobile", u.mobile, "nickname", u.nickname,
                "count_subject", "0", "ticket_info", novice.isEmpty() ? null : ticket(novice.get(0), c));
    }

    // ---- the routes ----

    private void users() {
        H init = c -> o("trade", "on", "metal", "on", "moni", "on", "buy_ident", 1);
        pub("app/init", init);
        pub("app/switch", init);
        pub("app/version", c -> {
            String mine = c.s("version").isEmpty() ? "1.0" : c.s("version"), latest = System.getProperty("invest.latest.version", "");
            if (!newer(latest, mine)) return o("version", mine, "url", "", "content", "当前已是最新版本", "is_update", 0);
            return o("version", latest, "url", c.base + "app/invest-" + latest + ".apk", "content", "新版本 " + latest + " 已发布（当前 " + mine + "）", "is_update", 0);
        });
        pub("app/msa", c -> null);
        pub("app/list", c -> list(map(market.apps.values(), a -> true, a -> o("app_id", a.id, "name", a.name,
                "remark", a.products.stream().map(p -> p.name).collect(Collectors.joining("、"))))));
        pub("index/activity", c -> o("open", o("imei_switch", false, "boot_page", true, "jump_login", false),
                "start_img", c.img("start") + "?w=" + c.i("start_imgw", 720) + "&h=" + c.i("start_imgh", 1280),
                "img", c.img("activity"), "s_img", c.img("activity_small"), "url", c.base + "web/task?intent_type=4"));
        pub("index/login", c -> {
            Account a = c.u == null ? null : c.acct();
            if (a != null && !a.signedDay.equals(State.date(c.now))) {
                a.signedDay = State.date(c.now);
                state.points(a, 10, "每日登录", c.now);
            }
            return null;
        });
        pub("index/new_user_win", c -> {
            List<Ticket> t = c.u == null || c.u.winShown ? Collections.emptyList() : state.usable(c.acct(), null, true, c.now);
            if (t.isEmpty()) return null;
            c.u.winShown = true;
            return o("money", whole(t.get(0).money), "des", "新用户专享" + t.get(0).name,
                    "list", Collections.singletonList(o("name", (int) t.get(0).money, "act_value", t.size())));
        });
        pub("user/code", c -> {
            state.sendCode("reg:" + c.s("mobile"), c.s("mobile"));
            return c.ok("验证码已发送");
        });
        pub("user/register", c -> {
            String mobile = c.s("mobile"), pwd = c.s("trade_password");
            need(!state.users.containsKey(mobile), "该手机号已注册");
            need(pwd.length() >= 6, "密码至少6位");
            state.checkCode("reg:" + mobile, c.s("code"));
            User u = new User();
            u.id = state.id();
            u.mobile = mobile;
            u.password = pwd;
            u.nickname = "用户" + mobile.substring(7);
            state.users.put(mobile, u);
            return login(c, u);
        });
        pub("user/login", c -> {
            User u = state.users.get(c.s("mobile"));
            need(u != null && u.password.equals(c.s("password")), "手机号或密码错误");
            return login(c, u);
        });
        user("user/logout", c -> {
            state.sessions.remove(c.token);
            return null;
        });
        pub("user/reset_pwd_code", c -> {
            need(state.users.containsKey(c.s("mobile")), "该手机号未注册");
            state.sendCode("reset:" + c.s("mobile"), c.s("mobile"));
            return null;
        });
        pub("user/reset_pwd", c -> {
            User u = state.users.get(c.s("mobile"));
            need(u != null, "该手机号未注册");
            need(c.s("password").length() >= 6, "密码至少6位");
            state.checkCode("reset:" + u.mobile, c.s("code"));
            u.password = c.s("password");
            state.sessions.values().removeIf(x -> x == u);
            return c.ok("密码已重置");
        });
        user("user/nickname", c -> {
            need(!c.s("nickname").isEmpty(), "昵称不能为空");
            c.u.nickname = c.s("nickname");
            return null;
        });
        user("user/head", c -> o("head_img", c.img("head" + c.u.id)));
        user("user/update_pwd", c -> {
            need(c.u.password.equals(c.s("password")), "原密码错误");
            need(c.s("new_password").length() >= 6, "密码至少6位");
            c.u.password = c.s("new_password");
            state.sessions.values().removeIf(x -> x == c.u);
            return null;
        });
        user("user/reset_trade_pwd_code", c -> {
            state.sendCode("trade:" + c.u.mobile, c.u.mobile);
            return null;
        });
        user("user/reset_trade_pwd", c -> {
            state.checkCode("trade:" + c.u.mobile, c.s("code"));
            need(c.s("password").length() >= 6, "密码至少6位");
            c.u.password = c.s("password");
            return null;
        });
        user("user/im", c -> o("account", "zt" + c.u.id, "nickname", c.u.nickname));
        user("user/real_name", c -> c.u.realName == null ? null : o("real_name", c.u.realName, "id_card", c.u.idCard));
        user("user/set_real_name", c -> {
            need(!c.s("real_name").isEmpty() && c.s("id_card").matches("\\d{17}[\\dXx]|\\d{15}"), "请填写正确的姓名和身份证号");
            need(c.s("bank_card").matches("\\d{12,19}"), "银行卡号错误");
            c.u.realName = c.s("real_name");
            c.u.idCard = c.s("id_card");
            State.Card k = new State.Card();
            k.id = state.id();
            k.bankName = c.s("bank_name");
            k.cardNo = c.s("bank_card");
            k.mobile = c.s("bank_mobile");
            k.province = c.s("province");
            k.city = c.s("city");
            c.u.cards.add(k);
            return o("real_name", c.u.realName, "id_card", c.u.idCard, "card_user_name", c.u.realName, "card_no", c.s("bank_card"),
                    "bank_name", c.s("bank_name"), "bank_mobile", c.s("bank_mobile"), "province", c.s("province"), "city", c.s("city"));
        });
        pub("user/welfare", c -> {
            Account a = c.u == null ? null : c.acct();
            long up = c.app().products.stream().filter(p -> p.price >= p.lastClose).count();
            return list(Arrays.asList(
                    o("type", 1, "images", c.img("welfare1"), "content_one", "注册有礼", "content_two",
                            "送" + whole(c.app().products.get(0).goods.get(0).unitPrice) + "元体验券",
                            "content_three", a == null ? "未注册" : "已领取", "content_four", a == null ? "去注册" : "去使用"),
                    o("type", 2, "images", c.img("welfare2"), "content_one", "账户余额", "content_two", a == null ? "--" : m(a.balance) + "元",
                            "content_three", "充值后即可交易", "content_four", "去充值"),
                    o("type", 3, "images", c.img("welfare3"), "content_one", "今日行情",
                            "content_two", up + "涨" + (c.app().products.size() - up) + "跌", "content_three", "实时报价", "content_four", "看行情"),
                    o("type", 5, "images", c.img("welfare5"), "content_one", "积分商城", "content_two", a == null ? "--" : a.points + "积分",
                            "content_three", "积分兑换代金券", "content_four", "去兑换")));
        });
        pub("content/about", c -> o("content", "<p>" + c.app().name + "：" + c.app().products.size() + "个商品，全天交易。</p>"));
        user("share/info", c -> o("title", c.app().name, "content", c.u.nickname + "邀请你来" + c.app().name,
                "url", c.base + "web/about?", "img", c.img("share")));
        user("share/result", c -> null);
    }

    private void bank() {
        user("bank/real_name", c -> {
            if (c.u.cards.isEmpty()) return null;
            State.Card k = c.u.cards.get(0);
            return o("card_user_name", c.u.realName, "card_no", k.cardNo, "bank_mobile", k.mobile, "bank_name", k.bankName,
                    "province", k.province, "city", k.city);
        });
        user("bank/my_cards", c -> {
            if (c.u.cards.isEmpty()) return c.ok("请先绑定银行卡");
            c.msg = "快捷支付需输入发送到银行预留手机号的验证码";
            return list(map(c.u.cards, k -> true, k -> o("card_id", c.u.idCard, "card_user_name", c.u.realName,
                    "bank_name", k.bankName, "card_no", k.cardNo, "bank_mobile", k.mobile)));
        });
        pub("bank/list", c -> {
            List<String> banks = Arrays.asList("中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行", "交通银行");
            return list(map(banks, b -> true, b -> o("bank_id", str(banks.indexOf(b) + 1), "name", b)));
        });
        user("bank/cities", c -> {
            List<String[]> geo = Arrays.asList(new String[]{"北京市", "北京市"}, new String[]{"上海市", "上海市"},
                    new String[]{"广东省", "广州市", "深圳市", "珠海市"}, new String[]{"浙江省", "杭州市", "宁波市"},
                    new String[]{"山西省", "太原市", "大同市"});
            return list(map(geo, p -> true, p -> o("name", p[0],
                    "city", map(Arrays.asList(p).subList(1, p.length), x -> true, x -> o("name", x)))));
        });
        user("bank/sms", c -> {
            String mobile = c.s("mobile").isEmpty() ? c.u.mobile : c.s("mobile"), info = "P" + state.id();
            state.sendCode("bank:" + info, mobile);
            payinfo.put(info, mobile);
            return o("payinfo", info);
        });
        user("bank/bind", c -> {
            String info = c.s("payinfo");
            need(payinfo.containsKey(info), "请先获取验证码");
            need(c.s("card_no").matches("\\d{12,19}"), "银行卡号错误");
            need(c.u.realName != null, "请先实名认证");
            state.checkCode("bank:" + info, c.s("sms_code"));
            State.Card k = new State.Card();
            k.id = state.id();
            k.bankName = c.s("bank_name");
            k.cardNo = c.s("card_no");
            k.mobile = payinfo.remove(info);
            k.province = c.s("province");
            k.city = c.s("city");
            c.u.cards.add(k);
            c.msg = "绑定成功";
            return o("card_id", str(k.id));
        });
        user("bank/unbind_code", c -> {
            state.sendCode("unbind:" + c.u.mobile, c.s("mobile").isEmpty() ? c.u.mobile : c.s("mobile"));
            return null;
        });
        user("bank/unbind", c -> {
            state.checkCode("unbind:" + c.u.mobile, c.s("sms_code"));
            c.u.cards.clear();
            c.u.realName = c.u.idCard = null;
            return c.ok("解绑成功");
        });
        user("bank/unbind_card", c -> {
            need(c.u.cards.removeIf(k -> str(k.id).equals(c.s("card_id"))), "银行卡不存在");
            return null;
        });
    }

    private void money() {
        user("account/info", c -> {
            Account a = c.acct();
            Map<String, Integer> groups = new LinkedHashMap<>();
            for (Ticket t : state.usable(a, null, false, c.now))
                groups.merge(t.goods.stream().map(g -> g.id).collect(Collectors.joining(",")), 1, Integer::sum);
            List<Object> tickets = map(groups.entrySet(), e -> true,
                    e -> o("count", e.getValue(), "goods_id", Arrays.asList(e.getKey().split(",")), "new_ticket", false));
            List<Ticket> novice = state.usable(a, null, true, c.now);
            if (!novice.isEmpty())
                tickets.add(o("count", novice.size(), "goods_id", map(novice.get(0).goods, g -> true, g -> g.id), "new_ticket", true));
            int level = State.level(a);
            return o("available_balance", m(a.balance), "total_balance", m(a.balance), "ticket", tickets,
                    "level", str(level), "integral", str(a.points), "exp", str(a.exp),
                    "upgrade_exp", str(level >= 9 ? 0 : level * 100 - a.exp), "head_img", c.img("head" + c.u.id),
                    "allow_buy", c.u.allowBuy, "nickname", c.u.nickname, "mobile", c.u.mobile);
        });
        user("account/money_log", c -> paged(c, map(c.acct().money, x -> true, x -> o("id", str(x.id), "add_time", State.time(x.time),
                "type", x.type, "status_str", x.status, "income", x.type == 3 ? m(x.amount) : "0.00",
                "pay", x.type == 4 ? m(x.amount) : "0.00")), "page_count"));
        H recharge = c -> {
            double amount = c.d("amount");
            need(amount > 0, "请输入充值金额");
            if (!c.s("payinfo").isEmpty()) state.checkCode("bank:" + c.s("payinfo"), c.s("sms_code"));
            State.MoneyLog x = state.money(c.acct(), 3, r2(amount), "待支付", c.now);
            c.msg = "请在打开的页面完成支付";
            return o("type", "open_browser", "flag", "", "url", c.base + "web/pay?id=" + x.id);
        };
        user("account/recharge", recharge);
        user("account/jd_recharge", recharge);
        user("account/withdraw", c -> {
            double amount = c.d("amount");
            Account a = c.acct();
            need(c.u.password.equals(c.s("password")), "密码错误");
            need(amount > 0, "请输入提现金额");
            if (a.balance < amount) throw new Fail(-2, "余额不足，可提现" + m(a.balance) + "元");
            a.balance = r2(a.balance - amount);
            state.money(a, 4, r2(amount), "处理中", c.now);
            return c.ok("提现申请已提交");
        });
        pub("account/recharge_notice", c -> {
            List<Object> l = new ArrayList<>();
            for (User u : state.users.values())
                for (Account a : u.accounts.values())
                    l.addAll(map(a.money, x -> x.type == 3 && x.status.equals("已到账"),
                            x -> o("title", State.mask(u.mobile) + " 充值" + m(x.amount) + "元", "url", c.base + "web/recharge_tips?")));
            return list(l);
        });
        pub("account/recharge_options", c -> {
            List<Integer> values = Arrays.asList(100, 500, 1000, 5000, 10000);
            List<Object> amounts = map(values, v -> true, v -> o("amount", v, "coupon", 0, "default", v == 100 ? 1 : 0,
                    "payment", Arrays.asList("1", "2")));
            return o("amounts", amounts, "amounts_all", amounts, "payments", Arrays.asList(
                    o("type", 1, "title", "在线支付", "desc", "打开支付页面", "icon", c.img("pay1"), "recommend", "1",
                            "status", 1, "default", 1, "bind_card", 0),
                    o("type", 2, "title", "银行卡快捷支付", "desc", "短信验证", "icon", c.img("pay2"), "recommend", "0",
                            "status", 1, "default", 0, "bind_card", 1)),
                    "activities", Collections.emptyList(), "recharge_img", c.img("recharge"),
                    "recharge_imgs", Collections.singletonList(o("img", c.img("recharge"), "url", c.base + "web/recharge_tips?")),
                    "tips", "充值金额最低" + values.get(0) + "元", "ali_money", values.get(values.size() - 1));
        });
    }

    private void content() {
        pub("content/images", c -> {
            List<JsonObject> l = new ArrayList<>();
            if (c.s("type").equals("home_central_carousel")) {
                l.add(o("img", c.img("banner_novice"), "url", c.base + "web/novice?"));
                l.add(o("img", c.img("banner_task"), "url", c.base + "web/task?action=task"));
            } else if (c.s("type").equals("mission_center_rotation")) {
                l.add(o("img", c.img("banner_mission"), "url", c.base + "web/task?"));
            }
            return o("list", l, "login_top_rotation", o("s_img", c.img("login_small"), "img", c.img("login_top"),
                    "login_extend", "注册即送<font color='#FF9800'>新手体验券</font>",
                    "rechange_extend", "充值送代金券", "htop_img", c.img("mine_top")));
        });
        pub("content/notice", c -> {
            List<Object> l = map(c.app().products, p -> true, p -> o("title", p.name + "最新价" + p.price + "，"
                    + (p.price >= p.lastClose ? "上涨" : "下跌") + m(Math.abs(change(p))) + "%", "url", c.base + "web/goods_detail?pro_code=" + p.code));
            l.addAll(map(orders(c.app().id, null, false), o -> o.pl > 0,
                    o -> o("title", State.mask(o.u.mobile) + "交易" + o.g.p.name + "盈利" + m(o.pl) + "元", "url", "")));
            return list(l.subList(0, Math.min(10, l.size())));
        });
        pub("news/list", c -> {
            List<Market.Product> ps = new ArrayList<>(c.app().products);
            for (Market.Product p : market.products.values()) if (!ps.contains(p)) ps.add(p);
            return paged(c, map(ps, p -> true, p -> o("id", p.code,
                    "title", p.name + "今日" + (change(p) >= 0 ? "上涨" : "下跌") + m(Math.abs(change(p))) + "%",
                    "description", "最新价" + p.price + "，今开" + p.open + "，昨收" + p.lastClose + "，最高" + p.high + "，最低" + p.low,
                    "tag", "行情", "tag_color", change(p) >= 0 ? "#F02F47" : "#1DB46B", "add_name", p.app.name,
                    "add_time", str(p.updated / 1000), "data_type", "1", "up_percent", upPercent(p), "pro_name", p.name, "pro_code", p.code)),
                    "page_count");
        });
        pub("news/vote", c -> {
            Market.Product p = market.products.get(c.s("id"));
            need(p != null, "资讯不存在");
            int[] v = votes.computeIfAbsent(p.code, k -> new int[2]);
            v[c.s("vote").equals("2") ? 1 : 0]++;
            return o("up", v[0], "down", v[1], "up_percent", upPercent(p));
        });
        pub("live/list", c -> list(Collections.emptyList()));
        pub("live/guide", c -> null);
    }

    private static double change(Market.Product p) {
        return (p.price - p.lastClose) / p.lastClose * 100;
    }

    /** Share of bullish views: votes if any, else the long share of open positions (50 with none). */
    private int upPercent(Market.Product p) {
        int[] v = votes.get(p.code);
        if (v != null) return Math.round(100f * v[0] / (v[0] + v[1]));
        int up = 0, all = 0;
        for (Order o : state.orders)
            if (o.open && o.g.p == p) {
                all += o.amount;
                up += o.tradeType == 1 ? o.amount : 0;
            }
        return all == 0 ? 50 : Math.round(100f * up / all);
    }

    private void goods() {
        H list = c -> list(map(c.app().products, p -> true, market::group));
        pub("goods/list", list);
        pub("goods/market", list);
        user("goods/my_list", list);
        pub("goods/my_set", c -> c.ok(product(c).name + "已设置"));
        pub("goods/info", c -> market.group(product(c)));
        pub("goods/setting", c -> market.group(product(c)));
        pub("fx/price", c -> market.group(product(c)));
        pub("goods/kline", c -> {
            Market.Product p = c.s("pro_code").isEmpty() ? goods(c).p : product(c);
            int i = Arrays.asList("99", "2", "3", "4", "5", "8").indexOf(c.s("type"));
            need(i >= 0, "K线类型错误");
            return kline(p, new int[]{1, 5, 15, 30, 60, 1440}[i], i == 0);
        });
        pub("fx/kline", c -> {
            int i = Arrays.asList("min1", "min5", "min15", "min30", "min60", "day").indexOf(c.s("type"));
            need(i >= 0, "K线类型错误");
            return kline(product(c), new int[]{1, 5, 15, 30, 60, 1440}[i], false);
        });
    }

    /** The last bars; the 1-minute line (type 99) is labelled "HH:mm", other bars carry epoch ms. */
    private JsonObject kline(Market.Product p, int minutes, boolean line) {
        return list(map(market.kline(p, minutes, line ? 240 : 120), b -> true, b -> o("time", line ? State.time(b.t).substring(11, 16)
                : str(b.t), "open", String.valueOf(b.o), "close", String.valueOf(b.c), "high", String.valueOf(b.h),
                "low", String.valueOf(b.l), "now", String.valueOf(b.c))));
    }

    private void trading() {
        user("order/hold", c -> list(map(orders(c.app().id, c.u, true), o -> true, this::hold)));
        user("order/create", c -> {
            Market.Goods g = goods(c);
            Order source = state.orders.stream().filter(o -> str(o.id).equals(c.s("order_id")) && o.open).findFirst().orElse(null);
            need(c.s("order_id").isEmpty() || source != null && source.u.allowBuy.equals("1"), "该订单已不能跟买");
            Order o = state.open(c.u, g, c.i("trade_type", 0), c.i("amount", 1), c.i("use_ticket", 0), c.i("target_profit", g.defTp),
                    c.i("stop_loss", g.defSl), c.i("deferred", 1), source, c.now);
            JsonObject data = hold(o);
            data.addProperty("order_img", c.img("order_points"));
            data.addProperty("intent_type", "3");
            c.msg = "下单成功";
            return data;
        });
        user("order/close", c -> {
            Order o = myOrder(c);
            need(o.open, "订单已平仓");
            state.close(o, 2, c.now);
            return c.ok("平仓成功，盈亏" + m(o.pl) + "元");
        });
        user("order/set_price", c -> {
            Order o = myOrder(c);
            int tp = c.i("target_profit", o.tp), sl = c.i("stop_loss", o.sl);
            need(o.open, "订单已平仓");
            State.check(o.g, o.tradeType, o.amount, tp, Math.max(o.g.maxTp, o.g.noviceTp), sl);
            o.tp = tp;
            o.sl = sl;
            if (o.useTicket == 0) o.deferred = c.i("deferred", o.deferred);
            return c.ok("设置成功");
        });
        user("order/history", c -> {
            List<Order> l = orders(c.app().id, c.u, false);
            l.sort(Comparator.comparingLong((Order o) -> o.closeTime).reversed());
            return paged(c, map(l, o -> o.liquiType != 6, this::history), "page_count");
        });
        user("hang/create", c -> hangSave(c, null));
        user("hang/edit", c -> hangSave(c, myHang(c)));
        user("hang/cancel", c -> {
            Hang h = myHang(c);
            h.status = -2;
            h.statusDesc = "已撤销";
            return c.ok("撤销成功");
        });
        user("hang/list", c -> hangs(c, true));
        user("hang/history", c -> hangs(c, false));
    }

    private JsonObject hangSave(Call c, Hang h) {
        Hang saved = state.hang(c.u, h, goods(c), c.i("trade_type", 0), c.i("amount", 1), c.i("use_ticket", 0), c.i("stop_profit", 0),
                c.i("stop_loss", 0), c.i("deferred", 1), c.d("price"), c.now);
        c.msg = h == null ? "挂单成功" : "修改成功";
        return hang(saved);
    }

    private JsonObject hangs(Call c, boolean waiting) {
        List<Hang> l = new ArrayList<>(state.hangs);
        Collections.reverse(l);
        return list(map(l, h -> h.u == c.u && h.g.p.app.id.equals(c.app().id) && (h.status == 0) == waiting, this::hang));
    }

    private void rewards() {
        user("ticket/list", c -> {
            List<Ticket> l = new ArrayList<>(c.acct().tickets);
            Collections.reverse(l);
            String type = c.s("type").isEmpty() ? "1" : c.s("type");
            return paged(c, map(l, t -> status(t, c.now).equals(type), t -> ticket(t, c)), "page_count");
        });
        pub("ticket/home", c -> {
            if (c.u == null) {
                Market.Goods g = c.app().products.get(0).goods.get(0);
                return o("part", o("title_name", whole(g.unitPrice) + "元新手体验券", "des", "注册即送，免费体验一次交易",
                        "title_info", "盈利归你，亏损不扣", "title_type", "0", "count_down", "0", "pro_code", g.p.code,
                        "goods_id", Integer.parseInt(g.id), "money", (int) g.unitPrice));
            }
            List<Ticket> novice = state.usable(c.acct(), null, true, c.now);
            if (!novice.isEmpty()) return o("part", ticket(novice.get(0), c));
            Ticket t = c.acct().tickets.stream().filter(x -> x.novice).findFirst().orElse(null);
            if (t == null) return o("part", null);
            JsonObject part = ticket(t, c);
            part.addProperty("title_type", "4");
            part.addProperty("title_name", t.used ? "体验单已下" : "体验券已过期");
            part.addProperty("des", "去行情页继续交易");
            return o("part", part);
        });
        user("task/list", c -> {
            Account a = c.acct();
            String today = State.date(c.now);
            boolean traded = false, tradedToday = false, recharged = false, exchanged = false;
            for (Order o : state.orders)
                if (o.u == c.u && o.g.p.app.id.equals(a.appId)) {
                    traded = true;
                    tradedToday |= State.date(o.buildTime).equals(today);
                }
            for (State.MoneyLog x : a.money) recharged |= x.type == 3 && x.status.equals("已到账");
            for (State.PointLog x : a.pointLog) exchanged |= x.points < 0;
            return list(Arrays.asList(o("category", "新手任务", "data", Arrays.asList(
                    task(c, "t1", "注册账号", "完成注册", 0, true, "0"),
                    task(c, "t2", "绑定银行卡", "实名并绑定银行卡", 0, !c.u.cards.isEmpty(), "1"),
                    task(c, "t3", "首次充值", "完成一笔充值", 0, recharged, "2"),
                    task(c, "t4", "首次交易", "完成一笔交易", 0, traded, "3"))),
                    o("category", "日常任务", "data", Arrays.asList(
                            task(c, "t5", "每日登录", "每天首次打开首页", 10, a.signedDay.equals(today), "1"),
                            task(c, "t6", "每日交易", "每手交易得1积分", 1, tradedToday, "3"),
                            task(c, "t7", "积分兑换", "在积分商城兑换代金券", 0, exchanged, "4"),
                            task(c, "t8", "查看行情", "关注实时报价", 0, false, "5")))));
        });
        pub("integral/mall", c -> {
            Account a = c.u == null ? null : c.acct();
            String app = c.app().id;
            return o("goods", map(c.app().products.get(0).goods, g -> true, g -> o("id", "v" + app + "_" + (int) g.unitPrice, "app_id", app,
                    "title", whole(g.unitPrice) + "元代金券", "money", m(g.unitPrice), "integral", str((int) g.unitPrice * 10),
                    "exchange_count", str(state.exchanged.getOrDefault("v" + app + "_" + (int) g.unitPrice, 0)), "type", "1", "status", "1")),
                    "user_info", o("integral", a == null ? "0" : str(a.points), "level", a == null ? "1" : str(State.level(a)),
                            "discount", a == null ? 10 : State.discount(a)));
        });
        user("integral/exchange", c -> {
            Account a = c.acct();
            int amount = c.i("amount", 1);
            String[] id = c.s("id").replaceFirst("^v", "").split("_");
            need(id.length == 2 && id[0].equals(a.appId) && id[1].matches("\\d+") && amount >= 1, "兑换商品不存在");
            double money = Double.parseDouble(id[1]);
            List<Market.Goods> fits = new ArrayList<>();
            for (Market.Product p : c.app().products) for (Market.Goods g : p.goods) if (g.unitPrice == money) fits.add(g);
            need(!fits.isEmpty(), "兑换商品不存在");
            long cost = Math.round(money * 10 * amount * State.discount(a) / 10);
            if (a.points < cost) {
                c.ret = 1;      // the app shows a positive ret's message as a failed exchange
                return c.ok("积分不足，需要" + cost + "积分");
            }
            state.points(a, -cost, "兑换" + whole(money) + "元代金券x" + amount, c.now);
            for (int i = 0; i < amount; i++) state.addTicket(a, "代金券", money, false, fits, c.now);
            state.exchanged.merge(c.s("id"), amount, Integer::sum);
            return c.ok("兑换成功");
        });
        user("integral/details", c -> {
            String ym = c.s("year_month").replaceAll("\\D", "");
            boolean spent = c.s("type").equals("-1");
            List<State.PointLog> l = c.acct().pointLog.stream().filter(x -> (x.points < 0) == spent
                    && (ym.length() < 6 || State.date(x.time).replace("-", "").startsWith(ym.substring(0, 6)))).collect(Collectors.toList());
            JsonObject data = paged(c, map(l, x -> true, x -> o("id", str(x.id), "user_id", str(c.u.id), "remark", x.remark,
                    "type", spent ? "-1" : "1", "integral", str(x.points), "add_time", State.time(x.time))), "page_size");
            if (data != null)
                data.addProperty("remark", (spent ? "共兑换" : "共获得") + l.stream().mapToLong(x -> Math.abs(x.points)).sum() + "积分");
            return data;
        });
        user("remind/list", c -> {
            c.acct().reminds.removeIf(r -> r.expires <= c.now);
            return list(map(c.acct().reminds, r -> c.s("pro_code").isEmpty() || r.proCode.equals(c.s("pro_code")), r -> remind(c, r)));
        });
        user("remind/save", c -> {
            Account a = c.acct();
            State.Remind r = a.reminds.stream().filter(x -> str(x.id).equals(c.s("id"))).findFirst().orElse(null);
            need(r != null || c.s("id").isEmpty(), "提醒不存在");
            product(c);
            double point = c.d("customized_point");
            String range = c.s("float_point").replace("点", "");
            need(range.matches("\\d+(\\.\\d+)?"), "参数错误: float_point");
            if (r == null) {
                r = new State.Remind();
                r.id = state.id();
                r.added = c.now;
                a.reminds.add(r);
            }
            r.proCode = c.s("pro_code");
            r.point = m(point);
            r.floatPoint = m(Double.parseDouble(range));
            r.cycle = c.i("cycle_type", 1) == 2 ? 2 : 1;
            r.updated = c.now;
            r.expires = c.now + (r.cycle == 2 ? 7 : 1) * State.DAY;
            return remind(c, r);
        });
        user("remind/delete", c -> {
            need(c.acct().reminds.removeIf(r -> str(r.id).equals(c.s("id"))), "提醒不存在");
            return null;
        });
    }

    private JsonObject task(Call c, String id, String name, String desc, int points, boolean done, String url) {
        return o("id", id, "name", name, "name_icon", c.img("task_" + id), "task_icon", c.img("task_" + id), "task_description", desc,
                "integral", points > 0 ? "+" + points : "", "percentage", done ? "1/1" : "0/1", "status", done ? "1" : "0",
                "button_text", done ? "已完成" : "去完成", "button_type", done ? 1 : 0, "url", url, "category", url);
    }

    private JsonObject remind(Call c, State.Remind r) {
        return o("id", str(r.id), "app_id", c.app().id, "user_id", str(c.u.id), "pro_code", r.proCode,
                "customized_point", r.point, "float_point", r.floatPoint, "expiration_date", State.time(r.expires),
                "cycle_type", r.cycle, "update_time", State.time(r.updated), "add_time", State.time(r.added));
    }

    /** The province-level regions goods are delivered to: the first two digits of the region code, then the name. */
    private static final String REGIONS = "11北京市 12天津市 13河北省 14山西省 15内蒙古自治区 21辽宁省 22吉林省 23黑龙江省 31上海市 32江苏省 33浙江省 "
            + "34安徽省 35福建省 36江西省 37山东省 41河南省 42湖北省 43湖南省 44广东省 45广西壮族自治区 46海南省 50重庆市 51四川省 52贵州省 "
            + "53云南省 54西藏自治区 61陕西省 62甘肃省 63青海省 64宁夏回族自治区 65新疆维吾尔自治区";

    private void delivery() {
        user("delivery/info", c -> {
            Order o = myOrder(c);
            if (!c.s("address").isEmpty()) {
                need(!c.s("name").isEmpty() && !c.s("contact_info").isEmpty(), "请填写收货人和联系方式");
                State.Address a = new State.Address();
                a.name = c.s("name");
                a.contact = c.s("contact_info");
                a.address = c.s("address");
                a.provinceName = c.s("provinceName");
                a.provinceCode = c.s("provinceCode");
                o.delivery = a;
                c.msg = "地址保存成功";
            }
            return delivery(c, o);
        });
        user("delivery/addresses", c -> list(map(Arrays.asList(REGIONS.split(" ")), r -> true,
                r -> o("provinceName", r.substring(2), "provinceCode", r.substring(0, 2) + "0000"))));
        user("delivery/submit", c -> {
            Order o = myOrder(c);
            need(o.open && o.useTicket == 0, "该订单不能提货");
            need(o.delivery != null, "请填写收货地址");
            Account a = c.acct();
            double tail = Double.parseDouble(delivery(c, o).get("tail_money").getAsString());
            if (a.balance < tail) return o("type", 8001);
            a.balance = r2(a.balance - tail);
            state.close(o, 6, c.now);
            o.deliveryTime = c.now;
            return c.ok("提货成功");
        });
        user("delivery/list", c -> {
            String status = c.s("static").isEmpty() ? "1" : c.s("static");
            return list(map(orders(c.app().id, c.u, false), o -> o.deliveryTime > 0 && deliveryStatus(o, c.now).equals(status),
                    o -> o("order_id", str(o.id), "img", c.img("goods_" + o.g.p.code), "product_name", o.g.p.name + " " + o.amount * o.g.lot + o.g.p.unit,
                            "delivery_no", status.equals("1") ? "" : "SF" + o.id, "price", m(r2(o.g.k * o.closePrice * o.amount)), "status", status)));
        });
        user("delivery/confirm", c -> {
            Order o = myOrder(c);
            need(o.deliveryTime > 0 && deliveryStatus(o, c.now).equals("2"), "订单尚未发货");
            o.receivedTime = c.now;
            return c.ok("已确认收货");
        });
    }

    /** 1 waiting for shipment (the first minute after submitting), 2 shipped, 3 received. */
    private static String deliveryStatus(Order o, long now) {
        return o.receivedTime > 0 ? "3" : now - o.deliveryTime < 60_000 ? "1" : "2";
    }

    private JsonObject delivery(Call c, Order o) {
        double total = r2(o.g.k * (o.open ? o.g.p.price : o.closePrice) * o.amount), process = r2(total * 0.02), freight = 15, transit = 5;
        return o("type", 0, "num", o.amount, "img", c.img("goods_" + o.g.p.code), "name", o.g.p.name + " " + o.g.lot + o.g.p.unit + "/手",
                "process_fee", m(process), "goods_deposit", m(o.deposit), "total_price", m(total), "advance_fee", m(o.deposit),
                "freight", m(freight), "transit_fee", m(transit), "tail_money", m(Math.max(0, total - o.deposit) + process + freight + transit),
                "logistics_info", o.delivery == null ? null : address(o.delivery, str(o.id)));
    }

    private static JsonObject address(State.Address a, String orderId) {
        return o("name", a.name, "contact_info", a.contact, "address", a.address, "provinceName", a.provinceName,
                "provinceCode", a.provinceCode, "order_id", orderId);
    }

    private void follow() {
        pub("follow/wise", c -> {
            String app = c.app().id;
            Map<User, double[]> stats = traders(app, c.now, 1);
            List<User> traders = new ArrayList<>(stats.keySet());
            return list(map(c.s("type").equals("1") ? traders.subList(0, Math.min(10, traders.size())) : traders, u -> true,
                    u -> o("id", str(u.id), "nickname", u.nickname, "head_img", c.img("head" + u.id),
                            "level", str(State.level(state.account(u, app, c.now))), "profit_rate", m(stats.get(u)[4]),
                            "integral", str(state.orders.stream().filter(o -> o.u == u && o.g.p.app.id.equals(app)).mapToLong(o -> o.followNum).sum()))));
        });
        pub("follow/list", c -> {
            String app = c.app().id, type = c.s("type");
            List<Order> open = orders(app, null, true).stream().filter(o -> o.u.allowBuy.equals("1") && o.useTicket == 0
                    && (c.s("pro_code").isEmpty() || o.g.p.code.equals(c.s("pro_code")))).collect(Collectors.toList());
            Map<User, double[]> stats = new HashMap<>();
            for (Order o : open) stats.computeIfAbsent(o.u, u -> stats(u, app, c.now));
            int key = type.equals("2") ? 2 : type.equals("3") ? 3 : 0;
            if (key > 0) open.sort(Comparator.comparingDouble((Order o) -> stats.get(o.u)[key]).reversed());
            if (type.equals("4")) open.sort(Comparator.comparingLong((Order o) -> state.account(o.u, app, c.now).exp).reversed());
            return list(map(open, o -> true, o -> o("order_id", str(o.id), "goods_id", o.g.id, "pro_code", o.g.p.code, "pro_name", o.g.p.name,
                    "trade_type", str(o.tradeType), "buy_type", str(o.buyType), "amount", str(o.amount), "build_price", o.buildPrice,
                    "build_time", State.time(o.buildTime), "unit_price", whole(o.g.unitPrice), "target_profit_money", m(State.tpMoney(o)),
                    "stop_loss_money", m(State.slMoney(o)), "follow_num", str(o.followNum), "integral", str(o.followNum),
                    "profit_rate", m(stats.get(o.u)[4]), "head_img", c.img("head" + o.u.id),
                    "level", str(State.level(state.account(o.u, app, c.now))), "nickname", o.u.nickname,
                    "latest_price", o.g.p.price, "float_num", Market.round(o.g.p.price - o.buildPrice, 2))));
        });
        user("follow/status", c -> {
            String v = c.s("allow_buy");
            need(v.equals("1") || v.equals("2"), "参数错误: allow_buy");
            c.u.allowBuy = v;
            return c.ok(v.equals("1") ? "已允许他人跟买" : "已关闭跟买");
        });
        pub("rank/profit", c -> {
            Map<User, double[]> stats = traders(c.app().id, c.now, 0);
            return paged(c, map(stats.keySet(), u -> true, u -> o("mobile", State.mask(u.mobile), "head_img", c.img("head" + u.id),
                    "lv", m(stats.get(u)[4]), "coupon", m(r2(stats.get(u)[0] * 0.05)))), "page_count");
        });
        pub("rank/plaza", c -> {
            List<Order> l = orders(c.app().id, null, false).stream().filter(o -> o.pl > 0).collect(Collectors.toList());
            if (c.s("type").equals("2")) l.sort(Comparator.comparingDouble((Order o) -> o.pl / o.deposit).reversed());
            return paged(c, map(l, o -> true, o -> o("head_img", c.img("head" + o.u.id), "nickname", o.u.nickname, "pro_name", o.g.p.name,
                    "trade_type", str(o.tradeType), "build_time", State.time(o.buildTime), "liqui_time", State.time(o.closeTime),
                    "new_liqui_time", State.time(o.closeTime), "build_price", String.valueOf(o.buildPrice),
                    "liqui_price", String.valueOf(o.closePrice), "trade_deposit", whole(o.g.unitPrice), "amount", str(o.amount),
                    "pro_loss", m(o.pl), "actual_pro_loss_percent", m(o.pl / o.deposit * 100))), "page_count");
        });
    }
}
