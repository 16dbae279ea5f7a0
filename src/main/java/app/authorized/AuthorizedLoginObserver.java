/*
 * Handles the login result Bundle for the authorized fragment, and the ApiResponse under
 * "p_user_info_key" decides the path. On success with data, the user info is saved and an
 * AuthEvent.Login event is posted on the event bus channel named by AuthEvent.className; the event
 * carries the originating scene and the model. The privacy view model is then updated with false.
 * On failure a short toast shows either the server message or the login_error string.
 */
package app.authorized;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.szpmc.rmt.R;
import com.sylato.rmt.authorized.AuthorizedFragment;
import com.sylato.rmt.privacy.PrivacyViewModel;
import com.sylato.rmt.repository.ApiResponse;
import com.sylato.rmt.repository.AuthorizedModel;

import common.bus.EventBus;
import app.event.EventReceiver;
import app.log2.AppUtils;
import app.logging.EventLogger;
import app.toast.ToastFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AuthorizedLoginObserver implements Observer {

    public final AuthorizedFragment fragment;

    public AuthorizedLoginObserver(AuthorizedFragment authorizedFragment) {
        this.fragment = authorizedFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AuthorizedFragment fragment = this.fragment;
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ApiResponse<AuthorizedModel> apiResponse2 = (ApiResponse) bundle.getParcelable("p_user_info_key");
        // A successful response whose data is null ends the call without saving, posting or
        // showing anything.
        if (ApiResponse.Companion.isSuccess(apiResponse2)) {
            if (apiResponse2 != null) {
                AuthorizedModel authorizedModel = apiResponse2.getData();
                if (authorizedModel != null) {
                    AuthorizedSession.SessionCompanion.saveUserInfo(authorizedModel);
                    AppUtils.log(null, "in onLogin postEvent " + AuthEvent.class.getName() + " , " + "name", 1);
                    AuthEvent.Companion companion = AuthEvent.Companion;
                    String loginIdentity = AuthEvent.className;
                    AuthEvent event = AuthEvent.Login;
                    Bundle extras = new Bundle();
                    Bundle arguments = fragment.getArguments();
                    // The scene is read from the fragment's "arg_from_where_scene_key" argument.
                    // It is null when the fragment has no arguments or no such key.
                    extras.putString("authorized_come_from_scene_key", arguments == null ? null : arguments.getString("arg_from_where_scene_key"));
                    extras.putParcelable("p_authorized_data_key", authorizedModel);
                    // Receivers subscribed to the AuthEvent.className channel get bundle2.
                    EventReceiver<Object> receiver = EventBus.with(loginIdentity);
                    Bundle bundle2 = new Bundle();
                    // bundle2 stores the event name under AuthEvent's simple class name as its
                    // key, then adds all the extras. Receivers therefore find the event type, the
                    // scene and the model in one Bundle.
                    bundle2.putString(Reflection.getOrCreateKotlinClass(AuthEvent.class).getSimpleName(), event.name());
                    bundle2.putAll(extras);
                    StringBuilder builder = new StringBuilder().append("ViewEventExtension -> postEvent key: ");
                    EventLogger.logAndPost(EventLogger.appendEventDescription(AuthEvent.class, builder, " - value: ", event, null, 1,
                            "ViewEventExtension -> to receiverUi identity ", loginIdentity), ' ', null, 1, receiver, bundle2);
                    ((PrivacyViewModel) fragment.getPrivacyViewModel()).updatePrivacy(false);
                    return;
                }
                return;
            }
            return;
        }
        // Failure path. A non-empty msg is shown as it is. A null response, a null msg or an empty
        // msg falls back to R.string.login_error.
        Context context = fragment.getContext();
        String message = null;
        if (apiResponse2 != null) {
            String msg = apiResponse2.getMsg();
            if (msg != null && msg.length() > 0) {
                message = msg;
            }
        }
        if (message == null) {
            message = fragment.getString(R.string.login_error);
        }
        ToastFactory.createToast(context, message, Toast.LENGTH_SHORT).show();
    }
}
