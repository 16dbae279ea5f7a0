/*
 * Removes its key from the owner's bulletDisposables map when run, so the registry no longer holds
 * that entry.
 */
package app.live;

import io.reactivex.functions.Action;

public class MapRemoveTask implements Action {
    public final RequestRegistry owner;
    public final String key;

    public MapRemoveTask(RequestRegistry _owner, String _key) {
        this.owner = _owner;
        this.key = _key;
    }

    @Override
    public void run() throws Exception {
        this.owner.bulletDisposables.remove(this.key);
    }


}
