/*
 * Action that hands the stored XmlPullParser and Fl helper to one of eight static Fl methods and
 * returns that method's result. The mode is read on every invoke, so one instance always selects
 * the same method. The parser and helper are passed in the same order for every mode.
 */
package app.dispatch2;

import com.inmobi.media.Fl;

import app.functions.Action;

import org.xmlpull.v1.XmlPullParser;

public final class FlXmlSupplier implements Action {
    public final int mode;
    public final Fl helper;
    public final XmlPullParser parser;

    public FlXmlSupplier(XmlPullParser parser, Fl helper, int mode) {
        this.mode = mode;
        this.parser = parser;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 6 map to c, a, d, g, e, f and b in that order. Mode 7 and any other value
        // fall through to Fl.h.
        switch (this.mode) {
            case 0:
                return Fl.c(this.parser, this.helper);
            case 1:
                return Fl.a(this.parser, this.helper);
            case 2:
                return Fl.d(this.parser, this.helper);
            case 3:
                return Fl.g(this.parser, this.helper);
            case 4:
                return Fl.e(this.parser, this.helper);
            case 5:
                return Fl.f(this.parser, this.helper);
            case 6:
                return Fl.b(this.parser, this.helper);
            default:
                return Fl.h(this.parser, this.helper);
        }
    }
}
