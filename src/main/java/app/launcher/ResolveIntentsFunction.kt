/*
 * Returns the intent array unchanged; the flag argument is ignored.
 */
package app.launcher

import android.content.Intent

internal class ResolveIntentsFunction : suspend (Boolean, Array<Intent>) -> Array<Intent> {


    override suspend fun invoke(p1: Boolean, intents: Array<Intent>): Array<Intent> {
        return intents

    }
}
