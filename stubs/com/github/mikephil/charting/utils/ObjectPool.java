// Stand-in for MPAndroidChart (not served, a renderer): a small pool of reusable objects,
// refilled from a template object when empty.
package com.github.mikephil.charting.utils;

import java.util.ArrayDeque;

public class ObjectPool<T extends ObjectPool.Poolable> {
    private final ArrayDeque<T> objects = new ArrayDeque<>();
    private final int capacity;
    private final T template;

    public abstract static class Poolable {
        protected abstract Poolable instantiate();
    }

    private ObjectPool(int capacity, T template) {
        this.capacity = capacity;
        this.template = template;
    }

    public static <T extends Poolable> ObjectPool<T> create(int capacity, T object) {
        return new ObjectPool<>(capacity, object);
    }

    @SuppressWarnings("unchecked")
    public synchronized T get() {
        T object = objects.poll();
        return object != null ? object : (T) template.instantiate();
    }

    public synchronized void recycle(T object) {
        if (objects.size() < capacity) objects.push(object);
    }
}
