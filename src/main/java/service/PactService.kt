package service

import com.ralsadex.appmain.bean.PactUpdateBean
import com.ralsadex.bmnetwork.bean.IotBaseBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET

/**
 * Privacy policy of the IoT service: the latest version (id), its title and its HTML text, which
 * the splash compares with the version the user agreed to.
 */
interface PactService {

    @GET("/ac-commerce/app/pact/latest")
    fun pactInfo(): Flow<IotBaseBean<PactUpdateBean>>
}
