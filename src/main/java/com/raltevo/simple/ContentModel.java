/*
 * A named, typed model that builds a ContentLayer from a list of models.
 */
package com.raltevo.simple;

import java.util.List;

public interface ContentModel {
    ContentLayer createLayer(List<? extends ContentModel> list);

    String getName();

    int getType();
}
