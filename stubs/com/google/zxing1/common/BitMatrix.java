// Stand-in for com.google.zxing1.common.BitMatrix of the app's ZXing fork (not served by any registry): real ZXing's
// matrix plus, for EAN-13/EAN-8, the boxes (left, top, right, bottom in pixels) where the digits go: start = the lone
// first digit of an EAN-13, moddle = the left digit group, end = the right digit group.
package com.google.zxing1.common;

public final class BitMatrix {
    public int startL, startT, startR, startB;
    public int moddleL, moddleT, moddleR, moddleB;
    public int endL, endT, endR, endB;
    private final com.google.zxing.common.BitMatrix matrix;

    public BitMatrix(com.google.zxing.common.BitMatrix matrix) {
        this.matrix = matrix;
    }

    public boolean get(int x, int y) {
        return matrix.get(x, y);
    }

    public int getWidth() {
        return matrix.getWidth();
    }
}
