package app.ui;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.view.View;
import android.widget.LinearLayout;

import com.xingchen.starseditorbuilder.BuildAppHomeActivity;

import org.json.JSONObject;

import config.AppConfig;
import runtime.Flag;
import runtime.NullChecks;
import app.bridge.NetworkAvailabilityCallback;
import app.bridge.ShellState;
import progress.ProgressConfig;
import app.util.FileUtils;

public final class HomeActivityTask implements Runnable {
   public final int kind;
   public final BuildAppHomeActivity activity;

   public HomeActivityTask(BuildAppHomeActivity activity, int id) {
      this.kind = id;
      this.activity = activity;
   }

   @Override
   public final void run() {
      try {
         BuildAppHomeActivity activity = this.activity;
         switch (this.kind) {
            case 0:
               int HOME_CODE0 = BuildAppHomeActivity.HOME_CODE;
               String key0 = FileUtils.decryptXor("");
               NullChecks.checkNotNullParameter(activity, key0);
               try {
                  FileUtils.decryptXor("");
                  Flag flag = new Flag();
                  Object systemService = activity.getSystemService(FileUtils.decryptXor(""));
                  NullChecks.checkNotNull(systemService,
                        FileUtils.decryptXor(""));
                  ConnectivityManager manager = (ConnectivityManager) systemService;
                  manager.registerNetworkCallback(new NetworkRequest.Builder().build(), new NetworkAvailabilityCallback(manager, flag));
                  if (flag.value) {
                     activity.finish();
                     System.exit(0);
                     throw new RuntimeException(FileUtils.decryptXor(""));
                  }
               } catch (Exception e) {
                  int VALUE = AppConfig.VALUE;
                  FileUtils.decryptXor("");
                  e.printStackTrace();
               }
               return;
            case 1:
               int HOME_CODE = BuildAppHomeActivity.HOME_CODE;
               String key = FileUtils.decryptXor("");
               NullChecks.checkNotNullParameter(activity, key);
               try {
                  ShellState shellState = activity.shellState;
                  JSONObject jSONObject = activity.json;
                  if (jSONObject != null) {
                     shellState.dispatch(jSONObject);
                  } else {
                     NullChecks.throwUninitialized(FileUtils.decryptXor(""));
                     throw null;
                  }
               } catch (Exception e) {
                  StringBuilder sb = new StringBuilder();
                  sb.append(e.getMessage());
                  String message = sb.toString();
                  activity.showError(message);
               }

               return;
            case 2:
               int HOME_CODE2 = BuildAppHomeActivity.HOME_CODE;
               String key2 = FileUtils.decryptXor("");
               NullChecks.checkNotNullParameter(activity, key2);
               if (ProgressConfig.enabled) {
                  while (!activity.isDestroyed()) {
                     activity.runOnUiThread(new HomeActivityTask(activity, 0));
                     Thread.sleep(1000L);
                  }
               }

               return;
            case 3:
               int HOME_CODE3 = BuildAppHomeActivity.HOME_CODE;
               String key3 = FileUtils.decryptXor("");
               NullChecks.checkNotNullParameter(activity, key3);
               AlertDialog.Builder title = new AlertDialog.Builder(activity);
               AlertDialog.Builder builder = title.setTitle(FileUtils.decryptXor(""));
               builder = builder.setMessage(FileUtils.decryptXor(""));
               builder = builder.setPositiveButton(FileUtils.decryptXor(""), new DialogClickListener(activity, 1));
               builder = builder.setNegativeButton(FileUtils.decryptXor(""), new DialogClickListener(activity, 2));
               builder = builder.setCancelable(false);
               builder.show();
               return;
            case 4:
               FileUtils.decryptXor("");
               ((LinearLayout) activity.getBinding().loadingLayout).setVisibility(View.GONE);
               return;
            case 5:
               FileUtils.decryptXor("");
               ((LinearLayout) activity.getBinding().loadingLayout).setVisibility(View.GONE);
               return;
            default:
               FileUtils.decryptXor("");
               ((LinearLayout) activity.getBinding().loadingLayout).setVisibility(View.GONE);
               return;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions (such as from Thread.sleep) unchanged without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
