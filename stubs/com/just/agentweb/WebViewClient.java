// Stands in for the AgentWeb library's com.just.agentweb.WebViewClient (here a plain android.webkit.WebViewClient).
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
