// Stand-in for the crash-report JSON encoder (renamed): encodes a report as JSON with Gson.
package reportjson;

import com.google.gson.Gson;

public final class ReportJsonCodec {
    public static final ReportJsonCodec encoder = new ReportJsonCodec();

    public String encode(Object value) {
        return new Gson().toJson(value);
    }
}
