/*
 * Carries out one native action for a web bridge call and answers it through the host's
 * BridgeResponder. The constructor fixes the action, the string argument, the CallHolder that
 * receives the encoded reply and the callback id the reply is addressed to. run switches on action
 * and does the work through the host's IntentLauncher or its Context. Each branch then calls
 * respond with code 100, carrying either a success answer or a LabelledAnswer built from the
 * exception message, and stores that same encoded reply in result.value.
 */
package app.bridge2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.bridge.BridgeResponder;
import app.bridge.LabelledAnswer;

import app.util.FileUtils;
import app.util.IntentLauncher;
import app.webbridge.NativeBridge;

import runtime.CallHolder;
import runtime.NullChecks;

import config.AppConfig;

public final class ActionTask implements Runnable {
	
   /**
    * Selects the branch in run: 0 starts an intent whose action is argument, 1 to 4 pass argument
    * to openUri, shareText, shareFile and openFile, 5 appends argument to a URI prefix, and any
    * other value launches the package named by argument.
    */
   public final int action;
   public final NativeBridge host;
   public final String argument;     // intent action or package name, depending on action
   /**
    * Receives the encoded reply in value before it is sent, in both the success and the error
    * path.
    */
   public final CallHolder result;
   /**
    * Id the reply is sent back under; every branch checks it for null before doing any work.
    */
   public final String callbackId;

   public ActionTask(NativeBridge host, String argument, CallHolder result, String callbackId, int action) {
		  this.action = action;
		  this.host = host;
		  this.argument = argument;
		  this.result = result;
		  this.callbackId = callbackId;
   }

   @Override
   public final void run() {
      String callbackId = this.callbackId;
      CallHolder result = this.result;
      String argument = this.argument;
      NativeBridge host = this.host;
      switch (action) {
         case 0: {
            // The host and callbackId checks sit outside the try, so anything they throw is not
            // turned into an error reply and ends run without a respond call.
            NullChecks.checkParameter(host, FileUtils.decryptXor(""));
            BridgeResponder responder = (BridgeResponder)host.responder;
            FileUtils.decryptXor("");
            FileUtils.decryptXor("");
            NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));

            try {
				
               // getClass() throws NullPointerException when the host has no launcher, and the
               // outer catch reports that as an error reply.
               IntentLauncher checker = (IntentLauncher)host.packageChecker;
               checker.getClass();
               FileUtils.decryptXor("");

               // The inner catch only reads the message and rethrows, so a failed startActivity
               // still reaches the outer catch and no success reply is sent.
               try {
                  // No data or package is set, so the system resolves the activity by action
                  // alone; if nothing handles it, startActivity throws ActivityNotFoundException.
                  Intent intent = new Intent(argument);
                  checker.context.startActivity(intent);
               } catch (Exception ex) {
                  FileUtils.decryptXor("");
                  FileUtils.decryptXor("");
                  String msg = ex.getMessage();
                  throw ex;
               }

               String text = FileUtils.decryptXor("");
               String decrypted = FileUtils.decryptXor("");
               responder.getClass();
               // Success reply: answer gets true and an empty payload, and respond gets the fixed
               // code 100.
               responder.respond(callbackId, result.value = BridgeResponder.answer(text, true, "", decrypted), 100);
            } catch (Exception e) {
               // Error reply: LabelledAnswer wraps the exception message with a false flag and is
               // sent under the same callbackId and code 100 as a success.
               int value = AppConfig.logLevel;
               FileUtils.decryptXor("");
               String msg = e.toString();
               responder.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", responder, e.getMessage(), false, ""), 100);
            }
            return;
         }

         case 1: {
            NullChecks.checkParameter(host, FileUtils.decryptXor(""));
            BridgeResponder responder = (BridgeResponder)host.responder;
            FileUtils.decryptXor("");
            FileUtils.decryptXor("");
            NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));

            // Opens argument as a URI through the launcher; any exception from openUri becomes the
            // error reply.
            try {
               ((IntentLauncher)host.packageChecker).openUri(argument);
               String text = FileUtils.decryptXor("");
               String decrypted = FileUtils.decryptXor("");
               responder.getClass();
               responder.respond(callbackId, result.value = BridgeResponder.answer(text, true, "", decrypted), 100);
            } catch (Exception e) {
               int value = AppConfig.logLevel;
               FileUtils.decryptXor("");
               String msg = e.toString();
               responder.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", responder, e.getMessage(), false, ""), 100);
            }
            return;
         }

         // Shares argument as text through the launcher.
         case 2: {
            NullChecks.checkParameter(host, FileUtils.decryptXor(""));
            BridgeResponder responder = (BridgeResponder)host.responder;
            FileUtils.decryptXor("");
            FileUtils.decryptXor("");
            NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));

            try {
               ((IntentLauncher)host.packageChecker).shareText(argument);
               String text = FileUtils.decryptXor("");
               String decrypted = FileUtils.decryptXor("");
               responder.getClass();
               responder.respond(callbackId, result.value = BridgeResponder.answer(text, true, "", decrypted), 100);
            } catch (Exception e) {
               int value = AppConfig.logLevel;
               FileUtils.decryptXor("");
               String msg = e.toString();
               responder.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", responder, e.getMessage(), false, ""), 100);
            }
            return;
         }

         // shareFile is static and takes the host's Context, so the launcher is only checked for
         // null through getClass.
         case 3: {
            NullChecks.checkParameter(host, FileUtils.decryptXor(""));
            BridgeResponder responder = (BridgeResponder)host.responder;
            FileUtils.decryptXor("");
            FileUtils.decryptXor("");
            NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));

            try {
               IntentLauncher checker = (IntentLauncher)host.packageChecker;
               Context context = (Context)host.context;
               checker.getClass();
               IntentLauncher.shareFile(context, argument);
               String text = FileUtils.decryptXor("");
               String decrypted = FileUtils.decryptXor("");
               responder.getClass();
               responder.respond(callbackId, result.value = BridgeResponder.answer(text, true, "", decrypted), 100);
            } catch (Exception e) {
               int value = AppConfig.logLevel;
               FileUtils.decryptXor("");
               String msg = e.toString();
               responder.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", responder, e.getMessage(), false, ""), 100);
            }
            return;
         }

         // Opens the file named by argument through the launcher.
         case 4: {
            NullChecks.checkParameter(host, FileUtils.decryptXor(""));
            BridgeResponder responder = (BridgeResponder)host.responder;
            FileUtils.decryptXor("");
            FileUtils.decryptXor("");
            NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));

            try {
               ((IntentLauncher)host.packageChecker).openFile(argument);
               String text = FileUtils.decryptXor("");
               String decrypted = FileUtils.decryptXor("");
               responder.getClass();
               responder.respond(callbackId, result.value = BridgeResponder.answer(text, true, "", decrypted), 100);
            } catch (Exception e) {
               int value = AppConfig.logLevel;
               FileUtils.decryptXor("");
               String msg = e.toString();
               responder.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", responder, e.getMessage(), false, ""), 100);
            }
            return;
         }

         // Builds the intent itself: the action and a URI prefix come from FileUtils.decryptXor,
         // and argument is appended to the prefix.
         case 5: {
            NullChecks.checkParameter(host, FileUtils.decryptXor(""));
            BridgeResponder responder = (BridgeResponder)host.responder;
            FileUtils.decryptXor("");
            FileUtils.decryptXor("");
            NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));

            try {
               IntentLauncher checker = (IntentLauncher)host.packageChecker;
               checker.getClass();
               FileUtils.decryptXor("");
               Intent intent = new Intent(FileUtils.decryptXor(""));
               // Uri.parse does not validate its input, so a malformed argument shows up only as a
               // failure in startActivity, which the catch reports.
               intent.setData(Uri.parse(FileUtils.decryptXor("").concat(argument)));
               checker.context.startActivity(intent);
               String text = FileUtils.decryptXor("");
               String decrypted = FileUtils.decryptXor("");
               responder.getClass();
               responder.respond(callbackId, result.value = BridgeResponder.answer(text, true, "", decrypted), 100);
            } catch (Exception e) {
               int value = AppConfig.logLevel;
               FileUtils.decryptXor("");
               String msg = e.toString();
               responder.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", responder, e.getMessage(), false, ""), 100);
            }
            return;
         }

         // Any action outside 0 to 5 treats argument as a package name and starts that package's
         // launch activity.
         default: {
            NullChecks.checkParameter(host, FileUtils.decryptXor(""));
            BridgeResponder responder = (BridgeResponder)host.responder;
            FileUtils.decryptXor("");
            FileUtils.decryptXor("");
            NullChecks.checkParameter(callbackId, FileUtils.decryptXor(""));

            try {
               IntentLauncher checker = (IntentLauncher)host.packageChecker;
               checker.getClass();
               FileUtils.decryptXor("");
               Context context = checker.context;
               // getLaunchIntentForPackage returns null when the package is not installed or has
               // no launch activity, and that case is not treated as an error.
               Intent intent = context.getPackageManager().getLaunchIntentForPackage(argument);
               boolean launched = false;
               if (intent != null) {
                  context.startActivity(intent);
                  launched = true;
               }

               // The reply payload is this flag instead of an empty string: true when the app was
               // started, false for an unknown package, and the call still counts as a success.
               Boolean launchedBox = launched;
               String text = FileUtils.decryptXor("");
               String decrypted = FileUtils.decryptXor("");
               responder.getClass();
               responder.respond(callbackId, result.value = BridgeResponder.answer(text, true, launchedBox, decrypted), 100);
            } catch (Exception e) {
               int value = AppConfig.logLevel;
               FileUtils.decryptXor("");
               String msg = e.toString();
               responder.respond(callbackId, result.value = LabelledAnswer.build("MjIMOwMjaw==\n", responder, e.getMessage(), false, ""), 100);
            }
         }
      }

   }

}
