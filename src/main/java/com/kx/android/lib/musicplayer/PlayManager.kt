/*
 * Keeps one IMusicService proxy shared by the whole process. Each bind creates a ServiceBinder
 * that sets the proxy on connect and clears it on disconnect. connectionMap keeps each accepted
 * binding under the wrapper that its token carries, so unbind can find it. Every command method
 * goes through call, which turns a missing proxy or a RemoteException into a fixed default value.
 */
package com.kx.android.lib.musicplayer

import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.kx.android.lib.musicplayer.bean.Music

/**
 * Binds screens to MusicPlayerService and forwards their commands to it. mService is set by the
 * bound screen's ServiceConnection; calls made without it do nothing.
 */
object PlayManager {
    var mService: IMusicService? = null

    /**
     * Holds one entry per live binding; when it empties, no screen is bound and unbind clears
     * mService.
     */
    private val connectionMap = HashMap<Context, ServiceBinder>()

    class ServiceToken(val wrappedContext: ContextWrapper)

    private class ServiceBinder(private val callback: ServiceConnection?) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // mService is set before the callback runs, so the callback can already issue commands
            // through PlayManager.
            mService = IMusicService.Stub.asInterface(service)
            callback?.onServiceConnected(name, service)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // The callback runs while mService is still set; it is cleared only afterwards.
            callback?.onServiceDisconnected(name)
            mService = null
        }
    }

    fun bindToService(context: Context?, callback: ServiceConnection?): ServiceToken? {
        context ?: return null
        val contextWrapper = ContextWrapper(context)
        val binder = ServiceBinder(callback)
        val intent = Intent(contextWrapper, MusicPlayerService::class.java)
        // BIND_AUTO_CREATE starts the service if needed; only a bind the system accepted is
        // recorded and gets a token, otherwise the caller gets null and has nothing to unbind.
        if (contextWrapper.bindService(intent, binder, Context.BIND_AUTO_CREATE)) {
            connectionMap[contextWrapper] = binder
            return ServiceToken(contextWrapper)
        }
        return null
    }

    fun unbindFromService(token: ServiceToken?) {
        token ?: return
        // A token that was already unbound finds no entry and returns here, so unbinding twice
        // does nothing.
        val binder = connectionMap.remove(token.wrappedContext) ?: return
        token.wrappedContext.unbindService(binder)
        if (connectionMap.isEmpty()) {
            mService = null
        }
    }

    /**
     * For example, isPlaying with no connection returns false, and a RemoteException during it
     * also gives false; other exception types are not caught here.
     */
    private inline fun <T> call(default: T, action: (IMusicService) -> T): T {
        val service = mService ?: return default
        return try {
            action(service)
        } catch (e: RemoteException) {
            e.printStackTrace()
            default
        }
    }

    fun isPlaying(): Boolean = call(false) { it.isPlaying }

    fun isPause(): Boolean = call(false) { it.isPause }

    fun seekTo(msec: Int) = call(Unit) { it.seekTo(msec) }

    fun prev() = call(Unit) { it.prev() }

    fun next() = call(Unit) { it.next() }

    fun playPause() = call(Unit) { it.playPause() }

    fun clearQueue() = call(Unit) { it.clearQueue() }

    fun playOnline(music: Music) = call(Unit) { it.playMusic(music) }
}
