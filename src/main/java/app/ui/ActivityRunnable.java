package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.xingchen.starseditorbuilder.BuildAppDefaultWebKitActivity;

import binding.WebActivityBinding;
import runtime.NullChecks;
import app.util.FileUtils;

public final class ActivityRunnable implements Runnable {
   public final int kind;
   public final BuildAppDefaultWebKitActivity activity;

   public ActivityRunnable(BuildAppDefaultWebKitActivity activity, int id) {
      this.kind = id;
      this.activity = activity;
   }

   @Override
   public final void run() {
      String key;
      BuildAppDefaultWebKitActivity activity;
      switch (this.kind) {
         case 0:
            key = FileUtils.decryptXor("");
            activity = this.activity;
            NullChecks.checkNotNullParameter(activity, key);
            activity.runOnUiThread(new ActivityRunnable(activity, 1));
            break;
         default:
            key = FileUtils.decryptXor("");
            activity = this.activity;
            NullChecks.checkNotNullParameter(activity, key);
            WebActivityBinding binding = activity.binding;
            if (binding != null) {
               ((LinearLayout) binding.loadingLayout).setVisibility(View.GONE);
            } else {
               NullChecks.throwUninitialized(FileUtils.decryptXor(""));
               throw null;
            }
      }
   }
}
