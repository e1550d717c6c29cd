package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.xingchen.starseditorbuilder.BuildAppDefaultWebKitActivity;
import com.xingchen.starseditorbuilder.BuildAppHomeActivity;

import base.ScrollState;
import runtime.NullChecks;
import app.util.FileUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final ScrollState host;

   public DialogClickListener(ScrollState host, int id) {
      this.kind = id;
      this.host = host;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ScrollState host = this.host;
      switch (this.kind) {
         case 0:
            int HOME_CODE = BuildAppHomeActivity.HOME_CODE;
            String key = FileUtils.decryptXor("");
            Activity activity = (BuildAppHomeActivity) host;
            NullChecks.checkNotNullParameter(activity, key);
            activity.finish();
            break;
         case 1:
            HOME_CODE = BuildAppHomeActivity.HOME_CODE;
            key = FileUtils.decryptXor("");
            BuildAppHomeActivity activity2 = (BuildAppHomeActivity) host;
            NullChecks.checkNotNullParameter(activity2, key);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
            String title = FileUtils.decryptXor("");
            builder.setTitle(title)
               .setMessage(FileUtils.decryptXor(""))
               .setPositiveButton(FileUtils.decryptXor(""), new DialogClickListener(activity2, 3))
               .setCancelable(false)
               .show();
            FileUtils.openAppSettings(activity2);
            break;
         case 2:
            HOME_CODE = BuildAppHomeActivity.HOME_CODE;
            key = FileUtils.decryptXor("");
            Activity activity5 = (BuildAppHomeActivity) host;
            NullChecks.checkNotNullParameter(activity5, key);
            activity5.finish();
            break;
         case 3:
            HOME_CODE = BuildAppHomeActivity.HOME_CODE;
            key = FileUtils.decryptXor("");
            Activity activity3 = (BuildAppHomeActivity) host;
            NullChecks.checkNotNullParameter(activity3, key);
            activity3.finish();
            break;
         case 4:
            HOME_CODE = BuildAppHomeActivity.HOME_CODE;
            key = FileUtils.decryptXor("");
            Activity activity6 = (BuildAppHomeActivity) host;
            NullChecks.checkNotNullParameter(activity6, key);
            activity6.finish();
            break;
         default:
            HOME_CODE = BuildAppDefaultWebKitActivity.DEFAULT_CODE;
            key = FileUtils.decryptXor("");
            Activity activity4 = (BuildAppDefaultWebKitActivity) host;
            NullChecks.checkNotNullParameter(activity4, key);
            activity4.finish();
      }
   }
}
