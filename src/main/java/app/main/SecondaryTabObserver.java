package app.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.sylato.rmt.detail.flow.VideoFlowFragment;
import com.sylato.rmt.main.NewsListContainerFragment;
import com.sylato.rmt.main.SecondaryTabFragment;

import app.log2.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Chooses the content fragment for a secondary tab and hands it with its tag to the callback.
 */
public final class SecondaryTabObserver implements Observer {
    public final String openContentUrl;
    public final Function2 onAfterBuild;
    public final SecondaryTabFragment fragment;
    public final Fragment existingFragment;
    public final String fragmentTag;

    public SecondaryTabObserver(Function2 function2, SecondaryTabFragment secondaryTabFragment, String str, Fragment fragment, String str2) {
        this.onAfterBuild = function2;
        this.fragment = secondaryTabFragment;
        this.fragmentTag = str;
        this.existingFragment = fragment;
        this.openContentUrl = str2;
    }

    @Override
    public final void onChanged(Object obj) {
        Function2 function2 = this.onAfterBuild;
        SecondaryTabFragment secondaryTabFragment = this.fragment;
        String str = this.fragmentTag;
        Fragment fragment2 = this.existingFragment;
        String str2 = this.openContentUrl;
        // The flag has three states: true wants a video flow, false a news list, null a news list
        // built without cache.
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(function2, "$onAfterBuild");
        Intrinsics.checkNotNullParameter(secondaryTabFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "$fragmentTag");
        Intrinsics.checkNotNullParameter(str2, "$openContentUrl");
        boolean z2 = true;
        Fragment fragment3 = null;
        // Reuse the existing fragment when it has the wanted type, else build a new one
        if (bool != null) {
            // Only a true value reaches the video branch.
            Boolean bool2 = bool.booleanValue() ? bool : null;
            if (bool2 != null) {
                if (bool2.booleanValue()) {
                    if (fragment2 != null) {
                        // An existing fragment is reused only if it is already a video flow.
                        fragment3 = fragment2 instanceof VideoFlowFragment ? fragment2 : null;
                        if (fragment3 != null) {
                            AppUtils.log(null, Intrinsics.stringPlus("Secondary exist VideoFlowFragment tag is ", str), 1);
                        }
                    }
                    if (fragment3 == null) {
                        Intrinsics.checkNotNullParameter(str2, "apiUrl");
                        final VideoFlowFragment videoFlowFragment = new VideoFlowFragment();
                        try {
                            Bundle arguments = videoFlowFragment.getArguments();
                            if (arguments == null) {
                                arguments = new Bundle();
                            }
                            // The API url becomes the feed source; the header is turned off.
                            arguments.putString("arg_api_url_key", str2);
                            arguments.putBoolean("b_has_header_flag_key", false);
                            videoFlowFragment.setArguments(arguments);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fragment3 = videoFlowFragment;
                        AppUtils.log(null, Intrinsics.stringPlus("Secondary new a VideoFlowFragment that tag is ", str), 1);
                    }
                }
            }
        }
        // A video fragment was not chosen, either from the flag or because none was built.
        if (fragment3 == null) {
            if (fragment2 != null) {
                // An existing news list is reused when its type matches, whatever the flag says.
                Fragment fragment4 = fragment2 instanceof NewsListContainerFragment ? fragment2 : null;
                if (fragment4 != null) {
                    AppUtils.log(null, Intrinsics.stringPlus("Secondary exist NewsListContainerFragment tag is ", str), 1);
                    fragment3 = fragment4;
                }
            }
            if (fragment3 == null) {
                NewsListContainerFragment newsListContainerFragment = new NewsListContainerFragment();
                // A null flag turns off cache use; e.g. false keeps cache on and null turns it
                // off.
                if (bool == null) {
                    z2 = false;
                }
                NewsListArgumentsBlock argumentsBlock = new NewsListArgumentsBlock(str2, str);
                Intrinsics.checkNotNullParameter(newsListContainerFragment, "<this>");
                Intrinsics.checkNotNullParameter(argumentsBlock, "block");
                try {
                    Bundle arguments2 = newsListContainerFragment.getArguments();
                    if (arguments2 == null) {
                        arguments2 = new Bundle();
                    }
                    arguments2.putBoolean("arg_has_header_key", false);
                    arguments2.putBoolean("arg_b_is_use_cache_key", z2);
                    // The block adds the url and tag after the two flags, so it can replace them.
                    argumentsBlock.invoke(arguments2);
                    newsListContainerFragment.setArguments(arguments2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment3 = newsListContainerFragment;
            }
        }
        // Always called with a fragment; either reused or newly built.
        function2.invoke(fragment3, str);
    }
}
