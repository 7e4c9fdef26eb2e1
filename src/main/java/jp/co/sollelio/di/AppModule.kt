/*
 * Koin modules wire a chain in which the view model gets the repository, the repository gets the
 * data source, and the data source gets both API clients. Every get() resolves by the parameter's
 * declared type, so all four modules must be loaded together.
 */
package jp.co.sollelio.di

import jp.co.sollelio.data.api.LoginApi
import jp.co.sollelio.data.api.UserApi
import jp.co.sollelio.data.api.createNetworkClient
import jp.co.sollelio.datasource.UserDataSource
import jp.co.sollelio.datasource.UserDataSourceImpl
import jp.co.sollelio.repository.UserRepository
import jp.co.sollelio.repository.UserRepositoryImpl
import jp.co.sollelio.ui.home.UserViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val vmModule = module {
    // viewModel ties each UserViewModel to its owner's scope, while the single bindings below give
    // one shared instance to the whole app.
    viewModel {
        UserViewModel(
            userRepository = get()
        )
    }
}

val repositoryModule = module {
    single<UserRepository> {
        UserRepositoryImpl(
            dataSource = get()
        )
    }
}

val dataSourceModule = module {
    single<UserDataSource> {
        // The type decides each argument: api receives UserApi and apiLogin receives LoginApi.
        UserDataSourceImpl(
            api = get(),
            apiLogin = get()
        )
    }
}

/**
 * Each API is built when first resolved, from its own host: the Koin property user_api_url or
 * login_api_url when set, else the address below.
 */
val apiModule = module {
    single<UserApi> {
        val retrofit = createNetworkClient(getProperty("user_api_url", "https://service-one.example"), false)
        // Retrofit's create returns a proxy that turns the interface's annotated methods into HTTP
        // calls.
        retrofit.create(UserApi::class.java)
    }
    single<LoginApi> {
        val retrofit = createNetworkClient(getProperty("login_api_url", "https://service-two.example"), false)
        retrofit.create(LoginApi::class.java)
    }
}
