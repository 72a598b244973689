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

    // The feedback module's helpers (pixels, screen size, screenshot cache, texts by locale).

    public static int toPixels(android.content.Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isLargeScreen(android.content.Context context) {
        int layout = context.getResources().getConfiguration().screenLayout
                & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
        return layout >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static android.content.Context forContext(android.content.Context context) {
        return context.getApplicationContext();
    }

    public static int resolveColor(android.content.Context context, int attr) {
        android.util.TypedValue value = new android.util.TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /** Hex SHA-1 of the bytes, used to name a screenshot after its URI. */
    public static String digest(byte[] bytes) {
        try {
            StringBuilder text = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest(bytes)) {
                text.append(String.format("%02x", b & 0xff));
            }
            return text.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static java.io.File cacheDir(android.content.Context context) {
        java.io.File dir = new java.io.File(context.getCacheDir(), "feedback");
        dir.mkdirs();
        return dir;
    }

    /** The cache file of a screenshot; create makes a new empty one in place of an old one. */
    public static java.io.File getCacheFile(android.content.Context context, String name, boolean create) {
        java.io.File file = new java.io.File(cacheDir(context), name);
        if (create) {
            file.delete();
            try {
                file.createNewFile();
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return file;
    }

    /** The screenshot cached under name, or null when there is none. */
    public static android.graphics.Bitmap loadBitmap(android.content.Context context, String name) throws java.io.IOException {
        java.io.File file = getCacheFile(context, name, false);
        return file.exists() ? android.graphics.BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /** Decodes the picked image and writes it as PNG into file. */
    public static android.graphics.Bitmap decodeToFile(android.content.Context context, android.net.Uri uri, java.io.File file) throws java.io.IOException {
        android.graphics.Bitmap bitmap;
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = in == null ? null : android.graphics.BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) return null;
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    /** The first text whose locale key is in the lookup order, else the first text at all. */
    public static String localize(java.util.List locales, java.util.Map texts) {
        for (Object locale : locales) {
            Object text = texts.get(locale);
            if (text != null) return (String) text;
        }
        return texts.isEmpty() ? "" : (String) texts.values().iterator().next();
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
