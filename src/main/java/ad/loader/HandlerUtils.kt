package ad.loader

fun ErrorHandler.asHandler(): (Throwable?) -> Unit = this as (Throwable?) -> Unit

fun ErrorCallback.asHandler(): (Throwable?) -> Unit = this as (Throwable?) -> Unit

fun ((Throwable?) -> Unit).invoke(error: Throwable?) = invoke(error)
