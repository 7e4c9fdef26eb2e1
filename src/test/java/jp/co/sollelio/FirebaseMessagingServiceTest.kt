/*
 * Checks the app's FirebaseMessagingService by calling its callbacks directly on a
 * Robolectric-built service: a new token must be saved to shared preferences and the notification
 * channel created, and a message must post one notification opening SplashActivity only when it
 * carries data besides the notification part. Posted notifications are read from the shadow
 * NotificationManager.
 */
package jp.co.sollelio

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import jp.co.sollelio.ui.fcm.FirebaseMessagingService
import jp.co.sollelio.ui.splash.SplashActivity
import jp.co.sollelio.ui.util.SharedPrefUtils
import jp.co.sollelio.ui.util.SharedPrefUtils.tokenFcm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Tokens and messages, delivered as FCM does. */
@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Robolectric gives each test a fresh application, so this list starts empty.
     */
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @After
    fun tearDown() {
        // Koin's global context outlives the test; stopping it lets the next test's setup start it
        // afresh.
        stopKoin()
    }

    private fun receive(vararg fields: Pair<String, String>) {
        // Keys prefixed gcm.n. are read by RemoteMessage as the notification's fields; other keys
        // become its data map.
        val bundle = Bundle().apply { fields.forEach { putString(it.first, it.second) } }
        Robolectric.setupService(FirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(bundle))
    }

    @Test
    fun newTokenIsStoredAndTheChannelCreated() {
        Robolectric.setupService(FirebaseMessagingService::class.java).onNewToken("token-1")
        assertEquals("token-1", SharedPrefUtils.getSharedPreferences(app).tokenFcm)
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(app.getString(R.string.channel_id)))
    }

    @Test
    fun messageWithNotificationAndDataPostsOneThatOpensTheSplash() {
        receive("gcm.n.e" to "1", "gcm.n.title" to "Sale", "gcm.n.body" to "Today only", "item" to "42")
        // single() also fails when more than one notification was posted.
        val posted = notifications.allNotifications.single()
        assertEquals("Sale", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Today only", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(app.getString(R.string.channel_id), posted.channelId)
        assertEquals(SplashActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
        // Its PendingIntent names no mutability flag, which Android 12 refuses from apps that target SDK 31 or later.
        assertTrue(app.applicationInfo.targetSdkVersion <= 30)
    }

    @Test
    fun messageWithoutDataPostsNothing() {
        // Same notification fields as above but no data keys, so nothing may be posted.
        receive("gcm.n.e" to "1", "gcm.n.title" to "Sale", "gcm.n.body" to "Today only")
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
