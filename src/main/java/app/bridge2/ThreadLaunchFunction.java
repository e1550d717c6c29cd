/*
 * A function that, when invoked with a callback id, starts a new thread running a BackgroundTask
 * in mode 2 with the stored CallHolder, handler and name. It returns Coroutines.UNIT at once
 * without waiting for that thread.
 */
package app.bridge2;

import common.Coroutines;

import functions.ValueFunction;

import runtime.AbstractFunction;
import runtime.CallHolder;
import runtime.NullChecks;

import app.bridge.BackgroundTask;

import app.util.FileUtils;

public final class ThreadLaunchFunction extends AbstractFunction implements ValueFunction {
    public final CallHolder result;
    public final PlayerCommandHandler channel;
    public final String name;

    public ThreadLaunchFunction(CallHolder result, PlayerCommandHandler channel, String name) {
        this.result = result;
        this.channel = channel;
        this.name = name;
    }

    @Override
    public final Object invoke(Object it) {
        // The argument must be a String; any other type fails the cast.
        String callbackId = (String) it;
        NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));
        // Each invocation starts its own thread, so repeated calls run their tasks concurrently
        // with the same CallHolder.
        new Thread(new BackgroundTask(result, channel, callbackId, name, 2)).start();
        return Coroutines.UNIT;
    }
}
