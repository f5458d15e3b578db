package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltemex.obdprj.http.bean.NewsDetails2Bean;

public final class NewsDetailsParcelCreator implements Parcelable.Creator {

	/*
	 * (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public final Object createFromParcel(Parcel source) {
		// Read order must match the bean's write order: one int, then five strings.
		NewsDetails2Bean target = new NewsDetails2Bean();
		target.NewsID = source.readInt();
		target.Title = source.readString();
		target.ImgPath = source.readString();
		target.DateTime = source.readString();
		target.setContents(source.readString());
		target.setHoldName(source.readString());
		return target;
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public final Object[] newArray(int size) {
		// Typed array for the framework to fill with beans.
		return new NewsDetails2Bean[size];
	}
}
