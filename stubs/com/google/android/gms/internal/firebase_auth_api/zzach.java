// Stand-in for Firebase Auth's reCAPTCHA error checks under their obfuscated name: zzc (reCAPTCHA enterprise required), zzb (token invalid) read the exception message.
package com.google.android.gms.internal.firebase_auth_api;

public class zzach {
    public static boolean zzc(Exception e) {
        String m = e.getMessage();
        return m != null && m.contains("MISSING_RECAPTCHA_TOKEN");
    }

    public static boolean zzb(Exception e) {
        String m = e.getMessage();
        return m != null && m.contains("INVALID_RECAPTCHA_TOKEN");
    }
}
