/*
 * Draws a row of page-indicator dots onto a Canvas: first every dot in the unselected colour, then
 * the selected indicator on top, animated according to indicatorOptions.animationType and
 * scaleFactor. Dot centres come from DotCoordinates, and colour blends come from argbEvaluator.
 * The paint, viewSize and viewWidth come from BaseDotDrawer. Every draw step writes the shared
 * paint.color just before its circle, so each step must set its own colour rather than rely on the
 * previous one. Nothing is drawn unless there are at least two dots.
 */
package ad.loader

import android.animation.ArgbEvaluator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

internal class IndicatorDrawer(indicatorOptions: DotOptions) : BaseDotDrawer(indicatorOptions) {

    /**
     * Reused by drawSlide on every frame instead of allocating a new rectangle.
     */
    private val rectF: RectF = RectF()


    private fun drawCircle(canvas: Canvas, coordinateX: Float, coordinateY: Float, radius: Float) {
        canvas.drawCircle(coordinateX, coordinateY, radius, paint)
    }

    /**
     * Moves one dot linearly from the current position toward the next; at scaleFactor 0.5 it sits
     * halfway between the two centres. Its radius is half of indicatorOptions.radius, and it uses
     * the colour set by drawIndicator.
     */
    private fun drawWorm(canvas: Canvas) {
        val currentPosition = indicatorOptions.currentPosition
        val scaleFactor = indicatorOptions.scaleFactor
        val coordinateX = DotCoordinates.coordinateX(indicatorOptions, viewSize, currentPosition)
        // The modulo wraps the last dot to the first: with count 3, position 2 targets dot 0. The
        // count check in draw keeps the divisor above one.
        val nextX = DotCoordinates.coordinateX(
            indicatorOptions,
            viewSize,
            (currentPosition + 1) % indicatorOptions.count
        )
        val toX = coordinateX + (nextX - coordinateX) * scaleFactor
        val y = DotCoordinates.coordinateY(viewSize)
        val radius = indicatorOptions.radius
        drawCircle(canvas, toX, y, radius / 2)
    }

    /**
     * Cross-fades two dots. At scaleFactor 0 the current dot is fully selectedColor and the next
     * is unselectedColor, and at 1 the colours are swapped. The current dot uses diameter itemSize
     * and the next uses indicatorOptions.radius.
     */
    private fun drawScale(canvas: Canvas) {
        val position = indicatorOptions.currentPosition
        val scaleFactor = indicatorOptions.scaleFactor
        val radius = indicatorOptions.itemSize
        val selectedX = DotCoordinates.coordinateX(indicatorOptions, viewSize, position)
        val coordinateY = DotCoordinates.coordinateY(viewSize)
        val selectedColor =
            argbEvaluator?.evaluate(scaleFactor, 
                indicatorOptions.selectedColor,
                indicatorOptions.unselectedColor
            ) as Int
        paint.color = selectedColor
        drawCircle(canvas, selectedX, coordinateY, radius / 2)
        val nextColor =
            argbEvaluator?.evaluate(1 - scaleFactor,
                indicatorOptions.selectedColor,
                indicatorOptions.unselectedColor
            ) as Int
        paint.color = nextColor
        // From the last position the neighbour is the first dot; otherwise its x is derived here
        // as selectedX + spacing + itemSize.
        val nextX: Float =
            if (position == indicatorOptions.count - 1) {
                DotCoordinates.coordinateX(indicatorOptions, viewSize, 0)
            } else {
                selectedX + indicatorOptions.spacing + radius
            }
        drawCircle(canvas, nextX, coordinateY, indicatorOptions.radius / 2)
    }

    /**
     * The current dot shrinks and fades while the next grows and darkens. With radius 20, itemSize
     * 10 and scaleFactor 0.5, reduceRadius = 10 - (10 - 5) * 0.5 = 7.5, and the next dot's
     * enlargeRadius = 5 + (10 - 5) * 0.5 = 7.5.
     */
    private fun drawFill(canvas: Canvas) {
        val position = indicatorOptions.currentPosition
        val scaleFactor = indicatorOptions.scaleFactor
        val coordinateX = DotCoordinates.coordinateX(indicatorOptions, viewSize, position)
        val coordinateY = DotCoordinates.coordinateY(viewSize)
        // At scaleFactor 1 the current dot is not redrawn, so only the unselected dot beneath it
        // shows.
        if (scaleFactor < 1) {
            val unselectedColor =
                argbEvaluator?.evaluate(scaleFactor, 
                    indicatorOptions.selectedColor,
                    indicatorOptions.unselectedColor
                ) as Int
            paint.color = unselectedColor
            val radius = indicatorOptions.radius
            val reduceRadius = radius / 2 - (radius / 2 - indicatorOptions.itemSize / 2) * scaleFactor
            drawCircle(canvas, coordinateX, coordinateY, reduceRadius)
        }
        // On the last position a circle centred at viewSize / 2 is drawn, with its radius growing
        // from viewWidth / 2 toward viewSize / 2 as scaleFactor rises.
        if (position == indicatorOptions.count - 1) {
            val selectedColor =
                argbEvaluator?.evaluate(scaleFactor, 
                    indicatorOptions.unselectedColor,
                    indicatorOptions.selectedColor
                ) as Int
            paint.color = selectedColor
            val radius = viewWidth / 2 + (viewSize / 2 - viewWidth / 2) * scaleFactor
            drawCircle(canvas, viewSize / 2, coordinateY, radius)
        } else if (scaleFactor > 0) {
            val nextColor =
                argbEvaluator?.evaluate(scaleFactor, 
                    indicatorOptions.unselectedColor,
                    indicatorOptions.selectedColor
                ) as Int
            paint.color = nextColor
            val baseRadius = indicatorOptions.itemSize / 2
            val enlargeRadius = baseRadius + (indicatorOptions.radius / 2 - baseRadius) * scaleFactor
            val nextX = coordinateX + indicatorOptions.spacing + indicatorOptions.itemSize
            drawCircle(canvas, nextX, coordinateY, enlargeRadius)
        }
    }

    /**
     * Stretches a rounded bar, itemSize tall, from the current dot toward the next. The right edge
     * advances during the first half of scaleFactor and the left edge catches up during the second
     * half.
     */
    private fun drawSlide(canvas: Canvas) {
        val radius = indicatorOptions.itemSize
        val scaleFactor = indicatorOptions.scaleFactor
        val currentPosition = indicatorOptions.currentPosition
        val width = indicatorOptions.itemSize + indicatorOptions.spacing
        val left = DotCoordinates.coordinateX(indicatorOptions, viewSize, currentPosition)
        // With width 20, scaleFactor 0.25 gives right offset 10 and left offset 0, and 0.75 gives
        // right 20 and left 10, so the bar ends on the next dot.
        val scaledRight = Math.min(scaleFactor * width * 2.0f, width)
        val scaledLeft = Math.max((scaleFactor - 0.5f) * 2.0f * width, 0.0f)
        rectF.set(
            left + scaledLeft - radius / 2,
            0.0f,
            left + scaledRight + radius / 2,
            radius
        )
        canvas.drawRoundRect(rectF, radius, radius, paint)
    }

    /**
     * Types 0 and 2 use the worm, 3 the slide, 4 fill and 5 scale; any other value leaves only the
     * unselected dots. Fill and scale overwrite the selectedColor set here.
     */
    private fun drawIndicator(canvas: Canvas) {
        paint.color = indicatorOptions.selectedColor
        val animationType = indicatorOptions.animationType
        if (animationType != 0 && animationType != 2) {
            if (animationType == 3) {
                drawSlide(canvas)
            }
        } else {
            drawWorm(canvas)
        }
        if (animationType == 4) {
            drawFill(canvas)
        } else if (animationType == 5) {
            drawScale(canvas)
        }
    }

    /**
     * Background layer: each of the count dots, with diameter itemSize, in unselectedColor.
     */
    private fun drawUnselected(canvas: Canvas) {
        val radius = indicatorOptions.itemSize
        paint.color = indicatorOptions.unselectedColor
        var i = 0
        while (i < indicatorOptions.count) {
            drawCircle(
                canvas,
                DotCoordinates.coordinateX(indicatorOptions, viewSize, i),
                DotCoordinates.coordinateY(viewSize),
                radius / 2
            )
            i++
        }
    }

    /**
     * A count of 0 or 1 draws nothing at all.
     */
    fun draw(canvas: Canvas) {
        if (indicatorOptions.count > 1) {
            drawUnselected(canvas)
            drawIndicator(canvas)
        }
    }

    /**
     * Truncates the float viewSize to whole pixels.
     */
    fun getMeasuredSize(): Int = viewSize.toInt()
}
