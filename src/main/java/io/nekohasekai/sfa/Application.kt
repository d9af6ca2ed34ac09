package io.nekohasekai.sfa

/** The app; [application] is set when it starts. */
class Application : android.app.Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object {
        lateinit var application: Application
    }
}
