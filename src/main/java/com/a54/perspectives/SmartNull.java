package com.a54.perspectives;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

/**
 * Makes an instance of an interface whose methods do nothing and return defaults (false, 0, null).
 */
public class SmartNull {

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> returnType = method.getReturnType();
            // A one-element array of a primitive type holds that type's default value.
            return returnType.isPrimitive() && returnType != void.class ? Array.get(Array.newInstance(returnType, 1), 0) : null;
        });
    }
}
