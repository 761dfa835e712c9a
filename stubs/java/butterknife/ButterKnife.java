// Stand-in for ButterKnife's runtime (com.jakewharton:butterknife): finds the target's
// <Class>_ViewBinding by name and runs its (target, View) constructor (every bound class has its own).
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    private ButterKnife() {
    }

    /** Binds an activity against its window's decor view. */
    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    /** Binds target against source with the generated binding of the target's own class. */
    public static Unbinder bind(Object target, View source) {
        Class<?> cls = target.getClass();
        String name = cls.getName() + "_ViewBinding";
        try {
            Class<?> bindingClass = Class.forName(name, true, cls.getClassLoader());
            Constructor<?> constructor = bindingClass.getConstructor(cls, View.class);
            return (Unbinder) constructor.newInstance(target, source);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException("Unable to create binding instance.", cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to bind with " + name, e);
        }
    }
}
