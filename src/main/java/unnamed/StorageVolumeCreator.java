/*
 * A Parcelable creator that rebuilds StorageVolume objects from a Parcel through the (Parcel,
 * byte) constructor, and makes typed StorageVolume arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tools.os.storage.StorageVolume;

public final class StorageVolumeCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		return new StorageVolume(in, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size) {
		return new StorageVolume[size];
	}

}
