// Stand-in for Google Play billing's SkuDetails, which pays nothing unless a test says so (IabHelper.setPaid).
package com.brarilia.yakrugamev2;

public class SkuDetails {
	private String mPrice;

	public String getPrice() {
		return mPrice;
	}
}
