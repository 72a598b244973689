/*
 * Implements nine callback interfaces in one class. Each method switches on the kind fixed at
 * construction and forwards to a static helper, so which helper runs depends on both the method
 * called and the kind. Kinds that a method does not list fall to that method's else branch.
 * onError is the one method that ignores kind.
 */
package com.ixtafen.color

import android.os.Bundle
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DatabaseRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import componentruntime.ScopedResolver
import components.ComponentCreator
import components.ComponentResolver
import model.RecordItem
import reactive.ResultCallback
import reportjson.ReportJsonCodec
import transformers.ValueTransformer
import java.nio.charset.Charset

/**
 * Several small callbacks merged into one class; [kind] selects which one runs.
 */
class DispatchingCallback(
    val kind: Int,
) : ValueTransformer, ComponentCreator, com.adsurge.adn.C.g_2.a_2, io.realm.Realm.Transaction.OnError, ResultCallback,
    FeatureManager.Callback, com.adsurge.adn.x.r_2, rx.functions.Func1<Any?, Any?>, com.adsurge.adn.a.h {

    /**
     * Kinds 10, 11, 13, 15 and 19 to 23 each select their own array factory. Every other kind,
     * including 3 or 7, returns the T.a_2.e() result.
     */
    override fun a(): Array<com.adsurge.adn.x.n_2> {
        when (kind) {
            10 -> return com.adsurge.adn.F.d.h()
            11 -> return com.adsurge.adn.G.d.e()
            13 -> return com.adsurge.adn.H.e.h()
            15 -> return com.adsurge.adn.H.i.k()
            19 -> return com.adsurge.adn.S.E.f()
            20 -> return com.adsurge.adn.S.a_2.d()
            21 -> return com.adsurge.adn.S.c.d()
            22 -> return com.adsurge.adn.S.e.d()
            23 -> return com.adsurge.adn.S.y_2.d()
            else -> return com.adsurge.adn.T.a_2.e()
        }
    }

    /**
     * Kind 3 forwards the five ints to C.g_2.b, and all other kinds use G.d.a.
     */
    override fun a(x0: Int, x1: Int, x2: Int, x3: Int, x4: Int): Boolean {
        when (kind) {
            3 -> return com.adsurge.adn.C.g_2.b(x0, x1, x2, x3, x4)
            else -> return com.adsurge.adn.G.d.a(x0, x1, x2, x3, x4)
        }
    }

    /**
     * This behaves the same for every kind: the failure is printed, recorded as a non-fatal
     * exception in Crashlytics, and not rethrown.
     */
    override fun onError(error: Throwable) {
        error.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(error)
    }

    override fun onCompleted(result: Boolean) {
        when (kind) {
            7 -> InstrumentManager.a(result)
            8 -> InstrumentManager.b(result)
            else -> InstrumentManager.c(result)
        }
    }

    /**
     * The argument must be a RealmResults or the cast throws. Kind 5 reports whether the query has
     * finished loading. Other kinds copy every element into a new list and emit it as a
     * single-value observable; a null element stops the copy with a NullPointerException.
     */
    override fun call(`object`: Any?): Any? {
        val results = `object` as io.realm.RealmResults<*>
        when (kind) {
            5 -> return results.isLoaded()
            else -> {
                val list = ArrayList<RecordItem>()
                val iterator: io.realm.internal.t_2 = io.realm.r_2(results)
                while (iterator.hasNext()) {
                    val item = iterator.next() as RecordItem?
                    list.add(item!!)
                }
                return rx.internal.util.ScalarSynchronousObservable.create(list)
            }
        }
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            // Kind 1 encodes the input as JSON text and returns its UTF-8 bytes.
            1 -> return ReportJsonCodec.encoder.encode(input).toByteArray(Charset.forName("UTF-8"))
            14 -> return com.adsurge.adn.H.i.a(input as com.adsurge.adn.H.o_2)
            16 -> return com.adsurge.adn.c.a_2.a(input as Bundle)
            17 -> return (input as com.adsurge.adn.c.a_2).c()
            18 -> return com.adsurge.adn.I.d.a(input as com.adsurge.adn.I.c)
            else -> return com.adsurge.adn.a.m_2.a(input as com.adsurge.adn.a.o_2)
        }
    }

    override fun create(component: ComponentResolver): Any? {
        val dependencies = component as ScopedResolver

        when (kind) {
            2 -> return DatabaseRegistrar.a(dependencies)
            25 -> return TransportRegistrar.c(dependencies)
            26 -> return TransportRegistrar.b(dependencies)
            else -> return TransportRegistrar.a(dependencies)
        }
    }
}
