// Stand-in for the camera SDK's video monitor view (com.velrevia, not served by any registry): shows the luma
// plane of each YUV picture it is given, scaled to the view.
package com.velrevia.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class HiGLMonitor extends View {
    private Bitmap picture;

    public HiGLMonitor(Context context) {
        super(context);
    }

    public HiGLMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Returns 0 when the picture is taken, -1 when the buffer is smaller than a width x height picture. */
    public int setYuvFrameData(byte[] yuv, int width, int height) {
        if (width <= 0 || height <= 0 || yuv == null || yuv.length < width * height * 3 / 2) return -1;
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int y = yuv[i] & 0xff;
            pixels[i] = 0xff000000 | y << 16 | y << 8 | y;
        }
        picture = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        postInvalidate();
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (picture != null) canvas.drawBitmap(picture, null, new Rect(0, 0, getWidth(), getHeight()), null);
    }
}
