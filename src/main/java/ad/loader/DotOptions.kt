package ad.loader

/** What a dot indicator shows: its dots' count, sizes, colours, and the page it is at. */
class DotOptions {
    var count = 0
    var currentPosition = 0
    /** How far the page has moved on to the next one, 0 to 1. */
    var scaleFactor = 0f
    /** Diameter of the selected dot. */
    var radius = 0f
    /** Diameter of an unselected dot. */
    var itemSize = 0f
    var spacing = 0f
    var selectedColor = 0
    var unselectedColor = 0
    var animationType = 0
}
