/*
 * Turns progress callbacks into bridge replies for one PlayerCommandHandler call. report builds a
 * data object from the code, the current and total counts and a value string, and adds an entry to
 * the shared json object. It then sends the encoded answer through the handler's channel, using
 * the progress code as the response code. When the code is 100, a second, final answer that also
 * carries tag follows, and result.value holds the last reply sent.
 */
package app.bridge2;

import app.bridge.BridgeResponder;

import app.util.FileUtils;

import runtime.AbstractFunction;
import runtime.CallHolder;
import runtime.NullChecks;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProgressReport extends AbstractFunction {
   public final JSONObject json;
   public final CallHolder result;
   public final PlayerCommandHandler bridge;
   public final String callbackId;
   public final String tag;

   public ProgressReport(JSONObject json, CallHolder result, PlayerCommandHandler bridge, String callbackId, String tag) {
		   this.json = json;
		   this.result = result;
		   this.bridge = bridge;
		   this.callbackId = callbackId;
		   this.tag = tag;
   }public final void report(Integer code, Long current, Long total, String value) throws JSONException {
      // Unboxing comes first, so a null code, current or total throws NullPointerException before
      // anything is sent.
      int codeValue = code.intValue();
      long currentValue = current.longValue();
      long totalValue = total.longValue();
      NullChecks.checkParameter(value, FileUtils.decryptXor(""));
      JSONObject data = new JSONObject();
      data.put(FileUtils.decryptXor(""), codeValue);
      data.put(FileUtils.decryptXor(""), currentValue);
      data.put(FileUtils.decryptXor(""), totalValue);
      data.put(FileUtils.decryptXor(""), value);
      String entryKey = FileUtils.decryptXor("");
      String entryValue = FileUtils.decryptXor("");
      JSONObject json = this.json;
      // json belongs to the instance, so each report call adds to the same object that later calls
      // and the final message reuse.
      json.put(entryKey, entryValue);
      PlayerCommandHandler bridge = this.bridge;
      BridgeResponder channel = bridge.channel;
      String message = FileUtils.decryptXor("");
      channel.getClass();
      String encoded = BridgeResponder.answer(message, true, data, json);
      CallHolder result = this.result;
      result.value = encoded;
      Integer codeBox = codeValue;
      BridgeResponder channel2 = bridge.channel;
      String callbackId = this.callbackId;
      // The progress code doubles as the response code: report(40, 400, 1000, v) sends one message
      // with code 40.
      channel2.respond(callbackId, encoded, codeBox);
      // on completion a second, final message is sent
      if (codeValue == 100) {
         // The final message reuses data and json, adds tag and one more entry, and passes false
         // where the progress message passed true; it is sent with code 100 right after the
         // progress message that also had code 100.
         data.put(FileUtils.decryptXor(""), tag);
         json.put(FileUtils.decryptXor(""), FileUtils.decryptXor(""));
         channel2.respond(callbackId, result.value = BridgeResponder.answer(FileUtils.decryptXor(""), false, data, json), 100);
      }
   }

}
