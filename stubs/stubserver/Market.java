// Stand-in for the app's trading server (not part of this project): the market. Two apps with a
// few products each (one of them an FX product, isFromFx); every product's price follows its own
// seeded random walk (one step a second), kept as minute bars from which the K-lines, day figures
// and feed lines are built.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Builds a fixed set of apps, products and three goods per product in the constructor, then
 * backfills each product with minute bars over the previous SEED_DAYS days, four walk steps per
 * minute, and takes today's open, high and low and the previous close from those bars. Each walk
 * step pulls the price back toward its base, because the drift log(base/price) is positive below
 * base and negative above it. tick expects increasing times: each call moves every product one
 * step, rolls the day figures when the local date changes, and extends the current minute bar or
 * starts a new one. kline regroups the same minute bars into longer bars, and price and group turn
 * a product into JSON through Api.o.
 */
final class Market {
    static final long MIN = 60_000L;
    static final int SEED_DAYS = 40;
    static final ZoneId ZONE = ZoneId.systemDefault();

    static final class App {
        final String id, name;
        final List<Product> products = new ArrayList<>();

        App(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class Goods {
        String id, name;
        double unitPrice, fee, k, deferred, lot;
        int maxBuy = 20, maxTp = 100, maxSl = 80, defTp = 50, defSl = 50, noviceTp = 50;
        Product p;
    }

    static final class Bar {
        final long t;
        double o, h, l, c;

        Bar(long t, double price) {
            this.t = t;
            o = h = l = c = price;
        }

        void add(double price) {
            h = Math.max(h, price);
            l = Math.min(l, price);
            c = price;
        }
    }

    static final class Product {
        String code, name, unit;
        App app;
        boolean fx;
        double base, price, open, lastClose, high, low;
        LocalDate day;
        long updated;
        Random rnd;
        final List<Bar> bars = new ArrayList<>();
        final List<Goods> goods = new ArrayList<>();
    }

    final Map<String, App> apps = new LinkedHashMap<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, Goods> goods = new LinkedHashMap<>();

    Market(long now) {
        App a = app("5", "大同商城");
        product(a, "5CU", "大同铜", "kg", 5600);
        product(a, "5AG", "大同银", "g", 4850);
        product(a, "5OIL", "大同原油", "桶", 450).fx = true;
        App b = app("6", "红酒商城");
        product(b, "6WINE", "红酒", "瓶", 1280);
        product(b, "6TEA", "普洱茶", "饼", 860);
        for (Product p : products.values()) seed(p, now);
    }

    private App app(String id, String name) {
        App a = new App(id, name);
        apps.put(id, a);
        return a;
    }

    private Product product(App a, String code, String name, String unit, double base) {
        Product p = new Product();
        p.code = code;
        p.name = name;
        p.unit = unit;
        p.app = a;
        p.base = p.price = base;
        p.rnd = new Random(code.hashCode());
        a.products.add(p);
        products.put(code, p);
        int[] units = {10, 50, 200};
        for (int i = 0; i < units.length; i++) {
            Goods g = new Goods();
            g.p = p;
            g.id = String.valueOf((products.size()) * 100 + i + 1);
            g.unitPrice = units[i];
            g.fee = round(units[i] * 0.08, 2);
            g.k = round(10.0 * units[i] / base, 4);       // a 1% move gains or loses 10% of the deposit
            g.deferred = round(units[i] * 0.01, 2);
            g.lot = units[i] / 10.0;
            g.name = name + units[i] + "元";
            p.goods.add(g);
            goods.put(g.id, g);
        }
        return p;
    }

    /** Minute bars for the last SEED_DAYS days, four walk steps per minute. */
    private void seed(Product p, long now) {
        long start = (now / MIN - SEED_DAYS * 1440L) * MIN;
        for (long t = start; t < now - MIN; t += MIN) {
            Bar bar = new Bar(t, p.price);
            for (int i = 0; i < 4; i++) bar.add(step(p, 0.0004));
            p.bars.add(bar);
        }
        p.day = day(now);
        p.lastClose = p.price;
        boolean today = false;
        for (Bar bar : p.bars) {
            if (day(bar.t).isBefore(p.day)) {
                p.lastClose = bar.c;
                continue;
            }
            if (!today) p.open = p.high = p.low = bar.o;
            today = true;
            p.high = Math.max(p.high, bar.h);
            p.low = Math.min(p.low, bar.l);
        }
        if (!today) p.open = p.high = p.low = p.price;
        p.updated = now;
    }

    private double step(Product p, double sigma) {
        double drift = 0.001 * Math.log(p.base / p.price);
        p.price = round(p.price * Math.exp(drift + sigma * p.rnd.nextGaussian()), 2);
        return p.price;
    }

    /** One walk step per product; rolls the day figures at local midnight. */
    void tick(long now) {
        for (Product p : products.values()) {
            double price = step(p, 0.0001);
            LocalDate d = day(now);
            if (!d.equals(p.day)) {
                p.day = d;
                p.lastClose = p.bars.isEmpty() ? price : p.bars.get(p.bars.size() - 1).c;
                p.open = p.high = p.low = price;
            }
            p.high = Math.max(p.high, price);
            p.low = Math.min(p.low, price);
            long t = now / MIN * MIN;
            Bar last = p.bars.isEmpty() ? null : p.bars.get(p.bars.size() - 1);
            if (last == null || last.t != t) p.bars.add(new Bar(t, price));
            else last.add(price);
            p.updated = now;
        }
    }

    static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate();
    }

    static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }

    /** K-line bars of the given length in minutes (1440 = day); the last `count` of them. */
    List<Bar> kline(Product p, int minutes, int count) {
        List<Bar> out = new ArrayList<>();
        for (Bar b : p.bars) {
            long t = minutes >= 1440 ? day(b.t).atStartOfDay(ZONE).toInstant().toEpochMilli() : b.t / (minutes * MIN) * (minutes * MIN);
            Bar last = out.isEmpty() ? null : out.get(out.size() - 1);
            if (last == null || last.t != t) {
                last = new Bar(t, b.o);
                out.add(last);
            }
            last.add(b.h);
            last.add(b.l);
            last.c = b.c;
        }
        return out.subList(Math.max(0, out.size() - count), out.size());
    }

    /** The feed line of an app: LatestProPriceBean objects. */
    JsonArray priceArray(String appId) {
        JsonArray arr = new JsonArray();
        App a = apps.get(appId);
        if (a != null) for (Product p : a.products) arr.add(price(p));
        return arr;
    }

    JsonObject price(Product p) {
        return Api.o("pro_code", p.code, "app_id", p.app.id, "latest_price", p.price, "price_beginning", p.open,
                "price_end_lastday", p.lastClose, "high_price", p.high, "lowwest_price", p.low, "during_type", 1,
                "update_time", String.valueOf(p.updated));
    }

    /** ProGroupBean: the prices plus app name, product name and the goods (lot) specs. */
    JsonObject group(Product p) {
        JsonObject o = price(p);
        o.addProperty("pro_name", p.name);
        o.addProperty("app_name", p.app.name);
        o.addProperty("isFromFx", p.fx);
        JsonArray list = new JsonArray();
        for (Goods g : p.goods)
            list.add(Api.o("goods_id", g.id, "pro_code", p.code, "pro_name", g.name, "unit_price", g.unitPrice, "trade_fee", g.fee,
                    "k_amount", g.k, "deferred", g.deferred, "max_buy", g.maxBuy, "max_target_profit", g.maxTp, "max_stop_loss", g.maxSl,
                    "default_stop_profit", g.defTp, "default_stop_loss", g.defSl, "new_max_target_profit", g.noviceTp,
                    "enjoy", p.goods.get(0) == g ? "1" : "0", "pro_amount", g.lot, "pro_unit", p.unit,
                    "remark", g.lot + p.unit + "/手，波动1%盈亏" + round(g.k * p.base / 100, 2) + "元"));
        o.add("goods_list", list);
        return o;
    }
}
