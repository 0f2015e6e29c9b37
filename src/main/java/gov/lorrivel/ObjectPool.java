package gov.lorrivel;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Base class for reusing objects.
 *
 */
public abstract class ObjectPool<T> {
    private int maxSize;
    private Queue<T> pool;

    /**
     * maxSize caps only idle items kept; acquire() creates new ones without limit.
     */
    public ObjectPool(int maxSize) {
        this.maxSize = maxSize;
        pool = new LinkedList<>();
    }

    /**
     * Acquire an item from the pool.
     * If no items are available then a new one is created.
     * @return an acquired item.
     */
    public T acquire() {
        // New items skip resetItem, so createItem must already return a clean object.
        if (pool.size() == 0) {
            return createItem();
        } else {
            return resetItem(pool.poll());
        }
    }

    /**
     * If an item is available from the pool it is necessary to reset
     * before it can be used again.
     * @param item available from the pool
     * @return reset item
     */
    protected abstract T resetItem(T item);

    /**
     * If there are no available items from the pool then a new one needs to be created.
     * @return a new item
     */
    protected abstract T createItem();

    /**
     * Release an item back to the pool.
     * @param item released
     */
    public void release(T item) {
        // Null is ignored and items beyond maxSize are dropped. Duplicates are not detected, so
        // release each acquired item once.
        if (item != null && pool.size() < maxSize) {
            pool.offer(item);
        }
    }

}
