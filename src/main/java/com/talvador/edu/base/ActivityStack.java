/*
 * Holds a static stack of activities that callers push onto, and offers ways to peek at, finish or
 * drop them. Removal and finishing usually go together: finishTop, remove and finishAll finish
 * what they take off unless it is already finishing.
 */
package com.talvador.edu.base;

import android.app.Activity;

import java.util.Objects;
import java.util.Stack;

public final class ActivityStack {
    private final static Stack<Activity> stack = new Stack<>();

    public static void push(Activity activity) {
        stack.push(activity);
    }

    /**
     * Pops every entry and finishes all but those whose class name equals className; those are
     * left running but are no longer on the stack, which ends up empty.
     */
    public static void finishAllExcept(String className) {
        int size = stack.size();
        for (int i = 0; i < size; i++) {
            Activity first = stack.pop();
            String currentClassName = first.getComponentName().getClassName();
            if (!currentClassName.equals(className)) {
                first.finish();
            }
        }
    }

    public static Stack<Activity> getStack() {

        return stack;

    }

    /**
     * Throws EmptyStackException on an empty stack; currentTop returns null instead.
     */
    public static Activity peekTop() {
        return stack.peek();
    }

    public static void finishTop() {
        Activity activity = stack.pop();
        if (null != activity && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void remove(Activity activity) {
        if (null != activity) {
            stack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void finishAll() {
        while (!stack.empty()) {
            finishTop();
        }
    }

    public static Activity currentTop() {
        Stack<Activity> store = stack;
        Objects.requireNonNull(store, "Activity stack is Null,your Activity must extend KJActivity");
        if (store.isEmpty()) {
            return null;
        } else {
            return store.lastElement();
        }

    }
}
