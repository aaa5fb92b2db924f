package ad.loader

/** Dot centres: the first one viewSize / 2 from the left, the next ones itemSize + spacing apart. */
internal object DotCoordinates {

    fun coordinateX(options: DotOptions, viewSize: Float, position: Int): Float =
        viewSize / 2 + position * (options.itemSize + options.spacing)

    fun coordinateY(viewSize: Float): Float = viewSize / 2
}
