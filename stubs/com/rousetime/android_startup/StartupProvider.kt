// Stand-in for android-startup (com.rousetime.android_startup, not served): the ContentProvider
// that runs the start-up tasks named in its own manifest meta-data
// (<meta-data android:name="<task class>" android:value="android.startup"/>) before the first
// activity starts. Tasks run in the order their dependenciesByName() give; a dependency that the
// manifest does not list is made and run too. A meta-data entry with the value
// "android.startup.provider.config" names a config.StartupOptions class.
package com.rousetime.android_startup

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.util.Log
import app.log.CostTimesModel
import app.log.LogLevel
import app.log.StartupConfig
import app.log.StartupProviderStore
import app.log.StartupSortStore
import config.StartupOptions
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class StartupProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        val context = context?.applicationContext ?: return false
        val store = readManifest(context)
        run(context, sort(store.result), store.config?.getConfig() ?: StartupConfig.Builder().build())
        return true
    }

    private fun readManifest(context: Context): StartupProviderStore {
        val info = context.packageManager.getProviderInfo(
            ComponentName(context, javaClass), PackageManager.GET_META_DATA
        )
        val startups = ArrayList<Startup<*>>()
        var options: StartupOptions? = null
        val metaData = info.metaData ?: return StartupProviderStore(startups, null)
        for (name in metaData.keySet()) {
            when (metaData.getString(name)) {
                STARTUP -> startups.add(newInstance(Class.forName(name)) as Startup<*>)
                PROVIDER_CONFIG -> options = newInstance(Class.forName(name)) as StartupOptions
            }
        }
        return StartupProviderStore(startups, options)
    }

    companion object {
        private const val TAG = "StartupProvider"
        private const val STARTUP = "android.startup"
        private const val PROVIDER_CONFIG = "android.startup.provider.config"

        private fun newInstance(cls: Class<*>): Any =
            cls.getDeclaredConstructor().apply { isAccessible = true }.newInstance()

        private fun dependencies(startup: Startup<*>): List<Class<*>> =
            startup.dependenciesByName().orEmpty().map { Class.forName(it) }

        /**
         * Orders the tasks so each comes after all of its dependencies (ties keep the order of
         * discovery); unlisted dependencies are made here. A cycle throws IllegalStateException.
         */
        internal fun sort(startups: List<Startup<*>>): StartupSortStore {
            val startupMap = LinkedHashMap<Class<*>?, Startup<*>>()
            fun add(startup: Startup<*>) {
                if (startupMap.containsKey(startup.javaClass)) return
                startupMap[startup.javaClass] = startup
                for (dependency in dependencies(startup)) {
                    if (!startupMap.containsKey(dependency)) add(newInstance(dependency) as Startup<*>)
                }
            }
            startups.forEach { add(it) }

            val childrenMap = HashMap<Class<*>?, MutableList<Class<*>?>>()
            val inDegree = HashMap<Class<*>?, Int>()
            for ((cls, startup) in startupMap) {
                val deps = dependencies(startup).distinct()
                inDegree[cls] = deps.size
                deps.forEach { childrenMap.getOrPut(it) { ArrayList() }.add(cls) }
            }
            val ready = ArrayDeque(startupMap.keys.filter { inDegree[it] == 0 })
            val result = ArrayList<Startup<*>>()
            while (ready.isNotEmpty()) {
                val cls = ready.removeFirst()
                result.add(startupMap.getValue(cls))
                childrenMap[cls]?.forEach { child ->
                    val left = inDegree.getValue(child) - 1
                    inDegree[child] = left
                    if (left == 0) ready.addLast(child)
                }
            }
            // A dependency cycle ends in IllegalStateException here, whereas android-startup's
            // sort throws its own StartupException for it.
            check(result.size == startupMap.size) {
                "Circular start-up dependencies among " +
                    startupMap.keys.filter { inDegree.getValue(it) > 0 }.map { it?.name }
            }
            return StartupSortStore(result, startupMap, childrenMap)
        }

        /**
         * Runs the sorted tasks: main-thread ones here, in order, each after its dependencies are
         * done; the others on background threads as soon as their dependencies are done. Returns
         * after the main-thread tasks and the background ones that waitOnMainThread (each waited
         * for at most config.timeoutMillis).
         */
        internal fun run(context: Context, store: StartupSortStore, config: StartupConfig) {
            val done: Map<Class<*>, CountDownLatch> = store.result.associate { it.javaClass to CountDownLatch(1) }
            val costs = ArrayList<CostTimesModel>()
            val executor = Executors.newCachedThreadPool { r -> Thread(r, "startup").apply { isDaemon = true } }
            val mainStart = now()
            for (startup in store.result) {
                val deps = dependencies(startup).map { done.getValue(it) }
                val task = Runnable {
                    try {
                        deps.forEach { it.await() }
                        val cost = CostTimesModel(
                            startup.javaClass.name, startup.callCreateOnMainThread(),
                            startup.waitOnMainThread(), now()
                        )
                        startup.create(context)
                        cost.endTime = now()
                        synchronized(costs) { costs.add(cost) }
                    } finally {
                        done.getValue(startup.javaClass).countDown()
                    }
                }
                if (startup.callCreateOnMainThread()) task.run() else executor.execute(task)
            }
            // Each waiting background task is awaited on its own latch with the full timeout, so
            // two that hang can hold start-up for twice config.timeoutMillis; android-startup
            // instead awaits one shared latch for all such tasks, once, with its await timeout.
            store.result.filter { !it.callCreateOnMainThread() && it.waitOnMainThread() }.forEach {
                done.getValue(it.javaClass).await(config.timeoutMillis, TimeUnit.MILLISECONDS)
            }
            executor.shutdown()
            val total = now() - mainStart
            val report = synchronized(costs) { ArrayList(costs) }
            report.forEach {
                val line = "${it.name}: ${it.endTime - it.startTime} ms"
                if (config.level == LogLevel.DEBUG) Log.d(TAG, line) else Log.i(TAG, line)
            }
            config.listener?.a(total, report)
        }

        private fun now() = System.nanoTime() / 1_000_000
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<out String>?): Int = 0
}
