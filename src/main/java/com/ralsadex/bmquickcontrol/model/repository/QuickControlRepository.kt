/*
 * Wraps the shortcut endpoints of ShortcutApi as flows that emit only the response payload. Every
 * public method builds a service with IotApi.createService and runs the resulting flow through
 * IotApi.applySchedulers. It then hands that flow to a private Flow class whose collector forwards
 * the data field of each IotBaseBean envelope. No state is kept between calls, so the methods can
 * be called in any order. The wrapper does nothing until someone collects the returned flow.
 */
package com.ralsadex.bmquickcontrol.model.repository

import l8.IotApi
import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.bmquickcontrol.model.bean.QuickControlBean
import com.ralsadex.bmquickcontrol.model.bean.QuickControlListResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Each request's flow is wrapped so that collectors receive only the response payload.
class QuickControlRepository {
    /**
     * Loads one shortcut's detail by its id. The envelope type is nullable here, so a null
     * envelope reaches the collector as a null bean.
     */
    fun getQuickControl(shortcutId: String): Flow<QuickControlBean?> {
        // The service is created inside each call rather than held in a field, so the repository
        // needs no setup step before use.
        val flow = IotApi.applySchedulers(
            IotApi.createService(ShortcutApi::class.java).getShortcutDetail(shortcutId)
        )
        return QuickControlFlow(flow)
    }

    /**
     * Each collect call on this wrapper collects the wrapped flow once more, so collecting the
     * returned flow twice collects the upstream twice.
     */
    private class QuickControlFlow internal constructor(private val flow: Flow<IotBaseBean<QuickControlBean?>?>) :
        Flow<QuickControlBean?> {
        override suspend fun collect(collector: FlowCollector<QuickControlBean?>) {
            flow.collect(QuickControlCollector(collector))
        }

        internal class QuickControlCollector(private val collector: FlowCollector<QuickControlBean?>) :
            FlowCollector<IotBaseBean<QuickControlBean?>?> {
            /**
             * The ?. operator turns a null envelope into a null emission. Otherwise the envelope's
             * data, which may itself be null, is forwarded.
             */
            override suspend fun emit(value: IotBaseBean<QuickControlBean?>?) {
                collector.emit(value?.data)
            }
        }
    }

    /**
     * Fetches the quick-control list for one project, passing params unchanged. As with the detail
     * call, a null envelope yields a null result rather than an error.
     */
    fun fetchQuickControlList(params: Map<String, Any?>, projectId: String): Flow<QuickControlListResult?> {

        val flow = IotApi.applySchedulers(
            IotApi.createService(ShortcutApi::class.java)
                .getQuickControlList(params, projectId)
        )
        return QuickControlListFlow(flow)
    }

    private class QuickControlListFlow internal constructor(private val flow: Flow<IotBaseBean<QuickControlListResult?>?>) :
        Flow<QuickControlListResult?> {
        override suspend fun collect(collector: FlowCollector<QuickControlListResult?>) {
            flow.collect(QuickControlListCollector(collector))
        }

        internal class QuickControlListCollector(private val collector: FlowCollector<QuickControlListResult?>) :
            FlowCollector<IotBaseBean<QuickControlListResult?>?> {
            override suspend fun emit(value: IotBaseBean<QuickControlListResult?>?) {
                collector.emit(value?.data)
            }
        }
    }

    /**
     * Sends body to the sortShortcuts endpoint with projectId as the first argument and emits the
     * envelope's data string.
     */
    fun updateQuickControl(body: Map<String, Any>, projectId: String): Flow<String?> {
        val flow = IotApi.applySchedulers(
            IotApi.createService(ShortcutApi::class.java)
                .sortShortcuts(projectId, body)
        )
        return UpdateFlow(flow)
    }

    private class UpdateFlow internal constructor(private val flow: Flow<IotBaseBean<String?>>) :
        Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            flow.collect(UpdateCollector(collector))
        }

        /**
         * Unlike the detail and list collectors, the envelope type here is non-null, so value.data
         * is read with no null check.
         */
        internal class UpdateCollector(private val collector: FlowCollector<String?>) :
            FlowCollector<IotBaseBean<String?>> {
            override suspend fun emit(value: IotBaseBean<String?>) {
                collector.emit(value.data)
            }
        }
    }

    /**
     * Sends map through updateShortcut with projectId first. The emitted string is the envelope's
     * data, which may be null.
     */
    fun sortQuickControls(map: Map<String, Any?>, projectId: String): Flow<String?> {
        val flow = IotApi.applySchedulers(
            IotApi.createService(ShortcutApi::class.java)
                .updateShortcut(projectId, map)
        )
        return SortFlow(flow)
    }

    private class SortFlow internal constructor(private val flow: Flow<IotBaseBean<String?>>) :
        Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            flow.collect(SortCollector(collector))
        }

        internal class SortCollector(private val collector: FlowCollector<String?>) :
            FlowCollector<IotBaseBean<String?>> {
            override suspend fun emit(value: IotBaseBean<String?>) {
                collector.emit(value.data)
            }
        }
    }

    /**
     * Creates a shortcut from body under projectId through createShortcut and emits the response's
     * data string.
     */
    fun createQuickControl(body: Map<String, Any?>, projectId: String): Flow<String?> {
        val flow = IotApi.applySchedulers(
            IotApi.createService(ShortcutApi::class.java)
                .createShortcut(projectId, body)
        )
        return CreateFlow(flow)
    }

    private class CreateFlow internal constructor(private val flow: Flow<IotBaseBean<String?>>) :
        Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            flow.collect(CreateCollector(collector))
        }

        internal class CreateCollector(private val collector: FlowCollector<String?>) :
            FlowCollector<IotBaseBean<String?>> {
            override suspend fun emit(value: IotBaseBean<String?>) {
                collector.emit(value.data)
            }
        }
    }

    /**
     * Deletion is keyed by shortcutId alone, and no project id is sent with this request.
     */
    fun deleteQuickControl(shortcutId: String): Flow<String?> {
        val flow = IotApi.applySchedulers(
            IotApi.createService(ShortcutApi::class.java).deleteShortcut(shortcutId)
        )
        return DeleteFlow(flow)
    }

    private class DeleteFlow internal constructor(private val flow: Flow<IotBaseBean<String?>>) :
        Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            flow.collect(DeleteCollector(collector))
        }

        internal class DeleteCollector(private val collector: FlowCollector<String?>) :
            FlowCollector<IotBaseBean<String?>> {
            override suspend fun emit(value: IotBaseBean<String?>) {
                collector.emit(value.data)
            }
        }
    }

    /**
     * The Int flag is wrapped in a one-entry body. For example, passing 1 sends {"isFeatured": 1}
     * together with shortcutId and projectId, in that argument order.
     */
    fun setFeatured(shortcutId: String, projectId: String, isFeatured: Int): Flow<String?> {
        val map = HashMap<String, Any>()
        map["isFeatured"] = isFeatured
        val flow = IotApi.applySchedulers(
            IotApi.createService(ShortcutApi::class.java)
                .setFeatured(shortcutId, projectId, map)
        )
        return FeaturedFlow(flow)
    }

    private class FeaturedFlow internal constructor(private val flow: Flow<IotBaseBean<String?>>) :
        Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            flow.collect(FeaturedCollector(collector))
        }

        internal class FeaturedCollector(private val collector: FlowCollector<String?>) :
            FlowCollector<IotBaseBean<String?>> {
            override suspend fun emit(value: IotBaseBean<String?>) {
                collector.emit(value.data)
            }

        }
    }

    /**
     * Calls sendCommand with the shortcut id and project id, and emits the data string of the
     * response.
     */
    fun fetchShortcut(shortcutId: String, projectId: String): Flow<String?> {
        val flow = IotApi.applySchedulers(
            IotApi.createService(ShortcutApi::class.java).sendCommand(
                shortcutId,
                projectId
            )
        )
        return ShortcutFlow(flow)
    }

    private class ShortcutFlow internal constructor(private val flow: Flow<IotBaseBean<String?>>) :
        Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            flow.collect(ShortcutCollector(collector))
        }

        /**
         * Forwards each envelope's data unchanged, so every upstream emission produces exactly one
         * downstream emission.
         */
        internal class ShortcutCollector(private val collector: FlowCollector<String?>) :
            FlowCollector<IotBaseBean<String?>> {
            override suspend fun emit(value: IotBaseBean<String?>) {
                collector.emit(value.data)
            }
        }
    }
}
