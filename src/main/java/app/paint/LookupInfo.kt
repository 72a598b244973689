package app.paint

import android.graphics.Rect

/**
 * 涂色区域信息：描述图片中一个颜色区域的位置、颜色和填充状态
 * @param x 区域横坐标
 * @param y 区域纵坐标
 * @param radius 区域半径
 * @param color 区域对应颜色
 * @param number 编号
 * @param bound 区域的外接矩形
 * @param fill 是否已填充
 */
data class LookupInfo(
    val x: Float,
    val y: Float,
    val radius: Float,
    var color: Int,
    val number: Int,
    val bound: Rect,
    var fill: Boolean = false
) {
    /** The region is filled (its colour follows the number's colour). */
    val isActive: Boolean get() = fill
}
