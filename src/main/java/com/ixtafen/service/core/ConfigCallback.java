/*
 * Receives the value found for a tag, or null if there is none or loading failed.
 */
package com.ixtafen.service.core;

import androidx.annotation.Nullable;

import com.ixtafen.service.core.info.ValueInfo;

public interface ConfigCallback {

    void onCallback(@Nullable ValueInfo value);
}
