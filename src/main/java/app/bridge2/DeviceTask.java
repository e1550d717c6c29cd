/*
 * Performs one device-level action for a bridge request and replies through the request's
 * BridgeResponder with code 100. The action chosen at construction selects one of four things:
 * starting a vibration pattern on a new thread, cancelling vibration, posting a window flag change
 * to the UI thread, or setting a stream volume from the request params. The null checks on the
 * request and callback id run before the switch, outside any try. Each branch stores its encoded
 * reply in result.value.
 */
package app.bridge2;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Vibrator;

import app.bridge.SystemRunnable;
import app.bridge.BridgeResponder;
import app.bridge.BridgeHandler;
import app.bridge.LabelledAnswer;

import app.bridge.WebSocketBridge;
import app.bridge.WindowFlagRunnable;
import app.util.FileUtils;

import runtime.CallHolder;
import runtime.Flag;
import runtime.NullChecks;

import org.json.JSONObject;

import service.ServiceProvider;

public final class DeviceTask implements Runnable {
	
   /**
    * 0 starts vibration, 1 cancels it, 2 and 3 post a WindowFlagRunnable with mode 0 or 1, and any
    * other value sets a volume.
    */
   public final int action;
   public final BridgeHandler request;
   public final CallHolder result;
   public final String callbackId;

   public DeviceTask(BridgeHandler request, CallHolder result, String callbackId, int action) {
		   this.action = action;
		   this.request = request;
		   this.result = result;
		   this.callbackId = callbackId;
   }

   @Override
   public void run() {
      String requestLabel = FileUtils.decryptXor("");
      BridgeHandler request = this.request;
      // Done once before the switch so all branches share one responder and one checked
      // callbackId; anything thrown here ends run without a reply.
      NullChecks.checkParameter(request, requestLabel);
      BridgeResponder responder = request.responder;
      FileUtils.decryptXor("");
      CallHolder result = this.result;
      String idLabel = FileUtils.decryptXor("");
      String callbackId = this.callbackId;
      NullChecks.checkParameter(callbackId, idLabel);
      switch (action) {
         case 0:
            try {
               WebSocketBridge bridge = request.device;
               // optString yields an empty string rather than null for a missing key, and
               // parseTimings turns the pattern into a long[] of timings.
               String pattern = request.params.optString(FileUtils.decryptXor(""));
               NullChecks.checkValue(pattern, FileUtils.decryptXor(""));
               long[] timings = BridgeHandler.parseTimings(pattern);
               bridge.getClass();
               FileUtils.decryptXor("");
               // firstLoad is set before the thread starts and case 1 clears it again; the reply
               // is sent right after start, without waiting for the pattern to finish.
               bridge.firstLoad = true;
               Flag running = new Flag();
               running.value = true;
               // SystemRunnable gets the timings, the bridge, a fresh Flag set to true and mode 2,
               // and each call starts its own thread.
               Thread thread = new Thread(new SystemRunnable(timings, bridge, running, 2));
               thread.start();
               String text = FileUtils.decryptXor("");
               String decrypted = FileUtils.decryptXor("");
               responder.getClass();
               responder.respond(callbackId, result.value = BridgeResponder.answer(text, true, "", decrypted), 100);
            } catch (Exception e) {
               responder.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", responder, e.getMessage(), false, ""), 100);
            }
            return;

         case 1:
            try {
               WebSocketBridge bridge = request.device;
               bridge.firstLoad = false;
               // The Vibrator comes from the ServiceProvider held in bridge.url; a wrong type
               // there fails the cast and becomes the error reply.
               Vibrator vibrator = (Vibrator)((ServiceProvider)bridge.url).get();
               vibrator.cancel();
               String text = FileUtils.decryptXor("");
               String decrypted = FileUtils.decryptXor("");
               responder.getClass();
               responder.respond(callbackId, result.value = BridgeResponder.answer(text, true, "", decrypted), 100);
            } catch (Exception e) {
               responder.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", responder, e.getMessage(), false, ""), 100);
            }
            return;

         case 2:
            try {
               WebSocketBridge bridge = request.device;
               bridge.getClass();
               // Window changes belong on the UI thread, so the runnable is posted through the
               // Activity in bridge.callback, and the reply does not wait for it to run.
               WindowFlagRunnable runnable = new WindowFlagRunnable(bridge, 0);
               Activity activity = (Activity)bridge.callback;
               activity.runOnUiThread(runnable);
               String text = FileUtils.decryptXor("");
               String decrypted = FileUtils.decryptXor("");
               responder.getClass();
               responder.respond(callbackId, result.value = BridgeResponder.answer(text, true, "", decrypted), 100);
            } catch (Exception e) {
               responder.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", responder, e.getMessage(), false, ""), 100);
            }
            return;

         case 3:
            try {
               WebSocketBridge bridge = request.device;
               bridge.getClass();
               // Same as case 2, with mode 1.
               WindowFlagRunnable runnable = new WindowFlagRunnable(bridge, 1);
               Activity activity = (Activity)bridge.callback;
               activity.runOnUiThread(runnable);
               String text = FileUtils.decryptXor("");
               String decrypted = FileUtils.decryptXor("");
               responder.getClass();
               responder.respond(callbackId, result.value = BridgeResponder.answer(text, true, "", decrypted), 100);
            } catch (Exception e) {
               responder.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", responder, e.getMessage(), false, ""), 100);
            }
            return;

         default:
            try {
               WebSocketBridge bridge = request.device;
               // optInt returns 0 for missing keys, so a request with no params sets stream 0 to
               // volume 0 with no flags.
               int vol = request.params.optInt(FileUtils.decryptXor(""));
               int stream = request.params.optInt(FileUtils.decryptXor(""));
               int flags = request.params.optInt(FileUtils.decryptXor(""));
               AudioManager am = (AudioManager)((ServiceProvider)bridge.client).get();
               int max = am.getStreamMaxVolume(stream);
               // keep the requested volume within 0..max
               int volume = Math.max(vol, 0);
               // With max 15, a requested -3 becomes 0, 20 becomes 15, and 7 stays 7.
               volume = Math.min(volume, max);
               AudioManager audio = (AudioManager)((ServiceProvider)bridge.client).get();
               audio.setStreamVolume(stream, volume, flags);
               String text = FileUtils.decryptXor("");
               String decrypted = FileUtils.decryptXor("");
               responder.getClass();
               // Unlike the other branches, this one only stores the reply here, so success and
               // failure share the single respond call after the try.
               result.value = BridgeResponder.answer(text, true, "", decrypted);
            } catch (Exception e) {
               result.value = LabelledAnswer.build("MjIMOwMjaw==\n", responder, e.getMessage(), false, "");
            }
            responder.respond(callbackId, result.value, 100);
            return;
      }
   }
}
