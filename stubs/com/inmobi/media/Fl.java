// Stand-in for a renamed InMobi SDK helper: the XML (VAST) parse steps that the merged tasks
// app/dispatch2/ColorMapTask and app/color/ui/ColorImageTask call. No ad markup is parsed here:
// each step skips the element the parser stands on and returns Unit.
package com.inmobi.media;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Fl {
    public static Object a(XmlPullParser parser, Ref.BooleanRef first, Fl holder, Ref.BooleanRef second) {
        return skip(parser);
    }

    public static Object a(XmlPullParser parser, Fl holder, Ref.BooleanRef first, Ref.BooleanRef second) {
        return skip(parser);
    }

    public static Object a(XmlPullParser parser, Fl holder, List<?> names, Ref.ObjectRef<?> result, List<?> list) {
        return skip(parser);
    }

    public static Object a(XmlPullParser parser, Fl holder, Ref.BooleanRef first, Ref.BooleanRef second, List<?> list) {
        return skip(parser);
    }

    private static Object skip(XmlPullParser parser) {
        try {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                int depth = 1;
                while (depth > 0) {
                    int event = parser.next();
                    if (event == XmlPullParser.START_TAG) depth++;
                    else if (event == XmlPullParser.END_TAG) depth--;
                    else if (event == XmlPullParser.END_DOCUMENT) break;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }
}
