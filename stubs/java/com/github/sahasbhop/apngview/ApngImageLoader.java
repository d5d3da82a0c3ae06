package com.github.sahasbhop.apngview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the APNG view library's loader (not served by a registry): decodes the image at an
 * "assets://" path and shows it in the view as an ApngDrawable. Only the first frame is shown.
 */
public class ApngImageLoader {

    private static final String ASSETS = "assets://";
    private static final ApngImageLoader INSTANCE = new ApngImageLoader();

    public static ApngImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayApng(String uri, ImageView imageView, ApngConfig config) {
        try (InputStream in = imageView.getContext().getAssets().open(uri.replaceFirst(ASSETS, ""))) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                imageView.setImageDrawable(new ApngDrawable(imageView.getResources(), bitmap, config.numPlays));
            }
        } catch (IOException e) {
            imageView.setImageDrawable(null);
        }
    }

    public static class ApngConfig {
        final int numPlays;

        /**
         * clearLastFrame is ignored here, unlike the library, which clears the final frame.
         */
        public ApngConfig(int numPlays, boolean clearLastFrame) {
            this.numPlays = numPlays;
        }
    }
}
