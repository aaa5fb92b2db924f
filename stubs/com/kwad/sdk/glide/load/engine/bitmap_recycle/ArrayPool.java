package com.kwad.sdk.glide.load.engine.bitmap_recycle;

import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the ad SDK's array pool (not the real one): arrays put back are handed out again by
 * get for any size up to their length; otherwise get makes a new array.
 */
public final class ArrayPool {
    private final Map<Class<?>, Deque<Object>> pooled = new HashMap<>();

    public synchronized <T> T get(int size, Class<T> arrayClass) {
        Deque<Object> arrays = pooled.get(arrayClass);
        if (arrays != null) {
            for (Iterator<Object> it = arrays.iterator(); it.hasNext(); ) {
                Object array = it.next();
                if (Array.getLength(array) >= size) {
                    it.remove();
                    return arrayClass.cast(array);
                }
            }
        }
        return arrayClass.cast(Array.newInstance(arrayClass.getComponentType(), size));
    }

    public synchronized <T> void put(T array) {
        pooled.computeIfAbsent(array.getClass(), k -> new ArrayDeque<>()).push(array);
    }
}
