/*
 * Launches app-wide work on the IO dispatcher in GlobalScope, so it is bound to no screen's
 * lifecycle and the returned Job is the only handle to cancel it.
 */
package com.vallavo.base.core.app.context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs app-wide work that outlives any screen.
 */
object CoroutineExecutor {
    @OptIn(DelicateCoroutinesApi::class)
    fun executeWithGlobalCoroutineIO(block: suspend CoroutineScope.() -> Unit): Job =
        GlobalScope.launch(Dispatchers.IO, block = block)
}
