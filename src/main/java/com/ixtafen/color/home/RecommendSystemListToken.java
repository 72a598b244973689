/*
 * A Gson TypeToken subclass that captures the generic type List<Object> for deserialization.
 */
package com.ixtafen.color.home;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class RecommendSystemListToken
    extends TypeToken<List<Object>> {
}
