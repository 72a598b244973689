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

    /** The whole file as UTF-8 text; null when the path is null or the file can't be read. */
    public static String readText(String path) {
        if (path == null) return null;
        try {
            return new String(java.nio.file.Files.readAllBytes(new java.io.File(path).toPath()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Everything the stream gives, which is then closed. */
    public static byte[] readBytes(java.io.InputStream in) throws java.io.IOException {
        try (java.io.InputStream input = in) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
