/*
 * Downloads the resource at the URL held in name with an HTTP GET and writes it to the destination
 * path taken from the handler's request args, which is resolved under external storage when
 * relative. As bytes arrive it reports whole-number percentages through a ProgressReport, then
 * sends a final 100 once the streams are closed. Any failure is answered through DelayedErrorTask
 * instead. run does blocking network and disk I/O.
 */
package app.bridge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.bridge2.DelayedErrorTask;
import app.bridge2.PlayerCommandHandler;
import app.bridge2.ProgressReport;
import app.util.FileUtils;
import runtime.CallHolder;

public final class BackgroundTask implements Runnable {
    public final CallHolder result;
    public final PlayerCommandHandler channel;
    public final String callbackId;
    public final String name;
    public final int mode;

    public BackgroundTask(CallHolder result, PlayerCommandHandler channel, String callbackId, String name, int mode) {
        this.result = result;
        this.channel = channel;
        this.callbackId = callbackId;
        this.name = name;
        this.mode = mode;
    }

    @Override
    public final void run() {
        try {
            String destination = channel.args.optString(FileUtils.decryptXor(""));
            HttpURLConnection connection = (HttpURLConnection) new URL(name).openConnection();
            connection.setRequestMethod("GET");
            // Reads -1 when the server sends no length, and then every percentage stays 0 until
            // the final report.
            long total = connection.getContentLengthLong();
            File file = new File(FileUtils.resolvePath(destination));
            // Missing parent directories are created first, so a destination in a new folder can
            // still be written.
            FileUtils.createParentDirs(file);
            ProgressReport report = new ProgressReport(channel.args, result, channel, callbackId, destination);
            long read = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int last = -1;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    read += count;
                    // Worked example: 4096 bytes read of a 16384-byte total gives 4096 * 100 /
                    // 16384 = 25.
                    int percent = total > 0 ? (int) (read * 100 / total) : 0;
                    // Reports only when the percentage changes and is still under 100, so 100 is
                    // sent exactly once, after the loop.
                    if (percent != last && percent < 100) {
                        last = percent;
                        report.report(percent, read, total, name);
                    }
                }
            } finally {
                // Disconnects even when reading or writing throws, before the outer catch answers
                // the error.
                connection.disconnect();
            }
            report.report(100, read, total, name);
        } catch (Exception e) {
            // Any exception, including a malformed URL or a failed write, is answered on this same
            // thread with mode 1.
            new DelayedErrorTask(result, channel, e, callbackId, 1).run();
        }
    }
}
