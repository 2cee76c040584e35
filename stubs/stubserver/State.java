// Stand-in for the app's trading server (not part of this project): its in-memory state — users,
// sessions, SMS codes, accounts per user and app, orders, limit orders, vouchers, points — and the
// trading rules that run on each price tick (take-profit, stop-loss, limit fills, day-end).
package stubserver;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class State {
    static final long DAY = 86_400_000L;

    static final class Fail extends RuntimeException {
        final int ret;

        Fail(int ret, String message) {
            super(message);
            this.ret = ret;
        }
    }

    static final class User {
        long id;
        String mobile, password, nickname, allowBuy = "1", realName, idCard;
        boolean winShown;
        final List<Card> cards = new ArrayList<>();
        final Map<String, Account> accounts = new HashMap<>();
    }

    static final class Card {
        long id;
        String bankName, cardNo, mobile, province, city;
    }

    static final class Address {
        String name, contact, address, provinceName, provinceCode;
    }

    static final class Account {
        String appId;
        double balance;
        long points, exp;
        String signedDay = "";
        final List<Ticket> tickets = new ArrayList<>();
        final List<MoneyLog> money = new ArrayList<>();
        final List<PointLog> pointLog = new ArrayList<>();
        final List<Remind> reminds = new ArrayList<>();
    }

    static final class Ticket {
        long id, added, expires;
        String name;
        double money;
        boolean novice, used;
        List<Market.Goods> goods;
    }

    static final class MoneyLog {
        final long id, time;
        final int type;           // 3 recharge, 4 withdraw
        final double amount;
        final String status;

        MoneyLog(long id, long time, int type, double amount, String status) {
            this.id = id;
            this.time = time;
            this.type = type;
            this.amount = amount;
            this.status = status;
        }
    }

    static final class PointLog {
        final long id, time, points;    // points < 0: spent
        final String remark;

        PointLog(long id, long time, long points, String remark) {
            this.id = id;
            this.time = time;
            this.points = points;
            this.remark = remark;
        }
    }

    static final class Remind {
        long id, added, updated, expires;
        String proCode, point, floatPoint;
        int cycle;
    }

    static final class Order {
        long id, buildTime, closeTime;
        User u;
        Market.Goods g;
        int tradeType, amount, useTicket, buyType, deferred, tp, sl, followNum, liquiType;
        double buildPrice, deposit, fee, deferredMoney, closePrice, pl;
        boolean open = true;
        Address delivery;
        long deliveryTime, receivedTime;
    }

    static final class Hang {
        long id, added;
        User u;
        Market.Goods g;
        int tradeType, amount, useTicket, deferred, tp, sl, status;   // status 0 waiting, 1 filled, <0 failed/cancelled
        double price;
        String statusDesc = "";
    }

    final Market market;
    final Random random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Hang> hangs = new ArrayList<>();
    final Map<String, Integer> exchanged = new HashMap<>();
    long nextId = 1000, lastTick;

    State(Market market) {
        this.market = market;
    }

    long id() {
        return ++nextId;
    }

    String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    // ---- SMS codes: printed to stdout, which is how a user of the stand-in reads them ----

    /** Issues a code under `key` (e.g. "reg:" + mobile) and "sends" it to the mobile. */
    void sendCode(String key, String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Fail(-1, "手机号码格式错误");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(key, code);
        System.out.println("SMS code for " + mobile + ": " + code);
    }

    void checkCode(String key, String code) {
        if (code.isEmpty() || !code.equals(codes.get(key))) throw new Fail(-1, "验证码错误");
        codes.remove(key);
    }

    // ---- accounts ----

    Account account(User u, String appId, long now) {
        Account a = u.accounts.get(appId);
        if (a == null) {
            a = new Account();
            a.appId = appId;
            u.accounts.put(appId, a);
            Market.App app = market.apps.get(appId);
            Market.Goods g = app.products.get(0).goods.get(0);
            List<Market.Goods> fits = new ArrayList<>();
            for (Market.Product p : app.products) for (Market.Goods x : p.goods) if (x.unitPrice == g.unitPrice) fits.add(x);
            addTicket(a, "新手体验券", g.unitPrice, true, fits, now);
        }
        return a;
    }

    Ticket addTicket(Account a, String name, double money, boolean novice, List<Market.Goods> goods, long now) {
        Ticket t = new Ticket();
        t.id = id();
        t.name = name;
        t.money = money;
        t.novice = novice;
        t.goods = goods;
        t.added = now;
        t.expires = now + 7 * DAY;
        a.tickets.add(t);
        return t;
    }

    List<Ticket> usable(Account a, Market.Goods g, boolean novice, long now) {
        List<Ticket> out = new ArrayList<>();
        for (Ticket t : a.tickets) if (!t.used && t.expires > now && t.novice == novice && (g == null || t.goods.contains(g))) out.add(t);
        return out;
    }

    void points(Account a, long points, String remark, long now) {
        a.pointLog.add(0, new PointLog(id(), now, points, remark));
        a.points += points;
        if (points > 0) a.exp += points;
    }

    static int level(Account a) {
        return (int) Math.min(9, 1 + a.exp / 100);
    }

    static double discount(Account a) {
        return Math.max(8, 10 - 0.5 * Math.max(0, level(a) - 2));
    }

    MoneyLog money(Account a, int type, double amount, String status, long now) {
        MoneyLog m = new MoneyLog(id(), now, type, amount, status);
        a.money.add(0, m);
        return m;
    }

    void credit(String mobile, String appId, double amount, long now) {
        User u = users.get(mobile);
        if (u == null) throw new IllegalArgumentException("no user " + mobile);
        Account a = account(u, appId, now);
        a.balance = r2(a.balance + amount);
        money(a, 3, amount, "已到账", now);
    }

    // ---- orders ----

    Order open(User u, Market.Goods g, int tradeType, int amount, int useTicket, int tp, int sl, int deferred, Order source, long now) {
        check(g, tradeType, amount, tp, Math.max(g.maxTp, g.noviceTp), sl);
        Account a = account(u, g.p.app.id, now);
        double deposit = r2(g.unitPrice * amount), fee = useTicket == 2 ? 0 : r2(g.fee * amount);
        List<Ticket> tickets = useTicket == 0 ? new ArrayList<>() : usable(a, g, useTicket == 2, now);
        int need = useTicket == 2 ? 1 : amount;   // a novice order takes the one novice ticket
        if (useTicket != 0 && tickets.size() < need) throw new Fail(-1, "可用的券不足");
        double cost = useTicket == 0 ? deposit + fee : fee;
        if (a.balance < cost) throw new Fail(-2, "余额不足");
        a.balance = r2(a.balance - cost);
        for (int i = 0; i < need && useTicket != 0; i++) tickets.get(i).used = true;
        Order o = new Order();
        o.id = id();
        o.u = u;
        o.g = g;
        o.tradeType = tradeType;
        o.amount = amount;
        o.useTicket = useTicket;
        o.tp = tp;
        o.sl = sl;
        o.deferred = useTicket == 0 ? deferred : 2;
        o.deposit = deposit;
        o.fee = fee;
        o.buildPrice = g.p.price;
        o.buildTime = now;
        if (source != null) {
            o.buyType = 1;
            source.followNum++;
            points(account(source.u, g.p.app.id, now), 1, "被跟买奖励", now);
        }
        orders.add(o);
        points(a, amount, "交易奖励", now);
        return o;
    }

    static void check(Market.Goods g, int tradeType, int amount, int tp, int maxTp, int sl) {
        Api.need(tradeType == 1 || tradeType == 2, "买入方向错误");
        Api.need(amount >= 1 && amount <= g.maxBuy, "手数须在1到" + g.maxBuy + "之间");
        Api.need(tp >= 0 && tp <= maxTp && sl >= 0 && sl <= g.maxSl, "止盈止损超出范围");
    }

    static double raw(Order o, double price) {
        return (price - o.buildPrice) * o.amount * o.g.k * (o.tradeType == 1 ? 1 : -1);
    }

    static double tpMoney(Order o) {
        return r2(o.deposit * o.tp / 100.0);
    }

    static double slMoney(Order o) {
        return r2(o.deposit * (o.sl == 0 ? 100 : o.sl) / 100.0);
    }

    /** P/L at the price, capped by take-profit and stop-loss; a voucher order never loses. */
    static double pl(Order o, double price) {
        double pl = raw(o, price);
        if (o.tp > 0) pl = Math.min(pl, tpMoney(o));
        pl = Math.max(pl, -slMoney(o));
        return r2(o.useTicket == 0 ? pl : Math.max(0, pl));
    }

    void close(Order o, int liquiType, long now) {
        Account a = account(o.u, o.g.p.app.id, now);
        o.open = false;
        o.closePrice = o.g.p.price;
        o.closeTime = now;
        o.liquiType = liquiType;
        o.pl = liquiType == 6 ? 0 : pl(o, o.closePrice);
        if (liquiType != 6) a.balance = r2(a.balance + (o.useTicket == 0 ? o.deposit : 0) + o.pl);
    }

    Hang hang(User u, Hang h, Market.Goods g, int tradeType, int amount, int useTicket, int tp, int sl, int deferred, double price, long now) {
        Api.need(price > 0, "约购价格错误");
        check(g, tradeType, amount, tp, g.maxTp, sl);
        Account a = account(u, g.p.app.id, now);
        if (useTicket != 0 && usable(a, g, false, now).size() < amount) throw new Fail(-1, "可用的券不足");
        double cost = r2(g.fee * amount + (useTicket == 0 ? g.unitPrice * amount : 0));
        if (a.balance < cost) throw new Fail(-2, "余额不足");
        if (h == null) {
            h = new Hang();
            h.id = id();
            h.u = u;
            h.added = now;
            hangs.add(h);
        }
        h.g = g;
        h.tradeType = tradeType;
        h.amount = amount;
        h.useTicket = useTicket == 0 ? 0 : 1;
        h.tp = tp;
        h.sl = sl;
        h.deferred = deferred;
        h.price = price;
        return h;
    }

    void onTick(long now) {
        if (lastTick != 0 && !Market.day(lastTick).equals(Market.day(now))) {
            for (Order o : new ArrayList<>(orders)) {
                if (!o.open) continue;
                Account a = account(o.u, o.g.p.app.id, now);
                double fee = r2(o.g.deferred * o.amount);
                if (o.deferred == 1 && o.useTicket == 0 && a.balance >= fee) {
                    a.balance = r2(a.balance - fee);
                    o.deferredMoney = r2(o.deferredMoney + fee);
                } else {
                    close(o, 5, now);
                }
            }
        }
        lastTick = now;
        for (Order o : orders) {
            if (!o.open) continue;
            double raw = raw(o, o.g.p.price);
            if (o.tp > 0 && raw >= tpMoney(o)) close(o, 3, now);
            else if (raw <= -slMoney(o)) close(o, o.sl == 0 ? 1 : 4, now);
        }
        for (Hang h : new ArrayList<>(hangs)) {
            if (h.status != 0) continue;
            if (h.tradeType == 1 ? h.g.p.price > h.price : h.g.p.price < h.price) continue;
            try {
                open(h.u, h.g, h.tradeType, h.amount, h.useTicket, h.tp, h.sl, h.deferred, null, now);
                h.status = 1;
                h.statusDesc = "约购成功";
            } catch (Fail f) {
                h.status = -1;
                h.statusDesc = f.getMessage();
            }
        }
    }

    // ---- small helpers ----

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String m(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String time(long ms) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochMilli(ms).atZone(Market.ZONE));
    }

    static String date(long ms) {
        return time(ms).substring(0, 10);
    }

    static String mask(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }
}
