package firebase.timestamp;

/**
 * Array lengths must cover the byte counts ScriptC_adaptive copies.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static byte[] adaptiveBitcode32() {
        return new byte[5844];
    }

    public static byte[] adaptiveBitcode64() {
        return new byte[6308];
    }

    // spiral2's bitcode, empty at the lengths ScriptC_spiral2 copies (see adaptive above)
    public static byte[] getBitCode32() {
        return new byte[2236];
    }

    public static byte[] getBitCode64() {
        return new byte[2352];
    }
}
