// Stand-in for the platform's field copier.
package kd.ebg.egf.common.utils.file;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FieldUtils {
    public static void fieldsCopy(Object source, Object target) {
        for (Field from : source.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(from.getModifiers())) {
                continue;
            }
            try {
                Field to = target.getClass().getDeclaredField(from.getName());
                if (to.getType().isAssignableFrom(from.getType())) {
                    from.setAccessible(true);
                    to.setAccessible(true);
                    to.set(target, from.get(source));
                }
            } catch (ReflectiveOperationException e) {
                // no field of that name: left as it is
            }
        }
    }
}
