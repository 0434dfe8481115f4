// Replacement for xUtils 2's ViewUtils, written from its callers (the Activities that call
// inject(this) in onCreate): sets each @ViewInject field, private ones and those of superclasses
// too, to findViewById of its id.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

    private ViewUtils() {
    }

    public static void inject(Activity activity) {
        for (Class<?> type = activity.getClass(); type != null && type != Activity.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) continue;
                View view = activity.findViewById(inject.value());
                if (view == null) continue;
                try {
                    field.setAccessible(true);
                    field.set(activity, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot inject " + field, e);
                }
            }
        }
    }
}
