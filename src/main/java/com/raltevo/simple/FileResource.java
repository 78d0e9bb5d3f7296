/*
 * Resource wrapping a non-null File: get returns it, getResourceClass its runtime class, getSize
 * always 1, and recycle does nothing.
 */
package com.raltevo.simple;

import java.io.File;
import java.util.Objects;

public class FileResource implements Resource2  {
    public final Object file;

    public FileResource(File file) {
        // A null file fails here with a NullPointerException carrying this message.
        this.file = Objects.requireNonNull(file, "Argument must not be null");
    }

    @Override
    public Class getResourceClass() {
        return file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {

    }
}
