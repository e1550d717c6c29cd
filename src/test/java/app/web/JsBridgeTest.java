/*
 * Robolectric tests check JsBridge, the entry the page calls, which is built from an AgentWeb view
 * and a ShellState. Each entry returns a JSON status string at once, while replies through
 * webViewHelper reach the page later as posted scripts. pageCall idles the main looper and polls
 * until the page's last evaluated script differs from the one it returned before. It keeps that
 * script in last, so each call yields a fresh answer.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import app.bridge.BridgeResponder;
import app.bridge.LabelledAnswer;

import com.just.agentweb.AgentWeb;

import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.bridge.ShellState;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private JsBridge bridge;
    private WebView page;
    private String last;

    @Before
    public void setUp() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AgentWeb web = AgentWeb.with(a);
        page = web.getWebCreator().getWebView();
        a.setContentView(page);
        bridge = new JsBridge(a, web, new ShellState(a));
    }

    private String pageCall() throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            String js = shadowOf(page).getLastEvaluatedJavascript();
            if (js != null && !js.equals(last)) {
                return last = js;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no callback");
    }

    @Test
    public void pageEntryAnswersAtOnce() throws Exception {
        // the type is read under a hidden key: nothing is dispatched (hidden strings)
        assertEquals("{\"code\":0,\"msg\":\"”\"}", bridge.asyncJavaPrompt("cb", "{\"type\":\"file\"}", "{}"));
        // Input that is not JSON still returns code 0, with the parser's message in msg.
        JSONObject bad = new JSONObject(bridge.asyncJavaPrompt("cb", "not json", "{}"));
        assertEquals(0, bad.getInt("code"));
        assertTrue(bad.getString("msg").contains("not"));
        assertEquals("{\"code\":0,\"msg\":\"\"}", bridge.navigationBridge.handleAction("cb", new JSONObject("{\"method\":\"x\"}"), "{}"));
        assertEquals("{\"code\":0,\"msg\":\"\"}", bridge.navigationBridge.handleAction("cb", new JSONObject(), "[]"));
        // the handlers answer the same way: a bad parameter object, and status(2) when a task will call back
        assertEquals(0, new JSONObject(bridge.toastBridge.execute("cb", new JSONObject(), "[")).getInt("code"));
    }

    @Test
    public void answersReachThePage() throws Exception {
        // respond sends cb(answer,code) to the page; answer(null, true, 1, "e") builds an answer
        // with no msg field.
        bridge.webViewHelper.respond("cb", BridgeResponder.answer(null, true, 1, "e"), 42);
        assertEquals("cb({\"success\":true,\"data\":1,\"extra\":\"e\"},42)", pageCall());
        // LabelledAnswer.build puts the marker string in extra, m in msg and false in success; in
        // the script its trailing newline appears escaped as \n.
        bridge.webViewHelper.respond("cb", LabelledAnswer.build("MjIMOwMjaw==\n", null, "m", false, ""), 100);
        assertEquals("cb({\"msg\":\"m\",\"success\":false,\"data\":\"\",\"extra\":\"MjIMOwMjaw==\\n\"},100)", pageCall());

        // a request runs the file handler's first task (rename) on a worker thread; its answer follows
        String missing = new File(tmp.getRoot(), "none.txt").getPath();
        // Code 2 says a task will answer later.
        assertEquals("{\"code\":2,\"data\":\"\"}", bridge.toastBridge.execute("cb", new JSONObject(), "{\"\":\"" + missing + "\"}"));
        // Renaming a file that does not exist answers success with data false.
        assertEquals("cb({\"msg\":\"\",\"success\":true,\"data\":false,\"extra\":\"\"},100)", pageCall());
    }
}
