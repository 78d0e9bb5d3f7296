/*
 * Interface for objects that can return their full list of ListItem children.
 */
package com.raltevo.simple;

import java.util.List;

public interface ItemSource2 {

    /**
     * 获取对应具体所有子项Items
     * @return 子项Items
     */
    List<ListItem<?>> getItems();

}
