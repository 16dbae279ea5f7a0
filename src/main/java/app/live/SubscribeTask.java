package app.live;

import androidx.annotation.NonNull;

import retrofit2.Call;

/**
 * The running request of the live's subscribe state; cancelled when the live room closes.
 */
public final class SubscribeTask {
    /**
     * The call is kept only so it can be cancelled; its result is handled by the callback.
     */
    @NonNull
    public final Call<?> call;

    public SubscribeTask(@NonNull Call<?> call) {
        this.call = call;
    }
}
