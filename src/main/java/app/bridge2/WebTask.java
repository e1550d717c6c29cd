/*
 * Reloads the page in a bridge request's web view and replies through the request's
 * BridgeResponder with code 100. Action 0 reloads request.webView as it is. Any other value first
 * clears the AgentWeb cache and then reloads the WebView obtained from its WebCreator. Both
 * branches check the request and callback id before the try, so a failure there sends no reply,
 * while any exception during the reload is returned as a LabelledAnswer error.
 */
package app.bridge2;

import android.webkit.WebView;

import app.bridge.BridgeResponder;
import app.bridge.BridgeHandler;
import app.bridge.LabelledAnswer;

import app.util.FileUtils;

import com.just.agentweb.AgentWeb;

import runtime.CallHolder;
import runtime.NullChecks;

public final class WebTask implements Runnable {
	
   /**
    * 0 means a plain reload, and anything else means clear the cache and then reload.
    */
   public final int action;
   public final BridgeHandler request;
   public final CallHolder result;
   public final String callbackId;

   public WebTask(BridgeHandler request, CallHolder result, String callbackId, int action) {
		   this.action = action;
		   this.request = request;
		   this.result = result;
		   this.callbackId = callbackId;
   }

   @Override
   public void run() {
      switch (action) {
         case 0: {
            String requestLabel = FileUtils.decryptXor("");
            BridgeHandler request = this.request;
            NullChecks.checkParameter(request, requestLabel);
            BridgeResponder responder = request.responder;
            FileUtils.decryptXor("");
            CallHolder result = this.result;
            String idLabel = FileUtils.decryptXor("");
            String callbackId = this.callbackId;
            // Anything this check throws ends run before the try, so no reply is sent for a null
            // callbackId.
            NullChecks.checkParameter(callbackId, idLabel);
            try {
               // Android requires WebView methods to be called on the thread that created the
               // view, normally the UI thread, so this task has to run there.
               request.webView.reload();
               String text = FileUtils.decryptXor("");
               String decrypted = FileUtils.decryptXor("");
               responder.getClass();
               responder.respond(callbackId, result.value = BridgeResponder.answer(text, true, "", decrypted), 100);
            } catch (Exception e) {
               responder.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", responder, e.getMessage(), false, ""), 100);
            }
            return;
         }

         default: {
            String requestLabel = FileUtils.decryptXor("");
            BridgeHandler request = this.request;
            NullChecks.checkParameter(request, requestLabel);
            // agentWeb is read before the callbackId check but used only inside the try, so a null
            // agentWeb becomes an error reply.
            AgentWeb agentWeb = request.agentWeb;
            BridgeResponder responder = request.responder;
            FileUtils.decryptXor("");
            CallHolder result = this.result;
            String idLabel = FileUtils.decryptXor("");
            String callbackId = this.callbackId;
            NullChecks.checkParameter(callbackId, idLabel);
            try {
               // The cache is cleared before the reload so the reloaded page does not come from
               // cached content.
               agentWeb.clearWebCache();
               agentWeb.getWebCreator().getWebView().reload();
               String text = FileUtils.decryptXor("");
               String decrypted = FileUtils.decryptXor("");
               responder.getClass();
               responder.respond(callbackId, result.value = BridgeResponder.answer(text, true, "", decrypted), 100);
            } catch (Exception e) {
               responder.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", responder, e.getMessage(), false, ""), 100);
            }
            return;
         }
      }

   }

}
