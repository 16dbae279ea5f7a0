/*
 * Awaits the DataSource2 response and, if it carries data, passes that data to
 * ApiCommonManager.init; the Bundle is not read.
 */
package app.launcher

import android.os.Bundle
import app.runtime.DataSource2
import com.sylato.rmt.repository.ApiCommonManager
import com.sylato.rmt.repository.CommonApiModel

class CommonApiFlow(val commonApi: DataSource2<CommonApiModel>) : suspend (Bundle) -> Unit {

    override suspend fun invoke(bundle: Bundle) {
        this.commonApi.awaitResponse().data?.let {
            ApiCommonManager.init(it);
        }
    }

}
