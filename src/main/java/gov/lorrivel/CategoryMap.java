/*
 * getGroup copies the values into a list on every call, so each lookup costs time in proportion to
 * the group count, and an index outside 0 to size-1 throws IndexOutOfBoundsException. getItemCount
 * returns the same sum as getChildCount.
 */
package gov.lorrivel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Groups in the order they were put, each key holding its items.
 */
public class CategoryMap<K, V> extends LinkedHashMap<K, List<V>> {

    public List<V> getGroup(int index) {
        return new ArrayList<>(values()).get(index);
    }

    public int getChildCount() {
        int count = 0;
        for (List<V> group : values()) {
            count += group.size();
        }
        return count;
    }

    public int getItemCount() {
        return getChildCount();
    }
}
