package f4;

import android.content.Context;
import android.content.pm.PackageManager;

import d4.e;
import i4.k_2;

/**
 * Stand-in for Play's in-app review service: the Play Store app on the device is the host. Its
 * service is there only while com.android.vending is installed.
 */
public final class h_2 {
    public static final e c = new e("PlayCore");
    /** The Play Store's review service, or null without the Play Store. */
    public final Service a;
    /** The package asking for a review. */
    public final String b;

    public h_2(Context context) {
        b = context.getPackageName();
        a = hasPlayStore(context.getPackageManager()) ? new Service() : null;
    }

    private static boolean hasPlayStore(PackageManager packageManager) {
        try {
            packageManager.getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The Play Store's side: answers each request at once; the request completes its own task. */
    public static final class Service {
        /**
         * This runs the request at once on the calling thread and ignores the task, whereas Play
         * Core binds to the Play Store's service and sends the request there.
         */
        public void b(Runnable request, k_2<?> task) {
            request.run();
        }
    }
}
