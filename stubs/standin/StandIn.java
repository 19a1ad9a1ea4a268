package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the game operator's two servers, which can't be had here: the HTTP JSON backend
 * (Backend, the app's mile.api.url) and the socket.io game server that drives the claw machines
 * (GameServer, the app's mile.socket.url). Both run on loopback in one JVM and share one
 * in-memory state (State) seeded from stubs/standin/seed.json. It is a plain stand-in, not a
 * rebuild: there are no real machines, streams or payments behind it.
 *
 * Catch rule: a game is a catch when the player moved the claw (any move_* event) between
 * start_game and move_down; a grab without a move, or a game that runs out (game_time + 5 s
 * without a grab), is a miss. A catch adds the machine's doll to the player's dolls.
 *
 * Fail-gift rule: on a paid machine (classify 0) every miss sends fail_gift to the player with
 * the misses counted on that machine since their last catch there (failed) and the machine's
 * limit (fail_gift). The miss that reaches the limit starts the count again, and if the player
 * holds a week or month card it also adds the machine's doll to their dolls.
 *
 * Payment rule: the payment paths only create an order (a recharge record in state 1, 支付未完成)
 * for the client's SDK; nothing here ever marks one paid.
 *
 * Ports: system properties standin.httpPort (9001) and standin.socketPort (10000). Seed: the file
 * named by standin.seed, else stubs/standin/seed.json under the working directory.
 */
public class StandIn {

    private static boolean started;

    public static synchronized void startOnce() {
        if (started) {
            return;
        }
        int httpPort = Integer.getInteger("standin.httpPort", 9001);
        int socketPort = Integer.getInteger("standin.socketPort", 10000);
        String base = "http://127.0.0.1:" + httpPort;
        File seed = new File(System.getProperty("standin.seed", "stubs/standin/seed.json"));
        try {
            State state = new State(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8), base);
            new Backend(state, base).start(httpPort);
            new GameServer(state).start(socketPort);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in could not start (seed " + seed.getAbsolutePath() + ")", e);
        }
        started = true;
        System.out.println("standin: backend " + base + "/ and game server http://127.0.0.1:" + socketPort);
    }

    public static void main(String[] args) throws InterruptedException {
        startOnce();
        Object forever = new Object();
        synchronized (forever) {
            forever.wait();
        }
    }
}
