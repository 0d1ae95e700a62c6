/*
 * Prepares the process at startup: runs AppInitializer, starts Crashlytics through Fabric, builds
 * the Kodein container from AppComponent and six private preference stores, installs a logger
 * chosen by build type, and activates AppMetrica with an optional extra reporter. The container is
 * kept in AppKodeinHolder, and the kodein property reads it back from there. AppKodeinHolder.set
 * must therefore run before the first kodein lookup. The companion kodeinAware is assigned last,
 * so it can only be used once onCreate has finished.
 */
package ru.syneren.eshop

import android.content.Context
import androidx.multidex.MultiDexApplication
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import com.yandex.metrica.ReporterConfig
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import io.fabric.sdk.android.Fabric
import logging.lib.core.api.Log
import logging.lib.core.api.Logger
import logging.lib.core.api.LogcatLogWriter
import logging.lib.core.api.writers.RemoteLogWriter
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import settings.prefs.store.PreferencesStore

class App: MultiDexApplication(), KodeinAware {
    /**
     * Reads the holder on every access instead of caching it, so it returns whatever
     * AppKodeinHolder stored last.
     */
    override val kodein: Kodein
        get() = AppKodeinHolder.get()

    override fun onCreate() {
        super.onCreate()
        AppInitializer.initialize(this)
        val crashlyticsCore = CrashlyticsCore.Builder().apply {
            disabled(false)
        }.build()

        Fabric.with(
            this,
            Crashlytics.Builder().apply {
                core(crashlyticsCore)
            }.build()
        )

        AppKodeinHolder.set(
            Kodein(init = AppComponent(
                    this,
                    corePrefStore = PreferencesStore(getSharedPreferences("core_pref", Context.MODE_PRIVATE)),
                    aboutPrefStore = PreferencesStore(getSharedPreferences("about_shared_preferences", Context.MODE_PRIVATE)),
                    loyaltyPrefStore = PreferencesStore(getSharedPreferences("loyaltyModulePref", Context.MODE_PRIVATE)),
                    coreSharedPrefStore = PreferencesStore(getSharedPreferences("core_shared", Context.MODE_PRIVATE)),
                    shopsPrefStore = PreferencesStore(getSharedPreferences("shops_module", Context.MODE_PRIVATE)),
                    feedbackPrefStore = PreferencesStore(getSharedPreferences("feedback_module", Context.MODE_PRIVATE))
                )))
        // Resolved through the kodein getter, which is why this lookup comes after the holder is
        // set.
        val appConfig = kodein.direct.instance<AppConfig>()
        Log.addLogger(
            Logger(
                if (appConfig.buildInfo.isDebug()) {
                    LogcatLogWriter
                } else {
                    RemoteLogWriter(
                        CrashlyticsLogWriter,
                        MetricaLogWriter
                    )
                }
            )
        )

        YandexMetrica.activate(
            applicationContext, YandexMetricaConfig
                .newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .build()
        )
        YandexMetrica.enableActivityAutoTracking(this)
        // A missing metrica section or a missing reporter key becomes an empty string, and then no
        // reporter is activated.
        val reporterApiKey = appConfig.analytics.metrica?.reporterAPIKey.orEmpty()
        if (reporterApiKey.isNotEmpty()) {
            val yandexMetricaReporterConfig = ReporterConfig.newConfigBuilder(reporterApiKey)
            YandexMetrica.activateReporter(applicationContext, yandexMetricaReporterConfig.build())
        }
        kodeinAware = this
    }

    companion object {
        /**
         * Being lateinit, reading it before App.onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var kodeinAware: KodeinAware
    }
}
