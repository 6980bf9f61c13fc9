/*
 * One shared pool of threadCount workers decodes image files off the main thread and posts each
 * bitmap back through a main-looper handler. The queue hands workers its newest task first, so in
 * a scrolling list the rows just shown load before older ones. Each ImageView's tag holds its
 * latest path, which lets a late result for a reused view be dropped.
 */
package com.rd.choin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Loads local images into ImageViews on a small pool of threads, newest request first (LIFO). */
public class ImageLoader {

    public enum Type { LIFO }

    private static ImageLoader mInstance;
    private final ExecutorService mPool;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(int threadCount) {
        // take and poll read from the tail, the same end where execute adds tasks, which turns the
        // deque into a stack.
        LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<Runnable>() {
            @Override
            public Runnable take() throws InterruptedException {
                return takeLast();
            }

            @Override
            public Runnable poll(long timeout, TimeUnit unit) throws InterruptedException {
                return pollLast(timeout, unit);
            }
        };
        mPool = new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS, queue);
    }

    /**
     * The first call fixes the pool size. Later calls return the same loader whatever threadCount
     * or type they pass.
     */
    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (mInstance == null) mInstance = new ImageLoader(threadCount);
        return mInstance;
    }

    /** Shows the image file at path, or defaultRes where it can't be read. */
    public void loadImage(final String path, final ImageView imageView, final boolean isFromNet, final int defaultRes) {
        imageView.setTag(path);
        mPool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapFactory.decodeFile(path);
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The tag differs if the view was given another path in the meantime, and
                        // this result is then dropped.
                        if (!path.equals(imageView.getTag())) return;
                        if (bitmap != null) imageView.setImageBitmap(bitmap);
                        else imageView.setImageResource(defaultRes);
                    }
                });
            }
        });
    }
}
