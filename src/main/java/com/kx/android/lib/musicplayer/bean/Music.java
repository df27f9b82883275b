/*
 * A Parcelable track that can cross the binder into the service. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them: seven strings, one byte and one int.
 * CREATOR rebuilds objects from that stream.
 */
package com.kx.android.lib.musicplayer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the play queue, handed to the service through IMusicService.
 */
public class Music implements Parcelable {
    public String type;
    public String mid;
    public String title;
    public String artist;
    public String artistId;
    public String coverUri;
    public String uri;
    public boolean isOnline;
    /** seconds */
    public int duration;

    public Music() {
    }

    protected Music(Parcel in) {
        type = in.readString();
        mid = in.readString();
        title = in.readString();
        artist = in.readString();
        artistId = in.readString();
        coverUri = in.readString();
        uri = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written below.
        isOnline = in.readByte() != 0;
        duration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(mid);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(artistId);
        dest.writeString(coverUri);
        dest.writeString(uri);
        dest.writeByte((byte) (isOnline ? 1 : 0));
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to unmarshal a Music; newArray sizes arrays of
     * them.
     */
    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };
}
