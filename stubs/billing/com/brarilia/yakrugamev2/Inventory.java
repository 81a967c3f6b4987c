// Stand-in for Google Play billing's Inventory, which pays nothing unless a test says so (IabHelper.setPaid).
package com.brarilia.yakrugamev2;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	final Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	// The stand-in store lists no product details, as a store without the SKU would.
	public SkuDetails getSkuDetails(String sku) {
		return null;
	}

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}
}
