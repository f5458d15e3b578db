/*
 * Rebuilds a ViolationQuery2Bean from a Parcel as nine strings, fine first and time last, with no
 * int field. Each read takes the next value in sequence, so the order must match how the bean was
 * written or every later field shifts.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltemex.obdprj.http.bean.ViolationQuery2Bean;

public final class ViolationQueryParcelCreator implements Parcelable.Creator {

	/*
	 * (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public final Object createFromParcel(Parcel source) {
		ViolationQuery2Bean target = new ViolationQuery2Bean();
		target.VioFine = source.readString();
		target.VioLocation = source.readString();
		target.VioReason = source.readString();
		target.VioArchive = source.readString();
		target.VioCode = source.readString();
		target.LocationName = source.readString();
		target.VioStatus = source.readString();
		target.VioDegree = source.readString();
		target.VioTime = source.readString();
		return target;
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public final Object[] newArray(int size) {
		return new ViolationQuery2Bean[size];
	}
}
