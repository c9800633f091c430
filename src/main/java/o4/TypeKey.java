/*
 * Wraps a reflective Type as a map key using Gson's internal helpers. The type is canonicalized
 * once at construction, and its raw class and hash are cached from that canonical form. Equality
 * compares canonical types, so keys built from equivalent Type objects are equal and hash alike.
 */
package o4;

import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

public class TypeKey {
    final Type type;
    final Class rawType;
    final int hash;

    TypeKey(Type type) {
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = $Gson$Types.getRawType(this.type);
        // Cached from the canonical type, the same one equals() compares, so equal keys share a
        // hash.
        this.hash = this.type.hashCode();
    }

    public static TypeKey get(Class rawType) {
        return new TypeKey(rawType);
    }

    public static TypeKey get(Type type) {
        return new TypeKey(type);
    }

    public final Class getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    public final boolean equals(Object other) {
        return other instanceof TypeKey && $Gson$Types.equals(this.type, ((TypeKey) other).type);
    }

    public final int hashCode() {
        return this.hash;
    }

    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
