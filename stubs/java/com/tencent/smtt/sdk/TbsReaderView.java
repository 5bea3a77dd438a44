// Stand-in for Tencent X5's file reader view (TbsReaderView): the served tbssdk 44286 keeps only a shell of it (its
// constructor throws), and no X5 core runs here. This one takes any file and shows its name and size.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

public class TbsReaderView extends FrameLayout {
    /** The reader's events; the stand-in sends none. */
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final TextView text;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        text = new TextView(context);
        text.setPadding(48, 48, 48, 48);
        addView(text);
    }

    public boolean preOpen(String fileType, boolean isDownload) {
        return true;
    }

    /** Opens the file at the bundle's "filePath". */
    public void openFile(Bundle bundle) {
        File file = new File(String.valueOf(bundle.getString("filePath")));
        text.setText(file.getName() + "\n" + file.length() + " B");
    }

    public void onStop() {
    }
}
