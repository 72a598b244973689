/*
 * Resolves one identifier for the device by trying sources in a fixed order (a MediaDrm
 * device-unique property, the secure Android ID, the advertising ID, and finally a random UUID
 * kept in shared preferences) and caches the first success in the static Identifier.current. Each
 * source's value is packed into a 20-byte buffer, or hashed to 20 bytes with SHA-1, and rendered
 * as a 32-character base-32 id. Packed buffers end with the source's type code, so equal bits from
 * different sources yield different ids. Resolution must run off the main thread, and Identifier
 * is Parcelable so a result can be passed between components.
 */
package com.ixtafen.android.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaDrm;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public abstract class DeviceIdentifier {



    /**
     * Looks up the advertising ID with the Play services client and keeps it only if it parses as
     * a UUID; a thrown lookup or an unparseable or null id yields null, so the caller falls
     * through to the next source.
     */
    static Identifier getAdvertisingIdentifier(Context context) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            String adid = info.getId();
            UUID uuid = parseUuid(adid);
            if (uuid == null) {
                return null;
            }
            return new Identifier(Identifier.TYPE_ANDROID_ADVERTISING_ID, uuidToId(uuid, Identifier.TYPE_ANDROID_ADVERTISING_ID), adid);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the secure Android ID and accepts only a 16-character value other than one specific
     * excluded constant; anything else returns null.
     */
    static Identifier getAndroidIdentifier(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId == null || androidId.length() != 16 || "9774d56d682e549c".equals(androidId)) {
                return null;
            }
            // BigInteger.longValue keeps the low 64 bits, so a value at or above 8000000000000000
            // comes out negative but with its bits intact; a non-hex string throws
            // NumberFormatException, caught below as null.
            long id = new BigInteger(androidId, 16).longValue();

            // Layout is 8 bytes of the id, 8 zero bytes where a UUID's low half would go, then the
            // 4-byte type code, matching the 20-byte shape of the UUID sources.
            byte[] bytes = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN)
                    .putLong(id).putLong(0).putInt(Identifier.TYPE_ANDROID_ID).array();
            return new Identifier(Identifier.TYPE_ANDROID_ID, toBase32Id(bytes), androidId);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Last fallback, and the only source that cannot return null: reuses the UUID stored under
     * "device.identifier", or creates and stores a random one if that value is absent or
     * malformed.
     */
    static Identifier getOrCreateGuidIdentifier(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ew.general.parameters", Context.MODE_PRIVATE);
        String guid = sharedPreferences.getString("device.identifier", null);
        UUID uuid = parseUuid(guid);
        if (uuid == null) {
            uuid = UUID.randomUUID();
            guid = uuid.toString();
            // apply() updates the in-memory preferences at once but writes to disk asynchronously.
            sharedPreferences.edit().putString("device.identifier", guid).apply();
        }
        byte[] bytes = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN)
                .putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits())
                .putInt(Identifier.TYPE_GUID).array();
        return new Identifier(Identifier.TYPE_GUID, toBase32Id(bytes), guid);
    }

    /**
     * Returns the identifier cached earlier in this process; otherwise resolves it now, which
     * throws if called on the main thread.
     */
    public static Identifier getIdentifier(Context context) {
        if (Identifier.current != null) {
            return Identifier.current;
        }
        return resolveIdentifier(context);
    }

    /**
     * Tries the sources from most to least preferred and caches whichever succeeds first; the GUID
     * step always produces a value, so this never returns null.
     */
    private static Identifier resolveIdentifier(Context context) {
        // The advertising-ID client may not be called on the main thread, so the whole resolution
        // is refused there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Don't run main thread!");
        }
        Identifier identifier = getDrmIdentifier();
        if (identifier != null) {
            return identifier.markAsCurrent();
        }
        identifier = getAndroidIdentifier(context);
        if (identifier != null) {
            return identifier.markAsCurrent();
        }
        identifier = getAdvertisingIdentifier(context);
        if (identifier != null) {
            return identifier.markAsCurrent();
        }
        return getOrCreateGuidIdentifier(context).markAsCurrent();
    }

    /**
     * Creates a MediaDrm object for a fixed scheme UUID and reads PROPERTY_DEVICE_UNIQUE_ID; an
     * unsupported scheme, an empty or missing property or any throwable gives null.
     */
    static Identifier getDrmIdentifier() {
        MediaDrm drm = null;
        try {
            UUID uuid = new UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L);
            drm = new MediaDrm(uuid);
            byte[] deviceUniqueId = drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            if (deviceUniqueId == null || deviceUniqueId.length == 0) {
                return null;
            }
            // SHA-1 yields exactly 20 bytes, the same width as the packed buffers; raw keeps the
            // unhashed bytes as lowercase hex.
            byte[] sha1 = sha1(deviceUniqueId);
            return new Identifier(Identifier.TYPE_DRM, toBase32Id(sha1), toHex(deviceUniqueId));
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every exit, including the early null return and exceptions, so the MediaDrm
            // object is released whenever it was created.
            releaseDrmSafely(drm);
        }
    }

    /**
     * Goes through applyQuietly so a failure while releasing cannot escape the finally block and
     * replace the method's result.
     */
    private static void releaseDrmSafely(final MediaDrm drm) {
        if (drm == null) {
            return;
        }
        applyQuietly(o -> releaseDrm(drm, (MediaDrm) o), drm);
    }

    public interface ObjectConsumer {
        void apply(Object o);
    }

    /**
     * Runs the consumer and discards any throwable it raises.
     */
    private static void applyQuietly(ObjectConsumer consumer, Object o) {
        try {
            consumer.apply(o);
        } catch (Throwable ignored) {
        }
    }

    private static void releaseDrm(MediaDrm drm, MediaDrm o) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drm.release();
        } else {
            drm.release();
        }
    }

    /**
     * Returns the 20-byte SHA-1 digest; a missing algorithm is rethrown unchecked, keeping only
     * the message.
     */
    public static byte[] sha1(byte[] data) {
        final MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
        return digest.digest(data);
    }

    /**
     * Each byte becomes two lowercase hex digits; %02x on a Byte treats negatives as unsigned, so
     * -1 gives "ff".
     */
    private static String toHex(byte[] data) {
        StringBuilder output = new StringBuilder(data.length * 2);
        for (byte b : data) {
            output.append(String.format("%02x", b));
        }
        return output.toString();
    }

    /**
     * Null, or any string UUID.fromString rejects, gives null instead of an exception.
     */
    private static UUID parseUuid(String s) {
        if (s == null) {
            return null;
        }
        try {
            return UUID.fromString(s);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Packs the UUID's high and low longs big-endian, then the 4-byte type, giving the 20-byte
     * input toBase32Id expects.
     */
    private static String uuidToId(UUID uuid, int type) {
        byte[] bytes = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN)
                .putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits())
                .putInt(type).array();
        return toBase32Id(bytes);
    }

    /**
     * Converts bytes to hex, then to a BigInteger, then to base-32 digits left-padded with zeros
     * to 32 characters.
     */
    private static String toBase32Id(byte[] input) {
        StringBuilder res = new StringBuilder(input.length * 2);
        for (byte b : input) {
            res.append(String.format("%02x", b));
        }
        // Parsing hex text instead of the raw bytes keeps the number non-negative even when the
        // first byte has its high bit set.
        BigInteger bigInt = new BigInteger(res.toString(), 16);
        String s = bigInt.toString(32);
        // 20 bytes are 160 bits, exactly 32 base-32 digits, so a 20-byte input never exceeds 32
        // characters; longer inputs come back unpadded.
        if (s.length() >= 32) {
            return s;
        } else {
            res.setLength(0);
            res.append(s);
        }
        // Leading zero bytes shorten the digits: 19 zero bytes then 0x01 give "1", padded to 31
        // zeros followed by "1".
        while (res.length() < 32) {
            res.insert(0, '0');
        }
        return res.toString();
    }

    /**
     * Immutable result where type is one of the TYPE_ codes, id the 32-character base-32 string,
     * and raw the source value before encoding.
     */
    public static final class Identifier implements Parcelable {
        public static final int TYPE_DRM = 1;
        public static final int TYPE_ANDROID_ID = 0;
        public static final int TYPE_GUID = 3;
        public static final int TYPE_ANDROID_ADVERTISING_ID = 2;

        public static final Parcelable.Creator<Identifier> CREATOR = new Parcelable.Creator<Identifier>() {
            @Override
            public Identifier createFromParcel(Parcel parcel) {
                return new Identifier(parcel);
            }

            @Override
            public Identifier[] newArray(int size) {
                return new Identifier[size];
            }
        };
        /**
         * Process-wide cache read by getIdentifier and written only through markAsCurrent.
         */
        private static Identifier current = null;

        public final int type;
        public final String id;
        public final String raw;

        public Identifier(int type, String id, String raw) {
            this.type = type;
            this.id = id;
            this.raw = raw;
        }

        /**
         * Caches this instance and returns it, so resolveIdentifier can do both in one return.
         */
        private Identifier markAsCurrent() {
            current = this;
            return this;
        }

        /**
         * Any type outside the four constants, for example one read from a parcel, maps to
         * "Unknown".
         */
        public String getTypeName() {
            switch (type) {
                case TYPE_DRM:
                    return "Drm Id";
                case TYPE_GUID:
                    return "GUID";
                case TYPE_ANDROID_ID:
                    return "Android Id";
                case TYPE_ANDROID_ADVERTISING_ID:
                    return "Android Ads Id";
            }
            return "Unknown";
        }

        /**
         * Reads type, id and raw in the order writeToParcel writes them; changing one order
         * without the other would mix up the fields.
         */
        Identifier(Parcel parcel) {
            this.type = parcel.readInt();
            this.id = parcel.readString();
            this.raw = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.type);
            parcel.writeString(this.id);
            parcel.writeString(this.raw);
        }

        @Override
        public String toString() {
            return "Identifier{" +
                    "type=" + getTypeName() +
                    ", id='" + id + '\'' +
                    ", raw='" + raw + '\'' +
                    '}';
        }
    }
}
