package com.dataeye.plg.b.c;

import java.lang.reflect.Method;

import android.content.Context;
import android.util.Log;

/**
 * Reaches the analytics agent that the app already uses, by name, so that the plug-in builds
 * without it.
 */
public final class AgentCaller {
    private static final String AGENT = "com.dataeye.DCAgent";
    private static final AgentCaller instance = new AgentCaller();

    public static AgentCaller getInstance() {
        return instance;
    }

    /**
     * The agent, loaded through the context's class loader, or null where the app lacks it.
     */
    public final Object newAgent(Context context) {
        try {
            // Any failure gives null, not only a missing class: no no-argument constructor, one
            // that is not accessible, or one that throws.
            return Class.forName(AGENT, true, context.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Calls the method of that name whose parameter count matches the arguments.
     */
    public static void call(Class<?> cls, Object receiver, String name, Object[] args) {
        // getMethods lists only public methods, inherited ones included. Among overloads of equal
        // arity, the first listed wins, and that order is unspecified.
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                try {
                    method.invoke(receiver, args);
                } catch (Exception e) {
                    // A failed call is logged and not tried on another overload. args must not be
                    // null. receiver is null for static methods.
                    Log.w("DataEye", "cannot call " + name, e);
                }
                return;
            }
        }
    }
}
