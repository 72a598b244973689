/*
 * Abstract value whose identity is the string from computeValue. equals, hashCode and toString all
 * use that string, so two instances with the same text are equal whatever their kind, count or
 * subclass. getValue and getCount are final pass-throughs to the abstract compute methods.
 */
package app.values;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ConfigValue
{

    public abstract boolean isValid();

    public abstract int getKind();

    public final String getValue() {
        return computeValue();
    }

    public abstract String computeValue();

    public final int getCount() {
        return computeCount();
    }

    public abstract int computeCount();

    @Override
    public final boolean equals(@Nullable final Object other) {
        // A same-reference check returns true early, null returns false, and anything that is not
        // a ConfigValue fails the instanceof test.
        if (this == other) return true;
        if (null == other) return false;
        boolean result = true;
        boolean valid = other instanceof ConfigValue;
        if (!valid || !computeValue().equals(((ConfigValue) other).computeValue())) {
            result = false;
        }
        return result;
    }


    @Override
    public final int hashCode() {
        return computeValue().hashCode();
    }


    @NonNull
    @Override
    public String toString() {
        return computeValue();
    }


}
