package standin.cloud;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Test helper: an account signed in on the cloud stand-in, and waiting for its answers. */
public final class CloudSession {
    private CloudSession() {
    }

    /** Starts the stand-in and leaves what a login of openid leaves: its openid and tokens stored. */
    public static Store signIn(String openid) throws Exception {
        CloudApiServer.start();
        Store store = CloudApiServer.store();
        String[] tokens = store.issueTokens(openid);
        SmartSharedPreferences.getSharedPreferencesAuthor(RuntimeEnvironment.getApplication()).edit()
                .putString("openid", openid).putString("access_token", tokens[0])
                .putString("refresh_token", tokens[1]).commit();
        return store;
    }

    /** Runs the main looper until done holds (the network answers on its own thread), 10 s at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
