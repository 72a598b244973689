package app.colors;

import android.content.Context;
import android.content.SharedPreferences;

import app.brush2.ColorItem;

import java.util.ArrayList;

/**
 * The user's own palettes as ColorGroupActivity stores them in the "customColors2" preferences:
 * "count", then per palette i its size "palette_i_size", its colours "palette_i_j" (missing keys
 * are empty cells) and its name "name_i".
 */
public final class AbstractHelper {
    private AbstractHelper() {
    }

    public static ColorItem[][] loadPalettes(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("customColors2", 0);
        int count = prefs.getInt("count", 0);
        ColorItem[][] palettes = new ColorItem[count][];
        for (int i = 0; i < count; i++) {
            int size = prefs.getInt("palette_" + i + "_size", 0);
            palettes[i] = new ColorItem[size];
            for (int j = 0; j < size; j++) {
                String key = "palette_" + i + "_" + j;
                palettes[i][j] = prefs.contains(key) ? new ColorItem(prefs.getInt(key, 0)) : ColorItem.TRANSPARENT;
            }
        }
        return palettes;
    }

    public static ArrayList<String> loadPaletteNames(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("customColors2", 0);
        int count = prefs.getInt("count", 0);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String name = prefs.getString("name_" + i, null);
            if (name != null) {
                names.add(name);
            }
        }
        return names;
    }

    /** Whitespace as Kotlin's Char.isWhitespace counts it. */
    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static http.ParamsBuilder newParamsBuilder() {
        return new http.ParamsBuilder();
    }

    /** The signed-in user's id token that signs a storage request, or null when nobody is signed in. */
    public static String encodeFirst(com.google.firebase.auth.FirebaseAuth firebaseAuth) {
        if (firebaseAuth == null || firebaseAuth.getCurrentUser() == null) {
            return null;
        }
        com.google.android.gms.tasks.Task<Object> token = firebaseAuth.f(firebaseAuth.getCurrentUser(), false);
        if (!token.isComplete()) {
            try {
                com.google.android.gms.tasks.Tasks.await(token);
            } catch (java.util.concurrent.ExecutionException | InterruptedException e) {
                return null;
            }
        }
        return token.isSuccessful() ? ((auth.TokenResult) token.getResult()).getToken() : null;
    }

    /** The App Check token of a storage request: this build has no App Check source, so none. */
    public static String encodeSecond(Object appCheck) {
        return null;
    }
}
