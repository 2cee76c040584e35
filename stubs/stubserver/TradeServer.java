// Stand-in for the app's trading server (a business's server, not part of this project): a plain
// local server that answers the app's calls from its own in-memory state, serves the web pages
// and pushes prices on a TCP feed. Start: java -cp <classes>:<gson.jar> stubserver.TradeServer
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TradeServer {

    final Market market = new Market(System.currentTimeMillis());
    final State state = new State(market);
    final Api api = new Api(market, state);
    private final HttpServer http;
    private final ServerSocket feedSocket;
    private final List<FeedClient> feedClients = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> served = new ConcurrentHashMap<>();
    private volatile long lastAnswered;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(TradeServer::daemon);
    private final ExecutorService pool = Executors.newCachedThreadPool(TradeServer::daemon);

    private TradeServer(int httpPort, int feedPort) throws IOException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(local, httpPort), 50);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        feedSocket = new ServerSocket(feedPort, 50, local);
    }

    public static TradeServer start(int httpPort, int feedPort) throws IOException {
        TradeServer s = new TradeServer(httpPort, feedPort);
        s.http.start();
        s.pool.execute(s::acceptFeed);
        s.timer.scheduleAtFixedRate(s::tick, 1, 1, TimeUnit.SECONDS);
        return s;
    }

    public static void main(String[] args) throws IOException {
        TradeServer s = start(Integer.getInteger("invest.server.port", 8765), Integer.getInteger("invest.feed.port", 8766));
        System.out.println("trade server http://127.0.0.1:" + s.httpPort() + "/ price feed 127.0.0.1:" + s.feedPort());
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int feedPort() {
        return feedSocket.getLocalPort();
    }

    public void stop() {
        timer.shutdownNow();
        http.stop(0);
        try {
            feedSocket.close();
        } catch (IOException ignored) {
        }
        for (FeedClient c : feedClients) c.close();
        pool.shutdownNow();
    }

    /** Adds money to the user's account in the default app "5" (tests only; recharge never credits). */
    public void credit(String mobile, double amount) {
        synchronized (this) {
            state.credit(mobile, "5", amount, System.currentTimeMillis());
        }
    }

    /** How many calls the server has answered on the path, e.g. "api/fx/price" (tests only). */
    public int served(String path) {
        return served.getOrDefault(path, 0);
    }

    /** When the server last answered an HTTP call, in milliseconds since the epoch (tests only). */
    public long lastAnswered() {
        return lastAnswered;
    }

    /** The product's last `count` bars of `minutes` (1440 = day) as {time, open, high, low, close} (tests only). */
    public synchronized List<double[]> bars(String proCode, int minutes, int count) {
        List<double[]> out = new ArrayList<>();
        for (Market.Bar b : market.kline(market.products.get(proCode), minutes, count)) out.add(new double[]{b.t, b.o, b.h, b.l, b.c});
        return out;
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    }

    private void tick() {
        try {
            synchronized (this) {
                long now = System.currentTimeMillis();
                market.tick(now);
                state.onTick(now);
            }
            for (FeedClient c : feedClients) c.send();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            served.merge(path, 1, Integer::sum);
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("web/")) {
                Pages.serve(this, ex, path.substring(4), ex.getRequestURI().getRawQuery(), base);
                return;
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            JsonObject params = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            JsonObject answer;
            synchronized (this) {
                answer = api.call(path, params, base);
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "no such path: /" + path);
            } else {
                send(ex, 200, "application/json; charset=utf-8", answer.toString());
            }
        } catch (RuntimeException e) {
            send(ex, 400, "application/json; charset=utf-8", envelope(-1, "请求无效: " + e.getMessage(), null, 0).toString());
        } finally {
            lastAnswered = System.currentTimeMillis();
        }
    }

    static JsonObject envelope(int ret, String message, JsonElement data, long benchmark) {
        return Api.o("ret", ret, "response", Api.o("message", message, "data", data), "benchmark", benchmark);
    }

    static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    // ---- price feed: the client sends an app-id line, then gets one JSON array line per tick ----

    private void acceptFeed() {
        while (!feedSocket.isClosed()) {
            try {
                FeedClient c = new FeedClient(feedSocket.accept());
                feedClients.add(c);
                pool.execute(c::read);
            } catch (IOException e) {
                return;
            }
        }
    }

    private final class FeedClient {
        final Socket socket;
        final Writer out;
        volatile String appId;

        FeedClient(Socket socket) throws IOException {
            this.socket = socket;
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        void read() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.trim().isEmpty()) continue;
                    appId = line.trim();
                    send();
                }
            } catch (IOException ignored) {
            }
            close();
        }

        void send() {
            String id = appId;
            if (id == null) return;
            String line;
            synchronized (TradeServer.this) {
                line = market.priceArray(id).toString();
            }
            synchronized (this) {
                try {
                    out.write(line + "\n");
                    out.flush();
                } catch (IOException e) {
                    close();
                }
            }
        }

        void close() {
            feedClients.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
