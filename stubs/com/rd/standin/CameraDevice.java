/*
 * Stand-in for the phone's camera, which a run here does not have. It "sees" the image file the run names:
 * CameraDevice.imageFile (at first the system property "camera.image"). A preview frame is that image in the
 * camera's NV21 layout (luminance plane, then neutral colour); a photo is that file's bytes written where asked.
 * With no image named, or one that can't be read, there is nothing to see: no frame, no photo.
 * Frames need the image's real pixels: under Robolectric, run with @GraphicsMode(NATIVE).
 */
package com.rd.standin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

public class CameraDevice {
    public static String imageFile = System.getProperty("camera.image");

    public static class Frame {
        public final byte[] data;
        public final int width, height;

        Frame(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }

    public static Frame grabFrame() {
        Bitmap image = imageFile == null ? null : BitmapFactory.decodeFile(imageFile);
        if (image == null) return null;
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] nv21 = new byte[w * h + 2 * ((w + 1) / 2) * ((h + 1) / 2)];
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            nv21[i] = (byte) ((299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000);
        }
        return new Frame(nv21, w, h);
    }

    public static boolean takePicture(String outputFilePath) {
        if (imageFile == null || !new File(imageFile).isFile()) return false;
        try {
            Files.copy(new File(imageFile).toPath(), new File(outputFilePath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
