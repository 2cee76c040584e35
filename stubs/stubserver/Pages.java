// Stand-in for the app's trading server (not part of this project): the web pages under web/
// (plain HTML built from the server's rules and state) and the images the app loads (drawn on
// request: a colour band with the image's name).
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * serve routes a requested path in one of four ways. Names ending in .png are drawn without taking
 * a lock. pay, news and goods_detail read the server's state and market while holding the
 * TradeServer's monitor. Other names come from the fixed TEXT table, and anything else gets a 404.
 * Images are one solid band whose hue comes from the hash of the name. Their size comes from the w
 * and h query values, clamped to 16–2000; without them the image is 120 square for names starting
 * with "head" and 640×320 otherwise. Query parsing keeps only pairs with a non-empty key, and the
 * last duplicate wins.
 */
final class Pages {

    private static final Map<String, String[]> TEXT = new HashMap<>();

    static {
        String[][] t = {
                {"about", "关于我们", "本服务是应用交易服务器的本地替身，行情为模拟数据，不涉及真实资金。"},
                {"mall_agreement", "商城协议", "下单即以保证金订购商品，盈亏按每手波动值结算，可申请提货。"},
                {"privacy", "隐私政策", "替身服务器只在内存中保存手机号、密码和交易记录，停止即清空。"},
                {"privacy_dialog", "隐私政策概要", "使用前请阅读隐私政策：数据仅保存在本机的替身服务器内存中。"},
                {"user_agreement", "用户协议", "注册即同意以模拟行情进行交易体验。"},
                {"cancellation", "注销账号", "替身服务器重启后所有账号自动注销。"},
                {"faq", "常见问题", "充值：打开支付页面后等待入账；提现：校验登录密码与可用余额；止盈止损：按保证金百分比自动平仓。"},
                {"follow_rule", "跟买规则", "可跟买允许跟买的用户的现金持仓；每被跟买一次，被跟买者得1积分。"},
                {"integral_rule", "积分规则", "每日首次打开首页+10积分，每交易一手+1积分，被跟买一次+1积分；积分可按面值×10兑换代金券，V3起享折扣。"},
                {"novice", "新手福利", "新用户在每个商城各得一张体验券，可免费买一手最低价商品：盈利归你，亏损不扣，当日收盘结算。"},
                {"recharge_tips", "充值说明", "充值生成待支付订单并打开支付页面；替身服务器不收款，余额只在测试中入账。"},
                {"task", "任务说明", "完成新手任务和日常任务可获得积分。"},
                {"withdraw_help", "提现帮助", "提现需输入登录密码，金额不超过可用余额，提交后处理中。"},
                {"zx", "资讯", "行情资讯根据各商品当日涨跌生成。"},
                {"hang_remind", "约购说明", "约购（挂单）在最新价到达约购价时按当时价格成交；成交时余额不足则约购失败。"},
                {"trade_help", "交易规则", "保证金=每手价格×手数，服务费=每手服务费×手数；盈亏=(最新价−建仓价)×手数×每点盈亏；持仓过夜收取过夜费，体验券订单当日结算。"},
        };
        for (String[] x : t) TEXT.put(x[0], new String[]{x[1], x[2]});
    }

    static void serve(TradeServer s, HttpExchange ex, String page, String rawQuery, String base) throws IOException {
        Map<String, String> q = query(rawQuery);
        if (page.endsWith(".png")) {
            TradeServer.send(ex, 200, "image/png", image(page.replaceAll("^img/|\\.png$", ""), q));
            return;
        }
        String title, body;
        synchronized (s) {
            if (page.equals("pay")) {
                title = "支付";
                body = payment(s.state, q.getOrDefault("id", ""));
            } else if (page.equals("news") || page.equals("goods_detail")) {
                Market.Product p = s.market.products.get(q.getOrDefault(page.equals("news") ? "id" : "pro_code", ""));
                title = p == null ? "未找到" : p.name;
                body = p == null ? "<p>没有这个商品。</p>" : product(p);
            } else if (TEXT.containsKey(page)) {
                title = TEXT.get(page)[0];
                body = "<p>" + TEXT.get(page)[1] + "</p>";
            } else {
                TradeServer.send(ex, 404, "text/plain", "no such page: " + page);
                return;
            }
        }
        TradeServer.send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>");
    }

    private static String payment(State state, String id) {
        for (State.User u : state.users.values())
            for (State.Account a : u.accounts.values())
                for (State.MoneyLog m : a.money)
                    if (String.valueOf(m.id).equals(id))
                        return "<p>订单 " + m.id + "：充值 " + State.m(m.amount) + " 元，" + m.status + "。</p>"
                                + "<p>这是交易服务器的本地替身，不接收付款。</p>";
        return "<p>没有这个充值订单。</p>";
    }

    private static String product(Market.Product p) {
        StringBuilder b = new StringBuilder("<p>最新价 " + p.price + "，今开 " + p.open + "，昨收 " + p.lastClose
                + "，最高 " + p.high + "，最低 " + p.low + "</p><table border=\"1\"><tr><th>规格</th><th>每手价格</th>"
                + "<th>服务费</th><th>每点盈亏</th><th>过夜费</th></tr>");
        for (Market.Goods g : p.goods)
            b.append("<tr><td>").append(g.lot).append(p.unit).append("</td><td>").append(g.unitPrice).append("</td><td>")
                    .append(g.fee).append("</td><td>").append(g.k).append("</td><td>").append(g.deferred).append("</td></tr>");
        return b.append("</table>").toString();
    }

    private static byte[] image(String name, Map<String, String> q) throws IOException {
        System.setProperty("java.awt.headless", "true");
        boolean head = name.startsWith("head");
        int w = size(q.get("w"), head ? 120 : 640), h = size(q.get("h"), head ? 120 : 320);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.drawString(name, 8, h / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static int size(String v, int def) {
        try {
            return Math.max(16, Math.min(2000, Integer.parseInt(v)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return q;
    }
}
