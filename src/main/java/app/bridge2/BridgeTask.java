package app.bridge2;

import android.content.Context;

import androidx.emoji2.text.r_2;
import androidx.fragment.app.s_2;

import config.AppConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import runtime.CallHolder;
import runtime.NullChecks;

import app.util.FileUtils;

public final class BridgeTask implements Runnable {
    public final CallHolder result;
    public final r_2 channel;
    public final String key;
    public final String value;
    public final String callbackId;
    public final int mode;

    public BridgeTask(CallHolder result, r_2 channel, String key, String value, String callbackId, int mode) {
        this.mode = mode;
        this.result = result;
        this.channel = channel;
        this.key = key;
        this.value = value;
        this.callbackId = callbackId;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                FileUtils.decryptXor("");
                NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                r_2 renameCallback = (r_2) channel.c;
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));
                try {
                    String renameStatus = FileUtils.decryptXor("");
                    Boolean renameBody = FileUtils.renameFile(key, value);
                    String renameLabel = FileUtils.decryptXor("");
                    renameCallback.getClass();
                    renameCallback.b(callbackId, result.result = r_2.x(renameStatus, true, renameBody, renameLabel), 100);
                } catch (Exception renameError) {
                    renameCallback.b(callbackId, result.result = s_2.f("MjIMOwMjaw==\n", renameCallback, renameError.getMessage(), false, ""), 100);
                }
                return;
            }
            case 1: {
                FileUtils.decryptXor("");
                NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                r_2 renameStrictCallback = (r_2) channel.c;
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));
                try {
                    String renameStrictStatus = FileUtils.decryptXor("");
                    Boolean renameStrictBody = FileUtils.renameFileStrict(key, value);
                    String renameStrictLabel = FileUtils.decryptXor("");
                    renameStrictCallback.getClass();
                    renameStrictCallback.b(callbackId, result.result = r_2.x(renameStrictStatus, true, renameStrictBody, renameStrictLabel), 100);
                } catch (Exception renameStrictError) {
                    renameStrictCallback.b(callbackId, result.result = s_2.f("MjIMOwMjaw==\n", renameStrictCallback, renameStrictError.getMessage(), false, ""), 100);
                }
                return;
            }
            case 2: {
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                r_2 writeToFileCallback = (r_2) channel.c;
                NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));
                try {
                    FileUtils.decryptXor("");
                    FileUtils.decryptXor("");
                    String writeToFilePath = FileUtils.resolvePath(key);
                    if (!FileUtils.fileExists(key)) {
                        FileUtils.createFile(key);
                    }
                    File writeToFileFile = new File(writeToFilePath);
                    try (Writer writeToFileWriter = new FileWriter(writeToFileFile)) {
                        writeToFileWriter.write(value);
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw e;
                    }
                    String writeToFileStatus = FileUtils.decryptXor("");
                    String writeToFileLabel = FileUtils.decryptXor("");
                    writeToFileCallback.getClass();
                    writeToFileCallback.b(callbackId, result.result = r_2.x(writeToFileStatus, true, "", writeToFileLabel), 100);
                } catch (Exception writeToFileError) {
                    writeToFileCallback.b(callbackId, result.result = s_2.f("MjIMOwMjaw==\n", writeToFileCallback, writeToFileError.getMessage(), false, ""), 100);
                }
                return;
            }
            case 3: {
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                r_2 unzipFileCallback = (r_2) channel.c;
                NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));
                try {
                    FileUtils.extractZipResolved(key, value);
                    String unzipFileStatus = FileUtils.decryptXor("");
                    String unzipFileLabel = FileUtils.decryptXor("");
                    unzipFileCallback.getClass();
                    unzipFileCallback.b(callbackId, result.result = r_2.x(unzipFileStatus, true, "", unzipFileLabel), 100);
                } catch (Exception unzipFileError) {
                    unzipFileCallback.b(callbackId, result.result = s_2.f("MjIMOwMjaw==\n", unzipFileCallback, unzipFileError.getMessage(), false, ""), 100);
                }
                return;
            }
            case 4: {
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                r_2 zipFileCallback = (r_2) channel.c;
                NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));
                try {
                    FileUtils.zipDirectory(key, value);
                    int zipFileVersion = AppConfig.version;
                    FileUtils.decryptXor("");
                    String zipFileStatus = FileUtils.decryptXor("");
                    String zipFileLabel = FileUtils.decryptXor("");
                    zipFileCallback.getClass();
                    zipFileCallback.b(callbackId, result.result = r_2.x(zipFileStatus, true, "", zipFileLabel), 100);
                } catch (Exception zipFileError) {
                    zipFileCallback.b(callbackId, result.result = s_2.f("MjIMOwMjaw==\n", zipFileCallback, zipFileError.getMessage(), false, ""), 100);
                }
                return;
            }
            default: {
                FileUtils.decryptXor("");
                NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                r_2 copyAssetCallback = (r_2) channel.c;
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));
                try {
                    String copyAssetStatus = FileUtils.decryptXor("");
                    FileUtils.copyAsset((Context) channel.b, key, value);
                    Boolean copyAssetBody = Boolean.TRUE;
                    String copyAssetLabel = FileUtils.decryptXor("");
                    copyAssetCallback.getClass();
                    copyAssetCallback.b(callbackId, result.result = r_2.x(copyAssetStatus, true, copyAssetBody, copyAssetLabel), 100);
                } catch (Exception copyAssetError) {
                    copyAssetCallback.b(callbackId, result.result = s_2.f("MjIMOwMjaw==\n", copyAssetCallback, copyAssetError.getMessage(), false, ""), 100);
                }
                return;
            }
        }
    }

    public BridgeTask(String key, String value, CallHolder result, r_2 channel, String callbackId, int mode) {
        this.mode = mode;
        this.key = key;
        this.value = value;
        this.result = result;
        this.channel = channel;
        this.callbackId = callbackId;
    }
}
