package app.ui;

import android.view.View;
import android.widget.Toast;

import app.util.IntentLauncher;

import com.just.agentweb.AgentWeb;
import com.xingchen.starseditorbuilder.BuildAppDefaultWebKitActivity;

import runtime.NullChecks;
import app.util.FileUtils;

public final class ActivityClickListener implements View.OnClickListener {
   public final int kind;
   public final BuildAppDefaultWebKitActivity activity;

   public ActivityClickListener(BuildAppDefaultWebKitActivity activity, int id) {
      this.kind = id;
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      BuildAppDefaultWebKitActivity activity = this.activity;
      switch (this.kind) {
         case 0:
            int DEFAULT_CODE = BuildAppDefaultWebKitActivity.DEFAULT_CODE;
            NullChecks.checkNotNullParameter(activity, FileUtils.decryptXor(""));
            activity.finish();
            return;
         default:
            int HOME_CODE = BuildAppDefaultWebKitActivity.DEFAULT_CODE;
            NullChecks.checkNotNullParameter(activity, FileUtils.decryptXor(""));
            AgentWeb agentWeb = activity.agentWeb;
            if (agentWeb != null) {
               String url = agentWeb.getWebCreator().getWebView().getUrl();
               if (url != null) {
                  try {
                     new IntentLauncher(activity, 2).openUri(url);
                  } catch (Exception e) {
                     e.printStackTrace();
                     StringBuilder sb = new StringBuilder();
                     sb.append(e.getMessage());
                     String string = sb.toString();
                     Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
                  }
               }
            } else {
               NullChecks.throwUninitialized(FileUtils.decryptXor(""));
               throw null;
            }

      }
   }
}
