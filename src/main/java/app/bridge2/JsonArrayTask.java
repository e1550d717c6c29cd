package app.bridge2;

import androidx.emoji2.text.r_2;
import androidx.fragment.app.s_2;

import org.json.JSONArray;

import runtime.CallHolder;
import runtime.NullChecks;

import app.util.FileUtils;

public final class JsonArrayTask implements Runnable {
    public final CallHolder result;
    public final r_2 channel;
    public final String name;
    public final int id;
    public final boolean flag;
    public final String callbackId;

    public JsonArrayTask(CallHolder result, r_2 channel, String name, int id, boolean flag, String callbackId) {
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
        r_2 listFilesInfoCallback = (r_2) channel.c;
        FileUtils.decryptXor("");
        String listFilesInfoCallbackId = callbackId;
        NullChecks.checkParameter(listFilesInfoCallbackId, FileUtils.decryptXor(""));
        try {
            String listFilesInfoStatus = FileUtils.decryptXor("");
            JSONArray listFilesInfoBody = FileUtils.listFilesInfo(id, name, flag);
            String listFilesInfoLabel = FileUtils.decryptXor("");
            listFilesInfoCallback.getClass();
            listFilesInfoCallback.b(listFilesInfoCallbackId, result.result = r_2.x(listFilesInfoStatus, true, listFilesInfoBody, listFilesInfoLabel), 100);
        } catch (Exception listFilesInfoError) {
            listFilesInfoCallback.b(listFilesInfoCallbackId, result.result = s_2.f("MjIMOwMjaw==\n", listFilesInfoCallback, listFilesInfoError.getMessage(), false, ""), 100);
        }
    }
}
