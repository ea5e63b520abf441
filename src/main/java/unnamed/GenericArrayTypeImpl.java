/*
 * A GenericArrayType whose stored component type is the normalized form of the one given. equals
 * accepts any GenericArrayType and compares through Suspender.typesEqual, so other implementations
 * can match. toString appends "[]" to the component's type name.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * The implementation of {@link GenericArrayType}.
 *
 */
public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    public final Type componentType;

    public GenericArrayTypeImpl(Type componentType) {
        // A null component type throws NullPointerException before normalize is reached.
        Objects.requireNonNull(componentType);
        this.componentType = Suspender.normalize(componentType);
    }

    @Override
    public final Type getGenericComponentType() {
        return componentType;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof GenericArrayType && Suspender.typesEqual(this, (GenericArrayType) o);
    }

    @Override
    public final int hashCode() {
        // The hash is taken from the normalized component type alone.
        return componentType.hashCode();
    }

    @Override
    public final String toString() {
        return Suspender.typeName(componentType) + "[]";
    }
}
