/*
 * Captures the screen's width and height in pixels and its density from the application context's
 * display metrics; each call to init replaces the static instance with a fresh reading.
 */
package appUtil;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 设备屏幕参数，在 Application 启动时初始化一次
 */
public class SystemParams {

    private static SystemParams systemParams;

    private int screenWidth;
    private int screenHeight;
    private float density;

    private SystemParams(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    public static void init(Context context) {
        systemParams = new SystemParams(context.getApplicationContext());
    }
}
