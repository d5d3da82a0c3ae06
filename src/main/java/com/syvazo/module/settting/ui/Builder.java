/*
 * Carries one accessory's id, name, type, data, list position and four mode or display flags
 * between screens as a Parcelable. Setters return the same instance, so a caller can chain them
 * before putting the Builder into a Bundle. The receiving screen reads it back through CREATOR,
 * which calls the Parcel constructor.
 */
package com.syvazo.module.settting.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Arguments of the accessory edit screens (ModifyASKPlugsFragment, ModifyTuyaFragment), passed as
 * a Parcelable under "data". Chained setters; every field is null or false until set.
 */
public class Builder implements Parcelable {
    private String id;
    private String name;
    private String type;
    private String data;
    /**
     * Stays -1 until set, meaning no list position; a rename passes it back unchanged, so an
     * opener that never sets it gets -1 there.
     */
    private int position = -1;
    private boolean isAdd;
    private boolean isOffical;
    private boolean isShowDelete;
    private boolean isShowwave;

    public Builder() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: four strings, the int, then
     * four bytes. A field added to one method must be added at the same place in the other, or
     * every later field is read from the wrong bytes.
     */
    protected Builder(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        data = in.readString();
        position = in.readInt();
        isAdd = in.readByte() != 0;
        isOffical = in.readByte() != 0;
        isShowDelete = in.readByte() != 0;
        isShowwave = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(data);
        dest.writeInt(position);
        // Each boolean goes out as one byte, 1 or 0, and comes back as true for any non-zero byte.
        dest.writeByte((byte) (isAdd ? 1 : 0));
        dest.writeByte((byte) (isOffical ? 1 : 0));
        dest.writeByte((byte) (isShowDelete ? 1 : 0));
        dest.writeByte((byte) (isShowwave ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    public static final Creator<Builder> CREATOR = new Creator<Builder>() {
        @Override
        public Builder createFromParcel(Parcel in) {
            return new Builder(in);
        }

        @Override
        public Builder[] newArray(int size) {
            return new Builder[size];
        }
    };

    public String getId() {
        return id;
    }

    public Builder setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public Builder setName(String name) {
        this.name = name;
        return this;
    }

    public String getType() {
        return type;
    }

    public Builder setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * The accessory's own JSON (an ASK plug's settings), or a camera's key for an official IPC.
     */
    public String getData() {
        return data;
    }

    public Builder setData(String data) {
        this.data = data;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public Builder setPosition(int position) {
        this.position = position;
        return this;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public Builder setAdd(boolean add) {
        isAdd = add;
        return this;
    }

    public boolean isOffical() {
        return isOffical;
    }

    public Builder setOffical(boolean offical) {
        isOffical = offical;
        return this;
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    public Builder setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
        return this;
    }

    public boolean isShowwave() {
        return isShowwave;
    }

    public Builder setShowwave(boolean showwave) {
        isShowwave = showwave;
        return this;
    }
}
