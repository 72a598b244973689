/*
 * Packs the arguments of one of three deferred calls into one Action, with the constructor used
 * fixing the mode. Modes 0 and 1 pass an XML parser, an Fl and two boolean refs to Fl.a in two
 * different argument orders. Mode 2 builds a colouring activity's palette state from two object
 * refs.
 */
package app.dispatch2

import app.functions.Action
import app.color.ui.ColorPaletteAdapter
import app.task.CallbackTask
import com.ixtafen.colorbynumber.ColorByNumberActivity_
import com.inmobi.media.Fl
import java.io.Serializable
import org.xmlpull.v1.XmlPullParser

class ColorMapTask private constructor(val source: Any, val owner: Any?, val first: Serializable, val second: Serializable, val mode: Int) : Action {
    constructor(activity: ColorByNumberActivity_, first: kotlin.jvm.internal.Ref.ObjectRef<*>, second: kotlin.jvm.internal.Ref.ObjectRef<*>, owner: ColorByNumberActivity_) : this(activity, owner, first, second, 2)

    /**
     * A boolean ref before the Fl selects mode 0; the next constructor, which takes the Fl first,
     * selects mode 1.
     */
    constructor(parser: XmlPullParser, first: kotlin.jvm.internal.Ref.BooleanRef, fl: Fl, second: kotlin.jvm.internal.Ref.BooleanRef) : this(parser, fl, first, second, 0)

    constructor(parser: XmlPullParser, fl: Fl, first: kotlin.jvm.internal.Ref.BooleanRef, second: kotlin.jvm.internal.Ref.BooleanRef) : this(parser, fl, first, second, 1)

    override fun invoke(): Any? = when (mode) {
        0 -> Fl.a(source as XmlPullParser, first as kotlin.jvm.internal.Ref.BooleanRef, owner as Fl, second as kotlin.jvm.internal.Ref.BooleanRef)
        1 -> Fl.a(source as XmlPullParser, owner as Fl, first as kotlin.jvm.internal.Ref.BooleanRef, second as kotlin.jvm.internal.Ref.BooleanRef)
        else -> {
            val activity = source as ColorByNumberActivity_
            val colorView = activity.colorView
            val defaultColors = colorView.defaultColors
            val e = first as kotlin.jvm.internal.Ref.ObjectRef<*>
            // True only when the colour set held in the first ref contains the colour at index 0
            // of defaultColors.
            activity.firstColorUsed = (e.element as Set<Int>).contains(defaultColors[0])
            // The adapter gets the default colours, the Int-to-Int map from the second ref and the
            // same colour set used for firstColorUsed.
            activity.paletteAdapter = ColorPaletteAdapter(activity, defaultColors, (second as kotlin.jvm.internal.Ref.ObjectRef<*>).element as Map<Int, Int>, e.element as Set<Int>)
            activity.runOnUiThread(CallbackTask(10, activity, owner as ColorByNumberActivity_))
            activity.pendingLoad = null
            Unit
        }
    }
}
