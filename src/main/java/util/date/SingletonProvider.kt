/*
 * SingletonProvider is a zero-argument Action whose invoke returns one object chosen by the index
 * fixed at construction. Indices 0 and 1 pass a qualified enum name and that enum's values to
 * N8.b_2. Indices 2 to 28 read a static field or call a static method on another class. Any other
 * index, including a negative one, falls through to Qi.b().
 */
package util.date

import S8.q_2
import S8.s_2
import S8.u_2
import S8.v_2
import com.inmobi.media.Co
import com.inmobi.media.E0_2
import com.inmobi.media.Eo
import com.inmobi.media.He
import com.inmobi.media.Ji
import com.inmobi.media.K2
import com.inmobi.media.K4_2
import com.inmobi.media.Lc
import com.inmobi.media.Og
import com.inmobi.media.Oj
import com.inmobi.media.P9
import com.inmobi.media.Qi
import functions.Action

class SingletonProvider(val index: Int) : Action<Any?> {
	override operator fun invoke(): Any? {
		return when (index) {
			0 -> { // io.ktor.util.date.WeekDay
				val enumValues = WeekDay.values()
				N8.b_2(
					"io.ktor.util.date.WeekDay",
					enumValues
				)
			}
			1 -> { // io.ktor.util.date.Month
				val enumValues = Month.values()
				N8.b_2(
					"io.ktor.util.date.Month",
					enumValues
				)
			}
			2 -> v_2.b
			3 -> s_2.b
			4 -> q_2.b
			5 -> u_2.b
			6 -> S8.e.b
			7 -> Co.a()
			8 -> E0_2.a()
			9 -> E0_2.b()
			10 -> Eo.a()
			11 -> He.a()
			12 -> He.e()
			13 -> He.d()
			14 -> He.i()
			15 -> He.b()
			16 -> He.c()
			17 -> He.f()
			18 -> He.g()
			19 -> He.h()
			20 -> Ji.a()
			21 -> K2.b()
			22 -> K4_2.b()
			23 -> Lc.a()
			24 -> Og.a()
			25 -> Og.f()
			26 -> Oj.a()
			27 -> P9.b()
			28 -> Qi.a()
			else -> Qi.b()
		}
	}
}
