// Stand-in for ExoPlayer 2 (its players are not used here), named by the merged callback
// com.ixtafen.color.MultiTypeCallback: the default factory's loaders of
// optional extension extractors; a() and b() give the extension's constructor, null when the
// extension is not in the app (none is here).
package com.google.android.exoplayer2.extractor;

import java.lang.reflect.Constructor;

public final class DefaultExtractorsFactory {
    public static final class ExtensionLoader {
        public interface ConstructorSupplier {
            Constructor getConstructor();
        }
    }

    private static Constructor load(String className) {
        try {
            return Class.forName(className).asSubclass(Extractor.class).getConstructor(int.class);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    public static Constructor a() {
        return load("com.google.android.exoplayer2.ext.flac.FlacExtractor");
    }

    public static Constructor b() {
        return load("com.google.android.exoplayer2.decoder.midi.MidiExtractor");
    }
}
