/*
 * Client-side binder proxy that turns each IMyService call into a transaction on the wrapped
 * IBinder. Each method writes the interface token and its arguments into a request parcel,
 * transacts with the matching code from IMyServiceStub, rethrows any exception the remote side
 * reported, and then reads the result. Both parcels are recycled in finally, even when transact
 * throws.
 */
package com.caltemex.obdprj.service;

class IMyServiceProxy implements IMyService {
	private android.os.IBinder mRemote;

	IMyServiceProxy(android.os.IBinder remote) {
		mRemote = remote;
	}

	@Override
	public android.os.IBinder asBinder() {
		return mRemote;
	}

	public java.lang.String getInterfaceDescriptor() {
		return "com.caltemex.obdprj.service.IMyService";
	}

	@Override
	public java.lang.String getValue() throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		java.lang.String _result;
		try {
			_data.writeInterfaceToken("com.caltemex.obdprj.service.IMyService");
			mRemote.transact(IMyServiceStub.TRANSACTION_getValue, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int max(int a, int b) throws android.os.RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken("com.caltemex.obdprj.service.IMyService");
			// Arguments are written in the order the stub reads them: a first, then b.
			_data.writeInt(a);
			_data.writeInt(b);
			mRemote.transact(IMyServiceStub.TRANSACTION_max, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}
}
