package com.raltevo.simple;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Set of available static methods for object-specific basic operations.
 *
 */
public final class ObjectUtils {
    /**
     * Tool for collecting the most basic generated class information into a human readable string
     * and adding it into the `toString` method.
     */
    public static final class ToStringHelper {
        public final Object reference;
        public final List<String> entries;

        /**
         * @param reference
         *        non-null reference to extract a base class name for
         */
        public ToStringHelper(@NonNull Object reference) {
            // Rejects null up front so toString can read the class name without a null check.
            Objects.requireNonNull(reference, "null reference");

            this.reference = reference;
            this.entries = new ArrayList<>();
        }

        /**
         * Add an additional field to be printed in {@link ToStringHelper#toString}.
         *
         * @param name
         *        non-null name field to be printed
         *
         * @param value
         *        value of the field
         *
         * @return an instance of ToStringHelper with an additional field added
         */
        @NonNull
        public ToStringHelper add(@NonNull String name, @Nullable Object value) {
            // String.valueOf prints a null value as "null" rather than throwing.
            entries.add(name + "=" + String.valueOf(value));
            return this;
        }

        /**
         * @return human readable generated string for the instance this was called on
         */
        @Override
        @NonNull
        public String toString() {
            // The output has the form SimpleName{a=1, b=x}; with no entries it is SimpleName{}.
            StringBuilder builder = new StringBuilder(100)
                    .append(this.reference.getClass().getSimpleName())
                    .append('{');
            int size = this.entries.size();
            for (int i = 0; i < size; ++i) {
                builder.append(this.entries.get(i));
                // The separator goes between entries only, so there is no trailing comma.
                if (i < size - 1) {
                    builder.append(", ");
                }
            }
            builder.append('}');
            return builder.toString();
        }
    }

    /**
     * Null-safe equality check.
     */
    public static boolean equalsNullable(@Nullable Object a, @Nullable Object b) {
        // Two nulls count as equal; a null and a non-null never do.
        return (a == b) || (a != null && a.equals(b));
    }
}
