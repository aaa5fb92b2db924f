/*
 * Exposes ErrorHandler and ErrorCallback as plain (Throwable?) -> Unit functions.
 */
package ad.loader

fun ErrorHandler.asHandler(): (Throwable?) -> Unit = this

fun ErrorCallback.asHandler(): (Throwable?) -> Unit = this

fun ((Throwable?) -> Unit).invoke(error: Throwable?) = invoke(error)
