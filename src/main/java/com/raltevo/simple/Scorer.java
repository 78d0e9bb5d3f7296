package com.raltevo.simple;

import androidx.annotation.NonNull;

/**
 * 计分者
 */
public interface Scorer<T> {

    /**
     * 评分
     */
    int score(@NonNull T value, int center);

}
