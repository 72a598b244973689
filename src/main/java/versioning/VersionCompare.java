package versioning;

/**
 * A dotted version ("1.10.2") compared part by part as numbers; missing parts count as 0 and a
 * part that is not a number counts as 0.
 */
public final class VersionCompare {
    private final int[] parts;

    public VersionCompare(String version) {
        String[] split = version == null ? new String[0] : version.trim().split("\\.");
        parts = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            try {
                parts[i] = Integer.parseInt(split[i].trim());
            } catch (NumberFormatException e) {
                parts[i] = 0;
            }
        }
    }

    private int compareTo(VersionCompare other) {
        int n = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < n; i++) {
            int a = i < parts.length ? parts[i] : 0;
            int b = i < other.parts.length ? other.parts[i] : 0;
            if (a != b) return a < b ? -1 : 1;
        }
        return 0;
    }

    public boolean greaterThan(VersionCompare other) {
        return compareTo(other) > 0;
    }

    public boolean equalTo(VersionCompare other) {
        return compareTo(other) == 0;
    }
}
