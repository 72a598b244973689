// Stand-in for Firebase Auth's reCAPTCHA config response under its obfuscated name: zzb tells whether a provider enforces reCAPTCHA.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.HashSet;
import java.util.Set;

public class zzafj {
    public final Set<String> enforcedProviders = new HashSet<>();

    public boolean zzb(String provider) {
        return enforcedProviders.contains(provider);
    }
}
