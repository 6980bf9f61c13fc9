/*
 * Polls camera preview frames every 200 ms on a handler created with the activity, while the
 * screen is in front, and decodes each frame with one reused MultiFormatReader. onCreate sets the
 * hints, onResume starts the loop and onPause stops it, so no frame is read while paused. A
 * successful decode ends the loop by finishing the activity.
 */
package com.rd.choin.scan.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.rd.standin.CameraDevice;

import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a barcode or QR code: takes the camera's preview frames while shown and decodes each with
 * ZXing until one reads, then returns its text as "codedContent". Back cancels.
 */
public class CaptureActivity extends Activity {
    private static final long FRAME_INTERVAL = 200;
    private final Handler handler = new Handler();
    private final MultiFormatReader reader = new MultiFormatReader();

    private final Runnable decodeFrame = new Runnable() {
        @Override
        public void run() {
            CameraDevice.Frame frame = CameraDevice.grabFrame();
            if (frame != null) {
                // The whole frame is the crop area and it is not mirrored. The first width*height
                // bytes are read as luminance, as in a planar YUV preview frame.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame.data, frame.width, frame.height,
                        0, 0, frame.width, frame.height, false);
                try {
                    Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                    Intent intent = new Intent();
                    intent.putExtra("codedContent", result.getText());
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                } catch (ReaderException e) {
                    // nothing readable in this frame
                } finally {
                    // This also runs on success, before the return takes effect, so the reader
                    // carries no state from one frame into the next.
                    reader.reset();
                }
            }
            // Reached when no frame came or nothing decoded; the next attempt follows 200 ms
            // later.
            handler.postDelayed(this, FRAME_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(decodeFrame);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(decodeFrame);
    }
}
