/*
 * Runs one file operation, chosen by mode, on whatever thread executes it and reports the outcome
 * to a responder under a callback id. Every branch follows the same path. It checks channel and
 * callbackId, takes the responder from channel.responder and calls a FileUtils operation with key
 * and value. It then sends a BridgeResponder.answer with success true, or, on any Exception, a
 * LabelledAnswer.build with success false and the exception message. Each answer is also assigned
 * to result.value as it is passed to respond, so the holder of the CallHolder sees the latest
 * reply. Mode 0 renames, 1 renames strictly, 2 writes text, 3 unzips, 4 zips and any other value
 * copies an asset.
 */
package app.bridge2;

import android.content.Context;

import app.bridge.BridgeResponder;
import app.bridge.LabelledAnswer;

import config.AppConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import runtime.CallHolder;
import runtime.NullChecks;

import app.util.FileUtils;

public final class BridgeTask implements Runnable {
    /**
     * Shared holder whose value field receives every answer this task sends, success or failure.
     */
    public final CallHolder result;
    public final BridgeResponder channel;
    /**
     * First argument of each mode's FileUtils call; in mode 2 it names the file to write and in
     * the default mode the asset to copy.
     */
    public final String key;
    /**
     * Second argument of each mode's FileUtils call; in mode 2 it is the text written into the
     * file.
     */
    public final String value;
    public final String callbackId;
    /**
     * Selects the branch in run; any value outside 0 to 4 falls through to the asset copy.
     */
    public final int mode;

    /**
     * Stores the arguments unchanged; the second constructor only takes them in a different order
     * and builds an identical task.
     */
    public BridgeTask(CallHolder result, BridgeResponder channel, String key, String value, String callbackId, int mode) {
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
                // The null checks sit outside the try, so whatever they throw escapes run instead
                // of being reported through the responder.
                NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                BridgeResponder renameCallback = channel.responder;
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));
                try {
                    String renameStatus = FileUtils.decryptXor("");
                    // The Boolean returned by renameFile is sent as the answer body without
                    // change.
                    Boolean renameBody = FileUtils.renameFile(key, value);
                    String renameLabel = FileUtils.decryptXor("");
                    // getClass makes a null responder fail here with a NullPointerException before
                    // the answer is built.
                    renameCallback.getClass();
                    // The assignment inside the argument list stores the answer in result.value
                    // before respond runs; every respond call in these tasks passes 100 as its
                    // last argument.
                    renameCallback.respond(callbackId, result.value = BridgeResponder.answer(renameStatus, true, renameBody, renameLabel), 100);
                } catch (Exception renameError) {
                    // The failure body is the exception message, which is null for exceptions
                    // created without one; the responder itself is also handed to
                    // LabelledAnswer.build.
                    renameCallback.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", renameCallback, renameError.getMessage(), false, ""), 100);
                }
                return;
            }
            case 1: {
                FileUtils.decryptXor("");
                NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                BridgeResponder renameStrictCallback = channel.responder;
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));
                try {
                    String renameStrictStatus = FileUtils.decryptXor("");
                    // Same flow as mode 0, but through renameFileStrict; its Boolean result
                    // becomes the answer body.
                    Boolean renameStrictBody = FileUtils.renameFileStrict(key, value);
                    String renameStrictLabel = FileUtils.decryptXor("");
                    renameStrictCallback.getClass();
                    renameStrictCallback.respond(callbackId, result.value = BridgeResponder.answer(renameStrictStatus, true, renameStrictBody, renameStrictLabel), 100);
                } catch (Exception renameStrictError) {
                    renameStrictCallback.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", renameStrictCallback, renameStrictError.getMessage(), false, ""), 100);
                }
                return;
            }
            case 2: {
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                BridgeResponder writeToFileCallback = channel.responder;
                NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));
                try {
                    FileUtils.decryptXor("");
                    FileUtils.decryptXor("");
                    // The File is opened on the path resolved from key, while the existence check
                    // and creation below are given the raw key.
                    String writeToFilePath = FileUtils.resolvePath(key);
                    // The file is created when fileExists reports it missing, before the writer is
                    // opened on the resolved path.
                    if (!FileUtils.fileExists(key)) {
                        FileUtils.createFile(key);
                    }
                    File writeToFileFile = new File(writeToFilePath);
                    // FileWriter on a File replaces any existing content, so value becomes the
                    // whole file; try-with-resources closes the writer even when write fails.
                    try (Writer writeToFileWriter = new FileWriter(writeToFileFile)) {
                        writeToFileWriter.write(value);
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw e;
                    }
                    String writeToFileStatus = FileUtils.decryptXor("");
                    String writeToFileLabel = FileUtils.decryptXor("");
                    writeToFileCallback.getClass();
                    // Writing produces no value, so success carries an empty string as body.
                    writeToFileCallback.respond(callbackId, result.value = BridgeResponder.answer(writeToFileStatus, true, "", writeToFileLabel), 100);
                } catch (Exception writeToFileError) {
                    writeToFileCallback.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", writeToFileCallback, writeToFileError.getMessage(), false, ""), 100);
                }
                return;
            }
            case 3: {
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                BridgeResponder unzipFileCallback = channel.responder;
                NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));
                try {
                    // Any exception from extraction skips the success answer and is reported
                    // through the catch below.
                    FileUtils.extractZipResolved(key, value);
                    String unzipFileStatus = FileUtils.decryptXor("");
                    String unzipFileLabel = FileUtils.decryptXor("");
                    unzipFileCallback.getClass();
                    unzipFileCallback.respond(callbackId, result.value = BridgeResponder.answer(unzipFileStatus, true, "", unzipFileLabel), 100);
                } catch (Exception unzipFileError) {
                    unzipFileCallback.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", unzipFileCallback, unzipFileError.getMessage(), false, ""), 100);
                }
                return;
            }
            case 4: {
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                BridgeResponder zipFileCallback = channel.responder;
                NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));
                try {
                    // The zip step runs first, so a failure here means no success answer is sent.
                    FileUtils.zipDirectory(key, value);
                    int zipFileVersion = AppConfig.version;
                    FileUtils.decryptXor("");
                    String zipFileStatus = FileUtils.decryptXor("");
                    String zipFileLabel = FileUtils.decryptXor("");
                    zipFileCallback.getClass();
                    zipFileCallback.respond(callbackId, result.value = BridgeResponder.answer(zipFileStatus, true, "", zipFileLabel), 100);
                } catch (Exception zipFileError) {
                    zipFileCallback.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", zipFileCallback, zipFileError.getMessage(), false, ""), 100);
                }
                return;
            }
            default: {
                FileUtils.decryptXor("");
                NullChecks.checkParameter(channel, FileUtils.decryptXor(""));
                BridgeResponder copyAssetCallback = channel.responder;
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));
                try {
                    String copyAssetStatus = FileUtils.decryptXor("");
                    // Unlike the other modes this needs the channel's Context, since copyAsset is
                    // given channel.context.
                    FileUtils.copyAsset(channel.context, key, value);
                    // Success is reported as Boolean.TRUE whenever copyAsset returns without
                    // throwing.
                    Boolean copyAssetBody = Boolean.TRUE;
                    String copyAssetLabel = FileUtils.decryptXor("");
                    copyAssetCallback.getClass();
                    copyAssetCallback.respond(callbackId, result.value = BridgeResponder.answer(copyAssetStatus, true, copyAssetBody, copyAssetLabel), 100);
                } catch (Exception copyAssetError) {
                    copyAssetCallback.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", copyAssetCallback, copyAssetError.getMessage(), false, ""), 100);
                }
                return;
            }
        }
    }

    /**
     * Alternative argument order for the same six fields; the resulting task behaves exactly like
     * one from the first constructor.
     */
    public BridgeTask(String key, String value, CallHolder result, BridgeResponder channel, String callbackId, int mode) {
        this.mode = mode;
        this.key = key;
        this.value = value;
        this.result = result;
        this.channel = channel;
        this.callbackId = callbackId;
    }
}
