/*
 * Defines a music-playback control contract that can be called across processes through Android
 * Binder. Callers get an IMusicService from Stub.asInterface. In the service's own process that
 * returns the Stub subclass itself; anywhere else it returns a Proxy, which packs each call's
 * arguments into a Parcel, sends it under a fixed transaction code and unpacks the reply. On the
 * receiving side, Stub.onTransact checks the interface token, reads the arguments in the order the
 * Proxy wrote them, calls the matching abstract method, then writes an exception marker and any
 * result. A process-wide fallback registered with setDefaultImpl answers calls that the remote
 * side reports as unhandled, and Default gives an implementation whose methods do nothing.
 */
package com.kx.android.lib.musicplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.kx.android.lib.musicplayer.bean.Music;

import java.util.List;

/**
 * The contract both ends share. Every method declares RemoteException because, through a Proxy,
 * each call is a Binder transaction that fails if the remote process has died.
 */
public interface IMusicService extends IInterface {

    /**
     * music may be null: the Proxy sends a 1 or 0 flag ahead of it, so the receiver rebuilds null
     * as null.
     */
    void nextPlay(Music music) throws RemoteException;

    void playMusic(Music music) throws RemoteException;

    /**
     * The list is sent first, then index, then playlistId, and onTransact reads them back in that
     * order. No range check on index happens here, so any bound on it is up to the implementation.
     */
    void playPlaylist(List<Music> list, int index, String playlistId) throws RemoteException;

    void play(int index) throws RemoteException;

    void playPause() throws RemoteException;

    void pause() throws RemoteException;

    void stop() throws RemoteException;

    void prev() throws RemoteException;

    void next() throws RemoteException;

    /**
     * mode crosses as a raw int; this contract gives it no meaning or range.
     */
    void setLoopMode(int mode) throws RemoteException;

    void seekTo(int msec) throws RemoteException;

    /**
     * Like getDuration and getCurrentPosition, returns one int that the service writes after its
     * exception marker.
     */
    int position() throws RemoteException;

    int getDuration() throws RemoteException;

    int getCurrentPosition() throws RemoteException;

    /**
     * Booleans cross the boundary as the ints 1 and 0.
     */
    boolean isPlaying() throws RemoteException;

    boolean isPause() throws RemoteException;

    /**
     * May be null: Parcel string writing and reading carry null through unchanged.
     */
    String getSongName() throws RemoteException;

    String getSongArtist() throws RemoteException;

    /**
     * Can return null; a presence flag ahead of the object in the reply makes that possible.
     */
    Music getPlayingMusic() throws RemoteException;

    /**
     * Through a Proxy the caller gets a newly built ArrayList, so changing it does not change the
     * service's queue. A same-process caller gets whatever the implementation returns.
     */
    List<Music> getPlayList() throws RemoteException;

    void removeFromQueue(int index) throws RemoteException;

    void clearQueue() throws RemoteException;

    /**
     * Name kept as it stands; returns a single int like the other getters.
     */
    int AudioSessionId() throws RemoteException;

    /**
     * Service-side base: a Binder that registers itself under DESCRIPTOR and turns incoming
     * transactions into calls on the abstract methods, plus static helpers that choose between the
     * local object and a Proxy.
     */
    abstract class Stub extends Binder implements IMusicService {
        /**
         * One code per method, numbered 1 to 23. The Proxy sends these same numbers and onTransact
         * switches on them, so renumbering on one side alone would route calls to the wrong
         * method.
         */
        static final int TRANSACTION_AudioSessionId = 23;
        static final int TRANSACTION_clearQueue = 22;
        static final int TRANSACTION_getCurrentPosition = 14;
        static final int TRANSACTION_getDuration = 13;
        static final int TRANSACTION_getPlayList = 20;
        static final int TRANSACTION_getPlayingMusic = 19;
        static final int TRANSACTION_getSongArtist = 18;
        static final int TRANSACTION_getSongName = 17;
        static final int TRANSACTION_isPause = 16;
        static final int TRANSACTION_isPlaying = 15;
        static final int TRANSACTION_next = 9;
        static final int TRANSACTION_nextPlay = 1;
        static final int TRANSACTION_pause = 6;
        static final int TRANSACTION_play = 4;
        static final int TRANSACTION_playMusic = 2;
        static final int TRANSACTION_playPause = 5;
        static final int TRANSACTION_playPlaylist = 3;
        static final int TRANSACTION_position = 12;
        static final int TRANSACTION_prev = 8;
        static final int TRANSACTION_removeFromQueue = 21;
        static final int TRANSACTION_seekTo = 11;
        static final int TRANSACTION_setLoopMode = 10;
        static final int TRANSACTION_stop = 7;

        /**
         * Client side of the contract. Every method follows one pattern: obtain two Parcels, write
         * the token and arguments, transact with flags 0 (a blocking two-way call), then read the
         * reply. Both Parcels are recycled in finally.
         */
        private static class Proxy implements IMusicService {
            /**
             * Fallback shared by all Proxy instances in the process. Set only through
             * Stub.setDefaultImpl and consulted only when transact returns false.
             */
            public static IMusicService sDefaultImpl;
            /**
             * Binder handle to the remote service; every call on this Proxy goes through it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the remote handle, so passing this Proxy's binder back into asInterface
             * wraps the same connection again.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void nextPlay(Music music) throws RemoteException {
                // Parcels come from a pool and must be handed back with recycle, which the finally
                // block does even when transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Written first so the service's enforceInterface can confirm the call is
                    // meant for this interface.
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // 1 marks a Music followed by its fields, 0 marks null. onTransact reads this
                    // flag first and only then decides whether to parse a Music.
                    if (music != null) {
                        data.writeInt(1);
                        music.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // transact returns false when the remote side did not handle the code. Only in
                    // that case, and only if a fallback is set, the call goes to the fallback
                    // instead of reading the reply.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().nextPlay(music);
                    } else {
                        // Rethrows an exception that the service recorded in the reply; on success
                        // it just consumes the no-exception marker.
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void playMusic(Music music) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same presence-flag scheme as nextPlay, sent under code 2.
                    if (music != null) {
                        data.writeInt(1);
                        music.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().playMusic(music);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void playPlaylist(List<Music> list, int index, String playlistId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // For a list of 3 items, index 1 and an id string, the data holds: the token,
                    // the count 3, three Music entries, the int 1, then the string. case 3 of
                    // onTransact reads it back in exactly that sequence.
                    data.writeTypedList(list);
                    data.writeInt(index);
                    data.writeString(playlistId);
                    if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().playPlaylist(list, index, playlistId);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void play(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(index);
                    if (!this.mRemote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().play(index);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void playPause() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // No arguments: the data Parcel holds only the token.
                    if (!this.mRemote.transact(5, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().playPause();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void pause() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(6, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().pause();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void stop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(7, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().stop();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void prev() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(8, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().prev();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void next() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(9, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().next();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setLoopMode(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(mode);
                    // mode is the only argument, so the service reads a single int after the
                    // token.
                    if (!this.mRemote.transact(10, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setLoopMode(mode);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void seekTo(int msec) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Sent unchanged; whether a negative value or one past the duration is valid
                    // is left to the implementation.
                    data.writeInt(msec);
                    if (!this.mRemote.transact(11, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().seekTo(msec);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int position() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The test is the reverse of the void methods. If the transaction was handled,
                    // or no fallback exists, the result is read from the reply; otherwise the
                    // fallback supplies it.
                    if (this.mRemote.transact(12, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Must come after readException, because the service writes its exception
                        // marker before the int.
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().position();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int getDuration() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(13, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().getDuration();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int getCurrentPosition() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(14, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().getCurrentPosition();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isPlaying() throws RemoteException {
                // Stays false unless the reply int is nonzero: a reply of 1 gives true, 0 gives
                // false.
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(15, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().isPlaying();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isPause() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(16, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().isPause();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getSongName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(17, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // A null name written by the service arrives here as null.
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().getSongName();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getSongArtist() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(18, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().getSongArtist();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public Music getPlayingMusic() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(19, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // A flag of 0 returns null without reading further. A flag of 1 means
                        // Music.CREATOR parses the fields that follow.
                        return reply.readInt() != 0 ? Music.CREATOR.createFromParcel(reply) : null;
                    }
                    return Stub.getDefaultImpl().getPlayingMusic();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public List<Music> getPlayList() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(20, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Reads a count and then that many Music entries. A null list written by
                        // the service comes back as null, not an empty list.
                        return reply.createTypedArrayList(Music.CREATOR);
                    }
                    return Stub.getDefaultImpl().getPlayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void removeFromQueue(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The index is sent as is: 2 here becomes the 2 that case 21 of onTransact
                    // passes to removeFromQueue.
                    data.writeInt(index);
                    if (!this.mRemote.transact(21, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().removeFromQueue(index);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void clearQueue() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // No arguments; like the other void calls, it only checks the reply for an
                    // exception.
                    if (!this.mRemote.transact(22, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().clearQueue();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int AudioSessionId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same reversed test as position: a handled transaction, or no fallback, reads
                    // the int from the reply.
                    if (this.mRemote.transact(23, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().AudioSessionId();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Token that every Proxy call writes and every onTransact case checks. It is also the key
         * used by attachInterface and queryLocalInterface, so both processes must use the
         * identical string.
         */
        private static final String DESCRIPTOR = "com.kx.android.lib.musicplayer.IMusicService";

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface in the same process finds
         * it instead of building a Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder from this process holds the attached Stub, which is
         * returned directly, so calls skip parceling. Any other binder, or a local interface of
         * another type, is wrapped in a new Proxy.
         */
        public static IMusicService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof IMusicService)) {
                return new Proxy(binder);
            }
            return (IMusicService) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs on the service side for each incoming call. Each case checks the token, reads the
         * arguments in the Proxy's order, calls the implementation, writes the no-exception marker
         * and any result, and returns true to tell the caller the code was handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION: reply with the descriptor
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        // enforceInterface throws SecurityException when the token at the start of
                        // data does not match DESCRIPTOR, so the method is never reached.
                        data.enforceInterface(DESCRIPTOR);
                        // Flag first, then a Music only when the flag is nonzero; this mirrors the
                        // Proxy's nextPlay.
                        nextPlay(data.readInt() != 0 ? Music.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        playMusic(data.readInt() != 0 ? Music.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        // Java evaluates arguments left to right, so the list, then index, then
                        // playlistId are read in the order the Proxy wrote them.
                        playPlaylist(data.createTypedArrayList(Music.CREATOR), data.readInt(), data.readString());
                        reply.writeNoException();
                        return true;
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        play(data.readInt());
                        reply.writeNoException();
                        return true;
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        playPause();
                        reply.writeNoException();
                        return true;
                    case 6:
                        data.enforceInterface(DESCRIPTOR);
                        pause();
                        reply.writeNoException();
                        return true;
                    case 7:
                        data.enforceInterface(DESCRIPTOR);
                        stop();
                        reply.writeNoException();
                        return true;
                    case 8:
                        data.enforceInterface(DESCRIPTOR);
                        prev();
                        reply.writeNoException();
                        return true;
                    case 9:
                        data.enforceInterface(DESCRIPTOR);
                        next();
                        reply.writeNoException();
                        return true;
                    case 10:
                        data.enforceInterface(DESCRIPTOR);
                        setLoopMode(data.readInt());
                        reply.writeNoException();
                        return true;
                    case 11:
                        data.enforceInterface(DESCRIPTOR);
                        seekTo(data.readInt());
                        reply.writeNoException();
                        return true;
                    case 12:
                        data.enforceInterface(DESCRIPTOR);
                        int position = position();
                        reply.writeNoException();
                        // The result goes after writeNoException, matching the Proxy, which calls
                        // readException before readInt.
                        reply.writeInt(position);
                        return true;
                    case 13:
                        data.enforceInterface(DESCRIPTOR);
                        int duration = getDuration();
                        reply.writeNoException();
                        reply.writeInt(duration);
                        return true;
                    case 14:
                        data.enforceInterface(DESCRIPTOR);
                        int currentPosition = getCurrentPosition();
                        reply.writeNoException();
                        reply.writeInt(currentPosition);
                        return true;
                    case 15:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isPlaying = isPlaying();
                        reply.writeNoException();
                        // Encoded as 1 or 0; the Proxy treats any nonzero value as true.
                        reply.writeInt(isPlaying ? 1 : 0);
                        return true;
                    case 16:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isPause = isPause();
                        reply.writeNoException();
                        reply.writeInt(isPause ? 1 : 0);
                        return true;
                    case 17:
                        data.enforceInterface(DESCRIPTOR);
                        String songName = getSongName();
                        reply.writeNoException();
                        reply.writeString(songName);
                        return true;
                    case 18:
                        data.enforceInterface(DESCRIPTOR);
                        String songArtist = getSongArtist();
                        reply.writeNoException();
                        reply.writeString(songArtist);
                        return true;
                    case 19:
                        data.enforceInterface(DESCRIPTOR);
                        Music playingMusic = getPlayingMusic();
                        reply.writeNoException();
                        // The presence flag lets a null Music cross. The Proxy tests it before
                        // asking Music.CREATOR to parse anything.
                        if (playingMusic != null) {
                            reply.writeInt(1);
                            playingMusic.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 20:
                        data.enforceInterface(DESCRIPTOR);
                        List playList = getPlayList();
                        reply.writeNoException();
                        // Writes a count and then each Music; a null list writes a marker that the
                        // Proxy's createTypedArrayList turns back into null.
                        reply.writeTypedList(playList);
                        return true;
                    case 21:
                        data.enforceInterface(DESCRIPTOR);
                        removeFromQueue(data.readInt());
                        reply.writeNoException();
                        return true;
                    case 22:
                        data.enforceInterface(DESCRIPTOR);
                        clearQueue();
                        reply.writeNoException();
                        return true;
                    case 23:
                        data.enforceInterface(DESCRIPTOR);
                        int audioSessionId = AudioSessionId();
                        reply.writeNoException();
                        reply.writeInt(audioSessionId);
                        return true;
                    // Codes outside 1 to 23, other than the descriptor query, go to the base
                    // Binder, which handles its own system codes and otherwise reports the call as
                    // unhandled. An unhandled call is what makes a Proxy use its fallback.
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        /**
         * Accepts a fallback once per process. Any call after one has been stored throws, even
         * with the same object. A null argument returns false and stores nothing, so a later call
         * can still set one.
         */
        public static boolean setDefaultImpl(IMusicService impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        /**
         * Read by every Proxy method after transact returns false; null means no fallback is
         * available.
         */
        public static IMusicService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Implements every method with no effect, returning 0, false or null. It can be handed to
     * setDefaultImpl so that unhandled transactions get these neutral results instead of a reply
     * read.
     */
    class Default implements IMusicService {
        public int AudioSessionId() throws RemoteException {
            return 0;
        }

        /**
         * Returns null rather than a binder.
         */
        public IBinder asBinder() {
            return null;
        }

        public void clearQueue() throws RemoteException {
        }

        public int getCurrentPosition() throws RemoteException {
            return 0;
        }

        public int getDuration() throws RemoteException {
            return 0;
        }

        /**
         * Returns null, not an empty list, so code that may receive this result has to handle
         * null.
         */
        public List<Music> getPlayList() throws RemoteException {
            return null;
        }

        /**
         * Null here means no current Music, the same value the Proxy produces when the presence
         * flag is 0.
         */
        public Music getPlayingMusic() throws RemoteException {
            return null;
        }

        public String getSongArtist() throws RemoteException {
            return null;
        }

        public String getSongName() throws RemoteException {
            return null;
        }

        public boolean isPause() throws RemoteException {
            return false;
        }

        public boolean isPlaying() throws RemoteException {
            return false;
        }

        public void next() throws RemoteException {
        }

        public void nextPlay(Music music) throws RemoteException {
        }

        public void pause() throws RemoteException {
        }

        public void play(int index) throws RemoteException {
        }

        public void playMusic(Music music) throws RemoteException {
        }

        public void playPause() throws RemoteException {
        }

        public void playPlaylist(List<Music> list, int index, String playlistId) throws RemoteException {
        }

        /**
         * Returns 0, like the other int getters in this class.
         */
        public int position() throws RemoteException {
            return 0;
        }

        public void prev() throws RemoteException {
        }

        public void removeFromQueue(int index) throws RemoteException {
        }

        public void seekTo(int msec) throws RemoteException {
        }

        public void setLoopMode(int mode) throws RemoteException {
        }

        public void stop() throws RemoteException {
        }
    }
}
