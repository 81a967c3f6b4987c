// Stand-in for Google Play billing's service interface, which pays nothing unless a test says so (IabHelper.setPaid).
package com.android.vending.billing;

import android.os.IBinder;
import android.os.IInterface;

public interface IInAppBillingService {
	abstract class Stub {
		private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

		// No billing service runs here, so only a binder holding this interface locally yields one.
		public static IInAppBillingService asInterface(IBinder obj) {
			if (obj == null) return null;
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			return iin instanceof IInAppBillingService ? (IInAppBillingService) iin : null;
		}
	}
}
