/*
 * Lets one instance serve as any of ten callback interfaces, routing each call to a static helper
 * or platform conversion. Some methods switch on kind and others ignore it, so a caller has to
 * create the instance with the kind that matches the interface it will use. A mismatched kind
 * usually fails only when a method runs, as a ClassCastException or as a call to the wrong default
 * helper.
 */
package app.dispatch2;

import android.os.Bundle;
import android.view.SurfaceView;

import androidx.compose.foundation.gestures.snapping.SnapPositionInLayout;
import androidx.compose.foundation.pager.PagerStateKt;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.Format;
import androidx.media3.common.Label;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.StreamKey;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.util.ListenerSet;

import app.components.ComponentCreator;
import app.components.ComponentSource;
import app.config.ConfigEntry;
import app.convert.Converter;
import app.mapper.Mapper;
import app.state.FeedbackState;
import app.variant.FlaggedVariant;
import app.variant.PlainVariant;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.inmobi.media.jh;

import java.util.List;

/**
 * One implementation for many single-method interfaces; {@code kind} selects the behaviour.
 */
public final class CompositeCallback implements PurchasesUpdatedListener, Mapper, Converter, ComponentCreator,
        SnapPositionInLayout, DoubleFunction, VisualTransformation, Interpolator, DebugViewProvider,
        ListenerSet.Event {
    /**
     * Read by onPurchasesUpdated, position, invoke(double), getInterpolation and apply; the other
     * overrides behave the same for every kind.
     */
    public final int kind;

    public CompositeCallback(int kind) {
        this.kind = kind;
    }

    @Override public void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Kind 0 forwards to jh.b; any other kind forwards to jh.a with the same arguments.
        switch (kind) {
            case 0: jh.b(billingResult, list); break;
            default: jh.a(billingResult, list); break;
        }
    }

    /**
     * Ignores kind and casts the source to FeedbackState, so any other ComponentSource
     * implementation throws ClassCastException.
     */
    @Override public Object create(ComponentSource config) {
        return FirestoreRegistrar.a((FeedbackState) config);
    }

    @Override public int position(int visibleItemsStartIndex, int viewportSize, int itemSize, int itemIndex, int itemOffset) {
        // Only kind 5 uses the snap-position companion helper; every other kind uses
        // PagerStateKt.a with the same five arguments.
        switch (kind) {
            case 5: return SnapPositionInLayout.Companion.a(visibleItemsStartIndex, viewportSize, itemSize, itemIndex, itemOffset);
            default: return PagerStateKt.a(visibleItemsStartIndex, viewportSize, itemSize, itemIndex, itemOffset);
        }
    }

    @Override public double invoke(double unionNorm) {
        // Kinds 7 and 8 pick the two ColorSpaces helpers; every other kind uses Rgb.h.
        switch (kind) {
            case 7: return ColorSpaces.a(unionNorm);
            case 8: return ColorSpaces.b(unionNorm);
            default: return Rgb.h(unionNorm);
        }
    }

    /**
     * Ignores kind and returns whatever the VisualTransformation companion helper builds.
     */
    @Override public TransformedText filter(AnnotatedString annotatedString) {
        return VisualTransformation.Companion.a(annotatedString);
    }

    /**
     * Ignores kind and passes the requested size straight to the media3 helper.
     */
    @Override public SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        return androidx.media3.common.b_2.a(width, height);
    }

    @Override public float getInterpolation(float v) {
        // Kinds 11 to 16 each pick a Transition easing helper; every other kind, including the 17
        // a caller might expect, uses Transition.b.
        switch (kind) {
            case 11: return Transition.a(v);
            case 12: return Transition.h(v);
            case 13: return Transition.f(v);
            case 14: return Transition.e(v);
            case 15: return Transition.c(v);
            case 16: return Transition.g(v);
            default: return Transition.b(v);
        }
    }

    /**
     * Used as a ListenerSet event: the argument must be a media3 Player.Listener, and each
     * listener gets onRenderedFirstFrame.
     */
    @Override public void invoke(Object listener) {
        ((Player.Listener) listener).onRenderedFirstFrame();
    }

    @Override public Object apply(Object o) {
        // Kinds 19 to 24 and 26 to 28 convert between media3 objects and Bundles in both
        // directions. Kind 25 and every unlisted kind reach the default branch, which expects a
        // TrackSelectionOverride.
        switch (kind) {
            case 2: return com.adsurge.adn.c.b_2.a((com.adsurge.adn.c.a_2) o);
            case 3: {
                // The entry's flagged field decides the wrapper: true yields FlaggedVariant and
                // false yields PlainVariant, both built from the same entry.
                ConfigEntry entry = (ConfigEntry) o;
                return entry.flagged ? new FlaggedVariant(entry) : new PlainVariant(entry);
            }
            case 19: return Label.fromBundle((Bundle) o);
            case 20: return ((Label) o).toBundle();
            case 21: return ((StreamKey) o).toBundle();
            case 22: return ((MediaItem.SubtitleConfiguration) o).toBundle();
            case 23: return StreamKey.fromBundle((Bundle) o);
            case 24: return MediaItem.SubtitleConfiguration.fromBundle((Bundle) o);
            case 26: return Timeline.Window.fromBundle((Bundle) o);
            case 27: return Timeline.Period.fromBundle((Bundle) o);
            case 28: return Format.fromBundle((Bundle) o);
            // Any kind not listed above lands here, so an input that is not a
            // TrackSelectionOverride throws ClassCastException.
            default: return ((TrackSelectionOverride) o).toBundle();
        }
    }
}
