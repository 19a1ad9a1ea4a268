/*
 * A Service with no work of its own; onBind returns null, so clients that bind never receive a
 * binder.
 */
package appUtil;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * 游戏服务，游戏连接由 ScoketServer 负责，这里不提供绑定
 */
public class GameServer extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
