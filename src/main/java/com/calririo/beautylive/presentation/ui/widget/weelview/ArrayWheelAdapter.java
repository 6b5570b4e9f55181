package com.calririo.beautylive.presentation.ui.widget.weelview;

/**
 * Wheel items from an array; length is the widest item in characters (-1: measured from the items).
 */
public class ArrayWheelAdapter<T> {
    private final T[] items;
    private final int length;

    public ArrayWheelAdapter(T[] items) {
        this(items, -1);
    }

    public ArrayWheelAdapter(T[] items, int length) {
        this.items = items;
        this.length = length;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItem(int index) {
        return index >= 0 && index < items.length && items[index] != null ? items[index].toString() : null;
    }

    public int getMaximumLength() {
        if (length >= 0) return length;
        int max = 0;
        for (T item : items) max = Math.max(max, String.valueOf(item).length());
        return max;
    }
}
