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
    viewModel {
        UserViewModel(
            userRepository = get()
        )
    }
}

val repositoryModule = module {
    single<UserRepository> {
        UserRepositoryImpl(
            userDataSource = get()
        )
    }
}

val dataSourceModule = module {
    // get() resolves both APIs from apiModule, so that module must be loaded alongside this one.
    single<UserDataSource> {
        UserDataSourceImpl(
            userApi = get(),
            loginApi = get()
        )
    }
}

val apiModule = module {
    single<UserApi> {
        userApi
    }
    single<LoginApi> {
        loginApi
    }
}

/**
 * Built once when this file's top-level values initialize; apiModule reads them only when first
 * resolved, so declaring them below it works. Each API uses its own host.
 */
private val retrofit = createNetworkClient("https://service-one.example", false)
private val retrofit1 = createNetworkClient("https://service-two.example", false)
private val userApi: UserApi = retrofit.create(UserApi::class.java)
private val loginApi: LoginApi = retrofit1.create(LoginApi::class.java)
