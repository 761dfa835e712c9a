/*
 * Decodes a whole GIF stream in memory and shows it in an ImageView subclass. Gifclass only wraps
 * GIFView and cannot be instantiated. setGifResource reads every byte, closes the stream and picks
 * a decoder by platform version. It then sets the result and starts it when the result is
 * animatable.
 */
package com.android.utility;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Holder of the GIF player view (in layouts: com.android.utility.Gifclass$GIFView). */
public final class Gifclass {
    private Gifclass() {
    }

    /** Plays the animated GIF it is given; a stream that cannot be decoded leaves it empty. */
    public static class GIFView extends ImageView {
        public GIFView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setGifResource(InputStream stream) {
            Drawable drawable = null;
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[16384];
                int len;
                while ((len = stream.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                stream.close();
                byte[] bytes = out.toByteArray();
                // From Android P, ImageDecoder gives an AnimatedImageDrawable for an animated GIF;
                // below that, BitmapFactory gives only a single still frame.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)));
                } else {
                    drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
            setImageDrawable(drawable);
            // An animated drawable does not play until start() is called, so it is started here
            // after being set.
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }
    }
}
