package app.ui;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import app.util.IntentLauncher;
import app.bridge.ContextHandler;

import com.google.android.material.card.MaterialCardView;
import com.xingchen.starseditorbuilder.BuildAppHomeActivity;
import com.xingchen.starseditorbuildes.v.R;

import android.app.AlertDialog;

import app.bridge.DebugMenuClickListener;
import app.util.FileUtils;

public final class DragTouchListener implements View.OnTouchListener {
    public final runtime.DragState dragState;
    public final runtime.Flag touchState;
    public final ContextHandler host;
    private float startY;

    public DragTouchListener(runtime.DragState dragState, runtime.Flag touchState,
                       ContextHandler host) {
        this.dragState = dragState;
        this.touchState = touchState;
        this.host = host;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        int homeState = BuildAppHomeActivity.homeState;
        FileUtils.decryptXor("");
        runtime.DragState dragState = this.dragState;
        FileUtils.decryptXor("");
        runtime.Flag touchState = this.touchState;
        FileUtils.decryptXor("");
        ContextHandler host = this.host;
        int action = event.getAction();
        switch (action) {
            case 0:
                dragState.value = event.getRawY();
                startY = v.getY();
                touchState.value = false;
                break;

            case 1:
                if (touchState.value && Math.abs(v.getY() - startY) > (float)100) {
                    touchState.value = false;
                } else {
                    BuildAppHomeActivity activity = (BuildAppHomeActivity) host.context;
                    IntentLauncher actionHelper = new IntentLauncher(activity, 1);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    View content = LayoutInflater.from(activity).inflate(R.layout.dialog_run_web_activity_debug_utils, null);
                    runtime.NullChecks.checkExpressionNotNull(content, FileUtils.decryptXor(""));
                    builder.setView(content);
                    AlertDialog dialog = builder.create();
                    FileUtils.decryptXor("");
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }

                    dialog.show();
                    MaterialCardView copyUrlButton = (MaterialCardView) content.findViewById(R.id.copyUrl);
                    MaterialCardView clearCacheButton = (MaterialCardView) content.findViewById(R.id.clearCache);
                    MaterialCardView closeButton = (MaterialCardView) content.findViewById(R.id.close);
                    MaterialCardView refreshButton = (MaterialCardView) content.findViewById(R.id.refresh);
                    clearCacheButton.setOnClickListener(new DebugMenuClickListener(host, dialog, actionHelper, 0));
                    refreshButton.setOnClickListener(new DebugMenuClickListener(host, dialog, actionHelper, 1));
                    copyUrlButton.setOnClickListener(new DebugMenuClickListener(host, actionHelper, dialog));
                    closeButton.setOnClickListener(new DialogDismissListener(4, dialog));
                }
                break;

            case 2:
                float deltaY = event.getRawY() - dragState.value;
                v.setY(v.getY() + deltaY);
                dragState.value = event.getRawY();
                touchState.value = true;
                result = true;
                break;
        }

        return result;
    }
}
