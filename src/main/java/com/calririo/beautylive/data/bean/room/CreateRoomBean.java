/*
 * Gson-filled result of RetrofitSource.postCreatRoom, passed between Android components by writing
 * the whole object to a Parcel as one JSON string and parsing it back in CREATOR. The reading side
 * must read the single string the writing side wrote.
 */
package com.calririo.beautylive.data.bean.room;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A room just created: its number, and for a private room its rule id (plid) and message.
 */
public class CreateRoomBean implements Parcelable {
    private int plid;
    private String roomId;
    private String privatemsg;

    public int getPlid() {
        return plid;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getPrivatemsg() {
        return privatemsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson walks the fields reflectively, so a field added later is carried without touching
        // this method.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CreateRoomBean> CREATOR = new Creator<CreateRoomBean>() {
        @Override
        public CreateRoomBean createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), CreateRoomBean.class);
        }

        @Override
        public CreateRoomBean[] newArray(int size) {
            return new CreateRoomBean[size];
        }
    };

}
