/*
 * Checks TypeKey equality using the generic types of the fields below, read by reflection, so the
 * declared field types are the test input.
 */
package o4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TypeKeyTest {
    /**
     * Two fields share List<String>, so their keys must match; scores gives a different
     * parameterised type.
     */
    List<String> names;
    List<String> otherNames;
    Map<String, Integer> scores;

    private static Type fieldType(String name) throws NoSuchFieldException {
        return TypeKeyTest.class.getDeclaredField(name).getGenericType();
    }

    @Test
    public void keysOfEqualTypesAreEqualAndOthersAreNot() throws Exception {
        TypeKey names = TypeKey.get(fieldType("names"));
        TypeKey otherNames = TypeKey.get(fieldType("otherNames"));

        assertEquals(names, otherNames);
        assertEquals(names.hashCode(), otherNames.hashCode());
        assertEquals(List.class, names.getRawType());
        assertEquals("java.util.List<java.lang.String>", names.toString());
        assertNotEquals(names, TypeKey.get(fieldType("scores")));
        // A raw List key differs from List<String>, so type arguments count toward equality and
        // not only the raw class.
        assertNotEquals(names, TypeKey.get(List.class));
        assertThrows(NullPointerException.class, () -> TypeKey.get((Type) null));
    }
}
