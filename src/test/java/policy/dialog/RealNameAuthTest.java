/*
 * Drives RealNameAuthDialog against an in-process HTTP server that IdentityApi is pointed at,
 * recording the URI of every request in order. The first test checks that a number with a wrong
 * check digit is refused before any request. Two more check the token-then-check sequence, the
 * saved state and birthday, and the encoding of a non-ASCII name. The last checks that saving a
 * minor's success arms a play-time limit on the main looper. Requests run off the main thread, so
 * the network tests sleep and idle the looper in turn until the result appears.
 */
package policy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.List;
import java.util.ArrayList;

import app.identity.IdentityApi;
import app.identity.TimeProvider;
import limit.PlayTimeGuard;

@RunWith(RobolectricTestRunner.class)
public class RealNameAuthTest {
    private HttpServer server;
    /**
     * Synchronized because the server's handler thread adds entries while the test thread reads
     * them.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port, which is read back below to build serverUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            // The /token path answers with an access token and every other path with code 0 and
            // status 1, so one handler serves both calls.
            byte[] body = (exchange.getRequestURI().getPath().equals("/token")
                    ? "{\"data\":{\"access_token\":\"t1\"}}" : "{\"code\":0,\"data\":{\"status\":1}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        IdentityApi.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // The flag is static, so it is cleared for the next test.
        PlayTimeGuard.timerScheduled = false;
    }

    /** The real-name dialog as the app builds it, the typed name and number in place. */
    private RealNameAuthDialog openDialog(String name, String id) {
        Bundle args = new Bundle();
        args.putString("AppId", "app");
        args.putString("AppSecret", "secret");
        args.putString("IDCardName", name);
        args.putString("IDCardNo", id);
        return new RealNameAuthDialogFragment(context, 1).createRealNameDialog(args);
    }

    @Test
    public void wrongCheckDigitIsRefusedBeforeAnyCall() {
        // This number and the accepted one in the next test differ only in the last character, the
        // check digit.
        RealNameAuthDialog dialog = openDialog("Li", "110105194912310021");
        dialog.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(dialog.errorHighlighted);
        assertFalse(dialog.submitButton.isEnabled());
        assertTrue(requests.isEmpty());
    }

    @Test
    public void rightNumberIsSentAndSaved() throws Exception {
        RealNameAuthDialog dialog = openDialog("Li", "11010519491231002X");
        dialog.submitButton.performClick();
        // Polls up to 100 rounds of 50 ms, about five seconds, until auth_state is written to the
        // ew_policy preferences.
        for (int i = 0; i < 100 && !context.getSharedPreferences("ew_policy", 0).contains("auth_state"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("/token", requests.get(0));
        assertEquals("/idcard/check?cardNo=11010519491231002X&realName=Li", requests.get(1));
        assertEquals(1, context.getSharedPreferences("ew_policy", 0).getInt("auth_state", -1));
        // The stored birthday must match what parseBirthday yields for the same number.
        assertEquals(IdentityApi.INSTANCE.parseBirthday("11010519491231002X").longValue(),
                context.getSharedPreferences("ew_policy", 0).getLong("user_birthday", 0));
    }

    @Test
    public void chineseNameIsSentEncoded() throws Exception {
        RealNameAuthDialog dialog = openDialog("李明", "11010519491231002X");
        dialog.submitButton.performClick();
        for (int i = 0; i < 100 && requests.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The name is sent as the UTF-8 bytes of 李明, percent-encoded.
        assertEquals("/idcard/check?cardNo=11010519491231002X&realName=%E6%9D%8E%E6%98%8E", requests.get(1));
    }

    @Test
    public void minorsPlayTimeIsLimitedOnAFridayEvening() {
        RealNameAuthDialog dialog = openDialog("Li", "110105201501010025");
        TimeProvider.setServerTime(ZonedDateTime.parse("2024-01-05T19:30:00+08:00").toInstant().toEpochMilli());
        RealNameAuthDialog.saveAuthSuccess(dialog, 4, IdentityApi.INSTANCE.parseBirthday("110105201501010025"), false, 0L, 8);
        assertTrue(PlayTimeGuard.timerScheduled);
        // The end of play time is armed for 20:00, half an hour on.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextScheduledTaskTime is measured from the looper's current time. With the server
        // clock at 19:30 and the limit at 20:00, it reads 30 minutes.
        assertEquals(30, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMinutes());
    }
}
