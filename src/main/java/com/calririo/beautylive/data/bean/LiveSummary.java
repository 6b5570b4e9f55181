/*
 * Holds one live room's summary as Gson reads it from a server reply. It crosses Android Parcels
 * as a single JSON string: writeToParcel serializes the whole object with Gson and CREATOR parses
 * that one string back. The two sides must stay symmetric, one string written and one read.
 */
package com.calririo.beautylive.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A live room as lists show it: the anchor (id, nickname, avatar), the room number and its cover (snap).
 */
public class LiveSummary implements Parcelable {
    /**
     * Public as well as exposed through getters, so callers may read or change these directly.
     */
    public String avatar;
    public String id;
    public String curroomnum;
    public String nickname;
    public String snap;
    private String city;
    private int is_attention;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSnap() {
        return snap;
    }

    public String getCity() {
        return city;
    }

    public int getIs_attention() {
        return is_attention;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson serializes by the object's runtime class, so fields that a subclass adds are
        // included in the string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<LiveSummary> CREATOR = new Creator<LiveSummary>() {
        @Override
        public LiveSummary createFromParcel(Parcel in) {
            // Always rebuilds a LiveSummary, whatever subclass wrote the string; Gson returns null
            // when the string read is null.
            return new Gson().fromJson(in.readString(), LiveSummary.class);
        }

        @Override
        public LiveSummary[] newArray(int size) {
            return new LiveSummary[size];
        }
    };
}
