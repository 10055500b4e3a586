/*
 * Stand-in for the WheelView library's WheelAdapter (com.contrarywind.adapter), which no registry
 * serves. Written from the app's calls only: the items a WheelView shows.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
