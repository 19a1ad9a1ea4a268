/*
 * Stand-in for the SmartPlayer SDK's com.videoengine.NTRenderer (no registry serves it): makes the
 * SurfaceView that a player draws the video on.
 */
package com.videoengine;

import android.content.Context;
import android.view.SurfaceView;

public class NTRenderer {

    /** openGles asks for an OpenGL surface in the original; a plain SurfaceView either way here. */
    public static SurfaceView CreateRenderer(Context context, boolean openGles) {
        return new SurfaceView(context);
    }
}
