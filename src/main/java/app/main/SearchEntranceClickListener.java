/*
 * Click handler for a search entrance button that launches the search activity. It holds the
 * entrance id and button model chosen when the listener was built, packs both into the Intent
 * extras, and starts the activity from the owning fragment. If the fragment is no longer attached
 * to an activity, the click does nothing.
 */
package app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sylato.rmt.main.MainItemFragment;
import com.sylato.rmt.main.SearchActivity;
import com.sylato.rmt.repository.SearchBtnModel;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEntranceClickListener implements View.OnClickListener {
    public final MainItemFragment fragment;
    public final String entranceId;
    public final SearchBtnModel searchBtnModel;

    public SearchEntranceClickListener(MainItemFragment mainItemFragment, String str, SearchBtnModel searchBtnModel2) {
        this.fragment = mainItemFragment;
        this.entranceId = str;
        this.searchBtnModel = searchBtnModel2;
    }

    @Override
    public final void onClick(View view) {
        MainItemFragment mainItemFragment = this.fragment;
        String str = this.entranceId;
        SearchBtnModel searchBtnModel2 = this.searchBtnModel;
        Intrinsics.checkNotNullParameter(mainItemFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "$entranceId");
        Intrinsics.checkNotNullParameter(searchBtnModel2, "$searchBtnModel");
        // The activity serves only as the Intent's context; the start itself goes through the
        // fragment.
        FragmentActivity activity = mainItemFragment.getActivity();
        if (activity != null) {
            Intrinsics.checkNotNullParameter(activity, "packageContext");
            Intrinsics.checkNotNullParameter(str, "entranceId");
            Intrinsics.checkNotNullParameter(searchBtnModel2, "searchBtnModel");
            // An explicit Intent that names the search activity class directly.
            Intent intent = new Intent(activity, SearchActivity.class);
            Bundle bundle = new Bundle();
            Intrinsics.checkNotNullParameter(bundle, "<this>");
            Intrinsics.checkNotNullParameter(str, "entranceId");
            Intrinsics.checkNotNullParameter(searchBtnModel2, "searchBtnModel");
            // The id is stored as a String and the model as a Parcelable, so both survive the hop
            // to the new activity.
            bundle.putString("arg_s_entrance_id_key", str);
            bundle.putParcelable("arg_p_search_btn_model_key", searchBtnModel2);
            // putExtras copies the Bundle's entries into the Intent before it is started.
            intent.putExtras(bundle);
            mainItemFragment.startActivity(intent);
        }
    }
}
