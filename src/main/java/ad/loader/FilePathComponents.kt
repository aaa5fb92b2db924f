/*
 * Holds a path split into a root and its segments, and rebuilds relative paths from any contiguous
 * range of those segments.
 */
package ad.loader

import java.io.File

internal data class FilePathComponents(
    val root: File,
    val segments: List<File>
) {

    fun hasRootPath(): Boolean {
        return root.path.isNotEmpty()
    }

    val path: String
        get() = root.path

    fun segmentCount(): Int {
        return segments.size
    }

    /**
     * Joins the segments from [beginIndex] (inclusive) to [endIndex] (exclusive) into a relative path.
     */
    fun subPath(beginIndex: Int, endIndex: Int): File {
        // Accepted ranges satisfy 0 <= begin <= end <= segmentCount(); begin == end gives a File
        // with an empty relative path.
        if (beginIndex < 0 || beginIndex > endIndex || endIndex > segmentCount()) {
            throw IllegalArgumentException()
        }
        return File(segments.subList(beginIndex, endIndex).joinToString(File.separator))

    }

}
