/*
 * Tells whether an intent resolves to an activity in one particular package, by scanning every
 * activity the package manager reports for that intent.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public class IntentUtils {
    /**
     * Whether an installed app of the given package handles the intent.
     */
    public static boolean isPackageAvailable(Context context, Intent intent, String packageName) {
        // Returns on the first match; false when nothing resolves or no resolved activity belongs
        // to the package.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.packageName.equals(packageName)) return true;
        }
        return false;
    }
}
