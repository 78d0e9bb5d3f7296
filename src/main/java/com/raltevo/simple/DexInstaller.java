/*
 * Appends extra dex files to a class loader's search path by reflection. It reads the loader's
 * pathList, asks pathList's makePathElements to build elements for the given files, and writes
 * back an array holding the old elements followed by the new ones. Lookups that walk that array in
 * order reach the original elements before the injected ones.
 */
package com.raltevo.simple;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class DexInstaller {
    public static void installDexes(ClassLoader classLoader , List<File> fileList, File optimizedDirectory)
            throws IllegalAccessException, InvocationTargetException {
        Object pathList = AppScopeKt.findField(classLoader, "pathList").get(classLoader);
        Field fieldDexElements = AppScopeKt.findField(pathList, "dexElements");
        Object[] dex = (Object[]) fieldDexElements.get(pathList);
        Object[] newDex = dex;
        List<File> legacyDexes = new ArrayList<File>();
        legacyDexes.addAll(fileList);
        List<IOException> suppressedExceptions =  new ArrayList<IOException>();
        // The method is invoked with a null receiver, so makePathElements must be static on the
        // pathList class.
        Object[] injectedDex = (Object[]) AppScopeKt.findMethod(
                pathList, "makePathElements", List.class, File.class, List.class)
                .invoke(
                        null, legacyDexes, optimizedDirectory, suppressedExceptions);
        // When makePathElements returns null or no elements, the original array is written back
        // unchanged.
        if (injectedDex != null && injectedDex.length > 0) {
            newDex =
                    (Object[]) Array.newInstance(
                            dex.getClass().getComponentType(), dex.length + injectedDex.length);
            System.arraycopy(dex, 0, newDex, 0, dex.length);
            System.arraycopy(injectedDex, 0, newDex, dex.length, injectedDex.length);
        }
        fieldDexElements.set(pathList, newDex);
    }
}
