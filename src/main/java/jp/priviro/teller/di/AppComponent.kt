/*
 * Dagger singleton component whose builder takes the Application as a bound instance before build,
 * and which injects fields into the application class and the Glide module.
 */
package jp.priviro.teller.di

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import jp.priviro.teller.app.TellerApplication
import jp.priviro.teller.data.glide.TellerGlideModule

@Singleton
@Component
interface AppComponent {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun setApplication(application: Application): Builder

        fun build(): AppComponent
    }

    fun inject(application: TellerApplication)

    fun inject(glideModule: TellerGlideModule)
}
