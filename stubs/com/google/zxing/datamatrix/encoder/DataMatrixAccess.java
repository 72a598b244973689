// Opens ZXing's package-private Data Matrix HighLevelEncoder look-ahead and illegal-character check to
// prefs.PrefsUtil (where the app's renamed Data Matrix encoder calls them).
package com.google.zxing.datamatrix.encoder;

public final class DataMatrixAccess {
    private DataMatrixAccess() {
    }

    public static int lookAheadTest(CharSequence msg, int startpos, int currentMode) {
        return HighLevelEncoder.lookAheadTest(msg, startpos, currentMode);
    }

    public static void illegalCharacter(char c) {
        HighLevelEncoder.illegalCharacter(c);
    }
}
