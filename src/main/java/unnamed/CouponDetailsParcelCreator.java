/*
 * Rebuilds a CouponDetails2Bean from a Parcel by reading one int then three strings in a fixed
 * order; the order must match how the bean was written, or each later field receives the wrong
 * value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltemex.obdprj.http.bean.CouponDetails2Bean;

public final class CouponDetailsParcelCreator implements Parcelable.Creator {

	/*
	 * (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public final Object createFromParcel(Parcel source) {
		CouponDetails2Bean target = new CouponDetails2Bean();
		target.CouponsID = source.readInt();
		target.Title = source.readString();
		target.ImgPath = source.readString();
		target.DateTime = source.readString();
		return target;
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public final Object[] newArray(int size) {
		return new CouponDetails2Bean[size];
	}
}
