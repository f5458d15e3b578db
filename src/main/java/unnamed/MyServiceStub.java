/*
 * Binder server side of MyService. The constructor registers the descriptor, and onTransact
 * decodes each call code, runs the subclass method and writes the reply.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MyServiceStub extends Binder implements MyService
{
	public IBinder asBinder()
	{
		return this;
	}

	public MyServiceStub()
	{
		// Registering the descriptor lets queryLocalInterface hand this object straight to callers
		// in the same process.
		attachInterface(this, "com.tools.service.IMyService");
	}

	public boolean onTransact(int code, Parcel data,
			Parcel reply, int flags) throws RemoteException
	{
		boolean handled = true;
		switch (code)
		{
		case 1598968902:
			reply.writeString("com.tools.service.IMyService");
			break;
		case 1:
			data.enforceInterface("com.tools.service.IMyService");
			String description = describe();
			reply.writeNoException();
			reply.writeString(description);
			break;
		case 2:
			data.enforceInterface("com.tools.service.IMyService");
			// Java evaluates arguments left to right, so the first int read becomes a and the
			// second becomes b.
			int result = max(data.readInt(), data.readInt());
			reply.writeNoException();
			reply.writeInt(result);
			break;
		default:
			// Unknown codes fall through to Binder's own handling, whose result is returned.
			handled = super.onTransact(code, data, reply, flags);
		}
		return handled;
	}
}
