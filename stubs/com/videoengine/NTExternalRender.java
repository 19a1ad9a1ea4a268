/*
 * Stand-in for the SmartPlayer SDK's com.videoengine.NTExternalRender (no registry serves it): a
 * receiver of decoded frames, which gives the player the buffers to fill (per plane) and is told
 * the frame size and each frame drawn.
 */
package com.videoengine;

import java.nio.ByteBuffer;

public interface NTExternalRender {

    int getNTFrameFormat();

    void onNTFrameSizeChanged(int width, int height);

    ByteBuffer getNTPlaneByteBuffer(int index);

    int getNTPlanePerRowBytes(int index);

    void onNTRenderFrame(int width, int height, long timestamp);
}
