package app.ui;

import android.app.AlertDialog;

import com.xingchen.starseditorbuilder.BuildAppHomeActivity;

import app.web.ConfirmClickListener;
import runtime.NullChecks;
import app.util.FileUtils;

public final class MessageDialogTask implements Runnable {
   public final int kind;
   public final BuildAppHomeActivity activity;
   public final String message;

   public MessageDialogTask(BuildAppHomeActivity activity, String message, int id) {
      this.kind = id;
      this.activity = activity;
      this.message = message;
   }

   @Override
   public final void run() {
      String message = this.message;
      BuildAppHomeActivity activity = this.activity;
      switch (this.kind) {
         case 0:
            int HOME_CODE = BuildAppHomeActivity.HOME_CODE;
            NullChecks.checkNotNullParameter(activity, FileUtils.decryptXor(""));
            NullChecks.checkNotNullParameter(message, FileUtils.decryptXor(""));
            try {
               new AlertDialog.Builder(activity).setCancelable(false)
                  .setTitle(FileUtils.decryptXor(""))
                  .setMessage(message)
                  .setPositiveButton(FileUtils.decryptXor(""), new ConfirmClickListener(activity, message))
                  .show();
            } catch (Exception e) {
               e.printStackTrace();
               String fallback = FileUtils.decryptXor("");
               new AlertDialog.Builder(activity).setCancelable(false)
                  .setTitle(FileUtils.decryptXor(""))
                  .setMessage(fallback)
                  .setPositiveButton(FileUtils.decryptXor(""), new DialogClickListener(activity, 0))
                  .show();
            }
            return;
         default:
            int HOME_CODE2 = BuildAppHomeActivity.HOME_CODE;
            NullChecks.checkNotNullParameter(activity, FileUtils.decryptXor(""));
            FileUtils.decryptXor("");
            new AlertDialog.Builder(activity).setCancelable(false)
               .setTitle(FileUtils.decryptXor(""))
               .setMessage(message)
               .setPositiveButton(FileUtils.decryptXor(""), new DialogClickListener(activity, 4))
               .show();
            return;
      }
   }
}
