// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x: an item that says which of a multi-type adapter's layouts it takes.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
