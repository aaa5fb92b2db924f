package ad.loader

import android.animation.ArgbEvaluator
import android.graphics.Paint
import kotlin.math.max
import kotlin.math.min

/** Shared state of the dot drawers: the options, the paint and the sizes taken from the options. */
internal abstract class BaseDotDrawer(val indicatorOptions: DotOptions) {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    val argbEvaluator: ArgbEvaluator? = ArgbEvaluator()

    /** The largest dot's diameter: the indicator's height. */
    val viewSize: Float
        get() = max(indicatorOptions.radius, indicatorOptions.itemSize)

    /** The smallest dot's diameter. */
    val viewWidth: Float
        get() = min(indicatorOptions.radius, indicatorOptions.itemSize)
}
