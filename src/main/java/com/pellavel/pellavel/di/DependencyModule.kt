/*
 * Hilt module in the application-wide component that supplies one shared PellaVelCommonApi and one
 * repository built on it.
 */
package com.pellavel.pellavel.di

import com.pellavel.pellavel.base.remote.PellaVelCommonApi
import com.pellavel.pellavel.base.repository.BaseRepositoryImpl
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DependencyModule {
    @Provides
    @Singleton
    fun provideLanvitiaCommonApi(): PellaVelCommonApi = PellaVelCommonApi()

    @Provides
    @Singleton
    fun provideMainRepository(apiCall: PellaVelCommonApi): BaseRepositoryInterface = BaseRepositoryImpl(apiCall)
}
