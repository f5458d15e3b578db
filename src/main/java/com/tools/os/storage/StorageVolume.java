/*
 * Parcelable value describing one storage volume. The private constructor reads the fields back in
 * exactly the order writeToParcel writes them, and equality and hashing depend only on the
 * volume's path.
 */
package com.tools.os.storage;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import unnamed.StorageVolumeCreator;

public class StorageVolume implements Parcelable {
    private int          descriptionId;
    private final boolean emulated;
    private long         maxFileSize;
    private int          mtpReserveSize;

    private final boolean removable;
    private int          storageId;
    private final File   path;
    @SuppressWarnings("unused")
    private String       fsType;
    @SuppressWarnings("unused")
    private String       state;
    @SuppressWarnings("unused")
    private String       uuid;

    /**
     * Android looks up the static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator  CREATOR = new StorageVolumeCreator();

    /**
     * Reads ten values in the same sequence writeToParcel writes them, so changing the order or a
     * type on one side alone misaligns every later read. Booleans arrive as ints, and any nonzero
     * value means true.
     */
    private StorageVolume(Parcel in) {
        storageId = in.readInt();
        path = new File(in.readString());
        descriptionId = in.readInt();
        removable = in.readInt() != 0;
        emulated = in.readInt() != 0;
        mtpReserveSize = in.readInt();
        maxFileSize = in.readLong();
        fsType = in.readString();
        state = in.readString();
        uuid = in.readString();
    }

    // Public entry to the private parcel constructor; the byte is ignored.
    public StorageVolume(Parcel in, byte marker) {
        this(in);
    }

    @Override
    public boolean equals(Object obj) {
        final boolean returnValue;
        
        // Any object that is not a StorageVolume, including null, yields false.
        if ((obj instanceof StorageVolume) && (path != null)) {
            final StorageVolume volume = (StorageVolume)obj;
            returnValue = path.equals(volume.path);
        } else {
            returnValue = false;
        }
        
        return returnValue;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(storageId);
        // The path is written as its string and turned back into a File when read.
        dest.writeString(path.toString());
        dest.writeInt(descriptionId);
        dest.writeInt(removable ? 1 : 0);
        dest.writeInt(emulated ? 1 : 0);
        dest.writeInt(mtpReserveSize);
        dest.writeLong(maxFileSize);
        dest.writeString(fsType);
        dest.writeString(state);
        dest.writeString(uuid);
    }
}
