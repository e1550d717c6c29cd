package app.bridge2;

import androidx.emoji2.text.r_2;
import androidx.fragment.app.s_2;

import runtime.CallHolder;
import runtime.NullChecks;

import app.util.FileUtils;

public final class FileWriteTask implements Runnable {
    public final String name;
    public final String path;
    public final CallHolder result;
    public final r_2 channel;
    public final String callbackId;
    public final int code;

    public FileWriteTask(CallHolder result, r_2 channel, String data, String path, String callbackId, int mode) {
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
        r_2 fileWriteAsyncCallback = (r_2) channel.c;
        String fileWriteAsyncCallbackId = callbackId;
        NullChecks.checkParameter(fileWriteAsyncCallbackId, FileUtils.decryptXor(""));
        try {
            FileUtils.writeToFile(fileWriteAsyncMode, fileWriteAsyncData, fileWriteAsyncPath);
            String fileWriteStatus = FileUtils.decryptXor("");
            String fileWriteLabel = FileUtils.decryptXor("");
            fileWriteAsyncCallback.getClass();
            fileWriteAsyncCallback.b(fileWriteAsyncCallbackId, result.result = r_2.x(fileWriteStatus, true, "", fileWriteLabel), 100);
        } catch (Exception fileWriteError) {
            fileWriteAsyncCallback.b(fileWriteAsyncCallbackId, result.result = s_2.f("MjIMOwMjaw==\n", fileWriteAsyncCallback, fileWriteError.getMessage(), false, ""), 100);
        }
    }
}
