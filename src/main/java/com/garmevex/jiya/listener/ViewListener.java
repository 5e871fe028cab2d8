/*
 * Three selection callbacks, one of which takes a select-all flag.
 */
package com.garmevex.jiya.listener;

public interface ViewListener
{

    void onSelectionMade();
    void setAllSelected(boolean selectAll);
    void onSelectionCleared();
}
