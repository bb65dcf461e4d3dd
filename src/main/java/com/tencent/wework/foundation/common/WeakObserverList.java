/*
 * Keeps observers through weak references so that registering does not keep them alive, and calls
 * a named method on every live observer by reflection. Entries wrap observers in WeakReference
 * inside an ObserverList. addObserver and removeObserver match by identity. Notify and
 * NotifyImmediately build a parameter-type array from the runtime arguments once and reuse it for
 * each observer's lookup.
 */
package com.tencent.wework.foundation.common;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

import org.wwchromium.base.ObserverList;

import unnamed.DebugLog;
import unnamed.LogUtil;

public class WeakObserverList<E> {
    private ObserverList<WeakReference<E>> mObservers = new ObserverList<WeakReference<E>>();

    public WeakObserverList() {
    }

    /**
     * Compares by identity rather than equals(), so adding an observer already present does
     * nothing. Entries whose referent has been collected are left in place.
     */
    public void addObserver(E observer) {
        for (WeakReference<E> ref : mObservers) {
            if (ref != null && observer == ref.get()) {
                return;
            }
        }

        mObservers.addObserver(new WeakReference<E>(observer));
    }

    public Iterator<WeakReference<E>> getIterator() {
        return mObservers.iterator();
    }

    /**
     * Only the first entry that refers to this exact instance is removed.
     */
    public void removeObserver(E observer) {
        for (WeakReference<E> ref : mObservers) {
            if (ref != null && ref.get() == observer) {
                mObservers.removeObserver(ref);
                break;
            }
        }
    }

    /**
     * This checks only whether the iterator yields any entry, not whether that entry's referent is
     * still alive.
     */
    public boolean isEmpty() {
        boolean isEmpty = true;
        for (Iterator<WeakReference<E>> it = mObservers.iterator(); it.hasNext(); ) {
            isEmpty = false;
            break;
        }

        return isEmpty;
    }

    /**
     * After each removal the scan restarts from a fresh iterator, so the remaining entries are
     * checked again from the start.
     */
    private void purge() {
        Iterator<WeakReference<E>> iterator = mObservers.iterator();
        while (iterator.hasNext()) {
            WeakReference<E> it = iterator.next();
            if (it != null && it.get() == null) {
                mObservers.removeObserver(it);
                iterator = mObservers.iterator();
            }
        }
    }

    /**
     * Builds the signature used for the method lookup. A null argument is typed as String, so it
     * only matches a String parameter. Wrapper types are mapped to primitives, so Notify("m", 5,
     * true) looks up m(int, boolean), and a method declared m(Integer, Boolean) would not be
     * found.
     */
    private static Class<?>[] getArgsClasses(Object[] args, String methodName) {
        Class[] argsClass = null;
        if (args != null){
            argsClass = new Class[args.length];
            for (int i = 0, m = args.length; i < m; i ++) {
                if (args[i] != null) {
                    argsClass[i] = args[i].getClass();
                }else {
                    argsClass[i] = String.class;
                    LogUtil.error("observer", " args[" + i + "] is null methodName: ", methodName, " args.length: ", args.length);
                }

                if (argsClass[i] == Integer.class) {
                    argsClass[i] = int.class;
                }else if (argsClass[i] == Boolean.class) {
                    argsClass[i] = boolean.class;
                }else if (argsClass[i] == Long.class) {
                    argsClass[i] = long.class;
                }else if (argsClass[i] == Short.class) {
                    argsClass[i] = short.class;
                }else if (argsClass[i] == Byte.class) {
                    argsClass[i] = byte.class;
                }else if (argsClass[i] == Float.class) {
                    argsClass[i] = float.class;
                }else if (argsClass[i] == Double.class) {
                    argsClass[i] = double.class;
                }else if (argsClass[i] == Character.class) {
                    argsClass[i] = char.class;
                }
            }
        }

        return argsClass;
    }

    /**
     * The first lookup uses getDeclaredMethod, which finds methods of any access level but only
     * those declared on the observer's own runtime class. With no arguments, argsClass stays null,
     * which reflection treats as an empty parameter list.
     */
    public void Notify(String methodName, Object... args) {
        Iterator<WeakReference<E>> it = mObservers.iterator();
        if (it.hasNext()) {
            Class[] argsClass = null;
            // 没有参数时不需要查找参数类型
            if (args.length > 0) {
                argsClass = getArgsClasses(args, methodName);
            }

            while (it.hasNext()) {
                WeakReference<E> ref = it.next();
                E observer = ref.get();
                if (observer != null) {
                    try {
                        Method method = observer.getClass().getDeclaredMethod(methodName, argsClass);
                        // 允许访问protected级别的方法
                        method.setAccessible(true);
                        method.invoke(observer, args);
                    } catch (InvocationTargetException ite) {
                        DebugLog.log("observer", "Notify", "notify observer failed  class:", observer.getClass(), ite);
                    } catch (Throwable t) {
                        try {
                            // Fallback: getMethod also finds inherited public methods. An
                            // exception thrown inside the observer's method is caught above, so
                            // the method does not run a second time.
                            Method getMethod = observer.getClass().getMethod(methodName, argsClass);
                            getMethod.setAccessible(true);
                            getMethod.invoke(observer, args);
                        } catch (Throwable ptt) {
                            DebugLog.log("observer", "Notify getMethod", "notify observer failed  class:", observer.getClass(), ptt);
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike Notify, this method has no getMethod fallback. A method inherited from a superclass
     * is therefore not found, and the failure is only logged.
     */
    public void NotifyImmediately(String methodName, Object... args) {
        Iterator<WeakReference<E>> it = mObservers.iterator();
        if (it.hasNext()) {
            Class[] argsClass = null;
            // 没有参数时不需要查找参数类型
            if (args.length > 0) {
                argsClass = getArgsClasses(args, methodName);
            }

            while (it.hasNext()) {
                WeakReference<E> ref = it.next();
                E observer = ref.get();
                if (observer != null) {
                    try {
                        Method method = observer.getClass().getDeclaredMethod(methodName,
                                argsClass);
                        // 允许访问protected级别的方法
                        method.setAccessible(true);
                        method.invoke(observer, args);
                    } catch (Throwable t) {
                        LogUtil.error("observer","notify observer failed  class: ", observer.getClass(), t);
                    }
                }
            }
        }
    }
}
