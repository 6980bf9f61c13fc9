// Stand-in for com.google.zxing1.oned.UPCEANReader of the app's ZXing fork (not served by any registry): the public
// UPC/EAN check digit test (package-private in real ZXing).
package com.google.zxing1.oned;

import com.google.zxing1.FormatException;

public abstract class UPCEANReader {
    /** True when the last digit is the check digit of the others: from the right, digits weigh 3, 1, 3, ... */
    public static boolean checkStandardUPCEANChecksum(CharSequence s) throws FormatException {
        int length = s.length();
        if (length == 0) return false;
        int sum = 0;
        for (int i = length - 1; i >= 0; i--) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) throw FormatException.getFormatInstance();
            sum += (length - i) % 2 == 1 ? digit : digit * 3;
        }
        return sum % 10 == 0;
    }
}
