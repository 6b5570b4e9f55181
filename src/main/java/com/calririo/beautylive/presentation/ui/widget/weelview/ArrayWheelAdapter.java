/*
 * Serves an array's elements to WheelView as strings by position; the array reference is kept as
 * passed in.
 */
package com.calririo.beautylive.presentation.ui.widget.weelview;

/**
 * Wheel items from an array.
 */
public class ArrayWheelAdapter<T> {
    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    public ArrayWheelAdapter(T[] items, int length) {
        this(items);
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItem(int index) {
        // An index outside the array or a null element gives null, which WheelView's drawing loop
        // skips.
        return index >= 0 && index < items.length && items[index] != null ? items[index].toString() : null;
    }
}
