/*
 * Binds an object's annotated fields and click handlers to views found by id under a root view,
 * using reflection. For an activity, the @ContentView layout is set first and the window's decor
 * view is then searched, so the layout exists before any lookup.
 */
package com.allebex.fgoods.third.xutils;

import android.app.Activity;
import android.view.View;

import com.allebex.fgoods.third.xutils.view.annotation.ContentView;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.third.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Fills @ViewInject fields and wires @OnClick methods of a screen by reflection.
 */
public class ViewUtils {
    public static void inject(Activity activity) {
        ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
        if (contentView != null) {
            activity.setContentView(contentView.value());
        }
        // The decor view holds the content that was just set, so ids from the layout can be found
        // under it.
        inject(activity, activity.getWindow().getDecorView());
    }

    /**
     * Looks the ids up in root; the own classes of handler (up to the framework ones) are scanned.
     */
    public static void inject(final Object handler, View root) {
        // Example: for a screen class that extends a base screen extending Activity, both own
        // classes are visited and the loop stops at the framework Activity; for plain objects, a
        // null superclass ends it.
        for (Class<?> type = handler.getClass(); type != null && !type.getName().startsWith("android.")
                && !type.getName().startsWith("java."); type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                // A field whose id is absent from root keeps its current value instead of being
                // set to null.
                View view = viewInject == null ? null : root.findViewById(viewInject.value());
                if (view != null) {
                    try {
                        field.setAccessible(true);
                        field.set(handler, view);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            for (final Method method : type.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                // Made accessible once, before the listeners capture it, so that private handler
                // methods can be invoked.
                method.setAccessible(true);
                for (int id : onClick.value()) {
                    View view = root.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // A method with no parameters is called without arguments; any
                                    // other method gets the clicked view as its one argument.
                                    if (method.getParameterTypes().length == 0) {
                                        method.invoke(handler);
                                    } else {
                                        method.invoke(handler, v);
                                    }
                                } catch (IllegalAccessException e) {
                                    throw new IllegalStateException(e);
                                } catch (InvocationTargetException e) {
                                    // Passes on the handler method's own exception as the cause,
                                    // not the reflection wrapper.
                                    throw new RuntimeException(e.getCause());
                                }
                            }
                        });
                    }
                }
            }
        }
    }
}
