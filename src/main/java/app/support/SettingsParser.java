/*
 * Turns a settings JSON object into a TimedSample, using the supplied Clock.
 */
package app.support;

import clock.Clock;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsParser {
    TimedSample parse(Clock clock, JSONObject json) throws JSONException;
}
