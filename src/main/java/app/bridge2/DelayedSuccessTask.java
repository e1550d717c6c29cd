/*
 * Sends a fixed answer to a PlayerCommandHandler's responder after a 100 ms pause. The message and
 * label come from FileUtils.decryptXor, the body is empty and false is passed as the second
 * argument. Both switch branches are identical, so mode does not change behaviour. Checked
 * exceptions such as the InterruptedException from sleep are rethrown unchecked through
 * sneakyThrow.
 */
package app.bridge2;

import app.bridge.BridgeResponder;

import runtime.CallHolder;
import runtime.NullChecks;

import app.util.FileUtils;

public final class DelayedSuccessTask implements Runnable {
    public final int mode;
    public final CallHolder result;
    public final PlayerCommandHandler channel;
    /**
     * Id under which the responder receives the answer; it is checked before the pause.
     */
    public final String callbackId;

    public DelayedSuccessTask(CallHolder result, PlayerCommandHandler channel, String callbackId, int mode) {
        this.mode = mode;
        this.result = result;
        this.channel = channel;
        this.callbackId = callbackId;
    }

    @Override
    public final void run() {
        try {
            switch (mode) {
                case 0: {
                    FileUtils.decryptXor("");
                    NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                    NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));
                    // The 100 ms pause blocks the running thread; an interrupt ends the task
                    // without any answer.
                    Thread.sleep(100L);
                    String delayedSuccessMessage = FileUtils.decryptXor("");
                    String delayedSuccessLabel = FileUtils.decryptXor("");
                    // The responder is taken from the handler's channel field.
                    BridgeResponder delayedSuccessCallback = channel.channel;
                    delayedSuccessCallback.getClass();
                    // The answer is stored in result.value in the same expression that passes it
                    // to respond.
                    delayedSuccessCallback.respond(callbackId, result.value = BridgeResponder.answer(delayedSuccessMessage, false, "", delayedSuccessLabel), 100);
                    return;
                }
                default: {
                    FileUtils.decryptXor("");
                    NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                    NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));
                    Thread.sleep(100L);
                    String delayedSuccessMessage = FileUtils.decryptXor("");
                    String delayedSuccessLabel = FileUtils.decryptXor("");
                    BridgeResponder delayedSuccessCallback = channel.channel;
                    delayedSuccessCallback.getClass();
                    delayedSuccessCallback.respond(callbackId, result.value = BridgeResponder.answer(delayedSuccessMessage, false, "", delayedSuccessLabel), 100);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The throw keyword marks this path as ending for the compiler, since sneakyThrow
            // itself never returns.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original Throwable as is.
        throw (T) thrown;
    }
}
