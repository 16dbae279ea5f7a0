/*
 * Waits for the cover response and, when it holds data, puts the cover under p_cover_obj_key;
 * otherwise the bundle is left unchanged.
 */
package app.cover

import android.os.Bundle
import app.runtime.DataSource2
import com.sylato.rmt.repository.CoverModel

class CoverInfoStore(private val repository: DataSource2<CoverModel>) {

    suspend fun store(outBundle: Bundle) {
        val response = repository.awaitResponse()
        val cover = response.data

        if (cover != null) {
            outBundle.putParcelable("p_cover_obj_key", cover)
        }
    }
}
