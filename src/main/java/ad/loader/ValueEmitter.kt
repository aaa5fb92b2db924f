/*
 * Suspending sink for values of T; emit must be called from a coroutine.
 */
package ad.loader

interface ValueEmitter<T> {

    suspend fun emit(value: T)

}
