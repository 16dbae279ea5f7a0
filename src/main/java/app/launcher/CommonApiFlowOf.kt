/*
 * Registers a CommonApiFlow bound to the given source as one of that source's actions.
 */
package app.launcher

import app.runtime.DataSource2
import com.sylato.rmt.repository.CommonApiModel

object CommonApiFlowOf : (DataSource2<CommonApiModel>) -> Unit {

    override fun invoke(source: DataSource2<CommonApiModel>) {
        source.addAction(CommonApiFlow(source))
    }
}
