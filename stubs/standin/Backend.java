package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

/**
 * Stands in for the operator's HTTP JSON backend (the app's REST base, mile.api.url). Every call
 * is a GET with query parameters, answered with or without a trailing slash. Bodies carry
 * errcode (0 = done, 1 = refused, with the reason in errmsg), errmsg and data; a list that comes
 * out empty (an empty page) is refused too. Payment paths only create an order for the client's
 * SDK: nothing here ever marks an order paid.
 */
final class Backend {

    private static final Set<String> PATHS = new HashSet<String>(Arrays.asList(
            "new_create_user", "create_user", "login", "get_user_info", "index", "get_room_list",
            "get_classroom_data", "get_mac_by_macid", "get_h5_url_by_macid", "get_good_data",
            "get_success_records_in_room", "get_play_records", "get_other_play_records",
            "get_my_wawa", "get_ranking", "get_message_list", "update_message_state",
            "delete_message", "get_post_coins", "wawa_to_user", "wawa_to_score", "score_to_coins",
            "get_shop_data", "get_coins_bills", "get_pay_records", "get_score_bills",
            "get_score_pay_bills", "get_address", "add_address", "delete_address",
            "set_addr_default", "update_address", "get_default_addr", "get_order_list",
            "get_order_by_id", "get_post_info", "bind_invitor", "add_suggest", "add_appeal",
            "get_card_coins", "get_duiba_url", "get_oss_upload", "get_wechatPay",
            "get_wechatPay_once", "get_aliPay", "get_aliPay_once", "get_pay_url", "get_pay_state"));

    /** Paths whose data is a list: a refusal still carries an empty list there. */
    private static final Set<String> LIST_PATHS = new HashSet<String>(Arrays.asList(
            "get_room_list", "get_classroom_data", "get_mac_by_macid", "get_success_records_in_room",
            "get_play_records", "get_other_play_records", "get_my_wawa", "get_ranking",
            "get_message_list", "wawa_to_user", "get_shop_data", "get_coins_bills", "get_pay_records",
            "get_score_bills", "get_score_pay_bills", "get_address", "get_order_list",
            "get_post_info"));

    private final State state;
    private final String base;
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();

    Backend(State state, String base) {
        this.state = state;
        this.base = base;
    }

    /**
     * Netty's HTTP codec reads request lines as clients send them: OkHttp leaves the brackets and
     * braces of the JSON arrays in wawa_to_score and wawa_to_user unencoded.
     */
    void start(int port) throws IOException {
        NioEventLoopGroup group = new NioEventLoopGroup(2, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-http");
                t.setDaemon(true);
                return t;
            }
        });
        ServerBootstrap bootstrap = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel channel) {
                        channel.pipeline().addLast(new HttpServerCodec(), new HttpObjectAggregator(65536),
                                new SimpleChannelInboundHandler<FullHttpRequest>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest request) {
                                        handle(ctx, request);
                                    }
                                });
                    }
                });
        try {
            bootstrap.bind("127.0.0.1", port).sync();
        } catch (Exception e) {
            throw new IOException("port " + port, e);
        }
    }

    private void handle(ChannelHandlerContext ctx, FullHttpRequest request) {
        String uri = request.uri();
        int mark = uri.indexOf('?');
        String path = mark < 0 ? uri : uri.substring(0, mark);
        String rawQuery = mark < 0 ? null : uri.substring(mark + 1);
        try {
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            if (path.startsWith("img/")) {
                send(ctx, request, 200, "image/png", image(path));
                return;
            }
            if (path.equals("h5_game") || path.equals("duiba") || path.equals("pay_page") || path.startsWith("notice/")) {
                String html = "<html><head><meta charset=\"utf-8\"></head><body><p>stand-in page: " + path + "</p></body></html>";
                send(ctx, request, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!PATHS.contains(path)) {
                send(ctx, request, 404, "application/json; charset=utf-8",
                        reply(1, "unknown path " + path, JsonNull.INSTANCE).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> q = query(rawQuery);
            JsonObject body;
            synchronized (state) {
                body = answer(path, q);
            }
            send(ctx, request, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ctx, request, 500, "application/json; charset=utf-8",
                    reply(1, "stand-in error " + e, JsonNull.INSTANCE).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(ChannelHandlerContext ctx, FullHttpRequest request, int code, String type, byte[] bytes) {
        FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1,
                HttpResponseStatus.valueOf(code), Unpooled.wrappedBuffer(bytes));
        response.headers().set(HttpHeaderNames.CONTENT_TYPE, type);
        response.headers().setInt(HttpHeaderNames.CONTENT_LENGTH, bytes.length);
        boolean keepAlive = HttpUtil.isKeepAlive(request);
        if (keepAlive) {
            response.headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.KEEP_ALIVE);
        }
        ChannelFuture written = ctx.writeAndFlush(response);
        if (!keepAlive) {
            written.addListener(ChannelFutureListener.CLOSE);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                if (eq < 0) {
                    q.put(URLDecoder.decode(pair, "UTF-8"), "");
                } else {
                    q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            } catch (Exception e) {
                // a malformed pair is left out
            }
        }
        return q;
    }

    /** A solid square in a colour taken from the path: the stand-in's only art. */
    private byte[] image(String path) throws IOException {
        synchronized (images) {
            byte[] bytes = images.get(path);
            if (bytes == null) {
                BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
                for (int x = 0; x < 64; x++) {
                    for (int y = 0; y < 64; y++) {
                        img.setRGB(x, y, c.getRGB());
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                bytes = out.toByteArray();
                images.put(path, bytes);
            }
            return bytes;
        }
    }

    // ---- envelope ----

    private static JsonObject reply(int errcode, String errmsg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", errmsg);
        o.add("data", data);
        return o;
    }

    private static JsonObject ok(String errmsg, JsonElement data) {
        return reply(0, errmsg, data);
    }

    private static JsonElement empty(String path) {
        if (LIST_PATHS.contains(path)) {
            return new JsonArray();
        }
        if (path.equals("get_card_coins")) {
            return new JsonPrimitive(false);
        }
        return JsonNull.INSTANCE;
    }

    private static JsonObject fail(String path, String errmsg) {
        return reply(1, errmsg, empty(path));
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    /** One page of a list (page from 1); a page past the end is empty. */
    private static List<JsonObject> page(List<JsonObject> all, Map<String, String> q, int size) {
        int page = Math.max(1, State.toInt(q.get("page"), 1));
        int from = (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<JsonObject>();
        }
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> sorted = new ArrayList<JsonObject>(list);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(State.l(b, "time"), State.l(a, "time"));
            }
        });
        return sorted;
    }

    private static String str(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null ? "" : v.trim();
    }

    // ---- the paths ----

    private JsonObject answer(String path, Map<String, String> q) {
        if (path.equals("new_create_user")) {
            return newCreateUser(q);
        }
        if (path.equals("create_user")) {
            return createUser(q);
        }
        JsonObject user = state.userByAccount(q.get("account"));
        if (user == null) {
            return fail(path, "用户不存在，请重新登录");
        }
        int userid = State.i(user, "userid");
        String uid = String.valueOf(userid);
        switch (path) {
            case "login":
                return ok("登录成功", userData(user));
            case "get_user_info": {
                JsonObject d = new JsonObject();
                for (String k : new String[]{"account", "userid", "name", "lv", "score", "coins", "sex"}) {
                    d.addProperty(k, State.s(user, k));
                }
                return ok("成功", d);
            }
            case "index": {
                JsonObject d = new JsonObject();
                JsonArray macs = new JsonArray();
                for (JsonElement m : state.machines) {
                    macs.add(machine(m.getAsJsonObject()));
                }
                d.add("mac_list", macs);
                d.add("notice", state.notices);
                d.add("navArr", state.categories);
                return ok("成功", d);
            }
            case "get_room_list":
            case "get_classroom_data": {
                int classId = State.toInt(path.equals("get_room_list") ? str(q, "type") : str(q, "classid"), 0);
                if (path.equals("get_classroom_data") && state.category(classId) == null) {
                    return fail(path, "分类不存在");
                }
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonElement e : state.machines) {
                    JsonObject m = e.getAsJsonObject();
                    if (classId == 0 || State.i(m, "class_id") == classId) {
                        list.add(machine(m));
                    }
                }
                List<JsonObject> p = page(list, q, State.i(state.settings, "page_rooms"));
                return p.isEmpty() ? fail(path, "没有更多房间了") : ok("成功", array(p));
            }
            case "get_mac_by_macid": {
                String id = q.containsKey("macid") ? str(q, "macid") : str(q, "mac_id");
                JsonObject m = state.machineById(State.toInt(id, -1));
                if (m == null) {
                    return fail(path, "机器不存在");
                }
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonElement e : state.machines) {
                    JsonObject other = e.getAsJsonObject();
                    if (other != m && State.i(other, "good_id") == State.i(m, "good_id")) {
                        list.add(machine(other));
                    }
                }
                return list.isEmpty() ? fail(path, "没有同款娃娃机") : ok("成功", array(list));
            }
            case "get_h5_url_by_macid": {
                JsonObject m = state.machineById(State.toInt(str(q, "macid"), -1));
                if (m == null || State.i(m, "game_type") != 1) {
                    return fail(path, "没有这个网页游戏");
                }
                return ok("成功", new JsonPrimitive(State.s(state.settings, "h5_url") + "?roomid="
                        + State.s(m, "mac_addr") + "&account=" + State.s(user, "account")));
            }
            case "get_good_data": {
                JsonObject g = state.good(State.toInt(str(q, "goodid"), -1));
                if (g == null) {
                    return fail(path, "娃娃不存在");
                }
                JsonObject d = new JsonObject();
                for (String k : new String[]{"good_id", "name", "img", "msg"}) {
                    d.add(k, g.get(k));
                }
                d.add("detail", g.get("detail"));
                return ok("成功", d);
            }
            case "get_success_records_in_room": {
                JsonObject m = state.machineByAddr(str(q, "mac_addr"));
                if (m == null) {
                    return fail(path, "机器不存在");
                }
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonObject r : newestFirst(State.where(state.playRecords, "mac_id", State.s(m, "mac_id")))) {
                    JsonObject winner = state.userById(State.i(r, "user_id"));
                    if (State.i(r, "state") == 1 && winner != null) {
                        JsonObject o = new JsonObject();
                        o.addProperty("user_id", State.i(winner, "userid"));
                        o.addProperty("time", State.s(r, "time"));
                        o.addProperty("rdUrl", base + "/video/" + State.s(r, "play_records_id") + ".mp4");
                        o.addProperty("name", State.s(winner, "name"));
                        o.addProperty("headimg", State.s(winner, "headimg"));
                        list.add(o);
                    }
                }
                return list.isEmpty() ? fail(path, "暂无抓中记录") : ok("成功", array(list));
            }
            case "get_play_records": {
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonObject r : page(newestFirst(State.where(state.playRecords, "user_id", uid)), q, pageSize())) {
                    JsonObject g = state.good(State.i(r, "good_id"));
                    JsonObject o = new JsonObject();
                    o.addProperty("play_records_id", State.l(r, "play_records_id"));
                    o.addProperty("ord_id", State.s(r, "play_records_id"));
                    o.addProperty("user_id", uid);
                    o.addProperty("item_id", State.s(r, "good_id"));
                    o.addProperty("state", State.i(r, "state"));
                    o.addProperty("time", State.s(r, "time"));
                    o.addProperty("macid", State.s(r, "mac_id"));
                    o.addProperty("rdUrl", base + "/video/" + State.s(r, "play_records_id") + ".mp4");
                    o.addProperty("name", g == null ? "" : State.s(g, "name"));
                    o.addProperty("img", g == null ? "" : State.s(g, "img"));
                    list.add(o);
                }
                return list.isEmpty() ? fail(path, "没有更多游戏记录了") : ok("成功", array(list));
            }
            case "get_other_play_records": {
                JsonObject other = state.userById(State.toInt(str(q, "userid"), -1));
                if (other == null) {
                    return fail(path, "用户不存在");
                }
                List<JsonObject> caught = new ArrayList<JsonObject>();
                for (JsonObject r : State.where(state.playRecords, "user_id", State.s(other, "userid"))) {
                    if (State.i(r, "state") == 1) {
                        caught.add(r);
                    }
                }
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonObject r : page(newestFirst(caught), q, pageSize())) {
                    JsonObject g = state.good(State.i(r, "good_id"));
                    JsonObject o = new JsonObject();
                    o.addProperty("user_id", State.i(other, "userid"));
                    o.addProperty("img", g == null ? "" : State.s(g, "img"));
                    o.addProperty("name", g == null ? "" : State.s(g, "name"));
                    o.addProperty("time", State.l(r, "time"));
                    o.addProperty("cnt", state.catches(State.i(other, "userid")));
                    list.add(o);
                }
                return list.isEmpty() ? fail(path, "没有更多抓中记录了") : ok("成功", array(list));
            }
            case "get_my_wawa": {
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonObject d : State.where(state.dolls, "user_id", uid)) {
                    if (State.i(d, "total") > State.i(d, "change_num")) {
                        list.add(trophy(d, userid));
                    }
                }
                List<JsonObject> p = page(list, q, pageSize());
                return p.isEmpty() ? fail(path, "没有更多娃娃了") : ok("成功", array(p));
            }
            case "get_ranking":
                return ranking(path, State.toInt(str(q, "type"), 0));
            case "get_message_list": {
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonObject m : page(newestFirst(State.where(state.messages, "user_id", uid)), q, pageSize())) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"msg_id", "type", "state", "title", "content", "msg_from", "ord_id", "time"}) {
                        o.add(k, m.get(k));
                    }
                    list.add(o);
                }
                return list.isEmpty() ? fail(path, "没有更多消息了") : ok("成功", array(list));
            }
            case "update_message_state": {
                JsonObject m = message(uid, str(q, "msg_id"));
                if (m == null) {
                    return fail(path, "消息不存在");
                }
                m.addProperty("state", "1");
                return ok("消息已读", new JsonPrimitive(""));
            }
            case "delete_message": {
                if (str(q, "msg_id").equals("0")) {
                    for (JsonObject m : State.where(state.messages, "user_id", uid)) {
                        State.remove(state.messages, m);
                    }
                    return ok("消息已清空", new JsonPrimitive(""));
                }
                JsonObject m = message(uid, str(q, "msg_id"));
                if (m == null) {
                    return fail(path, "消息不存在");
                }
                State.remove(state.messages, m);
                return ok("删除成功", new JsonPrimitive(""));
            }
            case "get_post_coins": {
                int postage = postage(State.toInt(str(q, "num"), 0));
                JsonObject d = new JsonObject();
                boolean enough = State.i(user, "coins") >= postage;
                d.addProperty("state", enough ? 1 : 0);
                d.addProperty("msg", postage == 0 ? "本次发货免邮费"
                        : enough ? "本次发货需支付" + postage + "娃娃币邮费"
                        : "邮费" + postage + "娃娃币，娃娃币不足请先充值");
                return ok("成功", d);
            }
            case "wawa_to_user":
                return ship(path, q, user);
            case "wawa_to_score":
                return toScore(path, q, user);
            case "score_to_coins": {
                JsonObject item = shopItem("1", str(q, "item_id"));
                if (item == null) {
                    return fail(path, "商品不存在");
                }
                int price = State.i(item, "price");
                if (State.i(user, "score") < price) {
                    return fail(path, "积分不足");
                }
                user.addProperty("score", State.i(user, "score") - price);
                state.addCoins(user, State.i(item, "gain"), "积分兑换", State.s(item, "name"));
                JsonObject b = new JsonObject();
                b.addProperty("user_id", userid);
                b.addProperty("num", String.valueOf(price));
                b.addProperty("note", "积分兑换娃娃币");
                b.addProperty("time", state.now());
                b.addProperty("good_id", State.s(item, "item_id"));
                b.addProperty("img", State.s(item, "icon"));
                b.addProperty("name", State.s(item, "name"));
                state.scorePayBills.add(b);
                return totals(ok("兑换成功", JsonNull.INSTANCE), user);
            }
            case "get_shop_data": {
                String shopId = str(q, "shopid");
                List<JsonObject> items = State.where(state.shop, "shop_id", shopId);
                if (items.isEmpty()) {
                    return fail(path, "商城不存在");
                }
                JsonObject o = ok("成功", array(items));
                o.add("extra", shopId.equals("2") ? state.extra : new JsonArray());
                return o;
            }
            case "get_coins_bills":
                return bills(path, state.coinsBills, uid, "暂无娃娃币账单");
            case "get_pay_records":
                return bills(path, state.payRecords, uid, "暂无充值记录");
            case "get_score_bills":
                return bills(path, state.scoreBills, uid, "暂无积分获取记录");
            case "get_score_pay_bills":
                return bills(path, state.scorePayBills, uid, "暂无积分支出记录");
            case "get_address": {
                List<JsonObject> list = State.where(state.addresses, "user_id", uid);
                return list.isEmpty() ? fail(path, "还没有收货地址") : ok("成功", array(list));
            }
            case "add_address": {
                if (str(q, "addr").isEmpty() || str(q, "name").isEmpty() || str(q, "tel").isEmpty()) {
                    return fail(path, "名字、电话、地址不能为空");
                }
                JsonObject a = new JsonObject();
                a.addProperty("addr_id", String.valueOf(state.nextId()));
                a.addProperty("user_id", uid);
                a.addProperty("name", str(q, "name"));
                a.addProperty("tel", str(q, "tel"));
                a.addProperty("addr", str(q, "addr"));
                a.addProperty("state", State.where(state.addresses, "user_id", uid).isEmpty() ? 1 : 0);
                state.addresses.add(a);
                return ok("添加成功", a.get("addr_id"));
            }
            case "delete_address": {
                JsonObject a = address(uid, str(q, "addrid"));
                if (a == null) {
                    return fail(path, "地址不存在");
                }
                State.remove(state.addresses, a);
                return ok("删除成功", new JsonPrimitive(""));
            }
            case "set_addr_default": {
                JsonObject a = address(uid, str(q, "addrid"));
                if (a == null) {
                    return fail(path, "地址不存在");
                }
                for (JsonObject other : State.where(state.addresses, "user_id", uid)) {
                    other.addProperty("state", other == a ? 1 : 0);
                }
                return ok("设置成功", new JsonPrimitive(""));
            }
            case "update_address": {
                JsonObject a = address(uid, str(q, "addrid"));
                if (a == null) {
                    return fail(path, "地址不存在");
                }
                if (str(q, "addr").isEmpty() || str(q, "name").isEmpty() || str(q, "tel").isEmpty()) {
                    return fail(path, "名字、电话、地址不能为空");
                }
                a.addProperty("addr", str(q, "addr"));
                a.addProperty("name", str(q, "name"));
                a.addProperty("tel", str(q, "tel"));
                return ok("修改成功", new JsonPrimitive(""));
            }
            case "get_default_addr": {
                List<JsonObject> list = State.where(state.addresses, "user_id", uid);
                if (list.isEmpty()) {
                    return fail(path, "还没有收货地址");
                }
                JsonObject a = list.get(0);
                for (JsonObject x : list) {
                    if (State.i(x, "state") == 1) {
                        a = x;
                    }
                }
                JsonObject o = ok("成功", a);
                for (Map.Entry<String, JsonElement> e : a.entrySet()) {
                    o.add(e.getKey(), e.getValue());
                }
                return o;
            }
            case "get_order_list": {
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonObject ord : page(newestFirst(State.where(state.orders, "user_id", uid)), q, pageSize())) {
                    JsonObject o = new JsonObject();
                    o.addProperty("ord_id", State.s(ord, "ord_id"));
                    o.addProperty("user_id", uid);
                    o.addProperty("addr_id", State.s(ord, "addr_id"));
                    o.addProperty("time", State.s(ord, "time"));
                    o.addProperty("state", State.s(ord, "state"));
                    int cnt = 0;
                    String name = "";
                    for (JsonElement e : ord.getAsJsonArray("goods")) {
                        JsonObject g = state.good(State.i(e.getAsJsonObject(), "good_id"));
                        cnt += State.i(e.getAsJsonObject(), "num");
                        if (name.isEmpty() && g != null) {
                            name = State.s(g, "name");
                        }
                    }
                    o.addProperty("name", name);
                    o.addProperty("cnt", String.valueOf(cnt));
                    list.add(o);
                }
                return list.isEmpty() ? fail(path, "没有更多订单了") : ok("成功", array(list));
            }
            case "get_order_by_id": {
                JsonObject ord = order(uid, str(q, "orderid"));
                if (ord == null) {
                    return fail(path, "订单不存在");
                }
                JsonArray goods = new JsonArray();
                for (JsonElement e : ord.getAsJsonArray("goods")) {
                    JsonObject g = state.good(State.i(e.getAsJsonObject(), "good_id"));
                    JsonObject o = new JsonObject();
                    o.addProperty("good_id", State.s(e.getAsJsonObject(), "good_id"));
                    o.addProperty("name", g == null ? "" : State.s(g, "name"));
                    o.addProperty("img", g == null ? "" : State.s(g, "img"));
                    o.addProperty("num", State.s(e.getAsJsonObject(), "num"));
                    goods.add(o);
                }
                JsonObject addr = address(uid, State.s(ord, "addr_id"));
                JsonObject info = new JsonObject();
                info.addProperty("ord_id", State.s(ord, "ord_id"));
                info.addProperty("state", State.s(ord, "state"));
                info.addProperty("time", State.l(ord, "time"));
                info.addProperty("tel", addr == null ? "" : State.s(addr, "tel"));
                info.addProperty("addr", addr == null ? "" : State.s(addr, "addr"));
                info.addProperty("name", addr == null ? "" : State.s(addr, "name"));
                JsonObject d = new JsonObject();
                d.add("goods", goods);
                d.add("info", info);
                return ok("成功", d);
            }
            case "get_post_info": {
                JsonObject ord = order(uid, str(q, "orderid"));
                if (ord == null) {
                    return fail(path, "订单不存在");
                }
                if (!State.s(ord, "state").equals("1")) {
                    return fail(path, "订单尚未发货");
                }
                JsonObject o = ok("成功", ord.get("traces"));
                o.addProperty("com", State.s(ord, "com"));
                o.addProperty("num", State.s(ord, "num"));
                o.addProperty("state", State.s(ord, "post_state"));
                return o;
            }
            case "bind_invitor":
                return bindInvitor(path, q, user);
            case "add_suggest": {
                if (str(q, "msg").isEmpty()) {
                    return fail(path, "反馈内容不能为空");
                }
                JsonObject s = new JsonObject();
                s.addProperty("user_id", userid);
                for (String k : new String[]{"msg", "mac_id", "version", "op"}) {
                    s.addProperty(k, str(q, k));
                }
                s.addProperty("time", state.now());
                state.suggests.add(s);
                return ok("感谢你的反馈", JsonNull.INSTANCE);
            }
            case "add_appeal": {
                JsonObject r = State.first(state.playRecords, "play_records_id", str(q, "record_id"));
                if (r == null || State.i(r, "user_id") != userid) {
                    return fail(path, "游戏记录不存在");
                }
                if (State.first(state.appeals, "record_id", str(q, "record_id")) != null) {
                    return fail(path, "该记录已经申诉过了");
                }
                JsonObject a = new JsonObject();
                a.addProperty("record_id", str(q, "record_id"));
                a.addProperty("type", str(q, "type"));
                a.addProperty("user_id", userid);
                a.addProperty("time", state.now());
                state.appeals.add(a);
                return ok("申诉已提交，客服会尽快处理", new JsonPrimitive(""));
            }
            case "get_card_coins":
                return cardCoins(path, State.toInt(str(q, "type"), 0), user);
            case "get_duiba_url":
                return ok("成功", new JsonPrimitive(State.s(state.settings, "duiba_url") + "?account=" + State.s(user, "account")));
            case "get_oss_upload": {
                JsonObject m = state.machineById(State.toInt(str(q, "mac_id"), -1));
                if (m == null) {
                    return fail(path, "机器不存在");
                }
                JsonObject o = ok("上传成功", JsonNull.INSTANCE);
                o.remove("data");
                return o;
            }
            case "get_wechatPay":
            case "get_aliPay":
            case "get_pay_url": {
                JsonObject item = shopItem("2", str(q, "item_id"));
                if (item == null) {
                    return fail(path, "商品不存在");
                }
                int payType = path.equals("get_aliPay") || (path.equals("get_pay_url") && str(q, "type").equals("2")) ? 1 : 0;
                JsonObject rec = payRecord(user, State.s(item, "item_id"), State.s(item, "name"),
                        State.s(item, "price"), State.s(item, "gain"), payType);
                return payOrder(path, rec);
            }
            case "get_wechatPay_once":
            case "get_aliPay_once": {
                JsonObject m = state.machineById(State.toInt(str(q, "mac_id"), -1));
                if (m == null) {
                    return fail(path, "机器不存在");
                }
                int price = State.i(m, "price");
                String cost = price % 10 == 0 ? String.valueOf(price / 10) : String.valueOf(price / 10.0);
                JsonObject rec = payRecord(user, "once_" + State.s(m, "mac_id"), "单次游戏 " + State.s(m, "mac_no"),
                        cost, String.valueOf(price), path.equals("get_aliPay_once") ? 1 : 0);
                return payOrder(path, rec);
            }
            case "get_pay_state": {
                JsonObject rec = State.first(state.payRecords, "ord_id", str(q, "orderid"));
                if (rec == null || State.i(rec, "user_id") != userid) {
                    return fail(path, "订单不存在");
                }
                return ok(State.i(rec, "state") == 3 ? "支付成功" : "未支付", new JsonPrimitive(State.s(rec, "state")));
            }
            default:
                return fail(path, "unknown path " + path);
        }
    }

    private int pageSize() {
        return State.i(state.settings, "page_size");
    }

    /** The login body: every key of main.net_result.UserData, all strings. */
    private JsonObject userData(JsonObject user) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"account", "userid", "name", "headimg", "lv", "first_login", "score", "coins",
                "sex", "invitor", "wc_day", "wc_state", "mc_day", "mc_state", "card_state", "week_card_state",
                "month_card_state", "monthcardCoins", "weekcardCoins"}) {
            d.addProperty(k, State.s(user, k));
        }
        for (String k : new String[]{"live_url", "newVersion", "invitor_msg", "apkurl"}) {
            d.addProperty(k, State.s(state.settings, k));
        }
        return d;
    }

    /** The Create body of both create paths, whose account also goes in data (ResponseBean<String>). */
    private static JsonObject created(JsonObject user) {
        JsonObject o = ok("成功", new JsonPrimitive(State.s(user, "account")));
        o.addProperty("account", State.s(user, "account"));
        return o;
    }

    private JsonObject newCreateUser(Map<String, String> q) {
        String unionid = str(q, "unionid");
        String openid = str(q, "openid");
        if (unionid.isEmpty() && openid.isEmpty()) {
            return fail("new_create_user", "缺少微信授权信息");
        }
        JsonObject user = unionid.isEmpty() ? null : State.first(state.users, "unionid", unionid);
        if (user == null && !openid.isEmpty()) {
            user = State.first(state.users, "openid", openid);
        }
        if (user == null) {
            user = newUser(openid, unionid, "", "1", "");
        }
        return created(user);
    }

    private JsonObject createUser(Map<String, String> q) {
        String openid = str(q, "openid");
        if (openid.isEmpty()) {
            return fail("create_user", "缺少微信授权信息");
        }
        JsonObject user = State.first(state.users, "openid", openid);
        if (user == null) {
            user = newUser(openid, "", str(q, "nickname"), str(q, "sex"), str(q, "headimgurl"));
        }
        return created(user);
    }

    private JsonObject newUser(String openid, String unionid, String name, String sex, String headimg) {
        int max = 100000;
        for (JsonElement e : state.users) {
            max = Math.max(max, State.i(e.getAsJsonObject(), "userid"));
        }
        int userid = max + 1;
        JsonObject u = new JsonObject();
        u.addProperty("userid", userid);
        u.addProperty("account", "acc" + userid);
        u.addProperty("name", name.isEmpty() ? "玩家" + userid : name);
        u.addProperty("headimg", headimg.isEmpty() ? base + "/img/user" + userid + ".png" : headimg);
        u.addProperty("sex", sex);
        u.addProperty("lv", "1");
        u.addProperty("first_login", "1");
        u.addProperty("coins", 0);
        u.addProperty("score", 0);
        u.addProperty("spent", 0);
        u.addProperty("invitor", "0");
        u.addProperty("openid", openid);
        u.addProperty("unionid", unionid);
        for (String k : new String[]{"card_state", "week_card_state", "wc_state", "wc_day", "month_card_state", "mc_state", "mc_day"}) {
            u.addProperty(k, "0");
        }
        u.addProperty("weekcardCoins", "50");
        u.addProperty("monthcardCoins", "100");
        state.users.add(u);
        return u;
    }

    /** A machine as the room lists read it (FreeBean, Machineries, MacBymacid and SameRoom in one). */
    private JsonObject machine(JsonObject m) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : m.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        String mac = State.s(m, "mac_addr");
        GameServer.Game game = state.games.get(mac);
        JsonObject g = state.good(State.i(m, "good_id"));
        JsonObject c = state.category(State.i(m, "class_id"));
        o.addProperty("state", State.i(m, "state") < 0 ? State.i(m, "state") : game != null ? 1 : 0);
        o.addProperty("user_id", game != null ? game.userid : 0);
        o.addProperty("name", g == null ? "" : State.s(g, "name"));
        o.addProperty("img", g == null ? "" : State.s(g, "img"));
        o.addProperty("msg", g == null ? "" : State.s(g, "msg"));
        o.addProperty("classtitle", c == null ? "" : State.s(c, "name"));
        o.addProperty("userCnt", state.watcherIds(mac).size());
        o.addProperty("empty", State.i(m, "total") > 0 ? 0 : 1);
        o.addProperty("h5_url", State.i(m, "game_type") == 1 ? State.s(state.settings, "h5_url") : "");
        return o;
    }

    private JsonObject trophy(JsonObject d, int userid) {
        JsonObject g = state.good(State.i(d, "good_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", State.s(d, "id"));
        o.addProperty("user_id", String.valueOf(userid));
        o.addProperty("good_id", State.s(d, "good_id"));
        o.addProperty("total", State.i(d, "total"));
        o.addProperty("change_num", State.i(d, "change_num"));
        o.addProperty("name", g == null ? "" : State.s(g, "name"));
        o.addProperty("img", g == null ? "" : State.s(g, "img"));
        o.addProperty("change_coins", g == null ? 0 : State.i(g, "change_coins"));
        o.addProperty("change_score", g == null ? 0 : State.i(g, "change_score"));
        o.addProperty("fictitious", g == null ? 0 : State.i(g, "fictitious"));
        o.addProperty("sum", String.valueOf(state.catches(userid)));
        return o;
    }

    /** Ranking types: 1 catches, 2 catches of the last 7 days, 3 points, 4 coins spent (豪气值). */
    private JsonObject ranking(String path, final int type) {
        if (type < 1 || type > 4) {
            return fail(path, "排行榜类型不存在");
        }
        long weekAgo = state.now() - 7L * 24 * 3600 * 1000;
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : state.users) {
            JsonObject u = e.getAsJsonObject();
            int v;
            if (type == 1) {
                v = state.catches(State.i(u, "userid"));
            } else if (type == 2) {
                v = 0;
                for (JsonObject r : State.where(state.playRecords, "user_id", State.s(u, "userid"))) {
                    if (State.i(r, "state") == 1 && State.l(r, "time") >= weekAgo) {
                        v++;
                    }
                }
            } else if (type == 3) {
                v = State.i(u, "score");
            } else {
                v = State.i(u, "spent");
            }
            JsonObject o = new JsonObject();
            o.addProperty("user_id", State.s(u, "userid"));
            o.addProperty("name", State.s(u, "name"));
            o.addProperty("headimg", State.s(u, "headimg"));
            o.addProperty("cnt", v);
            list.add(o);
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return State.i(b, "cnt") - State.i(a, "cnt");
            }
        });
        return ok("成功", array(list));
    }

    private JsonObject message(String uid, String msgId) {
        JsonObject m = State.first(state.messages, "msg_id", msgId);
        return m != null && State.s(m, "user_id").equals(uid) ? m : null;
    }

    private JsonObject address(String uid, String addrId) {
        JsonObject a = State.first(state.addresses, "addr_id", addrId);
        return a != null && State.s(a, "user_id").equals(uid) ? a : null;
    }

    private JsonObject order(String uid, String ordId) {
        JsonObject o = State.first(state.orders, "ord_id", ordId);
        return o != null && State.s(o, "user_id").equals(uid) ? o : null;
    }

    private JsonObject shopItem(String shopId, String itemId) {
        JsonObject item = State.first(state.shop, "item_id", itemId);
        if (item != null && State.s(item, "shop_id").equals(shopId)) {
            return item;
        }
        return shopId.equals("2") ? State.first(state.extra, "item_id", itemId) : null;
    }

    /**
     * Postage rule, on the number of real dolls (fictitious 0, quantities added up) that the app
     * sends as get_post_coins' num: one doll costs the seed's postage, two or more ship free.
     */
    private int postage(int realDolls) {
        return realDolls == 1 ? State.i(state.settings, "postage") : 0;
    }

    private JsonObject bills(String path, JsonArray all, String uid, String none) {
        List<JsonObject> list = newestFirst(State.where(all, "user_id", uid));
        return list.isEmpty() ? fail(path, none) : ok("成功", array(list));
    }

    /** The user's new score and coins, beside data (which the exchange beans don't read). */
    private static JsonObject totals(JsonObject o, JsonObject user) {
        o.addProperty("score", State.s(user, "score"));
        o.addProperty("coins", State.s(user, "coins"));
        return o;
    }

    /**
     * good_arr as the app sends it: [{"goodid":"1","num":2,...}]. Returns doll → count, or null
     * when it is unreadable, names a doll the user has too few of, or is empty.
     */
    private Map<JsonObject, Integer> chosen(String goodArr, String uid) {
        Map<JsonObject, Integer> chosen = new HashMap<JsonObject, Integer>();
        try {
            for (JsonElement e : new JsonParser().parse(goodArr).getAsJsonArray()) {
                int goodId = State.i(e.getAsJsonObject(), "goodid");
                int num = State.i(e.getAsJsonObject(), "num");
                JsonObject doll = null;
                for (JsonObject d : State.where(state.dolls, "user_id", uid)) {
                    if (State.i(d, "good_id") == goodId) {
                        doll = d;
                    }
                }
                int left = doll == null ? 0 : State.i(doll, "total") - State.i(doll, "change_num")
                        - (chosen.containsKey(doll) ? chosen.get(doll) : 0);
                if (num <= 0 || num > left) {
                    return null;
                }
                chosen.put(doll, (chosen.containsKey(doll) ? chosen.get(doll) : 0) + num);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return chosen.isEmpty() ? null : chosen;
    }

    private JsonObject ship(String path, Map<String, String> q, JsonObject user) {
        String uid = State.s(user, "userid");
        JsonObject addr = address(uid, str(q, "addrid"));
        if (addr == null) {
            return fail(path, "请选择收货地址");
        }
        Map<JsonObject, Integer> chosen = chosen(str(q, "good_arr"), uid);
        if (chosen == null) {
            return fail(path, "娃娃数量不足");
        }
        int realDolls = 0;
        for (Map.Entry<JsonObject, Integer> e : chosen.entrySet()) {
            JsonObject g = state.good(State.i(e.getKey(), "good_id"));
            if (g != null && State.i(g, "fictitious") == 0) {
                realDolls += e.getValue();
            }
        }
        int postage = postage(realDolls);
        if (State.i(user, "coins") < postage) {
            return fail(path, "娃娃币不足，无法支付邮费");
        }
        if (postage > 0) {
            state.addCoins(user, -postage, "发货邮费", "邮费");
        }
        String ordId = new SimpleDateFormat("yyyyMMdd").format(new Date()) + state.nextId();
        JsonArray goods = new JsonArray();
        for (Map.Entry<JsonObject, Integer> e : chosen.entrySet()) {
            e.getKey().addProperty("change_num", State.i(e.getKey(), "change_num") + e.getValue());
            JsonObject g = new JsonObject();
            g.addProperty("good_id", State.i(e.getKey(), "good_id"));
            g.addProperty("num", e.getValue());
            goods.add(g);
        }
        JsonObject ord = new JsonObject();
        ord.addProperty("ord_id", ordId);
        ord.addProperty("user_id", State.i(user, "userid"));
        ord.addProperty("addr_id", State.s(addr, "addr_id"));
        ord.addProperty("state", "0");
        ord.addProperty("time", state.now());
        ord.add("goods", goods);
        ord.addProperty("com", "");
        ord.addProperty("num", "");
        ord.addProperty("post_state", "");
        ord.add("traces", new JsonArray());
        state.orders.add(ord);
        JsonObject msg = new JsonObject();
        msg.addProperty("msg_id", state.nextId());
        msg.addProperty("user_id", State.i(user, "userid"));
        msg.addProperty("type", 2);
        msg.addProperty("state", "0");
        msg.addProperty("title", "发货申请");
        msg.addProperty("content", "您的订单" + ordId + "已提交，等待发货");
        msg.addProperty("msg_from", "发货通知");
        msg.addProperty("ord_id", ordId);
        msg.addProperty("time", state.now());
        state.messages.add(msg);
        JsonObject o = ok("发货申请已提交", new JsonArray());
        o.addProperty("ord_id", ordId);
        return o;
    }

    private JsonObject toScore(String path, Map<String, String> q, JsonObject user) {
        Map<JsonObject, Integer> chosen = chosen(str(q, "good_arr"), State.s(user, "userid"));
        if (chosen == null) {
            return fail(path, "娃娃数量不足");
        }
        for (Map.Entry<JsonObject, Integer> e : chosen.entrySet()) {
            JsonObject d = e.getKey();
            JsonObject g = state.good(State.i(d, "good_id"));
            int gain = e.getValue() * (g == null ? 0 : State.i(g, "change_score"));
            d.addProperty("change_num", State.i(d, "change_num") + e.getValue());
            user.addProperty("score", State.i(user, "score") + gain);
            JsonObject b = new JsonObject();
            b.addProperty("user_id", State.i(user, "userid"));
            b.addProperty("num", String.valueOf(gain));
            b.addProperty("note", "娃娃兑换积分");
            b.addProperty("time", state.now());
            b.addProperty("good_id", State.s(d, "good_id"));
            b.addProperty("img", g == null ? "" : State.s(g, "img"));
            b.addProperty("name", g == null ? "" : State.s(g, "name"));
            state.scoreBills.add(b);
        }
        return totals(ok("兑换成功", JsonNull.INSTANCE), user);
    }

    private JsonObject bindInvitor(String path, Map<String, String> q, JsonObject user) {
        int invitor = State.toInt(str(q, "invitor"), -1);
        if (invitor == State.i(user, "userid")) {
            return fail(path, "不可以绑定自己的id");
        }
        if (!State.s(user, "invitor").equals("0")) {
            return fail(path, "已经绑定过邀请人了");
        }
        JsonObject inviter = state.userById(invitor);
        if (inviter == null) {
            return fail(path, "邀请码不存在");
        }
        int coins = State.i(state.settings, "invite_coins");
        user.addProperty("invitor", String.valueOf(invitor));
        state.addCoins(user, coins, "绑定邀请码", String.valueOf(invitor));
        state.addCoins(inviter, coins, "邀请好友", State.s(user, "userid"));
        JsonObject d = new JsonObject();
        d.addProperty("deltacoins", String.valueOf(coins));
        d.addProperty("coins", State.s(user, "coins"));
        return ok("绑定成功", d);
    }

    /** Card coins: type 1 week card, 2 month card; once per day while the card's state is "1". */
    private JsonObject cardCoins(String path, int type, JsonObject user) {
        if (type != 1 && type != 2) {
            return fail(path, "卡类型不存在");
        }
        String card = type == 1 ? "week_card_state" : "month_card_state";
        String today = type == 1 ? "wc_state" : "mc_state";
        String name = type == 1 ? "周卡" : "月卡";
        if (!State.s(user, card).equals("1")) {
            return fail(path, "还没有开通" + name);
        }
        if (!State.s(user, today).equals("1")) {
            return fail(path, "今天已经领取过了");
        }
        user.addProperty(today, "0");
        state.addCoins(user, State.i(user, type == 1 ? "weekcardCoins" : "monthcardCoins"), name + "每日领取", name);
        return ok("领取成功", new JsonPrimitive(true));
    }

    /** A recharge record in state 1 (支付未完成); the stand-in never moves it on. */
    private JsonObject payRecord(JsonObject user, String itemId, String name, String cost, String gain, int payType) {
        JsonObject r = new JsonObject();
        r.addProperty("user_id", State.i(user, "userid"));
        r.addProperty("ord_id", "P" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + state.nextId());
        r.addProperty("cost", cost);
        r.addProperty("item_id", itemId);
        r.addProperty("state", 1);
        r.addProperty("time", state.now());
        r.addProperty("pay_type", payType);
        r.addProperty("name", name);
        r.addProperty("gain", gain);
        r.addProperty("type", "add");
        state.payRecords.add(r);
        return r;
    }

    /** The order for the client's SDK: WeChat PayReq fields, an Alipay order string, or a pay page. */
    private JsonObject payOrder(String path, JsonObject rec) {
        String ordId = State.s(rec, "ord_id");
        if (path.startsWith("get_wechatPay")) {
            JsonObject d = new JsonObject();
            d.addProperty("appid", State.s(state.settings, "wx_appid"));
            d.addProperty("partnerid", "1900000000");
            d.addProperty("prepayid", "wx" + ordId);
            d.addProperty("noncestr", "standin" + ordId);
            d.addProperty("timestamp", String.valueOf(State.l(rec, "time") / 1000));
            d.addProperty("package", "Sign=WXPay");
            // WeChat Pay's app payment needs a sign computed over these PayReq fields with the
            // merchant's API key. Here the sign is a fixed word, so the order cannot pass WeChat's
            // signature check and no real payment can follow from it.
            d.addProperty("sign", "STANDIN");
            d.addProperty("orderid", ordId);
            return ok("订单已创建", d);
        }
        if (path.startsWith("get_aliPay")) {
            // An Alipay app order string has to carry a signature made with the merchant's private
            // key. Here the string has a fixed sign and only a few of the fields, so the Alipay
            // client cannot take it as a real order.
            return ok("订单已创建", new JsonPrimitive("app_id=standin&out_trade_no=" + ordId + "&total_amount="
                    + State.s(rec, "cost") + "&subject=" + State.s(rec, "name") + "&sign=STANDIN"));
        }
        JsonObject o = ok("订单已创建", JsonNull.INSTANCE);
        o.addProperty("url", base + "/pay_page?orderid=" + ordId);
        o.addProperty("item", State.s(rec, "name"));
        o.addProperty("price", State.s(rec, "cost"));
        o.addProperty("orderid", ordId);
        return o;
    }
}
