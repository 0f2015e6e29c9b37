/*
 * Thin wrapper over a replaceable list. setItems swaps the backing list and getItems returns it,
 * so callers read and change that same list.
 */
package gov.lorrivel;

import java.util.List;

/**
 * Keeps the given list by reference, so size and get always read the current list.
 */
public class ListWrapper<T> {
    private List<T> items;

    protected ListWrapper(List<T> items) {
        this.items = items;
    }

    public int size() {
        return this.items.size();
    }

    public T get(int index) {
        return this.items.get(index);
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }
}
