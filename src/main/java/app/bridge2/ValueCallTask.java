/*
 * Runs one of four file operations on the channel's responder, chosen by mode, and reports the
 * outcome under a callback id. A success answer carries the operation's result, and any Exception
 * becomes a failure answer with its message. Either answer is stored in result.value as it is
 * sent. Mode 0 moves, 1 copies, 2 writes Base64 data and any other value lists files. The field
 * extra changes meaning by mode: in modes 0 to 2 it is the String callback id, while in the
 * listing mode it is an Integer filter and data holds the callback id. The first constructor fixes
 * mode 3, the last fixes mode 2 and the middle one accepts any mode.
 */
package app.bridge2;

import app.bridge.BridgeResponder;
import app.bridge.LabelledAnswer;

import org.json.JSONArray;

import runtime.CallHolder;
import runtime.NullChecks;

import app.util.FileUtils;

public final class ValueCallTask implements Runnable {
    /**
     * First argument of every FileUtils call in run.
     */
    public final String name;
    /**
     * Second argument of the move, copy and write calls; in the listing mode it is the callback id
     * instead.
     */
    public final String data;
    public final CallHolder result;
    public final BridgeResponder channel;
    /**
     * A String callback id for modes 0 to 2, or an Integer filter for the listing mode; the
     * matching cast in run fails if the type does not fit the mode.
     */
    public final Object extra;
    public final boolean flag;
    public final int mode;

    /**
     * Fixes mode 3, which reaches the listing branch, so extra must be the Integer filter and data
     * the callback id.
     */
    public ValueCallTask(CallHolder result, BridgeResponder channel, String name, Integer extra, boolean flag, String data) {
        this.mode = 3;
        this.result = result;
        this.channel = channel;
        this.name = name;
        this.extra = extra;
        this.flag = flag;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                FileUtils.decryptXor("");
                NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                BridgeResponder moveFileCallback = channel.responder;
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                // Only tasks from the middle constructor can reach this branch, since the other
                // two fix modes 3 and 2; there extra is a String.
                String moveFileCallbackId = (String) extra;
                NullChecks.checkParameter(moveFileCallbackId, FileUtils.decryptXor(""));
                try {
                    String moveFileStatus = FileUtils.decryptXor("");
                    // moveFile's outcome is not used as a body; success is reported as
                    // Boolean.TRUE whenever it returns without throwing.
                    FileUtils.moveFile(name, data, flag);
                    Boolean moveFileBody = Boolean.TRUE;
                    String moveFileLabel = FileUtils.decryptXor("");
                    moveFileCallback.getClass();
                    moveFileCallback.respond(moveFileCallbackId, result.value = BridgeResponder.answer(moveFileStatus, true, moveFileBody, moveFileLabel), 100);
                } catch (Exception moveFileError) {
                    moveFileCallback.respond(moveFileCallbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", moveFileCallback, moveFileError.getMessage(), false, ""), 100);
                }
                return;
            }
            case 1: {
                FileUtils.decryptXor("");
                NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                BridgeResponder copyFileCallback = channel.responder;
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                String copyFileCallbackId = (String) extra;
                NullChecks.checkParameter(copyFileCallbackId, FileUtils.decryptXor(""));
                try {
                    String copyFileStatus = FileUtils.decryptXor("");
                    // Unlike the move, the copy's own Boolean result becomes the answer body.
                    Boolean copyFileBody = FileUtils.copyFile(name, data, flag);
                    String copyFileLabel = FileUtils.decryptXor("");
                    copyFileCallback.getClass();
                    copyFileCallback.respond(copyFileCallbackId, result.value = BridgeResponder.answer(copyFileStatus, true, copyFileBody, copyFileLabel), 100);
                } catch (Exception copyFileError) {
                    copyFileCallback.respond(copyFileCallbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", copyFileCallback, copyFileError.getMessage(), false, ""), 100);
                }
                return;
            }
            case 2: {
                FileUtils.decryptXor("");
                NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                BridgeResponder writeBase64Callback = channel.responder;
                String writeBase64CallbackId = (String) extra;
                NullChecks.checkParameter(writeBase64CallbackId, FileUtils.decryptXor(""));
                try {
                    // These checks sit inside the try, so whatever they throw is reported as a
                    // failure answer rather than escaping run.
                    NullChecks.checkNotNull(name);
                    NullChecks.checkNotNull(data);
                    // Writing produces no value, so the success answer below carries an empty
                    // body.
                    FileUtils.writeBase64ToFile(name, data, flag);
                    String writeBase64Status = FileUtils.decryptXor("");
                    String writeBase64Label = FileUtils.decryptXor("");
                    writeBase64Callback.getClass();
                    writeBase64Callback.respond(writeBase64CallbackId, result.value = BridgeResponder.answer(writeBase64Status, true, "", writeBase64Label), 100);
                } catch (Exception writeBase64Error) {
                    writeBase64Callback.respond(writeBase64CallbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", writeBase64Callback, writeBase64Error.getMessage(), false, ""), 100);
                }
                return;
            }
            default: {
                FileUtils.decryptXor("");
                NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                BridgeResponder listFilesCallback = channel.responder;
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                // Casting extra to Integer requires a task built with an Integer, which the first
                // constructor supplies.
                Integer listFilesFilter = (Integer) extra;
                // in this mode the callback id is held in data
                String listFilesCallbackId = data;
                NullChecks.checkParameter(listFilesCallbackId, FileUtils.decryptXor(""));
                try {
                    String listFilesStatus = FileUtils.decryptXor("");
                    // The arguments are the name, the Integer filter and flag; the returned array
                    // is sent as the body.
                    JSONArray listFilesBody = FileUtils.listFilesSortedWithNames(name, listFilesFilter, flag);
                    String listFilesLabel = FileUtils.decryptXor("");
                    listFilesCallback.getClass();
                    listFilesCallback.respond(listFilesCallbackId, result.value = BridgeResponder.answer(listFilesStatus, true, listFilesBody, listFilesLabel), 100);
                } catch (Exception listFilesError) {
                    listFilesCallback.respond(listFilesCallbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", listFilesCallback, listFilesError.getMessage(), false, ""), 100);
                }
                return;
            }
        }
    }

    /**
     * Accepts any mode with a String extra, which suits modes 0 to 2; a listing-mode task built
     * here fails the Integer cast in run.
     */
    public ValueCallTask(CallHolder result, BridgeResponder channel, String name, String data, boolean flag, String extra, int mode) {
        this.mode = mode;
        this.result = result;
        this.channel = channel;
        this.name = name;
        this.data = data;
        this.flag = flag;
        this.extra = extra;
    }

    /**
     * Fixes mode 2, the Base64 write, with extra as the callback id and parameters in a different
     * order from the other constructors.
     */
    public ValueCallTask(String name, String data, boolean flag, CallHolder result, BridgeResponder channel, String extra) {
        this.mode = 2;
        this.name = name;
        this.data = data;
        this.flag = flag;
        this.result = result;
        this.channel = channel;
        this.extra = extra;
    }
}
