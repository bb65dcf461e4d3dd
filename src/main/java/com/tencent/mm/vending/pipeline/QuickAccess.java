/*
 * Builds a chain of pipelines, each settled once, either done with a value or interrupted with a
 * reason. Every next or $logic call adds a pipeline that runs its step on a scheduler after the
 * previous one settles. While a step runs, its StepMario sits in a thread-local, so mario, pending
 * and bridge can reach it. An interrupt skips all later steps and reaches only onInterrupt
 * handlers, and a done value reaches only onTerminate handlers. For pipeline(2).next(x -> x +
 * 1).next(x -> x * 10), onTerminate gets 30. If the first step throws, the second never runs and
 * onInterrupt gets the exception.
 */
package com.tencent.mm.vending.pipeline;

import com.tencent.mm.vending.functional.Functional;
import com.tencent.mm.vending.scheduler.Scheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes pipelines and reaches the running step from inside it. A step's return value goes on
 * unless the step called pending, bridge or interrupt on its Mario.
 */
public final class QuickAccess {
    /**
     * Held per thread, so steps on different threads don't see each other's handle. It is set only
     * while a step's call runs.
     */
    private static final ThreadLocal<StepMario> CURRENT = new ThreadLocal<>();

    private QuickAccess() {
    }

    /** A pipeline whose first step gets no value. */
    public static Pipeable<Void> pipeline() {
        Pipeline<Void> pipeline = new Pipeline<>();
        // Settled at once, so the first step is scheduled as soon as it is added.
        pipeline.settle(Pipeline.DONE, null);
        return pipeline;
    }

    public static <T> Pipeable<T> pipeline(T value) {
        Pipeline<T> pipeline = new Pipeline<>();
        pipeline.settle(Pipeline.DONE, value);
        return pipeline;
    }

    /** The running step's handle; outside a step there is none. */
    public static Mario mario() {
        StepMario mario = CURRENT.get();
        if (mario == null) {
            // A step that answers later must keep the handle from pending rather than call mario
            // again from its callback, since the handle is cleared when the step returns.
            throw new IllegalStateException("not inside a pipeline step");
        }
        return mario;
    }

    /** The running step answers later, through the returned handle. */
    public static Mario pending() {
        // Marking handled makes the step's return value ignored. The next step waits until
        // wormhole or interrupt is called on this handle.
        StepMario mario = (StepMario) mario();
        mario.handled = true;
        return mario;
    }

    /** The running step answers with what the other pipeline ends with. */
    public static <T> void bridge(PipeableTerminal<T> other) {
        final Mario mario = pending();
        // Both handlers are registered with Scheduler.NOW, so the outcome of other is passed on
        // from whatever thread settles it.
        other.onTerminate(new PipeableTerminal.Terminate<T>() {
            @Override
            public void onTerminate(T result) {
                mario.wormhole(result);
            }
        }).onInterrupt(new PipeableTerminal.Interrupt<Object>() {
            @Override
            public void onInterrupt(Object reason) {
                mario.interrupt(reason);
            }
        });
    }

    private static final class StepMario implements Mario {
        private final Pipeline<Object> out;
        boolean handled;

        StepMario(Pipeline<Object> out) {
            this.out = out;
        }

        @Override
        public void wormhole(Object value) {
            // handled is set here too, so a step that answers through its handle before returning
            // doesn't also settle with its return value.
            handled = true;
            out.settle(Pipeline.DONE, value);
        }

        @Override
        public void interrupt(Object reason) {
            handled = true;
            out.settle(Pipeline.INTERRUPTED, reason);
        }
    }

    private static final class Pipeline<T> implements Pipeable<T> {
        static final int PENDING = 0;
        static final int DONE = 1;
        static final int INTERRUPTED = 2;

        private int state = PENDING;
        private Object result;
        private final List<Runnable> waiting = new ArrayList<>();

        /** Only the first outcome counts. */
        @SuppressWarnings("unchecked")
        void settle(int outcome, Object value) {
            List<Runnable> toRun;
            // State changes under the lock, but the waiting runnables run after the lock is
            // released, so they can add steps or settle other pipelines without holding it.
            synchronized (this) {
                if (state != PENDING) {
                    return;
                }
                state = outcome;
                result = value;
                toRun = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (Runnable runnable : toRun) {
                runnable.run();
            }
        }

        private void whenSettled(Runnable runnable) {
            synchronized (this) {
                // A runnable added after settling runs at once on the caller's thread.
                if (state == PENDING) {
                    waiting.add(runnable);
                    return;
                }
            }
            runnable.run();
        }

        @Override
        public <R> Pipeable<R> $logic(Functional<R, T> step) {
            return then(Scheduler.LOGIC, step);
        }

        @Override
        public <R> Pipeable<R> next(Functional<R, T> step) {
            return then(Scheduler.NOW, step);
        }

        @SuppressWarnings("unchecked")
        private <R> Pipeable<R> then(final Scheduler scheduler, final Functional<R, T> step) {
            final Pipeline<Object> out = new Pipeline<>();
            whenSettled(new Runnable() {
                @Override
                public void run() {
                    // An interrupt passes down the chain without running the step and keeps the
                    // first reason.
                    if (state == INTERRUPTED) {
                        out.settle(INTERRUPTED, result);
                        return;
                    }
                    scheduler.post(new Runnable() {
                        @Override
                        public void run() {
                            StepMario mario = new StepMario(out);
                            // The outer handle is saved and restored, so a step that runs a nested
                            // pipeline with Scheduler.NOW gets its own handle back afterwards.
                            StepMario outer = CURRENT.get();
                            CURRENT.set(mario);
                            try {
                                R value;
                                try {
                                    value = step.call((T) result);
                                } catch (RuntimeException e) {
                                    // A runtime exception becomes the interrupt reason, and the
                                    // finally still restores CURRENT.
                                    mario.interrupt(e);
                                    return;
                                }
                                if (!mario.handled) {
                                    out.settle(DONE, value);
                                }
                            } finally {
                                CURRENT.set(outer);
                            }
                        }
                    });
                }
            });
            // Unchecked cast: out is typed by Object so that StepMario can settle it with any
            // value.
            return (Pipeable<R>) (Pipeable<?>) out;
        }

        @Override
        public PipeableTerminal<T> onTerminate(Terminate<T> terminate) {
            return onTerminate(Scheduler.NOW, terminate);
        }

        @Override
        @SuppressWarnings("unchecked")
        public PipeableTerminal<T> onTerminate(final Scheduler scheduler, final Terminate<T> terminate) {
            whenSettled(new Runnable() {
                @Override
                public void run() {
                    // Only a done outcome reaches this handler, and the value is read before the
                    // handler is posted.
                    if (state == DONE) {
                        final T value = (T) result;
                        scheduler.post(new Runnable() {
                            @Override
                            public void run() {
                                terminate.onTerminate(value);
                            }
                        });
                    }
                }
            });
            // Returns this pipeline, not a new one, so onInterrupt can be chained on the same
            // outcome.
            return this;
        }

        @Override
        public PipeableTerminal<T> onInterrupt(Interrupt interrupt) {
            return onInterrupt(Scheduler.NOW, interrupt);
        }

        @Override
        @SuppressWarnings("unchecked")
        public PipeableTerminal<T> onInterrupt(final Scheduler scheduler, final Interrupt interrupt) {
            whenSettled(new Runnable() {
                @Override
                public void run() {
                    if (state == INTERRUPTED) {
                        final Object reason = result;
                        scheduler.post(new Runnable() {
                            @Override
                            public void run() {
                                interrupt.onInterrupt(reason);
                            }
                        });
                    }
                }
            });
            return this;
        }
    }
}
