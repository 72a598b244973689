/*
 * A Gson TypeToken subclass that captures plain Object as the type to parse into.
 */
package com.ixtafen.color.home;

import com.google.gson.reflect.TypeToken;

public final class RecommendSystemObjectToken
    extends TypeToken<Object> {
}
