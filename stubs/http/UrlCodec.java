// Stand-in for Ktor's URL component decoder under its renamed name: percent-decodes str[start, end) as UTF-8, '+' as space when asked.
package http;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class UrlCodec {
    private UrlCodec() {
    }

    /** mask is the compiler's default-argument mask of the original call; the arguments given already hold the values. */
    public static String decode(int start, int end, int mask, String str, boolean plusIsSpace) {
        StringBuilder out = new StringBuilder(end - start);
        int i = start;
        while (i < end) {
            char c = str.charAt(i);
            if (c == '%') {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                while (i < end && str.charAt(i) == '%') {
                    if (i + 2 >= end) {
                        throw new IllegalArgumentException("Incomplete trailing HEX escape: " + str.substring(i) + ", in " + str + " at " + i);
                    }
                    int hi = Character.digit(str.charAt(i + 1), 16);
                    int lo = Character.digit(str.charAt(i + 2), 16);
                    if (hi < 0 || lo < 0) {
                        throw new IllegalArgumentException("Wrong HEX escape: %" + str.charAt(i + 1) + str.charAt(i + 2) + ", in " + str + ", at " + i);
                    }
                    bytes.write(hi * 16 + lo);
                    i += 3;
                }
                out.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            } else {
                out.append(plusIsSpace && c == '+' ? ' ' : c);
                i++;
            }
        }
        return out.toString();
    }
}
