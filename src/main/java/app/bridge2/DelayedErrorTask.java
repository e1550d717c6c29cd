/*
 * Reports an already-caught exception to a PlayerCommandHandler's responder after a 100 ms pause,
 * sending its message with success false and an empty body. Both switch branches run the same
 * steps, so mode does not change behaviour. Any Throwable, including the InterruptedException from
 * Thread.sleep, is rethrown unchecked through sneakyThrow so run keeps the Runnable signature.
 */
package app.bridge2;

import app.bridge.BridgeResponder;

import runtime.CallHolder;
import runtime.NullChecks;

import app.util.FileUtils;

public final class DelayedErrorTask implements Runnable {
    public final CallHolder result;
    public final PlayerCommandHandler channel;
    /**
     * The exception whose message becomes the answer text; getMessage may return null.
     */
    public final Exception error;
    public final String callbackId;
    public final int mode;

    public DelayedErrorTask(CallHolder result, PlayerCommandHandler channel, Exception error, String callbackId, int mode) {
        this.mode = mode;
        this.result = result;
        this.channel = channel;
        this.error = error;
        this.callbackId = callbackId;
    }

    @Override
    public final void run() {
        try {
            switch (mode) {
                case 0: {
                    FileUtils.decryptXor("");
                    NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                    FileUtils.decryptXor("");
                    NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));
                    // The pause blocks the running thread for 100 ms; if the thread is
                    // interrupted, the task ends through sneakyThrow and no answer is sent.
                    Thread.sleep(100L);
                    String delayedErrorMessage = error.getMessage();
                    String delayedErrorLabel = FileUtils.decryptXor("");
                    // The responder is read from the handler's channel field, whereas the
                    // BridgeResponder-based tasks read responder.
                    BridgeResponder delayedErrorCallback = channel.channel;
                    delayedErrorCallback.getClass();
                    // The failure answer is stored in result.value as it is sent.
                    delayedErrorCallback.respond(callbackId, result.value = BridgeResponder.answer(delayedErrorMessage, false, "", delayedErrorLabel), 100);
                    return;
                }
                default: {
                    FileUtils.decryptXor("");
                    NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                    FileUtils.decryptXor("");
                    NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));
                    Thread.sleep(100L);
                    String delayedErrorMessage = error.getMessage();
                    String delayedErrorLabel = FileUtils.decryptXor("");
                    BridgeResponder delayedErrorCallback = channel.channel;
                    delayedErrorCallback.getClass();
                    delayedErrorCallback.respond(callbackId, result.value = BridgeResponder.answer(delayedErrorMessage, false, "", delayedErrorLabel), 100);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw before it tells the compiler this path
            // ends.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged without being
        // wrapped.
        throw (T) thrown;
    }
}
