package com.lantevel.ninja.ninjaturtle.res;

//billing
public interface IPurchase {
	
	/**
	 * @param nameProduct
	 * 	Purchase Id
	 */
	public void onSuccessPuschase(String nameProduct);
	
	/**
	 * @param nameProduct
	 * 	Purchase Id
	 * @param strError
	 * 	Error message
	 */
	public void onFalsePuschase(String nameProduct, String strError);
}
