package com.tuya.smart.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Runs the SDK's calls with callbacks that record what they are told. */
public abstract class IotCallbackTest extends IotTestBase {

    /** Every call a callback or listener got, as the method name followed by its arguments. */
    public static class Rec extends CopyOnWriteArrayList<List<Object>> {
        <T> T as(Class<T> type) {
            // Records each callback call as a list with the method name first, then its arguments.
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
                // Object methods such as equals, hashCode and toString go to the Rec itself and
                // are not recorded.
                if (m.getDeclaringClass() == Object.class) return m.invoke(this, a);
                // The argument array is null for methods with no parameters, so the entry is just
                // the name.
                Object[] call = new Object[a == null ? 1 : a.length + 1];
                call[0] = m.getName();
                if (a != null) System.arraycopy(a, 0, call, 1, a.length);
                add(Arrays.asList(call));
                // Returning null limits this to interfaces whose methods return void or an object;
                // a primitive return type would throw NullPointerException.
                return null;
            }));
        }

        /**
         * Matches on the method name only, whatever the arguments.
         */
        boolean has(String method) {
            for (List<Object> c : this) if (c.get(0).equals(method)) return true;
            return false;
        }
    }

    /** Makes the call with a recording callback and waits for its first answer. */
    protected static <T> List<Object> call(Class<T> type, Consumer<T> sdkCall) throws InterruptedException {
        // A new Rec per call, so answers from earlier calls cannot be taken as this one's.
        Rec rec = new Rec();
        sdkCall.accept(rec.as(type));
        await(type.getSimpleName(), () -> !rec.isEmpty());
        // Only the first answer counts; later ones are ignored.
        return rec.get(0);
    }

    /** The call's success value (null when it has none); fails on an error answer. */
    protected static <T> Object ok(Class<T> type, Consumer<T> sdkCall) throws InterruptedException {
        List<Object> c = call(type, sdkCall);
        // Any method whose name starts with onSuccess counts as success.
        if (!String.valueOf(c.get(0)).startsWith("onSuccess")) fail("expected success, got " + c);
        // Only the first argument is returned, or null for a success with no arguments.
        return c.size() > 1 ? c.get(1) : null;
    }

    /** The call's error code; fails on success. */
    protected static <T> String error(Class<T> type, Consumer<T> sdkCall) throws InterruptedException {
        List<Object> c = call(type, sdkCall);
        assertEquals("onError", c.get(0));
        // The error code is the first argument of onError.
        return (String) c.get(1);
    }

    protected DeviceBean loginWithPlug(String uid) throws InterruptedException {
        login(uid);
        // Returns the DeviceBean the EZ pairing ended with.
        return (DeviceBean) pair(ActivatorModelEnum.TY_EZ, 10).last;
    }
}
