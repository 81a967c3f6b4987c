// Stand-in for Google Play billing's Purchase, which pays nothing unless a test says so (IabHelper.setPaid).
package com.brarilia.yakrugamev2;

public class Purchase {
	private final String mSku;

	Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}
}
