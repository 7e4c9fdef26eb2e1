/*
 * The application entry point. It stores itself in static fields, seeds mUser so the lateinit
 * field is set before any activity reads it, initializes Firebase, and starts Koin with the view
 * model, repository, data source and API modules.
 */
package jp.co.sollelio.common

import android.app.Application
import com.google.firebase.FirebaseApp
import jp.co.sollelio.di.apiModule
import jp.co.sollelio.di.dataSourceModule
import jp.co.sollelio.di.repositoryModule
import jp.co.sollelio.di.vmModule
import jp.co.sollelio.model.User
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class MyApplication : Application() {

    companion object {
        lateinit var mApplication: Application
        lateinit var mUser: User
        lateinit var instance: Application
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        mApplication = this
        // User(0) is held until BaseActivity.getUserInfo replaces it with the stored user, if one
        // exists.
        mUser = User(0)

        FirebaseApp.initializeApp(baseContext)

        // Koin logging is turned off, properties are loaded from the Android assets file, and a
        // fragment factory is registered so fragments can take injected dependencies.
        startKoin {
            androidLogger(Level.NONE)
            androidContext(baseContext)
            androidFileProperties()
            fragmentFactory()
            modules(
                vmModule,
                repositoryModule,
                dataSourceModule,
                apiModule
            )
        }
        configureTimber()
    }

    private fun configureTimber() {}

}
