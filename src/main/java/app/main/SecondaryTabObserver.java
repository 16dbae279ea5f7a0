/*
 * Observes a Boolean that picks which content fragment a secondary tab should hold, then hands the
 * chosen fragment and its tag to the onAfterBuild callback. True selects a video flow fragment;
 * false or null select a news list container. An existing fragment passed at construction is
 * reused when it already has the selected type; otherwise a new one is created whose arguments
 * carry the content URL. The callback runs once per emission, and always with a non-null fragment.
 */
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

public final class SecondaryTabObserver implements Observer {
    public final String openContentUrl;
    public final Function2 onAfterBuild;
    public final SecondaryTabFragment fragment;
    public final Fragment existingFragment;
    public final String fragmentTag;

    public SecondaryTabObserver(Function2 onAfterBuild, SecondaryTabFragment fragment, String fragmentTag, Fragment existingFragment, String openContentUrl) {
        this.onAfterBuild = onAfterBuild;
        this.fragment = fragment;
        this.fragmentTag = fragmentTag;
        this.existingFragment = existingFragment;
        this.openContentUrl = openContentUrl;
    }

    @Override
    public final void onChanged(Object obj) {
        Function2 onAfterBuild = this.onAfterBuild;
        SecondaryTabFragment secondaryTabFragment = this.fragment;
        String fragmentTag = this.fragmentTag;
        Fragment existingFragment = this.existingFragment;
        String openContentUrl = this.openContentUrl;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(onAfterBuild, "$onAfterBuild");
        Intrinsics.checkNotNullParameter(secondaryTabFragment, "this$0");
        Intrinsics.checkNotNullParameter(fragmentTag, "$fragmentTag");
        Intrinsics.checkNotNullParameter(openContentUrl, "$openContentUrl");
        // Cache use defaults to on and is turned off only when a new news list is built for a null
        // flag.
        boolean useCache = true;
        Fragment chosen = null;
        // Reuse the existing fragment when it has the wanted type, else build a new one
        if (bool != null) {
            // Turns false into null, so only true enters the video branch, and the inner
            // booleanValue check that follows is then always true.
            Boolean videoFlag = bool.booleanValue() ? bool : null;
            if (videoFlag != null) {
                if (videoFlag.booleanValue()) {
                    if (existingFragment != null) {
                        // A type mismatch, for example an existing news list when video is wanted,
                        // leaves chosen null, and a new video fragment is built below.
                        chosen = existingFragment instanceof VideoFlowFragment ? existingFragment : null;
                        if (chosen != null) {
                            AppUtils.log(null, Intrinsics.stringPlus("Secondary exist VideoFlowFragment tag is ", fragmentTag), 1);
                        }
                    }
                    if (chosen == null) {
                        Intrinsics.checkNotNullParameter(openContentUrl, "apiUrl");
                        final VideoFlowFragment videoFlowFragment = new VideoFlowFragment();
                        // Arguments are merged into any existing Bundle; if this fails, the stack
                        // trace is printed and the fragment is still used, possibly without its
                        // URL.
                        try {
                            Bundle arguments = videoFlowFragment.getArguments();
                            if (arguments == null) {
                                arguments = new Bundle();
                            }
                            arguments.putString("arg_api_url_key", openContentUrl);
                            // The video fragment is created with no header.
                            arguments.putBoolean("b_has_header_flag_key", false);
                            videoFlowFragment.setArguments(arguments);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        chosen = videoFlowFragment;
                        AppUtils.log(null, Intrinsics.stringPlus("Secondary new a VideoFlowFragment that tag is ", fragmentTag), 1);
                    }
                }
            }
        }
        // Reached only for false or null, because true always sets chosen above.
        if (chosen == null) {
            if (existingFragment != null) {
                Fragment fragment4 = existingFragment instanceof NewsListContainerFragment ? existingFragment : null;
                if (fragment4 != null) {
                    AppUtils.log(null, Intrinsics.stringPlus("Secondary exist NewsListContainerFragment tag is ", fragmentTag), 1);
                    chosen = fragment4;
                }
            }
            if (chosen == null) {
                NewsListContainerFragment newsListContainerFragment = new NewsListContainerFragment();
                // Worked cases: true gives a video fragment, false gives a news list with cache
                // on, and null gives a news list with cache off.
                if (bool == null) {
                    useCache = false;
                }
                // Built from the URL and tag and invoked on the arguments after the two fixed
                // flags are put.
                NewsListArgumentsBlock argumentsBlock = new NewsListArgumentsBlock(openContentUrl, fragmentTag);
                Intrinsics.checkNotNullParameter(newsListContainerFragment, "<this>");
                Intrinsics.checkNotNullParameter(argumentsBlock, "block");
                try {
                    Bundle arguments2 = newsListContainerFragment.getArguments();
                    if (arguments2 == null) {
                        arguments2 = new Bundle();
                    }
                    arguments2.putBoolean("arg_has_header_key", false);
                    arguments2.putBoolean("arg_b_is_use_cache_key", useCache);
                    argumentsBlock.invoke(arguments2);
                    newsListContainerFragment.setArguments(arguments2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                chosen = newsListContainerFragment;
            }
        }
        onAfterBuild.invoke(chosen, fragmentTag);
    }
}
