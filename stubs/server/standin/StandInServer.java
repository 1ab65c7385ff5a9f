/*
 * Stand-in for the three outside servers the app calls, run on this machine (hosts file -> 127.0.0.1):
 * api.51cezhu.com and api.media-news.example on HTTP 80 (oil prices, media reports) and
 * api.zhetaoke.com on HTTPS 10003 (product search). It keeps its own data and really filters, sorts
 * and pages. JDK only. TLS: PKCS12 store -Dstandin.keystore (default target/standin.p12), pw "standin".
 */
package standin;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;
import javax.net.ssl.*;

public class StandInServer {

    // region 92 95 98 (yuan per litre, "-" = not sold)
    static final String PRICES = "北京 7.89 8.40 9.90;天津 7.87 8.31 9.81;上海 7.85 8.35 10.35;重庆 7.95 8.41 9.81;"
        + "黑龙江 7.86 8.40 9.45;吉林 7.85 8.46 9.53;辽宁 7.87 8.40 9.77;河北 7.87 8.31 9.11;山东 7.86 8.40 9.34;"
        + "江苏 7.86 8.36 10.16;安徽 7.85 8.39 9.82;浙江 7.86 8.35 9.86;福建 7.86 8.39 9.51;广东 7.91 8.57 10.57;"
        + "海南 9.00 9.55 10.85;云南 8.00 8.58 9.36;贵州 8.00 8.45 9.35;四川 7.97 8.51 9.27;湖南 7.83 8.31 9.11;"
        + "湖北 7.89 8.44 9.44;河南 7.90 8.43 9.11;山西 7.86 8.46 9.16;陕西 7.79 8.23 9.35;甘肃 7.80 8.33 9.44;"
        + "青海 7.85 8.40 -;江西 7.85 8.43 9.93;新疆 7.70 8.22 9.19;西藏 8.71 9.21 -;宁夏 7.74 8.18 9.82;"
        + "内蒙古 7.82 8.36 9.46;广西 7.93 8.56 9.54";
    static final Map<String, String[]> TABLE = new LinkedHashMap<>();

    static final String[][] NEWS = {
        {"成品油价格今晚起下调 加满一箱少花6元", "<p>汽油每吨降低<b>150元</b>。</p>", "1730278800000", "https://www.chinanews.com.cn/cj/"},
        {"机油品牌质量抽查结果公布", "<p>抽查<b>40批次</b>，合格率97.5%。</p>", "1728961200000", "https://www.samr.gov.cn/xw/"},
        {"国庆自驾出行用车提示", "<p>出发前检查<b>胎压、机油和冷却液</b>。</p>", "1727598600000", "https://www.chinanews.com.cn/auto/"},
        {"国际油价回落 国内调价窗口或搁浅", "<p>本轮调价或<b>搁浅</b>。</p>", "1726131600000", "https://finance.sina.com.cn/"},
        {"车载用品市场线上销量同比增长", "<p>手机支架<b>销量领先</b>。</p>", "1724662800000", "https://auto.sina.com.cn/"},
        {"新能源车也要保养？这几项不能少", "<p>电池和<b>刹车</b>需定期检查。</p>", "1723194000000", "https://www.autohome.com.cn/news/"}};

    static final List<Map<String, Object>> GOODS = new ArrayList<>();
    static final String[] OIL_BRANDS = {"美孚1号", "壳牌超凡喜力", "嘉实多极护", "长城金吉星", "昆仑天润", "道达尔快驰", "福斯赛德", "胜牌星冠"};
    static final int[] OIL_BASE = {329, 299, 289, 169, 149, 199, 259, 189};
    static final String[] OIL_GRADES = {"0W-20 全合成机油 4L", "5W-30 全合成机油 4L", "5W-40 半合成机油 4L", "10W-40 矿物机油 4L"};
    static final double[] OIL_MULT = {1.0, 0.92, 0.65, 0.45};
    static final String[] CAR_ITEMS = {"车载手机支架", "车载充电器", "车载空气净化器", "车载吸尘器", "车载香薰", "车载冰箱", "行车记录仪", "汽车座椅腰靠", "方向盘套", "汽车脚垫"};
    static final int[] CAR_BASE = {29, 39, 199, 129, 49, 399, 259, 69, 45, 159};
    static final String[] CAR_VARIANTS = {"经典款", "升级款", "豪华款"};
    static final String[] OTHERS = {"汽车洗车液 泡沫清洁剂", "镀晶喷雾 漆面养护", "玻璃水 四季通用 2L", "轮胎光亮剂", "洗车毛巾 加厚 3条装"};

    static void init() {
        for (String r : PRICES.split(";")) { String[] p = r.split(" "); TABLE.put(p[0], new String[]{p[1], p[2], p[3]}); }
        for (int b = 0; b < OIL_BRANDS.length; b++)
            for (int g = 0; g < OIL_GRADES.length; g++)
                add(OIL_BRANDS[b] + " " + OIL_GRADES[g], "机油", (int) (OIL_BASE[b] * OIL_MULT[g]), OIL_BRANDS[b] + "官方旗舰店", "1", "正品保障 发动机长效保护");
        for (int i = 0; i < CAR_ITEMS.length; i++)
            for (int v = 0; v < CAR_VARIANTS.length; v++)
                add(CAR_ITEMS[i] + " " + CAR_VARIANTS[v], "车载用品", CAR_BASE[i] + v * 20, "安途汽车用品专营店", v == 2 ? "1" : "0", "车载好物 安装简单");
        for (int i = 0; i < OTHERS.length; i++)
            add(OTHERS[i], "汽车美容", 19 + i * 10, "洁亮汽车美容店", "0", "清洁养护 一瓶多用");
    }

    static void add(String title, String cat, int yuan, String shop, String userType, String desc) {
        int n = GOODS.size();
        long id = 600000000000L + (n * 7919L) % 100003;          // listing id: bigger = listed later
        String img = "https://img.example.com/p/" + id, d = "//img.example.com/d/" + id;
        GOODS.add(obj("tao_id", id, "category", cat, "item_url", "https://item.taobao.com/item.htm?id=" + id,
            "pict_url", img + ".jpg", "title", title, "quanhou_jiage", yuan + ".90", "user_type", userType,
            "size", (yuan + new int[]{5, 10, 20, 30}[n % 4]) + ".90", "jianjie", desc,
            "volume", (int) ((n * 7919L + 37) % 4973) + 20, "shop_title", shop,
            "small_images", img + "_1.jpg|" + img + "_2.jpg", "shopIcon", "https://img.example.com/shop/" + id + ".png",
            "pcDescContent", n % 2 == 0 ? "" : d + "_a.jpg|" + d + "_b.jpg"));
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    public static synchronized void start() {
        synchronized (System.getProperties()) {  // shared by every class loader
            if (System.getProperty("standin.started") != null) return;
            init();
            try {
                serve(HttpServer.create(new InetSocketAddress(80), 0), StandInServer::handleHttp);
            } catch (Exception e) { throw new IllegalStateException(e); }
            try {
                HttpsServer https = HttpsServer.create(new InetSocketAddress(10003), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl()));
                serve(https, StandInServer::handleHttps);
            } catch (Exception e) { System.err.println("standin: no HTTPS listener: " + e); }
            System.setProperty("standin.started", "true");
        }
    }

    static void serve(HttpServer s, HttpHandler h) throws InterruptedException {
        s.createContext("/", h);
        s.setExecutor(Executors.newCachedThreadPool(StandInServer::daemon));
        Thread t = daemon(s::start);  // its dispatcher thread inherits daemon status: the JVM may still exit
        t.start();
        t.join();
    }

    static Thread daemon(Runnable r) { Thread t = new Thread(r, "standin"); t.setDaemon(true); return t; }

    static SSLContext ssl() throws Exception {
        char[] pw = "standin".toCharArray();
        KeyStore ks = KeyStore.getInstance(new File(System.getProperty("standin.keystore", "target/standin.p12")), pw);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    static void handleHttp(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/api/oil/card/today/oil/price")) {
            Map<String, String> f = params(ex.getRequestURI().getRawQuery());
            f.putAll(params(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            String city = f.getOrDefault("city", "").trim();
            String[] p = TABLE.get(city);
            if (p == null) { send(ex, 200, obj("code", 1, "msg", "no such region", "data", null)); return; }
            send(ex, 200, obj("code", 0, "msg", "ok", "data", obj("city", city, "ninety_two", litre(p[0]),
                "ninety_five", litre(p[1]), "ninety_eight", litre(p[2]))));
        } else if (path.equals("/api/media_report/list")) {
            List<Object> rows = new ArrayList<>();
            for (String[] n : NEWS) rows.add(obj("title", n[0], "content", n[1], "createTime", Long.parseLong(n[2]), "url", n[3]));
            send(ex, 200, obj("code", 0, "msg", "ok", "data", obj("total", rows.size(), "rows", rows)));
        } else {
            send(ex, 404, obj("code", 404, "msg", "not found"));
        }
    }

    static String litre(String v) { return v.equals("-") ? "-" : v + "/L"; }

    static void handleHttps(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().equals("/api/api_quanwang.ashx")) { send(ex, 404, obj("status", 404, "content", List.of())); return; }
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        String kw = q.getOrDefault("q", "").trim();
        int page = Math.max(1, num(q.get("page"), 1)), size = Math.max(1, num(q.get("page_size"), 20));
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> g : GOODS)
            if (((String) g.get("title")).contains(kw) || ((String) g.get("category")).contains(kw)) hits.add(g);
        // unknown sorts and ties: newest first
        String sort = q.getOrDefault("sort", "new");
        Comparator<Map<String, Object>> c = (a, b) -> 0;
        if (sort.matches("price_(asc|desc)")) c = Comparator.comparing(g -> Double.parseDouble((String) g.get("quanhou_jiage")));
        else if (sort.matches("total_sale_num_(asc|desc)")) c = Comparator.comparing(g -> (Integer) g.get("volume"));
        else sort = "new";
        if (sort.endsWith("_desc")) c = c.reversed();
        hits.sort(c.thenComparing(g -> -(Long) g.get("tao_id")));
        long from = (long) (page - 1) * size;
        List<Object> out = new ArrayList<>();
        for (long i = from; i < hits.size() && i < from + size; i++) out.add(hits.get((int) i));
        send(ex, 200, obj("status", 200, "content", out));
    }

    static int num(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return def; }
    }

    static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            try { m.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8)); } catch (IllegalArgumentException ignored) { }
        }
        return m;
    }

    static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] b = json(body, new StringBuilder()).toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // minimal JSON writer: maps, lists, numbers, null, strings
    static StringBuilder json(Object o, StringBuilder sb) {
        if (o == null || o instanceof Number) return sb.append(o);
        String sep = "";
        if (o instanceof Map) {
            sb.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) { json(e.getKey(), sb.append(sep)).append(':'); json(e.getValue(), sb); sep = ","; }
            return sb.append('}');
        }
        if (o instanceof List) {
            sb.append('[');
            for (Object e : (List<?>) o) { json(e, sb.append(sep)); sep = ","; }
            return sb.append(']');
        }
        sb.append('"');
        for (char ch : o.toString().toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"');
    }
}
