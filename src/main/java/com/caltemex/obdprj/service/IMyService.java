/*
 * Binder interface: fetch a string value, or the larger of two ints.
 */
package com.caltemex.obdprj.service;

public interface IMyService extends android.os.IInterface {
	public String getValue() throws android.os.RemoteException;

	public int max(int a, int b) throws android.os.RemoteException;
}
