package ad.loader

/** Handles the failure that ended some work, or null when it ended without one. */
abstract class ErrorHandler : (Throwable?) -> Unit

/** A callback told of the failure that ended some work, or of null when there was none. */
interface ErrorCallback : (Throwable?) -> Unit
