/*
 * Callback interface that receives an optional Bundle status and an integer result code.
 */
package com.raltevo.simple;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface ClientSettings {
    void onStatus( @Nullable Bundle bundle);

    void onResult(int status);
}
