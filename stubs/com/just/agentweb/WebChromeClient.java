// Stands in for the AgentWeb library's com.just.agentweb.WebChromeClient (here a plain android.webkit.WebChromeClient;
// the real one also shows the fullscreen video view, which is not reproduced).
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
