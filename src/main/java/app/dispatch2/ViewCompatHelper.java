/*
 * Groups small static wrappers over Android view translation, window-inset corners and render
 * effects, each forwarding a single platform call.
 */
package app.dispatch2;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.view.RoundedCorner;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationCallback;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

/**
 * Abstract and holding only static methods, so calls go through the class name.
 */
public abstract class ViewCompatHelper {
    public static void setTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
        // The fixed key "android:text" matches the one getTranslationResponseText reads, so a
        // request and its response refer to the same value.
        builder.setValue("android:text", value);
    }

    public static RoundedCorner getBottomLeftCorner(WindowInsets windowInsets) {
        // Position 3 is RoundedCorner.POSITION_BOTTOM_LEFT; the platform returns null when there
        // is no rounded corner at that position.
        return windowInsets.getRoundedCorner(3);
    }

    public static RoundedCorner getBottomRightCorner(WindowInsets windowInsets) {
        // Position 2 is RoundedCorner.POSITION_BOTTOM_RIGHT; the result is null when no rounded
        // corner is reported there.
        return windowInsets.getRoundedCorner(2);
    }

    public static TranslationResponseValue getTranslationResponseText(ViewTranslationResponse response) {
        return response.getValue("android:text");
    }

    public static ViewTranslationCallback asViewTranslationCallback(Object object) {
        // An unchecked cast: an object that does not implement ViewTranslationCallback throws
        // ClassCastException here.
        return (ViewTranslationCallback) object;
    }

    /**
     * The id pair identifies a virtual child of the view with that autofill id.
     */
    public static ViewTranslationRequest.Builder createTranslationRequestBuilder(AutofillId autofillId, long virtualChildId) {
        return new ViewTranslationRequest.Builder(autofillId, virtualChildId);
    }

    public static void noOp() {
    }

    /**
     * RenderNode.setRenderEffect requires API 31, as do the translation and rounded-corner types
     * above.
     */
    public static void applyRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }
}
