// Stand-in for xUtils3 (org.xutils): loads an image from a URL or file into an ImageView.
package org.xutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.xutils.image.ImageOptions;

public class ImageManager {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "xutils-image");
        t.setDaemon(true);
        return t;
    });

    private final Handler main = new Handler(Looper.getMainLooper());
    /** The url each view was last bound to; only touched on the main thread. */
    private final Map<ImageView, String> bound = new WeakHashMap<>();

    public void bind(final ImageView view, final String url, ImageOptions options) {
        final ImageOptions opts = options != null ? options : new ImageOptions.Builder().build();
        bound.put(view, url);
        if (opts.getLoadingDrawableId() != 0) {
            view.setImageResource(opts.getLoadingDrawableId());
        }
        EXECUTOR.execute(() -> {
            Bitmap bmp = null;
            try {
                bmp = decode(load(url), opts.getWidth(), opts.getHeight());
            } catch (Exception e) {
                // falls through to the failure drawable
            }
            final Bitmap result = bmp;
            main.post(() -> {
                if (url == null ? bound.get(view) != null : !url.equals(bound.get(view))) {
                    return;
                }
                if (result == null) {
                    if (opts.getFailureDrawableId() != 0) {
                        view.setImageResource(opts.getFailureDrawableId());
                    }
                    return;
                }
                if (opts.getImageScaleType() != null) {
                    view.setScaleType(opts.getImageScaleType());
                }
                if (opts.isCircular()) {
                    RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(view.getResources(), result);
                    d.setCircular(true);
                    view.setImageDrawable(d);
                } else {
                    view.setImageBitmap(result);
                }
            });
        });
    }

    private static byte[] load(String url) throws IOException {
        if (url == null || url.isEmpty()) {
            throw new IOException("no image address");
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            try {
                if (conn.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
                }
                return HttpManager.readBytes(conn.getInputStream());
            } finally {
                conn.disconnect();
            }
        }
        String path = lower.startsWith("file://") ? Uri.parse(url).getPath() : url;
        InputStream in = new FileInputStream(path);
        return HttpManager.readBytes(in);
    }

    private static Bitmap decode(byte[] data, int width, int height) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, o);
            int sample = 1;
            while (o.outWidth / (sample * 2) >= width && o.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, o);
    }
}
