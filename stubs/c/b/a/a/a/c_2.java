// Stand-in for the in-app billing helper: a store that answers unpaid; only a test may mark a product bought.
package c.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class c_2 {
    /** The store's answer when billing can't be used. */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private static final Set<String> purchasedForTest = new HashSet<>();

    public Context a;
    public ServiceConnection i;
    public Object b_4;
    private final c_3 handler;
    private boolean initialized;

    public interface c_3 {
        /** Billing initialized. */
        void a();

        /** Product purchased. */
        void a(String productId, g details);

        /** Billing error. */
        void a(int errorCode, Throwable error);

        /** Purchase history restored. */
        void b();
    }

    public c_2(Context context, String licenseKey, c_3 handler) {
        this.a = context;
        this.handler = handler;
    }

    /** For tests only: the store reports this product as bought. */
    public static void markPurchasedForTest(String productId) {
        purchasedForTest.add(productId);
    }

    /** For tests only: forgets every product marked bought. */
    public static void clearPurchasesForTest() {
        purchasedForTest.clear();
    }

    /** Initialize. */
    public void c() {
        initialized = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.a();
            }
        });
    }

    /** Purchased? */
    public boolean a(String productId) {
        return purchasedForTest.contains(productId);
    }

    /** Purchase. */
    public void a(Activity activity, String productId) {
        if (purchasedForTest.contains(productId)) {
            handler.a(productId, new g(productId));
        } else {
            handler.a(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
        }
    }

    /** Handles an activity result: none is the store's. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Initialized? */
    public boolean d() {
        return initialized;
    }
}
