/*
 * Writes data to a path through FileUtils.writeToFile, passing a mode code, and reports the
 * outcome to the channel's responder under the callback id. On success it sends an empty body with
 * success true. On any Exception it sends the exception message with success false. Either answer
 * is also kept in result.value.
 */
package app.bridge2;

import app.bridge.BridgeResponder;
import app.bridge.LabelledAnswer;

import runtime.CallHolder;
import runtime.NullChecks;

import app.util.FileUtils;

public final class FileWriteTask implements Runnable {
    /**
     * Holds the data argument of the constructor, which is the content written.
     */
    public final String name;
    public final String path;
    public final CallHolder result;
    public final BridgeResponder channel;
    public final String callbackId;
    /**
     * Holds the constructor's mode argument and is passed first to writeToFile.
     */
    public final int code;

    public FileWriteTask(CallHolder result, BridgeResponder channel, String data, String path, String callbackId, int mode) {
        this.name = data;
        this.path = path;
        this.code = mode;
        this.result = result;
        this.channel = channel;
        this.callbackId = callbackId;
    }

    @Override
    public final void run() {
        int fileWriteAsyncMode = code;
        FileUtils.decryptXor("");
        String fileWriteAsyncData = name;
        FileUtils.decryptXor("");
        String fileWriteAsyncPath = path;
        FileUtils.decryptXor("");
        NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
        BridgeResponder fileWriteAsyncCallback = channel.responder;
        String fileWriteAsyncCallbackId = callbackId;
        // The checks run before the try, so whatever they throw escapes run and is not reported to
        // the responder.
        NullChecks.checkParameter(fileWriteAsyncCallbackId, FileUtils.decryptXor(""));
        try {
            // The arguments are passed in the order code, data, path.
            FileUtils.writeToFile(fileWriteAsyncMode, fileWriteAsyncData, fileWriteAsyncPath);
            String fileWriteStatus = FileUtils.decryptXor("");
            String fileWriteLabel = FileUtils.decryptXor("");
            fileWriteAsyncCallback.getClass();
            fileWriteAsyncCallback.respond(fileWriteAsyncCallbackId, result.value = BridgeResponder.answer(fileWriteStatus, true, "", fileWriteLabel), 100);
        } catch (Exception fileWriteError) {
            // The failure body is the exception's message, possibly null.
            fileWriteAsyncCallback.respond(fileWriteAsyncCallbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", fileWriteAsyncCallback, fileWriteError.getMessage(), false, ""), 100);
        }
    }
}
