/*
 * Sets or clears FLAG_KEEP_SCREEN_ON on the window of the Activity behind a bridge request and
 * replies with code 100, with keepOn choosing between addFlags and clearFlags.
 */
package app.bridge2;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import app.bridge.BridgeResponder;
import app.bridge.BridgeHandler;
import app.bridge.LabelledAnswer;

import app.util.FileUtils;

import runtime.CallHolder;
import runtime.NullChecks;

public final class ScreenTask implements Runnable {
   public final BridgeHandler request;
   /**
    * true adds the keep-screen-on flag, false clears it; clearing a flag that is not set leaves
    * the window unchanged.
    */
   public final boolean keepOn;
   public final CallHolder result;
   public final String callbackId;

   public ScreenTask(BridgeHandler request, boolean keepOn, CallHolder result, String callbackId) {
	   this.request = request;
	   this.keepOn = keepOn;
	   this.result = result;
	   this.callbackId = callbackId;
   }

   @Override
   public final void run() {
      String requestLabel = FileUtils.decryptXor("");
      BridgeHandler request = this.request;
      // These checks run outside any try, so anything they throw ends run without a reply.
      NullChecks.checkParameter(request, requestLabel);
      BridgeResponder responder = request.responder;
      FileUtils.decryptXor("");
      CallHolder result = this.result;
      String idLabel = FileUtils.decryptXor("");
      String callbackId = this.callbackId;
      NullChecks.checkParameter(callbackId, idLabel);
      Window window;

      // The window is fetched in its own try, so a missing device or a callback that is not an
      // Activity is reported, and run returns before any flag is touched.
      try {
         window = ((Activity)(request.device).callback).getWindow();
      } catch (Exception e) {
         responder.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", responder, e.getMessage(), false, ""), 100);
         return;
      }

      boolean keepOn = this.keepOn;

      // Android expects window flag changes on the UI thread, so this runnable has to run there.
      try {
         if (keepOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         }

         String text = FileUtils.decryptXor("");
         String decrypted = FileUtils.decryptXor("");
         responder.getClass();
         responder.respond(callbackId, result.value = BridgeResponder.answer(text, true, "", decrypted), 100);
      } catch (Exception e) {
         responder.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", responder, e.getMessage(), false, ""), 100);
      }

   }
}
