/*
 * Serves the claw-machine socket.io events on loopback over long polling only, keeping rooms,
 * running games and miss counts in the shared State and running each data handler under that
 * object's lock. No machine is driven, so a game's result is decided in this class rather than
 * reported by a claw.
 */
package standin;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.listener.ConnectListener;
import com.corundumstudio.socketio.listener.DataListener;
import com.corundumstudio.socketio.listener.DisconnectListener;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the operator's socket.io game server (mile.socket.url), which drives the claw
 * machines: the events and payloads are those appUtil.ScoketServer emits and parses. One machine
 * is a socket.io room named by its mac_addr. The rules (catch, fail gift) are in StandIn's top
 * comment.
 */
final class GameServer {

    /** A game on one machine, from start_game to its result. */
    static final class Game {
        final int userid;
        final String mac;
        final long start;
        final SocketIOClient client;
        boolean moved;
        ScheduledFuture<?> timeout;

        Game(int userid, String mac, long start, SocketIOClient client) {
            this.userid = userid;
            this.mac = mac;
            this.start = start;
            this.client = client;
        }
    }

    private static final String USERID = "userid";

    private final State state;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "standin-game-timer");
            t.setDaemon(true);
            return t;
        }
    });
    private SocketIOServer server;

    GameServer(State state) {
        this.state = state;
    }

    /** An event handler that runs under the state's lock with the payload as a map. */
    private abstract class Handler implements DataListener<Object> {
        @Override
        public void onData(SocketIOClient client, Object data, AckRequest ackRequest) {
            Map<?, ?> map = data instanceof Map ? (Map<?, ?>) data : new HashMap<Object, Object>();
            synchronized (state) {
                handle(client, map);
            }
        }

        abstract void handle(SocketIOClient client, Map<?, ?> data);
    }

    void start(int port) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        // long polling only: the handshake offers no websocket upgrade, so the client never
        // reaches for its websocket library
        config.setTransports(Transport.POLLING);
        server = new SocketIOServer(config);
        server.addConnectListener(new ConnectListener() {
            @Override
            public void onConnect(SocketIOClient client) {
                client.sendEvent("user_state_push", map());
            }
        });
        server.addDisconnectListener(new DisconnectListener() {
            @Override
            public void onDisconnect(SocketIOClient client) {
                synchronized (state) {
                    for (String mac : new ArrayList<String>(state.rooms.keySet())) {
                        leave(client, mac);
                    }
                    for (Game game : new ArrayList<Game>(state.games.values())) {
                        if (game.client == client) {
                            finish(game, false);
                        }
                    }
                }
            }
        });
        on("login", new Handler() {
            @Override
            void handle(SocketIOClient client, Map<?, ?> data) {
                int userid = State.toInt(String.valueOf(data.get("userid")), 0);
                if (state.userById(userid) == null) {
                    return;
                }
                for (SocketIOClient other : server.getAllClients()) {
                    if (other != client && Integer.valueOf(userid).equals(other.get(USERID))) {
                        other.sendEvent("other_client_login", map("userid", userid));
                    }
                }
                client.set(USERID, userid);
                String sid = client.getSessionId().toString();
                for (Map<String, Integer> room : state.rooms.values()) {
                    if (room.containsKey(sid)) {
                        room.put(sid, userid);
                    }
                }
            }
        });
        on("game_ping", new Handler() {
            @Override
            void handle(SocketIOClient client, Map<?, ?> data) {
                client.sendEvent("game_pong", map());
            }
        });
        on("enter_room", new Handler() {
            @Override
            void handle(SocketIOClient client, Map<?, ?> data) {
                String mac = String.valueOf(data.get("mac_addr"));
                if (state.machineByAddr(mac) == null) {
                    client.sendEvent("mac_error", map("errmsg", "机器不存在"));
                    return;
                }
                Map<String, Integer> room = state.rooms.get(mac);
                if (room == null) {
                    room = new LinkedHashMap<String, Integer>();
                    state.rooms.put(mac, room);
                }
                client.joinRoom(mac);
                room.put(client.getSessionId().toString(), userid(client, data));
                client.sendEvent("enter_room_result", map("mac_addr", mac));
                server.getRoomOperations(mac).sendEvent("update_room_info", client, roomInfo(mac));
            }
        });
        on("exit_room", new Handler() {
            @Override
            void handle(SocketIOClient client, Map<?, ?> data) {
                String mac = String.valueOf(data.get("mac_addr"));
                Game game = state.games.get(mac);
                if (game != null && game.userid == userid(client, data)) {
                    finish(game, false);
                }
                leave(client, mac);
            }
        });
        on("get_player_info", new Handler() {
            @Override
            void handle(SocketIOClient client, Map<?, ?> data) {
                client.sendEvent("get_player_info", playerInfo(String.valueOf(data.get("mac_addr"))));
            }
        });
        on("update_room_info", new Handler() {
            @Override
            void handle(SocketIOClient client, Map<?, ?> data) {
                client.sendEvent("update_room_info", roomInfo(String.valueOf(data.get("mac_addr"))));
            }
        });
        on("start_game", new Handler() {
            @Override
            void handle(SocketIOClient client, Map<?, ?> data) {
                startGame(client, userid(client, data), String.valueOf(data.get("mac_addr")));
            }
        });
        for (String move : new String[]{"move_front", "move_back", "move_left", "move_right"}) {
            on(move, new Handler() {
                @Override
                void handle(SocketIOClient client, Map<?, ?> data) {
                    Game game = state.games.get(String.valueOf(data.get("mac_addr")));
                    if (game != null && game.userid == userid(client, data)) {
                        // Only a flag is set: no claw is moved, and this flag alone later decides
                        // in finish whether the game is a catch.
                        game.moved = true;
                    }
                }
            });
        }
        for (String stop : new String[]{"front_stop", "back_stop", "left_stop", "right_stop"}) {
            on(stop, new Handler() {
                @Override
                void handle(SocketIOClient client, Map<?, ?> data) {
                    // the claw stops where it is; nothing to answer
                }
            });
        }
        on("move_down", new Handler() {
            @Override
            void handle(SocketIOClient client, Map<?, ?> data) {
                Game game = state.games.get(String.valueOf(data.get("mac_addr")));
                if (game != null && game.userid == userid(client, data)) {
                    // A grab ends the game at once, with no wait for a claw to descend and report
                    // what it holds.
                    finish(game, true);
                }
            }
        });
        on("roomBarrage", new Handler() {
            @Override
            void handle(SocketIOClient client, Map<?, ?> data) {
                JsonObject user = state.userById(userid(client, data));
                if (user != null) {
                    server.getRoomOperations(String.valueOf(data.get("mac_addr"))).sendEvent("roomBarrage",
                            map("userInfo", userInfo(user), "barrage", String.valueOf(data.get("barrage"))));
                }
            }
        });
        for (final String lobby : new String[]{"liveBarrage", "appBarrage"}) {
            on(lobby, new Handler() {
                @Override
                void handle(SocketIOClient client, Map<?, ?> data) {
                    JsonObject user = state.userById(userid(client, data));
                    if (user != null) {
                        server.getBroadcastOperations().sendEvent(lobby,
                                map("userInfo", userInfo(user), "barrage", String.valueOf(data.get("barrage"))));
                    }
                }
            });
        }
        server.start();
    }

    private void on(String event, Handler handler) {
        server.addEventListener(event, Object.class, handler);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int x = 0; x + 1 < keysAndValues.length; x += 2) {
            map.put((String) keysAndValues[x], keysAndValues[x + 1]);
        }
        return map;
    }

    /** The payload's userid, else the one the client signed in with, else 0. */
    private static int userid(SocketIOClient client, Map<?, ?> data) {
        int userid = State.toInt(String.valueOf(data.get("userid")), 0);
        if (userid == 0 && client.has(USERID)) {
            Integer signedIn = client.get(USERID);
            userid = signedIn;
        }
        return userid;
    }

    private static Map<String, Object> userInfo(JsonObject user) {
        return map("name", State.s(user, "name"), "headimg", State.s(user, "headimg"),
                "first_login", State.s(user, "first_login"), "userid", State.i(user, "userid"),
                "account", State.s(user, "account"));
    }

    private void leave(SocketIOClient client, String mac) {
        Map<String, Integer> room = state.rooms.get(mac);
        client.leaveRoom(mac);
        if (room != null && room.remove(client.getSessionId().toString()) != null) {
            server.getRoomOperations(mac).sendEvent("update_room_info", roomInfo(mac));
        }
    }

    private Map<String, Object> roomInfo(String mac) {
        List<String> heads = new ArrayList<String>();
        List<Integer> ids = state.watcherIds(mac);
        for (Integer id : ids) {
            JsonObject user = state.userById(id);
            if (user != null) {
                heads.add(State.s(user, "headimg"));
            }
        }
        return map("usersCount", String.valueOf(ids.size()), "headImgs", heads);
    }

    /** {} while the machine is free, else the player under the key quasalio.GetPlayerMessage reads. */
    private Map<String, Object> playerInfo(String mac) {
        Game game = state.games.get(mac);
        JsonObject user = game == null ? null : state.userById(game.userid);
        if (user == null) {
            return map();
        }
        long left = State.i(state.settings, "game_time") - (state.now() - game.start) / 1000;
        return map("getPlayerInfo", map("name", State.s(user, "name"), "headimg", State.s(user, "headimg"),
                "user_id", State.s(user, "userid"), "state", "1", "mac_addr", mac,
                "time_out", (int) Math.max(0, left)));
    }

    /**
     * Charges the price (paid machines) and starts a game. The player already playing this
     * machine restarts it (the running game counts as a miss), except within 2 s of its start,
     * when the request is taken as a repeat of the same tap and ignored.
     */
    private void startGame(SocketIOClient client, int userid, final String mac) {
        JsonObject user = state.userById(userid);
        JsonObject machine = state.machineByAddr(mac);
        if (user == null) {
            client.sendEvent("mac_error", map("errmsg", "请先登录"));
            return;
        }
        if (machine == null) {
            client.sendEvent("mac_error", map("errmsg", "机器不存在"));
            return;
        }
        if (State.i(machine, "state") < 0) {
            client.sendEvent("mac_error", map("errmsg", "机器维护中"));
            return;
        }
        if (State.i(machine, "game_type") == 1) {
            client.sendEvent("mac_error", map("errmsg", "这台是网页游戏"));
            return;
        }
        Game running = state.games.get(mac);
        if (running != null && running.userid != userid) {
            client.sendEvent("mac_error", map("errmsg", "有玩家正在游戏，请稍候"));
            return;
        }
        if (running != null && state.now() - running.start < 2000) {
            return;
        }
        int price = State.i(machine, "classify") == 0 ? State.i(machine, "price") : 0;
        if (State.i(user, "coins") < price) {
            client.sendEvent("mac_error", map("errmsg", "娃娃币不足，请先充值"));
            return;
        }
        if (running != null) {
            finish(running, false);
        }
        // Coins come off the in-memory user record only; no payment system takes part in charging
        // for a game.
        if (price > 0) {
            state.addCoins(user, -price, "游戏消费", mac);
            user.addProperty("spent", State.i(user, "spent") + price);
        }
        int time = State.i(state.settings, "game_time");
        final Game game = new Game(userid, mac, state.now(), client);
        state.games.put(mac, game);
        game.timeout = timer.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (state) {
                    if (state.games.get(mac) == game) {
                        finish(game, true);
                    }
                }
            }
        }, time + 5, TimeUnit.SECONDS);
        client.sendEvent("start_game", map("time", time, "coins", State.i(user, "coins")));
        server.getRoomOperations(mac).sendEvent("get_player_info", playerInfo(mac));
    }

    /** Ends a game by the catch rule; tellPlayer sends resultCallback (and fail_gift) to its client. */
    private void finish(Game game, boolean tellPlayer) {
        if (game.timeout != null) {
            game.timeout.cancel(false);
        }
        state.games.remove(game.mac);
        JsonObject user = state.userById(game.userid);
        JsonObject machine = state.machineByAddr(game.mac);
        // The outcome is just whether a move event arrived during the game, with no machine or
        // prize sensor consulted.
        boolean caught = game.moved;
        int goodId = State.i(machine, "good_id");
        state.addPlayRecord(game.userid, machine, caught, game.start);
        String key = game.userid + "@" + game.mac;
        Map<String, Object> failGift = null;
        if (caught) {
            state.addDoll(game.userid, goodId, 1);
            state.misses.remove(key);
            JsonObject good = state.good(goodId);
            Map<String, Object> info = userInfo(user);
            for (SocketIOClient other : server.getAllClients()) {
                if (!Integer.valueOf(game.userid).equals(other.get(USERID))) {
                    other.sendEvent("appBarrage", map("userInfo", info, "barrage",
                            "抓中了" + (good == null ? "娃娃" : State.s(good, "name"))));
                    if (other.getAllRooms().contains(game.mac)) {
                        other.sendEvent("other_success", map("userInfo", info));
                    }
                }
            }
        } else if (State.i(machine, "classify") == 0 && State.i(machine, "fail_gift") > 0) {
            int limit = State.i(machine, "fail_gift");
            int failed = (state.misses.containsKey(key) ? state.misses.get(key) : 0) + 1;
            if (failed >= limit) {
                state.misses.remove(key);
                if (State.s(user, "week_card_state").equals("1") || State.s(user, "month_card_state").equals("1")) {
                    state.addDoll(game.userid, goodId, 1);
                }
            } else {
                state.misses.put(key, failed);
            }
            failGift = map("mac_addr", game.mac, "failed", failed, "fail_gift", limit,
                    "wc_day", State.i(user, "wc_day"), "mc_day", State.i(user, "mc_day"));
        }
        if (tellPlayer) {
            game.client.sendEvent("resultCallback", map("result", caught ? 1 : 0,
                    "time", String.valueOf(game.start), "coins", State.i(user, "coins")));
            if (failGift != null) {
                game.client.sendEvent("fail_gift", failGift);
            }
        }
        server.getRoomOperations(game.mac).sendEvent("get_player_info", playerInfo(game.mac));
    }
}
