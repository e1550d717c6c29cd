/*
 * Lists file information through FileUtils.listFilesInfo and sends the resulting JSONArray as the
 * body of a success answer to the channel's responder under the callback id. Any Exception from
 * the listing is sent instead as a failure answer carrying its message. Either answer is also
 * assigned to result.value.
 */
package app.bridge2;

import app.bridge.BridgeResponder;
import app.bridge.LabelledAnswer;

import org.json.JSONArray;

import runtime.CallHolder;
import runtime.NullChecks;

import app.util.FileUtils;

public final class JsonArrayTask implements Runnable {
    public final CallHolder result;
    public final BridgeResponder channel;
    public final String name;
    /**
     * Passed first to listFilesInfo, ahead of name and flag.
     */
    public final int id;
    /**
     * Passed as the third argument to listFilesInfo.
     */
    public final boolean flag;
    public final String callbackId;

    public JsonArrayTask(CallHolder result, BridgeResponder channel, String name, int id, boolean flag, String callbackId) {
        this.result = result;
        this.channel = channel;
        this.name = name;
        this.id = id;
        this.flag = flag;
        this.callbackId = callbackId;
    }

    @Override
    public final void run() {
        FileUtils.decryptXor("");
        NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
        BridgeResponder listFilesInfoCallback = channel.responder;
        FileUtils.decryptXor("");
        String listFilesInfoCallbackId = callbackId;
        // These checks precede the try, so whatever they throw escapes run unreported.
        NullChecks.checkParameter(listFilesInfoCallbackId, FileUtils.decryptXor(""));
        try {
            String listFilesInfoStatus = FileUtils.decryptXor("");
            // The array is sent as the answer body exactly as listFilesInfo returns it.
            JSONArray listFilesInfoBody = FileUtils.listFilesInfo(id, name, flag);
            String listFilesInfoLabel = FileUtils.decryptXor("");
            listFilesInfoCallback.getClass();
            listFilesInfoCallback.respond(listFilesInfoCallbackId, result.value = BridgeResponder.answer(listFilesInfoStatus, true, listFilesInfoBody, listFilesInfoLabel), 100);
        } catch (Exception listFilesInfoError) {
            listFilesInfoCallback.respond(listFilesInfoCallbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", listFilesInfoCallback, listFilesInfoError.getMessage(), false, ""), 100);
        }
    }
}
