// Plain stand-in for the ad/analytics service whose session the launcher releases when it is destroyed.
// The sources name neither the service nor its type; this one tracks and sends nothing.
package analytics;

import android.app.Activity;

public class Analytics {

    public void release(Activity activity, Object listener, Object options) {
    }
}
