/*
 * Robolectric tests run the file bridge tasks against a temporary folder and check the answers
 * those tasks post to a page. The tasks cover rename, move, copy, write, zip, asset copy and
 * listings. The anonymous WebView records each evaluateJavascript call instead of executing it, so
 * run can require exactly one call of the form cb(json,100) after the main looper is idled. ok
 * checks success and the data field. fails checks that success is false and that extra carries the
 * fixed marker string these failure answers use. All tasks share the one CallHolder res, and run
 * compares its value with the page answer each time.
 */
package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.bridge.BridgeResponder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import runtime.CallHolder;

@RunWith(RobolectricTestRunner.class)
public class FileTasksTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Filled by the page override; run clears it before each task so that only that task's calls
     * are counted.
     */
    private final List<String> calls = new ArrayList<>();
    private final CallHolder res = new CallHolder(0);
    private BridgeResponder ch;

    @Before
    public void setUp() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        WebView page = new WebView(a) {
            @Override
            public void evaluateJavascript(String js, ValueCallback<String> cb) {
                calls.add(js);
            }
        };
        a.setContentView(page); // posts reach an attached view
        ch = new BridgeResponder(a, page, 13); // the file handler JsBridge builds
    }

    // runs the task, delivers its posted callback and returns the page's answer
    private JSONObject run(Runnable task) throws Exception {
        calls.clear();
        task.run();
        ShadowLooper.idleMainLooper();
        String js = calls.get(0);
        // Exactly one call per task is allowed; if the shape differs, the assertion message shows
        // the script.
        assertTrue(js, calls.size() == 1 && js.startsWith("cb(") && js.endsWith(",100)"));
        // Cuts the 3-character prefix cb( and the 5-character suffix ,100) to leave only the
        // answer JSON.
        JSONObject ans = new JSONObject(js.substring(3, js.length() - 5));
        // The page must receive the same text the task stored in res.
        assertEquals(res.value, ans.toString());
        return ans;
    }

    private void ok(Runnable task, Object data) throws Exception {
        JSONObject ans = run(task);
        assertTrue(ans.toString(), ans.getBoolean("success"));
        // Values are compared as strings so that booleans, empty strings and JSON arrays can share
        // one helper; for example, data true and expected true both become "true".
        assertEquals(String.valueOf(data), String.valueOf(ans.get("data")));
    }

    private void fails(Runnable task) throws Exception {
        JSONObject ans = run(task);
        assertFalse(ans.getBoolean("success"));
        assertEquals("MjIMOwMjaw==\n", ans.get("extra"));
    }

    private String p(String name) {
        return new File(tmp.getRoot(), name).getPath();
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(Paths.get(p(name))));
    }

    private void write(String name, String text) throws Exception {
        // Creates the parent folders first so that nested names such as d/e/y.txt can be written.
        new File(p(name)).getParentFile().mkdirs();
        Files.write(Paths.get(p(name)), text.getBytes());
    }

    @Test
    public void bridgeTaskRenamesWritesAndCopiesAssets() throws Exception {
        write("a.txt", "A");
        // Mode 0 renames within the same folder, taking a bare new name, so a.txt becomes b.txt.
        // Renaming a.txt again answers success with data false, because the file is gone.
        ok(new BridgeTask(p("a.txt"), "b.txt", res, ch, "cb", 0), true);
        assertEquals("A", read("b.txt"));
        ok(new BridgeTask(p("a.txt"), "c.txt", res, ch, "cb", 0), false);
        // Mode 1 also renames, but it reports a missing source or an existing target as a failure
        // rather than data false, and a successful call leaves no source behind.
        fails(new BridgeTask(p("a.txt"), "c.txt", res, ch, "cb", 1));
        write("c.txt", "C");
        fails(new BridgeTask(p("b.txt"), "c.txt", res, ch, "cb", 1));
        ok(new BridgeTask(p("b.txt"), "d.txt", res, ch, "cb", 1), true);
        assertFalse(new File(p("b.txt")).exists());

        // Mode 2 writes text and creates missing parent folders; it fails when a parent is a file
        // or when the target is a folder.
        ok(new BridgeTask(p("new/w.txt"), "hello", res, ch, "cb", 2), "");
        assertEquals("hello", read("new/w.txt"));
        fails(new BridgeTask(p("c.txt/w.txt"), "x", res, ch, "cb", 2));
        fails(new BridgeTask(p("new"), "x", res, ch, "cb", 2));

        // Mode 5 copies an asset by name to a path. The expected bytes are read from the module's
        // assets folder relative to the test's working directory, and an unknown asset fails.
        ok(new BridgeTask("config.json", p("as/c.json"), res, ch, "cb", 5), true);
        assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets/config.json"))), read("as/c.json"));
        fails(new BridgeTask("none.json", p("as/n.json"), res, ch, "cb", 5));
    }

    @Test
    public void bridgeTaskZipsAndUnzips() throws Exception {
        write("d/x.txt", "1");
        write("d/e/y.txt", "2");
        // Mode 4 zips a folder including its subfolders, and mode 3 unzips it; the round trip must
        // restore both nested files.
        ok(new BridgeTask(p("d"), p("out/d.zip"), res, ch, "cb", 4), "");
        ok(new BridgeTask(p("out/d.zip"), p("u"), res, ch, "cb", 3), "");
        assertEquals("1", read("u/x.txt"));
        assertEquals("2", read("u/e/y.txt"));
        // Unzipping a plain text file, unzipping a missing archive and zipping a missing folder
        // each fail.
        fails(new BridgeTask(p("d/x.txt"), p("v"), res, ch, "cb", 3));
        fails(new BridgeTask(p("none.zip"), p("v"), res, ch, "cb", 3));
        fails(new BridgeTask(p("none"), p("n.zip"), res, ch, "cb", 4));
    }

    @Test
    public void valueCallTaskMovesCopiesWritesAndLists() throws Exception {
        write("m.txt", "M");
        write("t.txt", "T");
        // Mode 0 moves a file. With the flag false it refuses an existing target, so n.txt onto
        // t.txt fails until the flag is true. m.txt is already gone when it is moved to o.txt, so
        // that move fails.
        ok(new ValueCallTask(res, ch, p("m.txt"), p("n.txt"), false, "cb", 0), true);
        assertEquals("M", read("n.txt"));
        fails(new ValueCallTask(res, ch, p("m.txt"), p("o.txt"), false, "cb", 0));
        fails(new ValueCallTask(res, ch, p("n.txt"), p("t.txt"), false, "cb", 0));
        ok(new ValueCallTask(res, ch, p("n.txt"), p("t.txt"), true, "cb", 0), true);
        assertEquals("M", read("t.txt"));

        // Mode 1 copies. A second copy onto c2.txt fails without overwrite, and a missing source
        // fails even with overwrite on.
        ok(new ValueCallTask(res, ch, p("t.txt"), p("c2.txt"), false, "cb", 1), true);
        fails(new ValueCallTask(res, ch, p("t.txt"), p("c2.txt"), false, "cb", 1));
        fails(new ValueCallTask(res, ch, p("none"), p("d2.txt"), true, "cb", 1));
        assertEquals("M", read("c2.txt"));

        // This constructor decodes Base64 text and writes the bytes; the flag true appends, so two
        // writes give the doubled text checked below, and input that is not valid Base64 fails.
        ok(new ValueCallTask(p("b/64.txt"), "aGk=", false, res, ch, "cb"), "");
        ok(new ValueCallTask(p("b/64.txt"), "aGk=", true, res, ch, "cb"), "");
        assertEquals("hihi", read("b/64.txt"));
        fails(new ValueCallTask(p("b/64.txt"), "A", false, res, ch, "cb"));

        write("l/b.txt", "");
        write("l/a.txt", "");
        new File(p("l/c")).mkdir();
        // Listing mode 0 returns every entry in name order, mode 1 only files and mode 2 only
        // folders; the flag true reverses the order, which is why b.txt comes before a.txt.
        ok(new ValueCallTask(res, ch, p("l"), 0, false, "cb"), "[\"a.txt\",\"b.txt\",\"c\"]");
        ok(new ValueCallTask(res, ch, p("l"), 1, true, "cb"), "[\"b.txt\",\"a.txt\"]");
        ok(new ValueCallTask(res, ch, p("l"), 2, false, "cb"), "[\"c\"]");
        fails(new ValueCallTask(res, ch, p("none"), 0, false, "cb"));
    }

    @Test
    public void fileWriteAndJsonArrayTasks() throws Exception {
        // Mode 0 overwrites and mode 1 appends, so ab then cd gives abcd and a later x replaces
        // it; writing to a folder fails.
        ok(new FileWriteTask(res, ch, "ab", p("f/w.txt"), "cb", 0), "");
        ok(new FileWriteTask(res, ch, "cd", p("f/w.txt"), "cb", 1), "");
        assertEquals("abcd", read("f/w.txt"));
        ok(new FileWriteTask(res, ch, "x", p("f/w.txt"), "cb", 0), "");
        assertEquals("x", read("f/w.txt"));
        fails(new FileWriteTask(res, ch, "x", p("f"), "cb", 0));

        new File(p("f/g")).mkdir();
        // JsonArrayTask lists objects with name, path, size and isDirectory; the flag true
        // reverses name order, so the file w.txt comes before the folder g.
        JSONObject ans = run(new JsonArrayTask(res, ch, p("f"), 0, true, "cb"));
        JSONObject dir = ans.getJSONArray("data").getJSONObject(1);
        assertEquals("w.txt", ans.getJSONArray("data").getJSONObject(0).getString("name"));
        assertEquals(1, ans.getJSONArray("data").getJSONObject(0).getLong("size"));
        assertEquals("g", dir.getString("name"));
        assertEquals(p("f/g"), dir.getString("path"));
        assertTrue(dir.getBoolean("isDirectory"));
        // Mode 1 keeps only files; with a single file, both order flags give the same data. Mode 2
        // keeps only the one folder.
        ok(new JsonArrayTask(res, ch, p("f"), 1, false, "cb"), run(new JsonArrayTask(res, ch, p("f"), 1, true, "cb")).get("data"));
        assertEquals(1, run(new JsonArrayTask(res, ch, p("f"), 2, false, "cb")).getJSONArray("data").length());
        fails(new JsonArrayTask(res, ch, p("none"), 0, false, "cb"));
    }
}
