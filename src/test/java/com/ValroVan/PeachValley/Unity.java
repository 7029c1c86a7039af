package com.ValroVan.PeachValley;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Does the part of Unity's C# scripts: calls the bridge as JNI does and hands in listeners. */
final class Unity {

    private Unity() {
    }

    /** Calls a bridge method by name, private ones too, as JNI can. */
    static Object call(Object target, String name, Object... args) throws Exception {
        for (Method method : target.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Listeners that record each callback as "name[arguments]", and print it when given a prefix. */
    static final class Calls implements InvocationHandler {
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        private final String printPrefix;
        private volatile Thread lastThread;

        Calls() {
            this(null);
        }

        Calls(String printPrefix) {
            this.printPrefix = printPrefix;
        }

        <T> T listener(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this));
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String call = method.getName() + (args == null ? "" : Arrays.toString(args));
            if (printPrefix != null) {
                System.out.println(printPrefix + " callback: " + call);
            }
            lastThread = Thread.currentThread();
            received.add(call);
            return null;
        }

        /** Waits for the callbacks that come on another thread, until that thread ends. */
        List<String> awaitFromThread() throws InterruptedException {
            List<String> calls = new ArrayList<>();
            String first = received.poll(10, TimeUnit.SECONDS);
            if (first != null) {
                calls.add(first);
                lastThread.join(10_000);
                received.drainTo(calls);
            }
            return calls;
        }
    }
}
