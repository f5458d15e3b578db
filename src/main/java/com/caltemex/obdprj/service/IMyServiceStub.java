/*
 * Server-side binder base: subclasses supply getValue and max, and onTransact unpacks incoming
 * parcels, calls them and writes the reply. asInterface returns the object itself when the binder
 * lives in this process, and otherwise wraps it in IMyServiceProxy, so callers use one interface
 * either way. The descriptor must match the token the proxy writes, because enforceInterface
 * checks it.
 */
package com.caltemex.obdprj.service;

import android.os.Binder;
import android.os.IBinder;

/**
 * aidl：
 * 1.支持int， long, char, boolean, double 等基本类型; 
 * 2.支持String和CharSequence类型;
 * 3.支持ArrayList和HashMap类型; 
 * 4.如果一个类要实现Parcelables接口，它需要支持传递参数和传递返回值两种方式的Parcelables。
 * 
 */
public abstract class IMyServiceStub extends Binder implements IMyService {
	private static final String DESCRIPTOR = "com.caltemex.obdprj.service.IMyService";

	/**
	 * These transaction codes are shared with the proxy, so changing them on one side alone breaks
	 * dispatch.
	 */
	static final int TRANSACTION_getValue = (IBinder.FIRST_CALL_TRANSACTION + 0);
	static final int TRANSACTION_max = (IBinder.FIRST_CALL_TRANSACTION + 1);

	public IMyServiceStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	public static IMyService asInterface(android.os.IBinder obj) {
		if ((obj == null)) {
			return null;
		}

		android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		// A binder found locally under the descriptor is used directly, with no marshalling; a
		// remote binder gets a proxy.
		if ((iin != null) && (iin instanceof IMyService)) {
			return ((IMyService) iin);
		}

		return new IMyServiceProxy(obj);
	}

	@Override
	public android.os.IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, android.os.Parcel data,
			android.os.Parcel reply, int flags) throws android.os.RemoteException {
		java.lang.String descriptor = DESCRIPTOR;
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(descriptor);
			return true;
		}

		case TRANSACTION_getValue: {
			data.enforceInterface(DESCRIPTOR);
			java.lang.String _result = this.getValue();
			reply.writeNoException();
			reply.writeString(_result);
			return true;
		}

		case TRANSACTION_max: {
			data.enforceInterface(DESCRIPTOR);
			int _arg0;
			_arg0 = data.readInt();

			int _arg1;
			_arg1 = data.readInt();

			int _result = this.max(_arg0, _arg1);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		}
		// Unknown codes fall through to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
