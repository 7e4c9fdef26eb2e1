/*
 * Handles Firebase Cloud Messaging callbacks by saving each new token to shared preferences and
 * turning incoming messages into system notifications. The notification channel is created only in
 * onNewToken. Messages are posted under the same channel_id string resource, so on Android 8 and
 * later the channel exists only after onNewToken has run. Every notification uses id 0, so a new
 * message replaces the one already shown, and tapping it opens SplashActivity.
 */
package jp.co.sollelio.ui.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.RemoteMessage

import jp.co.sollelio.R
import jp.co.sollelio.ui.splash.SplashActivity
import jp.co.sollelio.ui.util.SharedPrefUtils
import jp.co.sollelio.ui.util.SharedPrefUtils.tokenFcm

import timber.log.Timber

class FirebaseMessagingService: com.google.firebase.messaging.FirebaseMessagingService() {



    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("Firebase [SERVICE] Token = $token")
        val sharedPreferences = SharedPrefUtils.getSharedPreferences(applicationContext)
        sharedPreferences.tokenFcm = token

        // 通知バーの設定
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                getString(R.string.channel_id),
                "メッセージ通知",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "メッセージ通知"
            val notificationManager = getSystemService(NotificationManager::class.java)!!
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // A message is shown only when it has both a notification payload and at least one data
        // entry. A message with only a notification payload or only data is ignored.
        if (remoteMessage.notification != null && ! remoteMessage.data.isEmpty()) {
            val builder = NotificationCompat.Builder(applicationContext, getString(R.string.channel_id))
            builder.setSmallIcon(R.mipmap.ic_notification)
            builder.setContentTitle(remoteMessage.notification!!.title)
            builder.setContentText(remoteMessage.notification!!.body)
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
            builder.setAutoCancel(true)
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            //タップ時のインテント
            val resultIntent = Intent(this, SplashActivity::class.java)
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent, which is updated in place for each message.
            val intent = PendingIntent.getActivity(applicationContext, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            builder.setContentIntent(intent)
            createNotification(builder)

        }
    }

    private fun createNotification(builder: NotificationCompat.Builder) {
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(getString(R.string.channel_id))
        }
        notificationManager.notify(0, builder.build())
    }

}
