package app.log

import per.goweii.anylayer.Layer

/**
 * Holds the in-app message layer an activity shows, so a newer message replaces it.
 */
class ObserverHolder {
    /**
     * This stays null until the first banner shows. A dismissed layer stays referenced until a
     * newer one replaces it.
     */
    var layer: Layer? = null
}
