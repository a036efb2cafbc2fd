// Stand-in for a third-party SDK that no registry serves: runs the task through android.os.AsyncTask.
package com.qxjjc.sdk.net;

import android.os.AsyncTask;

public abstract class BackgroundTask extends AsyncTask<String, Void, Object> {
}
